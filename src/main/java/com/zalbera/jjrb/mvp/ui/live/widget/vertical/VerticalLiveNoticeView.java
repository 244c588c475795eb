/*
 * Preview-stage panel for a live event: an expandable title and content, plus either the scheduled
 * time or a live countdown. bind first picks the time display through updateNoticeTime, which may
 * start a CountDownTimer that calls the caller's finish listener when the time runs out. bind then
 * wires the title/content expand behaviour. The timer is held in a field so that cancelCountDown
 * can stop it.
 */
package com.zalbera.jjrb.mvp.ui.live.widget.vertical;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.DateUtils;
import com.zalbera.jjrb.mvp.ui.widget.ExpandableTextView2;

/**
 * Description:预告阶段视图
 */
public class VerticalLiveNoticeView extends LinearLayout {

    public VerticalLiveNoticeView(Context context) {
        super(context);
        initViews(context);
    }

    public VerticalLiveNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VerticalLiveNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private View rootView;
    private Context context;
    private ExpandableTextView2 titleView;
    private ExpandableTextView2 contentView;
    private TextView noticeTimeView;
    private TextView noticeView;
    private TextView countDownView;

    private Group noticeTimeGroup;
    private Group countDownGroup;

    private CountDownTimer countDownTimer;

    private void initViews(Context context) {
        this.context = context;
        rootView = inflate(context, R.layout.view_vertical_live_notice, this);

        titleView = rootView.findViewById(R.id.tv_notice_title);
        contentView = rootView.findViewById(R.id.tv_notice_content);
        noticeTimeView = rootView.findViewById(R.id.tv_notice_time);
        noticeView = rootView.findViewById(R.id.tv_notice);

        noticeTimeGroup = rootView.findViewById(R.id.group_notice_time);
        countDownGroup = rootView.findViewById(R.id.group_count_down);
        countDownView = rootView.findViewById(R.id.tv_count_down);
    }

    /**
     * The notice time string is converted with DateUtils.dateToStamp. When
     * DateUtils.lessThanOneDayFromNow accepts it, the countdown group replaces the plain time
     * group; otherwise the original string is shown as is.
     */
    private void updateNoticeTime(String noticeTime, CountDownFinishListener finishListener) {
        long time = DateUtils.dateToStamp(noticeTime);
        long now = System.currentTimeMillis();
        if (DateUtils.lessThanOneDayFromNow(time, now)) {
            countDownGroup.setVisibility(VISIBLE);
            noticeTimeGroup.setVisibility(GONE);
            // Counts the remaining milliseconds down, ticking each second. A remaining time of
            // zero or less makes CountDownTimer call onFinish right after start.
            countDownTimer = new CountDownTimer(time - now, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into hours, minutes and seconds by subtracting the
                    // larger units. For example, 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3725
                    // - 120 - 3600 = 5 s, shown as 01:02:05 after zero padding.
                    long hour = (millisUntilFinished) / (1000 * 60 * 60);
                    long minute = (millisUntilFinished) / (1000 * 60) - hour * 60;
                    long second = ((millisUntilFinished) / 1000) - minute * 60 - hour * 60 * 60;
                    String hour1 = (hour < 10 ? "0" + hour : String.valueOf(hour));
                    String minute1 = (minute < 10 ? "0" + minute : String.valueOf(minute));
                    String second1 = (second < 10 ? "0" + second : String.valueOf(second));
                    countDownView.setText(String.format("%s:%s:%s", hour1, minute1, second1));
                }

                @Override
                public void onFinish() {
                    // The finish listener may be null; the countdown text then keeps its last
                    // shown value.
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            };
            countDownTimer.start();
        } else {
            countDownGroup.setVisibility(GONE);
            noticeTimeGroup.setVisibility(VISIBLE);
            noticeTimeView.setText(noticeTime);
        }
    }

    /**
     * The time display is set up first, so the countdown starts even when title or content is
     * empty. When content exists, expanding the title reveals contentView and fills its text 200
     * ms later through a Handler. Collapsing contentView hides it again, resets both expand states
     * and sets the title again. Without content, only the title is shown.
     */
    public void bind(String title, String content, String noticeTime, CountDownFinishListener finishListener) {
        updateNoticeTime(noticeTime, finishListener);
        titleView.setText(title);
        if (!TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(title)) {
                // Only when the title view reports exactly the given title is its shrink limit set
                // to one line fewer than its current line count, with forced shrink and no
                // ellipsis hint.
                if (title.equals(titleView.getText().toString())) {
                    int lineCount = titleView.getLineCount();
                    titleView.setMaxLinesOnShrink(lineCount - 1);
                    titleView.setForceShrink(true);
                    titleView.setEllipsisHint("");
                    titleView.setText(title);
                }
            }
            titleView.setToShrinkImage(null);
            titleView.setToShrinkHint("");
            titleView.setExpandListener(new ExpandableTextView2.ExpandListener() {
                private void setDescriptionText(String descriptionText) {
                    contentView.setText(descriptionText);
                }

                @Override
                public void onExpand(ExpandableTextView2 view) {
                    contentView.setVisibility(VISIBLE);
                    new Handler().postDelayed(() -> setDescriptionText(content), 200);
                }

                @Override
                public void onShrink(ExpandableTextView2 view) {

                }
            });

            contentView.setExpandListener(new ExpandableTextView2.ExpandListener() {
                @Override
                public void onExpand(ExpandableTextView2 view) {
                }

                @Override
                public void onShrink(ExpandableTextView2 view) {
                    contentView.setVisibility(GONE);
                    contentView.setExpandState(1);
                    titleView.setExpandState(0);
                    titleView.setText(title);
                }
            });
        } else {
            contentView.setVisibility(GONE);
        }
    }

    /**
     * Does nothing when no countdown was started, for example when the time fell outside the
     * one-day check.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Exposes the notice text view so callers can fill or style it.
     */
    public TextView getTvNotice() {
        return noticeView;
    }

    public interface CountDownFinishListener {

        void onFinish();
    }


}
