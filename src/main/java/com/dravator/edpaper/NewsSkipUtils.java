/*
 * Opens the screen that matches a NewsData item's newstype and then records a click for
 * statistics. The shorter overloads pass false for isPush and isSearchView. An item whose newstype
 * matches no branch still opens a detail page when its doctype is the paper type, opens nothing
 * otherwise, and is counted either way.
 */
package com.dravator.edpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravator.edpaper.live.SenseLiveDetailActivity;
import com.dravator.edpaper.news.NewsDetailActivity;
import com.dravator.edpaper.news.PhotoBrowActivity;
import com.dravator.edpaper.news.ThemeListActivity;
import com.dravator.edpaper.news.WapDetailActivity;
import com.dravator.edpaper.util.statistics.StatisticsHelper;

import net.dravator.mobile.model.common.NewsItem;
import net.dravator.mobile.model.core.indexlist.NewsData;

public class NewsSkipUtils {

    public static void skipNews(Context context, NewsData entity) {
        skipNews(context, entity, false);
    }

    public static void skipNews(Context context, NewsData entity, boolean isPush) {
        skipNews(context, entity, isPush, false);
    }

    public static void skipNews(Context context, NewsData entity, boolean isPush, boolean isSearchView) {
        Bundle bundle = new Bundle();

        // Detail and AR-video items open with the whole entity when doctype is the paper type,
        // otherwise by id alone.
        if (entity.newstype == UITemplateMatcher.T_LIST_ITEM_NEW_DETAIL || entity.newstype == UITemplateMatcher.T_LIST_ITEM_AR_VIDEO) {

            if (entity.doctype == NewsItem.PAPER_TYPE) {

                NewsDetailActivity.show(context, entity, isPush);
            } else {
                NewsDetailActivity.show(context, entity.id, isPush);
            }

        } else if (entity.newstype == UITemplateMatcher.T_LIST_ITEM_LIVE) {
            // Live and topic items open by relid, not id.
            SenseLiveDetailActivity.show(context, entity.relid);

        } else if (entity.newstype == UITemplateMatcher.T_LIST_ITEM_PICTURE_DETAIL) {
            PhotoBrowActivity.show(context, entity.id, isPush);

        } else if (entity.newstype == UITemplateMatcher.T_LIST_ITEM_TOPIC_DETAIL ||
                entity.newstype == UITemplateMatcher.T_LIST_ITEM_TOPIC_DETAIL_1) {

            ThemeListActivity.show(context, entity.relid, entity.topic, isPush);

        } else if (entity.newstype == UITemplateMatcher.T_LIST_ITEM_LIGHT_APPLICATION) {
            WapDetailActivity.show(context, entity.id);

        } else if (entity.newstype == UITemplateMatcher.T_LIST_ITEM_AD_OUT) {

            // 无外链地址时不跳转，也不统计
            if (TextUtils.isEmpty(entity.linkurl)) {
                // Returning here also skips the statistics below, so an external ad without a link
                // is neither opened nor counted.
                return;
            }
            // startActivity throws if no installed app handles the URI; the error is only printed
            // and the click is still counted.
            try {
                Uri uri = Uri.parse(entity.linkurl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (entity.doctype == NewsItem.PAPER_TYPE) {
            NewsDetailActivity.show(context, entity, isPush);
        }

        // Search results skip statistics; ads and light applications count as ad clicks with the
        // source list, everything else as news clicks, so newstype 1007 with id 9 sends "9" and
        // "list" to jjrbAdsClick.
        if (!isSearchView) {
            if (entity.newstype == UITemplateMatcher.T_LIST_ITEM_AD_OUT || entity.newstype == UITemplateMatcher.T_LIST_ITEM_LIGHT_APPLICATION) {
                StatisticsHelper.jjrbAdsClick(context, String.valueOf(entity.id), "list");
            } else {
                StatisticsHelper.jjrbNewsClick(context, entity);
            }
        }
    }

    private static String searchKey;

}
