/*
 * Shows a picture loaded from the URI argument and lets the user tune brightness, saturation or
 * contrast through one shared seek bar, drawing each change with a ColorAdjustFilter. Tapping a
 * tab sets mCurrentType and restores that tab's saved value. Moving the slider pushes the value
 * into the filter and replaces mBitmap with the filter's output, and releasing it stores the value
 * for that tab. Save hides the fragment and hands mBitmap to the listener, and cancel hides it and
 * reports a cancel, so setBitmapEditFinishListener must be called before either is tapped.
 */
package com.lantavel.picture_edit.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.listener.BitmapEditListener;
import com.lantavel.picture_edit.utils.BitmapUtils2;
import com.lantavel.picture_edit.view.ColorAdjustFilter;

/**
 * 图片调节
 */

public class PictureAdjustFragment extends Fragment implements View.OnClickListener {
    private BitmapEditListener mBitmapEditFinishListener;
    private ColorAdjustFilter mPhotoEnhance;
    private ImageView mPictureIv;
    private ImageButton mSaveIb;//保存按钮
    private ImageButton mCancelIb;//取消按钮
    private TextView mTitleTv;
    private Bitmap mBitmap;
    private LinearLayout mSeekBarLl;
    private SeekBar mSeekBar;
    /**
     * Starting slider value; the INIT_TYPE reset puts the slider and all three saved values back
     * to 127.
     */
    public final int DEFAULT_PROGRESS = 127;
    /**
     * Stays -1 until onCreateView selects INIT_TYPE; for -1 and INIT_TYPE no case in
     * onProgressChanged matches, so slider moves apply no filter.
     */
    private int mCurrentType = -1;
    /**
     * Filled on first use: index 0 is the gray text color for unselected tabs, index 1 the color
     * for the selected tab.
     */
    private int[] mTextColorArrs;
    private TextView mBrightnessTv;
    private TextView mContrastTv;
    private TextView mSaturationTv;
    private static final int INIT_TYPE = 0;//初始状态
    private static final int BRIGHTNESS_TYPE = 1;//亮度
    private static final int SATURATION_TYPE = 2;//饱和度
    private static final int CONTRAST_TYPE = 3;//对比度
    /*--保存当前处理过的数据，避免重复点击时出现数值重置的问题--*/
    private int mBProgress;
    private int mSProgress;
    private int mCProgress;


