/*
 * Collects an optional new nickname, password and avatar after sign-up and saves them through a
 * UserInfoWrapper presenter, which reports back through the two handle callbacks. Picking an
 * avatar opens the Boxing picker, and onActivityResult stores the chosen local path. On Complete,
 * the input is checked first. With no avatar, setUserInfo is called at once. With an avatar, the
 * presenter uploads it, handleUploadResult passes the returned path to setUserInfo, and
 * handleUserInfoResult updates the cached account user and finishes with RESULT_OK.
 */
package com.dravator.edpaper.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.bilibili.BoxingUtil;
import com.dravator.xinhuasdk.bilibili.boxing.Boxing;
import com.dravator.xinhuasdk.bilibili.boxing.model.entity.BaseMedia;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.util.HDevice;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;

import mobile.xinhuamm.common.util.ValidateInputUtil;

import net.dravator.mobile.model.account.HAccountHelper;
import net.dravator.mobile.model.user.CompleteUserInfoResult;
import net.dravator.mobile.model.user.User;
import net.dravator.mobile.presenter.usercenter.UserInfoPresenter;
import net.dravator.mobile.presenter.usercenter.UserInfoWrapper;

public class SetUserInfoActivity extends HBaseActivity implements View.OnClickListener,UserInfoWrapper.ViewModel{

    /**
     * Request code handed to the image picker, so the picked image comes back through
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 0x400;
    /**
     * avatarFilePath is the local file picked in the gallery and stays empty until a pick
     * succeeds; avatarOssPath is the path returned by the upload.
     */
    private String avatarFilePath,avatarOssPath;

    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.ibtnBack)
    ImageButton ibtnBack;
    @BindView(R.id.ibtnClose)
    ImageButton ibtnClose;
    @BindView(R.id.ivUploadUserHead)
    SimpleDraweeView ivUploadUserHead;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    /**
     * Captured from the inputs on the Complete click, because the upload callback and the result
     * handler read them later rather than the live EditTexts.
     */
    private String pwd,userNick;
    private UserInfoWrapper.Presenter mPresenter;


    public static void show(Context context) {
        Intent intent = new Intent(context, SetUserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because the cast below throws ClassCastException for any
     * other Context.
     */
    public static void showForResult(Context context,int requestCode) {
        Intent intent = new Intent(context, SetUserInfoActivity.class);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_set_userinfo;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ibtnBack.setOnClickListener(this);
        ibtnClose.setOnClickListener(this);
        ivUploadUserHead.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        llContainer.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here and released in onDestroy; every presenter call in this class assumes this
        // has already run.
        mPresenter = new UserInfoPresenter(this,this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtnBack){
            // Back leaves without setting a result, unlike close and skip, which both report
            // RESULT_OK.
            scrollToFinishActivity();
        }else if (v.getId() == R.id.ibtnClose){
            setResult(RESULT_OK);
            finish();
        }else if (v.getId() == R.id.ivUploadUserHead){
            BoxingUtil.showImageForCircleHead(this,REQUEST_CODE);
        }else if (v.getId() == R.id.btnComplete){
            //确认完成
            userNick = etUserName.getText().toString();
            pwd = etPwd.getText().toString();
            // An avatar, if picked, must be uploaded before the profile call so the uploaded path
            // can be sent with it; that second step runs in handleUploadResult.
            if (checkInput()){
                if(TextUtils.isEmpty(avatarFilePath)){
                    mPresenter.setUserInfo(userNick,pwd,"");
                }else{
                    mPresenter.ossUploadAvatar(avatarFilePath);
                }
            }
        }else if (v.getId() == R.id.tvSkip){
            setResult(RESULT_OK);
            finish();
        }else if (v.getId() == R.id.llContainer){
            // Tapping the background only hides the keyboard.
            HDevice.hideSoftKeyboard(etUserName);
        }
    }

    /**
     * Accepts partial input: it rejects only when nickname, password and avatar are all empty,
     * when the nickname is over 10 characters, or when a non-empty password fails
     * ValidateInputUtil.checkPassWord. For example, an empty nickname with a valid password and no
     * avatar returns true.
     */
    public boolean checkInput() {
        boolean result = false;
        if (TextUtils.isEmpty(userNick) && TextUtils.isEmpty(pwd) && TextUtils.isEmpty(avatarFilePath)) {
            HToast.showShort(R.string.input_empty);
        }else if(!TextUtils.isEmpty(userNick) &&  userNick.length()>10){
            HToast.showShort(R.string.please_input_nickname);
        } else if (!TextUtils.isEmpty(pwd) && !ValidateInputUtil.checkPassWord(pwd)) {
            HToast.showShort(R.string.input_correct_pwd);
        }else {
            result = true;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
           // A cancelled pick or one with no media leaves any earlier avatar path and preview
           // unchanged.
           ArrayList<BaseMedia> medias = Boxing.getResult(data);
            if (medias == null || medias.size() < 1) {
                return;
            }
            // Only the first selected item is used, and the preview is shown from the local file
            // before any upload.
            avatarFilePath = medias.get(0).getPath();
            HFresco.with(ivUploadUserHead).loadXX(avatarFilePath);
        }
    }

    @Override
    public void handleUserInfoResult(CompleteUserInfoResult ret) {
        if (ret != null) {
            if (ret.isSuccState()) {
                // On success the locally cached user is updated with the returned head image and
                // the nickname and password typed at click time, even if those were left empty, so
                // other screens read the new values without refetching.
                User user = HAccountHelper.getInstance(this).getUser();
                user.setHeadimage(ret.data);
                user.setUsernick(userNick);
                user.setPwd(pwd);
                HAccountHelper.getInstance(this).updateUserCache(user);
                HToast.showShort("设置成功");
                setResult(RESULT_OK);
                finish();
            } else {
                HToast.showShort(ret.getMessage());
            }
        } else {
            HToast.showShort("头像上传");
        }
    }

    @Override
    public void handleUploadResult(String ossPath) {
        // A null upload result becomes an empty path, so the profile is still saved without an
        // image.
        if (ossPath == null) {
            avatarOssPath = "";
         } else {
            avatarOssPath = ossPath;
        }
        mPresenter.setUserInfo(userNick,pwd,avatarOssPath);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter so its pending work ends with the screen.
        mPresenter.stop();
    }
}
