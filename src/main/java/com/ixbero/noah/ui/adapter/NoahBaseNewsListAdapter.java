/*
 * Adapts a list of NoahNewsNode rows to a RecyclerView through BRVAH's multi-type adapter. Each
 * row's item type is one of the show-type ids supplied by NoahUiManager, and the constructor maps
 * each id to a layout. convert first runs the binder for that type and then addOtherLogic, which
 * wires the title, counters and buttons shared across layouts. An optional carousel header sits
 * above the rows and shifts every layout position by getHeaderLayoutCount, which the position
 * helpers subtract back out. Video rows are set up through GSYVideoOptionBuilder, and button
 * clicks, subscriptions and player events are passed to the two listeners the host sets.
 */
package com.ixbero.noah.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import com.dravator.carousel.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.carousel.CarouselView2;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.ixbero.noah.NoahUiManager;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahShowType;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.ixbero.noah.listener.NoahVideoPlayerStatusListener;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.carousel.NoahCarouselBottomTitleBannerLayout;
import com.zalbera.jjrb.mvp.ui.noah.carousel.NoahCarouselThemeTopLayout;
import com.zalbera.jjrb.mvp.ui.noah.carousel.NoahCarouselTitleInBannerLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah101LeftImageRightTextLayout;
import com.ixbero.noah.ui.recycle.Noah102LeftTextRightImageLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah103TopBottomTextMiddleImageLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah104TopImageBottomTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah105TopTextBottomImageLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah106TopImageBottomTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah107TopTextBottomImageLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah108TopTextLeftRightImagesLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah109TopTextLeftRightImagesLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah110TopLeftRightImagesBottomTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah111TopTextBottomThreeImagesLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah112AllTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah113AdvertisementLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah114AllTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah115HorizontalNewsNoSubTitleLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah116HorizontalNewsLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah119TopVideoMiddleTitleLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah129QuickNewsLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah158QuickOnlyTopTitleLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah159LeftVideoRightTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah160LeftTextRightVideoLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah164TopTextBottomVideoLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah901EconomicLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah300TopImageBottomTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah301TopTextBottomImageLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah302TopBottomTextMiddleImageLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah303BackgroundImageBottomTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah304BackgroundImageTopTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah305BackgroundImageBottomTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah306TopVideoBottomTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah307TopTextBottomVideoLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah308TopBottomTextMiddleVideoLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah309BackgroundVideoBottomTitleLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah310BackgroundVideoTopTitleLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah311BackgroundVideoBottomTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubscribeHeadLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.RollingTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 新闻列表的Adapter
 */
public abstract class NoahBaseNewsListAdapter extends BaseMultiItemQuickAdapter<NoahNewsNode, BaseViewHolder> implements View.OnClickListener {
    // 轮播切换间隔（秒）
    private int TURNING_TIME = 3;

    /**
     * Show-type ids from NoahUiManager, read once in the constructor. Both the layout registration
     * and every type comparison in convert, addOtherLogic and initVideoPlayer use these same
     * getters, so the ids they return must stay stable for the adapter's lifetime.
     */
    private INoahShowType mShowType;

    // 已读列表
    private List<Long> mReadList;

    // 头部View
    private View mHeaderView;

    /**
     * Receives share, comment, like, voice, carousel, subscribe, rolling-text and VR-video events.
     * onClick checks it for null, but the other handlers in this class call it directly.
     */
    private NoahUiBottomButtonClickListener noahUiBottomButtonClickListener;

    // 视频状态改变监听
    private NoahVideoPlayerStatusListener noahVideoPlayerStatusListener;

    // 视频播放Tag前缀
    private String playTagPrefix;

    // 全局配置
    private NoahNewsCellGlobalConfigEntity globalConfigEntity;

    /**
     * Context used for inflating cover views, loading images and resolving colors; it is stored as
     * given.
     */
    protected Context mContext;

    // 新闻列表的构造
    public NoahBaseNewsListAdapter(Context context, List<NoahNewsNode> data) {
        // The data list goes straight to BRVAH; the second constructor passes null here.
        super(data);
        // Default play tag handed to every video row's GSY options; setPlayTagPrefix replaces it
        // for rows bound afterwards.
        playTagPrefix = "NOAH_PALY_TAG_PREFIX";
        this.mContext = context;
        // The show-type ids come from the NoahUiManager instance for this context, so they must be
        // available before the adapter is built.
        this.mShowType = NoahUiManager.getInstance(this.mContext).getShowType();
        // Cell-wide configuration, read once from the global config data at construction.
        globalConfigEntity = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();

        // Each show-type id is bound to its layout resource, and BRVAH uses that resource to
        // inflate rows of that type. The same ids must appear in convert's dispatch, or a
        // registered type would fall through to the 101 binder.
        addItemType(mShowType.getNoah101(), R.layout.noah_101_recycle_item);
        // Type 102 is registered with the 101 layout, and convert also sends 102 to initItem101,
        // so the layout and the binder's R.id.layout_101 lookup agree.
        addItemType(mShowType.getNoah102(), R.layout.noah_101_recycle_item);
        addItemType(mShowType.getNoah103(), R.layout.noah_103_recycle_item);
        addItemType(mShowType.getNoah104(), R.layout.noah_104_recycle_item);
        addItemType(mShowType.getNoah105(), R.layout.noah_105_recycle_item);
        addItemType(mShowType.getNoah106(), R.layout.noah_106_recycle_item);
        addItemType(mShowType.getNoah107(), R.layout.noah_107_recycle_item);
        addItemType(mShowType.getNoah108(), R.layout.noah_108_recycle_item);
        addItemType(mShowType.getNoah109(), R.layout.noah_109_recycle_item);
        addItemType(mShowType.getNoah110(), R.layout.noah_110_recycle_item);
        addItemType(mShowType.getNoah111(), R.layout.noah_111_recycle_item);
        addItemType(mShowType.getNoah112(), R.layout.noah_112_recycle_item);
        addItemType(mShowType.getNoah113(), R.layout.noah_113_recycle_item);
        addItemType(mShowType.getNoah114(), R.layout.noah_114_recycle_item);
        addItemType(mShowType.getNoah115(), R.layout.noah_115_recycle_item);
        addItemType(mShowType.getNoah116(), R.layout.noah_116_recycle_item);
        addItemType(mShowType.getNoah119(), R.layout.noah_119_recycle_item);
        addItemType(mShowType.getNoah158(), R.layout.noah_158_recycle_item);
        addItemType(mShowType.getNoah159(), R.layout.noah_159_recycle_item);
        addItemType(mShowType.getNoah160(), R.layout.noah_160_recycle_item);
        addItemType(mShowType.getNoah164(), R.layout.noah_164_recycle_item);

        // 专题
        addItemType(mShowType.getNoah300(), R.layout.noah_300_topic_item);
        // Topic types 300–311 each get their own topic layout. Their binders live in the
        // initItem300–initItem311 group below.
        addItemType(mShowType.getNoah301(), R.layout.noah_301_topic_item);
        addItemType(mShowType.getNoah302(), R.layout.noah_302_topic_item);
        addItemType(mShowType.getNoah303(), R.layout.noah_303_topic_item);
        addItemType(mShowType.getNoah304(), R.layout.noah_304_topic_item);
        addItemType(mShowType.getNoah305(), R.layout.noah_305_topic_item);
        addItemType(mShowType.getNoah306(), R.layout.noah_306_topic_item);
        addItemType(mShowType.getNoah307(), R.layout.noah_307_topic_item);
        addItemType(mShowType.getNoah308(), R.layout.noah_308_topic_item);
        addItemType(mShowType.getNoah309(), R.layout.noah_309_topic_item);
        addItemType(mShowType.getNoah310(), R.layout.noah_310_topic_item);
        addItemType(mShowType.getNoah311(), R.layout.noah_311_topic_item);

        // Types 901 and 129 are registered last; the order of registration has no effect, only the
        // id-to-layout pairs do.
        addItemType(mShowType.getNoah901(), R.layout.noah_901_recycle_item);
        addItemType(mShowType.getNoah129(), R.layout.noah_129_recycle_item);
    }

    // 新闻列表的构造
    public NoahBaseNewsListAdapter(Context context) {
        // Builds the adapter with no initial data, so rows come later through BRVAH's data
        // setters.
        this(context, null);
    }

    // 调用本方法，传入已读列表数据
    public NoahBaseNewsListAdapter readList(List<Long> mReadList) {
        // Stores the caller's list reference, so ids the caller adds later also turn titles gray
        // on the next bind. Returns this so the call can be chained after the constructor.
        this.mReadList = mReadList;
        return this;
    }

