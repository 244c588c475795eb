/*
 * Collects a report on a piece of content: one of six type labels, a free-text description with a
 * live character count, and up to three pictures. Pictures come from a gallery picker whose result
 * replaces the photo grid, and the grid's media entries feed both the preview and the upload.
 * Submitting needs a chosen type. It uploads any pictures first, gathers their object keys in
 * uploadedKeys, then builds AddTipParams and hands them to the injected presenter. The presenter
 * answers through handleAddSuccess, which closes the screen, or through showMessage.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.prirovel.push.widget.dialog.LoadingDialog;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.oss.AliYunOssManager;
import com.zalbera.jjrb.app.util.oss.UploadListener;
import com.zalbera.jjrb.di.component.news.TipOffComponentImpl;
import com.zalbera.jjrb.di.module.news.NewsDetailModule;
import com.zalbera.jjrb.mvp.model.entity.tipoff.AddTipParams;
import com.zalbera.jjrb.mvp.model.entity.user.report.upload.SelectedMediaData;
import com.zalbera.jjrb.mvp.presenter.news.TipOffPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.adapter.TipOffPhotoAdapter;
import com.zalbera.jjrb.mvp.ui.news.adapter.TipOffTypeAdapter;
import com.dravator.luck.picture.lib.PictureExternalPreviewActivity;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.ossUpload.broadcast.DefaultTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.contract2.TipOffContract;

/**
 * 爆料页面
 */
@Route(path = "/news/TipOffActivity")
public class TipOffActivity extends JBaseTitleActivity<TipOffPresenter> implements TipOffContract.TipOffView {

    private RecyclerView typeRecycler;
    private EditText contentEdit;
    private TextView numText;
    private RecyclerView photoRecycler;
    private TextView photoNumText;  // 图片数量显示

    private LoadingDialog loadingDialog;
    private TipOffTypeAdapter typeAdapter;
    private TipOffPhotoAdapter photoAdapter;

    private String sourceId;
    private String sourceTitle;
    private int sourceType;
    private int isPaper;

    /**
     * The type grid is filled from this list, so an adapter position is also an index here, and
     * postTip sends the label at the selected index as the type.
     */
    private final List<String> typeNames = new ArrayList<>(Arrays.asList("低俗色情", "广告营销", "内容不实", "有害违法", "版权问题", "其他"));
    private final int maxPhotoCount = 3;  // 最大允许3张图片

