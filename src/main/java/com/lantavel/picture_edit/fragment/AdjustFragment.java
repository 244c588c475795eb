/*
 * Adjusts brightness, saturation and contrast of an image with one shared SeekBar, then reports
 * the adjusted bitmap or a cancel to a BitmapEditListener. Three tab TextViews choose which
 * property the bar controls: setMode records currentMode and restyles the tabs, and the bar's
 * listener feeds each move into a ColorAdjustFilter and shows the filtered bitmap. MODE_RESET
 * builds or resets the filter from the current bitmap and puts all three stored progresses back to
 * 127. It runs at view creation and whenever setBitmap supplies a new image. Each property keeps
 * its own last value, saved when the user releases the bar and restored onto the bar when its tab
 * is chosen again.
 */
package com.lantavel.picture_edit.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.utils.BitmapUtils2;
import com.lantavel.picture_edit.view.ColorAdjustFilter;
import com.lantavel.picture_edit.listener.BitmapEditListener;

public class AdjustFragment extends Fragment implements View.OnClickListener {

    private ImageView imageView;
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private TextView titleView;
    /**
     * Starts as the loaded image and is overwritten by every filter result, so it always holds
     * what is on screen and what save hands out.
     */
    private Bitmap bitmap;

    private TextView brightnessView;
    private TextView contrastView;
    private TextView saturationView;
    private LinearLayout seekBarContainer;
    private SeekBar seekBar;


    /**
     * 对外回调
     */
    private BitmapEditListener callback;
    /**
     * 调节器
     */
    private ColorAdjustFilter adjuster;
    /**
     * 文字颜色
     */
    private int[] textColors;
    /**
     * -1 until the first setMode; while it is -1 or MODE_RESET, progress changes only redisplay
     * the current bitmap, because no case of the listener's switch matches.
     */
    private int currentMode = -1;
    /**
     * 默认进度
     */
    public final int DEFAULT_PROGRESS = 127;
    /**
     * Last released value per property, written only in onStopTrackingTouch, so setProgress calls
     * made in code never change them.
     */
    private int brightnessProgress;
    private int contrastProgress;
    private int saturationProgress;
    /**
     * 重置
     */
    private static final int MODE_RESET = 0;
    /**
     * 亮度
     */
    private static final int MODE_BRIGHTNESS = 1;
    /**
     * 饱和度
     */
    private static final int MODE_SATURATION = 2;
    /**
     * 对比度
     */
    private static final int MODE_CONTRAST = 3;

    public AdjustFragment() {
        // Required empty public constructor
    }

