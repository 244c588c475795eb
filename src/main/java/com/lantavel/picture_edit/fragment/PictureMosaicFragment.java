/*
 * Loads the image from the URI in the fragment arguments into an IMGView, switches that view to
 * mosaic mode, and lets the user undo mosaic strokes, save or cancel. Save takes the edited bitmap
 * from the view before hiding the fragment and passing the bitmap to the listener; cancel hides
 * the fragment and reports without a bitmap. The listener has to be set before either button is
 * pressed, and setOriginalBitmap needs the view created in onCreateView.
 */
package com.lantavel.picture_edit.fragment;

import android.graphics.Bitmap;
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
import android.widget.TextView;

import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.core.EditMode;
import com.lantavel.picture_edit.listener.BitmapEditListener;
import com.lantavel.picture_edit.utils.BitmapUtils2;
import com.lantavel.picture_edit.view.IMGView;

/**
 * 马赛克
 */
public class PictureMosaicFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set by initBitmap or setOriginalBitmap and recycled in onDestroy, including a bitmap
	 * supplied by the caller.
	 */
	private Bitmap mCurrentBitmap; // 当前使用的Bitmap
	private IMGView mPictureIv;
	private ImageView mMosaicRevert;

	// 底部确定取消布局
	private LinearLayout mBottomSaveOrCancelContainerLl;
	private TextView mBottomTitleTv;
	private ImageButton mBottomSaveIb;
	private ImageButton mBottomCancelIb;
	private BitmapEditListener mBitmapEditFinishListener; // 图片完成保存的时候,回调到Activity


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LayoutInflater from = LayoutInflater.from(getActivity());
		View view = from.inflate(R.layout.fragment_mosaic, container, false);
		mBottomSaveOrCancelContainerLl = (LinearLayout) view.findViewById(R.id.bottom_container_save_cancel_ll);
		mPictureIv = (IMGView) view.findViewById(R.id.image_canvas);
		mBottomSaveIb = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_save);
		mBottomCancelIb = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_cancel);
		mBottomTitleTv = (TextView) view.findViewById(R.id.tv_title);
		mMosaicRevert = (ImageView) view.findViewById(R.id.mosaic_revert);
		mMosaicRevert.setOnClickListener(this);
		mBottomTitleTv.setText(R.string.mosaic_name);
		mBottomCancelIb.setOnClickListener(this);
		mBottomSaveIb.setOnClickListener(this);
		initBitmap();
		// Deferred with post, so the mode is set on the UI thread once the view is attached, after
		// the bitmap has been assigned.
		mPictureIv.post(new Runnable() {
			@Override
			public void run() {
				mPictureIv.setMode(EditMode.MOSAIC);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initBitmap() {
		// Requires non-null arguments; if the URI is missing or cannot be decoded, the view keeps
		// no image and mCurrentBitmap stays null.
		Uri imageUri = getArguments().getParcelable(
				"EXTRA_PIC_EDIT_IMAGE_URI");
		if (imageUri != null) {
			Bitmap bitmap = BitmapUtils2.getBitmapFromUri(getContext(), imageUri);
			if (bitmap != null) {
				mCurrentBitmap = bitmap;
				mPictureIv.setImageBitmap(mCurrentBitmap);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference to the stored views rather than by id.
		if (v == mBottomSaveIb) {
			// Read before the fragment is hidden, so the bitmap reflects the view's current mosaic
			// state.
			Bitmap bitmap = mPictureIv.saveBitmap();
			dismissFragment();
			mBitmapEditFinishListener.bitmapEditFinish(bitmap);
		} else if (v == mBottomCancelIb) {
			dismissFragment();
			mBitmapEditFinishListener.bitmapEditCancel();
		} else if (v == mMosaicRevert) {
			mPictureIv.undoMosaic();
		}
	}

	/**
	 * Null is ignored. Otherwise undoMosaic runs on the view before the new bitmap is shown. This
	 * throws if called before onCreateView or after onDestroy, because mPictureIv is null then.
	 */
	public void setOriginalBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			mCurrentBitmap = bitmap;
			mPictureIv.undoMosaic();
			mPictureIv.setImageBitmap(mCurrentBitmap);
		}
	}

	public void setBitmapEditFinishListener(
			BitmapEditListener bitmapEditFinishListener) {
		mBitmapEditFinishListener = bitmapEditFinishListener;
	}

	/**
	 * Hides rather than removes the fragment, so it can be shown again and reused through
	 * setOriginalBitmap.
	 */
	private void dismissFragment() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.hide(PictureMosaicFragment.this);
		transaction.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// 回收
		if (mCurrentBitmap != null && !mCurrentBitmap.isRecycled()) {
			mCurrentBitmap.recycle();
		}
		mPictureIv = null;
	}
}
