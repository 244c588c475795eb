/*
 * Shows an image on an IMGView canvas and lets the user stamp one of eight bundled sticker bitmaps
 * onto it, then hands the result or a cancel to a BitmapEditListener. onCreateView binds the
 * views, loads the starting image from the URI stored under "EXTRA_PIC_EDIT_IMAGE_URI" in the
 * arguments, and fills a horizontal RecyclerView through WatermarkAdapter. Picking an item calls
 * back into onWatermarkSelected, which adds that bitmap to the canvas. Save and cancel hide the
 * fragment rather than remove it, so its canvas stays available to later setBitmap calls.
 * setCallback must be called before either button is tapped, and onDestroy recycles the base image
 * and every sticker bitmap.
 */
package com.lantavel.picture_edit.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.adapter.WatermarkAdapter;
import com.lantavel.picture_edit.utils.BitmapUtils2;
import com.lantavel.picture_edit.view.IMGView;
import com.lantavel.picture_edit.listener.BitmapEditListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片
 */
public class AddImageFragment extends Fragment implements View.OnClickListener, WatermarkAdapter.OnWatermarkSelectListener {

    private LinearLayout bottomContainer;
    /**
     * Editing surface that receives the base image and stickers and renders the saved result
     * through saveBitmap; it is assigned only in onCreateView and nulled in onDestroy.
     */
    private IMGView canvas;
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private TextView titleView;
    /**
     * 图片
     */
    private Bitmap bitmap;
    private RecyclerView recyclerView;
    private WatermarkAdapter adapter;
    /**
     * Decoded on each onCreateView in the same order as the adapter positions, and recycled by
     * this fragment in onDestroy.
     */
    private List<Bitmap> watermarks;//水印
    /**
     * 对外回调
     */
    private BitmapEditListener callback;

    public AddImageFragment() {
        // Required empty public constructor
    }

    /**
     * Hides instead of removing, so the fragment, its view and its canvas stay in the activity's
     * fragment manager; the commit is scheduled, so the callback that follows runs before the hide
     * takes effect.
     */
    private void removeSelf() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.hide(this);
        ft.commit();
    }

    /**
     * Requires arguments to be set, since getArguments is dereferenced directly; a null URI or a
     * failed decode leaves the canvas empty and the bitmap field unchanged. Must run after canvas
     * is bound.
     */
    private void loadArgumentImage() {

        Bundle arguments = getArguments();
        Uri uri = arguments.getParcelable("EXTRA_PIC_EDIT_IMAGE_URI");
        if (uri != null) {
            Bitmap bitmap = BitmapUtils2.loadBitmap(getContext(), uri);
            if (bitmap != null) {
                this.bitmap = bitmap;
                canvas.setImageBitmap(this.bitmap);
            }
        }
    }

    /**
     * Decodes every drawable synchronously on the calling thread, and the array order becomes the
     * list order, so adapter position 0 is icon_picture_edit_watermark_4.
     */
    private void setupWatermarks() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        watermarks = new ArrayList<>();

        int[] drawables = {
                R.drawable.icon_picture_edit_watermark_4,
                R.drawable.icon_picture_edit_watermark_8,
                R.drawable.icon_picture_edit_watermark_1,
                R.drawable.icon_picture_edit_watermark_5,
                R.drawable.icon_picture_edit_watermark_6,
                R.drawable.icon_picture_edit_watermark_2,
                R.drawable.icon_picture_edit_watermark_7,
                R.drawable.icon_picture_edit_watermark_3
        };

        for (int i = 0; i < drawables.length; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawables[i]);
            watermarks.add(bitmap);
        }

        // The selection listener is attached before the adapter is set, so no selection can arrive
        // before this fragment is registered.
        adapter = new WatermarkAdapter(getActivity(), watermarks);
        adapter.setOnWatermarkSelectListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 选择水印
     */
    @Override
    public void onWatermarkSelected(int position, Bitmap watermark) {
        // The bitmap passed in is the shared instance from watermarks; no copy is made here.
        canvas.addImage(watermark);
    }

    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        // The canvas is rendered before hiding so the result holds the current edits; callback
        // must already be set or the next call throws a NullPointerException.
        if (v == saveButton) {
            Bitmap editBitmap = canvas.saveBitmap();
            removeSelf();
            // 回调
            callback.bitmapEditFinish(editBitmap);
        } else if (v == cancelButton) {
            removeSelf();
            callback.bitmapEditCancel();
        }
        // Runs for every click, including views that are neither button.
        ClickTracker.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View view = inflater1.inflate(R.layout.fragment_add_image, container, false);

        bottomContainer = (LinearLayout) view.findViewById(R.id.bottom_container_save_cancel_ll);
        canvas = (IMGView) view.findViewById(R.id.image_canvas);
        saveButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_save);
        cancelButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(R.string.watermark_name);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Must follow the findViewById calls, since loading writes straight into canvas.
        loadArgumentImage();

        setupWatermarks();

        return view;
    }

    @Override
    public void onDestroy() {
        // Frees the pixel memory of the current base image, which is the last bitmap loaded or
        // passed to setBitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (watermarks != null) {
            for (Bitmap bitmap : watermarks) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // Clearing the list stops a later pass from iterating bitmaps that are already
            // recycled.
            watermarks = null;
        }
        canvas = null;
        super.onDestroy();
    }

    public void setCallback(BitmapEditListener callback) {
        this.callback = callback;
    }

    /**
     * Ignores null; otherwise replaces the base image on the existing canvas, so it needs
     * onCreateView to have run and onDestroy not yet to have nulled canvas.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.bitmap = bitmap;
            canvas.setImageBitmap(this.bitmap);
        }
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