    /**
     * Hides instead of removing, keeping the views for setBitmap; the scheduled commit means the
     * callback after it runs before the hide applies.
     */
    private void removeSelf() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.hide(this);
        ft.commit();
    }

    /**
     * Requires arguments; a null URI or failed decode leaves bitmap null, and the reset that
     * follows then builds the filter from null.
     */
    private void loadArgumentImage() {

        Bundle arguments = getArguments();
        Uri uri = arguments.getParcelable("EXTRA_PIC_EDIT_IMAGE_URI");
        if (uri != null) {
            Bitmap bitmap = BitmapUtils2.loadBitmap(getContext(), uri);
            if (bitmap != null) {
                this.bitmap = bitmap;
                imageView.setImageBitmap(this.bitmap);
            }
        }
    }

    /**
     * Colors are read here rather than in a field initializer because getContext needs the
     * fragment attached. Index 0 is the gray inactive color and index 1 the active one, picked by
     * setTabStyle's enable flag. A mode outside the four constants only loads the colors.
     */
    private void applyMode(int mode) {
        if (textColors == null) {
            textColors = new int[]{
                    getContext().getResources().getColor(R.color.picture_edit_adjust_text_gray),
                    getContext().getResources().getColor(R.color.picture_edit_adjust_text)
            };
        }

        switch (mode) {
            case MODE_RESET:
                setTabStyle(brightnessView, R.drawable.icon_picture_edit_adjust_gray_brightness, true);
                setTabStyle(saturationView, R.drawable.icon_picture_edit_adjust_gray_saturation, true);
                setTabStyle(contrastView, R.drawable.icon_picture_edit_adjust_gray_contrast, true);
                seekBarContainer.setVisibility(View.GONE);
                // currentMode is already MODE_RESET at this point, so the progress callback this
                // may trigger only redisplays the bitmap and changes no adjustment.
                seekBar.setProgress(DEFAULT_PROGRESS);
                brightnessProgress = contrastProgress = saturationProgress = DEFAULT_PROGRESS;
                // 设置颜色矩阵调节器
                if (adjuster == null) {
                    adjuster = new ColorAdjustFilter(bitmap);
                } else {
                    adjuster.setSourceBitmap(bitmap);
                }
                break;
            case MODE_BRIGHTNESS:
                setTabStyle(brightnessView, R.drawable.icon_picture_edit_adjust_brightness, false);
                setTabStyle(saturationView, R.drawable.icon_picture_edit_adjust_gray_saturation, true);
                setTabStyle(contrastView, R.drawable.icon_picture_edit_adjust_gray_contrast, true);
                // Selecting a tab only shows the bar; its position is set by onClick after setMode
                // returns.
                seekBarContainer.setVisibility(View.VISIBLE);
                break;
            case MODE_SATURATION:
                setTabStyle(brightnessView, R.drawable.icon_picture_edit_adjust_gray_brightness, true);
                setTabStyle(saturationView, R.drawable.icon_picture_edit_adjust_saturation, false);
                setTabStyle(contrastView, R.drawable.icon_picture_edit_adjust_gray_contrast, true);
                seekBarContainer.setVisibility(View.VISIBLE);
                break;
            case MODE_CONTRAST:
                setTabStyle(brightnessView, R.drawable.icon_picture_edit_adjust_gray_brightness, true);
                setTabStyle(saturationView, R.drawable.icon_picture_edit_adjust_gray_saturation, true);
                setTabStyle(contrastView, R.drawable.icon_picture_edit_adjust_contrast, false);
                seekBarContainer.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * enable true gives the gray inactive text color and false the active one; textColors must
     * already be loaded, which applyMode guarantees by filling it first.
     */
    @SuppressLint("ResourceAsColor")
    private void setTabStyle(TextView v, int iconId, boolean enable) {
        Drawable drawable = getActivity().getResources().getDrawable(iconId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon is placed above the text, and any other compound drawables are cleared.
        v.setCompoundDrawables(null, drawable, null, null);
        v.setTextColor(enable ? textColors[0] : textColors[1]);
    }

    private void setMode(int mode) {
        currentMode = mode;
        applyMode(mode);
    }

    @Override
    @QtDataInstrumented
    public void onClick(View v) {

        // setMode must run before setProgress so that, if the value changes, onProgressChanged
        // applies it to the newly chosen property. Example: brightness released at 200 while
        // saturation stays at 127; after using saturation, tapping brightness moves the bar from
        // 127 to 200, which re-applies brightness 200 at once.
        int id = v.getId();
        if (id == R.id.tv_brightness) {
            setMode(MODE_BRIGHTNESS);
            seekBar.setProgress(brightnessProgress);
        } else if (id == R.id.tv_saturation) {
            setMode(MODE_SATURATION);
            seekBar.setProgress(saturationProgress);
        } else if (id == R.id.tv_contrast) {
            setMode(MODE_CONTRAST);
            seekBar.setProgress(contrastProgress);
        } else if (id == R.id.ib_picture_edit_bottom_save) {
            removeSelf();
            // Returns the current bitmap, which is the last filter result or the unchanged loaded
            // image if the bar never moved.
            callback.bitmapEditFinish(bitmap);
        } else if (id == R.id.ib_picture_edit_bottom_cancel) {
            removeSelf();
            callback.bitmapEditCancel();
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View view = inflater1.inflate(R.layout.fragment_adjust, container, false);

        imageView = (ImageView) view.findViewById(R.id.iv_pic);
        saveButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_save);
        cancelButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        seekBarContainer = (LinearLayout) view.findViewById(R.id.ll_seekbar);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        brightnessView = (TextView) view.findViewById(R.id.tv_brightness);
        contrastView = (TextView) view.findViewById(R.id.tv_contrast);
        saturationView = (TextView) view.findViewById(R.id.tv_saturation);

        brightnessView.setOnClickListener(this);
        contrastView.setOnClickListener(this);
        saturationView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each property has its own setter and its own applyFilter argument (brightness 1,
                // saturation 0, contrast 2); the setter must come first so the filter runs with
                // the new value.
                switch (currentMode) {
                    case MODE_BRIGHTNESS:
                        adjuster.setBrightness(progress);
                        bitmap = adjuster.applyFilter(1);
                        break;
                    case MODE_SATURATION:
                        adjuster.setSaturation(progress);
                        bitmap = adjuster.applyFilter(0);
                        break;
                    case MODE_CONTRAST:
                        adjuster.setContrast(progress);
                        bitmap = adjuster.applyFilter(2);
                        break;
                }
                // If the filter returns null, bitmap becomes null and the view keeps showing the
                // last image.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @QtDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The stored value is taken at release, so intermediate positions during a drag
                // are applied but not remembered.
                switch (currentMode) {
                    case MODE_BRIGHTNESS:
                        brightnessProgress = seekBar.getProgress();
                        break;
                    case MODE_SATURATION:
                        saturationProgress = seekBar.getProgress();
                        break;
                    case MODE_CONTRAST:
                        contrastProgress = seekBar.getProgress();
                        break;
                }
                // The release of the bar is reported to the analytics tracker as a click on it.
                ClickTracker.trackViewOnClick(seekBar);
            }
        });


        // Loading must come before the reset so the filter is built from the loaded image; the
        // reset also sets currentMode from -1 to MODE_RESET.
        loadArgumentImage();
        titleView.setText(R.string.adjust_name);
        setMode(MODE_RESET);
        return view;
    }

    @Override
    public void onDestroy() {
        // Recycles the bitmap currently held, which after any slider move is the latest filter
        // result rather than the loaded image.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        super.onDestroy();

    }

    /**
     * Shows the new image and then resets, so earlier slider values, tab highlight and bar
     * visibility do not carry over and the filter switches to the new source.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            this.bitmap = bitmap;
            setMode(MODE_RESET);
        }
    }

    public void setCallback(BitmapEditListener callback) {
        this.callback = callback;
    }

    /**
     * This and the following lifecycle overrides call the framework first and then only forward
     * the event to the analytics FragmentTracker.
     */
    @Override
    @QtDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @QtDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    @QtDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    @QtDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @QtDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
