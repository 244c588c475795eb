/*
 * Shows a picture in an IMGView with a horizontal row of bitmaps; tapping one passes it to the
 * IMGView's addImage. onCreateView binds the bottom bar, loads the picture from the Uri argument
 * and fills the row with bitmaps decoded from eight drawable resources. Save takes the IMGView's
 * saveBitmap result, hides the fragment and reports that bitmap to the BitmapEditListener. Cancel
 * hides the fragment and reports a cancel. onDestroy recycles the loaded picture and the row's
 * bitmaps.
 */
package com.lantavel.picture_edit.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.adapter.AddImageAdapter;
import com.lantavel.picture_edit.listener.BitmapEditListener;
import com.lantavel.picture_edit.utils.BitmapUtils2;
import com.lantavel.picture_edit.view.IMGView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片添加其它图片模块
 */
public class PictureAddImageFragment extends Fragment implements View.OnClickListener, AddImageAdapter.OnItemClickListener{

    private LinearLayout mBottomSaveOrCancelContainerLl;
    private TextView mBottomTitleTv;
    private ImageButton mBottomSaveIb;
    private ImageButton mBottomCancelIb;
    private IMGView mPictureIv;
    private BitmapEditListener mBitmapEditFinishListener;
    /**
     * Picture currently set on the IMGView; recycled in onDestroy.
     */
    private Bitmap mCurrentBitmap;
    private RecyclerView mRecyclerView;
    private AddImageAdapter mAdapter;
    /**
     * Bitmaps decoded in initRecyclerView and shared by reference with the adapter; recycled in
     * onDestroy.
     */
    private List<Bitmap> mDataList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_image, container, false);
        mBottomSaveOrCancelContainerLl = view.findViewById(R.id.bottom_container_save_cancel_ll);
        mPictureIv = view.findViewById(R.id.image_canvas);
        mBottomSaveIb = view.findViewById(R.id.ib_picture_edit_bottom_save);
        mBottomCancelIb = view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        mBottomTitleTv = view.findViewById(R.id.tv_title);
        mBottomTitleTv.setText(R.string.watermark_name);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mBottomCancelIb.setOnClickListener(this);
        mBottomSaveIb.setOnClickListener(this);

        // Runs after mPictureIv is found, because initBitmap sets the picture on that view.
        initBitmap();
        initRecyclerView();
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
            // The edited bitmap is taken before the fragment is hidden, then handed on.
            Bitmap modifiedBitmap = mPictureIv.saveBitmap();
            dismissFragment();
            // Called without a null check, so setBitmapEditFinishListener must run before save or
            // cancel can be tapped.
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

    /**
     * 隐藏并不销毁当前Fragment
     */
    private void dismissFragment() {
        // hide keeps the fragment and its views alive so it can be shown again; commit is
        // asynchronous, so the listener call that follows runs before the hide takes effect.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.hide(PictureAddImageFragment.this);
        ft.commit();
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mDataList = new ArrayList<>();
        // Decoded in this order, so list position i shows the drawable at imgArrs[i].
        int[] imgArrs = new int[]{R.drawable.icon_picture_edit_watermark_4,
                R.drawable.icon_picture_edit_watermark_8,
                R.drawable.icon_picture_edit_watermark_1,
                R.drawable.icon_picture_edit_watermark_5,
                R.drawable.icon_picture_edit_watermark_6,
                R.drawable.icon_picture_edit_watermark_2,
                R.drawable.icon_picture_edit_watermark_7,
                R.drawable.icon_picture_edit_watermark_3,};

        for(int i = 0; i < imgArrs.length; i++) {
            mDataList.add(BitmapFactory.decodeResource(getResources(), imgArrs[i]));
        }

        mAdapter = new AddImageAdapter(getActivity(), mDataList);

        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int position, Bitmap imageBitmap) {
        // imageBitmap is the same object held in mDataList, so it is recycled in onDestroy along
        // with the list.
        mPictureIv.addImage(imageBitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRecycled checks keep each bitmap from being recycled twice.
        if (mCurrentBitmap != null && !mCurrentBitmap.isRecycled()) {
            mCurrentBitmap.recycle();
        }

        if (mDataList != null) {
            for (Bitmap bitmap : mDataList) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            mDataList = null;
        }

        // Clears the view reference held by this fragment after destruction.
        mPictureIv = null;
    }


}
