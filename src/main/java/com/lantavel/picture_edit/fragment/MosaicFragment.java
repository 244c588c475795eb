/*
 * Runs the mosaic step. A picture from the arguments' image URI, or one later passed to
 * setEditBitmap, is shown in an IMGView switched to mosaic mode, and a revert button calls the
 * view's undoMosaic. Save passes the canvas output to the BitmapEditListener and cancel notifies
 * it, both after hiding the fragment, so the instance and its view can take a new picture later.
 */
package com.lantavel.picture_edit.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.core.EditMode;
import com.lantavel.picture_edit.utils.BitmapUtils2;
import com.lantavel.picture_edit.view.IMGView;
import com.lantavel.picture_edit.listener.BitmapEditListener;

public class MosaicFragment extends Fragment implements View.OnClickListener {

    private IMGView            canvas;
    private TextView           titleView;
    private Bitmap             bitmap;
    private ImageButton        saveButton;
    private ImageButton        cancelButton;
    private ImageView          revertButton;
    private LinearLayout       bottomContainer;
    /**
     * Must be set before save or cancel is tapped, because both call it without a null check.
     */
    private BitmapEditListener editListener;

    /**
     * Hiding keeps the view alive. The commit is scheduled, so the listener callback that follows
     * runs before the hide takes effect.
     */
    private void closeFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.commit();
    }

    /**
     * The arguments bundle must exist. A missing URI or a picture that fails to decode leaves the
     * canvas and field unchanged.
     */
    private void loadImageFromArguments() {
        Uri imageUri = getArguments().getParcelable("EXTRA_PIC_EDIT_IMAGE_URI");
        if (imageUri == null)
            return;
        Bitmap bitmap = BitmapUtils2.getBitmapFromUri(getContext(), imageUri);
        if (bitmap != null) {
            this.bitmap = bitmap;
            canvas.setImageBitmap(bitmap);
        }
    }

    @Override
    @QtDataInstrumented
    public void onClick(View view) {
        if (view == saveButton) {
            // The canvas output is taken before the fragment is hidden and is then passed to the
            // listener.
            Bitmap result = canvas.saveBitmap();
            closeFragment();
            editListener.bitmapEditFinish(result);
        } else if (view == cancelButton) {
            closeFragment();
            editListener.bitmapEditCancel();
        } else if (view == revertButton) {
            canvas.undoMosaic();
        }
        ClickTracker.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mosaic, container, false);
        bottomContainer = (LinearLayout) view.findViewById(R.id.bottom_container_save_cancel_ll);
        canvas = (IMGView) view.findViewById(R.id.image_canvas);
        saveButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_save);
        cancelButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        revertButton = (ImageView) view.findViewById(R.id.mosaic_revert);
        revertButton.setOnClickListener(this);

        titleView.setText(R.string.mosaic_name);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        loadImageFromArguments();
        // View.post delays the mode switch until the view is attached and its message queue runs
        // it, after this method has returned.
        canvas.post(new Runnable() {
            @Override
            public void run() {
                canvas.setMode(EditMode.MOSAIC);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // Recycles the last bitmap held, including one passed to setEditBitmap, then drops the
        // canvas reference.
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
        canvas = null;
        super.onDestroy();
    }

    @Override
    @QtDataInstrumented
    public void onResume() {
        // Each lifecycle override here calls super and then reports the event to the analytics
        // fragment tracker.
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    public void setEditListener(BitmapEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Needs the view to exist. A null bitmap changes nothing; otherwise undoMosaic is called on
     * the canvas before the new picture is set on it.
     */
    public void setEditBitmap(Bitmap editBitmap) {
        if (editBitmap != null) {
            this.bitmap = editBitmap;
            canvas.undoMosaic();
            canvas.setImageBitmap(this.bitmap);
        }
    }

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
