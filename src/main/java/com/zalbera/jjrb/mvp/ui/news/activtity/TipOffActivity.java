/*
 * Lets the user report a piece of content by picking one of six fixed categories, typing an
 * optional description and attaching photos from a grid that shows an add tile while fewer than
 * three photos are picked. Picking a category turns the confirm button from grey to black, and
 * submission is ignored until one is picked. Submitting shows a loading dialog and, when there are
 * no photos, calls addTip at once; otherwise it hands the photo paths to the upload manager, whose
 * broadcast receiver collects the uploaded object keys into picPaths and then calls addTip. addTip
 * fills AddTipParams and passes them to the presenter, and handleAddSuccess closes the screen.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.TitleBarUtils;
import com.prirovel.push.widget.dialog.LoadingDialog;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.di.component.news.DaggerTipOffComponent;
import com.zalbera.jjrb.di.module.news.TipOffModule;
import com.zalbera.jjrb.mvp.model.entity.tipoff.AddTipParams;
import com.zalbera.jjrb.mvp.model.entity.user.report.upload.SelectedMediaData;
import com.zalbera.jjrb.mvp.presenter.news.TipOffPresenter;
import com.zalbera.jjrb.mvp.ui.news.adapter.TipPhotoAdapter;
import com.zalbera.jjrb.mvp.ui.news.adapter.TipTypeAdapter;
import com.zalbera.jjrb.mvp.ui.user.util.OssObjectKeyCreator;
import com.zalbera.jjrb.mvp.ui.user.util.StsAuthDecoder;
import com.zalbera.jjrb.mvp.ui.user.util.StsAuthRequest;
import com.dravator.luck.picture.lib.PictureExternalPreviewActivity;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.luck.picture.lib.f_2;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.DefaultTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.HToast;

import contract.TipOffContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered under a router path, so other screens can open it by that path string instead of by
 * class.
 */
