/*
 * Shows a bottom-anchored, full-width share dialog whose grid of share targets is paged through a
 * carousel. The constructor inflates the layout and wires the cancel button. bindShareAllConfig
 * then copies settings from a ShareAllConfig, fills in defaults, builds the item list with
 * getShareDatas, splits it into pages with getBannerShareDatas and hands those pages to a
 * SharePageHolder. The holder reports taps back through onShareItemClick, which either runs a
 * custom item's callback or starts the share through an IShareBehaviour, then closes the dialog.
 * Nothing appears in the grid until bindShareAllConfig has been called with a non-null config.
 */
package com.umeng.share.board;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.share.ShareManager;
import com.umeng.share.config.IShareData;
import com.umeng.share.config.ShareAllConfig;
import com.umeng.share.config.ShareItemInfo;
import com.umeng.share.config.ShareItemRes;
import com.umeng.share.sharePerform.DefultShareBehaviour;
import com.umeng.share.sharePerform.DefultShareListener;
import com.umeng.share.sharePerform.IShareBehaviour;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.carousel.CarouselView2;
import com.dravator.umeng_share.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharePageBoard extends Dialog implements OnShareItemClick{

    private Window window;
    private Activity mActivity;
    private LinearLayout contentContain;
    private TextView tvCancel;
    /**
     * Carousel whose pages are each one sublist of shareItemInfos; it stays empty when there are
     * no items or the page sizes are not positive.
     */
    private CarouselView2<List<ShareItemInfo>> shareBanner;

    //----------------------------------- 从ShareAllConfig拿
    private IShareListener shareListener;
    private String appDownLoadUrl;
    private IShareBehaviour iShareBehaviour;
    /**
     * Kept so bindShareAllConfig can read the background color, the cancel-button flag and the
     * custom views after copying the other settings.
     */
    private ShareAllConfig mShareAllConfig;
    private IShareData mShareData;
    private HashMap<SHARE_MEDIA, ShareItemRes> mCurrentShareItemResMap;//当前可使用的分享map,优先于globalShareItemResMap
    private SHARE_MEDIA[] mShareMedias; //分享菜单项 null时为默认
    private boolean mWithInstallCheck;//是否检测客户端
    /**
     * Items per grid row, used as the grid span count; the 3 here is overwritten by
     * bindShareAllConfig, which turns a 0 from the config into 4.
     */
    private int mRowCount = 3; // 每行显示数量
    /**
     * Rows per page; multiplied with mRowCount to get the number of items on each page.
     */
    private int mMaxColumn = 2; // 每页行数

    private  boolean supportH5Action;//是否支持h5分享
    private List<ShareItemInfo> mExtraItems;//额外添加的菜单
    //----------------------------------- 从ShareAllConfig拿

    //----------------------------------- 私有成员
    List<ShareItemInfo> shareItemInfos = null;
    //----------------------------------- 私有成员

    public SharePageBoard(Context context) {
        this(context,R.style.share_dialog);
    }

    public SharePageBoard(Context context, int themeResId) {
        super(context, themeResId);
        // The cast requires an Activity, and any other Context throws ClassCastException here; the
        // activity is later used for strings, the default listener and behaviour, and the
        // availability checks.
        this.mActivity=(Activity) context;
        // Views are looked up here so that bindShareAllConfig, which styles contentContain and
        // tvCancel, can be called right after construction.
        initView();
    }

    /**
     * Builds one ShareItemInfo per entry of mShareMedias, then merges in mExtraItems. Returns null
     * when there are no media, and extra items are dropped too in that case; after
     * bindShareAllConfig the array is never empty, because an empty one is replaced by the default
     * seven.
     */
    private List<ShareItemInfo> getShareDatas() {
        List<ShareItemInfo> shareDatas=new ArrayList<>();
        if(mShareMedias==null||mShareMedias.length==0){
            return null;
        }
        for (SHARE_MEDIA shareMedia : mShareMedias) {

            ShareItemRes shareItemRes;

            // Resources are looked up in order: this config's map, then the global map from
            // ShareManager, then the built-in defaults below; a key whose value is null falls
            // through to the next source.
            if(mCurrentShareItemResMap!=null&&mCurrentShareItemResMap.get(shareMedia)!=null){
                //首先尝试从当前配置中读取
                shareItemRes=mCurrentShareItemResMap.get(shareMedia);
            }else if(ShareManager.getGlobalShareItemResMap()!=null&&ShareManager.getGlobalShareItemResMap().get(shareMedia)!=null){
                //从全局配置中读取
                shareItemRes=(ShareItemRes) ShareManager.getGlobalShareItemResMap().get(shareMedia);
            }else{
                //都没有读取到 则new一个
                shareItemRes=new ShareItemRes();
                switch (shareMedia){
                    case WEIXIN:
                        shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_weixin);
                        shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_weixin));
                        shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_weixin);
                        break;
                    case WEIXIN_CIRCLE:
                        shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_weixin_circle);
                        shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_weixin_circle));
                        shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_weixin_circle);
                        break;
                    case QQ:
                        shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_qq);
                        shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_qq));
                        shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_qq);
                        break;
                    case SINA:
                        shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_sina);
                        shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_sina));
                        shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_sina);
                        break;
                    case QZONE:
                        shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_qzone);
                        shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_qzone));
                        shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_qzone);
                        break;
                    case SMS:
                        shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_sms);
                        shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_sms));
                        shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_sms);
                        break;

                    case EMAIL:
                        shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_email);
                        shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_email));
                        shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_email);
                        break;
                    case DINGTALK:
                        shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_dingding);
                        shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_dingding));
                        shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_dingding);
                        break;
                    // Any media not listed above gets a generic name and the same icon for both
                    // the installed and the uninstalled state.
                    default:
                        shareItemRes.setShareMediaImageRes(R.mipmap.share_uninstall_sms);
                        shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_unknow));
                        shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_sms);
                }
            }
            ShareItemInfo shareItemInfo=new ShareItemInfo();
            // Generated entries are marked as not custom, so onShareItemClick routes them to the
            // share behaviour rather than to an extra-item callback.
            shareItemInfo.setExtraItemByCustom(false);
            shareItemInfo.setShareMedia(shareMedia);
            shareItemInfo.setShareMediaName(shareItemRes.getShareMediaName());
            shareItemInfo.setShareMediaImageRes(shareItemRes.getShareMediaImageRes());
            shareItemInfo.setShareMediaUnInstallImageRes(shareItemRes.getShareMediaUnInstallImageRes());
            shareDatas.add(shareItemInfo);
        }

        //添加额外的菜单
        if(mExtraItems!=null&&!mExtraItems.isEmpty()){
            // Extra items are placed in list order, so each insert position counts the items
            // already added, including earlier extras. For example, with 7 media an extra at
            // position 3 becomes the fourth item, while one at -1 or 9 is appended at the end.
            for(ShareItemInfo shareItemInfo:mExtraItems){
                int pos=shareItemInfo.getInsertPosition();
                if(pos==-1){
                    shareDatas.add(shareItemInfo);
                    continue;
                }
                // A position equal to the current size is valid for add(index, item) and also
                // appends.
                if(pos>shareDatas.size()||pos<0){
                    shareDatas.add(shareItemInfo);
                }else{
                    shareDatas.add(pos,shareItemInfo);
                }
            }
        }

        return shareDatas;
    }

    /**
     * Pages shareItemInfos and attaches the pages to the carousel; does nothing when
     * getBannerShareDatas returns null or an empty list.
     */
    private void initBanner() {
        List<List<ShareItemInfo>>  pageData= getBannerShareDatas(mRowCount,mMaxColumn,shareItemInfos);
        if(pageData==null||pageData.size()==0){
            return;
        }
        // One holder serves every page; it gets the row count and both check flags so each page's
        // grid follows the same layout and availability rules as this board.
        SharePageHolder sharePageHolder=new SharePageHolder(mActivity,mRowCount,mWithInstallCheck,supportH5Action);
        sharePageHolder.setOnShareItemClick(this);
        shareBanner.setPages(sharePageHolder,pageData);
        // Looping and page indicators are only turned on when there is more than one page; a
        // single page is shown fixed, with over-scroll effects turned off.
        if(pageData.size()>1){
            shareBanner.setInfinite(true);
            shareBanner.setIndicators(R.mipmap.share_unselect_page, R.mipmap.share_select_page);
        }else{
            shareBanner.setInfinite(false);
            shareBanner.setRecyclerOverScrollMode(View.OVER_SCROLL_NEVER);
        }

    }

    /**
     * Anchors the dialog to the bottom of the screen at full width and wrap-content height, then
     * inflates the layout and looks up the three views the other methods use.
     */
    private void initView() {
        window = getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.share_dialog_anim);
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        window.setAttributes(lp);

        window.setContentView(R.layout.share_dialog_page_layout);
        // Back press and touches outside the sheet both close it, just as the cancel button does.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        contentContain=findViewById(R.id.share_board_ll_container);
        shareBanner=findViewById(R.id.bn_sharePage);
        tvCancel=findViewById(R.id.tv_shareCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Copies every setting from the config and then builds the board, so it is meant to run before
     * show. A null config leaves the dialog with only its cancel button and an empty carousel.
     */
    public void bindShareAllConfig(ShareAllConfig shareAllConfig){
        this.mShareAllConfig=shareAllConfig;
        if(mShareAllConfig!=null){
            this.shareListener= mShareAllConfig.getShareListener();
            this.appDownLoadUrl=mShareAllConfig.getAppDownLoadUrl();
            this.iShareBehaviour=mShareAllConfig.getShareBehaviour();
            this.mShareData=mShareAllConfig.getShareData();
            this.mCurrentShareItemResMap=mShareAllConfig.getCurrentShareItemResMap();
            this.mShareMedias=mShareAllConfig.getShareMedias();
            this.mWithInstallCheck=mShareAllConfig.isWithInstallCheck();
            this.mRowCount=mShareAllConfig.getRowCount();
            this.mMaxColumn=mShareAllConfig.getMaxColumn();
            this.supportH5Action=mShareAllConfig.isBuildSupportH5Action();
            this.mExtraItems=mShareAllConfig.getExtraItems();

            // A color of 0 keeps the layout's own background; any other color is applied only when
            // that background is a GradientDrawable.
            if(mShareAllConfig.getBoardBackgroundColor()!=0){
                Drawable drawable=contentContain.getBackground();
                if(drawable instanceof GradientDrawable){
                    GradientDrawable gradientDrawable = (GradientDrawable)drawable;
                    gradientDrawable.setColor(mShareAllConfig.getBoardBackgroundColor());
                }
            }

            if(mShareAllConfig.isHideCancelButton()){
                tvCancel.setVisibility(View.GONE);
            }
            // Defaults are filled in after copying, so missing config values fall back to a
            // default listener, the seven standard media, 4 items per row and 2 rows per page.
            if(this.shareListener==null){
                this.shareListener=new DefultShareListener(mActivity);
            }
            if(mShareMedias==null||mShareMedias.length==0){
                mShareMedias=new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SMS,SHARE_MEDIA.SINA,SHARE_MEDIA.EMAIL};
            }

            // Only 0 is replaced; a negative count passes through and makes getBannerShareDatas
            // return null, which leaves the carousel empty.
            if(mRowCount==0){
                mRowCount=4;
            }
            if(mMaxColumn==0){
                mMaxColumn=2;
            }

            shareItemInfos=getShareDatas();
            if(shareItemInfos!=null&&shareItemInfos.size()>0){
                initBanner();
            }

            // Custom views are added to the container after the views it already holds, skipping
            // null entries.
            List<View> customViewList=mShareAllConfig.getCustomView();
            if(customViewList!=null&&!customViewList.isEmpty()){
                for (View view : customViewList) {
                    if(view!=null){
                        contentContain.addView(view);
                    }
                }
            }

        }
    }

    /**
     * Splits the list into consecutive pages of rowCount × maxColumn items, with the last page
     * holding the remainder. For example, rowCount 4 and maxColumn 2 give pages of 8, so 10 items
     * become [0,8) and [8,10). Returns null if either count is not positive or the list is null or
     * empty. The pages are subList views backed by the given list.
     */
    public List getBannerShareDatas(int rowCount,int maxColumn,List<ShareItemInfo> shareItemInfoList) {
        List<List<ShareItemInfo>> data=null;

        if(rowCount>0&&maxColumn>0){
            if(shareItemInfoList!=null&&shareItemInfoList.size()!=0){
                data =new ArrayList<List<ShareItemInfo>>();
                int realSize=shareItemInfoList.size();
                int everPage=maxColumn*rowCount;
                int startIndex=0;
                int endIndex=0;

                // Each pass sets endIndex to at most realSize and then moves startIndex up to it,
                // so the loop ends exactly when the last item is covered.
                while (endIndex!=realSize){

                    if(startIndex+everPage>=realSize){
                        endIndex=realSize;
                    }else{
                        endIndex=startIndex+everPage;
                    }
                    try {
                        data.add(shareItemInfoList.subList(startIndex,endIndex));
                    }  catch (ArrayIndexOutOfBoundsException e) {
                         //忽略数组越界
                    }

                    startIndex=endIndex;
                }

            }
        }
        return data;
    }

    @Override
    public void onShareItemClick(ShareItemInfo shareItemInfo) {
        // A custom extra item runs its callback with its tag and closes the dialog. An item with
        // no media, or a board with no share data, is ignored and the dialog stays open.
        if(shareItemInfo.isExtraItemByCustom()||shareItemInfo.getShareMedia()==null||mShareData==null){
            if(shareItemInfo.isExtraItemByCustom()){
                if(shareItemInfo.getOnExtraItemClick()!=null){
                    shareItemInfo.getOnExtraItemClick().onExtraItemClick(shareItemInfo.getExtraItemTag());
                }
                dismiss();
            }
            return;
        }
        // An item that isUseWork rejects under the install-check and H5 flags is ignored without
        // closing; SharePageHolder shows the same item greyed out.
        boolean isUseAble=shareItemInfo.isUseWork(mActivity,mWithInstallCheck,supportH5Action);
        if(!isUseAble){
            return;
        }
        // The default behaviour is created on first use and kept in the field, so later taps reuse
        // it together with the download URL set here.
        if(this.iShareBehaviour==null){
            DefultShareBehaviour defultShareBehaviour=new DefultShareBehaviour(mActivity);
            this.iShareBehaviour=defultShareBehaviour;
            defultShareBehaviour.setAppDownLoadUrl(appDownLoadUrl);
        }
        iShareBehaviour.shareDefultAction(shareItemInfo.getShareMedia(),mShareData,shareListener);
        // The dialog closes only after the share action has been started.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
