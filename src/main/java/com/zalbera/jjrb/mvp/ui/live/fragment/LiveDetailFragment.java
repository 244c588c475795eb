/*
 * Shows the detail screen for one live event. It reads the live id and reporter id from the
 * fragment arguments, asks LiveRoomPresenter for the detail, and once showLiveDetail receives it,
 * fills the header and picks a layout from the detail's type. For type 2 it pages a report list
 * through loadReports. showReportList then replaces the rows or appends to them, depending on
 * whether a refresh is running. The header live button and each report row's start button build a
 * JsLivePushData and route to "/push/anchor". That data can carry a local watermark file that
 * loadWatermark downloads and converts to PNG. liveDetail stays null until the first
 * showLiveDetail, and the click handlers and share read it.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.prirovel.push.mvp.model.entity.param.JsLivePushData;
import com.prirovel.push.utils.FileDownloader;
import com.prirovel.push.widget.dialog.LoadingDialog;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.live.LiveDetailComponent;
import com.zalbera.jjrb.di.module.live.LiveRoomModule;
import com.zalbera.jjrb.mvp.model.entity.json.JsonPicInfo;
import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveMultiSceneDetailData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardRecordResponse;
import com.zalbera.jjrb.mvp.presenter.live.LiveRoomPresenter;
import com.zalbera.jjrb.mvp.ui.live.adapter.ReportListAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.ReportTypeDialog;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMainFragment;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.SubscribeListEmptyCallback;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.FileUtils2;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import live.mvp.LiveRoomContract;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LiveDetailFragment extends BaseMainFragment<LiveRoomPresenter> implements LiveRoomContract.LiveRoomView, ReportTypeDialog.ReportTypeListener, OnItemChildClickListener {
    /**
     * liveId and reporterId come from the arguments and are passed on to every presenter call and
     * screen route. liveDetailJsonPath is read from the arguments but then overwritten with an
     * empty string in initData.
     */
    private String liveId, liveDetailJsonPath;
    /**
     * Null until showLiveDetail stores the presenter's response, so any click handler that reads
     * it depends on the detail having arrived first.
     */
    private LiveNewDetailData liveDetail;
    private ImageView topBgImage;
    private TextView stateView, titleView, timeView, addReportView, liveButton;
    private View dividerView;
    private ReportTypeDialog reportDialog;
    /**
     * Stays 0 until setupLiveTypeView copies the detail's type. onRefresh and onLoadMore load
     * reports only when it is 2, so a refresh before the detail arrives does nothing.
     */
    private int liveType;
    private String reporterId;
    private LoadingDialog loadingDialog;
    /**
     * Local path of the watermark image to hand to the push screen. It is null until a download
     * succeeds, and it becomes null again when the PNG conversion fails, which makes the push data
     * omit the watermark.
     */
    private String watermarkPath;
    private FrameLayout containerLayout;
    private AppBarLayout appBarLayout;

    /**
     * Reload listener of the empty-view helper, so tapping retry on the empty or error view runs
     * the base class refresh.
     */
    private void onEmptyRefresh(View view) {
        refreshData();
    }

    /**
     * The file name for the download is the text after the last '/' of the URL. For example,
     * "a/b/mark.jpg" gives "mark.jpg", and a URL with no '/' past index 0 leaves the name empty.
     */
    private void loadWatermark() {
        String watermarkUrl = liveDetail.getWatermarkUrl();
        String imageName = "";
        int idx;
        if (!TextUtils.isEmpty(watermarkUrl) && (idx = watermarkUrl.lastIndexOf('/')) > 0) {
            imageName = watermarkUrl.substring(idx + 1);
        }

        // Downloading happens only when the detail's watermark flag is 1. The loading dialog
        // blocks the screen until the download succeeds or fails.
        if (liveDetail.getIsWatermark() == 1) {
            loadingDialog = new LoadingDialog.Builder(context)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setCornerRadius(30).setTextSize(16).build();
            loadingDialog.show();

            // The file goes into the push directory, and the callbacks below set watermarkPath and
            // dismiss the dialog.
            FileDownloader.getInstance().download(liveDetail.getWatermarkUrl(), AppPreferences.getPushDir(context), imageName, new FileDownloader.DownloadCallback() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(Exception e) {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(File file) {
                    watermarkPath = file.getPath();
                    //不是png时，需要转成png
                    if (!"image/png".equals(getImageMimeType(file))) {
                        String srcPath = watermarkPath;
                        String dist = AppPreferences.getWaterMarkPath(context);
                        // saveWatermarkAsPng returns null on any failure, so watermarkPath becomes
                        // null and both push launches then skip the watermark fields.
                        watermarkPath = saveWatermarkAsPng(srcPath, dist);
                        // The downloaded original is deleted only when it differs from the PNG
                        // target. If both paths name the same file, the conversion has already
                        // overwritten it, and deleting it would remove the result.
                        if (!new File(srcPath).equals(new File(dist))) {
                            FileUtils2.deleteFile(file);
                        }
                    }

                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Setting inJustDecodeBounds makes decodeFile read only the image header, without allocating
     * pixels. If the file cannot be decoded, outMimeType stays null, which the caller treats as
     * "not PNG".
     */
    public static String getImageMimeType(File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);
        return options.outMimeType;
    }

    /**
     * Type 1 shows the live button and turns paging off. Type 2 shows the divider and the
     * add-report button, requests the first page of reports, and enables both pull-to-refresh and
     * load-more. Any other type leaves the views as they are.
     */
    private void setupLiveTypeView() {
        liveType = liveDetail.getType();
        if (liveType == 1) {
            liveButton.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(4);
            setLoadMode(RecyclerMode.NONE);
        } else if (liveType == 2) {
            dividerView.setVisibility(View.VISIBLE);
            addReportView.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(2);
            injectedPresenter.loadReports(liveId, reporterId, pageIndex);
            setLoadMode(RecyclerMode.BOTH);
        }
    }

    /**
     * A state outside 1 to 3 leaves the badge's text and background unchanged. The start time is
     * formatted into the live_start_time string resource, and the cover is loaded from the video
     * cover URL.
     */
    private void bindLiveState() {
        int signstate = liveDetail.getState();
        //（1预告、2直播中、3回放）
        switch (signstate) {
            case 1:
                stateView.setText("预告");
                stateView.setBackgroundResource(R.drawable.notice_blue_background);
                break;
            case 2:
                stateView.setText("直播中");
                stateView.setBackgroundResource(R.drawable.playing_red_background);
                break;
            case 3:
                stateView.setText("回放");
                stateView.setBackgroundResource(R.drawable.play_back_background);
                break;
        }

        // 设置直播时间
        timeView.setText(getString(R.string.live_start_time, liveDetail.getBegintime()));

        liveDetail.setNoticeCover("");

        ImageLoader.with(context).load(liveDetail.getVideoCover())
                .into(topBgImage);


        titleView.setText(liveDetail.getTitle());
    }

    /**
     * The three keys here must match the ones readArguments reads back.
     */
    public static LiveDetailFragment newInstance(String liveId, String path, String reporterId) {
        LiveDetailFragment fragment = new LiveDetailFragment();
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        args.putString("liveDetailJsonPath", path);
        args.putString("reporterId", reporterId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the loading, default and empty views to the content view. The empty view is offset by
     * the status bar height because initViews makes the status bar translucent.
     */
    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder().bindView(contentView).setLoadingCallback(new NewsLoadingCallback())
                .setDefaultCallback(new LoadingCallback()).setEmptyCallback(new SubscribeListEmptyCallback(true, StatusBarUtils.getStatusBarHeight(context)))
                .setOnReloadListener(this::onEmptyRefresh)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Passes getVideoTag() so that the adapter and this fragment share the same tag.
        return new ReportListAdapter(getVideoTag(), false, false, true, true);
    }

    @Override
    protected String getVideoTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Starts the only detail request, and its reply drives the rest of the screen through
     * showLiveDetail. The json path sent with the request is always empty here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        liveDetailJsonPath = "";
        injectedPresenter.loadLiveDetail(liveId, "");
        injectedPresenter.recordAction(liveId);
    }

    /**
     * Back, share, add-report and live clicks all go to this fragment's click listener, which
     * dispatches them in onClickView.
     */
    @Override
    protected void findViews() {
        topBgImage = (ImageView) findView(R.id.iv_top_bg);
        stateView = (TextView) findView(R.id.tv_state);
        titleView = (TextView) findView(R.id.tv_title);
        timeView = (TextView) findView(R.id.tv_time);
        addReportView = (TextView) findView(R.id.tvAddReport);
        liveButton = (TextView) findView(R.id.tv_live);
        dividerView = findView(R.id.divider);
        containerLayout = (FrameLayout) findView(R.id.fl_container);
        appBarLayout = (AppBarLayout) findView(R.id.appBarLayout);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.iv_share).setOnClickListener(this);
        addReportView.setOnClickListener(this);
        liveButton.setOnClickListener(this);
    }

    /**
     * Hides the base title bar and divider because this layout draws its own header. The loading
     * view stays up until showLiveDetail or showEmpty replaces it.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(requireActivity());
        adapter.setOnItemChildClickListener(this);
        emptyLayout.setDrawableNoData(R.drawable.background_subscrbie_list);
        emptyLayout.setNoDataContent(context.getResources().getString(R.string.no_data));
        titleBar.setVisibility(View.GONE);
        gradientDivider.setVisibility(View.GONE);
        emptyViewHelper.showLoading();
    }

    /**
     * With null arguments all three fields stay null.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            liveId = arguments.getString("liveId");
            liveDetailJsonPath = arguments.getString("liveDetailJsonPath");
            reporterId = arguments.getString("reporterId");
        }
    }

    /**
     * Dismisses any open watermark dialog and deletes the downloaded or converted watermark file,
     * so it does not remain in storage after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        FileUtils2.deleteFile(watermarkPath);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_live_task_detail;
    }

    /**
     * Builds the Dagger component with a LiveRoomModule bound to this view, which sets
     * injectedPresenter before the presenter calls in initData run.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        LiveDetailComponent.newBuilder()
                .appComponent(appComponent)
                .liveRoomModule(new LiveRoomModule(this))
                .build()
                .injectLiveFragment(this);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Clears the adapter's selected position before dispatching on the tapped child view. The
     * start-live case builds push data from the report row rather than from the live detail, using
     * live type 3 where the header button uses 2.
     */
    @Override
    public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        ReportListAdapter searchKeyWordAdapter = ((ReportListAdapter) adapter);
        ReportListData reportListData = searchKeyWordAdapter.getItem(position);
        searchKeyWordAdapter.setSelectedPosition(-1);
        switch (view.getId()) {
            case R.id.tv_start_live:
                if (ClickUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    JsLivePushData jsLivePushData = new JsLivePushData();
                    jsLivePushData.setLiveStyle(reportListData.getLiveStyle());
                    jsLivePushData.setPushStreamUrl(reportListData.getPushUrl());
                    jsLivePushData.setId(reportListData.getId());
                    jsLivePushData.setReporterId(reporterId);
                    jsLivePushData.setLiveType(3);
                    jsLivePushData.setResolution("lp_ud");
                    // Watermark fields are sent only when the detail enables a watermark and a
                    // local file actually exists.
                    if (liveDetail.getIsWatermark() == 1 && !TextUtils.isEmpty(watermarkPath)) {
                        jsLivePushData.setWatermarkPosition(liveDetail.getWatermarkPosition());
                        jsLivePushData.setWatermarkUrl(watermarkPath);
                    }

                    bundle.putParcelable("SKIP_DATA", jsLivePushData);
                    ActivityRouter.navigate(context, "/push/anchor", bundle);
                }
                break;
            // A tap on the first image does nothing for rows of item type 6. The other three image
            // views always open the browser at their own index.
            case R.id.iv_img1:
                if (reportListData.getItemType() != 6)
                    openPhotoBrowser(reportListData, 0);
                break;
            case R.id.iv_img2:
                openPhotoBrowser(reportListData, 1);

                break;
            case R.id.iv_img3:
                openPhotoBrowser(reportListData, 2);

                break;
            case R.id.iv_img4:
                openPhotoBrowser(reportListData, 3);
                break;
        }
    }

    /**
     * Switches the status bar to dark mode before showing the empty view, since the empty view
     * replaces the image header.
     */
    @Override
    public void showEmpty() {
        StatusBarUtils.setDarkMode(requireActivity());
        emptyViewHelper.showEmpty();
    }

    /**
     * A null message falls back to the generic network-error string.
     */
    @Override
    public void showMessage(String message) {
        HToast.show(message == null ? getString(R.string.net_error) : message);
    }

    /**
     * A sign state of 4 shows a toast and finishes the host activity, so neither the header nor
     * the type layout is bound.
     */
    @Override
    public void showLiveDetail(LiveNewDetailResponse response) {
        liveDetail = response.getData();
        if (liveDetail.getSignState() == 4) {
            HToast.show("直播已下线");
            requireActivity().finish();
            return;
        }
        emptyViewHelper.showSuccess();
        StatusBarUtils.setLightMode(requireActivity());
        bindLiveState();
        setupLiveTypeView();
    }

    /**
     * Every result first resets the error type to 4. An empty first page with no existing rows
     * turns paging off and switches to error type 3.
     */
    @Override
    public void showReportList(List<ReportListData> reportList) {
        emptyLayout.setErrorType(4);
        if (reportList == null || reportList.isEmpty()) {
            if (isRefreshing) {
                if (adapter.getData().size() == 0) {
                    adapter.setList(new ArrayList<>());
                    setLoadMode(RecyclerMode.NONE);
                    emptyLayout.setErrorType(3);
                    // Sizes the empty view to the screen height minus the app bar height, so it
                    // fills the area under the header. For example, a 2000 px screen with a 600 px
                    // app bar gives a 1400 px empty view.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenHeight(context) - appBarLayout.getHeight()));
                    emptyLayout.setLayoutParams(layoutParams);
                }
            } else {
                // An empty result during load-more only shows a toast and keeps the existing rows.
                HToast.show(R.string.no_more_data);
            }
        } else {
            if (isRefreshing) adapter.setList(reportList);
            else adapter.addData(reportList);
        }
    }

    /**
     * This contract callback and the ones below are not used by this screen and do nothing here.
     */
    @Override
    public void showMultiScene(List<LiveMultiSceneDetailData> multiList) {

    }

    @Override
    public void addCommentSuccess() {

    }

    @Override
    public void addLikeSuccess() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void advanceOrCancel(AdvanceResponse advanceResponse, boolean isNotice) {

    }

    @Override
    public void handleRewardList(RewardRecordResponse rewardList) {

    }

    /**
     * Decodes the source and re-encodes it as PNG into dist. The quality value of 100 has no
     * effect for PNG, which is lossless. The stream is closed by try-with-resources. On a failed
     * decode it returns null; on a failed compress or write it deletes the partial file and
     * returns null. Otherwise it returns dist.
     */
    private String saveWatermarkAsPng(String srcPath, String dist) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null)
            return null;

        File distFile = new File(dist);
        boolean success = false;
        try (FileOutputStream fos = new FileOutputStream(distFile)) {
            success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (success)
                fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!success) {
            FileUtils2.deleteFile(dist);
            return null;
        } else {
            return dist;
        }
    }

    /**
     * Cases 3, 2 and 1 fall through, adding images from highest to lowest and then reversing the
     * list. Item type 3 yields img1, img2, img3, img4; type 2 yields img1, img2; type 1 yields
     * only img1. Type 6 uses the small live cover, or the full cover when the small one is empty.
     * Any other type opens the browser with an empty list.
     */
    private void openPhotoBrowser(ReportListData reportListData, int position) {
        ArrayList<JsonPicInfo> imgUrl = new ArrayList<>();
        switch (reportListData.getItemType()) {
            case 3:
                imgUrl.add(new JsonPicInfo(reportListData.getReportImg4()));
                imgUrl.add(new JsonPicInfo(reportListData.getReportImg3()));
            case 2:
                imgUrl.add(new JsonPicInfo(reportListData.getReportImg2()));
            case 1:
                imgUrl.add(new JsonPicInfo(reportListData.getReportImg1()));
                Collections.reverse(imgUrl);
                ARouter.getInstance().build("/news/PhotoBrowActivity").withInt("KEY_IMAGE_INDEX", position).withBoolean("KEY_COME_FROM_JS", true)
                        .withParcelableArrayList("KEY_IMAGE_TEXT_LIST", imgUrl).navigation();
                break;
            case 6:
                imgUrl.add(new JsonPicInfo(TextUtils.isEmpty(reportListData.getLiveCover_s()) ? reportListData.getLiveCover() : reportListData.getLiveCover_s()));
                Collections.reverse(imgUrl);
                ARouter.getInstance().build("/news/PhotoBrowActivity").withInt("KEY_IMAGE_INDEX", position).withBoolean("KEY_COME_FROM_JS", true)
                        .withParcelableArrayList("KEY_IMAGE_TEXT_LIST", imgUrl).navigation();
                break;
            default:
                Collections.reverse(imgUrl);
                ARouter.getInstance().build("/news/PhotoBrowActivity").withInt("KEY_IMAGE_INDEX", position).withBoolean("KEY_COME_FROM_JS", true)
                        .withParcelableArrayList("KEY_IMAGE_TEXT_LIST", imgUrl).navigation();
                break;
        }
    }

    /**
     * Called by ReportTypeDialog after the user picks a type. It opens the report editor with that
     * type and the current live and reporter ids.
     */
    @Override
    public void onReportTypeSelected(int type) {
        ARouter.getInstance().build("/live/CreateReportActivity").withInt("reportType", type)
                .withString("liveId", liveId).withString("reporterId", reporterId).navigation();
    }


    /**
     * The base class handles its paging state first, and then the page at pageIndex is requested,
     * but only for type 2, the only type with a report list.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (liveType == 2) {
            injectedPresenter.loadReports(liveId, reporterId, pageIndex);
        }
    }

    /**
     * Same as onLoadMore, but the base refresh runs first, so showReportList sees isRefreshing and
     * replaces the rows.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (liveType == 2) {
            injectedPresenter.loadReports(liveId, reporterId, pageIndex);
        }
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.tvAddReport:
                // The dialog is created once, and its listener is this fragment; later taps show
                // the same instance.
                if (reportDialog == null) {
                    reportDialog = new ReportTypeDialog();
                    reportDialog.setListener(this);
                }
                reportDialog.showDialog(getChildFragmentManager());
                break;
            case R.id.tv_live:
                // onClick (BaseMvpFragment) has already passed the fast-click check.
                Bundle bundle = new Bundle();
                JsLivePushData jsLivePushData = new JsLivePushData();
                // Unlike a row's start button, this builds the push data from the live detail
                // itself, with live type 2.
                jsLivePushData.setLiveStyle(liveDetail.getLiveStyle());
                jsLivePushData.setPushStreamUrl(liveDetail.getPushUrl());
                jsLivePushData.setId(liveDetail.getId());
                jsLivePushData.setReporterId(reporterId);
                jsLivePushData.setLiveType(2);
                jsLivePushData.setResolution("lp_ud");
                if (liveDetail.getIsWatermark() == 1 && !TextUtils.isEmpty(watermarkPath)) {
                    jsLivePushData.setWatermarkPosition(liveDetail.getWatermarkPosition());
                    jsLivePushData.setWatermarkUrl(watermarkPath);
                }

                bundle.putParcelable("SKIP_DATA", jsLivePushData);
                ActivityRouter.navigate(context, "/push/anchor", bundle);
                break;
            case R.id.iv_share:
                share();
        }
    }

    /**
     * Shares the detail's title, description, URL and small share picture, so it needs liveDetail
     * to be loaded.
     */
    private void share() {
        ShareUtil.showShare(requireActivity(), liveDetail.getTitle(), liveDetail.getDescription(), liveDetail.getUrl(), liveDetail.getmSharePic_s(), 0, "-1", 0);
    }
}
