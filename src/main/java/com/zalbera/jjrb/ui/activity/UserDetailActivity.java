/*
 * Shows the stored user's profile and lets each field be changed. refreshUserInfo reads the User
 * from AppSession, fills the views and wires the click handlers. Text fields open an edit or area
 * page whose answer returns through onActivityResult; gender and age are chosen in dialogs and
 * sent straight to the server with ModifyUserReq. A new avatar comes from the album or camera,
 * passes through the system crop activity, is saved to a file and is uploaded by UploadIconTask.
 * Accepted changes are written back with AppSession.saveUser, and the activity is a SessionManager
 * listener from onCreate until onDestroy.
 */
package com.zalbera.jjrb.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.manager.ActivityStack;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.user.ModifyUserReq;
import com.zalbera.jjrb.helper.PostHealper;
import com.zalbera.jjrb.helper.SessionManager;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.utils.AppConstants;
import com.zalbera.jjrb.utils.FileUtils;
import com.zalbera.jjrb.utils.Logger;

import java.io.File;
import java.util.HashMap;

/**
 * 查看用户详细信息并修改
 */
public class UserDetailActivity extends BaseActivity implements SessionManager.UserListener {
    private static final String TAG = UserDetailActivity.class.getSimpleName();
    ImageButton menuButton;
    TextView titleView;
    /**
     * Profile being edited. refreshUserInfo reloads it from AppSession, and each change path sets
     * a field on it in place before it is saved.
     */
    User user;
    int userHash;
    AQuery finder;
    View loadingView;
    /**
     * File shared by the avatar steps: first the camera output path set by takePhoto, then the PNG
     * saved after cropping, which UploadIconTask uploads and deletes on success.
     */
    File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Registered here and removed in onDestroy, so SessionManager holds this activity only
        // while it lives.
        SessionManager.getInstance().addListener((SessionManager.UserListener) this);
        // 初始化标题栏
        initToolbar();
        // 初始化页面元素
        finder = new AQuery(this);
        // Must run after finder is created, since every view lookup in refreshUserInfo goes
        // through it.
        refreshUserInfo();
    }

    /**
     * 刷新详细信息
     */
    void refreshUserInfo() {
        // The stored copy is read on every call, so after saveUser the views show what was
        // persisted. With no stored user, no view is filled and no click handler is set.
        user = AppSession.getUser(this);
        if (user == null) {
            return;
        }
        userHash = user.hashCode();
        // 用户头像
        ((AQuery) finder.a(R.id.btn_user_icon)).a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIconPicker();
            }
        });
        ((AQuery) finder.a(R.id.tv_userdetail_username)).a((CharSequence) user.getUsername());
        if (!TextUtils.isEmpty(user.getUserIcon())) {
            ((AQuery) finder.a(R.id.image_userdetail_icon)).a(user.getUserIcon());
        }
        // 昵称
        ((AQuery) finder.a(R.id.tv_userdetail_nickname)).a((CharSequence) user.getNickname());
        ((AQuery) finder.a(R.id.btn_user_nickname)).a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "nickName" key is the one onActivityResult matches, along with the other
                // keys passed to startEditActivity below.
                ToastUtils.startEditActivity(UserDetailActivity.this, "nickName", user.getNickname());
            }
        });
        // 介绍
        ((AQuery) finder.a(R.id.btn_user_introduction)).a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.startEditActivity(UserDetailActivity.this, "introduction", user.getIntroduction());
            }
        });
        ((AQuery) finder.a(R.id.tv_userdetail_introduction)).a((CharSequence) user.getIntroduction());
        // 电话
        user.getLoginType();
        ((AQuery) finder.a(R.id.layout_user_phone)).d();
        ((AQuery) finder.a(R.id.layout_user_email)).d();

        ((AQuery) finder.a(R.id.btn_user_phone)).a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.startEditActivity(UserDetailActivity.this, "phone", user.getPhone());
            }
        });
        ((AQuery) finder.a(R.id.tv_userdetail_phone)).a((CharSequence) user.getPhone());
        // 邮箱
        ((AQuery) finder.a(R.id.btn_user_email)).a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.startEditActivity(UserDetailActivity.this, "mail", user.getEmail());
            }
        });
        ((AQuery) finder.a(R.id.tv_userdetail_email)).a((CharSequence) user.getEmail());
        // 性别
        ((AQuery) finder.a(R.id.btn_user_gender)).a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog();
            }
        });
        // Gender may be stored as a code or as the localized label. A label is kept as is, "1" or
        // "m" becomes the male label, and any other value becomes the female label: "0" or "f"
        // both give female. A null gender stays null.
        String gender = user.getGender();
        if (gender != null
                && (!gender.equals(getString(R.string.male)) && !gender.equals(getString(R.string.female)))) {
            if (gender.equals("1") || gender.equals("m")) {
                gender = getString(R.string.male);
            } else {
                gender = getString(R.string.female);
            }
        }
        ((AQuery) finder.a(R.id.tv_userdetail_gender)).a((CharSequence) gender);
        // 区域
        ((AQuery) finder.a(R.id.btn_user_area).a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开页面选择区域
                Intent intent = new Intent(UserDetailActivity.this, ChangeAreaActivity.class);
                // The area page is expected to send back "key" and "content" extras. Request 8016
                // with key "area" stores content as the area.
                intent.putExtra("key", "area");
                startActivityForResult(intent, 8016);
            }
        }).a(R.id.tv_userdetail_area)).a(TextUtils.isEmpty(user.getArea()) ? "" : (CharSequence) user.getArea());
        // 地址
        ((AQuery) finder.a(R.id.btn_user_address)).a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.startEditActivity(UserDetailActivity.this, "address", user.getAddress());
            }
        });
        ((AQuery) finder.a(R.id.tv_userdetail_address)).a((CharSequence) user.getAddress());
        // 年龄
        ((AQuery) finder.a(R.id.btn_user_age)).a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgeDialog();
            }
        });
        ((AQuery) finder.a(R.id.tv_userdetail_age)).a((CharSequence) user.getAge());
        // 登出
        ((AQuery) finder.a(R.id.btn_userdetail_logout)).a(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the SessionManager call is made here; this page closes through onExit.
                SessionManager.getInstance().logout(UserDetailActivity.this);
            }
        });
    }

    /**
     * 显示用户头像选择方式
     */
    protected void showIconPicker() {
        // Index 0 is the album and index 1 the camera, and handleIconChoice depends on this order.
        String[] iconProvider = {getString(R.string.pick_img_from_album), getString(R.string.take_photo)};
        new AlertDialog.Builder(this).setTitle(R.string.title_choose_pic)
                .setSingleChoiceItems(iconProvider, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice dialog closes before another activity is launched on top of
                        // it.
                        dialog.dismiss();
                        handleIconChoice(which);
                    }
                }).create().show();
    }

    /**
     * 处理头像选择结果
     */
    protected void handleIconChoice(int which) {
        // Any index other than 0 takes a photo.
        if (which == 0) {
            pickImageFromAlbum();
        } else {
            takePhoto();
        }
    }

    /**
     * 访问相册
     */
    private void pickImageFromAlbum() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        // Request 8017 sends the picked image URI to cropImage in onActivityResult.
        startActivityForResult(pickIntent, 8017);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is given a fixed file, temp.jpg in the image directory, so onActivityResult
        // for 8014 can find the photo without any returned data. Without a storage card only a
        // toast is shown and no camera is started.
        if (AppSession.isSdCardAvailable()) {
            tempFile = new File(AppSession.getDirectory(AppConstants.IMAGE_DIR), "temp.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            startActivityForResult(intent, 8014);
        } else {
            ToastUtils.show(getApplicationContext(), R.string.tip_sdcard_error);
        }
    }

    protected void showGenderDialog() {
        // Uses the same normalization as refreshUserInfo, so the dialog preselects the label that
        // is being shown.
        String gender = user.getGender();
        if (gender != null
                && (!gender.equals(getString(R.string.male)) && !gender.equals(getString(R.string.female)))) {
            if (gender.equals("1") || gender.equals("m")) {
                gender = getString(R.string.male);
            } else {
                gender = getString(R.string.female);
            }
        }
        final String[] sex = {getString(R.string.male), getString(R.string.female)};
        int current = 0;
        if (gender != null) {
            // Only the female label selects index 1; a male label or a null gender keeps index 0.
            current = gender.equals(getString(R.string.female)) ? 1 : 0;
        }
        new AlertDialog.Builder(this).setTitle(R.string.user_gender)
                .setSingleChoiceItems(sex, current, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The localized label itself is sent to the server, not a "1"/"m" style
                        // code.
                        updateGender(sex[which]);
                    }
                }).create().show();
    }

    private void updateGender(final String gender) {
        // The user object takes the new value first, so both the request params and a later
        // saveUser read it.
        user.setGender(gender);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gender", user.getGender());
        ModifyUserReq request = new ModifyUserReq(this, params);
        request.execute(new Request.Callback() {
            @Override
            public void onCompleted(Object result) {
                // The request reports success as a Boolean, and handleResult unboxes it.
                handleResult((Boolean) result);
            }

            @Override
            public void progress() {
                progressDialog.setMessage(getString(R.string.tip_loading));
                progressDialog.show();
            }

            @Override
            public void onError(int statusCode, String failMsg) {
                progressDialog.dismiss();
                new AlertDialog.Builder(UserDetailActivity.this)
                        .setTitle(R.string.title_dialog_upload_failed)
                        .setMessage(getString(R.string.msg_dialog_upload_failed))
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Retrying sends the same gender again through a new
                                // ModifyUserReq.
                                updateGender(gender);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                    }
                }).create().show();
            }

            public void handleResult(Boolean result) {
                progressDialog.dismiss();
                // The value is persisted and the label updated only when the server returns true.
                if (result) {
                    AppSession.saveUser(getApplicationContext(), user);//保存到本地
                    ((AQuery) finder.a(R.id.tv_userdetail_gender)).a((CharSequence) user.getGender());//刷新页面
                }
            }
        });
    }

    protected void showAgeDialog() {
        final String p00 = getString(R.string.age_00);
        final String p90 = getString(R.string.age_90);
        final String p80 = getString(R.string.age_80);
        final String p70 = getString(R.string.age_70);
        final String p60 = getString(R.string.age_60);
        final String p50 = getString(R.string.age_50);
        final String other = getString(R.string.age_unknown);
        // The unknown label sits at index 0, so it is the default when nothing matches.
        final String[] ages = {other, p00, p90, p80, p70, p60, p50};
        // The option whose label equals the value gathered for the age view is preselected. With
        // no match, current stays 0.
        String age = finder.a(R.id.tv_userdetail_age).k().toString();
        int current = 0;
        for (int i = 0; i < ages.length; i++) {
            if (ages[i].equals(age)) {
                current = i;
                break;
            }
        }
        new AlertDialog.Builder(this).setTitle(R.string.user_age)
                .setSingleChoiceItems(ages, current, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        updateAge(ages[which]);
                    }
                }).create().show();
    }

    protected void updateAge(final String age) {
        // Same flow as updateGender: the user object changes first, then the request, the retry
        // dialog and the save on a true result.
        user.setAge(age);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("age", user.getAge());
        ModifyUserReq request = new ModifyUserReq(this, params);
        request.execute(new Request.Callback() {

            @Override
            public void progress() {
                progressDialog.setMessage(getString(R.string.tip_loading));
                progressDialog.show();
            }

            @Override
            public void onCompleted(Object result) {
                handleResult((Boolean) result);
            }

            @Override
            public void onError(int statusCode, String failMsg) {
                progressDialog.dismiss();
                new AlertDialog.Builder(UserDetailActivity.this)
                        .setTitle(R.string.title_dialog_upload_failed)
                        .setMessage(getString(R.string.msg_dialog_upload_failed))
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Retrying sends the same age label again through a new request.
                                updateAge(age);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                    }
                }).create().show();
            }

            public void handleResult(Boolean result) {
                progressDialog.dismiss();
                if (result) {
                    AppSession.saveUser(getApplicationContext(), user);
                    ((AQuery) finder.a(R.id.tv_userdetail_age)).a((CharSequence) user.getAge());
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        SessionManager.getInstance().removeListener((SessionManager.UserListener) this);
        ActivityStack.getInstance().release();
        super.onDestroy();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        menuButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
        titleView = (TextView) toolbar.findViewById(R.id.tv_actionbar_title);
        titleView.setText(getString(R.string.user_detail_settings));
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar menu button acts as a back button and closes the page.
                finish();
            }
        });
        setupToolbar(toolbar);
        loadingView = findViewById(R.id.layout_loading);//用于显示加载界面
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the edit and area pages carry a "key" naming the field and its new
        // "content". The data must be non-null, because both extras are read from it.
        if (requestCode == 8016 && resultCode == Activity.RESULT_OK && data != null) {
            String key = data.getStringExtra("key");
            String content = data.getStringExtra("content");
            Logger.d(TAG, "key:" + key + ",content:" + content);
            if (key.equals("userIcon")) {
                user.setUserIcon(content);
            } else if (key.equals("nickName")) {
                user.setNickname(content);
                // A nickname change also asks SessionManager to refresh the user, through a
                // Runnable handed to AQUtility with 1500L.
                com.androidquery.util.AQUtility.a(new Runnable() {
                    @Override
                    public void run() {
                        SessionManager.getInstance().refreshUser();
                    }
                }, 1500L);
            } else if (key.equals("introduction")) {
                user.setIntroduction(content);
            } else if (key.equals("phone")) {
                user.setPhone(content);
            } else if (key.equals("mail")) {
                user.setEmail(content);
            } else if (key.equals("area")) {
                user.setArea(content);
            } else if (key.equals("address")) {
                user.setAddress(content);
            }
            // The user is saved and the views rebuilt after every key, including keys that match
            // none of the branches.
            AppSession.saveUser(this, user);
            refreshUserInfo();
        } else if (requestCode == 8017) {
            // resultCode is not checked for the album pick; only a non-null data intent goes on to
            // cropping.
            if (data != null) {
                Uri uri = data.getData();
                cropImage(uri);
            }
        } else if (requestCode == 8014 && resultCode == Activity.RESULT_OK) {
            if (AppSession.isSdCardAvailable()) {
                // The field is null if takePhoto did not set it on this instance. The same
                // temp.jpg path is then rebuilt, so the camera output can still be cropped.
                if (tempFile == null) {
                    tempFile = new File(AppSession.getDirectory(AppConstants.IMAGE_DIR), "temp.jpg");
                }
                final Uri uri = Uri.fromFile(tempFile);
                cropImage(uri);
            } else {
                ToastUtils.show(getApplicationContext(), R.string.tip_sdcard_error);
            }
        } else if (requestCode == 8018) {
            if (data != null) {
                // The cropped image comes back as a Bitmap in the "data" extra, because cropImage
                // asks for return-data.
                Bitmap photo = (Bitmap) data.getParcelableExtra("data");
                ((AQuery) finder.a(R.id.image_userdetail_icon)).a(photo);
                // The bitmap is written as temp.png. The callback points tempFile at that file
                // before starting the upload, which is why UploadIconTask reads the field.
                FileUtils.saveBitmap(photo, AppSession.getDirectory(AppConstants.IMAGE_DIR), "temp.png",
                        new FileUtils.SaveCallback() {
                    @Override
                    public void onSaved(File file) {
                        UserDetailActivity.this.tempFile = file;
                        // upload
                        new UploadIconTask().execute();
                    }
                });
            }
        }
    }

    /**
     * 向系统请求裁剪图片
     */
    private void cropImage(Uri uri) {
        // Asks the system crop activity for a square (1:1) crop scaled to 144 by 144 and returned
        // inline as JPEG data. The result arrives under request 8018.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 144);
        intent.putExtra("outputY", 144);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); //Face Detection
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 8018);
    }

    @Override
    public void onNetworkDisconnect() {
    }

    @Override
    public void onNetworkConnected(int type) {
    }

    @Override
    public void onExit() {
        // Closes this page when the session manager signals an exit.
        finish();
    }

    @Override
    public void onUserSaved() {
    }

    @Override
    public void onUserLoaded(User user) {

    }

    @Override
    public void onUserChanged(User user) {

    }

    /**
     * Uploads the file in tempFile on a background thread while a progress dialog is shown. On
     * failure it offers a retry that starts a fresh task.
     */
    class UploadIconTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((AQuery) finder.a(R.id.progress_user_icon)).f();
            progressDialog.setMessage(getString(R.string.tip_uploading_user_icon));
            progressDialog.show();
        }

        protected Boolean doInBackground(Void... aVoid) {
            // With no file, or a file that is gone, the task reports failure without any network
            // call.
            if (tempFile != null && tempFile.exists()) {
                return PostHealper.uploadUserIcon(UserDetailActivity.this, tempFile);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            ((AQuery) finder.a(R.id.progress_user_icon)).d();
            if (result) {
                // The temp file is removed only after a successful upload, so a retry can reuse
                // it.
                FileUtils.deleteFile(tempFile);
                SessionManager.getInstance().refreshUser();
                // After the refresh request, the icon URL is copied from the stored user into this
                // activity's user when a stored user is present.
                User user1 = AppSession.getUser(getApplicationContext());
                if (user1 != null) {
                    user.setUserIcon(user1.getUserIcon());
                }
            } else {
                // 上传图片文件失败，提示用户是否重试，或者放弃上传
                if (isActivityDestroyed()) {
                    // Stops the failure dialog from being attached to a destroyed activity's
                    // window.
                    return;
                }
                new AlertDialog.Builder(UserDetailActivity.this)
                        .setTitle(R.string.title_dialog_upload_failed)
                        .setMessage(R.string.msg_dialog_upload_failed)
                        .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 重新上传
                        new UploadIconTask().execute();
                    }
                }).create().show();
            }
        }
    }
}
