/*
 * Shows the signed-in account's profile and lets the user edit the head image, nickname, sex,
 * birthday, email and personal intro, or log out. initData copies the cached User into the string
 * fields, and setUserInfo renders those fields. Each editor writes its new value into one field
 * and calls updateUserInfo, which sends all five text fields to the presenter. Results come back
 * through the ViewModel callbacks; on success the fields are rendered again and copied into the
 * User and the account cache by updateUser. A picked head image returns through onActivityResult
 * and is sent separately with updateUserHead.
 */
package com.dravator.edpaper.user.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;
import com.dravator.edpaper.widget.ChooseSexPopWindow;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.bilibili.BoxingUtil;
import com.dravator.xinhuasdk.bilibili.boxing.Boxing;
import com.dravator.xinhuasdk.bilibili.boxing.model.entity.BaseMedia;
import com.dravator.xinhuasdk.util.HDevice;
import com.dravator.xinhuasdk.utils.HToast;
import com.zalbera.jjrb.app.util.SimpleDate;
import com.dravator.xinhuasdk.widget.dialog.InputDialog;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import java.util.ArrayList;
import java.util.Calendar;

import net.dravator.mobile.model.account.HAccountHelper;
import net.dravator.mobile.model.user.LogoutResult;
import net.dravator.mobile.model.user.UpdateUserInfoResult;
import net.dravator.mobile.model.user.User;
import net.dravator.mobile.model.user.UserHeadResult;
import net.dravator.mobile.presenter.usercenter.UpdateUserInfoPresenter;
import net.dravator.mobile.presenter.usercenter.UpdateUserInfoWrapper;

/**
 * 类描述：个人信息界面
 */
public class UserInfoActivity extends HBaseTitleActivity implements View.OnClickListener, UpdateUserInfoWrapper.ViewModel {


    private SimpleDraweeView ivHeader;
    private LinearLayout llUserInfoLayout;
    private RelativeLayout rlNickname, rlHeader, rlSex, rlBirthday, rlEmail, rlPersonalIntro;
    private TextView tvNickname, tvSex, tvBirthday, tvEmail, tvPersonalIntro;

    /**
     * Passed to the image picker as its request code; the picked image comes back through
     * onActivityResult.
     */
    private final static int REQUEST_CODE = 1024;
    /**
     * The date picker and the three input dialogs are built on their first click and reused after
     * that, so their listeners are attached only once.
     */
    private DatePickerDialog birthdayDig = null;
    private InputDialog dialogNickName = null, dialogPersonalIntro = null, dialogEmail = null;
    private ChooseSexPopWindow chooseSexPopWindow;
    /**
     * Overlay that is made visible while the sex popup is open and hidden again when the popup is
     * dismissed.
     */
    private RelativeLayout rlTransparentLayout;

    /**
     * Stays null when no account is cached; in that case setUserInfo is skipped and the views keep
     * their layout defaults.
     */
    private User user;
    /**
     * Parsed from the cached account's birthday and used only to choose the date the picker opens
     * on.
     */
    private Calendar birthCalendar;
    /**
     * Hold the latest edited values; userHead goes through updateUserHead, and the other five go
     * together through updateUserInfo.
     */
    private String userHead, sex, birthday, email, nickName, introduce;
    private Button btnLogout;

    private UpdateUserInfoWrapper.Presenter mPresenter;

