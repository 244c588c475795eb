/*
 * Builds a title bar from an inflated layout: a left row and a right row of buttons, a center slot
 * that usually holds one title TextView, and an elevation view. Builder settings live in static
 * fields. The Builder creates views into viewCache, and each new bar adds those views during init,
 * then replaces them with fresh copies so the next bar can add its own. Button margins come from
 * static per-side lists indexed by the order of addition; all bars share them until onDestroy
 * resets them. Once attached to a window, the bar finds its FragmentActivity and registers itself
 * with a tagged TitleBarFragment as that fragment's TitleBarCallbacks.
 */
package com.dravator.xinhuasdk.widget.titlebar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravator.xinhuasdk.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every instance reads the static fields below, so a Builder setting applies to every bar created
 * afterwards, not to one instance.
 */
public class CommonTitleBar extends RelativeLayout implements TitleBarCallbacks {

    private static final String TITLE_TEXT_COLOR = "#000000";
    private static final String BUTTON_TEXT_COLOR = "#4766F9";
    private static final String LIFECYCLE_TAG = "TAG_LIFECYCLE_FRAGMENT";
    private static final String LEFT_BACK_KEY = "KEY_VIEW_LEFT_BTN_BACK";
    private static final String CENTER_TITLE_KEY = "KEY_VIEW_CENTER_TITLE";
    private static final String RIGHT_BTN_KEY = "KEY_VIEW_RIGHT_BTN";
    private static final int BUTTON_TEXT_SIZE = 16;
    private static final int TITLE_TEXT_SIZE = 20;
    private static final int TITLE_MARGIN_DP = 30;
    /**
     * Holds at most one view per key. After a bar's init, the entries are fresh views built on the
     * application context that no bar has added yet.
     */
    private static HashMap<String, View> viewCache = new HashMap(3);
    /**
     * Kept with the two resource ids below so rebuildCachedViews can recreate the cached views
     * after each bar consumes them.
     */
    private static String titleText;
    private static int leftBackResId;
    private static int rightIconResId;
    /**
     * Read when a button view is created, so a change affects only views created afterwards.
     */
    private static boolean rippleEnabled = true;
    private static final int rippleBackgroundResId = R.drawable.ripple_title_bar_btn;
    private static final int clickBackgroundResId = R.drawable.shape_title_bar_btn_click;
    /**
     * Read when a title view is created: marquee scrolling when true, middle ellipsis when false.
     */
    private static boolean marqueeEnabled = true;
    /**
     * The constructor's context, used for string and color lookups and for views added after init.
     */
    private Context context;
    private RelativeLayout titleBarContainer;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    private FrameLayout centerContainer;
    private View elevationView;
    private TitleBarFragment lifecycleFragment;
    /**
     * 5 dp in pixels from the system density, e.g. 10 at density 2.0 (10.5 truncated by the int
     * cast). Buttons use twice this value as horizontal padding.
     */
    private static final int buttonMargin = dpToPx(5.0F);
    private static final int buttonPadding = buttonMargin * 2;
    /**
     * Outer margins in pixels, by order of addition on each side: entry i belongs to the i-th
     * button added. obtainMargin reads or fills these lists, and
     * setLeftBtnMargin/setRightBtnMargin replace them.
     */
    private static ArrayList<Integer> leftMargins = new ArrayList(3);
    private static ArrayList<Integer> rightMargins = new ArrayList(3);

    /**
     * Adding 0.5 before the int cast rounds positive results to nearest: 30 dp at density 2.75
     * gives 82.5 + 0.5 = 83. It uses system resources, so static initializers can call it without
     * a Context.
     */
    private static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    private static ImageView createLeftIcon(Context context, int resId, int marginPx) {
        return createIconButton(context, true, resId, marginPx);
    }

    private static TextView createLeftText(Context context, String text, int marginPx) {
        return createTextButton(context, true, text, marginPx);
    }

    private static ImageView createRightIcon(Context context, int iconResId, int marginPx) {
        return createIconButton(context, false, iconResId, marginPx);
    }

    private static TextView createRightText(Context context, String text, int marginPx) {
        return createTextButton(context, false, text, marginPx);
    }

