package app.news;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a list of news from the screen that was tapped to the video player screen that opens
 * next (the lists are too large for intent extras). The opener clears and fills it, the player
 * reads it once and clears it.
 * pageToken is the topic/special id the list came from, lastUpdateTime carries a channel id and
 * pageIndex a channel type, so the player can load more of the same source.
 */
public final class NewsCache {

    private static final NewsCache INSTANCE = new NewsCache();

    private List<NoahNewsEntity> headlines;
    private List<NoahNewsEntity> banners;
    private List<NoahNewsEntity> recommendations;
    private NoahNewsEntity currentEntity;
    private int page;
    private String pageToken;
    private long lastUpdateTime;
    private int pageIndex;

    private NewsCache() {
    }

    public static NewsCache getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        headlines = null;
        banners = null;
        recommendations = null;
        currentEntity = null;
        page = 0;
        pageToken = null;
        lastUpdateTime = 0;
        pageIndex = 0;
    }

    /**
     * True when a list or a current entity was stored since the last clear.
     */
    public synchronized boolean hasContent() {
        return (headlines != null && !headlines.isEmpty())
                || (banners != null && !banners.isEmpty())
                || (recommendations != null && !recommendations.isEmpty())
                || currentEntity != null;
    }

    public synchronized boolean hasPageToken() {
        return pageToken != null && !pageToken.isEmpty();
    }

    public synchronized List<NoahNewsEntity> getHeadlines() {
        return headlines;
    }

    /**
     * Keeps a copy, so later changes to the caller's list don't reach the player.
     */
    public synchronized void setHeadlines(List<NoahNewsEntity> headlines) {
        this.headlines = headlines == null ? null : new ArrayList<>(headlines);
    }

    public synchronized List<NoahNewsEntity> getBanners() {
        return banners;
    }

    public synchronized void setBanners(List<NoahNewsEntity> banners) {
        this.banners = banners == null ? null : new ArrayList<>(banners);
    }

    public synchronized List<NoahNewsEntity> getRecommendations() {
        return recommendations;
    }

    public synchronized void setRecommendations(List<NoahNewsEntity> recommendations) {
        this.recommendations = recommendations == null ? null : new ArrayList<>(recommendations);
    }

    public synchronized NoahNewsEntity getCurrentEntity() {
        return currentEntity;
    }

    public synchronized void setCurrentEntity(NoahNewsEntity currentEntity) {
        this.currentEntity = currentEntity;
    }

    public synchronized int getPage() {
        return page;
    }

    public synchronized void setPage(int page) {
        this.page = page;
    }

    public synchronized String getPageToken() {
        return pageToken;
    }

    public synchronized void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public synchronized long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public synchronized void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public synchronized int getPageIndex() {
        return pageIndex;
    }

    public synchronized void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