    public void setBitmapEditFinishListener(BitmapEditListener bitmapEditFinishListener) {
        this.mBitmapEditFinishListener = bitmapEditFinishListener;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_adjust, container, false);
        mPictureIv = (ImageView) view.findViewById(R.id.iv_pic);
        //底部保存取消按钮
        mSaveIb = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_save);
        mCancelIb = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mSeekBarLl = (LinearLayout) view.findViewById(R.id.ll_seekbar);
        mSeekBar = (SeekBar) view.findViewById(R.id.seekbar);
        mBrightnessTv = (TextView) view.findViewById(R.id.tv_brightness);
        mContrastTv = (TextView) view.findViewById(R.id.tv_contrast);
        mSaturationTv = (TextView) view.findViewById(R.id.tv_saturation);
        mBrightnessTv.setOnClickListener(this);
        mContrastTv.setOnClickListener(this);
        mSaturationTv.setOnClickListener(this);
        mCancelIb.setOnClickListener(this);
        mSaveIb.setOnClickListener(this);
        // Every progress change re-renders the whole image, including changes made by setProgress
        // in code, not only drags.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // handleImage 的参数：0 饱和度，1 亮度，2 对比度
                switch (mCurrentType) {
                    // The tab constants differ from the filter codes, so each case maps its own:
                    // BRIGHTNESS_TYPE (1) uses 1, SATURATION_TYPE (2) uses 0, CONTRAST_TYPE (3)
                    // uses 2.
                    case BRIGHTNESS_TYPE:
                        mPhotoEnhance.setBrightness(progress);
                        // mBitmap now holds the latest filter output, which is what save passes
                        // on; the filter's source was bound to mBitmap during the INIT_TYPE reset.
                        mBitmap = mPhotoEnhance.applyFilter(1);
                        break;
                    case SATURATION_TYPE:
                        mPhotoEnhance.setSaturation(progress);
                        mBitmap = mPhotoEnhance.applyFilter(0);
                        break;
                    case CONTRAST_TYPE:
                        mPhotoEnhance.setContrast(progress);
                        mBitmap = mPhotoEnhance.applyFilter(2);
                        break;
                }
                // Skipped when no image was loaded or the filter returned null, which leaves the
                // previous image on screen.
                if (mBitmap != null) {
                    mPictureIv.setImageBitmap(mBitmap);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is saved only when a drag ends; setProgress calls from onClick do not
                // reach this method, so they never overwrite a saved value.
                switch (mCurrentType) {
                    case BRIGHTNESS_TYPE:
                        mBProgress = seekBar.getProgress();
                        break;
                    case SATURATION_TYPE:
                        mSProgress = seekBar.getProgress();
                        break;
                    case CONTRAST_TYPE:
                        mCProgress = seekBar.getProgress();
                        break;
                }
            }
        });
        // initBitmap must come before the INIT_TYPE reset, because that reset builds the filter
        // from mBitmap.
        initBitmap();
        mTitleTv.setText(R.string.adjust_name);
        setCurrentType(INIT_TYPE);
        return view;

    }

    private void initBitmap() {
        // Requires arguments to be set on the fragment; a missing URI, or a failed decode, leaves
        // mBitmap null.
        Uri uri = getArguments().getParcelable("EXTRA_PIC_EDIT_IMAGE_URI");
        if (uri != null) {
            Bitmap bmp = BitmapUtils2.getBitmapFromUri(getContext(), uri);
            if (bmp != null) {
                mBitmap = bmp;
                mPictureIv.setImageBitmap(mBitmap);
            }
        }
    }

    /**
     * 对按钮的状态控制
     *
     * @param index 当前tab的下标值
     */
    private void setAllButtonStatus(int index) {
        // Built lazily because a Context is needed; the first call comes from onCreateView, so the
        // array is ready before setButtonDrawable reads it.
        if (mTextColorArrs == null) {
            mTextColorArrs = new int[]{getContext().getResources().getColor(R.color.picture_edit_adjust_text_gray),
                    getContext().getResources().getColor(R.color.picture_edit_adjust_text)};
        }
        switch (index) {
            case INIT_TYPE:
                setButtonDrawable(mBrightnessTv, R.drawable.icon_picture_edit_adjust_gray_brightness, true);
                setButtonDrawable(mSaturationTv, R.drawable.icon_picture_edit_adjust_gray_saturation, true);
                setButtonDrawable(mContrastTv, R.drawable.icon_picture_edit_adjust_gray_contrast, true);
                mSeekBarLl.setVisibility(View.GONE);
                // mCurrentType is already INIT_TYPE at this point, so the progress callback this
                // may trigger matches no case and applies no filter.
                mSeekBar.setProgress(DEFAULT_PROGRESS);
                mSProgress = DEFAULT_PROGRESS;
                mCProgress = DEFAULT_PROGRESS;
                mBProgress = DEFAULT_PROGRESS;
                // The filter is created once and then rebound, so a new bitmap from
                // setOriginalBitmap replaces the filter's source.
                if (mPhotoEnhance == null) {
                    mPhotoEnhance = new ColorAdjustFilter(mBitmap);
                } else {
                    mPhotoEnhance.setSourceBitmap(mBitmap);
                }
                break;
            case BRIGHTNESS_TYPE:
                setButtonDrawable(mBrightnessTv, R.drawable.icon_picture_edit_adjust_brightness, false);
                setButtonDrawable(mSaturationTv, R.drawable.icon_picture_edit_adjust_gray_saturation, true);
                setButtonDrawable(mContrastTv, R.drawable.icon_picture_edit_adjust_gray_contrast, true);
                mSeekBarLl.setVisibility(View.VISIBLE);
                break;
            case SATURATION_TYPE:
                setButtonDrawable(mBrightnessTv, R.drawable.icon_picture_edit_adjust_gray_brightness, true);
                setButtonDrawable(mSaturationTv, R.drawable.icon_picture_edit_adjust_saturation, false);
                setButtonDrawable(mContrastTv, R.drawable.icon_picture_edit_adjust_gray_contrast, true);
                mSeekBarLl.setVisibility(View.VISIBLE);
                break;
            case CONTRAST_TYPE:
                setButtonDrawable(mBrightnessTv, R.drawable.icon_picture_edit_adjust_gray_brightness, true);
                setButtonDrawable(mSaturationTv, R.drawable.icon_picture_edit_adjust_gray_saturation, true);
                setButtonDrawable(mContrastTv, R.drawable.icon_picture_edit_adjust_contrast, false);
                mSeekBarLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void setButtonDrawable(TextView textView, int drawableResId, boolean isGray) {
        Drawable drawable = getActivity().getResources().getDrawable(drawableResId);
        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // icon would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setTextColor(isGray ? mTextColorArrs[0] : mTextColorArrs[1]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //顶部tab
        if (id == R.id.tv_brightness) {
            // The type is set before setProgress so that, when the value differs, the callback
            // applies this tab's filter. For example, going from contrast at 80 to brightness
            // saved at 200 re-renders brightness 200. Equal values fire no callback and leave the
            // image as it is.
            setCurrentType(BRIGHTNESS_TYPE);
            mSeekBar.setProgress(mBProgress);
        } else if (id == R.id.tv_saturation) {
            setCurrentType(SATURATION_TYPE);
            mSeekBar.setProgress(mSProgress);
        } else if (id == R.id.tv_contrast) {
            setCurrentType(CONTRAST_TYPE);
            mSeekBar.setProgress(mCProgress);
        } else if (id == R.id.ib_picture_edit_bottom_save) {
            // The fragment is hidden first and the listener is notified after; the listener must
            // be non-null here and in the cancel branch.
            dismissFragment();
            mBitmapEditFinishListener.bitmapEditFinish(mBitmap);
        } else if (id == R.id.ib_picture_edit_bottom_cancel) {
            dismissFragment();
            mBitmapEditFinishListener.bitmapEditCancel();
        }
    }

    /**
     * 设置当前的调节类型
     *
     * @param index 调节类型
     */
    private void setCurrentType(int index) {
        mCurrentType = index;
        setAllButtonStatus(mCurrentType);
    }

    /**
     * Needs the view to be created, since mPictureIv is used. It shows the new bitmap and runs the
     * INIT_TYPE reset, which rebinds the filter and resets all three values to 127.
     */
    public void setOriginalBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            mBitmap = bitmap;
            mPictureIv.setImageBitmap(mBitmap);
            setCurrentType(INIT_TYPE);
        }
    }

    /**
     * 隐藏当前fragment
     */
    private void dismissFragment() {
        // Hides rather than removes, so the fragment and its state stay in the manager; needs an
        // attached activity.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(this);
        ft.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles whichever bitmap mBitmap holds at destroy time, which after an edit is the last
        // filter output.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }
}
