/*
 * Screen for writing a live report: the report type, live id and reporter id decide which picture
 * or video lists appear, and each pick from the gallery is placed into those lists until submit
 * sends everything to the presenter. initData builds the CreateReportParam and lays out the screen
 * for the type. Gallery results arrive in onActivityResult and are put at the front of the
 * matching list. A trailing "add" entry stays in each list until the limit in maxMediaCount is
 * reached. submit checks the text and the exact media counts, then either creates a text report
 * directly or asks the presenter to upload the media first.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.StatusBarUtils;
import com.prirovel.push.widget.dialog.LoadingDialog;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.user.CreateReportComponent2;
import com.zalbera.jjrb.di.module.user.ThirdUserModule;
import com.zalbera.jjrb.mvp.model.entity.user.param.CreateReportParam;
import com.zalbera.jjrb.mvp.model.entity.user.report.ReportType;
import com.zalbera.jjrb.mvp.model.entity.user.report.upload.SelectedMediaData;
import com.zalbera.jjrb.mvp.presenter.user.CreateReportPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.noah.widget.GridDividerDecoration;
import com.zalbera.jjrb.mvp.ui.user.adapter.ReportPictureAdapter;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import app.contract.CreateReportContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the listener for the picture-count radio group, so the choice of two or
 * four pictures arrives in onCheckedChanged.
 */