    /**
     * 未注册的类型（layoutResId 为 -404）使用101的布局
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // -404 is the marker onCreateDefViewHolder passes for a type with no layout. Any other id
        // is inflated unchanged.
        return super.createBaseViewHolder(parent, layoutResId == -404 ? R.layout.noah_101_recycle_item : layoutResId);
    }

    /**
     * BRVAH 3 throws for a type that was never registered where BRVAH 2 gave the layout id -404.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        try {
            // Registered types take the normal path; only the IllegalArgumentException for an
            // unknown type is turned into the 101-layout fallback.
            return super.onCreateDefViewHolder(parent, viewType);
        } catch (IllegalArgumentException notRegistered) {
            // The fallback row then reaches convert's final else branch, which binds it with
            // initItem101 against that same 101 layout.
            return createBaseViewHolder(parent, -404);
        }
    }

    // 描述：根据布局类型，展示不同的布局
    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        // The item type is compared in turn against each show-type id. The first match picks the
        // binder, and anything unmatched is treated as 101.
        int i = item.getItemType();
        if (i == mShowType.getNoah101()) {
            // Types 101 and 102 share this binder because both were registered with the 101
            // layout.
            initItem101(helper, item);
        } else if (i == mShowType.getNoah102()) {
            initItem101(helper, item);
        } else if (i == mShowType.getNoah103()) {
            // Each branch calls the binder whose layout was registered for the same id in the
            // constructor, so the view ids it looks up exist in the inflated row.
            initItem103(helper, item);
        } else if (i == mShowType.getNoah104()) {
            initItem104(helper, item);
        } else if (i == mShowType.getNoah105()) {
            initItem105(helper, item);
        } else if (i == mShowType.getNoah106()) {
            initItem106(helper, item);
        } else if (i == mShowType.getNoah107()) {
            initItem107(helper, item);
        } else if (i == mShowType.getNoah108()) {
            initItem108(helper, item);
        } else if (i == mShowType.getNoah109()) {
            initItem109(helper, item);
        } else if (i == mShowType.getNoah110()) {
            initItem110(helper, item);
        } else if (i == mShowType.getNoah111()) {
            initItem111(helper, item);
        } else if (i == mShowType.getNoah112()) {
            initItem112(helper, item);
        } else if (i == mShowType.getNoah113()) {
            initItem113(helper, item);
        } else if (i == mShowType.getNoah114()) {
            initItem114(helper, item);
        } else if (i == mShowType.getNoah115()) {
            initItem115(helper, item);
        } else if (i == mShowType.getNoah116()) {
            initItem116(helper, item);
        } else if (i == mShowType.getNoah119()) {
            initItem119(helper, item);
        } else if (i == mShowType.getNoah158()) {
            initItem158(helper, item);
        } else if (i == mShowType.getNoah159()) {
            initItem159(helper, item);
        } else if (i == mShowType.getNoah160()) {
            initItem160(helper, item);
        } else if (i == mShowType.getNoah164()) {
            initItem164(helper, item);
        } else if (i == mShowType.getNoah300()) {
            // Topic branches 300–311 bind the topic layouts; several of them set up a video
            // player.
            initItem300(helper, item);
        } else if (i == mShowType.getNoah301()) {
            initItem301(helper, item);
        } else if (i == mShowType.getNoah302()) {
            initItem302(helper, item);
        } else if (i == mShowType.getNoah303()) {
            initItem303(helper, item);
        } else if (i == mShowType.getNoah304()) {
            initItem304(helper, item);
        } else if (i == mShowType.getNoah305()) {
            initItem305(helper, item);
        } else if (i == mShowType.getNoah306()) {
            initItem306(helper, item);
        } else if (i == mShowType.getNoah307()) {
            initItem307(helper, item);
        } else if (i == mShowType.getNoah308()) {
            initItem308(helper, item);
        } else if (i == mShowType.getNoah309()) {
            initItem309(helper, item);
        } else if (i == mShowType.getNoah310()) {
            initItem310(helper, item);
        } else if (i == mShowType.getNoah311()) {
            initItem311(helper, item);
        } else if (i == mShowType.getNoah901()) {
            // 901 and 129 are private binders, unlike the protected ones that a subclass can
            // override.
            initItem901(helper, item);
        } else if (i == mShowType.getNoah129()) {
            initItem129(helper, item);
        } else {
            // Unknown types reach this branch after being inflated with the 101 layout by the
            // fallback in onCreateDefViewHolder.
            initItem101(helper, item);
        }
        // Runs after the type binder, so on layouts that contain R.id.tv_title the title text and
        // read color set here are the final ones.
        addOtherLogic(helper, item);
    }

    // 已读的新闻标题显示为灰色
    private void setItemTitleReadState(TextView titleTv, NoahNewsNode item) {
        // The color is changed only when a non-empty read list contains the item's id parsed as a
        // long. With a null or empty list, or an id not in it, the title keeps whatever color it
        // already had.
        if (mReadList != null && mReadList.size() != 0 && titleTv != null && mReadList.contains(Long.parseLong(item.getId()))) {
            titleTv.setTextColor(Color.parseColor("#666666"));
        }
    }

    // 描述：标题、语音播报、点赞、留言、分享等逻辑
    private void addOtherLogic(BaseViewHolder helper, NoahNewsNode item) {
        // getViewOrNull returns null when the row's layout has no view with that id. Each block below
        // only acts on layouts that contain the view it handles.
        if (helper.getViewOrNull(R.id.tv_title) != null) {
            // The title is set from item.getTitle here regardless of what the type binder wrote
            // into the same view.
            TextView titleTv = helper.getView(R.id.tv_title);
            // A title indent and a visible theme tag are used for topic rows of type NEWS_TYPE_ENTER with
            // entry type ENTER_TYPE_SPECIAL and show type 103, 105 or 111. Show type 116 also takes this branch.
            if (item.getData().getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_ENTER
                    && item.getData().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_SPECIAL
                    && (item.getData().getShowTypeW() == mShowType.getNoah103() || item.getData().getShowTypeW() == mShowType.getNoah105()
                    || item.getData().getShowTypeW() == mShowType.getNoah111()) || item.getData().getShowTypeW() == mShowType.getNoah116()) {
                // Eight leading spaces leave room for the theme tag that is shown next to the
                // title in this branch.
                titleTv.setText("        " + item.getTitle());
                if (helper.getViewOrNull(R.id.tv_theme_tag) != null) {
                    helper.getView(R.id.tv_theme_tag).setVisibility(View.VISIBLE);
                }
            } else {
                // Every other row gets the plain title, and the tag view is hidden so a recycled
                // row does not keep a tag from an earlier item.
                titleTv.setText(item.getTitle());
                if (helper.getViewOrNull(R.id.tv_theme_tag) != null) {
                    helper.getView(R.id.tv_theme_tag).setVisibility(View.GONE);
                }
            }
            // Checked after the text is set, so a read item's title is grayed whichever branch
            // ran.
            setItemTitleReadState(titleTv, item);
        }

        // 语音播报
        if (helper.getViewOrNull(R.id.iv_bottom_right) != null) {
            // The voice button is shown only when getVoiceBroadcast is non-zero. It is tagged with
            // the node so onClick can hand that node to the listener.
            ImageView broadcastIv = helper.getView(R.id.iv_bottom_right);
            if (item.getVoiceBroadcast() == 0) {
                broadcastIv.setVisibility(View.GONE);
            } else {
                broadcastIv.setVisibility(View.VISIBLE);
            }
            broadcastIv.setOnClickListener(this);
            broadcastIv.setTag(item);
        }

        // 发布时间、点赞数、标签
        if (helper.getViewOrNull(R.id.tv_left_first) != null) {
            // The layout is expected to hold the second and third text views alongside
            // tv_left_first, since only the first is checked for presence.
            TextView leftFirstTv = helper.getView(R.id.tv_left_first);
            TextView leftSecondTv = helper.getView(R.id.tv_left_second);
            TextView leftThirdTv = helper.getView(R.id.tv_left_third);

            // 发布时间
            if (!TextUtils.isEmpty(item.getData().getPublishTimeW())) {
                // An empty or null publish time hides the first text view instead of showing a
                // blank.
                leftFirstTv.setText(item.getData().getPublishTimeW());
                leftFirstTv.setVisibility(View.VISIBLE);
            } else {
                leftFirstTv.setVisibility(View.GONE);
            }

            // 点赞数
            String displayStr;
            // Support type 2 labels the count with "祈福"; every other value uses "赞".
            if (item.getSupportType() == 2) {
                displayStr = "祈福";
            } else {
                displayStr = "赞";
            }

            if (item.getData().getLikeNumW() > 0) {
                // Counts below 9999 are shown in full, for example 356 gives "356赞". Larger counts
                // use the else branch.
                if (item.getData().getLikeNumW() < 9999) {
                    leftSecondTv.setText(item.getData().getLikeNumW() + displayStr);
                } else {
                    // maxPot is the ten-thousands part and nextPot the next digit. For example
                    // 12345 gives 1 and 12 − 10 = 2, shown as "1.2w赞"; the rest is cut off, not
                    // rounded.
                    int maxPot = item.getData().getLikeNumW() / 10000;
                    int nextPot = item.getData().getLikeNumW() / 1000 - maxPot * 10;
                    leftSecondTv.setText(maxPot + "." + nextPot + "w" + displayStr);
                }
                leftSecondTv.setVisibility(View.VISIBLE);
            } else {
                // A count of zero or below hides the like text altogether.
                leftSecondTv.setVisibility(View.GONE);
            }

            // 标签tag
            if (!TextUtils.isEmpty(item.getData().getTagW())) {
                // The tag is shown with a leading "#", and it is hidden when empty.
                leftThirdTv.setText("#" + item.getData().getTagW());
                leftThirdTv.setVisibility(View.VISIBLE);
            } else {
                leftThirdTv.setVisibility(View.GONE);
            }
        }

        // 分享
        if (helper.getViewOrNull(R.id.iv_bottom_share) != null) {
            ImageView shareIv = helper.getView(R.id.iv_bottom_share);
            // Both share views get the same listener and node tag, so onClick treats them as one
            // action.
            shareIv.setOnClickListener(this);
            shareIv.setTag(item);
        }
        if (helper.getViewOrNull(R.id.ll_share) != null) {
            LinearLayout shareLl = helper.getView(R.id.ll_share);
            shareLl.setOnClickListener(this);
            shareLl.setTag(item);
        }

        // 留言
        if (helper.getViewOrNull(R.id.iv_bottom_comment) != null) {
            ImageView commentIv = helper.getView(R.id.iv_bottom_comment);
            // Both comment views are routed the same way through onClick.
            commentIv.setOnClickListener(this);
            commentIv.setTag(item);
        }
        if (helper.getViewOrNull(R.id.ll_comment) != null) {
            LinearLayout commentLl = helper.getView(R.id.ll_comment);
            commentLl.setOnClickListener(this);
            commentLl.setTag(item);
        }

        // 点赞
        if (helper.getViewOrNull(R.id.ll_119_like) != null) {
            // Only layouts that contain ll_119_like get the like handler wired here.
            LinearLayout likeLl = helper.getView(R.id.ll_119_like);
            likeLl.setOnClickListener(this);
            likeLl.setTag(item);
        }
    }

    // 描述：为新闻添加Banner
    public void addHeaderView(final List<NoahNewsEntity> mDatas) {
        // A null or empty list removes any existing header and adds none.
        if (mDatas == null || mDatas.isEmpty()) {
            // BRVAH 3 takes no null header here, where BRVAH 2 passed over one.
            if (mHeaderView != null) {
                removeHeaderView(mHeaderView);
            }
            return;
        } else {
            if (mHeaderView != null){
                // Any previous header is removed before a new one is built, so repeated calls
                // leave only one banner.
                removeHeaderView(mHeaderView);
            }
        }

        // A show type of 0 on the first entity is read as 124. The first entity alone decides the
        // header style for the whole list.
        int headType = mDatas.get(0).getShowTypeW() == 0 ? 124 : mDatas.get(0).getShowTypeW();
        // Stays null if the show type is not 124, 125 or 126, in which case the default branch
        // leaves mHeaderView as it was.
        CarouselView2 banner = null;
        switch (headType) {
            case 124:
                // Style 124 shows titles inside the banner. The layout gets the data list and
                // exposes its banner for the settings below.
                mHeaderView = new NoahCarouselTitleInBannerLayout(mContext);
                banner = ((NoahCarouselTitleInBannerLayout) mHeaderView).getBanner();
                ((NoahCarouselTitleInBannerLayout) mHeaderView).setDataList(mDatas);
                // With one item the indicators are hidden and wrap-around is off, so there is
                // nothing to swipe to. With more items both are on.
                if (mDatas.size() == 1) {
                    banner.setIndicatorsVisibility(View.GONE);
                    banner.setInfinite(false);
                } else {
                    banner.setIndicatorsVisibility(View.VISIBLE);
                    banner.setInfinite(true);
                }

                // Click positions index into mDatas, so the listener gets the entity for the
                // tapped page.
                banner.setOnItemClickListener(new com.dravator.carousel.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object entity, int position) {
                        noahUiBottomButtonClickListener.onClickCarouselItemClick((INoahNewsEntity) mDatas.get(position));
                    }
                });

                // Leaves the switch; the play settings after it apply only when the list has more
                // than one item.
                break;
            case 125:
                // Style 125 shows the title below the banner in a separate text view, which has to
                // be kept in step with the page.
                mHeaderView = new NoahCarouselBottomTitleBannerLayout(mContext);
                ((NoahCarouselBottomTitleBannerLayout) mHeaderView).setDataList(mDatas);
                // The banner is fetched after setDataList here, the reverse of the order used for
                // styles 124 and 126.
                banner = ((NoahCarouselBottomTitleBannerLayout) mHeaderView).getBanner();

                // Only onPageSelected does any work; the scroll callbacks are left empty.
                banner.setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // Copies the selected page's title into the layout's title view; the position
                    // indexes mDatas.
                    @Override
                    public void onPageSelected(int position) {
                        ((NoahCarouselBottomTitleBannerLayout) mHeaderView).getTitleTextView().setText(mDatas.get(position).getTitleW());
                    }

                    // Required by the OnPageChangeListener interface and left empty.
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Same click forwarding as style 124: the page position picks the entity from
                // mDatas.
                banner.setOnItemClickListener(new com.dravator.carousel.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object entity, int position) {
                        noahUiBottomButtonClickListener.onClickCarouselItemClick((INoahNewsEntity) mDatas.get(position));
                    }
                });

                // Ends style 125 after the page and click listeners are attached.
                break;
            // Style 126 uses the theme-top layout and gets only a click listener, with no
            // indicator or page settings.
            case 126:

                // Unlike the other styles, its title placement is left entirely to
                // NoahCarouselThemeTopLayout.
                mHeaderView = new NoahCarouselThemeTopLayout(mContext);
                banner = ((NoahCarouselThemeTopLayout) mHeaderView).getBanner();
                ((NoahCarouselThemeTopLayout) mHeaderView).setDataList(mDatas);

                // Clicks are forwarded as INoahNewsEntity, the same as the other two styles.
                banner.setOnItemClickListener(new com.dravator.carousel.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object entity, int position) {
                        noahUiBottomButtonClickListener.onClickCarouselItemClick((INoahNewsEntity) mDatas.get(position));
                    }
                });
                // Ends style 126.
                break;
            // Other show types build no new header view.
            default:
                // mHeaderView keeps its previous value after this branch.
                break;
        }
        // Auto-play only starts with two or more items. TURNING_TIME of 3 seconds becomes 3000 ms.
        if (mDatas.size() > 1) {
            // The duration is set before startPlay so the first turn already uses it.
            banner.setPlayDuration(TURNING_TIME * 1000);
            // A single-item banner never starts playing, which matches the wrap-around being
            // turned off above.
            banner.startPlay();
        }
        // The banner is refreshed after its data and listeners are in place. Only then is it added
        // as the adapter header.
        // Adding the header shifts every row by one layout position. getItemPosition and the
        // subscribe position subtract getHeaderLayoutCount to map back to mData.
        super.addHeaderView(mHeaderView);
    }

    /**
     * Handles only the views wired in addOtherLogic, and each of those carries its NoahNewsNode as
     * the tag.
     */
    @Override
    public void onClick(View v) {
        // The view id chooses which listener method runs; clicks on other ids do nothing.
        int viewId = v.getId();
        // The cast relies on addOtherLogic having tagged every view registered with this listener.
        NoahNewsNode node = (NoahNewsNode) v.getTag();
        // The voice button goes to onClickVoiceBoradcastButton.
        if (viewId == R.id.iv_bottom_right) {
            // With no listener set, the click is dropped quietly.
            if (noahUiBottomButtonClickListener != null) {
                noahUiBottomButtonClickListener.onClickVoiceBoradcastButton(v, node);
            }
        } else if (viewId == R.id.ll_share || viewId == R.id.iv_bottom_share) {
            if (noahUiBottomButtonClickListener != null) {
                noahUiBottomButtonClickListener.onClickShareButton(v, node);
            }
        } else if (viewId == R.id.iv_bottom_comment || viewId == R.id.ll_comment) {
            if (noahUiBottomButtonClickListener != null) {
                noahUiBottomButtonClickListener.onClickCommentButton(v, node);
            }
        } else if (viewId == R.id.ll_119_like) {
            if (noahUiBottomButtonClickListener != null) {
                noahUiBottomButtonClickListener.onClickLikeButton(v, node);
            }
        }
    }

