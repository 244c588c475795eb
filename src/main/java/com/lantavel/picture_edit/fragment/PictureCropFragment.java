/*
 * Shows an image from the URI argument in an IMGView set to clip mode, where the user can reset or
 * rotate the crop box, or pick a ratio from a bottom dialog. Save commits the clip, takes the
 * bitmap from saveBitmap, hides the fragment and passes that bitmap to the listener; cancel hides
 * it and reports a cancel. The listener must be set before either button is tapped.
 */
package com.lantavel.picture_edit.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.core.EditMode;
import com.lantavel.picture_edit.listener.BitmapEditListener;
import com.lantavel.picture_edit.utils.BitmapUtils2;
import com.lantavel.picture_edit.view.IMGView;

/**
 * 剪切页面
 */
public class PictureCropFragment extends Fragment implements View.OnClickListener {
    private BitmapEditListener mBitmapEditFinishListener;
    private ImageButton mBottomSaveIb;//保存按钮
    private ImageButton mBottomCancelIb;//取消按钮
    private TextView mBottomTitleTv;//底部标题
    private Bitmap mCurrentBitmap;
    private IMGView mImgView;
    private TextView mBottomReduceTv;
    private ImageView mBottomRotate;
    private ImageView mBottomRatio;


    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_crop, container, false);
        mImgView = (IMGView) view.findViewById(R.id.image_canvas);
        //底部布局
        mBottomSaveIb = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_save);
        mBottomCancelIb = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        mBottomTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mBottomReduceTv = (TextView) view.findViewById(R.id.ib_picture_crop_bottom_reduce);
        mBottomRotate = (ImageView) view.findViewById(R.id.ib_picture_crop_bottom_rotate);
        mBottomRatio = (ImageView) view.findViewById(R.id.ib_picture_crop_bottom_ratio);
        mBottomTitleTv.setText(R.string.crop_name);
        mBottomCancelIb.setOnClickListener(this);
        mBottomSaveIb.setOnClickListener(this);
        mBottomReduceTv.setOnClickListener(this);
        mBottomRotate.setOnClickListener(this);
        mBottomRatio.setOnClickListener(this);
        initBitmap();
        // Switching to clip mode is queued with post, so it runs later on the UI thread rather
        // than during inflation.
        mImgView.post(new Runnable() {
            @Override
            public void run() {
                mImgView.setMode(EditMode.CLIP);
            }
        });
        return view;
    }

    private void initBitmap() {
        Uri uri = getArguments().getParcelable("EXTRA_PIC_EDIT_IMAGE_URI");
        if (uri != null) {
            Bitmap bmp = BitmapUtils2.getBitmapFromUri(getContext(), uri);
            if (bmp != null) {
                mCurrentBitmap = bmp;
                mImgView.setImageBitmap(mCurrentBitmap);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the view with the stored fields, not by id.
        if (v == mBottomSaveIb) {
            // Commits the crop with applyClip and then reads the result with saveBitmap; the
            // fragment is hidden before the listener receives the bitmap.
            mImgView.applyClip();
            Bitmap bitmap = mImgView.saveBitmap();
            dismissFragment();
            mBitmapEditFinishListener.bitmapEditFinish(bitmap);
        } else if (v == mBottomCancelIb) {
            dismissFragment();
            mBitmapEditFinishListener.bitmapEditCancel();
        } else if (v == mBottomReduceTv) {
            mImgView.resetClip();
        } else if (v == mBottomRotate) {
            mImgView.rotateClip();
        } else if (v == mBottomRatio) {
            showRatioSelectDialog();
        }
    }


    /**
     * Needs the view to be created, and unlike the adjust page it does not reset the mode or the
     * crop box.
     */
    public void setOriginalBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            mCurrentBitmap = bitmap;
            mImgView.setImageBitmap(mCurrentBitmap);
        }
    }

    public void setBitmapEditFinishListener(BitmapEditListener bitmapEditFinishListener) {
        this.mBitmapEditFinishListener = bitmapEditFinishListener;
    }

    /**
     * 隐藏当前fragment
     */

    private void dismissFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(this);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //回收bitmap
        if (mCurrentBitmap != null && !mCurrentBitmap.isRecycled()) {
            mCurrentBitmap.recycle();
        }
        // After destroy mImgView is null, so setOriginalBitmap and the ratio buttons must not be
        // used after this.
        mImgView = null;
    }

    //弹出选取框
    private void showRatioSelectDialog() {
        final android.app.Dialog bottomDialog = new android.app.Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_dialog, null);
        bottomDialog.setContentView(contentView);
        contentView.findViewById(R.id.ratio_1_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each ratio is passed as short side over long side: 1:1 gives 1, 4:3 gives 3/4 =
                // 0.75 and 16:9 gives 9/16 = 0.5625.
                mImgView.applyRatio(1);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ratio_4_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImgView.applyRatio(0.75f);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ratio_16_9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImgView.applyRatio(0.5625f);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ratio_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // The layout params exist only because setContentView above has already attached the view;
        // reading them earlier would return null.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width, and the gravity below pins it to the
        // bottom of the window.
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

}
