/*
 * Supplies the vertical pages of a printed edition: each page is an inflated zoomable image view
 * whose tap areas map to that page's articles. Tapping an area first gathers every article marked
 * for voice broadcast, across all pages, into NodeListCache, then opens that article's detail by
 * id. The adapter reads the fragment's list directly and answers POSITION_NONE for every page, so
 * each notifyDataSetChanged rebuilds all live pages from the refilled list. Page images load
 * through Glide at full size on Wi-Fi or when the load mode is 1, and only from the cache
 * otherwise.
 */
package com.zalbera.jjrb.mvp.ui.briveza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.briveza.AreaItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.ui.speek.NodeListCache;
import com.zalbera.jjrb.mvp.ui.widget.briveza.photoview.PhotoView;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.briveza.AreaClickListener;

public class NewspaperPagerAdapter extends PagerAdapter {

    /**
     * Holds the caller's list itself. BriveZaPagerFragment clears and refills that same list,
     * then calls notifyDataSetChanged.
     */
    private List<ReadDataListItemData> pages;
    private final Context context;

    public NewspaperPagerAdapter(Context context, List<ReadDataListItemData> data) {
        this.pages = data;
        this.context = context;
    }

    /**
     * Walks every page and every area in list order, skipping null pages, null lists and null
     * areas, and keeps only areas whose voiceBroadcast equals 1; setCachedNodes receives an empty
     * list when nothing matches.
     */
    private void collectVoiceBroadcasts() {
        List<NoahNewsNode> cachedNodes = new ArrayList<>();
        if (pages != null) {
            for (ReadDataListItemData page : pages) {
                if (page != null && page.getNewsList() != null) {
                    for (AreaItemData it : page.getNewsList()) {
                        if (it != null && it.getVoiceBroadcast() == 1) {
                            cachedNodes.add(toNoahNode(it));
                        }
                    }
                }
            }
        }
        NodeListCache.setCachedNodes(cachedNodes);
    }

    /**
     * Uses the same field mapping and showType rule as BriveZaNewsFragment.buildNodes: 101 when
     * a thumbnail exists, 112 otherwise. Keep the two in step.
     */
    private NoahNewsNode toNoahNode(AreaItemData it) {
        // Unlike buildNodes, this mapping copies no timestamp, author, originality or topic name.
        NoahNewsEntity e = new NoahNewsEntity();
        e.setId(it.getId());
        e.setTitle(it.getTitle());
        e.setDocType(it.getDocType());
        e.setPublishTime(it.getPeriod());
        e.setNewsType(1001);
        e.setDetailUrl(it.getDetailUrl());
        e.setShareUrl(it.getShareUrl());
        e.setCanComment(it.getCanComment());
        e.setCommentNum(it.getCommentNum());
        e.setVoiceBroadcast(it.getVoiceBroadcast());
        if (!TextUtils.isEmpty(it.getThumbnail())) {
            e.setShareImg(it.getThumbnail());
            List<String> listImgs = new ArrayList<>();
            listImgs.add(it.getThumbnail());
            e.setListImgs(listImgs);
            e.setShowType(NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT);
        } else {
            e.setShowType(NoahLayoutShowType.NOAH_112_ALL_TEXT);
        }
        return new NoahNewsNode(e);
    }

    private void onAreaClicked(AreaItemData area) {
        // The voice broadcast list is rebuilt on every tap, before the jump, so it reflects the
        // pages held at that moment.
        collectVoiceBroadcasts();
        NewsSkipUtils.skipNewspaperDetail(area.getId());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view itself, so the object handed back here is that
        // view.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged;
        // this is how refilled data and the delayed configuration refresh reach pages already on
        // screen.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // pages must be non-null here; getCount returns 0 for a null list, so the pager asks for
        // no positions in that case.
        ReadDataListItemData readDataListItemData = pages.get(position);
        final View itemView = View.inflate(context, R.layout.item_epaper_img, null);
        PhotoView photoView = itemView.findViewById(R.id.ePaperView);
        photoView.setOnAreaClickListener(new AreaClickListener() {
            @Override
            public void onAreaClick(int position) {
                // The index is the area's position in this page's newsList; null data and
                // out-of-range indexes are ignored rather than thrown.
                if (readDataListItemData == null || readDataListItemData.getNewsList() == null) {
                    return;
                }
                if (position < 0 || position >= readDataListItemData.getNewsList().size()) {
                    return;
                }
                AreaItemData area = readDataListItemData.getNewsList().get(position);
                if (area != null) {
                    onAreaClicked(area);
                }
            }

            @Override
            public void onAreaPressed() {

            }

            @Override
            public void onAreaReleased() {

            }
        });
        // Areas are bound only when the page lists articles, so an empty page stays a plain image.
        if (readDataListItemData.getNewsList() != null && !readDataListItemData.getNewsList().isEmpty()) {
            photoView.bindAreas(readDataListItemData.getNewsList(), container, readDataListItemData);
        }
        // Full page image is only downloaded on Wi-Fi or when the image setting allows it
        boolean wifiType = "WIFI".equals(DensityUtils.getNetworkType(context)) || ImageLoader.getLoadMode(context) == 1;
        if (wifiType) {
            // Loading at original size keeps full resolution for zooming, while asking for RGB_565
            // requests two bytes per pixel.
            Glide.with(context).asBitmap().load(readDataListItemData.getPageImage()).placeholder(
                    R.mipmap.default_img_big_4_3
            ).error(
                    R.mipmap.default_img_big_4_3
            ).format(
                    DecodeFormat.PREFER_RGB_565
            ).into(new SimpleTarget<Bitmap>(
                    Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource,
                              @Nullable
                                       Transition<? super Bitmap> transition) {
                    // Bitmaps of 60,000,000 bytes or more are rescaled to half width and half
                    // height, which is about a quarter of the bytes. For example, 6000×6000 at two
                    // bytes per pixel is 72,000,000 bytes and becomes 3000×3000 at 18,000,000
                    // bytes.
                    if (resource.getByteCount() < 60000000) {
                        photoView.setImageBitmap(resource);
                    } else {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // 将该图片的大小缩放为原来的一半

                        resource = Bitmap.createScaledBitmap(resource, width / 2,
                                height / 2, true);
                        photoView.setImageBitmap(resource);

                    }
                }
            });
        } else {
            // Off Wi-Fi, when the load mode is not 1, the view is filled only from the image
            // cache, with the default page image as placeholder and error image.
            ImageLoader.with(context).onlyFromCache(true)
                    .placeholder(R.mipmap.default_img_big_4_3)
                    .error(R.mipmap.default_img_big_4_3)
                    .into(photoView);
        }
        // The page view is added to the container and returned as the key object that
        // isViewFromObject compares by identity.
        container.addView(itemView);
        return itemView;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