    // 描述：根据图片比例，调节View高度
    private void useNewImageRatio(double imgRatio, View view) {
        // A ratio of zero or less leaves the view's height unchanged.
        if (imgRatio <= 0) {
            return;
        } else {
            // Height is worked out from the width already stored in the layout params, not from
            // the measured width. For example width 600 and ratio 1.5 give height 400.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) (params.width / imgRatio);
            // The params are set again so the view applies the new height.
            view.setLayoutParams(params);
        }
    }

    // 描述：设置“订阅头部区域”的显示，如果有订阅数据，则显示；如果没有，则不显示
    private void setSubsribeHeadData(final BaseViewHolder helper, NoahSubscribeHeadLayout mHeadLayout, final NoahNewsNode item) {
        // A missing item or missing subscription data hides the head, so a recycled row does not
        // show a stale subscription.
        if (item == null || item.getSubscribeVo() == null) {
            mHeadLayout.setVisibility(View.GONE);
        } else {
            mHeadLayout.setVisibility(View.VISIBLE);
            //订阅实体
            final SubscribeDetailEntity subscribeEntity = item.getSubscribeVo();

            // Name, description and icon all come from the subscription entity, not from the news
            // item.
            mHeadLayout.getSubscribeTitleTv().setText(subscribeEntity.getName());
            mHeadLayout.getSubscribeContentTv().setText(subscribeEntity.getDescribe());

            // The icon falls back to icon_subscribe_head while loading or when it has none.
            ImageLoader.with(mContext).isIgnorePicTextMode(true).load(subscribeEntity.getIcon()).placeHolder(R.drawable.icon_subscribe_head).into(mHeadLayout.getHeadIv());
            // Tapping the avatar reports the subscription id to the listener.
            mHeadLayout.getHeadIv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noahUiBottomButtonClickListener.onSubscribeHeadClick(subscribeEntity.getId());
                }
            });
            // The subscribe button reports the id, the row's data index and the negation of
            // isSubscribe as the requested state.
            mHeadLayout.getSubscribeBtnTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Layout position minus header count turns the row's position into an index
                    // into getData. For example row 4 with one header gives index 3.
                    noahUiBottomButtonClickListener.onClickSubscribeButton(subscribeEntity.getId(), helper.getLayoutPosition() - getHeaderLayoutCount(), !subscribeEntity.isSubscribe());
                }
            });
            // The button face comes from getEnable, not from isSubscribe, and changeItemData flips
            // that same value.
            changeSubscribeButtonStatus(mHeadLayout.getSubscribeBtnTv(), subscribeEntity.getEnable());
        }
    }

    /**
     * position is an index into getData, not a layout position, so callers must already have
     * subtracted the header count.
     */
    public void changeItemData(int position) {
        // An enable of 1 becomes 2, and any other value becomes 1. This flips the button between
        // subscribed and not subscribed.
        getData().get(position).getSubscribeVo().setEnable(getData().get(position).getSubscribeVo().getEnable() == 1 ? 2 : 1);
        // Redraws every row, so all rows showing this subscription pick up the new button state.
        notifyDataSetChanged();
    }

    // 描述：更改“订阅按钮的状态”
    private void changeSubscribeButtonStatus(TextView textview, int enable) {
        // Only an enable of 1 shows the subscribed face; every other value shows the "+订阅" face.
        if (enable == 1) { // 已经订阅
            // Subscribed state uses a gray label on the checked background.
            textview.setText("已订阅");
            textview.setTextColor(Color.parseColor("#AAAAAA"));
            textview.setBackgroundResource(R.drawable.noah_ui_bg_subscribe_checked);
        } else { // 没有订阅
            // The unsubscribed state uses white text on the unchecked background.
            textview.setText("+订阅");
            textview.setTextColor(mContext.getResources().getColor(R.color.white));
            textview.setBackgroundResource(R.drawable.noah_ui_bg_subscribe_unchecked);
        }
    }

    // ----------------------------------------------------------------------------------------------------------
    // 以下，全部是各种形式的ItemCell内容的初始化
    // ----------------------------------------------------------------------------------------------------------

    // 描述：左图、右主题新闻
    protected void initItem101(BaseViewHolder helper, NoahNewsNode item) {
        // 设置标题
        Noah101LeftImageRightTextLayout view = helper.getView(R.id.layout_101);
        // The third argument is passed as false here; the second is the item's HTML-title flag.
        view.setTitle(item.getTitle(), item.isTitleHtml(), false);
        // 左边图片
        useNewImageRatio(item.getImgRatio(), view.getLeftImageView());
        // The summary is set without a null or empty check.
        view.getSummaryTv().setText(item.getSummary());
        // The left image loads pic1 with the small 4:3 placeholder after its height has been
        // adjusted to the item's ratio.
        ImageLoader.with(mContext).load(item.getPic1()).placeHolder(R.drawable.noah_ui_default_img_small_4_3).into(view.getLeftImageView());

        // 初始化item底部
        view.updateLayout((NoahNewsEntity) item.getNoahNewEntity());
        // 描述：初始化订阅头部
        setSubsribeHeadData(helper, view.getSubscribeHeadLayout(), item);
    }

    // 描述：左主题、右图新闻
    protected void initItem102(BaseViewHolder helper, NoahNewsNode item) {
        // 设置标题
        Noah102LeftTextRightImageLayout view = helper.getView(R.id.layout_102);
        // initItem102 uses R.id.layout_102, while the 102 type is inflated from the 101 layout and
        // dispatched to initItem101.
        view.setTitle(item.getTitle(), item.isTitleHtml());
        // 右边图片
        useNewImageRatio(item.getImgRatio(), view.getRightImageView());
        // The right image loads pic1 with the 4:3 placeholder.
        ImageLoader.with(mContext).load(item.getPic1()).placeHolder(R.drawable.noah_ui_default_img_small_4_3).into(view.getRightImageView());

        // 描述：初始化item底部
        view.initBottomLayout((NoahNewsEntity) item.getNoahNewEntity());
    }

    // 描述：上主题、中间大图、下摘要（带图片数量显示）
    protected void initItem103(BaseViewHolder helper, NoahNewsNode item) {
        // The image, summary and atlas count are set first, then the title branch, then the
        // resize.
        Noah103TopBottomTextMiddleImageLayout view = helper.getView(R.id.layout_103);
        // 设置图片
        ImageLoader.with(mContext).load(item.getPic1()).placeHolder(R.drawable.noah_ui_default_img_3_1).into(view.getMiddleImageView());
        // Summary and picture count are handed to the layout, which decides how to show them.
        view.setSummary(item.getSummary());
        // The atlas count comes from the wrapped data, not from the node itself.
        view.setPicNum(item.getData().getAtlasNumW());

        // 稿件专题时，标题前留出空位并显示标签
        if (item.getShowType() == 1108 && item.getData().getEntryTypeW() == 1) {
            // Applies when the show type is 1108 and the entry type is 1. The nine spaces leave
            // room for the theme layout shown in front of the title.
            view.getTitleTextView().setText("         " + item.getTitle());
            view.getThemeLayout().setVisibility(View.VISIBLE);
        } else {
            // Other items show the bare title and hide the theme layout.
            view.getTitleTextView().setText(item.getTitle());
            view.getThemeLayout().setVisibility(View.GONE);
        }

        // 根据图片宽高比例调整高度
        useNewImageRatio(item.getImgRatio(), view.getMiddleImageView());
    }

    // 描述：上图片、下主题新闻
    protected void initItem104(BaseViewHolder helper, NoahNewsNode item) {
        // The top image loads pic1; its height is then set from the item's image ratio.
        Noah104TopImageBottomTextLayout view = helper.getView(R.id.layout_104);
        // 设置上方图片
        ImageLoader.with(mContext).load(item.getPic1()).placeHolder(R.drawable.noah_ui_default_img_small_4_3).into(view.getTopImageView());
        // Title and summary are set through the layout's own setters, with the HTML flag passed
        // through.
        view.setTitleText(item.getTitle(), item.isTitleHtml());
        view.setSummary(item.getSummary());
        // 根据图片宽高比例调整高度
        useNewImageRatio(item.getImgRatio(), view.getTopImageView());
    }

    // 描述：上主题、下大图
    protected void initItem105(BaseViewHolder helper, NoahNewsNode item) {
        // The bottom image uses the 16:9 placeholder, unlike the 4:3 one used by most rows.
        Noah105TopTextBottomImageLayout view = helper.getView(R.id.layout_105);
        // 设置图片
        ImageLoader.with(mContext).load(item.getPic1()).placeHolder(R.drawable.noah_ui_default_img_16_9).into(view.getBottomImageView());
        // setTitleText is called before the 1108 check below, and that check sets the title view's
        // text again.
        view.setTitleText(item.getTitle(), item.isTitleHtml());
        // The atlas count comes from the wrapped data.
        view.setPicNum(item.getData().getAtlasNumW());

        // 稿件专题时，标题前留出空位并显示标签
        if (item.getShowType() == 1108 && item.getData().getEntryTypeW() == 1) {
            // Same 1108 / entry-type 1 rule as 103, here showing a tag image instead of a theme
            // layout.
            view.getTitleTextView().setText("         " + item.getTitle());
            view.getTagIv().setVisibility(View.VISIBLE);
        } else {
            // The bare title is set and the tag image hidden, so recycled rows do not keep the
            // tag.
            view.getTitleTextView().setText(item.getTitle());
            view.getTagIv().setVisibility(View.GONE);
        }

        // 描述：初始化订阅头部
        setSubsribeHeadData(helper, view.getSubscribeHeadLayout(), item);
        // 根据图片宽高比例调整高度
        useNewImageRatio(item.getImgRatio(), view.getBottomImageView());
    }

    // 描述：上图片、下主题新闻
    protected void initItem106(BaseViewHolder helper, NoahNewsNode item) {
        // 设置标题
        Noah106TopImageBottomTextLayout view = helper.getView(R.id.layout_106);
        // Title is set first; the image load and resize follow.
        view.setTitleText(item.getTitle(), item.isTitleHtml());

        // 设置上方图片
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(view.getTopImageView());
        // 根据图片宽高比例调整高度
        useNewImageRatio(item.getImgRatio(), view.getTopImageView());
    }

    // 描述：上主题新闻、下图片
    protected void initItem107(BaseViewHolder helper, NoahNewsNode item) {
        // 设置标题
        Noah107TopTextBottomImageLayout view = helper.getView(R.id.layout_107);
        // Same pattern as 106, with the image placed below the title.
        view.setTitleText(item.getTitle(), item.isTitleHtml());

        // 设置下方图片
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(view.getBottomImageView());
        // 根据图片宽高比例调整高度
        useNewImageRatio(item.getImgRatio(), view.getBottomImageView());
    }

    // 描述：上主题、左大图、右两小图
    protected void initItem108(BaseViewHolder helper, NoahNewsNode item) {
        // 设置标题
        Noah108TopTextLeftRightImagesLayout view = helper.getView(R.id.layout_108);
        // Sets the title through the layout's setter; the three images and their sizes follow.
        view.setTitleText(item.getTitle(), item.isTitleHtml());

        // 描述：设置大图、上小图、下小图
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(view.getLeftImageView());
        // A null pic2 falls back to pic1, and a null pic3 below does the same. An item with one
        // picture shows it in all three slots.
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic2() == null ? item.getPic1() : item.getPic2()).into(view.getRightTopImageView());
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic3() == null ? item.getPic1() : item.getPic3()).into(view.getRightBottomImageView());

        // 描述：设置各图尺寸
        view.layoutImages(item.getImgRatio());
    }

    // 描述：上主题新闻、左图、右两图
    protected void initItem109(BaseViewHolder helper, NoahNewsNode item) {
        // 设置标题
        Noah109TopTextLeftRightImagesLayout view = helper.getView(R.id.layout_109);
        // Title is set before the three images are loaded.
        view.setTitle(item.getTitle(), item.isTitleHtml());

        // 描述：设置左图、右上图、右下图
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(view.getLeftImageView());
        // pic2 and pic3 fall back to pic1 when null, as in 108.
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic2() == null ? item.getPic1() : item.getPic2()).into(view.getRightTopImageView());
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic3() == null ? item.getPic1() : item.getPic3()).into(view.getRightBottomImageView());

        // 描述：设置各图尺寸
        view.layoutImages(item.getImgRatio());
    }

    // 描述：左大图、右两小图、下主题新闻
    protected void initItem110(BaseViewHolder helper, NoahNewsNode item) {
        // 设置标题
        Noah110TopLeftRightImagesBottomTextLayout view = helper.getView(R.id.layout_110);
        // Same three-image binding as 108 and 109, with the title placed below the images.
        view.setTitle(item.getTitle(), item.isTitleHtml());

        // 描述：设置大图、上小图、下小图
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(view.getLeftImageView());
        // Null second and third pictures reuse pic1.
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic2() == null ? item.getPic1() : item.getPic2()).into(view.getRightTopImageView());
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic3() == null ? item.getPic1() : item.getPic3()).into(view.getRightBottomImageView());

        // 描述：设置各图尺寸
        view.layoutImages(item.getImgRatio());
    }

    // 描述：上主题、下三图
    protected void initItem111(BaseViewHolder helper, NoahNewsNode item) {
        // 设置标题
        Noah111TopTextBottomThreeImagesLayout view = helper.getView(R.id.layout_111);
        // The title is set here and again by the 1108 check below.
        view.setTitle(item.getTitle(), item.isTitleHtml());

        // 描述：设置左图、中图、右图
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(view.getFirstLeftImageView());
        // The middle and right images fall back to pic1 when pic2 or pic3 is null.
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic2() == null ? item.getPic1() : item.getPic2()).into(view.getSecondMiddleImageView());
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic3() == null ? item.getPic1() : item.getPic3()).into(view.getThirdRightImageView());
        // The atlas count goes to the layout.
        view.setPicNum(item.getData().getAtlasNumW());

        // 稿件专题时，标题前留出空位并显示标签
        if (item.getShowType() == 1108 && item.getData().getEntryTypeW() == 1) {
            // This branch uses eight leading spaces, where the 103, 105 and 116 binders use nine.
            view.getTitleTextView().setText("        " + item.getTitle());
            view.getTagIv().setVisibility(View.VISIBLE);
        } else {
            // Plain title with the tag image hidden.
            view.getTitleTextView().setText(item.getTitle());
            view.getTagIv().setVisibility(View.GONE);
        }
        // 描述：初始化订阅头部
        setSubsribeHeadData(helper, view.getSubscribeHeadLayout(), item);
    }

    // 描述：文字新闻（标题、摘要，可带顶部图）
    protected void initItem112(BaseViewHolder helper, NoahNewsNode item) {
        // The title is set directly on the layout's title view.
        Noah112AllTextLayout view = helper.getView(R.id.layout_112);
        // 描述：设置新闻标题
        view.getTitleTextView().setText(item.getTitle());
        // 描述：设置新闻摘要
        view.setSummary(item.getSummary());
        // 如果图片为空，则跳过图片加载
        if (item.getImageList() == null || item.getImageList().size() == 0 || TextUtils.isEmpty(item.getImageList().get(0))) {
            // Visibility is decided from the first entry of getImageList, while the image itself
            // is loaded from getPic1.
            view.getIvTop().setVisibility(View.GONE);
        } else {
            // Made visible again because recycled rows may have hidden it.
            view.getIvTop().setVisibility(View.VISIBLE);
            // 描述：设置顶部图片
            ImageLoader.with(mContext).load(item.getPic1()).placeHolder(R.drawable.noah_ui_default_img_2_1).into(view.getIvTop());
        }
    }

    // 描述：经济指标
    private void initItem901(BaseViewHolder helper, NoahNewsNode item) {
        // The title goes into the content view, and the number explanation goes into the title
        // view.
        Noah901EconomicLayout view = helper.getView(R.id.layout_901);
        // 标题
        view.getContentTv().setText(item.getTitle());
        // An empty explanation leaves the title view's text unchanged.
        if (!TextUtils.isEmpty(item.getNumberExplain())) {
            // The number explanation is shown in the title view.
            view.getTitleTv().setText(item.getNumberExplain());
        }
        // 百分比
        if (!TextUtils.isEmpty(item.getNumberArea())) {
            // The number-area value is written only when non-empty, like the explanation.
            view.getPercentTv().setText(item.getNumberArea());
        }
        //单位
        if (TextUtils.isEmpty(item.getSymbol())) {
            // The unit view is hidden when there is no symbol.
            view.getUnitTv().setVisibility(View.GONE);
        } else {
            // With a symbol present, the unit view is shown with that text.
            view.getUnitTv().setVisibility(View.VISIBLE);
            view.getUnitTv().setText(item.getSymbol());
        }
    }

    // 描述：快讯（滚动标题）
    private void initItem129(BaseViewHolder helper, final NoahNewsNode item) {
        // The rolling text view gets the flash-news titles; the logo and rolling state follow.
        Noah129QuickNewsLayout view = helper.getView(R.id.layout_129);
        // 描述：设置滚动新闻列表数据
        List<String> contentData = new ArrayList<String>();
        // A null or empty flash list leaves the rolling view's previous data as it was.
        if (item.getFlashNewsList() != null && item.getFlashNewsList().size() != 0) {
            // Titles are copied in list order, so rolling index n matches flash entry n.
            for (NoahNewsEntity entity : item.getFlashNewsList()) {
                // Each entry contributes its title to the rolling list.
                contentData.add(entity.getTitleW());
            }

            // The list is handed over only after every title has been copied in.
            view.getContentTv().setData(contentData);
        }

        // 描述：设置Logo图标
        String imgUrl = null;
        // The first image in the list, if any, is used as the logo.
        if (item.getImageList() != null && item.getImageList().size() != 0) {
            // Only the first entry is used.
            imgUrl = item.getImageList().get(0);
        }
        // The logo loads from imgUrl with the quick-news placeholder.
        ImageLoader.with(mContext).load(imgUrl).placeHolder(R.drawable.noah_ui_icon_quick_news).into(view.getLogoIv());

        // 描述：多于一条时开启滚动效果
        if (contentData.size() > 1) {
            // With zero or one title the view is stopped, so a recycled row stops any rolling left
            // from a previous item.
            view.getContentTv().startRolling();
        } else {
            // Rolling is stopped for zero or one title.
            view.getContentTv().stopRolling();
        }
        // 描述：滚动内容的点击事件
        view.getContentTv().setOnRollingItemClickListener(new RollingTextView.OnRollingItemClickListener() {
            // The click index is applied to getData().getFlashNewsListW(), a different accessor
            // from the getFlashNewsList used to build the titles.
            @Override
            public void onItemClick(Object value, int indexValue) {
                // The tapped flash entry is passed to the listener as an INoahNewsEntity.
                noahUiBottomButtonClickListener.onClickRollingTextViewItem((INoahNewsEntity) item.getData().getFlashNewsListW().get(indexValue));
            }
        });
    }

    // 描述：带角标的广告图
    protected void initItem113(BaseViewHolder helper, NoahNewsNode item) {
        // The cover image loads pic1 with the 3:1 placeholder.
        Noah113AdvertisementLayout view = helper.getView(R.id.layout_113);
        // 封面图片
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_3_1).load(item.getPic1()).into(view.getAdvertisementImageView());

        // 设置Tag，为空则不显示
        if (TextUtils.isEmpty(item.getTag())) {
            // An empty tag hides the corner label.
            view.getTagTextView().setVisibility(View.GONE);
        } else {
            // Text is set before the label is made visible.
            view.getTagTextView().setText(item.getTag());
            view.getTagTextView().setVisibility(View.VISIBLE);
        }
    }

    // 描述：文字新闻（标题、多条摘要，可带顶部图）
    protected void initItem114(BaseViewHolder helper, NoahNewsNode item) {
        // Summaries are given as a list and laid out by Noah114AllTextLayout.
        Noah114AllTextLayout view = helper.getView(R.id.layout_114);
        // 描述：设置新闻标题
        view.getTitleTextView().setText(item.getTitle());
        // 描述：设置文本摘要
        view.setSubTitles(item.getSummaryList());
        // 如果图片为空，则跳过图片加载
        if (item.getImageList() == null || item.getImageList().size() == 0 || TextUtils.isEmpty(item.getImageList().get(0))) {
            // Same rule as 112: the first image-list entry decides visibility, and pic1 is what
            // gets loaded.
            view.getTopIv().setVisibility(View.GONE);
        } else {
            // The view is made visible again for recycled rows.
            view.getTopIv().setVisibility(View.VISIBLE);
            // 描述：设置顶部图片
            ImageLoader.with(mContext).load(item.getPic1()).placeHolder(R.drawable.noah_ui_default_img_small_4_3).into(view.getTopIv());
        }
    }

    // 描述：水平滚动新闻（无副标题）
    protected void initItem115(BaseViewHolder helper, NoahNewsNode item) {
        // 初始化布局
        Noah115HorizontalNewsNoSubTitleLayout view = helper.getView(R.id.layout_115);
        // Only the title is set on the layout directly.
        view.getTitleView().setText(item.getTitle());

        // The list holds the same entity three times, so the horizontal layout gets three entries
        // from one item.
        List<NoahNewsEntity> mDataList = new ArrayList<>();
        // The cast assumes the node's data is a NoahNewsEntity.
        NoahNewsEntity mEntity = (NoahNewsEntity) item.getData();
        // The same entity is added once here.
        mDataList.add(mEntity);
        // The same entity is added a second time.
        mDataList.add(mEntity);
        // The same entity is added a third time.
        mDataList.add(mEntity);
        // 将多条数据放入布局，由布局自行解决
        view.setDataList(mDataList);

    }

    // 描述：水平滚动新闻
    protected void initItem116(BaseViewHolder helper, NoahNewsNode item) {
        // 初始化布局
        Noah116HorizontalNewsLayout view = helper.getView(R.id.layout_116);
        // The listener is handed on before any data, so the horizontal layout can report its own
        // clicks.
        view.setNoahUiBottomButtonClickListener(noahUiBottomButtonClickListener);

        // 稿件专题时，标题前留出空位并显示标签
        if (item.getShowType() == 1108 && item.getData().getEntryTypeW() == 1) {
            // Same 1108 / entry-type 1 rule as 103 and 105. addOtherLogic later sets its own title
            // on a tv_title view if the layout has one.
            view.getTitleView().setText("         " + item.getTitle());
            view.getTagIv().setVisibility(View.VISIBLE);
        } else {
            // Plain title with the tag hidden.
            view.getTitleView().setText(item.getTitle());
            view.getTagIv().setVisibility(View.GONE);
        }

        // 将多条数据放入布局，由布局自行解决
        List<NoahNewsEntity> mDataList = item.getData().getSpecialNewsListW();
        // The special-news list is passed as it is; the layout handles its size.
        view.setDataList(mDataList);

    }

    // 描述：上视频、中主题、底部工具栏（点赞、评论）
    protected void initItem119(BaseViewHolder helper, NoahNewsNode item) {
        // 初始化布局
        Noah119TopVideoMiddleTitleLayout view = helper.getView(R.id.layout_119);
        // 描述：设置视频内容
        initVideoPlayer(view.getVideoPlayer(), getItemPosition(helper), item);

        // 描述：如果已经赞过了，改变图标颜色
        if (item.getIsLike()) {
            // A liked item shows the highlight color and the clicked icon. Support type 2 swaps in
            // the qifu icons.
            view.getLikeTextView().setTextColor(Color.parseColor("#FF4000"));
            view.getLikeIv().setImageResource(item.getSupportType() == 2 ? R.drawable.icon_video_list_qifu_clicked : R.drawable.icon_video_list_like_clicked);
        } else {
            // Unliked items get the normal icon and the subscribe-content color, so recycled rows
            // lose any earlier highlight.
            view.getLikeIv().setImageResource(item.getSupportType() == 2 ? R.drawable.icon_video_list_qifu : R.drawable.noah_ui_item_video_like);
            // Unliked rows return the label to the normal content color.
            view.getLikeTextView().setTextColor(mContext.getResources().getColor(R.color.noah_ui_subscribe_content_color));
        }

        // 描述：点赞数，为0时显示“赞”或“祈福”
        if (item.getData().getLikeNumW() == 0) {
            // A zero count shows the string resource for "赞" or "祈福", depending on the support
            // type.
            view.getLikeTextView().setText(item.getSupportType() == 2 ? R.string.noah_ui_item_qifu : R.string.noah_ui_item_like);
        } else {
            // 超过9999时以w为单位显示
            int likeNum = item.getData().getLikeNumW();
            // Counts above 9999 switch to w units. For example 25678 gives 2 and 25 − 20 = 5,
            // shown as "2.5w"; the rest is cut off.
            if (likeNum > 9999) {
                // The ten-thousands part of the count.
                int maxPot = likeNum / 10000;
                // The next digit after the ten-thousands part.
                int nextPot = likeNum / 1000 - maxPot * 10;
                // The w form has no "赞" suffix, unlike the count in addOtherLogic.
                view.getLikeTextView().setText(maxPot + "." + nextPot + "w");
            } else {
                // Counts up to 9999 are shown in full.
                view.getLikeTextView().setText("" + item.getData().getLikeNumW());
            }
        }

        // 描述：评论数，为0时显示“评论”
        if (item.getData().getCommentNumW() <= 0) {
            // Zero or negative counts show "评论", 1 to 99 show the number, and 100 or more show
            // "99+".
            view.getCommentTextView().setText("评论");
        } else if (item.getData().getCommentNumW() < 100) {
            // Counts from 1 to 99 are shown as the number.
            view.getCommentTextView().setText("" + item.getData().getCommentNumW());
        } else {
            // Counts of 100 or more are capped at "99+".
            view.getCommentTextView().setText("99+");
        }
    }

    // 描述：快讯（标题可展开收起）
    protected void initItem158(BaseViewHolder helper, NoahNewsNode item) {
        // A tap on the title switches between fully expanded and three lines with an ellipsis.
        Noah158QuickOnlyTopTitleLayout view = helper.getView(R.id.layout_158);
        // A new listener is set on every bind; it reads the current max lines each time instead of
        // keeping its own state.
        view.getTitleTv().setOnClickListener(new View.OnClickListener() {
            // The toggle reads getMaxLines on the title view.
            @Override
            public void onClick(View v) {
                // The title view is fetched at tap time, when the click happens.
                TextView titleTv = view.getTitleTv();
                // Integer.MAX_VALUE marks the expanded state, so a tap collapses it. Any other
                // value expands.
                if (titleTv.getMaxLines() == Integer.MAX_VALUE) {
                    // Collapses to three lines.
                    titleTv.setMaxLines(3);
                    // The ellipsis marks where the text was cut.
                    titleTv.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    // Removes the line limit, which expands the title.
                    titleTv.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });
        // The content text, not the title, is shown here, with true in the second argument where
        // other rows pass isTitleHtml.
        view.setTitleText(item.getData().getContentW(), true);
        // 描述：发布时间
        view.getDateTv().setText(item.getData().getPublishTimeW());
        // 描述：评论
        view.getCommentTv().setText("" + item.getData().getCommentNumW());
        // The favourite icon is set as a background according to the collected flag.
        if (item.getData().isCollectedW()) {
            // Collected items show the checked favourite icon.
            view.getFavouriteIv().setBackgroundResource(R.drawable.noah_ui_ic_detail_favourite_checked);
        } else {
            // Other items show the normal favourite icon.
            view.getFavouriteIv().setBackgroundResource(R.drawable.noah_ui_ic_detail_favourite);
        }
    }

    // 描述：左视频、右主题新闻
    protected void initItem159(BaseViewHolder helper, NoahNewsNode item) {
        // Only the title is bound; the video area is not configured here.
        Noah159LeftVideoRightTextLayout view = helper.getView(R.id.layout_159);
        // 描述：设置主题文字
        view.setTitleText(item.getTitle(), item.isTitleHtml());
    }

    // 描述：左主题新闻、右视频
    protected void initItem160(BaseViewHolder helper, NoahNewsNode item) {
        // Like 159, only the title is set.
        Noah160LeftTextRightVideoLayout view = helper.getView(R.id.layout_160);
        // 描述：设置主题文字
        view.setTitleText(item.getTitle(), item.isTitleHtml());
    }

    // 描述：上主题、下视频
    protected void initItem164(BaseViewHolder helper, NoahNewsNode item) {
        // The player is configured first and then resized from the item's image ratio.
        Noah164TopTextBottomVideoLayout view = helper.getView(R.id.layout_164);
        // The title is set before the player is configured.
        view.setTitleText(item.getTitle(), item.isTitleHtml());
        // The returned player is the same view passed in, now with its GSY options built.
        LiveGSYVideoPlayer player = initVideoPlayer(view.getVideoPlayer(), getItemPosition(helper), item);
        // The player's height is set from the item's image ratio.
        useNewImageRatio(item.getImgRatio(), player);

        // 描述：设置“订阅头部”是否显示
        setSubsribeHeadData(helper, view.getSubscribeHeadLayout(), item);
    }

    // 描述：专题（上图片下主题新闻）
    protected void initItem300(BaseViewHolder helper, NoahNewsNode item) {
        // The topic image loads pic1 with no placeholder, then takes its height from the image
        // ratio.
        Noah300TopImageBottomTextLayout view = helper.getView(R.id.layout_300);
        // The topic title, with the HTML flag passed through.
        view.setTitle(item.getTitle(), item.isTitleHtml());
        // The summary is set without a null check.
        view.getSummaryTextView().setText(item.getSummary());
        // No placeholder is given for this load.
        ImageLoader.with(mContext).load(item.getPic1()).into(view.getImageView());
        // Image height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getImageView());
    }

    // 描述：专题（上主题下图片）
    protected void initItem301(BaseViewHolder helper, NoahNewsNode item) {
        // Same binding as 300, in the top-text layout.
        Noah301TopTextBottomImageLayout view = helper.getView(R.id.layout_301);
        // The topic title is set with the HTML flag.
        view.setTitle(item.getTitle(), item.isTitleHtml());
        // The summary is set without a null check.
        view.getSummaryTextView().setText(item.getSummary());
        // No placeholder is given for this load.
        ImageLoader.with(mContext).load(item.getPic1()).into(view.getImageView());
        // Image height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getImageView());
    }

    // 描述：专题（上主题、中图片下主题）
    protected void initItem302(BaseViewHolder helper, NoahNewsNode item) {
        // Same binding as 300 and 301, with the image in the middle.
        Noah302TopBottomTextMiddleImageLayout view = helper.getView(R.id.layout_302);
        // The topic title is set with the HTML flag.
        view.setTitle(item.getTitle(), item.isTitleHtml());
        // The summary is set without a null check.
        view.getSummaryTextView().setText(item.getSummary());
        // No placeholder is given for this load.
        ImageLoader.with(mContext).load(item.getPic1()).into(view.getImageView());
        // Image height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getImageView());
    }

    // 描述：专题（背景图、下主题）
    protected void initItem303(BaseViewHolder helper, NoahNewsNode item) {
        // Of the topic image rows, only this one loads with the large default placeholder.
        Noah303BackgroundImageBottomTextLayout view = helper.getView(R.id.layout_303);
        // The topic title is set with the HTML flag.
        view.setTitle(item.getTitle(), item.isTitleHtml());
        // pic1 is loaded with the large placeholder.
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_ic_default_img_big).load(item.getPic1()).into(view.getImageView());
        // Image height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getImageView());
    }

    // 描述：专题（背景图、上主题）
    protected void initItem304(BaseViewHolder helper, NoahNewsNode item) {
        // Background image with the title on top; there is no placeholder and no summary.
        Noah304BackgroundImageTopTextLayout view = helper.getView(R.id.layout_304);
        // The topic title is set with the HTML flag.
        view.setTitle(item.getTitle(), item.isTitleHtml());
        // No placeholder is given for this load.
        ImageLoader.with(mContext).load(item.getPic1()).into(view.getImageView());
        // Image height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getImageView());
    }

    // 描述：专题（背景图、下主题）
    protected void initItem305(BaseViewHolder helper, NoahNewsNode item) {
        // Same binding as 303, without the placeholder.
        Noah305BackgroundImageBottomTextLayout view = helper.getView(R.id.layout_305);
        // The topic title is set with the HTML flag.
        view.setTitle(item.getTitle(), item.isTitleHtml());
        // No placeholder is given for this load.
        ImageLoader.with(mContext).load(item.getPic1()).into(view.getImageView());
        // Image height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getImageView());
    }

    // 描述：专题（上视频下文字）
    protected void initItem306(BaseViewHolder helper, NoahNewsNode item) {
        // Video topic rows set the title, configure the player, then resize the player from the
        // image ratio.
        Noah306TopVideoBottomTextLayout view = helper.getView(R.id.layout_306);
        // The title is set with the HTML flag.
        view.setTitleText(item.getTitle(), item.isTitleHtml());
        // The position passed is the row's data index.
        LiveGSYVideoPlayer player = initVideoPlayer(view.getVideoPlayer(), getItemPosition(helper), item);
        // The back button is hidden on the returned player.
        player.getBackButton().setVisibility(View.GONE);

        // The summary text below the video.
        view.getSummaryTextView().setText(item.getSummary());
        // The player's height is set from the item's image ratio.
        useNewImageRatio(item.getImgRatio(), view.getVideoPlayer());
    }

    // 描述：专题（上文字下视频）
    protected void initItem307(BaseViewHolder helper, NoahNewsNode item) {
        // Same as 306, with the summary set through the layout's setter.
        Noah307TopTextBottomVideoLayout view = helper.getView(R.id.layout_307);
        // The title is set with the HTML flag.
        view.setTitleText(item.getTitle(), item.isTitleHtml());
        // The player is configured with the row's data index.
        LiveGSYVideoPlayer player = initVideoPlayer(view.getVideoPlayer(), getItemPosition(helper), item);
        // The back button is hidden on the returned player.
        player.getBackButton().setVisibility(View.GONE);

        // The summary goes through the layout's setter.
        view.setSummary(item.getSummary());
        // The player's height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getVideoPlayer());
    }

    // 描述：专题（上文字中视频下文字）
    protected void initItem308(BaseViewHolder helper, NoahNewsNode item) {
        // Title, video, then summary below the video.
        Noah308TopBottomTextMiddleVideoLayout view = helper.getView(R.id.layout_308);
        // The title is set with the HTML flag.
        view.setTitleText(item.getTitle(), item.isTitleHtml());
        // The player is configured with the row's data index.
        LiveGSYVideoPlayer player = initVideoPlayer(view.getVideoPlayer(), getItemPosition(helper), item);
        // The back button is hidden on the returned player.
        player.getBackButton().setVisibility(View.GONE);

        // The summary is set on the layout's summary view.
        view.getSummaryTextView().setText(item.getSummary());
        // The player's height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getVideoPlayer());
    }

    // 描述：专题（背景视频、下标题）
    protected void initItem309(BaseViewHolder helper, NoahNewsNode item) {
        // Background video with the title below and no summary.
        Noah309BackgroundVideoBottomTitleLayout view = helper.getView(R.id.layout_309);
        // The title is set with the HTML flag.
        view.setTitleText(item.getTitle(), item.isTitleHtml());
        // The player is configured with the row's data index.
        LiveGSYVideoPlayer player = initVideoPlayer(view.getVideoPlayer(), getItemPosition(helper), item);
        // The back button is hidden on the returned player.
        player.getBackButton().setVisibility(View.GONE);

        // The player's height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getVideoPlayer());
    }

    // 描述：专题（背景视频、上标题）
    protected void initItem310(BaseViewHolder helper, NoahNewsNode item) {
        // Background video with the title on top and no summary.
        Noah310BackgroundVideoTopTitleLayout view = helper.getView(R.id.layout_310);
        // The title is set with the HTML flag.
        view.setTitleText(item.getTitle(), item.isTitleHtml());
        // The player is configured with the row's data index.
        LiveGSYVideoPlayer player = initVideoPlayer(view.getVideoPlayer(), getItemPosition(helper), item);
        // The back button is hidden on the returned player.
        player.getBackButton().setVisibility(View.GONE);

        // The player's height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getVideoPlayer());
    }

    // 描述：专题（背景视频、下文字）
    protected void initItem311(BaseViewHolder helper, NoahNewsNode item) {
        // Background video rows ignore initVideoPlayer's return value and fetch the player from
        // the layout again.
        Noah311BackgroundVideoBottomTextLayout view = helper.getView(R.id.layout_311);
        // The title is set with the HTML flag.
        view.setTitleText(item.getTitle(), item.isTitleHtml());
        // The return value is not used here.
        initVideoPlayer(view.getVideoPlayer(), getItemPosition(helper), item);
        // The back button is hidden through the layout's own reference to the player.
        view.getVideoPlayer().getBackButton().setVisibility(View.GONE);

        // The player's height follows the item's ratio.
        useNewImageRatio(item.getImgRatio(), view.getVideoPlayer());
    }

    // ----------------------------------------------------------------------------------------------------------
    // 以下，与视频控制相关的方法
    // ----------------------------------------------------------------------------------------------------------

    // 描述：设置视频播放内容
    private LiveGSYVideoPlayer initVideoPlayer(LiveGSYVideoPlayer videoPlayer, final int position, final NoahNewsNode item) {
        // Every video layout must supply a JJRBGSYVideoPlayer, or this cast throws
        // ClassCastException.
        final JJRBGSYVideoPlayer player = (JJRBGSYVideoPlayer) videoPlayer;
        // 描述：视频播放配置
        final GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        // 描述：将返回按钮隐藏
        player.getBackButton().setVisibility(View.GONE);

        // A new cover view is inflated on each bind and later passed to the builder as the
        // thumbnail.
        final View mCoverView = LayoutInflater.from(mContext).inflate(R.layout.noah_ui_video_player_cover, null);
        // These cover views are looked up once and filled according to the show type below.
        TextView tvCoverTitle = (TextView) mCoverView.findViewById(R.id.tv_cover_title);
        // The rounded cover image whose bottom corners depend on the show type.
        RCImageView mDefaultVideoIv = (RCImageView) mCoverView.findViewById(R.id.iv_player_cover);
        // The big start icon, which is always made visible below.
        ImageView mStartIv = (ImageView) mCoverView.findViewById(R.id.iv_big_start);
        // Shows the video length when the item has one.
        TextView mVideoTimeTv = (TextView) mCoverView.findViewById(R.id.tv_video_time);

        // 描述：如果是纯视频（第119条）时，显示标题；否则，显示标题的View不显示
        if (item.getShowType() == mShowType.getNoah119()) {
            // Type 119 shows the title, up to two lines, both on the player and on the cover, and
            // squares the cover's bottom corners.
            player.getTitleTextView().setVisibility(View.VISIBLE);
            // Limits the player's title to two lines.
            player.getTitleTextView().setMaxLines(2);
            // The cover also shows the title for type 119.
            tvCoverTitle.setText(item.getTitle());
            // The cover title is made visible for type 119.
            tvCoverTitle.setVisibility(View.VISIBLE);
            // Type 119 squares the cover's bottom corners.
            mDefaultVideoIv.setBottomRightRadius(0);
            // Both bottom corners are set to zero for 119.
            mDefaultVideoIv.setBottomLeftRadius(0);
        } else {
            // Other types hide both titles and round the cover's bottom corners by 2 dp.
            tvCoverTitle.setVisibility(View.GONE);
            // The player's title view is hidden for these types.
            player.getTitleTextView().setVisibility(View.GONE);

            // 2 dp is converted to pixels for the current device before it is used as the radius.
            mDefaultVideoIv.setBottomRightRadius((int) DeviceUtils.dpToPixel(mContext, 2));
            // The left corner uses the same radius.
            mDefaultVideoIv.setBottomLeftRadius((int) DeviceUtils.dpToPixel(mContext, 2));
        }

        // 描述：有视频时长时显示时长，否则不显示
        if (item.getVideoLength() == null) {
            // A null length hides the time view. An empty string would still be shown.
            mVideoTimeTv.setVisibility(View.GONE);
        } else {
            // The time view is shown when a length is present.
            mVideoTimeTv.setVisibility(View.VISIBLE);
            // The length string is shown as given.
            mVideoTimeTv.setText(item.getVideoLength());
        }

        // The start icon is shown for every type.
        mStartIv.setVisibility(View.VISIBLE);

        // 描述：164、119类型点击封面开始播放
        if (item.getShowType() == mShowType.getNoah164() || item.getShowType() == mShowType.getNoah119()) {
            // Only types 164 and 119 make the cover clickable.
            mCoverView.setOnClickListener(new View.OnClickListener() {
                // The handler uses the player and position captured when the row was bound.
                @Override
                public void onClick(View v) {
                    // 描述：判断是VR视频，还是普通视频
                    if (item.getData().getVideoTypeW() == 2) {
                        // Video type 2 is handed to the listener with the player and data index
                        // instead of being played here.
                        noahUiBottomButtonClickListener.onPlayVrOrArVideoClick(item.getData(), player, position);
                    } else {
                        // Any other video type starts playback through the player's own start
                        // button, following its usual start path.
                        player.getStartButton().performClick();
                    }

                }
            });
        }

        // 描述：加载封面图片
        ImageLoader.with(mContext).placeHolder(R.drawable.noah_ui_default_img_16_9).scale(1).load(item.getPic1()).into(mDefaultVideoIv);

        // Setup is lazy with no caching, the view rotates automatically, and fullscreen is locked
        // to landscape. The play tag and play position are what GSYVideoPlayer uses to tell which
        // row owns the current playback.
        gsyVideoOptionBuilder.setIsTouchWiget(false).setThumbImageView(mCoverView)
                .setUrl(item.getData().getVideoUrlW()).setSetUpLazy(true).setCacheWithPlay(false).setRotateViewAuto(true).setLockLand(true)
                .setPlayTag(playTagPrefix).setVideoTitle(item.getTitle()).setShowFullAnimation(false).setNeedLockFull(true)
                .setPlayPosition(getHeaderLayoutCount() + position).setVideoAllCallBack(new GSYSampleCallBack() {
            // The GSY callbacks below forward player events, leaving fullscreen first where
            // needed.
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Fullscreen is left before releasing, so the list player is restored before all
                // videos are released and the listener is told.
                super.onAutoComplete(url, objects);
                // 先返回正常状态
                if (player.isIfCurrentIsFullscreen())
                    player.onBackFullscreen();
                // 释放所有
                GSYVideoManager.releaseAllVideos();
                // The status listener is called without a null check, so it must be set before
                // playback can finish.
                noahVideoPlayerStatusListener.autoComplete();
            }

            // A stop from fullscreen is reported separately from a normal stop.
            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                // The parent callback runs before the listener is told.
                super.onClickStopFullscreen(url, objects);
                // Reports a pause from fullscreen to the status listener.
                noahVideoPlayerStatusListener.videoPauseFullScreen();

            }

            // A stop outside fullscreen is reported as a plain pause.
            @Override
            public void onClickStop(String url, Object... objects) {
                // The parent callback runs first.
                super.onClickStop(url, objects);
                // Reports the pause to the status listener.
                noahVideoPlayerStatusListener.videoPause();
            }

            // Play errors clean up the same way as completion but do not notify the status
            // listener.
            @Override
            public void onPlayError(String url, Object... objects) {
                // The parent callback runs first.
                super.onPlayError(url, objects);
                // 先返回正常状态
                if (player.isIfCurrentIsFullscreen())
                    player.onBackFullscreen();
                // 释放所有
                GSYVideoManager.releaseAllVideos();
            }

            // A tap on the start icon reports the video URL to the status listener.
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                // The parent callback runs before the listener is told.
                super.onClickStartIcon(url, objects);

                // Passes the URL of the video being started.
                noahVideoPlayerStatusListener.playClick(url);
            }

        }).build(player);

        // The same player instance is returned so callers can change its back button or size.
        return player;
    }

    // 描述：获取条目在数据列表中的位置
    private int getItemPosition(BaseViewHolder helper) {
        // A null helper gives -1. Otherwise the header count is taken off the layout position, so
        // row 3 with one header maps to data index 2.
        return helper == null ? -1 : helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    /**
     * Returns the click listener set by the host, or null if none has been set.
     */
    public NoahUiBottomButtonClickListener getNoahUiBottomButtonClickListener() {
        // This is the same field that onClick checks before forwarding.
        return noahUiBottomButtonClickListener;
    }

    /**
     * Should be set before rows are shown, since carousel, subscribe, rolling-text and VR taps
     * call it without a check.
     */
    public void setNoahUiBottomButtonClickListener(NoahUiBottomButtonClickListener noahUiBottomButtonClickListener) {
        // Rows bound earlier also use the new listener, because every handler reads the field at
        // click time.
        this.noahUiBottomButtonClickListener = noahUiBottomButtonClickListener;
    }

    /**
     * The GSY callbacks call this listener directly, so it should be set before any video plays.
     */
    public void setNoahVideoPlayerStatusListener(NoahVideoPlayerStatusListener noahVideoPlayerStatusListener) {
        // Replaces any listener set earlier.
        this.noahVideoPlayerStatusListener = noahVideoPlayerStatusListener;
    }

    /**
     * The tag handed to every video row's GSY options.
     */
    public String getPlayTagPrefix() {
        // Returns the tag currently in use.
        return playTagPrefix;
    }

    /**
     * Rows read the tag when they bind, so a new value reaches only rows bound after the call.
     */
    public void setPlayTagPrefix(String playTagPrefix) {
        // Replaces the default tag set in the constructor.
        this.playTagPrefix = playTagPrefix;
    }
}
