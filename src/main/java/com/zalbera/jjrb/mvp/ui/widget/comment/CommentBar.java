/*
 * Builds a bottom comment input bar from a layout and places it inside a CommentSheet dialog. The
 * sheet and its views are wired together once, in create. The send button is enabled only while
 * the text field holds text. Callers attach their own send handler and read the trimmed text
 * through the getters. Closing the sheet hides the soft keyboard and collapses the face panel.
 */
package com.zalbera.jjrb.mvp.ui.widget.comment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class CommentBar {

    private View barView;
    private FrameLayout faceContainer;
    private EditText editText;
    private TextView closeButton;
    private TextView sendButton;
    private CommentSheet sheet;

    private Context context;

    private CommentBar(Context context) {
        this.context = context;
    }

    public static CommentBar create(Context context) {
        CommentBar bar = new CommentBar(context);

        // Inflated with no parent, so the view has no layout parent until the sheet's
        // setContentView attaches it.
        bar.barView = LayoutInflater.from(context)
                .inflate(R.layout.view_bottom_sheet_comment_bar, null, false);

        bar.initViews();

        return bar;
    }

    private void initViews() {

        faceContainer = barView.findViewById(R.id.fl_face);
        editText = barView.findViewById(R.id.et_comment);
        sendButton = barView.findViewById(R.id.btn_comment);
        // Send starts disabled and gray because the field is empty; the TextWatcher below keeps
        // state and color in step from then on.
        sendButton.setEnabled(false);
        sendButton.setTextColor(context.getResources().getColor(R.color.gray));
        closeButton = barView.findViewById(R.id.ibtnClose);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });

        // The bar view must be set as content before the dismiss listener can act on editText,
        // because setContentView is what wires the sheet's behavior.
        sheet = new CommentSheet(context, false);
        sheet.setContentView(barView);
        sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, including a swipe to hidden, so the keyboard and the
                // face panel never outlive the sheet.
                DensityUtils.hideSoftInput(context, editText);
                faceContainer.setVisibility(View.GONE);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed length, so text of only spaces enables send even though
                // getText would return an empty string for it.
                if (s.length() > 0) {
                    sendButton.setTextColor(context.getResources().getColor(R.color.black));
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setTextColor(context.getResources().getColor(R.color.gray));
                    sendButton.setEnabled(false);
                }
            }
        });


    }

    public void dismiss() {
        // The keyboard is hidden before dismissing, while editText is still attached to a visible
        // window.
        DensityUtils.hideSoftInput(context, editText);
        sheet.dismiss();
    }

    public TextView getSendButton() {
        return sendButton;
    }

    public String getText() {
        // Leading and trailing whitespace is removed, so "  hi " yields "hi" and blank input
        // yields "".
        return editText.getText().toString().trim();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setSendClickListener(View.OnClickListener clickListener) {
        sendButton.setOnClickListener(clickListener);
    }

    public void show(String hint) {
        // Requires the context to be an Activity; any other Context type throws a
        // ClassCastException here. A finishing activity is skipped.
        if (!(((Activity) context).isFinishing())) {
            //启动弹窗窗口
            context.startActivity(new Intent(context, DialogActivity.class));
            //延时弹出系统键盘
            barView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 100 ms after the dialog activity starts, giving its window time to
                    // appear before the keyboard is requested.
                    DensityUtils.showSoftInput(context, editText);
                }
            }, 100);
        }

    }

}
