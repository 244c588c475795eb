/*
 * Binds a feed of NoahNewsNode items into a multi-type RecyclerView list, picking one of many row
 * layouts for each item from the show-type values that NoahConfigManager supplies. convert sends
 * each item to a type-specific bind method and then runs bindCommonFields. bindCommonFields fills
 * the shared title, meta row and action buttons, and tags them with the item so the single onClick
 * can route taps to the NoahUiBottomButtonClickListener. Video rows go through setupVideoPlayer,
 * which builds a GSY player on each bind and ties its callbacks to the player's news session and
 * to the status listener. Carousel and top-text headers are managed by setCarouselData and
 * setTopTextData. Positions passed to listeners are data indexes with the header count removed.
 */
package com.zalbera.jjrb.mvp.ui.noah;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.DrawableInTxtUtils;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahShowType;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahVideoPlayerStatusListener;
import com.zalbera.jjrb.mvp.ui.noah.adapter.NoahTopTextAdapter;
import com.zalbera.jjrb.mvp.ui.noah.carousel.NewsCarouselLayout;
import com.zalbera.jjrb.mvp.ui.noah.carousel.NoahCarouselBottomTitleBannerLayout;
import com.zalbera.jjrb.mvp.ui.noah.carousel.NoahCarouselThemeTopLayout;
import com.zalbera.jjrb.mvp.ui.noah.carousel.NoahCarouselTitleInBannerLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah101LeftImageRightTextLayout;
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
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah134DeepSurveyLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah135TimeLineLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah136FocusNewsLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah137EconomicMediaLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah138VideoNewsLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah158QuickOnlyTopTitleLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah159LeftVideoRightTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah160LeftTextRightVideoLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah164TopTextBottomVideoLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah901EconomicLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.Noah902DigitalNewsLayout;
import com.zalbera.jjrb.mvp.ui.noah.recycle.NoahTopTextLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah1000TopCollectionLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah132VideoSelectedLayout;
import com.zalbera.jjrb.mvp.ui.noah.topic.Noah133VerticalVideoLayout;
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
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.OnPageChangeListener;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter implements View.OnClickListener itself so bindCommonFields can register it as the
 * one click handler for share, comment, like and voice views in every row layout. Subclasses can
 * override the protected bind methods. The 129, 134 to 138, 901, 902 and 1000 binders and the
 * video setup are private and cannot be overridden.
 */
public abstract class NoahNewsAdapter extends BaseMultiItemQuickAdapter<NoahNewsNode, BaseViewHolder> implements View.OnClickListener {
    /**
     * Colour given to titles whose item id is in highlightedIds. applyTitleColor also compares
     * against it to tell whether a reused view is still showing that highlight colour.
     */
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#666666");
    /**
     * Current carousel header created by setCarouselData, or null when none is attached. It is
     * kept so the next call can stop its autoplay and remove it.
     */
    private View headerView;
    /**
     * Passed to NoahNewsNode.getListTitle in bindLeftImageRightText and bindCommonFields to choose
     * which title text a row shows.
     */
    protected boolean titleMode;
    /**
     * When true, bindSubscribeHead hides the subscribe header and bindCommonFields shows the
     * subscription icon and name in the meta row instead.
     */
    protected boolean subscribeMode;
    /**
     * Enables an 8dp top margin on the first data row of the 101/102 and 112 layouts. The
     * condition for each of those layouts is different.
     */
    protected boolean topMarginEnabled;
    /**
     * Ids whose rows get DEFAULT_TEXT_COLOR titles; null or empty means no row is highlighted.
     * Only the reference is kept, so later changes to the caller's list show up on the next bind.
     */
    private List<String> highlightedIds;
    /**
     * Play tag given to every GSY player built in setupVideoPlayer. All rows share this one string
     * and are told apart by their play position.
     */
    private String playTagPrefix = "NOAH_PALY_TAG_PREFIX";
    /**
     * Show-type values read once in the constructor. The same object maps item types to layouts
     * and drives the dispatch in convert and the checks in bindCommonFields and setupVideoPlayer.
     */
    private INoahShowType showTypeConfig;
    /**
     * The channel id and name are sent with home-click tracking and with the playback session
     * restore. Tracking is skipped unless both values are non-empty.
     */
    private String trackChannelId;
    private String trackChannelName;
    /**
     * Receives play, pause, fullscreen pause and completion events from video rows. Those
     * callbacks call it directly, so it must be set before any video row is started, stopped or
     * completes.
     */
    private NoahVideoPlayerStatusListener videoPlayerStatusListener;
    /**
     * Target of button, carousel, top-text, rolling-text and subscribe clicks. onClick and
     * onVrPlayClick check it for null; the other click handlers call it directly, so it must be
     * set before those views are tapped.
     */
    protected NoahUiBottomButtonClickListener buttonClickListener;
    /**
     * Header listing top text items. It is created on the first non-empty setTopTextData call and
     * reused afterwards.
     */
    private NoahTopTextLayout topTextLayout;
    private Context context;

    /**
     * Same as the two-argument constructor, with no initial data.
     */
    public NoahNewsAdapter(Context context) {
        this(context, null);
    }

    /**
     * Reads the show-type config from NoahConfigManager and registers a row layout for each
     * show-type value. The dispatch in convert must be kept in step with these registrations.
     */
    public NoahNewsAdapter(Context context, List<NoahNewsNode> data) {
        super(data);
        this.context = context;
        this.showTypeConfig = NoahConfigManager.getInstance(context).getShowType();
        addItemType(showTypeConfig.getNoah101(), R.layout.noah_101_recycle_item);
        // 102 shares the 101 layout, and convert binds it with the same method.
        addItemType(showTypeConfig.getNoah102(), R.layout.noah_101_recycle_item);
        addItemType(showTypeConfig.getNoah103(), R.layout.noah_103_recycle_item);
        addItemType(showTypeConfig.getNoah104(), R.layout.noah_104_recycle_item);
        addItemType(showTypeConfig.getNoah105(), R.layout.noah_105_recycle_item);
        addItemType(showTypeConfig.getNoah106(), R.layout.noah_106_recycle_item);
        addItemType(showTypeConfig.getNoah107(), R.layout.noah_107_recycle_item);
        addItemType(showTypeConfig.getNoah108(), R.layout.noah_108_recycle_item);
        addItemType(showTypeConfig.getNoah109(), R.layout.noah_109_recycle_item);
        addItemType(showTypeConfig.getNoah110(), R.layout.noah_110_recycle_item);
        addItemType(showTypeConfig.getNoah111(), R.layout.noah_111_recycle_item);
        addItemType(showTypeConfig.getNoah112(), R.layout.noah_112_recycle_item);
        addItemType(showTypeConfig.getNoah113(), R.layout.noah_113_recycle_item);
        addItemType(showTypeConfig.getNoah114(), R.layout.noah_114_recycle_item);
        addItemType(showTypeConfig.getNoah115(), R.layout.noah_115_recycle_item);
        addItemType(showTypeConfig.getNoah116(), R.layout.noah_116_recycle_item);
        addItemType(showTypeConfig.getNoah119(), R.layout.noah_119_recycle_item);
        addItemType(showTypeConfig.getNoah132(), R.layout.noah_132_topic_item);
        addItemType(showTypeConfig.getNoah133(), R.layout.noah_133_topic_item);
        addItemType(showTypeConfig.getNoah134(), R.layout.noah_134_recycle_item);
        addItemType(showTypeConfig.getNoah135(), R.layout.noah_135_recycle_item);
        addItemType(showTypeConfig.getNoah136(), R.layout.noah_136_recycle_item);
        addItemType(showTypeConfig.getNoah137(), R.layout.noah_137_recycle_item);
        addItemType(showTypeConfig.getNoah138(), R.layout.noah_138_recycle_item);
        addItemType(showTypeConfig.getNoah158(), R.layout.noah_158_recycle_item);
        addItemType(showTypeConfig.getNoah159(), R.layout.noah_159_recycle_item);
        addItemType(showTypeConfig.getNoah160(), R.layout.noah_160_recycle_item);
        addItemType(showTypeConfig.getNoah164(), R.layout.noah_164_recycle_item);
        addItemType(showTypeConfig.getNoah300(), R.layout.noah_300_topic_item);
        addItemType(showTypeConfig.getNoah301(), R.layout.noah_301_topic_item);
        addItemType(showTypeConfig.getNoah302(), R.layout.noah_302_topic_item);
        addItemType(showTypeConfig.getNoah303(), R.layout.noah_303_topic_item);
        addItemType(showTypeConfig.getNoah304(), R.layout.noah_304_topic_item);
        addItemType(showTypeConfig.getNoah305(), R.layout.noah_305_topic_item);
        addItemType(showTypeConfig.getNoah306(), R.layout.noah_306_topic_item);
        addItemType(showTypeConfig.getNoah307(), R.layout.noah_307_topic_item);
        addItemType(showTypeConfig.getNoah308(), R.layout.noah_308_topic_item);
        addItemType(showTypeConfig.getNoah309(), R.layout.noah_309_topic_item);
        addItemType(showTypeConfig.getNoah310(), R.layout.noah_310_topic_item);
        addItemType(showTypeConfig.getNoah311(), R.layout.noah_311_topic_item);
        addItemType(showTypeConfig.getNoah1000(), R.layout.noah_1000_topic_item);
        addItemType(showTypeConfig.getNoah901(), R.layout.noah_901_recycle_item);
        addItemType(showTypeConfig.getNoah129(), R.layout.noah_129_recycle_item);
        addItemType(showTypeConfig.getNoah902(), R.layout.noah_902_recycle_item);
    }

