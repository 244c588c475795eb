// Stand-in for the app's news server: the e-paper endpoints (NewsService "newspaper/*"), answered
// from the data file paper/editions.json: a list of editions {"date":"yyyy-MM-dd","pages":[...]},
// each page {"id","pageNumber","pageName","pageImage","newsList":[article...]}, each article with
// the AreaItemData fields (its clickable area in "newsVertex" as "x%,y%;x%,y%...") and its body in
// "content".
//   newspaper/getEdition  GetReadDateListParam {"newsDate":"yyyy-MM-dd"} in, JBaseResult<List<page>>
//                         out: the pages of that date's edition; no date = the latest edition; a
//                         date without an edition = an empty list.
//   newspaper/detail      IdParam {"id"} in, JBaseResult<article> out: one article of any edition,
//                         with its edition's date and page; a failed JBaseResult for an unknown id.
//   GET newspaper/article?id=  the article's H5 page (its detailUrl and shareUrl), made from the data.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class PaperEndpoints {

    static final String EDITIONS_FILE = "paper/editions.json";

    private PaperEndpoints() {
    }

    public static void register(NewsServer server) {
        server.post("newspaper/getEdition", request -> edition(server, request));
        server.post("newspaper/detail", request -> detail(server, request));
        server.get("newspaper/article", request -> articlePage(server, request));
    }

    /** The H5 page of an article (its detailUrl and shareUrl): title, page, author and body. */
    static NewsServer.Reply articlePage(NewsServer server, NewsServer.Request request) {
        JsonObject a = article(server, request.query("id"));
        if (a == null) {
            return EconomicEndpoints.html404();
        }
        return EconomicEndpoints.html(NewsServer.string(a, "title"), "<p class=\"meta\">"
                + EconomicEndpoints.escape(NewsServer.string(a, "pageNumber") + "版：" + NewsServer.string(a, "pageName")
                + " " + NewsServer.string(a, "author")) + "</p>" + EconomicEndpoints.nullToEmpty(NewsServer.string(a, "content")));
    }

    static JsonObject edition(NewsServer server, NewsServer.Request request) {
        String date = request.param("newsDate");
        JsonObject edition = date == null || date.trim().isEmpty() ? latestEdition(server) : editionOf(server, date.trim());
        if (edition == null || !edition.has("pages") || !edition.get("pages").isJsonArray()) {
            return NewsServer.ok(new JsonArray());
        }
        return NewsServer.ok(edition.getAsJsonArray("pages"));
    }

    static JsonObject detail(NewsServer server, NewsServer.Request request) {
        String id = request.param("id");
        JsonObject article = article(server, id);
        if (article == null) {
            return NewsServer.fail("文章不存在");
        }
        return NewsServer.ok(article);
    }

    /** All editions of the data file, newest first as written there; an empty array without the file. */
    static JsonArray editions(NewsServer server) {
        JsonElement e = server.dataJson(EDITIONS_FILE);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The edition with the greatest date (dates are yyyy-MM-dd, so text order is date order). */
    static JsonObject latestEdition(NewsServer server) {
        JsonObject latest = null;
        for (JsonElement e : editions(server)) {
            if (!e.isJsonObject()) {
                continue;
            }
            String date = NewsServer.string(e.getAsJsonObject(), "date");
            if (date != null && (latest == null || date.compareTo(NewsServer.string(latest, "date")) > 0)) {
                latest = e.getAsJsonObject();
            }
        }
        return latest;
    }

    static JsonObject editionOf(NewsServer server, String date) {
        for (JsonElement e : editions(server)) {
            if (e.isJsonObject() && date.equals(NewsServer.string(e.getAsJsonObject(), "date"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * One article of any edition by id, as a copy with "pageNumber", "pageName", "publishTime"
     * (the edition's date), "newsType" (1001, a news article) and "shareImage" (its thumbnail)
     * added, the NewsDetailEntity fields; null when no edition has it. Other parts that open e-paper
     * articles by id (the news detail) can use it.
     */
    public static JsonObject article(NewsServer server, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonElement e : editions(server)) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("pages")) {
                continue;
            }
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("pages")) {
                JsonObject page = p.getAsJsonObject();
                if (!page.has("newsList")) {
                    continue;
                }
                for (JsonElement a : page.getAsJsonArray("newsList")) {
                    if (a.isJsonObject() && id.equals(NewsServer.string(a.getAsJsonObject(), "id"))) {
                        JsonObject copy = a.getAsJsonObject().deepCopy();
                        copy.addProperty("pageNumber", NewsServer.string(page, "pageNumber"));
                        copy.addProperty("pageName", NewsServer.string(page, "pageName"));
                        copy.addProperty("publishTime", NewsServer.string(e.getAsJsonObject(), "date"));
                        copy.addProperty("newsType", 1001);
                        copy.addProperty("shareImage", NewsServer.string(copy, "thumbnail"));
                        return copy;
                    }
                }
            }
        }
        return null;
    }
}
