/*
 * Shows a continuous sign-in card: a status line with the streak count, a sign-in button and a
 * horizontal list of day items. setData fills all three from the sign-in detail. markSignInSuccess
 * later updates them in place after a successful sign-in, reusing the list the adapter already
 * holds. Touch events stop at this layout, so neither the button nor the day items receive them.
 */
package com.zalbera.jjrb.mvp.ui.user.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.SignInDayItemData;
import com.zalbera.jjrb.mvp.model.entity.user.SignInDetailData;
import com.zalbera.jjrb.mvp.ui.user.adapter.SignInDayAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

import java.util.List;

/**
 * 连续签到视图
 */
public class ContinuousSignInView extends LinearLayout {
    private View rootView;
    private RecyclerView recyclerSign;
    private MaterialButton btnSignIn;
    private TextView tvSignInToday;
    private SignInDayAdapter adapter;
    private Context mContext;

    /**
     * 今日是否已签到
     */
    private boolean signedInToday;

    public ContinuousSignInView(Context context) {
        this(context, null);
    }

    public ContinuousSignInView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinuousSignInView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as parent attaches the layout directly, so the lookups below
        // search inside this view.
        rootView = inflate(context, R.layout.view_continuous_sign_in, this);
        tvSignInToday = rootView.findViewById(R.id.tv_sign_in_today);
        btnSignIn = rootView.findViewById(R.id.btn_sign_in);
        recyclerSign = rootView.findViewById(R.id.recycler_sign);
        adapter = new SignInDayAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerSign.setLayoutManager(linearLayoutManager);
        // A transparent divider that only spaces the day items apart.
        recyclerSign.addItemDecoration(new ItemDivider.Builder(context)
                .colorResId(R.color.trans)
                .sizeResId(R.dimen.size_5)
                .build());
        recyclerSign.setAdapter(adapter);


    }

    /**
     * Marks today as signed and ticks one day item. A streak of n marks the item at index n - 1,
     * so 3 marks the third item. A streak of 0 or less, or one longer than the list, updates only
     * the button and the text.
     */
    public void markSignInSuccess(int continuousDays) {
        signedInToday = true;
        updateSignInButton(true);

        String text = getContext().getString(R.string.sign_in_continuous_days, continuousDays);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Colors the single character third from the end of the formatted text; in a 10-character
        // text the span covers index 7. The text must be at least three characters long, or
        // setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_FF6A6A)),
                text.length() - 3, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSignInToday.setText(spannableString);

        List<SignInDayItemData> lists = adapter.getData();
        int position = continuousDays - 1;
        if (lists.isEmpty() || position < 0 || lists.size() <= position) return;
        lists.get(position).setSignIn(true);
        adapter.notifyItemChanged(position);
    }

    /**
     * 设置数据
     */
    public void setData(SignInDetailData data) {
        if (data == null) return;

        // The button follows the server flag here, so it can also be re-enabled, which
        // markSignInSuccess never does.
        signedInToday = data.isSignInToday();
        updateSignInButton(signedInToday);

        String text = getContext().getString(R.string.sign_in_continuous_days, data.getContinuousDays());
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_FF6A6A)),
                text.length() - 3, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSignInToday.setText(spannableString);

        List<SignInDayItemData> lists = data.getSignInDayList();
        // A null or empty day list keeps whatever list the adapter already shows.
        if (lists != null && !lists.isEmpty()) {
            adapter.setList(lists);
        }
    }

    /**
     * Returning true sends every touch from ACTION_DOWN on to this view's own onTouchEvent, so no
     * child, btnSignIn included, sees it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 拦截所有触摸事件，子视图不响应点击
        return true;
    }

    /**
     * 更新签到按钮状态
     */
    private void updateSignInButton(boolean signedIn) {
        // The signed state dims the button to 40% opacity and disables it; the other branch
        // restores full opacity and enables it.
        if (signedIn) {
            btnSignIn.setText(R.string.signed_in);
            btnSignIn.setAlpha(0.4f);
            btnSignIn.setEnabled(false);
        } else {
            btnSignIn.setText(R.string.sign_in_now);
            btnSignIn.setAlpha(1.0f);
            btnSignIn.setEnabled(true);
        }
    }
}