    /**
     * Holds the object keys returned by the upload. It is filled between the upload callback and
     * postTip, which joins the keys into one string.
     */
    private final List<String> uploadedKeys = new ArrayList<>();

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // The fields are read only when a bundle is present; otherwise they stay null or 0 and are
        // sent that way. The parent is called in both cases.
        if (savedInstanceState != null) {
            sourceId = savedInstanceState.getString("sourceId");
            sourceTitle = savedInstanceState.getString("sourceTitle");
            sourceType = savedInstanceState.getInt("sourceType");
            isPaper = savedInstanceState.getInt("isPaper");
        }
        return super.initBundle(savedInstanceState);
    }

    @Override
    protected void onPostInit() {
        typeRecycler = findViewById(R.id.rv_type);
        contentEdit = findViewById(R.id.et_content);
        numText = findViewById(R.id.tv_num);
        photoRecycler = findViewById(R.id.rv_photo);
        photoNumText = findViewById(R.id.photo_num);  // 初始化图片数量的TextView
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTitleBar(mTitleBar, this);
        StatusBarUtils.setStatusBar(this);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTitleBar.setLeftBtn(0, R.drawable.icon_back_black, this::onBackClick);
        mTitleBar.setRightBtn(R.string.confirm, 0, this::onSubmitClick);
        // The confirm button starts grey and turns black once a type is picked (see
        // updateRightButtonColor).
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.color_c0));

        initLists();
        bindContentCounter();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.tip_off);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tip_off;
    }

    /**
     * Builds the injection graph and injects this activity, which supplies the mPresenter that
     * postTip calls.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        TipOffComponentImpl.builder()
                .appComponent(appComponent)
                .newsDetailModule(new NewsDetailModule(this))
                .build()
                .injectTipOff(this);
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setCornerRadius(30)
                    .setTextSize(16)
                    .build();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The dialog is dismissed only if it exists and is showing, so calling this before
        // showLoading does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void handleAddSuccess() {
        // Closes the form without setting a result for the caller.
        finish();
    }

    @Override
    public void showMessage(String message) {
        // TextUtils.isEmpty covers both null and "", so either one falls back to the network-error
        // text.
        HToast.show(TextUtils.isEmpty(message) ? getResources().getString(R.string.net_error) : message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the grid as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // PictureConfig.CHOOSE_REQUEST is the request code passed at the end of openPictureSelector.
                // The picker result replaces the whole list, so deselected pictures disappear too.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = com.dravator.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    List<SelectedMediaData> mediaDataList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        mediaDataList.add(new SelectedMediaData(SelectedMediaData.TYPE_MEDIA, media));
                    }
                    // The add cell (TYPE_ADD) is kept only while there is room. For example, 2
                    // pictures give 3 cells, but 3 pictures leave no add cell.
                    if (mediaDataList.size() < 3) {
                        mediaDataList.add(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));
                    }
                    photoAdapter.setList(mediaDataList);
                    // The counter is read back from the adapter after setList, so it matches what
                    // the grid now shows.
                    photoNumText.setText(getString(R.string.tip_off_photo_num, photoAdapter.getPhotoCount()));
                    break;
            }
        }
    }

    // ===== Helpers =====
    private void initLists() {
        // Type
        typeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new TipOffTypeAdapter();
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A full refresh redraws every cell, so the previously highlighted type is cleared as
            // well.
            typeAdapter.setSelectedIndex(position);
            typeAdapter.notifyDataSetChanged();
            updateRightButtonColor();
        });
        typeRecycler.setAdapter(typeAdapter);
        // Positions 0 to 5 map onto typeNames in order.
        typeAdapter.setList(typeNames);

        // Photo
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new TipOffPhotoAdapter();
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // TYPE_MEDIA is a chosen picture and anything else is the add cell. The add cell is always
            // last, so a picture's adapter position equals its index in the preview list.
            SelectedMediaData data = (SelectedMediaData) adapter.getItem(position);
            if (data.getMediaType() == SelectedMediaData.TYPE_MEDIA) {
                openPreview(position);  // 预览已选图片
            } else {
                openPictureSelector();  // 点击添加按钮，打开选择器
            }
        });
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_del) {
                // If the grid was full, for example 3 pictures and no add cell, it now has 2
                // pictures, and the add cell is appended again at the end.
                photoAdapter.removeAt(position);
                if (!photoAdapter.hasAddButton()) {
                    photoAdapter.addData(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));  // 添加按钮位置
                }
                photoNumText.setText(getString(R.string.tip_off_photo_num, photoAdapter.getPhotoCount()));
            }
        });
        photoRecycler.setAdapter(photoAdapter);
        List<SelectedMediaData> initialData = new ArrayList<>();
        // An empty form shows only the add cell, and the photo count stays at 0.
        initialData.add(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));  // 第一张为添加按钮
        photoAdapter.setList(initialData);
    }


    private void updateRightButtonColor() {
        // A negative index means no type has been chosen; submit uses the same test to refuse
        // sending.
        if (typeAdapter.getSelectedIndex() < 0) {
            mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.color_c0));
        } else {
            mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    private void bindContentCounter() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the raw text length, spaces included, while postTip sends the
                // trimmed text. For example, "  ab " shows 5 but sends "ab".
                numText.setText(getString(R.string.tip_off_content_num, contentEdit.getText().toString().length()));
            }
        });
    }

    private void openPreview(int position) {
        // 打开预览页面
        Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
        // Only media entries are passed, in grid order, so the clicked position points at the same
        // picture in this list.
        intent.putParcelableArrayListExtra("previewSelectList", getLocalMediaList());
        intent.putExtra("position", position);  // 传递当前点击图片的位置
        startActivity(intent);
    }

    private void openPictureSelector() {
        // Passing the current pictures makes the picker preselect them, and its result then
        // replaces the grid as a whole.
        List<LocalMedia> selectedMedias = getLocalMediaList();
        // The result comes back through onActivityResult with request code PictureConfig.CHOOSE_REQUEST.
        com.dravator.luck.picture.lib.PictureSelector.create(this)
                .openGallery(com.dravator.luck.picture.lib.config.PictureMimeType.ofImage())
                .maxSelectNum(3)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .withAspectRatio(1.0F, 1.0F)
                .circleDimmedLayer(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(true)
                .isGif(false)
                .openClickSound(true)
                .selectionMedia(selectedMedias)  // 选择当前已选图片
                .previewEggs(true)
                .minimumCompressSize(100)
                .recordVideoSecond(10)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void submit() {
        // Keys from an earlier attempt are dropped first, so a new submit never sends stale
        // picture keys.
        uploadedKeys.clear();
        // 校验类型
        if (typeAdapter.getSelectedIndex() < 0) {
            // With no type chosen, submit returns without a message and without showing the
            // loading dialog.
            return;
        }
        showLoading();
        // 上传图片（如有）
        ArrayList<String> paths = getPhotoPaths();
        // Without pictures the report is posted at once, and picLists stays unset.
        if (paths.isEmpty()) {
            postTip();
            return;
        }

        AliYunOssManager.getInstance().uploadFileList(paths, "report",new UploadListener(){
            @Override
            public void onAllSuccess(List<OssResult> list) {
                // Keys are appended in the order the upload reports them. A null or empty result
                // still posts the report, but without pictures.
                if (list != null && !list.isEmpty()){
                    for (OssResult ossResult : list) {
                        uploadedKeys.add(ossResult.getOssObjectKey());
                    }
                }
                postTip();
            }

            @Override
            public void onError(Throwable e) {
                // On upload failure only a toast is shown; postTip is not called, so nothing is
                // sent.
                HToast.show("上传证明材料失败");
            }
        });

    }

    private void postTip() {
        AddTipParams params = new AddTipParams(this);
        params.setSourceId(sourceId);
        params.setSourceTitle(sourceTitle);
        params.setSourceType(sourceType);
        // Reached from submit only after the type check, so the index is 0 or more here.
        params.setType(typeNames.get(typeAdapter.getSelectedIndex()));
        params.setDescription(contentEdit.getText().toString().trim());
        params.setIsPaper(isPaper);

        if (!uploadedKeys.isEmpty()) {
            // Each key gets a trailing comma, and the last one is cut off. For example, keys a and
            // b build "a,b," and send "a,b". The list is known to be non-empty, so the cut never
            // starts below 0.
            StringBuilder keysBuilder = new StringBuilder();
            for (String key : uploadedKeys) {
                keysBuilder.append(key).append(",");
            }
            params.setPicLists(keysBuilder.substring(0, keysBuilder.length() - 1));  // 移除末尾的逗号
        }

        // The request and its outcome are handled by the presenter, which reports back through the
        // view methods above.
        mPresenter.addTip(params);
    }


    private ArrayList<String> getPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // The add cell is skipped, so a grid holding only the add cell yields an empty list, and
        // submit posts without uploading.
        List<SelectedMediaData> data = photoAdapter.getData();
        if (data.isEmpty()) {
            return paths;
        }
        for (SelectedMediaData selectedMediaData : data) {
            if (selectedMediaData.getMediaType() == SelectedMediaData.TYPE_MEDIA) {
                paths.add(selectedMediaData.getPhotoPath());
            }
        }
        return paths;
    }

    private ArrayList<LocalMedia> getLocalMediaList() {
        ArrayList<LocalMedia> paths = new ArrayList<>();
        // Same walk as getPhotoPaths, but it collects the picker's LocalMedia objects for the
        // preview and for preselection.
        List<SelectedMediaData> data = photoAdapter.getData();
        if (data.isEmpty()) {
            return paths;
        }
        for (SelectedMediaData selectedMediaData : data) {
            if (selectedMediaData.getMediaType() == SelectedMediaData.TYPE_MEDIA) {
                paths.add(selectedMediaData.getMediaData());
            }
        }
        return paths;
    }


    @QtDataInstrumented
    private void onBackClick(View view) {
        // The screen is finished before the click is recorded.
        finish();
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onSubmitClick(View view) {
        // The click is recorded after submit returns. Submit may only have started the upload by
        // then, but a missing type means nothing was sent.
        submit();
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * As an inner class it adds to this activity's uploadedKeys and calls postTip, the same steps
     * as the UploadListener in submit. A per-item error shows the failure toast and does not post.
     */
    public class UploadReceiver extends DefaultTaskReceiver {

        @Override
        public void onTaskAllSuccess(List<OssResult> taskResults) {
            super.onTaskAllSuccess(taskResults);
            if (taskResults != null && !taskResults.isEmpty()) {
                for (OssResult ossResult : taskResults) {
                    uploadedKeys.add(ossResult.getOssObjectKey());
                }
            }
            postTip();
        }

        @Override
        public void onTaskEachError(String msg, OssResult eachResult) {
            super.onTaskEachError(msg, eachResult);
            HToast.show("上传证明材料失败");

        }
    }

}
