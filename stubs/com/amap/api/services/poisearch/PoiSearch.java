// Stand-in for the AMap place search (com.amap.api.services.poisearch.PoiSearch, not served). It searches the places
// of the stand-in's data file (AMapStubData): by keyword (in name, address or type), in the query's city when the
// query is city-limited, and within the search bound; nearest first when sorting by distance; one page of pageSize
// (pages counted from 1; page 0 is the first page too). The result comes to the listener on the main thread with
// code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapStubData;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Places come from AMapStubData's pois.json on the device, not from the AMap service, so results
 * depend only on that file.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;
        private boolean distanceSort = true;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    /** Searches now and returns the page. */
    public PoiResult searchPOI() {
        final Query q = query;
        List<PoiItem> found = new ArrayList<>();
        String keyword = q == null ? "" : q.getQueryString();
        // The query's category is never read here, so it filters nothing, unlike the SDK, where it
        // limits the place types returned.
        for (AMapStubData.Place p : AMapStubData.places()) {
            if (!TextUtils.isEmpty(keyword) && !(contains(p.title, keyword) || contains(p.snippet, keyword) || contains(p.type, keyword))) {
                continue;
            }
            if (q != null && q.getCityLimit() && !TextUtils.isEmpty(q.getCity())
                    && !(contains(p.city, q.getCity()) || contains(q.getCity(), p.city))) {
                continue;
            }
            PoiItem item = new PoiItem(p.id, new LatLonPoint(p.latitude, p.longitude), p.title, p.snippet);
            item.setProvinceName(p.province);
            item.setCityName(p.city);
            item.setAdName(p.district);
            item.setTypeDes(p.type);
            if (bound != null && bound.getCenter() != null) {
                double d = AMapStubData.distance(bound.getCenter().getLatitude(), bound.getCenter().getLongitude(), p.latitude, p.longitude);
                if (d > bound.getRange()) {
                    continue;
                }
                item.setDistance((int) Math.round(d));
            }
            found.add(item);
        }
        boolean sort = bound != null ? bound.isDistanceSort() : q != null && q.isDistanceSort();
        if (sort && bound != null) {
            Collections.sort(found, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        }
        int size = q == null ? 20 : Math.max(1, q.getPageSize());
        int page = q == null ? 0 : Math.max(0, q.getPageNum() - 1);
        ArrayList<PoiItem> pageItems = new ArrayList<>();
        for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
            pageItems.add(found.get(i));
        }
        return new PoiResult(q, bound, pageItems, (found.size() + size - 1) / size);
    }

    public void searchPOIAsyn() {
        // The search runs at once on the calling thread and only the listener call is posted to
        // the main thread, whereas the AMap SDK searches in the background.
        final PoiResult result = searchPOI();
        final OnPoiSearchListener l = listener;
        if (l != null) {
            handler.post(() -> l.onPoiSearched(result, 1000));
        }
    }

    private static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }
}
