/*
 * Lists several live rooms, each with a cover, a title and either a "playing" marker or a type
 * tag, and gives the list's divider decoration a fixed divider size. Callers mark the current room
 * with setPlayingPosition, which rewrites the playing flag on every item and redraws the list, so
 * convert shows the marker on just that row.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.live.LiveMultiSceneDetailData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.List;

/**
 * Description:多个直播间的列表 adapter
 */
public class LiveMultiSceneAdapter extends BaseQuickAdapter<LiveMultiSceneDetailData, BaseViewHolder> implements FlexibleDividerDecoration.SizeProvider {

    public LiveMultiSceneAdapter() {
        super(R.layout.layout_multi_scene_item);
    }

    /**
     * Every divider, whatever its position, is 8dp converted to pixels.
     */
    @Override
    public int dividerSize(int dividerPosition, RecyclerView recycle) {
        return (int) DensityUtils.dip2px(getContext(), 8);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMultiSceneDetailData item) {
        ImageView coverIv = helper.getView(R.id.coverIv);

        ImageLoader.with(getContext()).load(item.getLiveCover_s()).into(coverIv);

        helper.setText(R.id.titleTv, item.getTitle());

        // The playing marker and the tag never show together: one is VISIBLE exactly when the
        // other is GONE.
        TextView playingTv = helper.getView(R.id.playingTv);
        playingTv.setVisibility(item.isPlaying() ? View.VISIBLE : View.GONE);

        TextView tagTv = helper.getView(R.id.tagTv);
        tagTv.setVisibility(item.isPlaying() ? View.GONE : View.VISIBLE);
        int type = item.getLiveType();

        // Live type 1 shows "预告" on the blue background, 2 shows "直播中" on the red one, and 3 shows
        // "回放" with the playback background.
        if (type == 1) {
            tagTv.setText("预告");
            tagTv.setBackgroundResource(R.drawable.notice_blue_background);
        } else if (type == 2) {
            tagTv.setText("直播中");
            tagTv.setBackgroundResource(R.drawable.playing_red_background);
        } else if (type == 3) {
            tagTv.setText("回放");
            tagTv.setBackgroundResource(R.drawable.play_back_background);
        }

    }

    /**
     * Position must be a valid index into getData(), or list.get throws IndexOutOfBoundsException
     * after every flag has already been cleared. All flags are reset first, so afterwards exactly
     * one item is marked playing, and notifyDataSetChanged redraws both the old and the new
     * playing rows.
     */
    public void setPlayingPosition(int position) {
        List<LiveMultiSceneDetailData> list = getData();
        for (LiveMultiSceneDetailData item : list) {
            item.setPlaying(false);
        }

        LiveMultiSceneDetailData item = list.get(position);
        item.setPlaying(true);
        notifyDataSetChanged();
    }
}
