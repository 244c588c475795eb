/*
 * Builds a horizontal row of entry items, each a text label with an image above it. Items are
 * sized and styled from the personal-centre guide settings, read from NoahConfigManager when the
 * view is constructed. The constructor inflates the row layout into this view and applies side
 * margins. setItems then appends one item per string, with thin vertical dividers between them.
 * The settings are read only once, so a built view keeps the values it started with.
 */
package com.zalbera.jjrb.mvp.ui.noah.personal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.personal.NoahPersonalCenterGuideEntity;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class NoahPersonalCenterGuideLayout extends LinearLayout {

    private Context context;
    private LinearLayout guideLayout;
    private View container;
    /**
     * Supplies the view height and paddings (in dp), the text size (in sp) and the text colour
     * used by every item and divider. It must be loaded before initView, which reads its side
     * paddings.
     */
    private NoahPersonalCenterGuideEntity guideEntity;
    /**
     * Collects every created item in creation order. Nothing clears it, so repeated setItems calls
     * keep adding to it.
     */
    private List<TextView> textViews;
    private Drawable[] drawables;

    public NoahPersonalCenterGuideLayout(Context context) {
        this(context, null);
    }

    public NoahPersonalCenterGuideLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoahPersonalCenterGuideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.guideEntity = NoahConfigManager.getAllConfig().getNewsCellPersonalGuide();
        textViews = new ArrayList<>();
        initView();
    }

    /**
     * 创建一个带顶部图片的入口项
     *
     * @param position
     * @param text
     * @return
     */
    private TextView createGuideItem(int position, String text, Drawable drawable) {
        TextView generalItem = new TextView(context);

        // Width 0 with weight 1 makes all items share the row's width equally, while each 1 px
        // divider keeps its fixed width.
        LayoutParams mParams = new LayoutParams(0,
                (int) DensityUtils.dp2px(context, guideEntity.getViewHeight()));
        mParams.weight = 1;
        generalItem.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        generalItem.setCompoundDrawablePadding((int) DensityUtils.dp2px(context,
                guideEntity.getImagePadding()));

        generalItem.setText(text);
        generalItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, guideEntity.getTextSize());
        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed.
        generalItem.setTextColor(Color.parseColor(guideEntity.getTextColor()));
        generalItem.setLayoutParams(mParams);
        generalItem.setPadding(
                0,
                (int) DensityUtils.dp2px(context, guideEntity.getTopPadding()),
                0,
                (int) DensityUtils.dp2px(context, guideEntity.getBottomPadding()));
        generalItem.setGravity(Gravity.CENTER);
        textViews.add(generalItem);
        return generalItem;
    }

    private void initView() {
        container = LayoutInflater.from(context).inflate(R.layout.noah_ui_person_center_guide, this);
        guideLayout = container.findViewById(R.id.guide_ll);
        // The cast to LinearLayout.LayoutParams requires guide_ll to sit inside a LinearLayout,
        // which holds because the layout is inflated into this LinearLayout.
        LayoutParams guideParams = (LayoutParams) guideLayout.getLayoutParams();
        guideParams.setMargins(
                (int) DensityUtils.dp2px(context, guideEntity.getLeftPadding()),
                0,
                (int) DensityUtils.dp2px(context, guideEntity.getRightPadding()),
                0);
    }

    /**
     * stringArrays[i] is paired with drawables[i], so drawables needs at least as many entries as
     * stringArrays, or an ArrayIndexOutOfBoundsException is thrown. Views are only appended, so a
     * second call adds a second set after the first.
     */
    public void setItems(String[] stringArrays, Drawable[] drawables) {
        int i = 0;
        for (String text : stringArrays) {
            guideLayout.addView(createGuideItem(i, text, drawables[i]));
            i++;
            // Checked after the increment, so a divider follows only the first and second items.
            // With three items there is one divider between each pair and none after the last.
            // With two items, a divider also follows the second.
            if (i < 3) {
                View view = new View(context);
                // The divider is 1 px wide and as tall as an item minus its top and bottom
                // padding. For example, viewHeight 60 with paddings 10 and 10 gives 40 dp.
                LayoutParams viewParams = new LayoutParams(
                        1,
                        (int) DensityUtils.dp2px(context,
                                guideEntity.getViewHeight() - guideEntity.getTopPadding() - guideEntity.getBottomPadding()));
                viewParams.gravity = Gravity.CENTER;
                view.setLayoutParams(viewParams);
                view.setBackgroundColor(Color.BLUE);
                guideLayout.addView(view);
            }
        }
    }
}
