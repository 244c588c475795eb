/*
 * Popup for picking one of two options with image buttons, plus a confirm button whose click
 * listener comes from the caller. The two buttons act as a toggle: is_choose_man tracks which one
 * is highlighted, and sex_choose_result holds the matching string, which the caller reads through
 * getSexChooseResult. The constructor inflates and sizes the window in Init, then applies the
 * given default in initSex. Releasing a touch above the chooser area dismisses the popup.
 */
package com.dravator.edpaper.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.dravator.edpaper.R;

public class ChooseSexPopWindow extends PopupWindow {
    protected ImageButton btn_choose_man;
    protected ImageButton btn_choose_woman;
    protected Button btn_sex_confirm;
    /**
     * Stays empty when no default was given and the user taps only the man button, since that tap
     * is ignored while is_choose_man is already true.
     */
    private String sex_choose_result = "";
    /**
     * Starts true, so with no default only a tap on the woman button changes state at first.
     */
    private boolean is_choose_man = true;
    private View mMenuView;
    private Context context;
    private View.OnClickListener onConfirmClickListener;
    private String mDefaultSex;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A tap acts only when it changes the selection, updating both the highlight and the
            // result string.
            if (v.getId() == R.id.button_choose_man) {
                if (!is_choose_man) {
                    chooseMan();
                    sex_choose_result = "男";
                }
            } else if (v.getId() == R.id.button_choose_woman) {
                if (is_choose_man) {
                    chooseWoman();
                    sex_choose_result = "女";
                }
            }
        }
    };

    /**
     * onConfirmClickListener goes onto the confirm button as given; the popup does not dismiss
     * itself on confirm.
     */
    public ChooseSexPopWindow(Context context, View.OnClickListener onConfirmClickListener, String defaultSex) {
        super(context);
        this.context = context;
        this.onConfirmClickListener = onConfirmClickListener;
        this.mDefaultSex = defaultSex;
        Init();
        initSex();
    }

    public String getSexChooseResult() {
        return sex_choose_result;
    }

    private void chooseWoman() {
        btn_choose_man.setBackgroundResource(R.mipmap.man_normal);
        btn_choose_woman.setBackgroundResource(R.mipmap.woman_choosed);
        is_choose_man = false;
    }

    private void chooseMan() {
        btn_choose_man.setBackgroundResource(R.mipmap.man_choosed);
        btn_choose_woman.setBackgroundResource(R.mipmap.woman_normal);
        is_choose_man = true;
    }

    private void Init() {
        mMenuView = LayoutInflater.from(this.context).inflate(R.layout.sex_choose_layout, null);
        btn_choose_man = (ImageButton) mMenuView.findViewById(R.id.button_choose_man);
        btn_choose_woman = (ImageButton) mMenuView.findViewById(R.id.button_choose_woman);
        btn_sex_confirm = (Button) mMenuView.findViewById(R.id.btn_sex_confirm);
        btn_choose_man.setOnClickListener(mOnClickListener);
        btn_choose_woman.setOnClickListener(mOnClickListener);
        btn_sex_confirm.setOnClickListener(onConfirmClickListener);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的动画和宽
        this.setAnimationStyle(R.style.AnimationFade);
        int screenWidth = getScreenWidth();
        // E.g. a 1080-pixel-wide screen gives an 864-pixel popup; the cast truncates any fraction.
        this.setWidth((int) (screenWidth * 0.8));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any ACTION_UP whose y, in mMenuView coordinates, lies above the top of
                // rl_choose_sex dismisses the popup; e.g. with a top of 300, a release at y 120
                // dismisses it but one at y 400 does not. Returning true consumes every touch that
                // reaches the root view.
                int height = mMenuView.findViewById(R.id.rl_choose_sex).getTop();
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

    private void initSex() {
        // Only the two exact strings change the highlight, but any non-empty default is stored as
        // the result, including other values.
        if (!TextUtils.isEmpty(mDefaultSex)) {
            if ("男".equals(mDefaultSex)) {
                chooseMan();
            } else if ("女".equals(mDefaultSex)) {
                chooseWoman();
            }
            sex_choose_result = mDefaultSex;
        }
    }

    /**
     * 获得屏幕宽度
     */
    @SuppressWarnings("deprecation")
    public int getScreenWidth() {
        // Width in pixels of the default display, read through the deprecated Display.getWidth.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }
}