    public static void show(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected String getTitleName() {
        return getString(R.string.person_setting);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        llUserInfoLayout = (LinearLayout) findViewById(R.id.llUserInfoLayout);
        setBackButton(true);
        rlBirthday = (RelativeLayout) findViewById(R.id.rlBirthday);
        rlBirthday.setOnClickListener(this);
        rlHeader = (RelativeLayout) findViewById(R.id.rlHeader);
        rlHeader.setOnClickListener(this);
        rlNickname = (RelativeLayout) findViewById(R.id.rlNickname);
        rlNickname.setOnClickListener(this);
        tvNickname = (TextView) findViewById(R.id.tvNickname);
        rlPersonalIntro = (RelativeLayout) findViewById(R.id.rlPersonalIntro);
        rlPersonalIntro.setOnClickListener(this);
        tvPersonalIntro = (TextView) findViewById(R.id.tvPersonalIntro);
        ivHeader = (SimpleDraweeView) findViewById(R.id.ivUserHead);
        tvBirthday = (TextView) findViewById(R.id.tvBirthday);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        rlEmail = (RelativeLayout) findViewById(R.id.rlEmail);
        rlEmail.setOnClickListener(this);
        rlSex = (RelativeLayout) findViewById(R.id.rlSex);
        rlSex.setOnClickListener(this);
        tvSex = (TextView) findViewById(R.id.tvSex);
        btnLogout = (Button) findViewById(R.id.btnLogout);
        btnLogout.setOnClickListener(this);
        rlTransparentLayout = (RelativeLayout) findViewById(R.id.rlTransparentLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        user = HAccountHelper.getInstance(this).getUser();
        if (user != null) {
            userHead = user.getHeadimage();
            birthday = user.getUserbirthday();
            email = user.getUseremail();
            nickName = user.getUsernick();
            introduce = user.getUserSignature();
            sex = user.getUsersex();
            setUserInfo();
        }
        // Created after the fields are loaded, with this activity as both the Context and the
        // ViewModel that receives the results.
        mPresenter = new UpdateUserInfoPresenter(this, this);
    }

    private void setUserInfo() {
        ivHeader.setImageURI(userHead);
        tvEmail.setText(email);
        tvNickname.setText(nickName);
        tvPersonalIntro.setText(introduce);

        // Reads the birthday stored on the cached User, not the birthday field, so an edit only
        // changes this calendar after updateUser has written it to the User.
        birthCalendar = SimpleDate.initBirthdayDate(user
                .getUserbirthday());
        // An empty birthday shows a prompt instead of a date.
        if (TextUtils.isEmpty(birthday)) {
            tvBirthday.setText(R.string.click_add_birthday);
        } else {
            tvBirthday.setText(birthday);
        }
        // Only the two User sex constants map to a label; any other stored value shows the
        // choose-sex prompt.
        if (sex.equals(User.SEX_MAN)) {
            tvSex.setText(R.string.man);
        } else if (sex.equals(User.SEX_WOMAN)) {
            tvSex.setText(R.string.woman);
        } else {
            tvSex.setText(R.string.click_choice_sex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlHeader:
                // Opens the picker for a circular head image; the chosen file arrives in
                // onActivityResult.
                BoxingUtil.showImageForCircleHead(this, REQUEST_CODE);
                break;
            case R.id.rlNickname:
                if (dialogNickName == null) {
                    dialogNickName = new InputDialog(this);
                    // The nickname is loaded from the account only when the dialog is created, so
                    // later openings keep whatever text was last in the box.
                    dialogNickName.setEditTextContent(user.getUsernick());
                    dialogNickName.setBtnClickListener(new InputDialog.BtnClickListener() {
                        @Override
                        public void onCancel() {
                            dialogNickName.dismiss();
                        }

                        @Override
                        public void onSure(String newNickName) {
                            // A nickname must be 1 to 10 characters long; an 11-character entry
                            // shows a toast and leaves the dialog open for correction.
                            if (TextUtils.isEmpty(newNickName) || newNickName.length() > 10) {
                                HToast.showShort(R.string.please_input_nickname);
                            } else {
                                nickName = newNickName;
                                updateUserInfo();
                                dialogNickName.dismiss();
                            }
                        }
                    });
                }
                dialogNickName.setEditTextContent(dialogNickName.getEditTextContent());
                dialogNickName.show();
                WindowManager.LayoutParams nickNameParams = dialogNickName.getWindow()
                        .getAttributes();
                // The cast applies to the screen width before the multiplication, so a 1080 pixel
                // screen gives 1080 * 3 / 4 = 810 pixels.
                nickNameParams.width = (int) HDevice.getScreenWidth(this) * 3 / 4;
                dialogNickName.getWindow().setAttributes(nickNameParams);
                break;
            case R.id.rlBirthday:
                if (birthdayDig == null) {
                    // The picker opens on birthCalendar's date the first time it is built; after
                    // that the same dialog and its state are reused.
                    birthdayDig = new DatePickerDialog(this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    // DatePicker months start at zero, so index 2 becomes 3. Year
                                    // 1990, month index 2, day 5 is formatted as "1990-03-05".
                                    int monthNumber = monthOfYear + 1;
                                    String mStr = monthNumber + "";
                                    if (monthNumber < 10) {
                                        mStr = "0" + monthNumber;
                                    }
                                    birthday = year + "-"
                                            + mStr + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "");
                                    updateUserInfo();
                                }
                            }, birthCalendar.get(Calendar.YEAR),
                            birthCalendar.get(Calendar.MONTH),
                            birthCalendar.get(Calendar.DATE));
                    // Setting the latest selectable date to now means no future birthday can be
                    // picked.
                    birthdayDig.getDatePicker().setMaxDate(System.currentTimeMillis());
                }
                birthdayDig.show();
                break;
            case R.id.rlSex:
                // A new popup is built on each click and is given the label currently shown in
                // tvSex.
                chooseSexPopWindow = new ChooseSexPopWindow(this, onSexChooseClickListener, tvSex.getText().toString().trim());
                chooseSexPopWindow.showAtLocation(llUserInfoLayout, Gravity.CENTER, 0, 0);
                chooseSexPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rlTransparentLayout.setVisibility(View.GONE);
                    }
                });
                // The overlay is shown after the dismiss listener is set, and that listener hides
                // it again.
                rlTransparentLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rlPersonalIntro:
                if (dialogPersonalIntro == null) {
                    dialogPersonalIntro = new InputDialog(this);
                    dialogPersonalIntro.setTitletext(getString(R.string.person_introduce)).setEditText(getString(R.string.personal_intro_hint), false);
                    dialogPersonalIntro.setBtnClickListener(new InputDialog.BtnClickListener() {
                        @Override
                        public void onCancel() {
                            dialogPersonalIntro.dismiss();
                        }

                        @Override
                        public void onSure(String newIntroduce) {
                            // The intro is optional. An empty entry is accepted and sent, and a
                            // non-empty entry must be at most 30 characters.
                            if (!TextUtils.isEmpty(newIntroduce) && newIntroduce.length() > 30) {
                                HToast.showShort(R.string.personal_intro_hint);
                            } else {
                                dialogPersonalIntro.dismiss();
                                introduce = newIntroduce;
                                updateUserInfo();
                            }
                        }
                    });
                }
                // Unlike the nickname, the intro is reloaded from the account on every opening, so
                // unsaved text from an earlier cancel is dropped.
                dialogPersonalIntro.setEditTextContent(user.getUserSignature());
                dialogPersonalIntro.show();
                WindowManager.LayoutParams introParams = dialogPersonalIntro.getWindow()
                        .getAttributes();
                introParams.width = (int) HDevice.getScreenWidth(this) * 3 / 4;
                dialogPersonalIntro.getWindow().setAttributes(introParams);
                break;
            case R.id.rlEmail:
                if (dialogEmail == null) {
                    dialogEmail = new InputDialog(this);
                    dialogEmail.setTitletext(getString(R.string.update_email)).setEditText(getString(R.string.please_input_email), false);
                    dialogEmail.setBtnClickListener(new InputDialog.BtnClickListener() {
                        @Override
                        public void onCancel() {
                            dialogEmail.dismiss();
                        }

                        @Override
                        public void onSure(String newEmail) {
                            // Any entry that TextValidator rejects keeps the dialog open with a
                            // toast; the email field changes only after the check passes.
                            if (!TextValidator.checkEmail(newEmail)) {
                                HToast.showShort("邮箱格式有误");
                            } else {
                                email = newEmail;
                                updateUserInfo();
                                dialogEmail.dismiss();
                            }
                        }
                    });
                }
                // Reloaded from the account on every opening, like the intro.
                dialogEmail.setEditTextContent(user.getUseremail());
                dialogEmail.show();
                WindowManager.LayoutParams emailParams = dialogEmail.getWindow()
                        .getAttributes();
                emailParams.width = (int) HDevice.getScreenWidth(this) * 3 / 4;
                dialogEmail.getWindow().setAttributes(emailParams);
                break;
            case R.id.btnLogout:
                // The outcome arrives in handleLogoutResult.
                mPresenter.logout();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * All five values are sent on every edit, so changing one field sends the others again with
     * their current values.
     */
    private void updateUserInfo() {
        mPresenter.updateUserInfo(nickName, email, sex, introduce, birthday);
    }

    /**
     * 选择性别的点击事件
     */
    private View.OnClickListener onSexChooseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An update is sent only when the popup's result differs from the account's stored
            // sex. "男" maps to SEX_MAN and any other result maps to SEX_WOMAN. The popup is
            // dismissed in every case.
            String sex_choose_result = chooseSexPopWindow.getSexChooseResult();
            if (!sex_choose_result.equals(user.getUsersex())) {
                if (sex_choose_result.equals("男")) {
                    sex = User.SEX_MAN;
                    updateUserInfo();
                } else {
                    sex = User.SEX_WOMAN;
                    updateUserInfo();
                }
            }
            chooseSexPopWindow.dismiss();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. With several media returned, only the first path is
        // uploaded.
        if (resultCode == RESULT_OK) {
            final ArrayList<BaseMedia> medias = Boxing.getResult(data);
            if (medias == null || medias.size() < 1) {
                return;
            }
            String path = medias.get(0).getPath();
            mPresenter.updateUserHead(path);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter when the activity is destroyed.
        mPresenter.stop();
    }

    @Override
    public void handleUserHeadResult(UserHeadResult ret) {
        if (ret != null) {
            // The head image is changed only when the call succeeds and carries data. The new head
            // address is then rendered and cached.
            if (ret.isSuccState() && ret.data != null) {
                userHead = ret.data.headimage;
                setUserInfo();
                updateUser();
            } else {
                // A failed state shows the server's message, and a null result shows a generic
                // failure toast.
                HToast.showShort(ret.getMessage());
            }
        } else {
            HToast.showShort("头像更新失败");
        }
    }

    @Override
    public void handleUpdateUserInfoResult(UpdateUserInfoResult ret) {
        if (ret != null) {
            if (ret.isSuccState()) {
                // The edited field was set before the request, so rendering again shows it, and
                // updateUser then makes it the cached value.
                setUserInfo();
                updateUser();
                HToast.showShort("修改成功");
            } else {
                // On failure the field keeps the rejected value, but the account cache is left as
                // it was.
                HToast.showShort(ret.getMessage());
            }
        } else {
            HToast.showShort("修改失败");
        }
    }

    /**
     * Copies every field into the shared User and writes it to the account cache, so later screens
     * and the next initData see the saved values.
     */
    private void updateUser() {
        user.setHeadimage(userHead);
        user.setUsersex(sex);
        user.setUsernick(nickName);
        user.setUseremail(email);
        user.setUserbirthday(birthday);
        user.setUserSignature(introduce);
        HAccountHelper.getInstance(this).updateUserCache(user);
    }

    @Override
    public void handleLogoutResult(LogoutResult ret) {
        // Only a successful logout clears the cached account and closes the screen; a failed or
        // null result changes nothing.
        if (ret != null && ret.isSuccState()) {
            HAccountHelper.getInstance(this).clearUserCache();
            finish();
        }
    }
}
