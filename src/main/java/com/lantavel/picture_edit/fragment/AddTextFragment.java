/*
 * Lets the user type text and place it on an image in an IMGView canvas, then reports the rendered
 * bitmap or a cancel to a BitmapEditListener. onCreateView binds the views, loads the starting
 * image from the URI argument, and opens a TextEditDialog right away. A confirmed dialog reaches
 * onTextConfirmed, which adds the TextItem to the canvas with this fragment as its
 * EditorStateListener, so the canvas can call onTextEditRequested to reopen the same dialog. Save
 * and cancel hide the fragment instead of removing it, and setCallback must be set before either
 * is tapped.
 */
package com.lantavel.picture_edit.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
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

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.core.TextItem;
import com.lantavel.picture_edit.utils.BitmapUtils2;
import com.lantavel.picture_edit.view.IMGView;
import com.lantavel.picture_edit.view.TextEditDialog;
import com.lantavel.picture_edit.listener.BitmapEditListener;
import com.lantavel.picture_edit.listener.EditorStateListener;

/**
 * 添加文字
 */
public class AddTextFragment extends Fragment implements View.OnClickListener,
        TextEditDialog.OnTextConfirmListener, DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener, EditorStateListener {

    private LinearLayout bottomContainer;
    private IMGView canvas;
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private TextView titleView;
    private Bitmap bitmap;
    /**
     * Created on the first request and kept afterwards, so every later request shows the same
     * dialog instance.
     */
    private TextEditDialog textDialog;

    /**
     * 对外回调
     */
    private BitmapEditListener callback;

    public AddTextFragment() {
        // Required empty public constructor
    }

    /**
     * Hides instead of removing, keeping the canvas alive for setBitmap; the commit is scheduled,
     * so the callback after it runs before the hide applies.
     */
    private void removeSelf() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.hide(this);
        ft.commit();
    }

    /**
     * Requires arguments to be set; a null URI or failed decode leaves the canvas without an image
     * and the bitmap field unchanged.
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
     * The show and dismiss listeners are attached only once, when the dialog is first built.
     */
    private void showTextDialog() {
        if (textDialog == null) {
            textDialog = new TextEditDialog(getContext(), this);
            textDialog.setOnShowListener(this);
            textDialog.setOnDismissListener(this);
        }
        textDialog.show();
    }

    @Override
    public void onTextConfirmed(TextItem textItem) {
        // Passing this as the listener is what routes the canvas's edit requests for placed text
        // back to onTextEditRequested.
        canvas.addText(textItem, this);
    }

    @Override
    public void onTextEditRequested() {
        showTextDialog();
    }

    /**
     * Registered on the dialog, but no action is taken when it shows or closes.
     */
    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public void setCallback(BitmapEditListener callback) {
        this.callback = callback;
    }

    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        // Renders the canvas before hiding so the result holds the placed text; callback must be
        // set or the next call throws a NullPointerException.
        if (v == saveButton) {
            Bitmap editBitmap = canvas.saveBitmap();
            removeSelf();
            // 回调
            callback.bitmapEditFinish(editBitmap);
        } else if (v == cancelButton) {
            removeSelf();
            callback.bitmapEditCancel();
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater1.inflate(R.layout.fragment_add_text, container, false);

        bottomContainer = (LinearLayout) view.findViewById(R.id.bottom_container_save_cancel_ll);
        canvas = (IMGView) view.findViewById(R.id.image_canvas);
        saveButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_save);
        cancelButton = (ImageButton) view.findViewById(R.id.ib_picture_edit_bottom_cancel);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(R.string.text_name);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Must follow the findViewById calls, since loading writes into canvas.
        loadArgumentImage();

        // The text prompt opens as soon as the view is created; setBitmap does not reopen it, so
        // later images rely on the canvas requesting edits.
        showTextDialog();

        return view;
    }

    @Override
    public void onDestroy() {
        // Recycles the base image held by this fragment and drops the canvas reference, so
        // setBitmap cannot be used after this.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        canvas = null;
        super.onDestroy();

    }

    /**
     * Ignores null; otherwise swaps the base image on the existing canvas, so it needs
     * onCreateView to have run first.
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
