/*
 * Hosts a web page by url and serves as the page's bridge host for opening news and playing video
 * lists. Special, search and selected pages are held back until a cached label exists:
 * loadWapUrlIfPresent defers them, and handleInitEvent loads them once a successful init event
 * brings a label. The initDone flag keeps that deferred load from running twice. When a normal
 * video is opened from a selected page, or a video list is played, the shared NewsCache is cleared
 * and filled with the list, the page and ids parsed from the url query, and then the vertical
 * video screen opens. Other items go through the general news navigation.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.news.NewsCache;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.event.InitEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.live.activity.VerticalVideoActivity;
import com.zalbera.jjrb.mvp.ui.news.JsBridge;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebviewFragment extends JsWapFragment implements JsBridge.HostCallback {
    private static final String URL_KEY = "url";

    private String url;
    private boolean initDone;

    /**
     * Reads a query parameter from the url, or, if it is missing there, from a query inside the
     * part after '#'. For example, with ".../index.html#/selected?themeId=7", Uri sees no query
     * and the fragment is "/selected?themeId=7". The part after '?' becomes "?themeId=7", and
     * parsing that yields "7". An empty url, a missing key or a parse exception all give "".
     */
    private String getQueryParam(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            String value = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(value)) {
                String fragment = uri.getFragment();
                if (fragment != null && fragment.contains("?")) {
                    int index = fragment.indexOf("?");
                    fragment = fragment.substring(index + 1);
                    fragment = "?" + fragment;
                    uri = Uri.parse(fragment);
                    value = uri.getQueryParameter(key);
                }
            }
            return value != null ? value : "";
        } catch (Exception ignored) {
        }
        return "";
    }

    private boolean isSelectedPage() {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Matches only selected pages by theme or channel; openNews uses this to send videos to
        // the vertical player.
        return url.contains("jjrb-client/index.html#/selected?themeId=")
                || url.contains("jjrb-client/index.html#/selected?channelId=");
    }

    private boolean isSpecialOrSearchPage() {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Covers solicit, search and both selected forms, and every one of them waits for the
        // cached label before loading.
        return url.contains("jjrb-client/index.html#/solicit?specialId=")
                || url.contains("jjrb-client/index.html#/search")
                || url.contains("jjrb-client/index.html#/selected?themeId=")
                || url.contains("jjrb-client/index.html#/selected?channelId=");
    }

    public static WebviewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadWapUrlIfPresent() {
        //专题特殊处理
        if (isSpecialOrSearchPage()) {
            String label = AppPreferences.getCachedLabel();
            if (TextUtils.isEmpty(label)) {
                // The page stays unloaded; handleInitEvent loads it later, when a successful init
                // event finds a label.
                initDone = false;
            } else {
                initDone = true;
                super.loadWapUrlIfPresent();
            }
        } else {
            super.loadWapUrlIfPresent();
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        url = savedInstanceState.getString(URL_KEY);
        super.initBundle(savedInstanceState);
    }

    @Override
    public String getWapLoadUrl() {
        return url;
    }

    @Override
    public NoahNewsEntity getSimpleNews() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInitEvent(InitEvent event) {
        // Returns at once after the first label-driven load, so a later init event cannot load the
        // page again.
        if (event == null || initDone) {
            return;
        }
        if (event.isSuccess()) {
            String label = AppPreferences.getCachedLabel();
            if (!TextUtils.isEmpty(label)) {
                initDone = true;
                // Other page types were already loaded by loadWapUrlIfPresent, so only the
                // deferred types load here.
                if (isSpecialOrSearchPage()) {
                    loadWapUrlIfPresent();
                }
            }
        }
    }

    @Override
    public void openNews(NoahNewsEntity newsEntity) {
        if (newsEntity == null) {
            return;
        }
        // Only a normal video opened from a selected page goes to the vertical player; everything
        // else, including videos on other pages, uses NewsSkipUtils.
        if (isSelectedPage() && newsEntity.isNormalVideo()) {
            NewsCache cache = NewsCache.getInstance();
            cache.clear();
            // No list is passed in here, so the cache starts at page 1 with no headlines.
            cache.setHeadlines(null);
            cache.setPage(1);
            // themeId is stored as the page token, channelId as the last update time and
            // channelType as the page index, the same mapping playVideoList uses.
            cache.setPageToken(getQueryParam(url, "themeId"));
            String channelIdString = getQueryParam(url, "channelId");
            String channelType = getQueryParam(url, "channelType");
            if (!TextUtils.isEmpty(channelIdString)) {
                try {
                    // A non-numeric channelId makes the parse throw; the exception is printed and
                    // the field is simply not set.
                    cache.setLastUpdateTime(Long.parseLong(channelIdString));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(channelType)) {
                try {
                    cache.setPageIndex(Integer.parseInt(channelType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            VerticalVideoActivity.show(newsEntity);
        } else {
            NewsSkipUtils.skipNews(mContext, newsEntity, false, false, true);
        }
    }

    @Override
    public void playVideoList(List<NoahNewsEntity> newsEntities, int position, int page) {
        // Null or empty lists and out-of-range positions return without doing anything; with 3
        // items, only positions 0 to 2 pass.
        if (newsEntities == null || newsEntities.isEmpty()) {
            return;
        }
        if (position < 0 || position >= newsEntities.size()) {
            return;
        }

        NoahNewsEntity newsEntity = newsEntities.get(position);
        if (newsEntity.isNormalVideo()) {
            NewsCache cache = NewsCache.getInstance();
            cache.clear();
            // Unlike openNews, the full list and the caller's page number are cached here, along
            // with the same ids taken from the url.
            cache.setHeadlines(newsEntities);
            cache.setPage(page);
            cache.setPageToken(getQueryParam(url, "themeId"));
            String channelIdString = getQueryParam(url, "channelId");
            String channelType = getQueryParam(url, "channelType");
            if (!TextUtils.isEmpty(channelIdString)) {
                try {
                    cache.setLastUpdateTime(Long.parseLong(channelIdString));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(channelType)) {
                try {
                    cache.setPageIndex(Integer.parseInt(channelType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            VerticalVideoActivity.show(newsEntity);
        } else {
            NewsSkipUtils.skipNews(mContext, newsEntity, false, false, true);
        }
    }
}
