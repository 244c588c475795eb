/*
 * List adapter for followed subscriptions. Each row shows the name and a circle-cropped icon with
 * a placeholder. The entrance animation is replaced so that the first row fades in and later rows
 * slide in from the left.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class MyFocusAdapter extends BaseQuickAdapter<SubscribeEntity, BaseViewHolder> {
    public MyFocusAdapter() {
        super(R.layout.recycler_item_my_focus);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SubscribeEntity item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageLoader.with(getContext())
                .placeholder(R.drawable.icon_subscribe_head)
                .load(item.getIcon())
                .circleCrop()
                .into(ivImage);
    }

    @Override
    protected void startAnim(@NonNull Animator anim, int index) {
        // Animates the row's itemView, found by layout position, rather than the animator the base
        // adapter passes in.
        View view = getRecyclerView().findViewHolderForLayoutPosition(index).itemView;
        ObjectAnimator animator = new ObjectAnimator();
        // Row 0 fades from transparent to opaque at a linear rate over 400 ms.
        if (index == 0) {
            animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            animator.setDuration(400);
            animator.setInterpolator(new LinearInterpolator());
        } else {
            // Starts a fifth of the root view's width to the left. For a 1080 px root, the row
            // moves from -216 to 0 over 400 ms, easing out with factor 1.8.
            animator = ObjectAnimator.ofFloat(view, "translationX", -(float) (view.getRootView().getWidth()) / 5, 0);
            animator.setDuration(400);
            animator.setInterpolator(new DecelerateInterpolator(1.8f));
        }
        animator.start();

    }

}
