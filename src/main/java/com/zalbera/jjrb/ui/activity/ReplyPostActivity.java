/*
 * Lets a signed-in user reply to a post, optionally addressed to an earlier reply, and returns the
 * created comment to the caller as an activity result. onCreate reads postId, replyId and
 * replyNickname from the launching intent, then initViews wires the buttons and builds a paged
 * emotion picker from an asset file. switchPanel records which panel is showing in currentPanel,
 * and picked emotions arrive through onEmotionSelected to be inserted into the text field as
 * spans. submitComment checks the text, sends it with NewPostCommentReq, and uses the sending flag
 * to refuse another send while one is in progress.
 */
package com.zalbera.jjrb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.forum.NewPostCommentReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.fragment.forum.Emotion;
import com.zalbera.jjrb.ui.fragment.forum.EmotionsFragment;
import com.zalbera.jjrb.utils.AssetUtils;
import com.zalbera.jjrb.utils.ClipboardUtils;
import com.zalbera.jjrb.utils.EmotionSpanner;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.StringUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class ReplyPostActivity extends BaseActivity implements EmotionsFragment.EmotionListener {

    private static final String TAG = ReplyPostActivity.class.getSimpleName();
    /**
     * Created in initViews, so no view lookup through it may happen before onCreate has run.
     */
    AQuery finder;
    String postId;
    String replyId;
    String replyNickname;
    ViewPager viewPager;


    ArrayList<Emotion> emotions;
    /**
     * -1 means nothing is shown. switchPanel compares against this value, so pressing the same
     * control twice toggles back to hidden.
     */
    private int currentPanel = -1;
    /**
     * Set to true in the request's progress() and back to false on error or completion.
     */
    boolean sending = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_post);
        postId = getIntent().getStringExtra("postId");
        replyId = getIntent().getStringExtra("replyId");
        replyNickname = getIntent().getStringExtra("replyNickname");
        initViews();
    }

    private void initViews() {
        finder = new AQuery(this);
        finder.id(R.id.btn_newpost_emotions).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanel(0);
            }
        });

        finder.id(R.id.et_comment).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanel(4);
            }
        });
        finder.id(R.id.btn_newpost_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupEmotionPanel();
        finder.id(R.id.btn_newpost_commit).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });

        // The hint is changed only when a nickname was passed in; otherwise the hint from the
        // layout is left as it is.
        if (!TextUtils.isEmpty(replyNickname)) {
            finder.id(R.id.et_comment).getEditText().setHint("回复:" + replyNickname);
        }
    }

    // -1: all panels hidden, 0: emotions panel, 4: text input
    private void switchPanel(int status) {
        // Asking for the panel that is already open becomes -1. For example, tapping the emotion
        // button while currentPanel is 0 hides everything.
        if (currentPanel == status) {
            status = -1;
        }
        switch (status) {
            case -1:
                Logger.debug(TAG, ">>STATUS_HIDDEN");
                finder.id(R.id.layout_emoji).gone();
                finder.id(R.id.layout_newpost_images).gone();
                finder.id(R.id.layout_newpost_pick_imgs).gone();
                hideKeyboard();
                break;
            case 0:
                Logger.debug(TAG, ">>STATUS_EMOTIONS");
                hideKeyboard();
                // The emotion layout appears only after a 200 ms delay, after hideKeyboard has
                // been asked to close the keyboard. The other two layouts are hidden in the same
                // delayed step.
                AQUtility.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finder.id(R.id.layout_emoji).visible();
                        finder.id(R.id.layout_newpost_images).gone();
                        finder.id(R.id.layout_newpost_pick_imgs).gone();
                    }
                }, 200);
                break;
            // Unlike -1 and 0, this case does not hide the keyboard, so tapping the text field
            // leaves typing possible.
            case 4:
                Logger.debug(TAG, ">>STATUS_CONTENT");
                finder.id(R.id.layout_emoji).gone();
                finder.id(R.id.layout_newpost_images).gone();
                finder.id(R.id.layout_newpost_pick_imgs).gone();
                break;

        }

        // The value is stored after the switch, so a toggle-off leaves -1 here. A value matching
        // no case is still stored.
        currentPanel = status;

    }

    private void submitComment() {
        if (AppSession.getUser(this) == null) {
            ToastUtils.showLoginRequired(this);
            return;
        }
        //已经在发送中
        if (sending) {
            ToastUtils.show(getApplicationContext(), R.string.tip_sending);
            return;
        }
        // The text is not trimmed, so whitespace-only text passes the emptiness check below.
        final String content = finder.id(R.id.et_comment).getText().toString();

        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, R.string.tip_post_empty);
            return;
        }
        //超过了长度
        if (StringUtils.getByteLength(content) > 1000) {
            ToastUtils.show(this, R.string.tip_invalid_comment_length);
            return;
        }
        new NewPostCommentReq(this, postId, replyId, content).execute(new Request.Callback() {
            @Override
            public void onCompleted(Object result) {
                handleComment((Comment) result);
            }

            @Override
            public void progress() {
                sending = true;
                progressDialog.setMessage(getString(R.string.tip_loading));
                progressDialog.show();
            }

            @Override
            public void onError(int errcode, String reason) {
                sending = false;
                progressDialog.dismiss();
                ToastUtils.showText(getApplicationContext(), reason);
            }

            // The flag and the dialog are reset before the null and destroyed checks, so every
            // completed request leaves the screen usable.
            public void handleComment(Comment comment) {
                sending = false;
                progressDialog.dismiss();
                if (comment == null) return;
                if (isDestroyed()) return;
                ToastUtils.show(getApplicationContext(), R.string.tip_post_send_success);

                // The returned comment combines the server's id, parent id and date with the local
                // user's fields and the typed text. With no logged-in user, the user fields become
                // empty strings.
                Comment newComment = new Comment();
                User user = AppSession.getUser(getApplicationContext());
                newComment.setId(comment.getId());
                newComment.setUserId(user == null ? "" : user.getUid());
                newComment.setNickname(user == null ? "" : user.getNickname());
                newComment.setUserIcon(user == null ? "" : user.getUserIcon());
                newComment.setParentId(comment.getParentId());
                newComment.setDate(comment.getDate());
                newComment.setContent(content);

                Intent intent = new Intent();
                intent.putExtra("comment", newComment);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * loadEmotions must run before the adapter is attached, because getCount and getItem read the
     * emotions list.
     */
    void setupEmotionPanel() {
        loadEmotions();
        EmotionPagerAdapter adapter = new EmotionPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.vp_emoji);
        viewPager.setAdapter(adapter);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_emoji);
        indicator.setViewPager(viewPager);
    }

    class EmotionPagerAdapter extends FragmentPagerAdapter {

        /**
         * Number of emotions on each pager page.
         */
        int pageSize = 20;

        public EmotionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return EmotionsFragment.newInstance(getEmotionsPage(position));
        }

        private ArrayList<Emotion> getEmotionsPage(int position) {
            // Example with 45 emotions and position 2: the start is 40, the end of 60 is clamped
            // to 45, and the page holds 5 items.
            int end = (position + 1) * pageSize;
            if (end > emotions.size()) {
                end = emotions.size();
            }
            ArrayList<Emotion> result = new ArrayList<>();
            // The sublist's elements are copied into a fresh ArrayList, so each fragment gets its
            // own list.
            result.addAll(emotions.subList(pageSize * position, end));
            return result;
        }

        @Override
        public int getCount() {
            // Dividing as a double lets a partial page count. For example, 45 emotions give
            // ceil(2.25) = 3 pages.
            int page = (int) Math.ceil(emotions.size() / ((double) pageSize));
            return page;
        }
    }

    private void loadEmotions() {
        String emotionsConfig = null;
        try {
            emotionsConfig = AssetUtils.readAsset(this, "emotions.config");
            emotions = new ArrayList<>();
            // Each line is "drawableName,label". getIdentifier returns 0 when no drawable has that
            // name. A line without a comma throws, which the catch below absorbs, keeping only the
            // rows added before it.
            String[] rows = emotionsConfig.split("\n");

            for (String row : rows) {
                Emotion emotion = new Emotion();
                String resString = row.split(",")[0];
                String labelString = row.split(",")[1];
                emotion.setImageName(resString);
                emotion.setLabel(labelString);
                emotion.setResId(getResources().getIdentifier(resString, "drawable", getPackageName()));
                emotions.add(emotion);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Uses the window token of whichever view currently has focus.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onEmotionSelected(String label) {
        // The label text is appended first. Then the whole text, trimmed, is converted into
        // emotion spans, written back into the field, and the cursor is moved to the end.
        finder.id(R.id.et_comment).getEditText().append(label);
        SpannableString spannableString = EmotionSpanner.toSpannable(this,
                finder.id(R.id.et_comment).getText().toString().trim());
        finder.id(R.id.et_comment).text(spannableString).getEditText().setSelection(spannableString.length());

    }

    @Override
    public void onDeleteSelected() {
        // Deletion is done by sending a KEYCODE_DEL key event, so it behaves like backspace at the
        // cursor.
        ClipboardUtils.sendKeyCode(KeyEvent.KEYCODE_DEL);
    }
}
