/*
 * Runs the filter step. A picture from the arguments' image URI, or one later passed to
 * setEditBitmap, is shown large while a horizontal list offers four GPUImage filters, with the
 * adapter given that picture. The adapter sends a filtered bitmap to onFilterSelected, which shows
 * it and keeps it as the result. Pressing the original view shows the unfiltered picture until
 * release. Save passes the last filtered bitmap to the BitmapEditListener and cancel notifies it,
 * both after hiding the fragment.
 */
package com.lantavel.picture_edit.fragment;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.adapter.FilterAdapter;
import com.lantavel.picture_edit.adapter.FilterItem;
import com.lantavel.picture_edit.utils.BitmapUtils2;
import com.lantavel.picture_edit.listener.BitmapEditListener;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

public class FilterFragment extends Fragment implements View.OnClickListener, FilterAdapter.OnFilterClickListener {

    private TextView             titleView;
    private ImageButton          saveButton;
    private ImageButton          cancelButton;
    private ImageView            originalView;
    private ImageView            bigPictureView;
    private RecyclerView         recyclerView;

    private FilterAdapter        adapter;
    /**
     * originalBitmap is the unfiltered picture, which is also handed to the adapter;
     * filteredBitmap stays null until the adapter delivers a result.
     */
    private Bitmap               originalBitmap, filteredBitmap;
    private LinearLayout         bottomContainer;
    /**
     * Must be set before save or cancel is tapped, because both call it without a null check.
     */
    private BitmapEditListener   editListener;

    /**
     * Hiding keeps the view and adapter alive. The commit is scheduled, so the listener callback
     * that follows runs first.
     */
    private void closeFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.commit();
    }

    /**
     * Creates the list of the four filters offered to the user.
     * @return The list of filters to apply
     */
    private List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<>();
        // Vignette centred at (0.5, 0.5) with a black color, a start of 0.3 and an end of 0.75.
        filters.add(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f));
        filters.add(new jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter(0.15f));
        // Monochrome at full intensity 1.0, using the given four-component color.
        filters.add(new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1f}));
        filters.add(new GPUImageGrayscaleFilter());
        return filters;
    }

    /**
     * Must run after bigPictureView is found and before setupRecyclerView, because
     * setupRecyclerView hands originalBitmap to the adapter when it builds it.
     */
    private void loadImageFromArguments() {
        Uri imageUri = getArguments().getParcelable("EXTRA_PIC_EDIT_IMAGE_URI");
        if (imageUri == null)
            return;
        Bitmap bitmap = BitmapUtils2.getBitmapFromUri(getContext(), imageUri);
        if (bitmap != null) {
            this.originalBitmap = bitmap;
            bigPictureView.setImageBitmap(bitmap);
        }
    }

    /**
     * Lays the filters out in a horizontal list with dividers and attaches the filter adapter,
     * with this fragment as its listener.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);//Horizontal display of filters
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        // names runs parallel to the filter list: entry i labels filter i, so both lists must keep
        // the same length and order, four entries each here.
        List<FilterItem> pairList = new ArrayList<>();
        List<GPUImageFilter> filters = createFilters();
        int[] names = new int[]{
                R.string.filter_chongyin,
                R.string.filter_quxian,
                R.string.filter_zongjing,
                R.string.filter_danse,
        };

        for (int i = 0; i < filters.size(); i++) {
            pairList.add(new FilterItem(getResources().getString(names[i]), filters.get(i)));
        }

        // The adapter receives the picture loaded so far; a later picture reaches it through
        // setOriginalBitmap.
        adapter = new FilterAdapter(getActivity(), pairList, originalBitmap);
        adapter.setOnFilterClickListener(this);//Set the listener to be this fragment
        recyclerView.setAdapter(adapter);
    }


    /**
     * Shows the filtered photo delivered by the adapter.
     *
     * @param bitmap   the filtered photo
     */
    @Override
    public void onFilterSelected(int position, Bitmap bitmap) {
        // A null result is ignored, so the previous filtered picture stays on screen.
        if (bitmap == null)
            return;
        this.filteredBitmap = bitmap;
        bigPictureView.setImageBitmap(bitmap);
    }

    @Override
    @QtDataInstrumented
    public void onClick(View view) {
        // Buttons are matched by id, so a click on the original view falls through to tracking
        // only.
        if (view.getId() == R.id.ib_picture_edit_bottom_cancel) {
            closeFragment();
            editListener.bitmapEditCancel();
        } else if (view.getId() == R.id.ib_picture_edit_bottom_save) {
            closeFragment();
            // If no filter was chosen, filteredBitmap is still null, and null is what the listener
            // receives.
            editListener.bitmapEditFinish(filteredBitmap);
        }
        ClickTracker.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_filter, container, false);
        bigPictureView = (ImageView) view.findViewById(R.id.iv_filter_big_picture);
        originalView = (ImageView) view.findViewById(R.id.iv_original);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        bottomContainer = (LinearLayout) view.findViewById(R.id.bottom_container_save_cancel_ll);
        saveButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_save);
        cancelButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        titleView = (TextView) view.findViewById(R.id.tv_title);

        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        originalView.setOnClickListener(this);
        // While pressed, show the unfiltered picture for comparison
        originalView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press shows the original picture. A release shows the filtered picture, or the
                // original again if no filter has been chosen yet.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        bigPictureView.setImageBitmap(originalBitmap);
                        break;
                    case MotionEvent.ACTION_UP:
                        bigPictureView.setImageBitmap(filteredBitmap != null ? filteredBitmap : originalBitmap);
                }
                // Returning false leaves the event unconsumed, so the view's own handling,
                // including its click listener, still runs.
                return false;
            }
        });

        loadImageFromArguments();
        setupRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        // The adapter is released first. Then both bitmaps the fragment holds are recycled,
        // including one passed to setEditBitmap or delivered by the adapter.
        if (adapter != null)
            adapter.release();
        if (originalBitmap != null && !originalBitmap.isRecycled())
            originalBitmap.recycle();
        if (filteredBitmap != null && !filteredBitmap.isRecycled())
            filteredBitmap.recycle();
        super.onDestroy();
    }

    public void setEditListener(BitmapEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Needs the view and adapter to exist. The field and the adapter are updated even for a null
     * bitmap, while the large view changes only for a non-null one.
     */
    public void setEditBitmap(Bitmap editBitmap) {
        this.originalBitmap = editBitmap;
        if (editBitmap != null)
            bigPictureView.setImageBitmap(editBitmap);
        adapter.setOriginalBitmap(editBitmap);
    }

    @Override
    @QtDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each lifecycle override here calls super and then reports the event to the analytics
        // fragment tracker.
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
