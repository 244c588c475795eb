/*
 * Binds multi-scene live entries to list rows: each row loads its cover and shows the title. The
 * item's playing flag chooses between a playing marker and a status tag, and the live type sets
 * the tag's text and background.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.live.LiveMultiSceneDetailData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class LiveMultiSceneAdapter2 extends BaseQuickAdapter<LiveMultiSceneDetailData, BaseViewHolder> {
    public LiveMultiSceneAdapter2() {
        super(R.layout.recycler_item_vertical_multi_scene);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMultiSceneDetailData item) {
        ImageView cover = helper.getView(R.id.coverIv);
        ImageLoader.with(getContext())
                .load(item.getLiveCover_s())
                .into(cover);

        helper.setText(R.id.titleTv, item.getTitle());
        TextView playingTv = helper.getView(R.id.playingTv);
        // The playing marker and the tag never show together: a playing item shows playingTv and
        // hides tagTv, and any other item does the reverse.
        playingTv.setVisibility(item.isPlaying() ? View.VISIBLE : View.GONE);

        TextView tagTv = helper.getView(R.id.tagTv);
        tagTv.setVisibility(item.isPlaying() ? View.GONE : View.VISIBLE);
        // Only types 1, 2 and 3 set the tag text and background; any other value leaves whatever a
        // recycled row last showed.
        int liveType = item.getLiveType();
        if (liveType == 1) { //预告
            tagTv.setText("预告");
            tagTv.setBackgroundResource(R.drawable.notice_blue_background);
        } else if (liveType == 2) { //直播中
            tagTv.setText("直播中");
            tagTv.setBackgroundResource(R.drawable.playing_red_background);
        } else if (liveType == 3) { //回放
            tagTv.setText("回放");
            tagTv.setBackgroundResource(R.drawable.play_back_background);
        }
    }
}
