/*
 * Screen-wide popup for picking a sex, coded as 1 for male and 2 for female. The constructor
 * stores the listener and the initial value, colors the matching option and sets selectedSex. A
 * tap on an option reports a changed choice through SexSelectListener and then closes the popup. A
 * touch released above the choice panel also closes it.
 */
package com.zalbera.jjrb.mvp.ui.user.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;

/**
 * 性别选择弹框
 */
public class SexChoosePopup extends PopupWindow {

    private Context context;
    private View contentView;
    private TextView femaleText;
    private TextView maleText;
    /**
     * Stays 0 until the constructor copies initSex in; 1 means male and 2 female.
     */
    private int selectedSex = 0;
    private SexSelectListener sexSelectListener;
    private int initialSex = 0;
    private int selectedColor;
    private int unselectedColor;
    private boolean isMale = true;

    public interface SexSelectListener {
        void onSexSelected(int sex);
    }

    public SexChoosePopup(Context context, SexSelectListener listener, int initSex) {
        super(context);
        this.context = context;
        this.sexSelectListener = listener;
        this.initialSex = initSex;
        selectedColor = context.getResources().getColor(R.color.main_color);
        unselectedColor = context.getResources().getColor(R.color.text_black_color);
        // initViews runs before selectedSex is set, so the option colors come from initialSex. An
        // initSex other than 1 or 2 leaves both options in the layout's default color.
        initViews();
        selectedSex = initialSex;
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.sex_choose_layout, null);
        femaleText = (TextView) contentView.findViewById(R.id.tv_female);
        maleText = (TextView) contentView.findViewById(R.id.tv_male);
        femaleText.setOnClickListener(choiceClickListener);
        maleText.setOnClickListener(choiceClickListener);
        updateSexColor(initialSex);

        setContentView(contentView);
        setAnimationStyle(R.style.AnimationFade);
        setWidth(getScreenWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with the non-null background set below, so the popup takes focus and handles
        // the back key.
        setFocusable(true);
        // Color value 0 is fully transparent.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top of the choice panel within the content view. Lifting a finger above it
                // dismisses the popup, and every touch is consumed either way.
                int height = contentView.findViewById(R.id.rl_choose_sex).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Width in pixels of the default display.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    public int getSelectedSex() {
        return selectedSex;
    }

    /**
     * The listener fires only when the tapped option differs from the current selectedSex. A tap
     * on the option already marked just closes the popup.
     */
    private View.OnClickListener choiceClickListener = new View.OnClickListener() {
        @Override
        @QtDataInstrumented
        public void onClick(View v) {
            // Only a tap that changes the choice calls sexSelectListener, which must then be
            // non-null.
            if (v.getId() == R.id.tv_male) {
                //选择设置为男性
                if (selectedSex != 1) {
                    selectedSex = 1;
                    sexSelectListener.onSexSelected(selectedSex);
                }
            } else if (v.getId() == R.id.tv_female) {
                if (selectedSex != 2) {
                    selectedSex = 2;
                    sexSelectListener.onSexSelected(selectedSex);
                }
            }
            // Recolors from initialSex, not selectedSex, so the colors stay the ones set at
            // construction.
            updateSexColor(initialSex);
            dismiss();
            // Reports the click to the analytics tracker after the popup is dismissed.
            ClickTracker.trackViewOnClick(v);
        }
    };

    /**
     * Also sets isMale. Any value other than 1 or 2 changes nothing.
     */
    private void updateSexColor(int sex) {
        if (sex == 1) {
            maleText.setTextColor(selectedColor);
            femaleText.setTextColor(unselectedColor);
            isMale = true;
        } else if (sex == 2) {
            maleText.setTextColor(unselectedColor);
            femaleText.setTextColor(selectedColor);
            isMale = false;
        }
    }


}
