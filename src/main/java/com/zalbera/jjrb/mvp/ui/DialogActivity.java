/*
 * Full-screen comment dialog that either hands the typed text back to its caller or posts it as a
 * comment on a news item. initView reads the intent extras, builds the presenter by hand and wires
 * every listener. The commit button's path depends on the callbackOut extra and on whether a news
 * entity arrived. A posted comment comes back through handleAddCommentResult, which updates the
 * app-wide cached comment count, broadcasts CommentSuccessEvent and closes the dialog. Text longer
 * than MAX_COMMENT_LENGTH is cut back inside the text watcher.
 */
package com.zalbera.jjrb.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.CommentSuccessEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.presenter.user.UserInteractionPresenter;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import app.contract.NewsDetailContract;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import org.greenrobot.eventbus.EventBus;

import app.presenter2.NewsActionPresenter;

public class DialogActivity extends Activity implements NewsDetailContract.NewsDetailView {
    /**
     * Id of the comment being replied to, read from the intent; it is 0 when the extra is absent
     * and is passed to addComment as is.
     */
    private Long parentCommentId = 0L;
    /**
     * Time in milliseconds of the last accepted commit tap; taps within 1000 ms of it are ignored.
     */
    protected long lastClickTime = 0;
    private EditText commentInput;
    private TextView commitButton;
    private TextView closeButton;
    private HBaseApplication app;
    private UserInteractionPresenter presenter;
    private NoahNewsEntity newsEntity;
    private View outsideView;
    private FrameLayout faceLayout;
    private View rootView;
    /**
     * Length cap in chars; the text watcher cuts longer text down to this many and shows a toast
     * with the limit.
     */
    private static final int MAX_COMMENT_LENGTH = 140;
    //回调对外部分
    private boolean isCallbackOut = false;
    /**
     * Local copy of the item's comment count, incremented and written back to the application
     * cache after each successful post.
     */
    private int commentNum = 0;

    private void initView() {
        // In callback mode the dialog only returns text to its caller, so no comment count is
        // loaded and the presenter is never used.
        isCallbackOut = getIntent().getBooleanExtra("callbackOut", false);
        newsEntity = getIntent().getParcelableExtra("data");
        if (!isCallbackOut && newsEntity != null) {
            // Prefers the count cached in the application; a cached 0 is treated as missing and
            // falls back to the entity's own count.
            commentNum = ((EDApp) HBaseApplication.getInstance()).getCommentNumById(newsEntity.getId());
            if (commentNum == 0) {
                commentNum = newsEntity.getCommentNumW();
            }
        }
        parentCommentId = getIntent().getLongExtra("parentCommentId",0L);
        app = HBaseApplication.getInstance();
        // The presenter is created here with this activity as its view, so results arrive in
        // handleAddCommentResult.
        presenter = new UserInteractionPresenter(new NewsActionPresenter(app.getAppComponent().repositoryManager(), app),this,app.getAppComponent().rxErrorHandler(),app);
        faceLayout = findViewById(R.id.fl_face);
        commentInput = findViewById(R.id.et_comment);
        // Focus is taken before the keyboard is shown at the end of this method.
        commentInput.requestFocus();
        commitButton = findViewById(R.id.btn_comment);
        outsideView = findViewById(R.id.view_outside);
        // Both tap targets are null-checked; a tap on either closes the dialog without setting a
        // result.
        if(outsideView!=null) {
            outsideView.setOnClickListener(new View.OnClickListener() {
                @Override
                @QtDataInstrumented
                public void onClick(View v) {
                    finish();
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        rootView = findViewById(R.id.rl_dialog_root);
        if(rootView!=null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @QtDataInstrumented
                public void onClick(View v) {
                    finish();
                    ClickTracker.trackViewOnClick(v);
                }
            });
            // Despite its name, navInsets holds the keyboard insets. The root is padded by the
            // keyboard height while it shows, else by the navigation bar height. Example: keyboard
            // bottom 800 gives padding 800; with the keyboard hidden (0) and a 48 px bar it gives
            // 48.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
                    Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    v.setPadding(0,0,0,navInsets.bottom>0?navInsets.bottom:systemInsets.bottom);
                    return insets;
                }
            });
        }

