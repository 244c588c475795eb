/*
 * Shows a picture in an IMGView and collects text through a TextEditDialog that opens as soon as
 * the view is created. A confirmed TextItem goes to the IMGView's addText with this fragment as
 * its EditorStateListener. An onTextEditRequested callback opens the same dialog again. Save takes
 * the IMGView's saveBitmap result, hides the fragment and reports that bitmap to the
 * BitmapEditListener. Cancel hides the fragment and reports a cancel. onDestroy recycles the
 * loaded picture.
 */
package com.lantavel.picture_edit.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.core.TextItem;
import com.lantavel.picture_edit.listener.EditorStateListener;
import com.lantavel.picture_edit.listener.BitmapEditListener;
import com.lantavel.picture_edit.utils.BitmapUtils2;
import com.lantavel.picture_edit.view.IMGView;
import com.lantavel.picture_edit.view.TextEditDialog;

/**
 * 图片添加文字模块
 */
public class PictureAddTextFragment extends Fragment
        implements View.OnClickListener, TextEditDialog.OnTextConfirmListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener, EditorStateListener {

    private LinearLayout mBottomSaveOrCancelContainerLl;
    private TextView mBottomTitleTv;
    private ImageButton mBottomSaveIb;
    private ImageButton mBottomCancelIb;
    private IMGView mPictureIv;
    private BitmapEditListener mBitmapEditFinishListener;
    /**
     * Picture loaded from the Uri argument or given by setOriginalBitmap; recycled in onDestroy.
     */
    private Bitmap mCurrentBitmap;
    /**
     * Created on first use and then reused, so its show and dismiss listeners are attached only
     * once.
     */
    private TextEditDialog mTextDialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_text, container, false);
        mBottomSaveOrCancelContainerLl = view.findViewById(R.id.bottom_container_save_cancel_ll);
        mPictureIv = view.findViewById(R.id.image_canvas);
        mBottomSaveIb = view.findViewById(R.id.ib_picture_edit_bottom_save);
        mBottomCancelIb = view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        mBottomTitleTv = view.findViewById(R.id.tv_title);
        mBottomTitleTv.setText(R.string.text_name);

        mBottomCancelIb.setOnClickListener(this);
        mBottomSaveIb.setOnClickListener(this);

        initBitmap();

        // Shown after initBitmap, so the picture is already set when the dialog opens.
        showAddOneDialog();
        return view;
    }

    private void initBitmap() {
        // getArguments must be non-null here. If the Uri is absent or BitmapUtils2 returns null,
        // no picture is set.
        Uri pictureUri = getArguments().getParcelable("EXTRA_PIC_EDIT_IMAGE_URI");
        if (pictureUri != null) {
            Bitmap originalBitmap = BitmapUtils2.getBitmapFromUri(getContext(), pictureUri);
            if (originalBitmap != null) {
                mCurrentBitmap = originalBitmap;
                mPictureIv.setImageBitmap(mCurrentBitmap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v == mBottomSaveIb) {
            // The edited bitmap is taken before hiding. The listener below has no null check, so
            // setBitmapEditFinishListener must run before save or cancel can be tapped.
            Bitmap modifiedBitmap = mPictureIv.saveBitmap();
            dismissFragment();
            mBitmapEditFinishListener.bitmapEditFinish(modifiedBitmap);
        } else if (v == mBottomCancelIb) {
            dismissFragment();
            mBitmapEditFinishListener.bitmapEditCancel();
        }
    }

    /**
     * 设置展示的原始图像
     */
    public void setOriginalBitmap(Bitmap originalBitmap) {
        // Null is ignored, so the picture already shown stays.
        if (originalBitmap != null) {
            mCurrentBitmap = originalBitmap;
            mPictureIv.setImageBitmap(mCurrentBitmap);
        }
    }

    /**
     * 设置图片编辑完成的监听器
     */
    public void setBitmapEditFinishListener(BitmapEditListener bitmapEditFinishListener) {
        this.mBitmapEditFinishListener = bitmapEditFinishListener;
    }

    @Override
    public void onTextConfirmed(TextItem text) {
        // Passing this as the EditorStateListener is how onTextEditRequested can reach this
        // fragment.
        mPictureIv.addText(text, this);
    }

    /**
     * Does nothing; registered on the dialog in showAddOneDialog, as is onDismiss below.
     */
    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onTextEditRequested() {
        showAddOneDialog();
    }

    private void showAddOneDialog() {
        // Later calls skip creation and only show the existing dialog again, keeping any state it
        // holds.
        if (mTextDialog == null) {
            mTextDialog = new TextEditDialog(getContext(), this);
            mTextDialog.setOnShowListener(this);
            mTextDialog.setOnDismissListener(this);
        }
        mTextDialog.show();
    }

    /**
     * 隐藏并不销毁当前Fragment
     */
    private void dismissFragment() {
        // hide keeps the fragment alive so it can be shown again; commit is asynchronous, so the
        // listener call after it runs before the hide takes effect.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.hide(PictureAddTextFragment.this);
        ft.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the loaded picture is recycled; the isRecycled check stops a second recycle.
        if (mCurrentBitmap != null && !mCurrentBitmap.isRecycled()) {
            mCurrentBitmap.recycle();
        }

        // Clears the view reference held by this fragment after destruction.
        mPictureIv = null;
    }
}
