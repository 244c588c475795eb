/*
 * Binds daily task rows: icon, name, reward as "+N", and a finish button whose state follows the
 * task's done flag. Taps on the button go to the adapter's child click listener.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.DailyTaskItemData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class DailyTaskAdapter extends BaseQuickAdapter<DailyTaskItemData, BaseViewHolder> {
    public DailyTaskAdapter() {
        super(R.layout.recycler_item_daily_task);
        // Registers the finish button with the base adapter, so its taps reach the child-click
        // callback instead of being handled here.
        addChildClickViewIds(R.id.btn_finish);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, DailyTaskItemData dailyTaskItemData) {
        ImageLoader.with(getContext()).load(dailyTaskItemData.getTaskIcon()).into(baseViewHolder.getView(R.id.iv_image));
        baseViewHolder.setText(R.id.tv_name, dailyTaskItemData.getTaskName());
        baseViewHolder.setText(R.id.tv_num, "+" + dailyTaskItemData.getRewardIntegrals());
        MaterialButton materialButton = (MaterialButton) baseViewHolder.getView(R.id.btn_finish);
        // A done task gets a disabled, 40%-opacity "finished" button. The early return skips the
        // reset below.
        if (dailyTaskItemData.getIsDone() == 1) {
            materialButton.setEnabled(false);
            materialButton.setAlpha(0.4f);
            materialButton.setText(R.string.finished);
            return;
        }
        // The reset is needed because a recycled holder may still carry the disabled state from a
        // finished task.
        materialButton.setEnabled(true);
        materialButton.setAlpha(1.0f);
        materialButton.setText(R.string.to_finish);
    }
}
