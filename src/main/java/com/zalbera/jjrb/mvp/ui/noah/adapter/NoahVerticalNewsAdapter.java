/*
 * Binds rolling headline rows. Each bind sets the title, starts a slide animation on the title
 * view and routes taps on the row container to onRollingItemClick. That method forwards the item
 * to the optional listener and then records the click with the analytics click tracker. The
 * listener is set after construction; until then, taps are only tracked.
 */
package com.zalbera.jjrb.mvp.ui.noah.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;

import org.jetbrains.annotations.NotNull;

public class NoahVerticalNewsAdapter extends BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> {
    private NoahUiBottomButtonClickListener listener;

    public NoahVerticalNewsAdapter() {
        super(R.layout.noah_item_1000_vertical_news);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, NoahNewsEntity item) {
        TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
        // The TextView is also fetched on its own because the animation has to start on the view
        // itself.
        baseViewHolder.setText(R.id.tvTitle, item.getTitleW());

        //开启动画效果
        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_topic_collection_news);
        //展示几次,我们上面的应该是一 递减展示完成就一条, 也可以设置无限次 setRepeatCount(Animation.INFINITE)
        a.setRepeatCount(1);
        // The animation starts on every bind, so a recycled row replays it each time it shows a
        // new item.
        tvTitle.startAnimation(a);

        LinearLayout mRoot = baseViewHolder.getView(R.id.ll_container);
        // The lambda captures this bind's item, so a reused container reports the item it
        // currently shows.
        mRoot.setOnClickListener(v -> onRollingItemClick(item, v));
    }

    @QtDataInstrumented
    private void onRollingItemClick(NoahNewsEntity item, View v) {

        // The listener may be null. The click tracker runs either way.
        if (listener != null) {
            listener.onClickRollingTextViewItem(item);
        }
        ClickTracker.trackViewOnClick(v);
    }

    public void setListener(NoahUiBottomButtonClickListener listener) {
        this.listener = listener;
    }
}
