/*
 * Binds each news node in the current play queue to a list row showing its cover, title and
 * publish time, and highlights the row whose id equals the id given to setPlayingId. The highlight
 * is worked out again on every convert call. So after changing the playing id, the caller has to
 * re-bind the list before rows change their look.
 */
package com.zalbera.jjrb.mvp.ui.speek.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.ContextUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class CurrentPlayListAdapter extends BaseQuickAdapter<NoahNewsNode, BaseViewHolder> {
    /**
     * Id of the node now playing; while it is null or empty, no row is highlighted.
     */
    private String playingId;

    public CurrentPlayListAdapter() {
        super(R.layout.item_current_play_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        ConstraintLayout clRoot = helper.getView(R.id.cl_root);
        RCImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivMask = helper.getView(R.id.iv_mask);
        ImageView ivGif = helper.getView(R.id.iv_gif);
        
        // 加载封面图
        ImageLoader.with(ContextUtils.getApp())
                .placeholder(R.mipmap.ic_launcher_normal)
                .load(item.getPic1())
                .into(ivCover);
        
        // 判断是否是当前播放的
        boolean isPlaying = !TextUtils.isEmpty(playingId) && TextUtils.equals(playingId, item.getId());
        // The empty check means no row is marked as playing while no id is set, even a node whose
        // own id is empty. A playing row gets a translucent black background; every other row gets
        // white.
        clRoot.setBackgroundColor(ContextCompat.getColor(getContext(), isPlaying?R.color.percent2translucentBlack:R.color.white));

        // 设置标题
        tvTitle.setText(item.getTitle());
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), isPlaying?R.color.black_1D6BD3:R.color.black));
        // 设置发布时间
        tvTime.setText(item.getPublishTime());

        ivMask.setVisibility(isPlaying?View.VISIBLE:View.GONE);
        // Rows are recycled, so the non-playing branch clears the Glide request and the image.
        // Without this, a reused view could keep animating the playing gif left from an earlier
        // row.
        if(isPlaying){
            ivGif.setVisibility(View.VISIBLE);
            Glide.with(ContextUtils.getApp()).asGif().load(R.drawable.ic_news_playing).into(ivGif);
        }else {
            ivGif.setVisibility(View.GONE);
            Glide.with(ContextUtils.getApp()).clear(ivGif);
            ivGif.setImageResource(0);
        }
    }
    
    /**
     * Only stores the id and does not redraw, so the caller must notify the adapter afterwards.
     */
    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }
}
