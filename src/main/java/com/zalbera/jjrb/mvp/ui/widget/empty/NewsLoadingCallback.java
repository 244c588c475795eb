/*
 * Shows a loading layout and starts an animated GIF in its image view as soon as the view is
 * created.
 */
package com.zalbera.jjrb.mvp.ui.widget.empty;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadCallback;

public class NewsLoadingCallback extends LoadCallback {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_loading;
    }

    @Override
    protected void onViewCreated(Context context, View rootView) {
        super.onViewCreated(context, rootView);

        ImageView ivNewsLoding = rootView.findViewById(R.id.ivNewsLoding);
        // asGif() comes before load() so that ImageLoader decodes the drawable as an animation
        // rather than as a still frame.
        ImageLoader.with(context).asGif().load(R.drawable.news_detail_loading).into(ivNewsLoding);
    }
}
