/*
 * Lets the user pick how many of their flowers to give as a reward and hands the number to a
 * RewardListener. The caller sets the owned flower count, which seeds the input with a default
 * amount. The minus and plus buttons and direct typing all change the amount, and a TextWatcher
 * keeps rewardCount and the confirm button's look in step with the text. Confirm checks the amount
 * against 1 and the owned count before calling increaseReward; the dialog does not close itself
 * there.
 */
package com.zalbera.jjrb.mvp.ui.live.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.widget.dialog.BaseBottomDialog;
import com.dravator.xinhuasdk.utils.HToast;

public class RewardDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Caps only the default amount chosen in updateView; the plus button and typing can go up to
     * the full flower count.
     */
    private static final int maxReward = 20;

    private TextView flowerCountView;
    private EditText rewardInput;
    private ImageView reduceButton;
    private ImageView addButton;
    private TextView confirmButton;

    private RewardListener listener;

    /**
     * Current amount, mirrored from the input by the TextWatcher whenever the text changes.
     */
    private int rewardCount = 0;
    private int flowerCount = 0;

    @Override
    protected int getBackgroundColor() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_live_reward;
    }

    @Override
    protected int getThemeRes() {
        return R.style.Theme_Dialog_Comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        flowerCountView = rootView.findViewById(R.id.tv_flower_count);
        rewardInput = rootView.findViewById(R.id.et_reward_num);
        reduceButton = rootView.findViewById(R.id.tv_reduce_reward);
        addButton = rootView.findViewById(R.id.tv_add_reward);
        confirmButton = rootView.findViewById(R.id.tv_confirm);

        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        rewardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the amount from the text on every edit, including the setText calls made
            // by the buttons and updateView. An empty field counts as 0. Example: with 5 flowers,
            // typing 8 warns and disables confirm, typing 0 disables it without a warning, and
            // typing 3 enables it.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    rewardCount = 0;
                } else {
                    rewardCount = Integer.parseInt(s.toString());
                    if (rewardCount > flowerCount) {
                        HToast.show("超过你拥有的鲜花上限");
                    }
                }
                setConfirmEnabled(rewardCount != 0 && rewardCount <= flowerCount);
            }
        });
    }

    /**
     * Only the text color and selected state change. The button stays clickable, which is why
     * confirm checks the amount again.
     */
    private void setConfirmEnabled(boolean enable) {
        if (enable) {
            confirmButton.setTextColor(Color.parseColor("#ffffff"));
            confirmButton.setSelected(true);
        } else {
            confirmButton.setTextColor(Color.parseColor("#66000000"));
            confirmButton.setSelected(false);
        }
    }

    /**
     * Seeds the amount as the smaller of 20 and the owned count: 35 flowers gives 20, 7 gives 7,
     * and 0 gives 0 with confirm disabled. Each view is null-checked because this can run before
     * initViews has found them.
     */
    public void updateView() {
        if (rewardInput != null) {
            rewardCount = Math.min(maxReward, this.flowerCount);
            rewardInput.setText(String.valueOf(rewardCount));
            // Moves the cursor to the end of the new text.
            rewardInput.setSelection(rewardInput.getText().length());
        }
        if (flowerCountView != null) {
            flowerCountView.setText(String.format("%s朵", this.flowerCount));
        }
        if (confirmButton != null) {
            setConfirmEnabled(rewardCount != 0);
        }
    }

    public RewardDialog setListener(RewardListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置拥有的鲜花数量
     * @param flowerCount 鲜花数量
     */
    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
        updateView();
    }

    @Override
    @QtDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reduce_reward:
                // The minus button stops at 1 and never takes the amount to 0.
                if (rewardCount > 1) {
                    rewardCount--;
                    rewardInput.setText(String.valueOf(rewardCount));
                    rewardInput.setSelection(rewardInput.getText().length());
                } else {
                    HToast.show("打赏数已到最小值");
                }
                break;
            case R.id.tv_add_reward:
                // Plus stops at the owned count, so with 3 flowers this button cannot take the
                // amount past 3.
                if (rewardCount >= flowerCount) {
                    HToast.show("超过你拥有的鲜花上限");
                } else {
                    rewardCount++;
                    rewardInput.setText(String.valueOf(rewardCount));
                    rewardInput.setSelection(rewardInput.getText().length());
                }
                break;
            case R.id.tv_confirm:
                int wantRewardCount = rewardCount;
                // Typed input can leave the amount at 0 or above the owned count, so both bounds
                // are checked again here. These early exits track the click themselves because
                // they skip the tracking call at the end.
                if (wantRewardCount < 1) {
                    HToast.show("打赏数已到最小值");
                    ClickTracker.trackViewOnClick(view);
                    return;
                }
                if (wantRewardCount > flowerCount) {
                    HToast.show("超过你拥有的鲜花上限");
                    ClickTracker.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    listener.increaseReward(wantRewardCount);
                }
                break;
            default:
                break;
        }
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Reapplies the flower count once the view state is restored, so a count set before the views
     * existed reaches them.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        updateView();
    }

    /**
     * 增加打赏数回调
     */
    public interface RewardListener {

        /**
         * 增加打赏数
         * @param rewardCount 打赏数
         */
        void increaseReward(int rewardCount);
    }
}
