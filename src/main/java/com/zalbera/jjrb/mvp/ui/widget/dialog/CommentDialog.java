/*
 * Shows a bottom comment input dialog with a character counter and cancel and send buttons,
 * configured through its Builder, which packs options into the fragment arguments. The base
 * class's view creation calls readArguments and then initViews, which wires the views and creates
 * a handler that opens the soft keyboard after a short delay. onStart restores the draft into the
 * EditText and attaches the text watcher, and onDismiss detaches it and posts a delayed keyboard
 * hide. The watcher keeps content in step with each edit, so reshowing the same instance brings
 * back unsent text. Sending checks the trimmed text, reports it with the tag, clears the draft and
 * dismisses.
 */
package com.zalbera.jjrb.mvp.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.utils.HToast;

public class CommentDialog extends BaseBottomDialog implements View.OnClickListener {

    private static final String CONTENT_KEY = "KEY_COMMENT_CONTENT";
    private static final String TAG_KEY = "KEY_COMMENT_TAG";
    private static final String HINT_KEY = "KEY_COMMENT_HINT";
    private static final String CONTENT_MAX_KEY = "KEY_COMMENT_CONTENT_MAX";
    private static final String ROW_KEY = "KEY_COMMENT_ROW";
    private static final String SEND_TEXT_KEY = "KEY_COMMENT_SEND_TEXT";

    private static final int MSG_SHOW_INPUT = 666;
    private static final int MSG_HIDE_INPUT = 777;

    private ConstraintLayout inputLayout;
    private TextView numView;
    private TextView cancelView;
    private TextView sendView;
    private EditText editText;

    private OnCommentSendListener sendListener;

    private OnCommentDismissListener commentDismissListener;
    private String content;
    private String tag;
    private String hint;
    private int maxLength;
    private int rows;
    private String sendText;
    private Drawable sendBackground;
    private Drawable sendDisabledBackground;
    /**
     * Set when a comment was sent and cleared in onDismiss once the comment-dismiss listener has
     * been told, so that listener only fires for dismissals that follow a send.
     */
    private boolean sentPending;
    private CommentTextWatcher textWatcher;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override public void showDialog(FragmentManager manager) {
        // On the first show the handler is still null because initViews has not run and posts its
        // own keyboard request; this branch covers later shows of the same instance, whose views
        // are reused.
        super.showDialog(manager);
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_SHOW_INPUT, 100);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnCommentDismissListener(OnCommentDismissListener dismissListener) {
        this.commentDismissListener = dismissListener;
    }

    public void setOnCommentSendListener(OnCommentSendListener sendListener) {
        this.sendListener = sendListener;
    }

    private CallbackHandler handler;

