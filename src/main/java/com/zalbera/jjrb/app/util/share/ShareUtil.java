/*
 * Opens share flows for news articles and records what happened in each one. The share board and
 * the single-platform share are built with ShareManager, and every ShareManager callback feeds the
 * tracking helpers, the statistics calls and shareNewsForward. The board's poster item opens a
 * bottom-sheet dialog that draws the article into a poster view. Tapping a channel snapshots that
 * view as a bitmap. The bitmap is then saved, sent straight to WeChat through its SDK, or shared
 * through ShareAction. A WeChat poster send is remembered in the lock-guarded pendingWechatShare
 * field until handleWechatShareResponse matches its transaction, clears it and reports the result.
 */
package com.zalbera.jjrb.app.util.share;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prirovel.base.utils.HtmlStripper;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.BitmapUtils;
import com.zalbera.jjrb.app.util.DateUtils;
import com.zalbera.jjrb.app.util.JJRBShareBehavior;
import com.zalbera.jjrb.app.util.LongInputParser;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.QRCodeUtil;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.param.NewsContentParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.PhotoBrowActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.umeng.share.ShareManager;
import com.umeng.share.config.ShareItemInfo;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dravator.luck.picture.lib.tools.DoubleUtils;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ShareUtil {

    /**
     * Maps a platform to the key sent to StatisticsHelper and StatisticsManager; any platform not
     * listed, such as MORE or null, yields an empty string rather than null.
     */
    public static String changePlatform(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.SMS) {
            return "sms";
        }
        if (share_media == SHARE_MEDIA.EMAIL) {
            return "email";
        }
        if (share_media == SHARE_MEDIA.SINA) {
            return "sina_wb";
        }
        if (share_media == SHARE_MEDIA.WEIXIN) {
            return "wechat_friend";
        }
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "wechat_circle";
        }
        if (share_media == SHARE_MEDIA.QQ) {
            return "qq_friend";
        }
        if (share_media == SHARE_MEDIA.QZONE) {
            return "qq_zone";
        }
        return "";
    }

    /**
     * Shortcut that turns off the poster, uses the thumbnail as the poster image and leaves the
     * publish time null.
     */
    public static void showShare(Activity context, String title, String summary, String url, String thumb, int newsType, String id, int type) {
        showShare(context, title, summary, url, thumb, newsType, id, type, 0, thumb, null);
    }


    /**
     * Shares one article straight to a single platform, with no board shown. The listener mirrors
     * the board version but always uses the default article-detail page code, so tracking happens
     * only inside the detail activities.
     */
    public static void showSingleShare(final Activity context, final INoahNewsEntity iNoahNewsEntity, SHARE_MEDIA shareMedia) {
        // A missing or destroyed fragment manager means the activity can no longer host the share
        // UI, so the call does nothing.
        FragmentManager fragmentManager = context.getFragmentManager();
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        // A share type of 2 sends an empty link, so the platform gets only title, summary and
        // image.
        new ShareManager.Builder(context).shareBehaviour(
                new JJRBShareBehavior(context))
                .shareData(iNoahNewsEntity.getTitleW(), iNoahNewsEntity.getSummaryW(), iNoahNewsEntity.getShareTypeW() == 2 ? "" : iNoahNewsEntity.getShareUrlW(), iNoahNewsEntity.getShareImgW())
                .withShareBoard(false)
                .withInstallCheck(true)
                .shareMedias(shareMedia)
                .supportH5Action(false)
                .appDownLoadUrl(AppPreferences.getInitData(context).getDownloadUrl())
                .shareListener(new IShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        trackNewsDetailShareClick(context, iNoahNewsEntity);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Only a successful share triggers the statistics calls, the points report
                        // and the forward report; error and cancel only record a failed result.
                        trackNewsDetailShareResult(context, iNoahNewsEntity, platform, true);
                        StatisticsHelper.jjrbNewsShare(context, String.valueOf(iNoahNewsEntity.getIdW()), changePlatform(platform), iNoahNewsEntity.getDocTypeW());
                        StatisticsManager.getInstance().share(iNoahNewsEntity.getIdW(), changePlatform(platform), iNoahNewsEntity.getDocTypeW());
                        PointBuryUtils.shareNews();
                        shareNewsForward(iNoahNewsEntity);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        trackNewsDetailShareResult(context, iNoahNewsEntity, platform, false);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        trackNewsDetailShareResult(context, iNoahNewsEntity, platform, false);
                    }
                })
                .extraItem("copyLink", "链接", R.mipmap.link_copy, key -> {
                    ClipboardManager cmb = (ClipboardManager) context.getApplicationContext().getSystemService
                            (Context.CLIPBOARD_SERVICE);
                    String imgUrl = null;
                    if (iNoahNewsEntity != null && iNoahNewsEntity.getShowTypeW() == NoahLayoutShowType.NOAH_158_QUICK_TOP_TITLE && iNoahNewsEntity.getDocTypeW() == 3) {
                        imgUrl = iNoahNewsEntity.getShareImgW();
                    } else if (iNoahNewsEntity != null) {
                        imgUrl = iNoahNewsEntity.getShareUrlW();
                    }
                    if (cmb != null && !TextUtils.isEmpty(imgUrl)) {
                        trackNewsDetailShareClick(context, iNoahNewsEntity);
                        cmb.setText(imgUrl);
                        trackNewsDetailCopyLinkResult(context, iNoahNewsEntity);
                        HToast.show("复制链接成功！");
                    }
                }).build().performShare();
    }

    /**
     * Packs loose article fields into a new NoahNewsEntity so the entity-based board can be used.
     * Share type is forced to 1, so the link is kept. The source type given here decides whether
     * the report and poster items appear.
     */
    public static void showShare(Activity context, String title, String summary, String url, String thumb, int newsType, String id, int type, int isSharePoster, String sharePosterImg, String publishTimestamp) {
        NoahNewsEntity noahNewsEntity = new NoahNewsEntity();
        noahNewsEntity.setTitle(title);
        noahNewsEntity.setSummary(summary);
        noahNewsEntity.setShareUrl(url);
        noahNewsEntity.setShareImg(thumb);
        noahNewsEntity.setSharePosterImg(sharePosterImg);
        noahNewsEntity.setDocType(newsType);
        noahNewsEntity.setId(id);
        noahNewsEntity.setShareType(1);
        noahNewsEntity.setSourceType(type);
        noahNewsEntity.setIsSharePoster(isSharePoster);
        noahNewsEntity.setPublishTimestamp(publishTimestamp);

        ShareUtil.showShare(context, noahNewsEntity);
    }

    /**
     * Uses the default article-detail page code and name without forcing tracking, so results are
     * recorded only when the caller is one of the detail activities.
     */
    public static void showShare(Activity context, INoahNewsEntity iNoahNewsEntity) {
        showShare(context, iNoahNewsEntity, false, "article_details_pg", "稿件详情页");
    }

    /**
     * Builds and shows the full share board. There are six platform tiles, a copy-link item, a
     * report item when sourceType is non-zero, and a poster item for source types 1 and 5 when the
     * article allows posters. trackArticleDetailResult forces tracking even outside the detail
     * activities, and pageCode and pageName are passed along to every tracking call.
     */
    public static void showShare(Activity context, INoahNewsEntity iNoahNewsEntity, boolean trackArticleDetailResult,
                                 String pageCode, String pageName) {
        FragmentManager fragmentManager = context.getFragmentManager();
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }

        // This changes the caller's entity itself, and the cast only works when the entity is a
        // NoahNewsEntity. Both the board's link and the copy-link item then see an empty URL.
        if (iNoahNewsEntity.getShowTypeW() == NoahLayoutShowType.NOAH_158_QUICK_TOP_TITLE && iNoahNewsEntity.getDocTypeW() == 3) {
            //此类稿件分享时清空分享链接
            ((NoahNewsEntity) iNoahNewsEntity).setShareUrl("");
        }

        ShareManager.Builder builder = new ShareManager.Builder(context).shareBehaviour(
                new JJRBShareBehavior(context))
                .shareData(iNoahNewsEntity.getTitleW(), iNoahNewsEntity.getSummaryW(), iNoahNewsEntity.getShareTypeW() == 2 ? "" : iNoahNewsEntity.getShareUrlW(), iNoahNewsEntity.getShareImgW())
                .withShareBoard(true)
                .withInstallCheck(true)
                .supportH5Action(false)
                .shareBoardMode(1)
                .rowCount(4)
                .maxColumn(3)
                .appDownLoadUrl(AppPreferences.getInitData(context).getDownloadUrl())
                .shareListener(new IShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        trackNewsDetailShareClick(context, iNoahNewsEntity, trackArticleDetailResult, pageCode, pageName);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        trackNewsDetailShareResult(context, iNoahNewsEntity, platform, true, trackArticleDetailResult, pageCode, pageName);
                        StatisticsHelper.jjrbNewsShare(context, String.valueOf(iNoahNewsEntity.getIdW()), changePlatform(platform), iNoahNewsEntity.getDocTypeW());
                        StatisticsManager.getInstance().share(iNoahNewsEntity.getIdW(), changePlatform(platform), iNoahNewsEntity.getDocTypeW());
                        PointBuryUtils.shareNews();
                        shareNewsForward(iNoahNewsEntity);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        trackNewsDetailShareResult(context, iNoahNewsEntity, platform, false, trackArticleDetailResult, pageCode, pageName);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        trackNewsDetailShareResult(context, iNoahNewsEntity, platform, false, trackArticleDetailResult, pageCode, pageName);
                    }
                })
                .shareMedias(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.SINA)
                .extraItem("copyLink", "链接", R.mipmap.link_copy, key -> {
                    ClipboardManager cmb = (ClipboardManager) context.getApplicationContext().getSystemService
                            (Context.CLIPBOARD_SERVICE);
                    if (cmb == null || iNoahNewsEntity == null) {
                        return;
                    }
                    // Same image-instead-of-URL rule as the single share, but here an empty value
                    // shows a failure toast instead of doing nothing.
                    if (iNoahNewsEntity.getShowTypeW() == NoahLayoutShowType.NOAH_158_QUICK_TOP_TITLE && iNoahNewsEntity.getDocTypeW() == 3) {
                        if (!TextUtils.isEmpty(iNoahNewsEntity.getShareImgW())) {
                            trackNewsDetailShareClick(context, iNoahNewsEntity, trackArticleDetailResult, pageCode, pageName);
                            cmb.setText(iNoahNewsEntity.getShareImgW());
                            trackNewsDetailCopyLinkResult(context, iNoahNewsEntity, trackArticleDetailResult, pageCode, pageName);
                            HToast.show("复制链接成功！");
                        } else {
                            HToast.show("复制失败！");
                        }
                    } else if (!TextUtils.isEmpty(iNoahNewsEntity.getShareUrlW())) {
                        trackNewsDetailShareClick(context, iNoahNewsEntity, trackArticleDetailResult, pageCode, pageName);
                        cmb.setText(iNoahNewsEntity.getShareUrlW());
                        trackNewsDetailCopyLinkResult(context, iNoahNewsEntity, trackArticleDetailResult, pageCode, pageName);
                        HToast.show("复制链接成功！");
                    } else {
                        HToast.show("复制失败！");
                    }
                });

        // A source type of 0 means no report target, so the report item is added only for non-zero
        // values. The same value is passed to the report screen.
        int sourceType = iNoahNewsEntity.getSourceType();

        if (sourceType != 0) {
            builder.extraItem("tipOff", "举报", R.mipmap.ic_tip_off, key -> {
                ARouter.getInstance().build("/news/TipOffActivity").withString("sourceId", iNoahNewsEntity.getIdW()).withString("sourceTitle", iNoahNewsEntity.getTitleW())
                        .withInt("sourceType", sourceType).withInt("isPaper", iNoahNewsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER ? 1 : 0).navigation();
            });
        }

        if ((sourceType == 1 || sourceType == 5) && iNoahNewsEntity.isSharePoster()) {
            //是否显示生成海报
            builder.extraItem("sharePoster", 2, "海报分享", R.mipmap.ic_poster_share, key -> {
                if (DoubleUtils.isFastDoubleClick()) return;

                showPosterShareDialog(context, iNoahNewsEntity, trackArticleDetailResult, pageCode, pageName);
            });
        }

        builder.build().performShare();
    }

    /**
     * Default form with no forced tracking, used by showSingleShare.
     */
    private static void trackNewsDetailShareClick(Activity activity, INoahNewsEntity entity) {
        trackNewsDetailShareClick(activity, entity, false, "article_details_pg", "稿件详情页");
    }

    private static void trackNewsDetailShareClick(Activity activity, INoahNewsEntity entity,
                                                  boolean forceTrack, String pageCode, String pageName) {
        // && binds tighter than ||, so this returns when tracking is neither forced nor inside a
        // detail activity, or whenever the entity is not a NoahNewsEntity. For example, a
        // NoahNewsEntity shared from a list screen is tracked only if forceTrack is true.
        if (!forceTrack && !isArticleDetailContext(activity) || !(entity instanceof NoahNewsEntity)) {
            return;
        }
        TrackingHelper.trackArticleDetailClick(activity, "转发",
                TrackingHelper.articleInfo((NoahNewsEntity) entity), pageCode, pageName);
    }

    /**
     * Default form with no forced tracking, used by showSingleShare.
     */
    private static void trackNewsDetailShareResult(Activity activity, INoahNewsEntity entity, SHARE_MEDIA media, boolean success) {
        trackNewsDetailShareResult(activity, entity, media, success, false, "article_details_pg", "稿件详情页");
    }

    private static void trackNewsDetailShareResult(Activity activity, INoahNewsEntity entity, SHARE_MEDIA media,
                                                   boolean success, boolean forceTrack, String pageCode, String pageName) {
        if (!forceTrack && !isArticleDetailContext(activity) || !(entity instanceof NoahNewsEntity)) {
            return;
        }
        // Platforms with no Chinese channel name, such as MORE, get null here, so their results
        // are not tracked at all.
        String channelName = getTrackingShareChannelName(media);
        if (TextUtils.isEmpty(channelName)) {
            return;
        }
        TrackingHelper.trackArticleDetailResult(activity, "转发",
                success ? "转发" : "转发失败",
                TrackingHelper.articleInfo((NoahNewsEntity) entity), channelName, pageCode, pageName);
    }

    /**
     * Sends a poster result through the delayed path, so it reaches TrackingHelper 300 ms later,
     * like the copy-link result.
     */
    private static void trackNewsDetailPosterShareResult(Activity activity, INoahNewsEntity entity, SHARE_MEDIA media,
                                                         boolean success, boolean forceTrack, String pageCode, String pageName) {
        trackNewsDetailShareResultDelayed(activity, entity, success, getTrackingShareChannelName(media),
                forceTrack, pageCode, pageName);
    }

    /**
     * Captures the application context and the article info right away, then reports 300 ms later
     * on the main thread. This lets the report still go out after the activity or dialog has gone.
     * An empty channel name skips the report.
     */
    private static void trackNewsDetailShareResultDelayed(Activity activity, INoahNewsEntity entity,
                                                          boolean success, String channelName,
                                                          boolean forceTrack, String pageCode, String pageName) {
        if (!forceTrack && !isArticleDetailContext(activity) || !(entity instanceof NoahNewsEntity) || TextUtils.isEmpty(channelName)) {
            return;
        }
        Context appContext = activity.getApplicationContext();
        TrackingHelper.ArticleInfo articleInfo = TrackingHelper.articleInfo((NoahNewsEntity) entity);
        new Handler(Looper.getMainLooper()).postDelayed(() -> TrackingHelper.trackArticleDetailResult(appContext,
                "转发",
                success ? "转发" : "转发失败",
                articleInfo, channelName, pageCode, pageName), SHARE_RESULT_TRACK_DELAY_MS);
    }

    /**
     * Default form with no forced tracking, used by showSingleShare.
     */
    private static void trackNewsDetailCopyLinkResult(Activity activity, INoahNewsEntity entity) {
        trackNewsDetailCopyLinkResult(activity, entity, false, "article_details_pg", "稿件详情页");
    }

    private static void trackNewsDetailCopyLinkResult(Activity activity, INoahNewsEntity entity,
                                                      boolean forceTrack, String pageCode, String pageName) {
        // A copy counts as a successful share on the link channel; callers invoke this only after
        // the clipboard text has been set.
        trackNewsDetailShareResultDelayed(activity, entity, true, "链接",
                forceTrack, pageCode, pageName);
    }

    /**
     * The three activities whose shares are tracked without forcing.
     */
    private static boolean isArticleDetailContext(Activity activity) {
        return activity instanceof NewsDetailActivity
                || activity instanceof PhotoBrowActivity
                || activity instanceof WapDetailActivity;
    }

    /**
     * WeChat's package name, which receives read access to the poster's content URI.
     */
    private static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    private static final String POSTER_SAVE_SHARE_CHANNEL_NAME = "保存图片";
    private static final String POSTER_SHARE_DIR_NAME = "poster_share";
    /**
     * Poster files older than 24 hours (86,400,000 ms by file modification time) are deleted
     * before each new WeChat poster is saved.
     */
    private static final long POSTER_SHARE_FILE_TTL_MS = 24 * 60 * 60 * 1000L;
    private static final int POSTER_SHARE_JPEG_QUALITY = 90;
    /**
     * Thumbnails sent with a WeChat poster are scaled to at most 200 px wide, keeping the aspect
     * ratio.
     */
    private static final int WECHAT_THUMB_MAX_WIDTH = 200;
    private static final long SHARE_RESULT_TRACK_DELAY_MS = 300L;
    /**
     * A pending WeChat share older than 5 minutes (300,000 ms, measured on the elapsed-realtime
     * clock) is dropped instead of being matched.
     */
    private static final long PENDING_WECHAT_SHARE_TIMEOUT_MS = 5 * 60 * 1000L;
    /**
     * Guards pendingWechatShare, which is written when a poster is sent and read or cleared when
     * WeChat answers.
     */
    private static final Object WECHAT_SHARE_LOCK = new Object();
    /**
     * At most one WeChat poster share is awaited at a time; starting a new one replaces the
     * earlier record.
     */
    private static PendingWechatShare pendingWechatShare;

    /**
     * Gives the channel label used in tracking reports; null for any other platform, which makes
     * the result trackers skip the report.
     */
    private static String getTrackingShareChannelName(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.WEIXIN) {
            return "微信好友";
        }
        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "微信朋友圈";
        }
        if (media == SHARE_MEDIA.QQ) {
            return "QQ";
        }
        if (media == SHARE_MEDIA.QZONE) {
            return "QQ空间";
        }
        if (media == SHARE_MEDIA.SINA) {
            return "微博";
        }
        if (media == SHARE_MEDIA.SMS) {
            return "短信";
        }
        return null;
    }

    /**
     * Everything needed to report a WeChat poster share once WeChat answers. It holds the
     * application context, the article info captured at send time, the request's transaction id
     * and the tracking labels.
     */
    private static final class PendingWechatShare {
        private final Context context;
        private final TrackingHelper.ArticleInfo articleInfo;
        private final String transaction;
        private final String channelName;
        private final String pageCode;
        private final String pageName;
        private final long createdElapsedRealtime;

        private PendingWechatShare(Context context, TrackingHelper.ArticleInfo articleInfo, String transaction,
                                   String channelName, String pageCode, String pageName) {
            this.context = context;
            this.articleInfo = articleInfo;
            this.transaction = transaction;
            this.channelName = channelName;
            this.pageCode = pageCode;
            this.pageName = pageName;
            // Uses elapsed realtime rather than wall-clock time, so changing the device clock
            // cannot stretch or cut the 5-minute window.
            this.createdElapsedRealtime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Matches a WeChat send response against the pending poster share and reports the result.
     * Returns true only when the response consumed the pending record. A null response, an empty
     * transaction, no record, an expired record or another transaction all give false. A
     * mismatched transaction leaves the record in place for its own response, while an expired one
     * is cleared.
     */
    public static boolean handleWechatShareResponse(SendMessageToWX.Resp resp) {
        if (resp == null || TextUtils.isEmpty(resp.transaction)) {
            return false;
        }

        PendingWechatShare pending;
        synchronized (WECHAT_SHARE_LOCK) {
            pending = pendingWechatShare;
            if (pending == null) {
                return false;
            }
            if (SystemClock.elapsedRealtime() - pending.createdElapsedRealtime > PENDING_WECHAT_SHARE_TIMEOUT_MS) {
                pendingWechatShare = null;
                return false;
            }
            if (!TextUtils.equals(pending.transaction, resp.transaction)) {
                return false;
            }
            // The record is cleared inside the lock, so a response that arrives twice reports only
            // once.
            pendingWechatShare = null;
        }

        // Tracking runs outside the lock. Only ERR_OK counts as success, and every other error
        // code, including user cancel, is reported as a failed share.
        trackWechatShareResult(pending.context, pending.articleInfo, resp.errCode == BaseResp.ErrCode.ERR_OK,
                pending.channelName, pending.pageCode, pending.pageName);
        return true;
    }

    /**
     * Delays the report by the same 300 ms as other share results, on the main looper, using the
     * application context saved when the share was sent.
     */
    private static void trackWechatShareResult(Context context, TrackingHelper.ArticleInfo articleInfo, boolean success,
                                               String channelName, String pageCode, String pageName) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> TrackingHelper.trackArticleDetailResult(context,
                "转发",
                success ? "转发" : "转发失败",
                articleInfo, channelName, pageCode, pageName), SHARE_RESULT_TRACK_DELAY_MS);
    }

    /**
     * Clears the pending record only if it is still the one given, so a newer share's record
     * survives. A null argument clears whatever is pending.
     */
    private static void clearPendingWechatShare(PendingWechatShare pending) {
        synchronized (WECHAT_SHARE_LOCK) {
            if (pending == null || pendingWechatShare == pending) {
                pendingWechatShare = null;
            }
        }
    }

    /**
     * Sends the poster straight to WeChat friends or Moments through the WeChat SDK and registers
     * a pending record for the reply. Returns false, so the caller falls back to ShareAction, in
     * these cases: tracking does not apply, the entity or bitmap is unusable, WeChat is missing,
     * the file cannot be saved, or sendReq fails or throws. Returns true once the request has been
     * handed to WeChat.
     */
    private static boolean sharePosterToWechat(Activity activity, INoahNewsEntity entity, Bitmap posterBitmap,
                                               SHARE_MEDIA media, boolean forceTrack, String pageCode, String pageName) {
        if (!(forceTrack || isArticleDetailContext(activity)) || !(entity instanceof NoahNewsEntity) || posterBitmap == null) {
            return false;
        }

        TrackingHelper.ArticleInfo articleInfo = TrackingHelper.articleInfo((NoahNewsEntity) entity);
        if (articleInfo == null) {
            return false;
        }

        String wechatAppId = "YOUR_WECHAT_APP_ID";
        if (TextUtils.isEmpty(wechatAppId)) {
            return false;
        }

        Context appContext = activity.getApplicationContext();
        PendingWechatShare pending = null;
        try {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(appContext, wechatAppId, false);
            wxApi.registerApp(wechatAppId);
            if (!wxApi.isWXAppInstalled()) {
                return false;
            }

            Uri posterUri = savePosterForWechatShare(appContext, posterBitmap);
            if (posterUri == null) {
                return false;
            }

            // The poster is exposed through FileProvider, so WeChat needs an explicit read grant
            // on that URI to open it.
            activity.grantUriPermission(WECHAT_PACKAGE_NAME, posterUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            WXImageObject imageObject = new WXImageObject();
            // The image is passed by content URI string rather than as raw bytes.
            imageObject.setImagePath(posterUri.toString());

            WXMediaMessage mediaMessage = new WXMediaMessage(imageObject);
            // The thumb is recycled right after it is attached, unless createScaledBitmap returned
            // the poster itself, which happens when no scaling was needed. The poster is still
            // needed by the caller.
            Bitmap thumb = createWechatThumb(posterBitmap);
            if (thumb != null) {
                mediaMessage.setThumbImage(thumb);
                if (thumb != posterBitmap) {
                    thumb.recycle();
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is this prefix plus the current millis. handleWechatShareResponse
            // compares it exactly against the one WeChat sends back.
            req.transaction = "jjrb_poster_" + System.currentTimeMillis();
            req.message = mediaMessage;
            // Moments is chosen only for WEIXIN_CIRCLE; every other media goes to a chat session.
            req.scene = media == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            pending = new PendingWechatShare(appContext, articleInfo, req.transaction,
                    getTrackingShareChannelName(media), pageCode, pageName);
            // The pending record is stored before sendReq, so a response that comes back quickly
            // can still find it.
            synchronized (WECHAT_SHARE_LOCK) {
                pendingWechatShare = pending;
            }

            if (wxApi.sendReq(req)) {
                return true;
            }
            // A rejected request leaves no pending record behind, and the method falls through to
            // return false.
            clearPendingWechatShare(pending);
        } catch (Throwable throwable) {
            clearPendingWechatShare(pending);
        }

        return false;
    }

    @Nullable
    private static Bitmap createWechatThumb(Bitmap posterBitmap) {
        int width = posterBitmap.getWidth();
        int height = posterBitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        int targetWidth = Math.min(width, WECHAT_THUMB_MAX_WIDTH);
        int targetHeight = Math.max(1, Math.round((float) (height * targetWidth) / width));
        return Bitmap.createScaledBitmap(posterBitmap, targetWidth, targetHeight, true);
    }

    @Nullable
    private static Uri savePosterForWechatShare(Context context, Bitmap bitmap) throws Exception {
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir == null) {
            externalDir = context.getFilesDir();
        }
        if (externalDir == null) {
            return null;
        }

        File posterDir = new File(externalDir, POSTER_SHARE_DIR_NAME);
        if (!posterDir.exists() && !posterDir.mkdirs()) {
            return null;
        }
        // Old posters are pruned before writing, so the folder holds only files from the last 24
        // hours plus the new one.
        deleteExpiredPosterFiles(posterDir);

        File posterFile = new File(posterDir, "poster_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(posterFile)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, POSTER_SHARE_JPEG_QUALITY, outputStream)) {
                return null;
            }
            outputStream.flush();
        }
        // The authority is the package name plus .fileProvider and must match the provider
        // declared for this app, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", posterFile);
    }

    /**
     * Deletes plain files whose modification time is over 24 hours old; folders are left alone. A
     * null listing, for example on an I/O error, skips cleanup.
     */
    private static void deleteExpiredPosterFiles(File posterDir) {
        File[] files = posterDir.listFiles();
        if (files == null) {
            return;
        }
        long expiredBefore = System.currentTimeMillis() - POSTER_SHARE_FILE_TTL_MS;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < expiredBefore) {
                file.delete();
            }
        }
    }

    /**
     * Builds and shows the poster bottom sheet. It has the title, formatted publish date,
     * HTML-stripped text or cover image, and a QR code of the share URL, plus a horizontal row of
     * channels. A tap on an available channel snapshots rl_poster_view at its current size and
     * routes the bitmap by channel. Any available channel closes the dialog afterwards.
     */
    private static void showPosterShareDialog(Activity activity, INoahNewsEntity entity,
                                              boolean forceTrack, String pageCode, String pageName) {
        String title = entity.getTitleW();
        String publishTimestamp = entity.getPublishTimestamp();
        String posterContent = entity.getPosterContent();
        String shareUrl = entity.getShareUrlW();
        String sharePosterImg = entity.getSharePosterImg();

        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.Theme_Dialog_BottomSheet);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_poster_share, null);
        View rlPosterView = view.findViewById(R.id.rl_poster_view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvPosterTime = view.findViewById(R.id.tv_time);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        View vBg = view.findViewById(R.id.v_bg);
        View vCover = view.findViewById(R.id.v_cover);
        ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
        RecyclerView rvShareMedia = view.findViewById(R.id.rv_share_channel);

        tvTitle.setText(title);
        tvPosterTime.setText(formatPosterPublishTime(publishTimestamp));

        if (!TextUtils.isEmpty(posterContent)) {
            posterContent = HtmlStripper.strip(posterContent);
            tvContent.setText(posterContent);
        }

        int width = SizeUtils.dp2px(160f);
        // The QR code is 160 dp square and encodes the share URL. For quick top-title doc type 3
        // articles, showShare has already emptied that URL.
        Bitmap qrImage = QRCodeUtil.createQRImage(activity, shareUrl, width, width, null, null, true);
        ivQrCode.setImageBitmap(qrImage);

        // All-text layouts and posters without an image show the text block instead of a picture.
        if (TextUtils.isEmpty(sharePosterImg) || entity.getShowTypeW() == NoahLayoutShowType.NOAH_112_ALL_TEXT) {
            ivImg.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(posterContent)) {
                // The width of a fixed sample string fixes the text column width, and the poster
                // container is that width plus 76 dp.
                float contentTextWidth = tvContent.getPaint().measureText("示例文本示例文本示例文本示例文本");
                tvContent.getLayoutParams().width = (int) contentTextWidth;

                contentTextWidth = contentTextWidth + DensityUtils.dp2px(activity, 76F);
                rlPosterView.getLayoutParams().width = (int) contentTextWidth;

                tvContent.setVisibility(View.VISIBLE);
            }

            vBg.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_share_poster));
        } else {
            ivImg.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            // SIZE_ORIGINAL loads the image at full size, so the listener can read its real
            // proportions.
            RequestBuilder<Drawable> glideRequest = Glide.with(activity)
                    .asDrawable()
                    .load(sharePosterImg)
                    .override(Target.SIZE_ORIGINAL);
            glideRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    // Returning false lets Glide go on to its normal failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    if (resource instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        // The image fills the screen width minus 60 dp. The height follows its
                        // aspect ratio, capped at square. With a 1080 px screen and 60 dp = 180
                        // px, the width is 900. An 800x600 image gives a factor of 0.75 and a
                        // height of 675. A portrait image is clamped to 900x900.
                        int width = (int) (DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 60F));
                        double factor = (double) bitmap.getHeight() / (double) bitmap.getWidth();
                        if (factor > 1) {
                            factor = 1;
                        }
                        double height = width * factor;

                        ViewGroup.LayoutParams params = ivImg.getLayoutParams();
                        params.width = width;
                        params.height = (int) height;
                        ivImg.setLayoutParams(params);

                        // Two blurred copies of the same bitmap are used, one as the poster
                        // background and one behind the image. The cover overlay is shown only
                        // once they are ready.
                        BitmapDrawable drawable = new BitmapDrawable(ImageUtils.fastBlur(bitmap, 0.9F, 18F));
                        vBg.setBackground(drawable);

                        drawable = new BitmapDrawable(ImageUtils.fastBlur(bitmap, 0.08F, 25F));
                        ivImg.setBackground(drawable);

                        vCover.setVisibility(View.VISIBLE);

                    }
                    // Returning false lets Glide still place the loaded drawable into ivImg after
                    // this sizing.
                    return false;
                }
            }).into(ivImg);
        }

        PosterShareChannelAdapter adapter = new PosterShareChannelAdapter(activity);
        rvShareMedia.setAdapter(adapter);
        rvShareMedia.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The name and icon arrays are read by index against medias. They must line up with its
        // six entries, and shareNames must not be longer than six.
        String[] shareNames = activity.getResources().getStringArray(R.array.share_texts_poster);
        TypedArray shareIcons = activity.getResources().obtainTypedArray(R.array.share_icons_poster);
        TypedArray shareIconsUninstalled = activity.getResources().obtainTypedArray(R.array.share_icons_poster_uninstall);
        SHARE_MEDIA[] medias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.MORE};
        List<ShareItemInfo> shareItems = new ArrayList<>();
        ShareItemInfo shareItemInfo;
        for (int i = 0; i < shareNames.length; i++) {
            shareItemInfo = new ShareItemInfo();
            shareItemInfo.setShareMediaName(shareNames[i]);
            shareItemInfo.setShareMediaImageRes(shareIcons.getResourceId(i, 0));
            shareItemInfo.setShareMediaUnInstallImageRes(shareIconsUninstalled.getResourceId(i, 0));
            shareItemInfo.setShareMedia(medias[i]);
            shareItems.add(shareItemInfo);
        }
        shareIcons.recycle();
        shareIconsUninstalled.recycle();
        adapter.setList(shareItems);
        // The adapter decides availability, so taps on unavailable channels do nothing and leave
        // the dialog open.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ShareItemInfo itemInfo = (ShareItemInfo) adapter1.getItem(position);
            if (itemInfo != null && adapter.isChannelAvailable(itemInfo)) {
                trackNewsDetailShareClick(activity, entity, forceTrack, pageCode, pageName);
                // The bitmap is taken from the laid-out poster view at tap time, so it reflects
                // whatever the Glide load has drawn by then.
                Bitmap posterBitmap = BitmapUtils.getBitmapFromViewForPoster(rlPosterView,
                        rlPosterView.getWidth(), rlPosterView.getHeight());
                UMImage umImage = new UMImage(activity, posterBitmap);
                umImage.setThumb(umImage);
                // MORE saves the poster to the gallery and reports the save result on the
                // save-image channel.
                if (itemInfo.getShareMedia() == SHARE_MEDIA.MORE) {
                    BitmapUtils.saveImage(activity, posterBitmap,
                            saved -> trackNewsDetailShareResultDelayed(activity, entity, saved,
                                    POSTER_SAVE_SHARE_CHANNEL_NAME, forceTrack, pageCode, pageName));
                } else if ((itemInfo.getShareMedia() == SHARE_MEDIA.WEIXIN
                        || itemInfo.getShareMedia() == SHARE_MEDIA.WEIXIN_CIRCLE)
                        && sharePosterToWechat(activity, entity, posterBitmap, itemInfo.getShareMedia(),
                        forceTrack, pageCode, pageName)) {
                    // The WeChat result callback reports the actual send status.
                } else {
                    // Fallback for QQ, Qzone, Weibo, and for WeChat when the direct SDK path
                    // returns false. Only result, error and cancel are tracked here, and the click
                    // was already tracked above.
                    new ShareAction(activity)
                            .withMedia(umImage)
                            .setPlatform(itemInfo.getShareMedia())//传入平台
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA platform) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    trackNewsDetailPosterShareResult(activity, entity, platform, true,
                                            forceTrack, pageCode, pageName);

                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {
                                    trackNewsDetailPosterShareResult(activity, entity, platform, false,
                                            forceTrack, pageCode, pageName);

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {
                                    trackNewsDetailPosterShareResult(activity, entity, platform, false,
                                            forceTrack, pageCode, pageName);
                                }
                            })
                            .share();//执行分享
                }
                // The dialog closes right away for every channel; result tracking does not depend
                // on it because it uses the application context.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(view);
        ViewGroup parent = (ViewGroup) view.getParent();
        // The sheet opens fully expanded with a peek height of the whole screen. Dragging is
        // pushed back to expanded, so the sheet cannot be swiped away. The rl_container tap is the
        // way to close it.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        behavior.setPeekHeight((int) DensityUtils.getScreenHeight(activity));

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        view.findViewById(R.id.rl_container).setOnClickListener(v -> {
            dialog.dismiss();
            ClickTracker.trackViewOnClick(v);
        });
        dialog.show();
    }

    /**
     * Turns a positive millisecond timestamp string into a year-month-day date. Null, empty,
     * non-numeric or non-positive input gives an empty string instead.
     */
    static String formatPosterPublishTime(String publishTimestamp) {
        Long timestamp = LongInputParser.parsePositive(publishTimestamp, "posterSharePublishTimestamp");
        if (timestamp != null) {
            return DateUtils.dateFormat(new Date(timestamp), "yyyy年M月d日");
        }
        return "";
    }

    /**
     * After a successful share, reports a forward on the server for articles that carry lottery
     * info; all others are skipped. The request is built from the article id and doc type. It runs
     * on the IO scheduler, retries once on failure, and the result is ignored. Errors only print a
     * stack trace.
     */
    private static void shareNewsForward(INoahNewsEntity entity) {
        if (entity == null) {
            return;
        }

        if (entity.getLotteryInfoVo() == null) {
            return;
        }

        NewsContentParam newsContentParam = new NewsContentParam();
        newsContentParam.setId(entity.getIdW());
        newsContentParam.setDocType(entity.getDocTypeW());
        NewsService service =
                HBaseApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(NewsService.class);
        service.shareNewsForward(newsContentParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Object>>(HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<Object> result) {
                    }
                });
    }
}
