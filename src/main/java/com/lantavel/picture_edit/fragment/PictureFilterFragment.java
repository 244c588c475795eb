/*
 * Shows the image loaded from the URI in the fragment arguments, under a horizontal strip of four
 * GPUImage filters, and swaps in the filtered bitmap that the adapter reports back. While the
 * original-image button is held down, the unfiltered picture is shown again. Save or cancel hides
 * the fragment and then reports to the listener, so the listener must be set before either button
 * is pressed. onCreateView must run before setOriginalBitmap, which uses the preview view and the
 * adapter created there.
 */
package com.lantavel.picture_edit.fragment;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.adapter.FilterAdapter;
import com.lantavel.picture_edit.adapter.FilterItem;
import com.lantavel.picture_edit.listener.BitmapEditListener;
import com.lantavel.picture_edit.utils.BitmapUtils2;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * 图片滤镜
 */
public class PictureFilterFragment extends Fragment implements View.OnClickListener, FilterAdapter.OnFilterClickListener {
    //底部确定取消布局
    private LinearLayout mBottomSaveOrCancelContainerLl;
    private TextView mBottomTitleTv;
    private ImageButton mBottomSaveIb;
    private ImageButton mBottomCancelIb;

    private ImageView mPictureIv;//大图
    private ImageView mOriginalIv;//原始图
    private RecyclerView mRecyclerView;
    private FilterAdapter mFilterAdapter;// 适配器

    /**
     * Source image, set by initBitmap or setOriginalBitmap; shown while the original button is
     * pressed, and recycled in onDestroy.
     */
    private Bitmap mOriginalBitmap;// 原始图片
    /**
     * Stays null until the adapter reports a non-null filtered bitmap, so saving before any filter
     * is picked passes null to the listener.
     */
    private Bitmap mFilteredBitmap;// 最新的滤镜图片

    private BitmapEditListener mBitmapEditFinishListener; //图片完成保存的时候,回调到Activity


    /**
     * onClick calls this listener without a null check, so set it before the save or cancel
     * buttons can be pressed.
     */
    public void setBitmapEditFinishListener(BitmapEditListener bitmapEditFinishListener) {
        mBitmapEditFinishListener = bitmapEditFinishListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater from = LayoutInflater.from(getActivity());
        View view = from.inflate(R.layout.fragment_filter, container, false);
        mPictureIv = (ImageView) view.findViewById(R.id.iv_filter_big_picture);
        mOriginalIv = (ImageView) view.findViewById(R.id.iv_original);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mBottomSaveOrCancelContainerLl = (LinearLayout) view.findViewById(R.id.bottom_container_save_cancel_ll);
        mBottomSaveIb = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_save);
        mBottomCancelIb = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        mBottomTitleTv = (TextView) view.findViewById(R.id.tv_title);

