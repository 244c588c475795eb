/*
 * Supplies the news-detail loading layout and, once its view is created, plays an animated
 * drawable inside it as the loading indicator.
 */
package com.zalbera.jjrb.mvp.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

public class NewsDetailLoadingCallBack extends  Callback{


  @Override protected int onCreateView() {
    return R.layout.layout_news_loading;
  }

  @Override protected void onViewCreate(Context context, View view) {
    super.onViewCreate(context, view);
    ImageView imageView = (ImageView)view.findViewById(R.id.ivNewsLoding);

    // asGif loads the drawable as an animated GIF, so the indicator moves instead of showing one
    // still frame.
    ImageLoader.with(context).asGif().load(R.drawable.news_detail_loading).into(imageView);

  }
}