    /**
     * Checks the item type against each show type in order, so if two show-type getters return the
     * same value the first matching branch wins. Unknown types fall through to the 101 binder.
     * bindCommonFields runs last, so anything it sets, such as the text of a view with id
     * tv_title, replaces what the type-specific binder put there.
     */
    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        int itemType = item.getItemType();
        if (itemType == showTypeConfig.getNoah101()) { // 左图右文
            bindLeftImageRightText(helper, item);
        } else if (itemType == showTypeConfig.getNoah102()) {
            bindLeftImageRightText(helper, item);
        } else if (itemType == showTypeConfig.getNoah103()) { // 上下文字中间图片
            bindTopBottomTextMiddleImage(helper, item);
        } else if (itemType == showTypeConfig.getNoah104()) { // 上图下文
            bindTopImageBottomText(helper, item);
        } else if (itemType == showTypeConfig.getNoah105()) { // 上文字下图片
            bindTopTextBottomImage(helper, item);
        } else if (itemType == showTypeConfig.getNoah106()) { // 上图下文
            bindTopImageBottomTextCard(helper, item);
        } else if (itemType == showTypeConfig.getNoah107()) { // 上文字下图片
            bindTopTextBottomImageCard(helper, item);
        } else if (itemType == showTypeConfig.getNoah108()) { // 上文字左右图片
            bindTopTextLeftRightImages(helper, item);
        } else if (itemType == showTypeConfig.getNoah109()) { // 上文字左右图片
            bindTopTextLeftRightImagesAlt(helper, item);
        } else if (itemType == showTypeConfig.getNoah110()) { // 上下一左一右图片 下面一行文字
            bindTopLeftRightImagesBottomText(helper, item);
        } else if (itemType == showTypeConfig.getNoah111()) { // 上文字 下面三张图片
            bindTopTextBottomThreeImages(helper, item);
        } else if (itemType == showTypeConfig.getNoah112()) { // 纯文字
            bindAllText(helper, item);
        } else if (itemType == showTypeConfig.getNoah113()) { // 广告类
            bindAdvertisement(helper, item);
        } else if (itemType == showTypeConfig.getNoah114()) { // 纯文字 带摘要列表
            bindAllTextWithSummary(helper, item);
        } else if (itemType == showTypeConfig.getNoah115()) { // 三个封面 只有标题
            bindHorizontalNewsNoSubTitle(helper, item);
        } else if (itemType == showTypeConfig.getNoah116()) { // 横向新闻列表
            bindHorizontalNews(helper, item);
        } else if (itemType == showTypeConfig.getNoah119()) { // 上视频下标题
            bindTopVideoMiddleTitle(helper, item);
        } else if (itemType == showTypeConfig.getNoah132()) { // 精选视频
            bindVideoSelected(helper, item);
        } else if (itemType == showTypeConfig.getNoah133()) { // 竖向视频
            bindVerticalVideo(helper, item);
        } else if (itemType == showTypeConfig.getNoah134()) { // 深度调查
            bindDeepSurvey(helper, item);
        } else if (itemType == showTypeConfig.getNoah135()) { // 时间轴
            bindTimeLine(helper, item);
        } else if (itemType == showTypeConfig.getNoah136()) { // 焦点新闻
            bindFocusNews(helper, item);
        } else if (itemType == showTypeConfig.getNoah158()) { // 快读 仅上标题
            bindQuickOnlyTopTitle(helper, item);
        } else if (itemType == showTypeConfig.getNoah159()) { // 左视频右文
            bindLeftVideoRightText(helper, item);
        } else if (itemType == showTypeConfig.getNoah160()) { // 左文右视频
            bindLeftTextRightVideo(helper, item);
        } else if (itemType == showTypeConfig.getNoah164()) { // 上文下视频
            bindTopTextBottomVideoSubscribe(helper, item);
        } else if (itemType == showTypeConfig.getNoah138()) { //视频新闻
            bindVideoNews(helper, item);
        } else if (itemType == showTypeConfig.getNoah300()) { // 上图下文
            bindTopImageBottomTextSummary(helper, item);
        } else if (itemType == showTypeConfig.getNoah301()) { // 上文下图
            bindTopTextBottomImageSummary(helper, item);
        } else if (itemType == showTypeConfig.getNoah302()) { // 上下文字中间图片
            bindTopBottomTextMiddleImageSummary(helper, item);
        } else if (itemType == showTypeConfig.getNoah303()) { // 图片-下文字
            bindBackgroundImageBottomText(helper, item);
        } else if (itemType == showTypeConfig.getNoah304()) { // 图片-上文字
            bindBackgroundImageTopText(helper, item);
        } else if (itemType == showTypeConfig.getNoah305()) { // 图片-下文字
            bindBackgroundImageBottomTextPlain(helper, item);
        } else if (itemType == showTypeConfig.getNoah306()) { // 上视频下标题
            bindTopVideoBottomText(helper, item);
        } else if (itemType == showTypeConfig.getNoah307()) { // 上文下视频
            bindTopTextBottomVideoTopic(helper, item);
        } else if (itemType == showTypeConfig.getNoah308()) { // 混合样式
            bindTopBottomTextMiddleVideo(helper, item);
        } else if (itemType == showTypeConfig.getNoah309()) { // 下标题
            bindBackgroundVideoBottomTitle(helper, item);
        } else if (itemType == showTypeConfig.getNoah310()) { // 上标题
            bindBackgroundVideoTopTitle(helper, item);
        } else if (itemType == showTypeConfig.getNoah311()) { // 混合样式
            bindBackgroundVideoBottomText(helper, item);
        } else if (itemType == showTypeConfig.getNoah901()) {  //经济数据
            bindEconomicLayout(helper, item);
        } else if (itemType == showTypeConfig.getNoah129()) {  //快读新闻
            bindQuickNews(helper, item);
        } else if (itemType == showTypeConfig.getNoah902()) {  //数字新闻
            bindDigitalNewsLayout(helper, item);
        } else if (itemType == showTypeConfig.getNoah137()) {  //经济媒体
            bindEconomicMedia(helper, item);
        } else if (itemType == showTypeConfig.getNoah1000()) { // 专题合集
            bindThemeCollection(helper, item);
        } else {
            // The fallback looks up R.id.layout_101, so it expects that id in whatever row layout
            // was inflated.
            bindLeftImageRightText(helper, item);
        }
        bindCommonFields(helper, item);
    }

    //经济数据 901
    private void bindEconomicLayout(BaseViewHolder helper, NoahNewsNode item) {
        // The title goes into the content view. The number explanation and range are written only
        // when non-empty; an empty value leaves those views holding whatever they showed before.
        Noah901EconomicLayout layout = helper.getView(R.id.layout_901);
        layout.getContentTv().setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getNumberExplain())) {
            layout.getTitleTv().setText(item.getNumberExplain());
        }
        if (!TextUtils.isEmpty(item.getNumberArea())) {
            layout.getPercentTv().setText(item.getNumberArea());
            // The range text is written now and written again 200 ms later, through a Handler
            // created on the binding thread. That thread must therefore have a Looper.
            new Handler().postDelayed(() -> updatePercentText(layout, item), 200);
        }
        // An empty symbol hides the unit view. Both branches set visibility because row views are
        // reused across items.
        if (TextUtils.isEmpty(item.getSymbol())) {
            layout.getUnitTv().setVisibility(View.GONE);

        } else {
            layout.getUnitTv().setVisibility(View.VISIBLE);
            layout.getUnitTv().setText(item.getSymbol());
        }
    }

    //数字新闻
    private void bindDigitalNewsLayout(BaseViewHolder helper, NoahNewsNode item) {
        // Same flow as the 901 binder, applied to the 902 layout, including the delayed rewrite of
        // the range text.
        Noah902DigitalNewsLayout layout = helper.getView(R.id.layout_902);
        layout.getContentTv().setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getNumberExplain())) {
            layout.getTitleTv().setText(item.getNumberExplain());
        }
        if (!TextUtils.isEmpty(item.getNumberArea())) {
            layout.getPercentTv().setText(item.getNumberArea());
            new Handler().postDelayed(() -> updateDigitalPercentText(layout, item), 200);
        }
        if (TextUtils.isEmpty(item.getSymbol())) {
            layout.getUnitTv().setVisibility(View.GONE);
        } else {
            layout.getUnitTv().setVisibility(View.VISIBLE);
            layout.getUnitTv().setText(item.getSymbol());
        }
    }

    /**
     * Returns the tag that setupVideoPlayer passes to every player builder.
     */
    public String getPlayTagPrefix() {
        return playTagPrefix;
    }

    protected void bindLeftImageRightText(BaseViewHolder helper, NoahNewsNode item) {
        Noah101LeftImageRightTextLayout layout = helper.getView(R.id.layout_101);
        // The third argument marks special entries. The cast requires getNoahNewEntity to return a
        // NoahNewsEntity; any other implementation throws a ClassCastException.
        layout.setTitle(item.getListTitle(titleMode), true, item.getData().getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_ENTER && item.getData().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_SPECIAL);
        layout.setCardType(((NoahNewsEntity) item.getNoahNewEntity()).getNewCardStyle());
        applyImageRatio(item.getImgRatio(), layout.getLeftImageView());
        ImageLoader.with(context).load(item.getPic1())
                .placeholder(R.drawable.noah_ui_default_img_small_4_3)
                .into(layout.getLeftImageView());
        layout.updateLayout(((NoahNewsEntity) item.getNoahNewEntity()));
        bindSubscribeHead(helper, layout.getSubscribeHeadLayout(), item);
        // The top margin is recomputed on every bind and reset to 0 otherwise, because a reused
        // row may still carry the margin it had at position 0.
        View rlRoot = layout.getRlRoot();
        ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) rlRoot.getLayoutParams());
        int itemPosition = getItemPosition(helper);
        // Looks one data item ahead. Example: with topMarginEnabled and data [this row, card row],
        // position is 0 and next_is_card is true, giving 8dp. A list of one item fails the size
        // check and gets 0.
        boolean next_is_card = itemPosition + 1 < getData().size() && getData().get(itemPosition + 1).isCardType();
        if (topMarginEnabled && itemPosition == 0 && next_is_card) {
            lp.topMargin = (int) DensityUtils.dp2px(getContext(), 8);
        } else {
            lp.topMargin = 0;
        }
        rlRoot.setLayoutParams(lp);
    }

    protected void bindTopBottomTextMiddleImage(BaseViewHolder holder, NoahNewsNode item) {
        Noah103TopBottomTextMiddleImageLayout layout = holder.getView(R.id.layout_103);
        ImageLoader.with(context).load(item.getPic1())
                .placeholder(R.drawable.noah_ui_default_img_3_1).into(layout.getMiddleImageView());
        // This binder sets no title text; for 103 rows the title views are filled by
        // bindCommonFields.
        layout.setPicNum(item.getData().getAtlasNumW());
        layout.setSpecialType(item.getData().getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_ENTER && item.getData().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_SPECIAL);
        applyImageRatio(item.getImgRatio(), layout.getMiddleImageView());
    }

    protected void bindTopImageBottomText(BaseViewHolder holder, NoahNewsNode item) {
        Noah104TopImageBottomTextLayout layout = holder.getView(R.id.layout_104);
        ImageLoader.with(context).load(item.getPic1())
                .placeholder(R.drawable.noah_ui_default_img_small_4_3).into(layout.getTopImageView());
        layout.setTitleText(item.getTitle(), true);
        applyImageRatio(item.getImgRatio(), layout.getTopImageView());
    }

    protected void bindTopTextBottomImage(BaseViewHolder holder, NoahNewsNode item) {
        Noah105TopTextBottomImageLayout layout = holder.getView(R.id.layout_105);
        // The placeholder follows the aspect ratio. Exactly 3.0 picks the 3:1 drawable; any other
        // value, such as 2.9, 0 or 3.5, picks the 16:9 one.
        ImageLoader.with(context).load(item.getPic1())
                .placeholder(item.getImgRatio() == 3.0 ? R.drawable.noah_ui_default_img_3_1 : R.drawable.noah_ui_default_img_16_9)
                .into(layout.getBottomImageView());
        layout.setTitleText(item.getTitle(), true);
        layout.setPicNum(item.getData().getAtlasNumW());
        // Fake bold is set to true or false on every bind, so a reused title view does not keep
        // the bold from a special entry.
        layout.getTitleTextView().getPaint().setFakeBoldText(item.getData().getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_ENTER && item.getData().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_SPECIAL);

        bindSubscribeHead(holder, layout.getSubscribeHeadLayout(), item);
        applyImageRatio(item.getImgRatio(), layout.getBottomImageView());
    }

    /**
     * Returns this for chaining. The list is read only when rows are bound, so rows already on
     * screen change colour only after they are rebound.
     */
    public NoahNewsAdapter setHighlightedIds(List<String> highlightedIds) {
        this.highlightedIds = highlightedIds;
        return this;
    }

    protected void bindTopImageBottomTextCard(BaseViewHolder holder, NoahNewsNode item) {
        Noah106TopImageBottomTextLayout layout = holder.getView(R.id.layout_106);
        layout.setTitleText(item.getTitle(), true);
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(layout.getTopImageView());
        applyImageRatio(item.getImgRatio(), layout.getTopImageView());
    }

    protected void bindTopTextBottomImageCard(BaseViewHolder holder, NoahNewsNode item) {
        Noah107TopTextBottomImageLayout layout = holder.getView(R.id.layout_107);
        layout.setTitleText(item.getTitle(), true);
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(layout.getBottomImageView());
        applyImageRatio(item.getImgRatio(), layout.getBottomImageView());
    }

    /**
     * Read during bind by the 101/102 and 112 binders. Rows already on screen keep their margin
     * until they are rebound.
     */
    public void setTopMarginEnabled(boolean topMarginEnabled) {
        this.topMarginEnabled = topMarginEnabled;
    }

    protected void bindTopTextLeftRightImages(BaseViewHolder helper, NoahNewsNode item) {
        Noah108TopTextLeftRightImagesLayout layout = helper.getView(R.id.layout_108);
        layout.setTitleText(item.getTitle(), true);
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(layout.getLeftImageView());
        // pic2 and pic3 fall back to pic1 only when null; an empty string goes to the loader
        // unchanged. Example: pic1 "a", pic2 null and pic3 "c" load a, a and c.
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic2() == null ? item.getPic1() : item.getPic2()).into(layout.getRightTopImageView());
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic3() == null ? item.getPic1() : item.getPic3()).into(layout.getRightBottomImageView());
        layout.layoutImages(item.getImgRatio());
    }

    /**
     * The listener is also handed to the nested 116, 132, 133, 134, 135, 136 and 1000 layouts at
     * bind time. A listener set later reaches those layouts only after they are rebound.
     */
    public void setButtonClickListener(NoahUiBottomButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    protected void bindTopTextLeftRightImagesAlt(BaseViewHolder helper, NoahNewsNode item) {
        Noah109TopTextLeftRightImagesLayout layout = helper.getView(R.id.layout_109);
        layout.setTitle(item.getTitle(), true);
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(layout.getLeftImageView());
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic2() == null ? item.getPic1() : item.getPic2()).into(layout.getRightTopImageView());
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic3() == null ? item.getPic1() : item.getPic3()).into(layout.getRightBottomImageView());
        layout.layoutImages(item.getImgRatio());
    }

    /**
     * The callbacks built in setupVideoPlayer read this field when they fire, so a later call also
     * reaches players that already exist.
     */
    public void setVideoPlayerStatusListener(NoahVideoPlayerStatusListener videoPlayerStatusListener) {
        this.videoPlayerStatusListener = videoPlayerStatusListener;
    }

    protected void bindTopLeftRightImagesBottomText(BaseViewHolder helper, NoahNewsNode item) {
        Noah110TopLeftRightImagesBottomTextLayout layout = helper.getView(R.id.layout_110);
        layout.setTitle(item.getTitle(), true);
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(layout.getLeftImageView());
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic2() == null ? item.getPic1() : item.getPic2()).into(layout.getRightTopImageView());
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic3() == null ? item.getPic1() : item.getPic3()).into(layout.getRightBottomImageView());
        layout.layoutImages(item.getImgRatio());
    }

    /**
     * Only players built after this call get the new tag, because setupVideoPlayer reads the field
     * at bind time.
     */
    public void setPlayTagPrefix(String playTagPrefix) {
        this.playTagPrefix = playTagPrefix;
    }

    /**
     * Binds three images with the same null fallback to pic1 as the 108 binder, plus the atlas
     * count and the subscribe header.
     */
    protected void bindTopTextBottomThreeImages(BaseViewHolder holder, NoahNewsNode item) {
        Noah111TopTextBottomThreeImagesLayout layout = holder.getView(R.id.layout_111);
        layout.setTitle(item.getTitle(), true);
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic1()).into(layout.getFirstLeftImageView());
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic2() == null ? item.getPic1() : item.getPic2()).into(layout.getSecondMiddleImageView());
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_small_4_3).load(item.getPic3() == null ? item.getPic1() : item.getPic3()).into(layout.getThirdRightImageView());
        layout.setPicNum(item.getData().getAtlasNumW());
        bindSubscribeHead(holder, layout.getSubscribeHeadLayout(), item);
    }

    /**
     * Changes the title source for rows bound later. Existing rows keep their text until they are
     * rebound.
     */
    public void setTitleMode(boolean titleMode) {
        this.titleMode = titleMode;
    }

    protected void bindAllText(BaseViewHolder holder, NoahNewsNode item) {
        Noah112AllTextLayout layout = holder.getView(R.id.layout_112);
        layout.getTitleTextView().setText(item.getTitle());
        layout.setSummary(item.getSummary());
        layout.setCardType(((NoahNewsEntity) item.getNoahNewEntity()).getNewCardStyle());
        // The top image is shown only for a non-empty pic1. Otherwise it is hidden, so a reused
        // row drops the previous item's image.
        if (!TextUtils.isEmpty(item.getPic1())) {
            layout.getIvTop().setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(item.getPic1())
                    .placeholder(R.drawable.noah_ui_default_img_2_1)
                    .into(layout.getIvTop());
        } else {
            layout.getIvTop().setVisibility(View.GONE);
        }
        View rlRoot = layout.getRlRoot();
        ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) rlRoot.getLayoutParams());
        // Unlike the 101 binder, this ignores the next item: any first data row gets 8dp when
        // topMarginEnabled is true.
        if (topMarginEnabled && getItemPosition(holder) == 0) {
            lp.topMargin = (int) DensityUtils.dp2px(getContext(), 8);
        } else {
            lp.topMargin = 0;
        }
        rlRoot.setLayoutParams(lp);
    }

    /**
     * Decides whether rows bound afterwards show the subscribe header or the subscription source
     * in the meta row.
     */
    public void setSubscribeMode(boolean subscribeMode) {
        this.subscribeMode = subscribeMode;
    }

    protected void bindAdvertisement(BaseViewHolder holder, NoahNewsNode item) {
        Noah113AdvertisementLayout layout = holder.getView(R.id.layout_113);
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_default_img_3_1).load(item.getPic1()).into(layout.getAdvertisementImageView());
        // The tag view is hidden for a null or empty tag and shown with the text otherwise.
        if (TextUtils.isEmpty(item.getTag())) {
            layout.getTagTextView().setVisibility(View.GONE);
        } else {
            layout.getTagTextView().setText(item.getTag());
            layout.getTagTextView().setVisibility(View.VISIBLE);
        }
    }

    protected void bindAllTextWithSummary(BaseViewHolder holder, NoahNewsNode item) {
        Noah114AllTextLayout layout = holder.getView(R.id.layout_114);
        layout.getTitleTextView().setText(item.getTitle());
        // The summary list goes to the layout unchanged. The top image follows the same empty-pic1
        // rule as 112, but with the 4:3 placeholder.
        layout.setSubTitles(item.getSummaryList());
        if (!TextUtils.isEmpty(item.getPic1())) {
            layout.getTopIv().setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(item.getPic1())
                    .placeholder(R.drawable.noah_ui_default_img_small_4_3)
                    .into(layout.getTopIv());
        } else {
            layout.getTopIv().setVisibility(View.GONE);
        }
    }

    /**
     * Returns this for chaining. Tracking and the playback restore read these fields when they
     * run, so existing players also pick up a later call. The 132 layout receives the values only
     * at bind time.
     */
    public NoahNewsAdapter setTrackChannel(String trackChannelId, String trackChannelName) {
        this.trackChannelId = trackChannelId;
        this.trackChannelName = trackChannelName;
        return this;
    }

    protected void bindHorizontalNewsNoSubTitle(BaseViewHolder holder, NoahNewsNode item) {
        Noah115HorizontalNewsNoSubTitleLayout layout = holder.getView(R.id.layout_115);
        layout.getTitleView().setText(item.getTitle());
        // Builds a three-element list holding the same entity three times and hands it to the
        // layout. getData must return a NoahNewsEntity, or the cast fails.
        List<NoahNewsEntity> data = new ArrayList<>();
        NoahNewsEntity d = (NoahNewsEntity) item.getData();
        data.add(d);
        data.add(d);
        data.add(d);
        layout.setDataList(data);
    }

    protected void bindHorizontalNews(BaseViewHolder holder, NoahNewsNode item) {
        Noah116HorizontalNewsLayout layout = holder.getView(R.id.layout_116);
        // The listener field is passed in at bind time, before the special news list is set.
        layout.setNoahUiBottomButtonClickListener(buttonClickListener);
        layout.setDataList(item.getData().getSpecialNewsListW());
    }

    protected void bindTopVideoMiddleTitle(BaseViewHolder holder, NoahNewsNode item) {
        Noah119TopVideoMiddleTitleLayout layout = holder.getView(R.id.layout_119);
        // setupVideoPlayer is given the data position and adds the header count back for the
        // player's play position.
        setupVideoPlayer(layout.getVideoPlayer(), getItemPosition(holder), item);

        // supportType 0 hides the like block. 2 uses the alternate icon pair and label; any other
        // non-zero value uses the like icons and label.
        if (item.getSupportType() == 0) {
            layout.getLikeCl().setVisibility(View.GONE);
        } else {
            layout.getLikeCl().setVisibility(View.VISIBLE);
            // Each branch sets both colour and icon, so a reused row switches fully between the
            // liked and not-liked looks.
            if (item.getIsLike()) {
                layout.getLikeTextView().setTextColor(Color.parseColor("#FF2424"));
                layout.getLikeIv().setImageResource(item.getSupportType() == 2 ? R.drawable.icon_video_list_qifu_clicked : R.drawable.icon_video_list_like_clicked);
            } else {
                layout.getLikeIv().setImageResource(item.getSupportType() == 2 ? R.drawable.icon_video_list_qifu : R.drawable.noah_ui_item_video_like);
                layout.getLikeTextView().setTextColor(context.getResources().getColor(R.color.noah_ui_subscribe_content_color));
            }
            layout.getLikeTextView().setText(item.getSupportType() == 2 ? R.string.noah_ui_item_qifu : R.string.noah_ui_item_like);
        }

        // The comment count shows the fixed label for 0 or less, the number itself for 1 to 99,
        // and "99+" from 100 up. Example: 57 shows "57" and 100 shows "99+".
        if (item.getData().getCommentNumW() <= 0) {
            layout.getCommentTextView().setText("评论");
        } else if (item.getData().getCommentNumW() < 100) {
            layout.getCommentTextView().setText(item.getData().getCommentNumW() + "");
        } else {
            layout.getCommentTextView().setText("99+");
        }
    }

    protected void bindVideoSelected(BaseViewHolder holder, NoahNewsNode item) {
        Noah132VideoSelectedLayout layout = holder.getView(R.id.layout_132);
        layout.setNoahUiBottomButtonClickListener(buttonClickListener);
        // Passes the channel values held at this bind. The listener, header values and title are
        // set before the null check, so they apply even when the item has no entry list.
        layout.setAdapterHeader(trackChannelId, trackChannelName);
        layout.setTitle(item.getSpecialTitle());
        if (item.getData() == null || item.getData().getEntryNewsList() == null)
            return;
        layout.setNewsList(item.getData().getEntryNewsList(), item.getEntryId());
    }

    protected void bindVerticalVideo(BaseViewHolder holder, NoahNewsNode item) {
        Noah133VerticalVideoLayout layout = holder.getView(R.id.layout_133);
        layout.setTitle(item.getSpecialTitle());
        layout.setSpecialId(item.getEntryId());
        layout.setNoahUiBottomButtonClickListener(buttonClickListener);
        // With no data or no entry list, the method returns after setting the title, id and
        // listener, and setDataList is never called.
        if (item.getData() == null || item.getData().getEntryNewsList() == null)
            return;
        layout.setDataList(item.getData().getEntryNewsList());
    }

    protected void bindQuickOnlyTopTitle(BaseViewHolder holder, NoahNewsNode item) {
        Noah158QuickOnlyTopTitleLayout layout = holder.getView(R.id.layout_158);
        // Each bind replaces the click listener with a new one that toggles line limits on this
        // layout's title view.
        layout.getTitleTv().setOnClickListener((e) -> toggleTitleMaxLines(layout, e));
        layout.setTitleText(item.getData().getContentW(), true);
        layout.getDateTv().setText(item.getData().getPublishTimeW());
        layout.getCommentTv().setText(item.getData().getCommentNumW() + "");
        // The favourite state picks the background drawable. Both branches set it because the view
        // is reused.
        if (item.getData().isCollectedW()) {
            layout.getFavouriteIv().setBackgroundResource(R.drawable.noah_ui_ic_detail_favourite_checked);
        } else {
            layout.getFavouriteIv().setBackgroundResource(R.drawable.noah_ui_ic_detail_favourite);
        }
    }

    /**
     * Toggles between unlimited lines and a three-line cap ending in an ellipsis. Example: a title
     * at Integer.MAX_VALUE lines becomes 3 lines cut at the end, and tapping again lifts the cap.
     * The view is then reported to the click tracker.
     */
    @QtDataInstrumented
    private static void toggleTitleMaxLines(Noah158QuickOnlyTopTitleLayout layout, View v) {
        TextView titleTv = layout.getTitleTv();
        if (titleTv.getMaxLines() == Integer.MAX_VALUE) {
            titleTv.setMaxLines(3);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            titleTv.setMaxLines(Integer.MAX_VALUE);
        }
        ClickTracker.trackViewOnClick(v);
    }

    protected void bindLeftVideoRightText(BaseViewHolder holder, NoahNewsNode item) {
        Noah159LeftVideoRightTextLayout layout = holder.getView(R.id.layout_159);
        layout.setTitleText(item.getTitle(), true);
    }

    /**
     * Converts a holder's layout position to a data index by removing the header count; a null
     * holder gives -1. Example: with a carousel and a top-text header, layout position 2 maps to
     * data index 0.
     */
    private int getItemPosition(BaseViewHolder helper) {
        if (helper == null) return -1;
        return helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    /**
     * Reads the NoahNewsNode that bindCommonFields stored as the view's tag, so only views tagged
     * there carry an item. Each listed id maps to one listener callback. Any other id, or a
     * missing listener, leaves only the click tracking.
     */
    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        NoahNewsNode item = (NoahNewsNode) v.getTag();
        if (id == R.id.iv_bottom_right) { // 语音播报
            if (buttonClickListener != null) {
                buttonClickListener.onClickVoiceBoradcastButton(v, item);
            }
        } else if (id == R.id.ll_share || id == R.id.iv_bottom_share) {  // 分享
            if (buttonClickListener != null) {
                buttonClickListener.onClickShareButton(v, item);
            }
        } else if (id == R.id.iv_bottom_comment || id == R.id.ll_comment) { // 评论
            if (buttonClickListener != null) {
                buttonClickListener.onClickCommentButton(v, item);
            }
        } else if (id == R.id.cl_119_like) { // 点赞
            if (buttonClickListener != null) {
                buttonClickListener.onClickLikeButton(v, item);
            }
        }
        ClickTracker.trackViewOnClick(v);

    }

    protected void bindLeftTextRightVideo(BaseViewHolder holder, NoahNewsNode item) {
        Noah160LeftTextRightVideoLayout layout = holder.getView(R.id.layout_160);
        layout.setTitleText(item.getTitle(), true);
    }

    protected void bindTopTextBottomVideoSubscribe(BaseViewHolder holder, NoahNewsNode item) {
        Noah164TopTextBottomVideoLayout layout = holder.getView(R.id.layout_164);
        layout.setTitleText(item.getTitle(), true);
        // The 164 player is sized from the item's image ratio after setup; the subscribe header is
        // filled afterwards.
        JJRBGSYVideoPlayer geckoVideoPlayer = setupVideoPlayer(layout.getVideoPlayer(), getItemPosition(holder), item);
        applyImageRatio(item.getImgRatio(), geckoVideoPlayer);
        bindSubscribeHead(holder, layout.getSubscribeHeadLayout(), item);

    }

    private void bindVideoNews(BaseViewHolder holder, NoahNewsNode item) {
        Noah138VideoNewsLayout layout = holder.getView(R.id.layout_138);
        layout.setTitleText(item.getTitle(), true);
        ImageLoader.with(context).load(item.getPic1())
                .placeholder(R.drawable.noah_ui_default_img_small_4_3)
                .into(layout.getImageView());
    }

    private void bindDeepSurvey(BaseViewHolder holder, NoahNewsNode item) {
        Noah134DeepSurveyLayout layout = holder.getView(R.id.layout_134);
        // The content padding is reset to 4dp top and bottom on every bind.
        layout.findViewById(R.id.fl_content).setPadding(0, (int) DensityUtils.dp2px(context, 4), 0, (int) DensityUtils.dp2px(context, 4));
        layout.setNoahUiBottomButtonClickListener(buttonClickListener);
        layout.setTitle(item.getSpecialTitle());
        layout.setSpecialId(item.getEntryId());
        // Only the entry list is null-checked. The listener, title and special id are set
        // regardless.
        if (item.getData() != null && item.getData().getEntryNewsList() != null) {
            layout.setData(item.getData().getEntryNewsList());
        }
    }

    private void bindTimeLine(BaseViewHolder holder, NoahNewsNode item) {
        Noah135TimeLineLayout layout = holder.getView(R.id.layout_135);
        layout.setNoahUiBottomButtonClickListener(buttonClickListener);
        layout.setTitle(item.getSpecialTitle());
        if (item.getData() != null && item.getData().getEntryNewsList() != null) {
            layout.setData(item.getData().getEntryNewsList());
        }
    }

    private void bindFocusNews(BaseViewHolder holder, NoahNewsNode item) {
        Noah136FocusNewsLayout layout = holder.getView(R.id.layout_136);
        // Same pattern as the 134 binder, with the padding on the container and no title.
        layout.findViewById(R.id.cl_container).setPadding(0, (int) DensityUtils.dp2px(context, 4), 0, (int) DensityUtils.dp2px(context, 4));
        layout.setNoahUiBottomButtonClickListener(buttonClickListener);
        if (item.getData() != null && item.getData().getEntryNewsList() != null) {
            layout.setDataList(item.getData().getEntryNewsList());
        }
    }

    private void bindEconomicMedia(BaseViewHolder holder, NoahNewsNode item) {
        Noah137EconomicMediaLayout layout = holder.getView(R.id.layout_137);
        // The economy list is applied only when present; the title is set in every case.
        if (item.getData() != null && item.getData().getEconomyList() != null) {
            layout.setData(item.getData().getEconomyList());
        }
        layout.setTitle(item.getTitle());
    }

    private void bindQuickNews(BaseViewHolder holder, NoahNewsNode item) {
        Noah129QuickNewsLayout layout = holder.getView(R.id.layout_129);
        // Titles are collected into a new list. setData is called only when the flash news list
        // has items, so a null or empty list leaves the view's existing data in place.
        List<String> data = new ArrayList<>();
        if (item.getFlashNewsList() != null && !item.getFlashNewsList().isEmpty()) {
            for (NoahNewsEntity flashNews : item.getFlashNewsList()) {
                data.add(flashNews.getTitleW());
            }
            layout.getContentTv().setData(data);
        }
        ImageLoader.with(context).load(item.getPic1())
                .placeholder(R.drawable.noah_ui_icon_quick_news)
                .into(layout.getLogoIv());
        // Rolling starts only with two or more titles. With one or none it is stopped, which also
        // halts any rolling left over on a reused row.
        if (data.size() > 1) {
            layout.getContentTv().startRolling();
        } else {
            layout.getContentTv().stopRolling();
        }
        // onRollingTextItemClick maps the clicked position into the wrapped data's flash news
        // list.
        layout.getContentTv().setOnRollingItemClickListener((object, position) -> onRollingTextItemClick(item, object, position));
    }

    private void onRollingTextItemClick(NoahNewsNode item, Object o, int position) {
        // Looks up the clicked position in getFlashNewsListW and passes that entry, cast to
        // INoahNewsEntity, to the listener.
        buttonClickListener.onClickRollingTextViewItem((INoahNewsEntity) item.getData().getFlashNewsListW().get(position));
    }

    protected void bindTopImageBottomTextSummary(BaseViewHolder holder, NoahNewsNode item) {
        Noah300TopImageBottomTextLayout layout = holder.getView(R.id.layout_300);
        layout.setTitle(item.getTitle(), true);
        layout.getSummaryTextView().setText(item.getSummary());
        // The 300 to 302, 304 and 305 images have no placeholder; only the 303 binder sets a large
        // default.
        ImageLoader.with(context).load(item.getPic1()).into(layout.getImageView());
        applyImageRatio(item.getImgRatio(), layout.getImageView());
    }

    protected void bindTopTextBottomImageSummary(BaseViewHolder holder, NoahNewsNode item) {
        Noah301TopTextBottomImageLayout layout = holder.getView(R.id.layout_301);
        layout.setTitle(item.getTitle(), true);
        layout.getSummaryTextView().setText(item.getSummary());
        ImageLoader.with(context).load(item.getPic1()).into(layout.getImageView());
        applyImageRatio(item.getImgRatio(), layout.getImageView());
    }

    protected void bindTopBottomTextMiddleImageSummary(BaseViewHolder holder, NoahNewsNode item) {
        Noah302TopBottomTextMiddleImageLayout layout = holder.getView(R.id.layout_302);
        layout.setTitle(item.getTitle(), true);
        layout.getSummaryTextView().setText(item.getSummary());
        ImageLoader.with(context).load(item.getPic1()).into(layout.getImageView());
        applyImageRatio(item.getImgRatio(), layout.getImageView());
    }

    protected void bindBackgroundImageBottomText(BaseViewHolder holder, NoahNewsNode item) {
        Noah303BackgroundImageBottomTextLayout layout = holder.getView(R.id.layout_303);
        layout.setTitle(item.getTitle(), true);
        ImageLoader.with(context).placeholder(R.drawable.noah_ui_ic_default_img_big).load(item.getPic1()).into(layout.getImageView());
        applyImageRatio(item.getImgRatio(), layout.getImageView());
    }

    protected void bindBackgroundImageTopText(BaseViewHolder holder, NoahNewsNode item) {
        Noah304BackgroundImageTopTextLayout layout = holder.getView(R.id.layout_304);
        layout.setTitle(item.getTitle(), true);
        ImageLoader.with(context).load(item.getPic1()).into(layout.getImageView());
        applyImageRatio(item.getImgRatio(), layout.getImageView());
    }

    protected void bindBackgroundImageBottomTextPlain(BaseViewHolder holder, NoahNewsNode item) {
        Noah305BackgroundImageBottomTextLayout layout = holder.getView(R.id.layout_305);
        layout.setTitle(item.getTitle(), true);
        ImageLoader.with(context).load(item.getPic1()).into(layout.getImageView());
        applyImageRatio(item.getImgRatio(), layout.getImageView());
    }

    protected void bindTopVideoBottomText(BaseViewHolder holder, NoahNewsNode item) {
        Noah306TopVideoBottomTextLayout layout = holder.getView(R.id.layout_306);
        layout.setTitleText(item.getTitle(), true);
        // setupVideoPlayer returns the player it was given, so the back button call chains off it.
        // The height then comes from the image ratio.
        setupVideoPlayer(layout.getVideoPlayer(), getItemPosition(holder), item).getBackButton().setVisibility(View.GONE);
        layout.getSummaryTextView().setText(item.getSummary());
        applyImageRatio(item.getImgRatio(), layout.getVideoPlayer());
    }

    protected void bindTopTextBottomVideoTopic(BaseViewHolder holder, NoahNewsNode item) {
        Noah307TopTextBottomVideoLayout layout = holder.getView(R.id.layout_307);
        layout.setTitleText(item.getTitle(), true);
        setupVideoPlayer(layout.getVideoPlayer(), getItemPosition(holder), item).getBackButton().setVisibility(View.GONE);
        applyImageRatio(item.getImgRatio(), layout.getVideoPlayer());
    }

    protected void bindTopBottomTextMiddleVideo(BaseViewHolder holder, NoahNewsNode item) {
        Noah308TopBottomTextMiddleVideoLayout layout = holder.getView(R.id.layout_308);
        layout.setTitleText(item.getTitle(), true);
        setupVideoPlayer(layout.getVideoPlayer(), getItemPosition(holder), item).getBackButton().setVisibility(View.GONE);
        layout.getSummaryTextView().setText(item.getSummary());
        applyImageRatio(item.getImgRatio(), layout.getVideoPlayer());
    }

    protected void bindBackgroundVideoBottomTitle(BaseViewHolder holder, NoahNewsNode item) {
        Noah309BackgroundVideoBottomTitleLayout layout = holder.getView(R.id.layout_309);
        layout.setTitleText(item.getTitle(), true);
        setupVideoPlayer(layout.getVideoPlayer(), getItemPosition(holder), item).getBackButton().setVisibility(View.GONE);
        applyImageRatio(item.getImgRatio(), layout.getVideoPlayer());
    }

    protected void bindBackgroundVideoTopTitle(BaseViewHolder holder, NoahNewsNode item) {
        Noah310BackgroundVideoTopTitleLayout layout = holder.getView(R.id.layout_310);
        layout.setTitleText(item.getTitle(), true);
        setupVideoPlayer(layout.getVideoPlayer(), getItemPosition(holder), item).getBackButton().setVisibility(View.GONE);
        applyImageRatio(item.getImgRatio(), layout.getVideoPlayer());
    }

    protected void bindBackgroundVideoBottomText(BaseViewHolder holder, NoahNewsNode item) {
        Noah311BackgroundVideoBottomTextLayout layout = holder.getView(R.id.layout_311);
        layout.setTitleText(item.getTitle(), true);
        setupVideoPlayer(layout.getVideoPlayer(), getItemPosition(holder), item);
        layout.getVideoPlayer().getBackButton().setVisibility(View.GONE);
        applyImageRatio(item.getImgRatio(), layout.getVideoPlayer());
    }

    private void bindThemeCollection(BaseViewHolder holder, NoahNewsNode item) {
        Noah1000TopCollectionLayout layout = holder.getView(R.id.layout_1000);
        layout.setNoahUiBottomButtonClickListener(buttonClickListener);
        // getData must be non-null here; this binder does not check it the way the 132 to 136
        // binders do.
        layout.setDataList(item.getData().getThemeCollectionListW());
    }

    /**
     * Configures one list player for an item, in a fixed order. finishSessionIfChanged runs first,
     * so a reused player ends the previous news session before it is rebound. A fresh cover view
     * is then inflated, styled for the show type and loaded, and the builder applies the URL and
     * callbacks. The start listener and the news data are set last. Returns the same player for
     * chaining.
     */
    private JJRBGSYVideoPlayer setupVideoPlayer(JJRBGSYVideoPlayer videoPlayer, int position, NoahNewsNode item) {
        View thumbImageView;
        // entity is null when getData is not a NoahNewsEntity. trackHomeClick and setNewsData then
        // skip their work, and the session calls receive null.
        NoahNewsEntity entity = item.getData() instanceof NoahNewsEntity ? (NoahNewsEntity) item.getData() : null;
        videoPlayer.finishSessionIfChanged(entity);
        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
        videoPlayer.getBackButton().setVisibility(View.GONE);

        // The cover layout is chosen by show type: 119 and 164 have their own, and every other
        // video row uses the default. A new cover is inflated on every bind.
        if (item.getShowType() == showTypeConfig.getNoah119()) {
            thumbImageView = LayoutInflater.from(context).inflate(R.layout.noah_ui_video_player_cover_old, null);
        } else if (item.getShowType() == showTypeConfig.getNoah164()) {
            thumbImageView = LayoutInflater.from(context).inflate(R.layout.noah_ui_video_player_cover_164, null);
        } else {
            thumbImageView = LayoutInflater.from(context).inflate(R.layout.noah_ui_video_player_cover, null);
        }
        TextView tvTitle = thumbImageView.findViewById(R.id.tv_cover_title);
        RCImageView ivImage = thumbImageView.findViewById(R.id.iv_player_cover);
        ImageView ivBigStart = thumbImageView.findViewById(R.id.iv_big_start);
        TextView tvTime = thumbImageView.findViewById(R.id.tv_video_time);
        videoPlayer.setShowSpeedButton(true);

        // 119 shows both titles and the big start icon and rounds only the top corners by 4dp. 164
        // hides the titles and start icon and rounds 8dp on top and 2dp on the bottom. Every other
        // type hides the titles, shows the start icon and rounds all corners by 4dp.
        if (item.getShowType() == showTypeConfig.getNoah119()) {
            videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
            videoPlayer.getTitleTextView().setMaxLines(2);
            tvTitle.setText(item.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
            ivBigStart.setVisibility(View.VISIBLE);
            ivImage.setTopRightRadius((int) DensityUtils.dp2px(context, 4));
            ivImage.setTopLeftRadius((int) DensityUtils.dp2px(context, 4));
            ivImage.setBottomRightRadius(0);
            ivImage.setBottomLeftRadius(0);
        } else if (item.getShowType() == showTypeConfig.getNoah164()) {
            tvTitle.setVisibility(View.GONE);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            ivBigStart.setVisibility(View.GONE);
            ivImage.setTopRightRadius((int) DensityUtils.dp2px(context, 8));
            ivImage.setTopLeftRadius((int) DensityUtils.dp2px(context, 8));
            ivImage.setBottomRightRadius((int) DensityUtils.dp2px(context, 2));
            ivImage.setBottomLeftRadius((int) DensityUtils.dp2px(context, 2));
        } else {
            tvTitle.setVisibility(View.GONE);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            ivBigStart.setVisibility(View.VISIBLE);
            ivImage.setTopRightRadius((int) DensityUtils.dp2px(context, 4));
            ivImage.setTopLeftRadius((int) DensityUtils.dp2px(context, 4));
            ivImage.setBottomRightRadius((int) DensityUtils.dp2px(context, 4));
            ivImage.setBottomLeftRadius((int) DensityUtils.dp2px(context, 4));
        }

        // With no length, 164 keeps an empty visible label with zero drawable padding, while other
        // types hide the label. With a length the label is shown, and 164 adds 4dp of drawable
        // padding.
        if (item.getVideoLength() == null) {
            if (item.getShowType() == showTypeConfig.getNoah164()) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("");
                tvTime.setCompoundDrawablePadding(0);
            } else {
                tvTime.setVisibility(View.GONE);
            }
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.getVideoLength());
            if (item.getShowType() == showTypeConfig.getNoah164()) {
                tvTime.setCompoundDrawablePadding(SmartUtil.dp2px(4.0F));
            }
        }

        // Only 119 and 164 covers get a click listener, which hands the tap to onVrPlayClick.
        if (item.getShowType() == showTypeConfig.getNoah164() || item.getShowType() == showTypeConfig.getNoah119()) {
            thumbImageView.setOnClickListener(v -> onVrPlayClick(item, videoPlayer, position, v));
        }

        ImageLoader.with(context)
                .placeholder(R.drawable.noah_ui_default_img_16_9)
                .error(R.drawable.noah_ui_default_img_16_9)
                .load(item.getPic1())
                .into(ivImage);

        // setSetUpLazy(true) asks GSY to delay setup until play. The play position adds the header
        // count back to match the adapter position, and every row shares playTagPrefix as its tag.
        // getData must be non-null for the URL lookup.
        builder
                .setIsTouchWiget(false)
                .setThumbImageView(thumbImageView)
                .setUrl(item.getData().getVideoUrlW())
                .setSetUpLazy(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(playTagPrefix)
                .setVideoTitle(item.getTitle())
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayPosition(position + getHeaderLayoutCount())
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    // Start tracks the home click and then tells the status listener which URL was
                    // started.
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        trackHomeClick();
                        videoPlayerStatusListener.playClick(url);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        // Stop and fullscreen stop pause the player's session for this entity
                        // before notifying the listener.
                        videoPlayer.pauseSessionForNews(entity);
                        videoPlayerStatusListener.videoPause();
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        videoPlayer.pauseSessionForNews(entity);
                        videoPlayerStatusListener.videoPauseFullScreen();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        // Resume resumes the session and tracks the click; the status listener is
                        // not told about resumes.
                        videoPlayer.resumeSessionForNews(entity);
                        trackHomeClick();
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        videoPlayer.resumeSessionForNews(entity);
                        trackHomeClick();
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // The session ends only if the player still holds this entity. Fullscreen
                        // is left first, then all GSY videos are released and the listener is told
                        // the video completed.
                        super.onAutoComplete(url, objects);
                        videoPlayer.finishSessionIfSame(entity);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                        videoPlayerStatusListener.autoComplete();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // Errors follow the completion path but do not notify the status listener.
                        videoPlayer.finishSessionIfSame(entity);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                    }

                    // Tracks only when both channel values are non-empty, the entity exists, and
                    // the player's current news is this entity.
                    private void trackHomeClick() {
                        if (!TextUtils.isEmpty(trackChannelId) && !TextUtils.isEmpty(trackChannelName)) {
                            if (entity != null && videoPlayer.isSameNews(entity)) {
                                TrackingHelper.trackHomeClick(context, trackChannelId, trackChannelName, TrackingHelper.articleInfo(entity));
                            }
                        }
                    }
                })
                .build(videoPlayer);

        // The start listener restores or starts the session with the channel values read at the
        // moment playback starts.
        videoPlayer.setPlaybackStartListener(() -> restorePlayback(videoPlayer, entity));
        // setNewsData is skipped when entity is null.
        if (entity != null) {
            videoPlayer.setNewsData(entity);
        }

        return videoPlayer;
    }

    /**
     * When a listener is set, passes it the item's data, the player and the data position. The tap
     * is tracked either way.
     */
    @QtDataInstrumented
    private void onVrPlayClick(NoahNewsNode item, JJRBGSYVideoPlayer player, int position, View v) {
        if (buttonClickListener != null) {
            buttonClickListener.onPlayVrOrArVideoClick(item.getData(), player, position);
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Sets the view height to its width divided by the ratio; a ratio of 0 or less leaves the view
     * unchanged. Example: width 900 px with ratio 3.0 gives 300, and width 720 with ratio 2.0
     * gives 360. The width must already be a pixel value: MATCH_PARENT (-1) with ratio 3.0 gives
     * (int) -0.33, which is 0.
     */
    private void applyImageRatio(double ratio, View view) {
        if (ratio <= 0.0) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int h = (int) (lp.width / ratio);
        lp.height = h;
        view.setLayoutParams(lp);
    }

    /**
     * Used as the playback start listener. Resumes or starts the player's session with the current
     * channel values and this entity.
     */
    private void restorePlayback(JJRBGSYVideoPlayer player, NoahNewsEntity entity) {
        player.resumeOrStartSession(trackChannelId, trackChannelName, entity);
    }

    /**
     * The delayed rewrite of the 901 range text, posted by bindEconomicLayout.
     */
    private static void updatePercentText(Noah901EconomicLayout layout, NoahNewsNode item) {
        layout.getPercentTv().setText(item.getNumberArea());
    }

    private static void updateDigitalPercentText(Noah902DigitalNewsLayout layout, NoahNewsNode item) {
        layout.getPercentTv().setText(item.getNumberArea());
    }

    /**
     * The header is shown only when the item is non-null, has subscription info and subscribeMode
     * is off. Otherwise it is hidden, so a reused row never keeps a stale header.
     */
    private void bindSubscribeHead(BaseViewHolder holder, NoahSubscribeHeadLayout layout, NoahNewsNode item) {
        if (item != null && item.getSubscribeVo() != null && !subscribeMode) {
            layout.setVisibility(View.VISIBLE);
            SubscribeDetailEntity entity = item.getSubscribeVo();
            layout.getSubscribeTitleTv().setText(entity.getName());
            layout.getSubscribeContentTv().setText(entity.getDescribe());
            ImageLoader.with(context).circleCrop().load(entity.getIcon())
                    .placeholder(R.drawable.icon_subscribe_head)
                    .into(layout.getHeadIv());
            if (entity.isVip()) {
                layout.getIvIsVip().setVisibility(View.VISIBLE);
            } else {
                layout.getIvIsVip().setVisibility(View.GONE);
            }
            // Both click listeners are replaced on every bind and capture this entity and holder.
            layout.getHeadIv().setOnClickListener(v -> onSubscribeHeadClick(entity, v));
            layout.getSubscribeBtnTv().setOnClickListener(v -> onSubscribeButtonClick(entity, holder, v));
            // The button state comes from getEnable, where 1 means subscribed.
            updateSubscribeButton(layout.getSubscribeBtnTv(), entity.getEnable());
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the subscription id to the listener, then tracks the tap.
     */
    @QtDataInstrumented
    private void onSubscribeHeadClick(SubscribeDetailEntity entity, View v) {
        buttonClickListener.onSubscribeHeadClick(entity.getId());
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Reports the subscription id, the data position (layout position minus headers, as in
     * getItemPosition) and the negation of isSubscribe as the requested new state.
     */
    @QtDataInstrumented
    private void onSubscribeButtonClick(SubscribeDetailEntity entity, BaseViewHolder holder, View v) {
        buttonClickListener.onClickSubscribeButton(entity.getId(), holder.getLayoutPosition() - getHeaderLayoutCount(), !entity.isSubscribe());
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Only 1 counts as subscribed. 0, 2 or any other value gets the subscribe-prompt text and
     * styling.
     */
    private void updateSubscribeButton(TextView tvSubscribe, int isSubscribe) {
        if (isSubscribe == 1) {
            tvSubscribe.setText("已订阅");
            tvSubscribe.setTextColor(Color.parseColor("#AAAAAA"));
            tvSubscribe.setBackgroundResource(R.drawable.noah_ui_bg_subscribe_checked);
        } else {
            tvSubscribe.setText("+订阅");
            tvSubscribe.setTextColor(context.getResources().getColor(R.color.white));
            tvSubscribe.setBackgroundResource(R.drawable.noah_ui_bg_subscribe_unchecked);
        }
    }

    /**
     * position is a data index, the same one onSubscribeButtonClick reports. 1 becomes 2 and every
     * other value becomes 1, so 0 becomes 1. The item must have subscription info.
     * notifyDataSetChanged rebinds every row, not only this one.
     */
    public void toggleSubscribe(int position) {
        getData().get(position).getSubscribeVo().setEnable(getData().get(position).getSubscribeVo().getEnable() == 1 ? 2 : 1);
        notifyDataSetChanged();
    }

    /**
     * Keeps each title view's own colour in a view tag so a highlight can be undone when the view
     * is reused. A null view is ignored.
     */
    private void applyTitleColor(TextView titleView, NoahNewsNode item) {
        if (titleView == null) {
            return;
        }
        int currentColor = titleView.getCurrentTextColor();
        Object defaultTagObj = titleView.getTag(R.id.noah_title_default_text_color);
        int defaultColor;
        // The stored colour is refreshed unless the view already has the tag and shows
        // DEFAULT_TEXT_COLOR, which marks it as still painted by an earlier highlight. Example: a
        // black title, not highlighted, stores black. Bound to a highlighted id, it stores black
        // again and turns DEFAULT_TEXT_COLOR. Reused for a plain item, it reads the tag and goes
        // back to black.
        if (!(defaultTagObj instanceof Integer) || currentColor != DEFAULT_TEXT_COLOR) {
            defaultColor = currentColor;
            titleView.setTag(R.id.noah_title_default_text_color, defaultColor);
        } else {
            defaultColor = (int) defaultTagObj;
        }
        // Highlighting needs a non-null item, a non-empty list and the item's id in that list.
        // Anything else gets the stored colour.
        if (item == null || highlightedIds == null || highlightedIds.isEmpty() || !highlightedIds.contains(item.getId())) {
            titleView.setTextColor(defaultColor);
        } else {
            titleView.setTextColor(DEFAULT_TEXT_COLOR);
        }
    }

    /**
     * Fills the views shared by many row layouts; each step runs only if its view exists in this
     * row. It runs after the type-specific binder on every bind. Click targets get this adapter as
     * listener and the item as tag, which onClick reads back.
     */
    private void bindCommonFields(BaseViewHolder helper, NoahNewsNode item) {
        if (helper.getViewOrNull(R.id.tv_title) != null) {
            TextView titleView = helper.getView(R.id.tv_title);
            View iconView = helper.getViewOrNull(R.id.iv_theme_tag);
            String title = item.getListTitle(titleMode);
            CharSequence result = title;
            // Non-empty titles are parsed as HTML; null or empty titles are passed through as they
            // are.
            if (!TextUtils.isEmpty(title)) {

                result = Html.fromHtml(title);
            }
            // The branch below checks the wrapped data's show type, which may differ from the item
            // type used in convert.
            int itemType = item.getData().getShowTypeW();
            // This NEWS_TYPE_ENTER with ENTER_TYPE_SPECIAL test is repeated in several bind methods
            // and below for the meta row. Keep all copies in step when it changes.
            if (item.getData().getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_ENTER && item.getData().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_SPECIAL) {
                // 103 special entries write the title into tv_theme_title when that view exists
                // and show the theme icon. tv_title is left untouched.
                if (itemType == showTypeConfig.getNoah103()) {
                    TextView themeTitleView = (TextView) helper.getViewOrNull(R.id.tv_theme_title);
                    if (themeTitleView != null) {
                        themeTitleView.setText(result);
                    }
                    if (iconView != null) {
                        iconView.setVisibility(View.VISIBLE);
                    }
                } else if (itemType == showTypeConfig.getNoah105() || itemType == showTypeConfig.getNoah116()) {
                    // 105 and 116 set the plain title and show the theme icon.
                    titleView.setText(result);
                    if (iconView != null) {
                        iconView.setVisibility(View.VISIBLE);
                    }
                } else if (itemType == showTypeConfig.getNoah101() || itemType == showTypeConfig.getNoah111() || itemType == showTypeConfig.getNoah112()) {
                    // 101, 111 and 112 place the theme drawable inside the title text through
                    // DrawableInTxtUtils.
                    DrawableInTxtUtils.setDrawableInTxt(context, titleView, result, R.drawable.ic_theme_title);
                } else if (itemType == showTypeConfig.getNoah132() || itemType == showTypeConfig.getNoah133() || itemType == showTypeConfig.getNoah134() || itemType == showTypeConfig.getNoah135()) {
                    // 132 to 135 replace the title with the special title; this branch leaves the
                    // icon visibility as it was.
                    titleView.setText(item.getSpecialTitle());
                } else {
                    titleView.setText(result);
                    if (iconView != null) {
                        iconView.setVisibility(View.GONE);
                    }
                }
            } else {
                titleView.setText(result);
                if (iconView != null) {
                    iconView.setVisibility(View.GONE);
                }
            }
            // Highlight colouring runs after the text is set, on every row that has tv_title.
            applyTitleColor(titleView, item);
        }

        if (helper.getViewOrNull(R.id.iv_bottom_right) != null) {
            ImageView view = helper.getView(R.id.iv_bottom_right);
            // The voice button is hidden when voiceBroadcast is 0, but it still gets the listener
            // and the tag.
            if (item.getVoiceBroadcast() == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(this);
            view.setTag(item);
        }

        // The meta row is keyed on tv_left_first. Layouts that contain it must also contain
        // iv_left_first, tv_left_second and tv_left_fourth; tv_left_five is optional.
        if (helper.getViewOrNull(R.id.tv_left_first) != null) {
            RCImageView ivLeftFirst = helper.getView(R.id.iv_left_first);
            TextView tvLeftFirst = helper.getView(R.id.tv_left_first);
            TextView tvLeftSecond = helper.getView(R.id.tv_left_second);
            TextView tvLeftFourth = helper.getView(R.id.tv_left_fourth);
            TextView tvLeftFive = (TextView) helper.getViewOrNull(R.id.tv_left_five);

            SubscribeDetailEntity detailEntity = item.getSubscribeVo();
            // In subscribeMode the source icon and name appear here, as the counterpart to
            // bindSubscribeHead hiding the header.
            if (subscribeMode && detailEntity != null) {
                ivLeftFirst.setVisibility(View.VISIBLE);
                tvLeftFirst.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).circleCrop()
                        .placeholder(R.drawable.icon_subscribe_head)
                        .load(detailEntity.getIcon())
                        .into(ivLeftFirst);
                tvLeftFirst.setText(detailEntity.getName());
            } else {
                ivLeftFirst.setVisibility(View.GONE);
                tvLeftFirst.setVisibility(View.GONE);
            }

            // For the NEWS_TYPE_ENTER and ENTER_TYPE_SPECIAL combination, an image ratio of 3.0 or
            // more hides the publish time. Example: 3.0 hides it and 2.9 keeps it.
            boolean hideSecondaryMeta = item.getData().getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_ENTER
                    && item.getData().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_SPECIAL
                    && item.getData().getImgRatioW() >= 3.0;

            // The publish time is hidden when it is empty or when the special-entry ratio rule
            // applies.
            if (TextUtils.isEmpty(item.getData().getPublishTimeW()) || hideSecondaryMeta) {
                tvLeftSecond.setVisibility(View.GONE);
            } else {
                tvLeftSecond.setText(item.getData().getPublishTimeW());
                tvLeftSecond.setVisibility(View.VISIBLE);
            }

            // A non-empty tag is shown in a fixed colour; an empty tag hides the view.
            if (!TextUtils.isEmpty(item.getData().getTagW())) {
                tvLeftFourth.setText(item.getData().getTagW());
                tvLeftFourth.setTextColor(Color.parseColor("#EB8585"));
                tvLeftFourth.setVisibility(View.VISIBLE);
            } else {
                tvLeftFourth.setVisibility(View.GONE);
            }

            if (tvLeftFive != null) {
                // The author text is parsed as HTML and the view is hidden when the text is empty.
                if (!TextUtils.isEmpty(item.getData().getHighlightAuthorW())) {
                    tvLeftFive.setText(Html.fromHtml(item.getData().getHighlightAuthorW()));
                    tvLeftFive.setVisibility(View.VISIBLE);
                } else {
                    tvLeftFive.setVisibility(View.GONE);
                }
            }

            // Only 103 special entries collapse the whole bottom bar, and only when none of the
            // meta views set visible above is showing.
            if (item.getData().getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_ENTER
                    && item.getData().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_SPECIAL
                    && item.getData().getShowTypeW() == showTypeConfig.getNoah103()) {
                View layoutBottom = helper.getViewOrNull(R.id.layout_bottom);
                if (layoutBottom != null) {
                    boolean hasVisibleMeta =
                            ivLeftFirst.getVisibility() == View.VISIBLE
                                    || tvLeftFirst.getVisibility() == View.VISIBLE
                                    || tvLeftSecond.getVisibility() == View.VISIBLE
                                    || tvLeftFourth.getVisibility() == View.VISIBLE
                                    || (tvLeftFive != null && tvLeftFive.getVisibility() == View.VISIBLE);
                    layoutBottom.setVisibility(hasVisibleMeta ? View.VISIBLE : View.GONE);
                }
            }
        }

        // Share, comment and like targets each get the adapter as listener and the item as tag;
        // onClick maps their ids to listener callbacks.
        if (helper.getViewOrNull(R.id.iv_bottom_share) != null) {
            ImageView view = helper.getView(R.id.iv_bottom_share);
            view.setOnClickListener(this);
            view.setTag(item);
        }

        if (helper.getViewOrNull(R.id.ll_share) != null) {
            LinearLayout view = helper.getView(R.id.ll_share);
            view.setOnClickListener(this);
            view.setTag(item);
        }

        if (helper.getViewOrNull(R.id.iv_bottom_comment) != null) {
            ImageView view = helper.getView(R.id.iv_bottom_comment);
            view.setOnClickListener(this);
            view.setTag(item);
        }

        if (helper.getViewOrNull(R.id.ll_comment) != null) {
            LinearLayout view = helper.getView(R.id.ll_comment);
            view.setOnClickListener(this);
            view.setTag(item);
        }

        if (helper.getViewOrNull(R.id.cl_119_like) != null) {
            ConstraintLayout view = helper.getView(R.id.cl_119_like);
            view.setOnClickListener(this);
            view.setTag(item);
        }
    }


    /**
     * Replaces the top-text header. The current header is removed first, so a null or empty list
     * leaves no header. The layout and its item click hookup are created once and reused; later
     * calls only change its data and add it again.
     */
    public void setTopTextData(List<NoahNewsEntity> data) {
        if (topTextLayout != null) {
            removeHeaderView(topTextLayout);
        }
        if (data == null || data.isEmpty()) {
            return;
        }

        if (topTextLayout == null) {
            topTextLayout = new NoahTopTextLayout(context);
            NoahTopTextAdapter adapter = topTextLayout.getAdapter();
            adapter.setOnItemClickListener((baseAdapter, view, position) -> onTopTextItemClick(adapter, baseAdapter, view, position));
        }
        topTextLayout.setData(data);
        super.addHeaderView(topTextLayout);
    }

    /**
     * Passes the clicked entry, cast to INoahNewsEntity, together with the nested adapter and the
     * position to buttonClickListener.
     */
    private void onTopTextItemClick(NoahTopTextAdapter adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        buttonClickListener.onClickTopTextItem(((INoahNewsEntity) adapter.getData().get(position)), adapter, position);
    }

    /**
     * Replaces the carousel header. The old header's autoplay is stopped before removal so it does
     * not keep running once detached. A null or empty list leaves no carousel.
     */
    public void setCarouselData(List<NoahNewsEntity> data) {
        if (headerView != null) {
            stopCarouselPlay(headerView);
            removeHeaderView(headerView);
            headerView = null;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        CarouselView2 carouselView2 = null;
        // A first-item show type of 0 defaults to 124, and the first item's type picks the layout
        // for the whole list. Any value other than 124, 125 or 126 creates no header, and
        // headerView stays null.
        int showType = data.get(0).getShowTypeW() == 0 ? 124 : data.get(0).getShowTypeW();
        switch (showType) {
            case 124:
                NewsCarouselLayout carouselLayout = new NewsCarouselLayout(context);
                headerView = carouselLayout;
                carouselView2 = carouselLayout.getBanner();
                carouselLayout.setDataList(data);
                setupCarouselLoop(carouselView2, data.size());
                carouselView2.setOnItemClickListener((object, position) -> onNewsCarouselItemClick(data, object, position));
                break;
            case 125:
                NoahCarouselBottomTitleBannerLayout bottomTitleBannerLayout = new NoahCarouselBottomTitleBannerLayout(context);
                headerView = bottomTitleBannerLayout;
                bottomTitleBannerLayout.setDataList(data);
                carouselView2 = bottomTitleBannerLayout.getBanner();
                setupCarouselLoop(carouselView2, data.size());
                // Each page change writes the title of data.get(position) into the banner's title
                // view.
                carouselView2.setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        ((NoahCarouselBottomTitleBannerLayout) headerView).getTitleTextView().setText(data.get(position).getTitleW());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                carouselView2.setOnItemClickListener((object, position) -> onBottomTitleCarouselItemClick(data, object, position));
                break;
            case 126:
                NoahCarouselThemeTopLayout themeTopLayout = new NoahCarouselThemeTopLayout(context);
                headerView = themeTopLayout;
                carouselView2 = themeTopLayout.getBanner();
                themeTopLayout.setDataList(data);
                setupCarouselLoop(carouselView2, data.size());
                carouselView2.setOnItemClickListener((object, position) -> onThemeCarouselItemClick(data, object, position));
                break;
        }
        // Autoplay starts only with two or more items, matching the infinite setting made by
        // setupCarouselLoop.
        if (data.size() > 1 && carouselView2 != null) {
            carouselView2.startPlay();
        }
        // headerView is null here only when the show type matched no case.
        if (headerView != null) {
            super.addHeaderView(headerView);
        }
    }

    /**
     * Infinite looping is on only for two or more items, and a single item also has its play
     * stopped. A null view is ignored.
     */
    private void setupCarouselLoop(CarouselView2 carouselView2, int size) {
        if (carouselView2 == null) {
            return;
        }
        boolean enableInfinite = size > 1;
        carouselView2.setInfinite(enableInfinite);
        if (!enableInfinite) {
            carouselView2.stopPlay();
        }
    }

    /**
     * Finds the banner in any of the four carousel layout classes and stops its play; any other
     * view is ignored.
     */
    private void stopCarouselPlay(View view) {
        CarouselView2 carouselView2 = null;
        if (view instanceof NoahCarouselBottomTitleBannerLayout) {
            carouselView2 = ((NoahCarouselBottomTitleBannerLayout) view).getBanner();
        } else if (view instanceof NewsCarouselLayout) {
            carouselView2 = ((NewsCarouselLayout) view).getBanner();
        } else if (view instanceof NoahCarouselThemeTopLayout) {
            carouselView2 = ((NoahCarouselThemeTopLayout) view).getBanner();
        } else if (view instanceof NoahCarouselTitleInBannerLayout) {
            carouselView2 = ((NoahCarouselTitleInBannerLayout) view).getBanner();
        }
        if (carouselView2 != null) {
            carouselView2.stopPlay();
        }
    }

    /**
     * Each carousel click handler passes data.get(position) to buttonClickListener.
     */
    private void onNewsCarouselItemClick(List<NoahNewsEntity> data, Object o, int position) {
        buttonClickListener.onClickCarouselItemClick(data.get(position));
    }

    private void onBottomTitleCarouselItemClick(List<NoahNewsEntity> data, Object o, int position) {
        buttonClickListener.onClickCarouselItemClick(data.get(position));
    }

    private void onThemeCarouselItemClick(List<NoahNewsEntity> data, Object o, int position) {
        buttonClickListener.onClickCarouselItemClick(data.get(position));
    }
}