        // Starts disabled and greyed; the text watcher enables it once any text is present.
        commitButton.setEnabled(false);
        commitButton.setTextColor(getResources().getColor(R.color.noah_ui_subscribe_content_color));
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                //解决双击重复点击问题
                long currentTime = System.currentTimeMillis();
                // Example: a tap 600 ms after an accepted one is dropped (600 <= 1000) but still
                // tracked; dropped taps do not move lastClickTime.
                if (currentTime - lastClickTime <= 1000) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Callback mode, or no entity to comment on: the trimmed text goes back under the
                // key content with RESULT_OK, and no network call is made.
                if (isCallbackOut || newsEntity == null) {
                    Intent intent = new Intent();
                    intent.putExtra("content", commentInput.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    InitData initData = AppPreferences.getInitData(DialogActivity.this);
                    // Guest commenting in the cached init config lets anyone post; otherwise the
                    // user must be logged in, and a user who is not is sent to phone login while
                    // the dialog stays open.
                    if (initData != null && initData.isGuestComment()) {
                        presenter.addComment(newsEntity.getId(),newsEntity.getDocTypeW(),parentCommentId,
                                commentInput.getText().toString().trim(),newsEntity.getTitleW());
                    } else {
                        if (AppPreferences.isLoggedIn(DialogActivity.this)) {
                            presenter.addComment(newsEntity.getId(),newsEntity.getDocTypeW(),parentCommentId,
                                    commentInput.getText().toString().trim(),newsEntity.getTitleW());
                        } else {
                            ARouter.getInstance().build("/login/PhoneLoginActivity")
                                    .navigation();
                        }
                    }

                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        closeButton = findViewById(R.id.ibtnClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // Result code 1002 marks a close-button dismissal, distinct from RESULT_OK and
                // from an outside tap, which sets no result.
                setResult(1002);
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button follows the untrimmed length, so whitespace-only input enables it
                // even though the posted text is trimmed.
                if (s.length() > 0) {
                    commitButton.setTextColor(getResources().getColor(R.color.main_color));
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setTextColor(getResources().getColor(R.color.noah_ui_subscribe_content_color));
                    commitButton.setEnabled(false);
                }

                CharSequence charSequence = commentInput.getText();
                // setText re-enters this watcher, but the text is then within the limit, so it
                // stops there. Example: pasting up to 150 chars with the cursor at 150 leaves 140
                // chars and clamps the cursor to 140.
                if (charSequence.length() > MAX_COMMENT_LENGTH) {
                    int selectEnd = Selection.getSelectionEnd(charSequence);
                    String newStr = charSequence.toString().substring(0, MAX_COMMENT_LENGTH);
                    commentInput.setText(newStr);
                    Editable newCharSequence = commentInput.getText();
                    //新字符串的长度
                    int newLen = newCharSequence.length();
                    if (selectEnd > newLen) {
                        selectEnd = newCharSequence.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(newCharSequence, selectEnd);
                    HToast.show("请输入"+MAX_COMMENT_LENGTH+"个字");
                }
            }
        });
        // Opens the keyboard on the field that took focus above.
        DensityUtils.showSoftKeyboard(this, commentInput);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // With zero decor padding, the dialog-styled window fills the whole screen.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width=WindowManager.LayoutParams.MATCH_PARENT;
        p.height=WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口底部和屏幕底部的间距，0代表不留白间距
        getWindow().getDecorView().setPadding(0,0,0,0);
        // The attributes are written back after the decor padding is cleared; initView runs after
        // setContentView because it looks up views from that layout.
        getWindow().setAttributes(p);
        initView();
    }

    /**
     * The loading, message, kill and launch callbacks of the view contract do nothing here;
     * feedback comes from the toasts in handleAddCommentResult.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * Every non-null result shows the server message. Only data 1 counts as success: it logs
     * statistics, pre-increments commentNum (5 becomes 6 before it is stored) and posts
     * CommentSuccessEvent so that open detail screens refresh their count.
     */
    @Override
    public void handleAddCommentResult(JBaseResult<Integer> result) {
        if (result == null) {
            HToast.show("服务数据异常");
            return;
        } else if (result.getData() != null) {
            if (result.getData().intValue() == 1) {
                StatisticsHelper.jjrbNewsComment(DialogActivity.this, newsEntity, commentInput.getText().toString().trim());
                HToast.show(result.getMessage());
                if (newsEntity != null) {
                    ((EDApp) HBaseApplication.getInstance()).setCommentNumById(newsEntity.getId(), ++commentNum);
                }
                EventBus.getDefault().post(new CommentSuccessEvent());
            } else {
                HToast.show(result.getMessage());
            }
        } else {
            HToast.show(result.getMessage());
        }

        // Data 1 or 0 hides the keyboard, records the comment and closes the dialog; any other
        // value or null data leaves it open so the user can try again.
        if (result.getData() != null && (result.getData().intValue() == 1 || result.getData().intValue() == 0)) {
            DensityUtils.hideSoftKeyboard(this, commentInput);
            StatisticsManager.getInstance().comment(newsEntity.getIdW(), commentInput.getText().toString().trim(),newsEntity.getDocTypeW());
            PointBuryUtils.submitComment();

            finish();
        }
    }

    /**
     * The collect and support callbacks of the contract are not used by this dialog.
     */
    @Override
    public void handleEconomicNewsCollectResult(BaseResult3 entity) {
    }

    @Override
    public void handleAddSupportResult(String id) {

    }

    @Override
    public void handleNewsCollectResult(JBaseResult json) {

    }
}
