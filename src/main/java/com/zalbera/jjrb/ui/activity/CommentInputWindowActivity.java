/*
 * A bottom input window for writing a comment. The send button checks the trimmed text and, only
 * when it is non-empty and within the byte limit, hands it back through setResult before closing.
 * The cancel button just closes. Both buttons end in the overridden finish, so either one plays
 * the same slide-out animation.
 */
package com.zalbera.jjrb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.utils.StringUtils;

/**
 * The comment input window at the bottom of a detail screen. Send returns the text to the caller
 * as the "comment" extra with RESULT_OK; cancel or back returns nothing.
 */
public class CommentInputWindowActivity extends BaseActivity {

    /** The longest comment, in UTF-8 bytes. */
    private static final int MAX_BYTES = 1000;

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_input);
        input = (EditText) findViewById(R.id.et_comment_input);
        findViewById(R.id.btn_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        findViewById(R.id.btn_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void send() {
        // Trimming first means a comment of only spaces or line breaks counts as empty, and the
        // trimmed text is also what gets sent back.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(this, R.string.tip_post_empty);
            return;
        }
        // Both rejections only show a tip and return, so the window stays open with the text
        // intact for the user to edit.
        if (StringUtils.getByteLength(text) > MAX_BYTES) {
            ToastUtils.show(this, R.string.tip_invalid_comment_length);
            return;
        }
        // The result must be set before finish. The caller reads the text under the "comment" key.
        // On cancel no result is set, so the caller gets RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putExtra("comment", text));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so that the exit animation replaces the default transition;
        // the enter animation id 0 means none.
        overridePendingTransition(0, R.anim.comment_window_out);
    }

    /**
     * Network changes reported by BaseActivity are ignored, since this window makes no requests of
     * its own.
     */
    @Override
    public void onNetworkDisconnect() {
    }

    @Override
    public void onNetworkConnected(int type) {
    }
}
