/*
 * Binds share channels into fixed-width list cells. Each cell shows the channel's normal icon and
 * text color when the channel is usable, and its uninstalled icon and color otherwise. Usability
 * comes from ShareItemInfo.isUseWork and is cached per SHARE_MEDIA for the adapter's lifetime.
 */
package com.zalbera.jjrb.app.util.share;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.umeng.share.config.ShareItemInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class PosterShareChannelAdapter extends BaseQuickAdapter<ShareItemInfo, BaseViewHolder> {

    private final Activity activity;
    /**
     * Keyed by platform, so items with the same SHARE_MEDIA share one result, and a platform is
     * not checked again once it has been cached.
     */
    private final Map<SHARE_MEDIA, Boolean> availableCache = new HashMap<>();
    /**
     * Cell width in pixels is the screen width divided by 4.6, so about four and a half cells fit
     * across; e.g. 1080 gives 234 after truncation to int.
     */
    int width;

    public PosterShareChannelAdapter(Activity activity) {
        super(R.layout.list_item_share_channel);
        this.activity = activity;
        width = (int) (DensityUtils.getScreenWidth(activity) / 4.6f);
    }

    public boolean isChannelAvailable(ShareItemInfo share) {
        if (share == null) {
            return false;
        }
        SHARE_MEDIA media = share.getShareMedia();
        if (media == null) {
            return false;
        }
        // MORE is always available and never enters the cache.
        if (media == SHARE_MEDIA.MORE) {
            return true;
        }
        Boolean cached = availableCache.get(media);
        if (cached != null) {
            return cached;
        }
        boolean available = share.isUseWork(activity, true, false);
        availableCache.put(media, available);
        return available;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShareItemInfo item) {
        View root = helper.getView(R.id.ll_container);
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        // Changes the root's existing LayoutParams object in place, so every bound cell gets the
        // computed width.
        lp.width = width;
        helper.setText(R.id.tv_name, item.getShareMediaName());

        boolean available = isChannelAvailable(item);
        int iconRes = available ? item.getShareMediaImageRes() : item.getShareMediaUnInstallImageRes();
        // A zero resource id leaves the image view as it was.
        if (iconRes != 0) {
            helper.setImageResource(R.id.iv_img, iconRes);
        }

        int textColor = available ? R.color.color_shareItemText : R.color.color_shareUnInstallItemText;
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), textColor));
    }
}