@Route(path = "/live/CreateReportActivity")
public class CreateReportActivity extends JBaseTitleActivity<CreateReportPresenter>
        implements CreateReportContract.CreateReportView, RadioGroup.OnCheckedChangeListener {

    //报道类型
    private int reportType;
    //关联直播id
    private String liveId;
    //记者id
    private String reporterId;

    //报道文本输入框
    private EditText contentEdt;
    //报道文本输入内容统计
    private TextView inputNumTv;

    //最多可选媒体个数
    private int maxMediaCount;

    //图片报道布局
    private View imageLayout;
    private RecyclerView imageRecycler;
    /**
     * Points at whichever list setupImageList built last: the report pictures in the image modes,
     * or the video cover pictures in the two video modes, because setupImageList is given
     * coverRecycler there.
     */
    private ReportPictureAdapter imageAdapter;
    //图片报道图片数量 选择布局
    private View imageTypeLayout;
    //2张图片
    private RadioButton twoImageRb;
    //4张图片
    private RadioButton fourImageRb;

    //视频报道布局
    private View videoLayout;
    private RecyclerView videoRecycler;
    /**
     * Set only in the video modes; in the other modes it stays null.
     */
    private ReportPictureAdapter videoAdapter;
    private RecyclerView coverRecycler;

    /**
     * Built in initData and filled step by step: type and reporter at start, image type in
     * updateLayoutForReportType and onCheckedChanged, and content and live id in submit.
     */
    private CreateReportParam reportParam;

    /**
     * Created on the first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog;

    //比例宽（x比y）
    private int aspectX = 1;
    //比例高（x比y）
    private int aspectY = 1;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection through ThirdUserModule, built with this view, is what supplies mPresenter, so
        // it must run before any presenter call.
        CreateReportComponent2
                .builder()
                .configure(appComponent)
                .thirdUserModule(new ThirdUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // The three fields are assigned here only when the activity is being restored from saved
        // state.
        if (savedInstanceState != null) {
            reportType = savedInstanceState.getInt("reportType");
            liveId = savedInstanceState.getString("liveId");
            reporterId = savedInstanceState.getString("reporterId");
        }
        return super.initBundle(savedInstanceState);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.create_report);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_report;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        mTitleBar.setRightBtnOnlyText(R.string.submit);
        mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_color));
        // The right title-bar button is the only entry to submit, by way of onSubmitClick.
        mTitleBar.setRightBtnOnClickListen(v -> onSubmitClick(v));

        //报道文字编辑
        contentEdt = (EditText) findViewById(R.id.contentEdt);
        inputNumTv = (TextView) findViewById(R.id.inputNumTv);

        //图片报道布局
        imageLayout = findViewById(R.id.reportImageLayout);
        imageRecycler = (RecyclerView) findViewById(R.id.pictureRecyclerView);
        //图片报道图片选择布局
        imageTypeLayout = findViewById(R.id.pictureReportTypeLayout);
        RadioGroup pictureRG = (RadioGroup) findViewById(R.id.pictureReportTypeRg);
        twoImageRb = (RadioButton) findViewById(R.id.twoPictureRb);
        fourImageRb = (RadioButton) findViewById(R.id.fourPictureRb);
        // The activity itself handles changes between the two-picture and four-picture options.
        pictureRG.setOnCheckedChangeListener(this);


        //视频报道布局
        videoLayout = findViewById(R.id.reportVideoLayout);
        videoRecycler = (RecyclerView) findViewById(R.id.videoRecyclerView);
        //视频报道视频封面布局
        coverRecycler = (RecyclerView) findViewById(R.id.coverRecyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The parameter object has to exist before updateLayoutForReportType, which writes the
        // image type into it.
        reportParam = new CreateReportParam();
        reportParam.setReportType(reportType);
        reportParam.setLiveReporterId(reporterId);
        updateLayoutForReportType();
    }

    @OnTextChanged(value = R.id.contentEdt, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void inputTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against 2000; a 15-character text reads "15/2000".
        inputNumTv.setText(String.format("%s/2000", s.length()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // PictureConfig.CHOOSE_REQUEST is the value passed last in openMediaPicker's chain.
            // PictureConfig.REQUEST_CAMERA is handled the same way.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                // 图片、视频选择结果回调
                List<LocalMedia> selectList = com.dravator.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                // The picker is opened with single selection, so this loop normally runs once per
                // returned result.
                for (LocalMedia localMedia : selectList) {
                    SelectedMediaData selectedMediaData = new SelectedMediaData(SelectedMediaData.TYPE_MEDIA, localMedia);
                    // Routed by MIME type: image results go to imageAdapter, which in the video
                    // modes is the cover list, and video results go to videoAdapter.
                    if (localMedia.getMimeType() == com.dravator.luck.picture.lib.config.PictureMimeType.ofImage()) {
                        //插入图片
                        List<SelectedMediaData> imageData = imageAdapter.getData();
                        // New items go in front, so the "add" entry stays last until the limit is
                        // reached. With maxMediaCount 2: [add], then [A, add], then [B, A, add];
                        // that list has size 3, so index 2, the "add" entry, is dropped, leaving
                        // [B, A].
                        imageData.add(0, selectedMediaData);
                        if (imageData.size() == maxMediaCount + 1) {
                            imageData.remove(maxMediaCount);
                        }
                    } else if (localMedia.getMimeType() == com.dravator.luck.picture.lib.config.PictureMimeType.ofVideo()) {
                        //插入视频
                        List<SelectedMediaData> videoData = videoAdapter.getData();
                        // Same rule as for images; with maxMediaCount 1, [add] becomes [V, add],
                        // which has size 2, so "add" is dropped, leaving [V].
                        videoData.add(0, selectedMediaData);
                        if (videoData.size() == maxMediaCount + 1) {
                            videoData.remove(maxMediaCount);
                        }
                    }
                }

                // An adapter stays null when the current type built no list of that kind, so each
                // refresh is guarded.
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                }
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 根据报道类型更新不同的布局UI
     */
    private void updateLayoutForReportType() {
        // Any value that match does not recognise gives null, and then no media layout is shown.
        ReportType cur = ReportType.match(reportType);
        if (cur != null) {
            switch (cur) {
                // One 16:9 picture, image type 1.
                case BIG_IMAGE:
                    aspectX = 16;
                    aspectY = 9;
                    imageLayout.setVisibility(View.VISIBLE);
                    setupImageList(imageRecycler);
                    maxMediaCount = 1;
                    reportParam.setImgType(1);
                    break;
                // Starts with two 3:2 pictures and image type 5, and shows the two/four selector
                // that onCheckedChanged reacts to.
                case MORE_IMAGE:
                    aspectX = 3;
                    aspectY = 2;
                    imageLayout.setVisibility(View.VISIBLE);
                    imageTypeLayout.setVisibility(View.VISIBLE);
                    setupImageList(imageRecycler);
                    maxMediaCount = 2;
                    reportParam.setImgType(5);
                    break;
                // One 16:9 video plus a cover list; the cover list takes imageAdapter, so picked
                // images count as the cover.
                case VIDEO:
                    maxMediaCount = 1;
                    aspectX = 16;
                    aspectY = 9;
                    videoLayout.setVisibility(View.VISIBLE);
                    setupVideoList();
                    setupImageList(coverRecycler);
                    break;
                // Same as VIDEO, with a 9:16 crop for the cover.
                case VERTICAL_VIDEO:
                    maxMediaCount = 1;
                    aspectX = 9;
                    aspectY = 16;
                    videoLayout.setVisibility(View.VISIBLE);
                    setupVideoList();
                    setupImageList(coverRecycler);
                    break;
                // Other types, text reports among them, set up no media lists, so both adapters
                // stay null.
                default:
                    break;
            }
        }
    }

    /**
     * @param rv 初始化图片RecyclerView
     */
    private void setupImageList(RecyclerView rv) {
        // Two-column grid with 12dp vertical gaps and no horizontal gap.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.addItemDecoration(new GridDividerDecoration.Builder(this)
                .setDividerHeight(DensityUtils.dp2px(this, 12.0F))
                .setDividerWidth(DensityUtils.dp2px(this, 0.0F))
                .setColorRes(R.color.white)
                .build());
        List<SelectedMediaData> data = new ArrayList<>();
        // Each list begins with only the "add" entry, whose media data is null; the click handlers
        // use that null to recognise it.
        data.add(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));
        // Reassigns imageAdapter on every call, so in the video modes the cover list takes this
        // field.
        imageAdapter = new ReportPictureAdapter(data);
        imageAdapter.setOnDeleteListener(position -> {
            removeImageAt(position);
        });
        rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(data, adapter, view, position));
    }

    private void setupVideoList() {
        videoRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        videoRecycler.addItemDecoration(new GridDividerDecoration.Builder(this)
                .setDividerHeight(DensityUtils.dp2px(this, 12.0F))
                .setDividerWidth(DensityUtils.dp2px(this, 0.0F))
                .setColorRes(R.color.white)
                .build());
        List<SelectedMediaData> data = new ArrayList<>();
        data.add(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));
        videoAdapter = new ReportPictureAdapter(data);
        videoAdapter.setOnDeleteListener(position -> {
            removeVideoAt(position);
        });
        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> onVideoItemClick(data, adapter, view, position));
    }

    /**
     * After a removal the "add" entry is appended again if the adapter reports none. For example,
     * [B, A] with B removed becomes [A, add].
     */
    private void removeImageAt(int position) {
        List<SelectedMediaData> data = imageAdapter.getData();
        data.remove(position);
        if (!imageAdapter.hasAddMedia()) {
            data.add(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));
        }
        imageAdapter.notifyDataSetChanged();
    }

    private void onImageItemClick(List<SelectedMediaData> data, BaseQuickAdapter adapter, View view, int position) {
        //添加图片按钮
        if (position == adapter.getItemCount() - 1) {
            if (data.get(position).getMediaData() == null) {
                openMediaPicker(com.dravator.luck.picture.lib.config.PictureMimeType.ofImage());
            } else {
                previewMedia(position, data);
            }
        } else {
            //预览
            previewMedia(position, data);
        }
    }

    /**
     * Mirrors removeImageAt for the video list.
     */
    private void removeVideoAt(int position) {
        List<SelectedMediaData> data = videoAdapter.getData();
        data.remove(position);
        if (!videoAdapter.hasAddMedia()) {
            data.add(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));
        }
        videoAdapter.notifyDataSetChanged();
    }

    private void onVideoItemClick(List<SelectedMediaData> data, BaseQuickAdapter adapter, View view, int position) {
        //添加视频按钮
        if (position == adapter.getItemCount() - 1) {
            if (data.get(position).getMediaData() == null) {
                openMediaPicker(com.dravator.luck.picture.lib.config.PictureMimeType.ofVideo());
            } else {
                //预览
                com.dravator.luck.picture.lib.PictureSelector.create(this).externalPictureVideo(data.get(position).getVideoPath());
            }
        } else {
            //预览
            com.dravator.luck.picture.lib.PictureSelector.create(this).externalPictureVideo(data.get(position).getVideoPath());
        }
    }

    /**
     * 预览媒体
     * @param position 当前媒体位置
     * @param dataList 该类型媒体数据
     */
    private void previewMedia(int position, List<SelectedMediaData> dataList) {
        // The "add" entry is skipped. Because it can only be last, every media item keeps its
        // adapter position in previewList, so position still points at the tapped item.
        List<LocalMedia> previewList = new ArrayList<>();
        for (SelectedMediaData pictureData : dataList) {
            if (pictureData.getMediaData() != null) {
                previewList.add(pictureData.getMediaData());
            }
        }
        com.dravator.luck.picture.lib.PictureSelector.create(this).externalPicturePreview(position, previewList);
    }

    @QtDataInstrumented
    private void onSubmitClick(View view) {
        submit();
        ClickTracker.trackViewOnClick(view);
    }

    private void openLoadingDialog() {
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

    /**
     * 打开图片、视频选择器
     *
     * @param pictureType 类型
     */
    private void openMediaPicker(int pictureType) {
        // Opens with a single selection, camera allowed and cropping set to the current
        // aspectX:aspectY, so every pick comes back as one cropped item through onActivityResult.
        com.dravator.luck.picture.lib.PictureSelector.create(this).openGallery(pictureType)
                .selectionMode(PictureConfig.SINGLE).previewImage(true).isCamera(true)
                .enableCrop(true)
                .hideBottomControls(true)
                .compressMode(2)
                .withAspectRatio(aspectX, aspectY)
                .circleDimmedLayer(false)
                .showCropFrame(true).showCropGrid(false)
                .scaleEnabled(true).maxSelectNum(1)
                .minSelectNum(1).forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 提交创建报道
     */
    private void submit() {
        // Empty text stops the submit before anything else is checked or sent.
        String content = contentEdt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            HToast.show("报道内容不能为空");
            return;
        }
        reportParam.setContent(content);
        reportParam.setLiveId(liveId);
        // Text reports need no upload and go straight to createReport.
        if (reportType == ReportType.TXT.getReportType()) {
            //文本类型报道直接提交
            mPresenter.createReport(reportParam);
        } else if (reportType == ReportType.BIG_IMAGE.getReportType()
                || reportType == ReportType.MORE_IMAGE.getReportType()) {
            // The count must match exactly: a four-picture report with three pictures chosen is
            // rejected, and so is one with five.
            if (imageAdapter.getSelectedCount() != maxMediaCount) {
                HToast.show("请选择正确数量的图片");
                return;
            }
            mPresenter.uploadMediaAndCreateReport(reportParam, imageAdapter.getData());
        } else if (reportType == ReportType.VIDEO.getReportType()
                || reportType == ReportType.VERTICAL_VIDEO.getReportType()) {
            // The video and the cover are each checked against maxMediaCount, which is 1 in both
            // video modes.
            if (videoAdapter.getSelectedCount() != maxMediaCount) {
                HToast.show("请选择视频");
                return;
            }
            if (imageAdapter.getSelectedCount() != maxMediaCount) {
                HToast.show("请选择视频封面");
                return;
            }
            // The cover entries come first in the combined list, then the video entries.
            List<SelectedMediaData> data = new ArrayList<>();
            data.addAll(imageAdapter.getData());
            data.addAll(videoAdapter.getData());
            mPresenter.uploadMediaAndCreateReport(reportParam, data);
        }
    }

    @Override
    public void showMessage(String message) {
        // An empty or null message falls back to the network-error text.
        HToast.show(TextUtils.isEmpty(message) ? getResources().getString(R.string.net_error) : message);
    }

    @Override
    public void showLoading() {
        openLoadingDialog();
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so a call before any showLoading
        // does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void createReportSuccess() {
        // After a successful create, the success toast is shown and the screen is closed.
        HToast.show("创建报道成功");
        scrollToFinishActivity();
    }

    @QtDataInstrumented
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching the count also changes the required picture total and the image type: two
        // means 5, four means 6. It also moves the checked background to the chosen button.
        if (checkedId == R.id.twoPictureRb) {
            maxMediaCount = 2;
            reportParam.setImgType(5);
            twoImageRb.setBackground(ContextCompat.getDrawable(this, R.drawable.white_checked_background));
            fourImageRb.setBackground(null);
            imageAdapter.clearPendingMedia();
        } else if (checkedId == R.id.fourPictureRb) {
            maxMediaCount = 4;
            reportParam.setImgType(6);
            fourImageRb.setBackground(ContextCompat.getDrawable(this, R.drawable.white_checked_background));
            twoImageRb.setBackground(null);
            imageAdapter.showPendingMedia();
        }
        // Analytics are recorded after the state change, for either button.
        ClickTracker.trackRadioGroup(group, checkedId);
    }
}
