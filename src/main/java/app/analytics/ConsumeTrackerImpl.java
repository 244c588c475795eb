/*
 * Records content-consumption analytics events. consumeSplitScreen and consumePage each fill a new
 * HashMap under fixed keys and pass it, with a fixed event name, to
 * StatisticsManager.getInstance().recordMapEvent. No state is kept between calls.
 */
package app.analytics;

import com.dravator.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

public class ConsumeTrackerImpl implements ConsumeTracker {

    @Override
    public void trackConsumeExtended(String consumeTitle, String consumeId, String action, String certificate,
        String columnId, String columnName, long consumeDuration, String docType) {
    }

    @Override
    public void consumeSplitScreen(String contentId, int pageNum, String minPassTime, int docType) {

        Map<String, Object> event = new HashMap<>();
        //文件Id
        event.put("content_id", contentId);
        //当前页码
        event.put("page_num", pageNum);
        //当前页面停留时间
        event.put("consume_time", minPassTime);
        //文件类型
        if (docType != 0) {
            // doc_type is left out when docType is 0, so such a call sends only content_id,
            // page_num and consume_time.
            event.put("doc_type", docType);
        }
        StatisticsManager.getInstance().recordMapEvent("conmuse_split_screen", event);

    }

    @Override
    public void consumePage(String pageName, String contentId, int docType) {

        Map<String, Object> event = new HashMap<>();
        //页面名称及文件Id
        event.put("page_name", pageName);
        event.put("content_id", contentId);
        //文件类型
        if (docType != 0) {
            // The same rule applies here: with docType 0 the event carries only page_name and
            // content_id.
            event.put("doc_type", docType);
        }
        StatisticsManager.getInstance().recordMapEvent("consume_page", event);

    }
}