    /**
     * Shared by both sides; the left flag only decides which side of the button gets marginPx.
     */
    private static ImageView createIconButton(Context context, boolean left, int iconResId, int marginPx) {
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(iconResId);
        iconView.setPadding(buttonPadding, 0, buttonPadding, 0);
        iconView.setClickable(true);

        if (rippleEnabled) {
            iconView.setBackgroundResource(R.drawable.ripple_title_bar_btn);
        }

        // Width fits the content, height fills the container. The margin goes on the outer side
        // only.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        if (left) {
            layoutParams.leftMargin = marginPx;
        } else {
            layoutParams.rightMargin = marginPx;
        }

        iconView.setLayoutParams(layoutParams);
        return iconView;
    }

    /**
     * Text buttons are single line, centered and 16 sp in the button color. They follow the same
     * padding, ripple and outer-margin rules as icon buttons.
     */
    private static TextView createTextButton(Context context, boolean left, String btnText, int marginPx) {
        TextView textView = new TextView(context);
        textView.setTextSize(BUTTON_TEXT_SIZE);
        textView.setTextColor(Color.parseColor(BUTTON_TEXT_COLOR));
        textView.setText(btnText);
        textView.setPadding(buttonPadding, 0, buttonPadding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(true);
        textView.setSingleLine(true);

        if (rippleEnabled) {
            textView.setBackgroundResource(rippleBackgroundResId);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        if (left) {
            layoutParams.leftMargin = marginPx;
        } else {
            layoutParams.rightMargin = marginPx;
        }

        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private static TextView createEmptyTitle(Context context) {
        return createTitle(context, "");
    }

    private static TextView createTitleFromResource(Context context, @StringRes int title) {
        return createTitle(context, context.getString(title));
    }

    /**
     * Titles are single line, 20 sp, black and centered, sized to their content inside the center
     * FrameLayout.
     */
    private static TextView createTitle(Context context, String title) {
        TextView titleTextView = new TextView(context);
        titleTextView.setText(title);
        titleTextView.setTextSize(TITLE_TEXT_SIZE);
        titleTextView.setTextColor(Color.parseColor("#000000"));
        titleTextView.setSingleLine(true);
        titleTextView.setGravity(Gravity.CENTER);

        // A marquee only scrolls while the view is focused or selected, so the title is made
        // focusable. A repeat limit of -1 scrolls without end.
        if (marqueeEnabled) {
            titleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleTextView.setFocusable(true);
            titleTextView.setFocusableInTouchMode(true);
            titleTextView.setMarqueeRepeatLimit(-1);

        } else {
            titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The same margin on both sides; setTitleMargin overrides it.
        layoutParams.leftMargin = (layoutParams.rightMargin = dpToPx(TITLE_MARGIN_DP));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        titleTextView.setLayoutParams(layoutParams);
        return titleTextView;
    }

    /**
     * Returns the stored margin for this position when the list has one; otherwise it records
     * marginPx there, so later calls and the margin setters see it. ArrayList.add(index, ...)
     * accepts only an index up to the list size, so the list must already hold one entry per child
     * added on that side. Example: with [16] and a second button (index 1), the default 10 is
     * appended, giving [16, 10].
     */
    private int obtainMargin(ArrayList<Integer> marginList, int index, int marginPx) {
        if (marginList.size() > index) {
            marginPx = marginList.get(index).intValue();
        } else {
            marginList.add(index, Integer.valueOf(marginPx));
        }

        return marginPx;
    }

    public CommonTitleBar(Context context) {
        super(context);
        init(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Order matters: the containers are found before the cached views are added, and the cache is
     * rebuilt only after they have been added.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_title_bar_common, this);
        titleBarContainer = (RelativeLayout) findViewById(R.id.m_title_bar_container);
        leftContainer = (LinearLayout) findViewById(R.id.m_title_bar_left_container);
        rightContainer = (LinearLayout) findViewById((R.id.m_title_bar_right_container));
        centerContainer = (FrameLayout) findViewById(R.id.m_title_bar_center_container);
        elevationView = findViewById(R.id.m_title_bar_elevation);

        // Each cached view here is unattached, either fresh from the Builder or from the previous
        // bar's rebuildCachedViews. Adding it therefore does not fail because it already has a
        // parent.
        if (viewCache.containsKey("KEY_VIEW_LEFT_BTN_BACK")) {
            addLeftView(viewCache.get("KEY_VIEW_LEFT_BTN_BACK"));
        }

        if (viewCache.containsKey("KEY_VIEW_CENTER_TITLE")) {
            setCenterView(viewCache.get("KEY_VIEW_CENTER_TITLE"));
        } else {
            // Without a Builder title, the center still gets an empty title TextView, so
            // setCenterText and the setTitle* methods find a TextView at child 0.
            setCenterView(createEmptyTitle(context));
        }

        if (viewCache.containsKey("KEY_VIEW_RIGHT_BTN")) {
            addRightView(viewCache.get("KEY_VIEW_RIGHT_BTN"));
        }

        rebuildCachedViews();
    }

    /**
     * A View can have only one parent, and the next bar's init adds these views. So each cached
     * view just added to this bar is replaced by a new one built from the stored resource ids and
     * title. The application context keeps the static cache from holding this bar's context. The
     * margin lists are not extended here.
     */
    private void rebuildCachedViews() {
        if (viewCache.containsKey("KEY_VIEW_LEFT_BTN_BACK")) {
            viewCache.remove("KEY_VIEW_LEFT_BTN_BACK");
            viewCache.put("KEY_VIEW_LEFT_BTN_BACK", createLeftIcon(context.getApplicationContext(), leftBackResId, buttonMargin));
        }

        if (viewCache.containsKey("KEY_VIEW_CENTER_TITLE")) {
            viewCache.remove("KEY_VIEW_CENTER_TITLE");
            viewCache.put("KEY_VIEW_CENTER_TITLE", createTitle(context.getApplicationContext(), titleText));
        }

        if (viewCache.containsKey("KEY_VIEW_RIGHT_BTN")) {
            viewCache.remove("KEY_VIEW_RIGHT_BTN");
            viewCache.put("KEY_VIEW_RIGHT_BTN", createRightIcon(context.getApplicationContext(), rightIconResId, buttonMargin));
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Climbs from this view through its parents until a view's context is a FragmentActivity, and
     * returns null once a parent is null.
     */
    private FragmentActivity getActivity() {
        View view = this;

        while (true) {
            Context context = view.getContext();

            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }

            view = (View) view.getParent();

            if (view == null) {
                return null;
            }
        }
    }

    /**
     * When findFragmentByTag returns a TitleBarFragment for the tag it is reused; any other result makes a new
     * one, passed to the transaction under the same tag.
     */
    private void attachLifecycleFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("TAG_LIFECYCLE_FRAGMENT");

        if (fragment instanceof TitleBarFragment) {
            lifecycleFragment = (TitleBarFragment) fragment;
        } else {
            lifecycleFragment = new TitleBarFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(lifecycleFragment, "TAG_LIFECYCLE_FRAGMENT");
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            transaction.commitAllowingStateLoss();
        }

        // Runs in both branches, so a reused fragment is also pointed at this bar as its
        // callbacks.
        lifecycleFragment.setTitleBarCallbacks(this);
    }

    public ImageView addRightIcon(int iconResId) {
        return addRightIcon(iconResId, null);
    }

    /**
     * The index is the child count before the add, which matches the order of addition. The view
     * is then inserted at position 0, so the newest right button sits leftmost in the row.
     */
    public ImageView addRightIcon(int iconResId, OnClickListener listener) {
        int index = rightContainer.getChildCount();
        int marginPx = obtainMargin(rightMargins, index, buttonMargin);
        ImageView rightIconView = createRightIcon(context, iconResId, marginPx);

        if (listener != null) {
            rightIconView.setOnClickListener(listener);
        }

        rightContainer.addView(rightIconView, 0);
        return rightIconView;
    }

    public TextView addRightText(@StringRes int titleStrId) {
        return addRightText(titleStrId, null);
    }

    public TextView addRightText(@StringRes int resId, OnClickListener listener) {
        return addRightText(context.getString(resId), listener);
    }

    public TextView addRightText(String text) {
        return addRightText(text, null);
    }

    /**
     * Same margin lookup and position-0 insertion as addRightIcon.
     */
    public TextView addRightText(String text, OnClickListener listener) {
        int index = rightContainer.getChildCount();
        int marginPx = obtainMargin(rightMargins, index, buttonMargin);
        TextView rightText = createRightText(context, text, marginPx);

        if (listener != null) {
            rightText.setOnClickListener(listener);
        }

        rightContainer.addView(rightText, 0);
        return rightText;
    }

    public void addRightView(View rightView) {
        addRightView(rightView, null);
    }

    /**
     * Any existing layout params must be LinearLayout.LayoutParams for the cast to work. Only the
     * right margin is overwritten, so the view's size settings stay.
     */
    public void addRightView(View rightView, OnClickListener listener) {
        if (rightView != null && rightContainer != null) {
            int index = rightContainer.getChildCount();
            int marginPx = obtainMargin(rightMargins, index, buttonMargin);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightView.getLayoutParams();

            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }

            layoutParams.rightMargin = marginPx;
            rightView.setLayoutParams(layoutParams);

            if (listener != null) {
                rightView.setOnClickListener(listener);
            }

            rightContainer.addView(rightView, 0);
        }
    }

    public void hideElevation() {
        if (elevationView != null) {
            elevationView.setVisibility(GONE);
        }
    }

    public void clearCenter() {
        if (centerContainer != null) {
            centerContainer.removeAllViews();
        }
    }

    public void clearLeft() {
        if (leftContainer != null) {
            leftContainer.removeAllViews();
        }
    }

    /**
     * removeView has no effect when the cached view is not a child of the left row.
     */
    public void removeLeftBack() {
        if (viewCache.containsKey("KEY_VIEW_LEFT_BTN_BACK")) {
            View view = viewCache.get("KEY_VIEW_LEFT_BTN_BACK");

            if (view != null && leftContainer != null && leftContainer.getChildCount() > 0) {
                leftContainer.removeView(view);
            }
        }
    }

    public void clearRight() {
        if (rightContainer != null) {
            rightContainer.removeAllViews();
        }
    }

    public void removeRightBtn() {
        if (viewCache.containsKey("KEY_VIEW_RIGHT_BTN")) {
            View view = viewCache.get("KEY_VIEW_RIGHT_BTN");

            if (view != null && rightContainer != null && rightContainer.getChildCount() > 0) {
                rightContainer.removeView(view);
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Out-of-range indices are ignored. Left buttons are appended, so index 0 is the first one
     * added.
     */
    public void setLeftClickListener(int index, OnClickListener listener) {
        if (leftContainer != null && leftContainer.getChildCount() > 0 && index >= 0 && index < leftContainer.getChildCount()) {
            leftContainer.getChildAt(index).setOnClickListener(listener);
        }
    }

    /**
     * Arguments are in dp and are converted edge by edge.
     */
    public void setLeftPadding(int index, int left, int top, int right, int bottom) {
        if (leftContainer != null && leftContainer.getChildCount() > 0 && index >= 0 && index < leftContainer.getChildCount()) {
            leftContainer.getChildAt(index).setPadding(dpToPx((float) left), dpToPx((float) top), dpToPx((float) right), dpToPx(bottom));
        }
    }

    public ImageView setLeftIcon(int iconResId) {
        return setLeftIcon(iconResId, null);
    }

    /**
     * Clearing first makes the new icon child 0, so obtainMargin gives it leftMargins entry 0.
     */
    public ImageView setLeftIcon(int iconResId, OnClickListener listener) {
        if (leftContainer.getChildCount() > 0) {
            leftContainer.removeAllViews();
        }

        return addLeftIcon(iconResId, listener);
    }

    public TextView setLeftText(@StringRes int titleStrId) {
        return setLeftText(titleStrId, null);
    }

    public TextView setLeftText(@StringRes int titleStrId, OnClickListener listener) {
        return setLeftText(context.getString(titleStrId), listener);
    }

    public TextView setLeftText(String text) {
        return setLeftText(text, null);
    }

    public TextView setLeftText(String text, OnClickListener listener) {
        if (leftContainer.getChildCount() > 0) {
            leftContainer.removeAllViews();
        }

        return addLeftText(text, listener);
    }

    /**
     * Index 0 here is the most recently added right button, because right buttons are inserted at
     * the front.
     */
    public void setRightClickListener(int index, OnClickListener listener) {
        if (rightContainer != null && rightContainer.getChildCount() > 0 && index >= 0 && index < rightContainer.getChildCount()) {
            rightContainer.getChildAt(index).setOnClickListener(listener);
        }
    }

    public void setRightPadding(int index, int left, int top, int right, int bottom) {
        if (rightContainer != null && rightContainer.getChildCount() > 0 && index >= 0 && index < rightContainer.getChildCount()) {
            rightContainer.getChildAt(index).setPadding(dpToPx((float) left), dpToPx((float) top), dpToPx((float) right), dpToPx(bottom));
        }
    }

    public ImageView setRightIcon(int iconResId) {
        return setRightIcon(iconResId, null);
    }

    /**
     * Clearing first makes the new icon child 0, so obtainMargin gives it rightMargins entry 0.
     */
    public ImageView setRightIcon(int iconResId, OnClickListener listener) {
        if (rightContainer.getChildCount() > 0) {
            rightContainer.removeAllViews();
        }

        return addRightIcon(iconResId, listener);
    }

    public TextView setRightText(@StringRes int titleStrId) {
        return setRightText(titleStrId, null);
    }

    public TextView setRightText(@StringRes int textResId, OnClickListener listener) {
        return setRightText(context.getString(textResId), listener);
    }

    public TextView setRightText(String text) {
        return setRightText(text, null);
    }

    public TextView setRightText(String text, OnClickListener listener) {
        if (rightContainer.getChildCount() > 0) {
            rightContainer.removeAllViews();
        }

        return addRightText(text, listener);
    }

    /**
     * When no FragmentActivity is found up the parent chain, no lifecycle fragment is attached,
     * and onDestroy then skips the release.
     */
    @Override
    protected void onAttachedToWindow() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            attachLifecycleFragment(activity);
        }

        super.onAttachedToWindow();
    }

    /**
     * Resets both margin lists for every bar, because they are static; viewCache and the other
     * Builder settings are kept.
     */
    @Override
    public void onDestroy() {
        if (lifecycleFragment != null) {
            lifecycleFragment.release();
        }

        leftMargins = new ArrayList<>();
        rightMargins = new ArrayList<>();
    }

    public void setCenterView(View centerView) {
        setCenterView(centerView, null);
    }

    /**
     * Any existing center view is removed first, so the center holds one view. A null view leaves
     * the center unchanged.
     */
    public void setCenterView(View centerView, OnClickListener listener) {
        if (centerView != null && centerContainer != null) {
            if (centerContainer.getChildCount() > 0) {
                centerContainer.removeAllViews();
            }

            if (listener != null) {
                centerView.setOnClickListener(listener);
            }

            centerContainer.addView(centerView);
        }
    }

    public ImageView addLeftIcon(int iconResId) {
        return addLeftIcon(iconResId, null);
    }

    /**
     * Left buttons are appended, so a child's position equals its leftMargins index.
     */
    public ImageView addLeftIcon(int iconResId, OnClickListener listener) {
        int index = leftContainer.getChildCount();
        int marginPx = obtainMargin(leftMargins, index, buttonMargin);
        ImageView leftIconView = createLeftIcon(context, iconResId, marginPx);

        if (listener != null) {
            leftIconView.setOnClickListener(listener);
        }

        leftContainer.addView(leftIconView);
        return leftIconView;
    }

    /**
     * A resource id of 0 returns null without a string lookup.
     */
    public TextView setCenterText(@StringRes int titleStrId) {
        return titleStrId != 0 ? setCenterText(context.getString(titleStrId)) : null;
    }

    /**
     * Reuses a TextView already at child 0 and changes only its text, keeping its color, size and
     * margins. Any other center content is replaced by a new title. A null title returns null.
     */
    public TextView setCenterText(String title) {
        if (title != null && centerContainer != null) {
            TextView titleTextView;

            if (centerContainer.getChildCount() != 0 && centerContainer.getChildAt(0) instanceof TextView) {
                titleTextView = (TextView) centerContainer.getChildAt(0);
                titleTextView.setText(title);
            } else {
                clearCenter();
                titleTextView = createTitle(context, title);
                setCenterView(titleTextView);
            }

            return titleTextView;
        } else {
            return null;
        }
    }

    public TextView addLeftText(@StringRes int resId) {
        return addLeftText(resId, null);
    }

    public TextView addLeftText(@StringRes int resId, OnClickListener listener) {
        return addLeftText(context.getString(resId), listener);
    }

    public TextView addLeftText(String text) {
        return addLeftText(text, null);
    }

    public TextView addLeftText(String text, OnClickListener listener) {
        int index = leftContainer.getChildCount();
        int marginPx = obtainMargin(leftMargins, index, buttonMargin);
        TextView leftText = createLeftText(context, text, marginPx);

        if (listener != null) {
            leftText.setOnClickListener(listener);
        }

        leftContainer.addView(leftText);
        return leftText;
    }

    public FrameLayout getCenterContainer() {
        return centerContainer;
    }

    public View getCommonTitleBarContainer() {
        return titleBarContainer;
    }

    public LinearLayout getLeftContainer() {
        return leftContainer;
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    /**
     * Uses the system display width in pixels; the value is an int widened to float.
     */
    public float getScreenWidth() {
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels + 0.5F);
    }

    public void setElevationBackground(Drawable background) {
        if (elevationView != null) {
            elevationView.setBackground(background);
        }
    }

    public void setElevationBackgroundColor(@ColorInt int color) {
        if (elevationView != null) {
            elevationView.setBackgroundColor(color);
        }
    }

    public void setElevationBackgroundResource(int resId) {
        if (elevationView != null) {
            elevationView.setBackgroundResource(resId);
        }
    }

    /**
     * Values are in dp. An empty call keeps the stored list but still reapplies it, and children
     * past the list's end get buttonMargin. Example at density 2.0: setLeftBtnMargin(8, 4) stores
     * [16, 8], and three children get 16, 8 and 10. The stored list also feeds later adds through
     * obtainMargin.
     */
    public void setLeftBtnMargin(float... marginDp) {
        if (marginDp.length > 0) {
            leftMargins.clear();

            for (float margin : marginDp) {
                leftMargins.add(dpToPx(margin));
            }
        }

        if (leftContainer != null && leftContainer.getChildCount() > 0) {
            int count = leftContainer.getChildCount();

            for (int i = 0; i < count; ++i) {
                View childView = leftContainer.getChildAt(i);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();

                if (i < leftMargins.size()) {
                    layoutParams.leftMargin = leftMargins.get(i);
                } else {
                    layoutParams.leftMargin = buttonMargin;
                }

                childView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Example: buttons A, B and C added in that order sit as C, B, A. With margins [m0, m1, m2],
     * child 0 (C) gets m2 and child 2 (A) gets m0. With only two margins for three children, child
     * 0 gets m1, child 1 gets m0 and child 2 gets buttonMargin.
     */
    public void setRightBtnMargin(float... marginDp) {
        if (marginDp.length > 0) {
            rightMargins.clear();

            for (float margin : marginDp) {
                rightMargins.add(dpToPx(margin));
            }
        }

        if (rightContainer != null && rightContainer.getChildCount() > 0) {
            int count = rightContainer.getChildCount();
            int i = 0;
            int marginCount = rightMargins.size();

            // Right buttons are inserted at index 0, so the margins are applied in reverse
            for (; i < count; ++i) {
                View childView = rightContainer.getChildAt(i);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();

                if (i < marginCount) {
                    layoutParams.rightMargin = rightMargins.get(marginCount - 1 - i);
                } else {
                    layoutParams.rightMargin = buttonMargin;
                }

                childView.setLayoutParams(layoutParams);
            }
        }
    }

    public void setTitleBarAlpha(float alpha) {
        titleBarContainer.setAlpha(alpha);
    }

    /**
     * Colors the three rows, not titleBarContainer itself.
     */
    public void setTitleBarBackgroundColor(@ColorInt int color) {
        leftContainer.setBackgroundColor(color);
        rightContainer.setBackgroundColor(color);
        centerContainer.setBackgroundColor(color);
    }

    /**
     * Margins are in dp and replace the 30 dp default. They apply only when child 0 is a TextView.
     */
    public void setTitleMargin(float marginLeft, float marginRight) {
        if (centerContainer != null && centerContainer.getChildCount() > 0) {
            View centerView = centerContainer.getChildAt(0);

            if (centerView instanceof TextView) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) centerView.getLayoutParams();
                layoutParams.leftMargin = dpToPx(marginLeft);
                layoutParams.rightMargin = dpToPx(marginRight);
                centerView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Only a TextView at child 0 is affected.
     */
    public void setTitleMaxWidth(float maxWidthDp) {
        if (centerContainer != null && centerContainer.getChildCount() > 0) {
            View centerView = centerContainer.getChildAt(0);

            if (centerView instanceof TextView) {
                ((TextView) centerView).setMaxWidth(dpToPx(maxWidthDp));
            }
        }
    }

    public void setTitleTextColor(@ColorInt int color) {
        if (centerContainer != null && centerContainer.getChildCount() > 0) {
            View centerView = centerContainer.getChildAt(0);

            if (centerView instanceof TextView) {
                ((TextView) centerView).setTextColor(color);
            }
        }
    }

    /**
     * 0 is ignored; other ids are resolved through the bar's context.
     */
    public void setTitleTextColorResource(@ColorRes int colorRes) {
        if (colorRes != 0) {
            setTitleTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    /**
     * 0 is ignored; the dimension resource gives the size in pixels.
     */
    public void setTitleTextSize(@DimenRes int size) {
        if (size != 0 && centerContainer != null && centerContainer.getChildCount() > 0) {
            View centerView = centerContainer.getChildAt(0);

            if (centerView instanceof TextView) {
                ((TextView) centerView).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(size));
            }
        }
    }

    public void showElevation() {
        if (elevationView != null) {
            elevationView.setVisibility(VISIBLE);
        }
    }

    public void addLeftView(View leftView) {
        addLeftView(leftView, null);
    }

    /**
     * Any existing layout params must be LinearLayout.LayoutParams for the cast to work. Only the
     * left margin is overwritten, and the view is appended at the end of the row.
     */
    public void addLeftView(View leftView, OnClickListener listener) {
        if (leftView != null && leftContainer != null) {
            int index = leftContainer.getChildCount();
            int marginPx = obtainMargin(leftMargins, index, buttonMargin);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftView.getLayoutParams();

            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }

            layoutParams.leftMargin = marginPx;
            leftView.setLayoutParams(layoutParams);

            if (listener != null) {
                leftView.setOnClickListener(listener);
            }

            leftContainer.addView(leftView);
        }
    }

    /**
     * Each setter writes static state of CommonTitleBar rather than fields of this builder, and
     * build returns the builder itself. The settings take effect when a CommonTitleBar is next
     * constructed.
     */
    public static class Builder {

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CommonTitleBar.Builder build() {
            return this;
        }

        /**
         * Also appends buttonMargin to leftMargins, so the back icon, which init adds first, has
         * an entry at index 0. Calling this twice appends twice, while the cache keeps only one
         * view.
         */
        public CommonTitleBar.Builder setLeftBackIcon(int iconResId) {
            leftBackResId = iconResId;
            ImageView leftIcon = createLeftIcon(context, iconResId, buttonMargin);
            leftMargins.add(Integer.valueOf(buttonMargin));
            viewCache.put("KEY_VIEW_LEFT_BTN_BACK", leftIcon);
            return this;
        }

        /**
         * Same as setLeftBackIcon, for the right row and rightMargins.
         */
        public CommonTitleBar.Builder setRightIcon(int iconResId) {
            rightIconResId = iconResId;
            ImageView rightIcon = createRightIcon(context, iconResId, buttonMargin);
            rightMargins.add(Integer.valueOf(buttonMargin));
            viewCache.put("KEY_VIEW_RIGHT_BTN", rightIcon);
            return this;
        }

        /**
         * The text is stored as well, so rebuildCachedViews can recreate the title.
         */
        public CommonTitleBar.Builder setTitle(@StringRes int title) {
            titleText = context.getString(title);
            TextView titleTextView = createTitleFromResource(context, title);
            viewCache.put("KEY_VIEW_CENTER_TITLE", titleTextView);
            return this;
        }

        public CommonTitleBar.Builder setTitle(String title) {
            titleText = title;
            TextView titleTextView = createTitle(context, title);
            viewCache.put("KEY_VIEW_CENTER_TITLE", titleTextView);
            return this;
        }

        /**
         * Set this before the view-creating setters for their views to use it. Rebuilt cache views
         * read the value current at rebuild time.
         */
        public CommonTitleBar.Builder setRippleEnabled(boolean enabled) {
            rippleEnabled = enabled;
            return this;
        }

        public CommonTitleBar.Builder setMarqueeEnabled(boolean enabled) {
            marqueeEnabled = enabled;
            return this;
        }
    }
}
