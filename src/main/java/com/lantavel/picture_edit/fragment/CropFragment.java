/*
 * Runs the crop step of the picture editor. It loads a picture from the arguments' image URI, or
 * takes one passed to setEditBitmap, into an IMGView, puts that view into clip mode after a short
 * delay, and reports either the cropped bitmap or a cancel to a BitmapEditListener. The arguments
 * decide whether free-style cropping is allowed and whether an aspect ratio is fixed. The fixed
 * ratio also picks which reset and rotate calls the view receives and whether the ratio picker is
 * shown. Finishing or cancelling only hides the fragment, so the same instance and view can take a
 * new picture later.
 */
package com.lantavel.picture_edit.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class CropFragment extends Fragment implements View.OnClickListener {

    public static final String KEY_FREE_STYLE_CROP_ENABLED = "freeStyleCropEnabled";
    public static final String KEY_USE_RATION_16_9 = "useRation16_9";
    /**
     * Argument key for the fixed crop ratio as a float; when the key is missing it reads as 0,
     * which means no fixed ratio.
     */
    public static final String KEY_USE_RATION = "USE_RATION";

    /**
     * Defaults to true and is overwritten from the arguments in onCreateView; it reaches the view
     * only inside the delayed setup task.
     */
    private boolean freeStyleCropEnabled = true;
    // 0 means no fixed aspect ratio was requested
    private float ratio = 0;

    private IMGView          cropView;
    private TextView         titleView;
    private ImageButton      saveButton;
    private ImageButton      cancelButton;
    private TextView         reduceButton;
    private ImageView        rotateButton;
    private ImageView        ratioButton;
    /**
     * Holds the last picture loaded from the URI or passed to setEditBitmap; onDestroy recycles
     * it.
     */
    private Bitmap           bitmap;
    /**
     * Must be set before save or cancel is tapped, because both call it without a null check.
     */
    private BitmapEditListener editListener;

    /**
     * Hides the fragment rather than removing it, so the view and canvas stay alive for reuse. The
     * commit is scheduled, not run at once, so the listener callback that follows runs before the
     * fragment is actually hidden.
     */
    private void closeFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.commit();
    }

    /**
     * The arguments bundle must exist. A missing URI, or a picture that fails to decode, leaves
     * both the canvas and the field unchanged.
     */
    private void loadImageFromArguments() {
        Uri imageUri = getArguments().getParcelable("EXTRA_PIC_EDIT_IMAGE_URI");
        if (imageUri == null)
            return;
        Bitmap bitmap = BitmapUtils2.getBitmapFromUri(getContext(), imageUri);
        if (bitmap != null) {
            this.bitmap = bitmap;
            cropView.setImageBitmap(bitmap);
        }
    }

    /**
     * Builds a bottom-anchored dialog with three fixed ratios and a cancel entry; each ratio entry
     * applies its value to the canvas and then dismisses the dialog.
     */
    private void showRatioDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_dialog, null);
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.ratio_1_1).setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                cropView.applyRatio(1f);
                dialog.dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.ratio_4_3).setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // Each value is the label's second number over its first: 4:3 gives 3 / 4 = 0.75,
                // and 16:9 below gives 9 / 16 = 0.5625.
                cropView.applyRatio(0.75f);
                dialog.dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.ratio_16_9).setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                cropView.applyRatio(0.5625f);
                dialog.dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.ratio_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });
        // The content view gets layout params only once it is set on the dialog, so widening it to
        // the full screen width has to come after setContentView.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    @QtDataInstrumented
    public void onClick(View view) {
        // applyClip runs before saveBitmap. The result goes to the listener only after the hide
        // has been requested.
        if (view == saveButton) {
            cropView.applyClip();
            Bitmap result = cropView.saveBitmap();
            closeFragment();
            editListener.bitmapEditFinish(result);
        } else if (view == cancelButton) {
            closeFragment();
            editListener.bitmapEditCancel();
        } else if (view == reduceButton) {
            // If the arguments fixed a ratio, the ratio-aware reset and rotate variants are used;
            // otherwise the plain ones are. A ratio picked in the dialog does not change this
            // field.
            if (ratio == 0)
                cropView.resetClip();
            else
                cropView.resetClipWithRatio();
        } else if (view == rotateButton) {
            if (ratio == 0)
                cropView.rotateClip();
            else
                cropView.rotateClipWithRatio();
        } else if (view == ratioButton) {
            showRatioDialog();
        }
        // Every click is reported to the analytics tracker, including clicks on views not matched
        // above.
        ClickTracker.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here. When a key is absent, the free-style flag defaults
        // to true and the ratio to 0.
        freeStyleCropEnabled = getArguments().getBoolean(KEY_FREE_STYLE_CROP_ENABLED, true);
        ratio = getArguments().getFloat(KEY_USE_RATION);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_crop, container, false);
        cropView = (IMGView) view.findViewById(R.id.image_canvas);
        saveButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_save);
        cancelButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        reduceButton = (TextView) view.findViewById(R.id.ib_picture_crop_bottom_reduce);
        rotateButton = (ImageView) view.findViewById(R.id.ib_picture_crop_bottom_rotate);
        ratioButton = (ImageView) view.findViewById(R.id.ib_picture_crop_bottom_ratio);

        titleView.setText(R.string.crop_name);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        ratioButton.setOnClickListener(this);
        // Save stays disabled until the one-second task below runs, which is after the 500 ms task
        // has put the canvas into clip mode.
        saveButton.setEnabled(false);

        loadImageFromArguments();
        // A fixed ratio from the arguments hides the ratio picker.
        if (ratio != 0)
            ratioButton.setVisibility(View.GONE);
        cropView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the three ratios the dialog offers are passed on. These floats are exact in
                // binary, so == matches them. Any other non-zero value still hides the picker but
                // sets no ratio on the view.
                if (ratio == 1f || ratio == 0.5625f || ratio == 0.75f)
                    cropView.setRation(ratio);
                cropView.setFreeStyleCropEnabled(freeStyleCropEnabled);
                cropView.setMode(EditMode.CLIP);
            }
        }, 500);

        saveButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveButton.setEnabled(true);
            }
        }, 1000);
        return view;
    }

    /**
     * Recycles whatever bitmap the field last held, including one passed to setEditBitmap, so
     * callers must not use that bitmap after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
        cropView = null;
        super.onDestroy();
    }

    public void setEditListener(BitmapEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Forwards the flag only to an existing view and does not update the field. A call made before
     * onCreateView is lost, and the value from the arguments is applied in the delayed setup
     * instead.
     */
    public void setFreeStyleCropEnabled(boolean freeStyleCropEnabled) {
        if (cropView != null)
            cropView.setFreeStyleCropEnabled(freeStyleCropEnabled);
    }

    /**
     * Needs the view to exist, since cropView is used without a guard; a null bitmap is ignored.
     */
    public void setEditBitmap(Bitmap editBitmap) {
        if (editBitmap != null) {
            this.bitmap = editBitmap;
            cropView.setImageBitmap(bitmap);
        }
    }

    @Override
    @QtDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override here calls super first and then reports the event to the
        // analytics fragment tracker.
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