        mBottomCancelIb.setOnClickListener(this);
        mBottomSaveIb.setOnClickListener(this);
        // Besides handling the click, this makes the view clickable, so its own touch handling
        // consumes ACTION_DOWN and the ACTION_UP below is still delivered, even though the touch
        // listener returns false.
        mOriginalIv.setOnClickListener(this);
        //当需要观察原看时,手指按下时显示原图,手指抬起时,显示滤镜图片
        mOriginalIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPictureIv.setImageBitmap(mOriginalBitmap);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Falls back to the original when no filter has been chosen yet, so the
                        // preview is never set to null here.
                        mPictureIv.setImageBitmap(mFilteredBitmap != null ? mFilteredBitmap : mOriginalBitmap);
                        break;
                }
                // Returning false leaves the event to the view's own handling, so the click
                // listener still fires.
                return false;
            }
        });

        // initBitmap must run first, because initRecyclerView passes mOriginalBitmap into the
        // adapter constructor.
        initBitmap();
        initRecyclerView();

        return view;
    }


    private void initBitmap() {
        // Requires non-null arguments; if the URI is absent or cannot be decoded, mOriginalBitmap
        // keeps its previous value (null on first creation).
        Uri imageUri = getArguments().getParcelable("EXTRA_PIC_EDIT_IMAGE_URI");
        if (imageUri != null) {
            Bitmap bitmap = BitmapUtils2.getBitmapFromUri(getContext(), imageUri);
            if (bitmap != null) {
                mOriginalBitmap = bitmap;
                mPictureIv.setImageBitmap(mOriginalBitmap);
            }
        }
    }

    /**
     * Replaces the source for both the preview and the adapter. A null bitmap leaves the preview
     * as it is but is still handed to the adapter, and mFilteredBitmap is left unchanged.
     */
    public void setOriginalBitmap(Bitmap bitmap) {
        mOriginalBitmap = bitmap;
        if (mOriginalBitmap != null) {
            mPictureIv.setImageBitmap(mOriginalBitmap);
        }
        mFilterAdapter.setOriginalBitmap(bitmap);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        List<FilterItem> mFilterList = new ArrayList<>();
        List<GPUImageFilter> mAllFilterList = getGpuAllFilter();
        // Names are matched to filters by index, so this array needs at least as many entries as
        // getGpuAllFilter returns (four each). For example, i = 2 pairs the monochrome filter with
        // filter_zongjing.
        int[] nameArrs = {R.string.filter_chongyin, R.string.filter_quxian, R.string.filter_zongjing, R.string.filter_danse};
        for (int i = 0; i < mAllFilterList.size(); i++) {
            mFilterList.add(new FilterItem(getResources().getString(nameArrs[i]), mAllFilterList.get(i)));
        }
        // Receives whatever initBitmap produced, which is null if loading failed.
        mFilterAdapter = new FilterAdapter(getActivity(), mFilterList, mOriginalBitmap);
        mFilterAdapter.setOnFilterClickListener(this);
        mRecyclerView.setAdapter(mFilterAdapter);
    }

    /**
     * 获取所有的滤镜
     */
    private List<GPUImageFilter> getGpuAllFilter() {
        List<GPUImageFilter> filterList = new ArrayList<>();
        // Vignette centred at (0.5, 0.5) in black, starting at 0.3 and reaching full strength at
        // 0.75 of the distance from the centre.
        filterList.add(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f));
        // A brightness offset of 0.15; 0 would leave the image unchanged.
        filterList.add(new GPUImageBrightnessFilter(0.15f));
        // Full-intensity (1.0) monochrome tint, using the given RGBA colour.
        filterList.add(new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f}));
        filterList.add(new GPUImageGrayscaleFilter());
        return filterList;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_picture_edit_bottom_cancel) {
        	dismissFragment();
            mBitmapEditFinishListener.bitmapEditCancel();
        } else if (v.getId() == R.id.ib_picture_edit_bottom_save) {
    	    dismissFragment();
            // Hands over the filtered bitmap object itself, which onDestroy later recycles.
            mBitmapEditFinishListener.bitmapEditFinish(mFilteredBitmap);
        }
    }
    
    private void dismissFragment(){
    	FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Hiding keeps the fragment and its bitmaps alive; onDestroy runs only when the fragment
		// is actually destroyed.
		transaction.hide(PictureFilterFragment.this);
		transaction.commit();
    }

    /**
     * RecyclerView中Item的点击
     *
     * @param position
     * @param filteredBitmap
     */
    @Override
    public void onFilterSelected(int position, Bitmap filteredBitmap) {
        // Null results are ignored, so the previous filtered image stays on screen.
        if (filteredBitmap != null) {
            mFilteredBitmap = filteredBitmap;
            mPictureIv.setImageBitmap(mFilteredBitmap);//显示滤镜后的BItmap
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFilterAdapter != null) {
            mFilterAdapter.clearBitmapCache();
        }
        // 回收
        if(mOriginalBitmap != null && !mOriginalBitmap.isRecycled()){
        	// This recycles any bitmap passed in through setOriginalBitmap, including one the
        	// caller still holds.
        	mOriginalBitmap.recycle();
          }
        // This is the same object given to bitmapEditFinish, so it becomes unusable once the
        // fragment is destroyed.
        if (mFilteredBitmap!=null&&!mFilteredBitmap.isRecycled()) {
        	 mFilteredBitmap.recycle();
        }
    }
}