    @Override @QtDataInstrumented public void onClick(View v) {
        if (v.getId() == R.id.rlCommentInputLayout) {
            ClickTracker.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.tvCancel) {
            dismiss();
            ClickTracker.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.tvSend) {
            // The text is trimmed before the check, so with maxLength 30 an input of only spaces
            // becomes length 0 and gets the error toast instead of being sent.
            String comment = editText.getText().toString().trim();
            if (comment.length() < 1 || comment.length() > maxLength) {
                HToast.show(String.format(getResources().getString(R.string.comment_error),maxLength));
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (sendListener != null) {
                sendListener.onCommentSend(comment, tag);
            }
            // The draft is cleared before dismiss so a later reshow starts empty; the watcher is
            // still attached at this point and also sets content to the empty text.
            sentPending = true;
            content = null;
            editText.setText("");
            dismiss();
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The watcher is removed here and added again in onStart, which keeps one watcher attached
        // per showing.
        editText.removeTextChangedListener(textWatcher);
        if (commentDismissListener != null && sentPending) {
            // After a send the field has already been cleared, so the text passed here is the
            // trimmed current field text, empty in that case.
            commentDismissListener.onCommentDismiss(editText.getText().toString().trim(), tag);
            sentPending = false;
        }
        if (handler != null) {
            // Hiding the keyboard is posted with a short delay rather than done inline, using the
            // edit field's window token.
            handler.sendEmptyMessageDelayed(MSG_HIDE_INPUT, 10);
        }
    }

    @Override public void onStart() {
        super.onStart();
        if (content == null) {
            content = "";
        }
        // The draft is restored before the watcher is attached, so this setText does not run the
        // watcher's toast or counter update.
        editText.setText(content);
        editText.post(new Runnable() {
            @Override public void run() {
                // The length filter can cut the restored text down to maxLength, so with a
                // 40-character draft and maxLength 30 the field holds 30 characters and selecting
                // 40 would be out of range; the cursor move is skipped then and posted so it runs
                // after the text is laid out.
                if (content.length() <= maxLength) {
                    editText.setSelection(content.length());
                }
            }
        });
        editText.addTextChangedListener(textWatcher);
    }

    @Override protected int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override protected int getThemeRes() {
        return R.style.Theme_Dialog_Comment;
    }

    @Override protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // A null bundle only occurs without the Builder, which always sets a bundle; with the
        // Builder, any number it never set reads as 0, so maxLength and rows must be given
        // explicitly.
        if (bundle == null) {
            hint = getString(R.string.please_input_chat_content);
            maxLength = 30;
            rows = 2;
        } else {
            content = bundle.getString(CONTENT_KEY);
            tag = bundle.getString(TAG_KEY);
            hint = bundle.getString(HINT_KEY);
            maxLength = bundle.getInt(CONTENT_MAX_KEY);
            rows = bundle.getInt(ROW_KEY);
            sendText = bundle.getString(SEND_TEXT_KEY);
        }
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        inputLayout = rootView.findViewById(R.id.rlCommentInputLayout);
        inputLayout.setOnClickListener(this);
        numView = rootView.findViewById(R.id.tvNum);
        // The counter is drawn from the argument draft before onStart puts it in the field, with a
        // null draft counted as 0 characters.
        numView.setText(context.getString(R.string.comment_input_num, (content == null ? 0 : content.length()), maxLength));
        cancelView = rootView.findViewById(R.id.tvCancel);
        cancelView.setOnClickListener(this);
        sendView = rootView.findViewById(R.id.tvSend);
        sendView.setOnClickListener(this);
        sendBackground = ContextCompat.getDrawable(context, R.drawable.shape_comment_send_bg);
        sendDisabledBackground = ContextCompat.getDrawable(context, R.drawable.shape_comment_send_bg_unclickable);

        // Without custom send text the button keeps its layout label and starts with the disabled
        // background; with it, the enabled background and the new label are used, even before
        // anything is typed.
        if (TextUtils.isEmpty(sendText)) {
            sendView.setBackground(sendDisabledBackground);
        } else {
            sendView.setBackground(sendBackground);
            sendView.setText(sendText);
        }
        editText = rootView.findViewById(R.id.etComment);
        editText.setLines(rows);
        // The length filter caps typed and pasted text at maxLength characters, which is also why
        // the send check rarely sees text that is too long.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if(!TextUtils.isEmpty(hint))
        editText.setHint(hint);
        editText.requestFocus();
        textWatcher = new CommentTextWatcher();
        // Shows or hides the soft keyboard once the dialog window is ready
        handler = new CallbackHandler(new Handler.Callback() {
            @Override public boolean handleMessage(Message msg) {
                editText.requestFocus();
                if (msg.what == MSG_SHOW_INPUT) {
                    InputMethodManager ifs = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (ifs != null) {
                        ifs.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                } else if (msg.what == MSG_HIDE_INPUT) {
                    InputMethodManager ifs = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (ifs != null) {
                        ifs.hideSoftInputFromWindow(editText.getWindowToken(), 0,
                                new KeyboardResultReceiver());
                    }
                }
                return true;
            }
        });
        // The 100 ms delay leaves time for the dialog window to appear before the keyboard is
        // requested.
        handler.sendEmptyMessageDelayed(MSG_SHOW_INPUT, 100);
    }

    @Override protected int getContentLayoutId() {
        return R.layout.live_activity_input;
    }

    private static class CallbackHandler extends Handler {

        CallbackHandler(Callback callback) {
            super(callback);
        }
    }

    /**
     * Built with a null handler and only calls super, so the keyboard-hide result is accepted and
     * not acted on.
     */
    private static class KeyboardResultReceiver extends ResultReceiver {
        public KeyboardResultReceiver() {
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
        }
    }

    public static class Builder {
        private Bundle args;
        private OnCommentSendListener sendListener;
        private OnCommentDismissListener dismissListener;
        private DialogInterface.OnDismissListener onDismissListener;
        private DialogInterface.OnShowListener onShowListener;

        /**
         * The context argument is not stored; each option is written into one Bundle that build
         * hands to the dialog as its arguments.
         */
        public Builder(Context context) {
            args = new Bundle();
        }

        public CommentDialog build() {
            CommentDialog dialog = new CommentDialog();
            // Listeners are set directly on the instance, not put in the arguments.
            dialog.setArguments(args);
            dialog.setOnCommentSendListener(sendListener);
            dialog.setOnCommentDismissListener(dismissListener);
            dialog.setOnDismissListener(onDismissListener);
            dialog.setOnShowListener(onShowListener);
            return dialog;
        }

        public Builder content(String content) {
            args.putString(CONTENT_KEY, content);
            return this;
        }

        public Builder maxLength(int maxLength) {
            args.putInt(CONTENT_MAX_KEY, maxLength);
            return this;
        }

        public Builder hint(String hint) {
            args.putString(HINT_KEY, hint);
            return this;
        }

        public Builder rows(int rows) {
            args.putInt(ROW_KEY, rows);
            return this;
        }

        public Builder sendText(String sendText) {
            args.putString(SEND_TEXT_KEY, sendText);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder setOnCommentDismissListener(OnCommentDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setOnCommentSendListener(OnCommentSendListener listener) {
            this.sendListener = listener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public Builder tag(String tag) {
            args.putString(TAG_KEY, tag);
            return this;
        }
    }

    public interface OnCommentSendListener {
        void onCommentSend(String content, String tag);
    }

    public interface OnCommentDismissListener {
        void onCommentDismiss(String content, String tag);
    }

    /**
     * A non-static inner class, so it reads and writes the dialog's content, maxLength and views
     * directly.
     */
    public class CommentTextWatcher implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            content = s.toString();
            // The toast fires once the length reaches maxLength, not only past it, so with
            // maxLength 30 typing the 30th character already shows the error.
            if (content.length() >= maxLength) {
                HToast.show(String.format(getResources().getString(R.string.comment_error),maxLength));
            }
            numView.setText(context.getString(R.string.comment_input_num, content.length(), maxLength));
        }

        @Override public void afterTextChanged(Editable s) {
            // Only the background changes with the trimmed text; the button stays clickable, and
            // onClick rejects empty text itself.
            if (TextUtils.isEmpty(content.trim())) {
                sendView.setBackground(sendDisabledBackground);
            } else {
                sendView.setBackground(sendBackground);
            }
        }
    }
}