@Route(path = "/news/TipOffActivity")
public class TipOffActivity extends HBaseTitleActivity<TipOffPresenter> implements TipOffContract.TipOffView {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.photo_num)
    TextView tvPhotoNum;
    private TipTypeAdapter typeAdapter;
    private TipPhotoAdapter photoAdapter;

    /**
     * Identify the reported item and are copied unchanged into AddTipParams; initBundle sets them
     * only when a saved state exists.
     */
    private String sourceId;
    private int sourceType;
    private String sourceTitle;

    /**
     * Both grids use this column count, so the type grid and the photo grid each lay out three per
     * row.
     */
    private final int spanCount = 3;

    private LoadingDialog loadingDialog;

    private int isPaper;//纸质新闻反馈

    /**
     * The order is significant: the type grid is filled from this list, and addTip uses the grid's
     * selected position as an index back into it.
     */
    private final List<String> tipTypes = new ArrayList<>(Arrays.asList("低俗色情", "广告营销", "内容不实", "有害违法", "版权问题", "其他"));

    /**
     * Built once in initData and used by submit to upload the photo files.
     */
    private OssUploadManager ossUploadManager;
    private UploadReceiver uploadReceiver;
    /**
     * Uploaded object keys for the current submission; submit clears it, UploadReceiver fills it,
     * and addTip joins it into the request.
     */
    private final List<String> picPaths = new ArrayList<>();

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // On a fresh start this branch is skipped, so the four fields keep their defaults (null
        // and 0) unless the superclass sets them.
        if (savedInstanceState != null) {
            sourceId = savedInstanceState.getString("sourceId");
            sourceTitle = savedInstanceState.getString("sourceTitle");
            sourceType = savedInstanceState.getInt("sourceType");
            isPaper = savedInstanceState.getInt("isPaper");
        }
        return super.initBundle(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tip_off;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The null check keeps an existing manager instead of building a second one.
        if (ossUploadManager == null) {
            // Every file goes to the bucket from getOssBucketName, keys come from
            // OssObjectKeyCreator using the user's directory, and progress notifications are
            // turned off.
            ossUploadManager = OssUploadManager.newBuilder(this)
                    .ossSTSAccessUrl(UserManager.getInstance(this).getAppDomain() + "upload/stsAuthorize")
                    .ossSTSAuthRequest(new StsAuthRequest(this))
                    .ossSTSAuthDecoder(new StsAuthDecoder(this))
                    .ossEndPoint("http://oss-cn-hangzhou.aliyuncs.com")
                    .ossBucketNameValueCreator(this::getOssBucketName)
                    .ossObjectKeyValueCreator(new OssObjectKeyCreator(UserManager.getInstance(this).getDir(), this))
                    .enableNotification(false)
                    .builder();
        }
        // Registered here and unregistered in onDestroy; it receives the upload results that
        // complete a submission.
        uploadReceiver = new UploadReceiver();
        uploadReceiver.register(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        TitleBarUtils.initTitleBar(mTitleBar, this);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTitleBar.setLeftBtn(0, R.drawable.icon_back_black, this::onBackClick);
        // The confirm button runs submit and starts grey until a category is selected.
        mTitleBar.setRightBtn(R.string.confirm, 0, this::onSubmitClick);
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.color_c0));
        initRecyclerViews();
        initContentWatcher();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.tip_off);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the photo list, TYPE_MEDIA is a picked photo and TYPE_ADD is the "add" tile.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // The returned selection is cast to a LocalMedia list and replaces the whole photo
            // list rather than being appended, so photos left unselected drop out.
            final ArrayList<LocalMedia> selectedMediaList = (ArrayList<LocalMedia>) f_2.k(data);
            List<SelectedMediaData> list = new ArrayList<>();
            for (LocalMedia localMedia : selectedMediaList) {
                list.add(new SelectedMediaData(SelectedMediaData.TYPE_MEDIA, localMedia));
            }
            // The add tile is appended only while there is room: two photos give [photo, photo,
            // add], three give three photos and no tile.
            final int size = list.size();
            if (size < 3) {
                list.add(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));
            }
            photoAdapter.setList(list);
            tvPhotoNum.setText(getString(R.string.tip_off_photo_num, photoAdapter.getPhotoCount()));
        }
    }

    /**
     * Single selection: the new position replaces the old, and the full redraw updates both the
     * old and the new cell.
     */
    private void onTypeItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        typeAdapter.setSelectedPosition(position);
        typeAdapter.notifyDataSetChanged();
        updateRightButtonColor();
    }

    private void updateRightButtonColor() {
        // A negative position means no category is chosen yet, which is also the condition submit
        // rejects.
        if (typeAdapter.getSelectedPosition() < 0) {
            mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.color_c0));
        } else {
            mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    /**
     * A photo tile opens the preview and the add tile opens the picker.
     */
    private void onPhotoItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final SelectedMediaData item = (SelectedMediaData) adapter.getItem(position);
        final int mediaType = item.getMediaType();
        if (mediaType == SelectedMediaData.TYPE_MEDIA) {
            // The adapter position works as the preview index because the add tile is always last,
            // so a photo's position matches its index in getPhotoMedia.
            openPhotoPreview(position);
        } else {
            openPhotoPicker();
        }
    }

    private void onPhotoChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final int viewId = view.getId();
        if (viewId == R.id.iv_del) {
            photoAdapter.removeAt(position);
            // Deleting from a full grid of three photos leaves no add tile, so one is appended:
            // [p, p, p] minus one gives [p, p], then [p, p, add].
            final boolean addEmpty = photoAdapter.hasAddItem();
            if (!addEmpty) {
                photoAdapter.addData(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));
            }
            tvPhotoNum.setText(getString(R.string.tip_off_photo_num, photoAdapter.getPhotoCount()));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void openPhotoPreview(int position) {
        final Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
        final ArrayList<LocalMedia> medias = getPhotoMedia();
        // The preview receives only the real photos, starting at the tapped position.
        intent.putParcelableArrayListExtra("previewSelectList", medias);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    // the picked images come back in onActivityResult with request code 188
    private void openPhotoPicker() {
        f_2.a(this)
                .n(com.dravator.luck.picture.lib.config.c_2.z())
                .F(3)
                .I(1)
                .z(3)
                .U(2)
                .M(true)
                .N(false)
                .t(false)
                .B(true)
                .E(true)
                .k(false)
                .l0(1, 1)
                .c(false)
                .d(true)
                .a0(true)
                .w(160, 160)
                .x(true)
                .C(false)
                .v(true)
                .T(getPhotoMedia())
                .L(true)
                .J(100)
                .P(10)
                .u(188);
    }

    /**
     * Only TYPE_MEDIA items are included, so the add tile is skipped.
     */
    private ArrayList<LocalMedia> getPhotoMedia() {
        final ArrayList<LocalMedia> localMedias = new ArrayList<>();
        final List<SelectedMediaData> data = photoAdapter.getData();
        if (data.isEmpty())
            return localMedias;
        for (SelectedMediaData mediaData : data) {
            if (mediaData.getMediaType() == SelectedMediaData.TYPE_MEDIA) {
                localMedias.add(mediaData.getMediaData());
            }
        }
        return localMedias;
    }

    /**
     * Same filter as getPhotoMedia, but returns local file paths, which submit hands to the
     * uploader.
     */
    private ArrayList<String> getPhotoPaths() {
        final ArrayList<String> paths = new ArrayList<>();
        final List<SelectedMediaData> data = photoAdapter.getData();
        if (data.isEmpty())
            return paths;
        for (SelectedMediaData mediaData : data) {
            if (mediaData.getMediaType() == SelectedMediaData.TYPE_MEDIA) {
                paths.add(mediaData.getPhotoPath());
            }
        }
        return paths;
    }

    private void initRecyclerViews() {
        rvType.setLayoutManager(new GridLayoutManager(this, spanCount));
        typeAdapter = new TipTypeAdapter();
        typeAdapter.setOnItemClickListener(this::onTypeItemClick);
        rvType.setAdapter(typeAdapter);
        typeAdapter.setList(tipTypes);

        rvPhoto.setLayoutManager(new GridLayoutManager(this, spanCount));
        photoAdapter = new TipPhotoAdapter();
        photoAdapter.setOnItemClickListener(this::onPhotoItemClick);
        photoAdapter.setOnItemChildClickListener(this::onPhotoChildClick);
        rvPhoto.setAdapter(photoAdapter);

        // The grid starts with only the add tile, so the first tap opens the picker.
        List<SelectedMediaData> list = new ArrayList<>();
        list.add(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));
        photoAdapter.setList(list);
    }

    private void initContentWatcher() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, including leading and trailing spaces that addTip later
                // trims.
                tvNum.setText(getString(R.string.tip_off_content_num, etContent.getText().toString().length()));
            }
        });
    }

    private void submit() {
        // Cleared before anything else so keys from an earlier attempt are not sent again.
        picPaths.clear();
        // Returns before the dialog is shown, so a tap with no category does nothing visible.
        if (typeAdapter.getSelectedPosition() < 0)
            return;
        showLoading();
        final ArrayList<String> photoPaths = getPhotoPaths();
        // Without photos the tip is sent at once; otherwise addTip runs later from
        // UploadReceiver.onTaskAllSuccess.
        if (photoPaths.isEmpty()) {
            addTip();
        } else {
            ossUploadManager.executeUpload(photoPaths);
        }
    }

    /**
     * The path argument is ignored; every file resolves to the bucket stored in UserManager.
     */
    private String getOssBucketName(String path) {
        final UserManager userManager = UserManager.getInstance(this);
        return userManager.getOssBucket();
    }

    private void addTip() {
        final AddTipParams params = new AddTipParams(this);
        params.setSourceId(sourceId);
        params.setSourceTitle(sourceTitle);
        params.setSourceType(sourceType);
        // submit has already rejected a negative position, so this index is in range for tipTypes.
        params.setType(tipTypes.get(typeAdapter.getSelectedPosition()));
        params.setDescription(etContent.getText().toString().trim());
        params.setIsPaper(isPaper);
        // Keys are joined with commas and the trailing comma is cut: keys a and b give "a,b," and
        // then "a,b". With no photos, picLists is left unset.
        if (!picPaths.isEmpty()) {
            StringBuilder ossPath = new StringBuilder();
            for (String path : picPaths) {
                ossPath.append(path).append(",");
            }
            ossPath = new StringBuilder(ossPath.substring(0, ossPath.length() - 1));
            params.setPicLists(ossPath.toString());
        }
        mPresenter.addTip(params);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerTipOffComponent.builder().appComponent(appComponent).tipOffModule(new TipOffModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(String message) {
        // A null or empty message is replaced by the network error text.
        HToast.show(TextUtils.isEmpty(message) ? getResources().getString(R.string.net_error) : message);
    }

    @Override
    public void showLoading() {
        // Built on first use and reused; the user can cancel it with back but not by touching
        // outside.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .setCancelable(Boolean.TRUE)
                    .setCancelOutside(Boolean.FALSE)
                    .setIconSize(30)
                    .setTextSize(16)
                    .build();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    @Override
    public void handleAddSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        uploadReceiver.unregister(this);
    }

    /**
     * An inner class, so its callbacks write into this activity's picPaths and call its addTip.
     */
    public class UploadReceiver extends DefaultTaskReceiver {

        @Override
        public void onTaskAllSuccess(List<OssResult> ossResultList) {
            super.onTaskAllSuccess(ossResultList);
            // A null or empty result list still reaches addTip, which then sends the tip without
            // pictures.
            if (ossResultList != null && !ossResultList.isEmpty()) {
                for (OssResult ossResult : ossResultList) {
                    picPaths.add(ossResult.getOssObjectKey());
                }
            }
            addTip();
        }

        @Override
        public void onTaskEachError(String error, OssResult ossResult) {
            super.onTaskEachError(error, ossResult);
            HToast.show("上传证明材料失败");
        }
    }
}
