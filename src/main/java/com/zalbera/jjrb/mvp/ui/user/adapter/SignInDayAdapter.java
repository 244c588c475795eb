/*
 * Binds a row of sign-in day cells, each sized to one seventh of the usable screen width. A cell
 * shows its reward, its run length ("first sign" or the n-day streak text) and a signed or
 * unsigned look. The width is computed once in the constructor and applied to every cell on bind.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.SignInDayItemData;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class SignInDayAdapter extends BaseQuickAdapter<SignInDayItemData, BaseViewHolder> {
    private int itemWidth;

    public SignInDayAdapter(Context context) {
        super(R.layout.recycler_item_sign_in_day);
        // Seven days share the screen width minus 88dp of margins
        this.itemWidth = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 88.0f)) / 7;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, SignInDayItemData signInDayItemData) {
        ((LinearLayout) baseViewHolder.getView(R.id.ll_root)).getLayoutParams().width = this.itemWidth;
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_container);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_image);
        TextView tvNum = (TextView) baseViewHolder.getView(R.id.tv_num);
        tvNum.setText("+" + signInDayItemData.getRewardIntegrals());
        TextView tvContinuousNum = (TextView) baseViewHolder.getView(R.id.tv_continuous_num);
        int counts = signInDayItemData.getCounts();
        // A count of exactly 1 uses the fixed first-sign text. Any other value, including 0, is
        // formatted into the n-day string.
        if (counts == 1) {
            tvContinuousNum.setText(R.string.first_sign);
        } else {
            tvContinuousNum.setText(getContext().getString(R.string.n_continuous_sign, Integer.valueOf(counts)));
        }
        // A signed day enables the container and uses red text and the signed icon. The return
        // keeps the unsigned styling below from overwriting it.
        if (signInDayItemData.isSignIn()) {
            linearLayout.setEnabled(true);
            imageView.setImageResource(R.drawable.ic_signed_in);
            tvNum.setTextColor(ContextCompat.getColor(getContext(), R.color.red_E0563C));
            tvContinuousNum.setTextColor(ContextCompat.getColor(getContext(), R.color.red_E0563C));
            return;
        }
        // Unsigned days reset every styled view, so a recycled cell does not keep red text or the
        // signed icon.
        linearLayout.setEnabled(false);
        imageView.setImageResource(R.drawable.ic_not_sign_in);
        tvNum.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_normal));
        tvContinuousNum.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_normal));
    }
}
