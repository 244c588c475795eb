/*
 * Checks JSON strings passed in through a JS bridge and turns them into Java values, logging and
 * returning null (or an empty map) instead of throwing for bad input. Raw text is usually parsed
 * with Gson into a JsonElement tree first, so the shape can be checked before parseItem binds
 * whole objects and optString or parseIntInRange read single fields. Every rejection goes through
 * logIgnoredInput, tagged with the bridge function's name. Only a null Gson or target type throws.
 */
package com.zalbera.jjrb.mvp.ui.news;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zalbera.jjrb.app.util.LongInputParser;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonListData;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.FamousBannerNewsData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.json.JsonPicInfo;
import com.zalbera.jjrb.mvp.model.entity.json.JsonPicPre;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import news.NewsEntityMapper;
import timber.log.Timber;

final class JsBridgeInputParser {

    private static final String configPublicParametersTag = "configPublicParameters";
    private static final String openFamousNewsTag = "openFamousNews";
    private static final String playVideoListTag = "playVideoList";

    private JsBridgeInputParser() {
    }

    /**
     * A null Gson or type is a caller error and throws. Empty text, the JSON literal null, or JSON
     * that Gson cannot bind all return null after a log line, so callers only need a null check.
     */
    static <T> T parseJson(Gson gson, String json, Class<T> type, String tag) {
        if (gson == null || type == null) {
            throw new IllegalArgumentException("gson and type must not be null");
        }
        if (isNullOrEmpty(json)) {
            logIgnoredInput(tag, "empty input");
            return null;
        }
        try {
            T result = gson.fromJson(json, type);
            if (result == null) {
                logIgnoredInput(tag, "JSON null");
            }
            return result;
        } catch (JsonParseException | IllegalStateException | NumberFormatException | ClassCastException e) {
            logIgnoredInput(tag, e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * Delegates to LongInputParser and passes the same tag along.
     */
    static Long parseLong(String value, String tag) {
        return LongInputParser.parse(value, tag);
    }

    /**
     * Separates "nothing to apply" from "invalid": a missing Gson, empty text or JSON null give an
     * empty map, while malformed JSON or a non-object root give null. Inside the object, only
     * primitive values are kept, converted to strings, in their original order; e.g.
     * {"a":1,"b":true,"c":{}} yields a="1" and b="true", and c is dropped.
     */
    static Map<String, String> parsePublicParameters(Gson gson, String json) {
        if (gson == null) {
            return new LinkedHashMap<>();
        }
        if (isNullOrEmpty(json)) {
            return new LinkedHashMap<>();
        }
        JsonElement element;
        try {
            element = gson.fromJson(json, JsonElement.class);
        } catch (JsonParseException | IllegalStateException | NumberFormatException | ClassCastException e) {
            logIgnoredInput(configPublicParametersTag, e.getClass().getSimpleName());
            return null;
        }
        if (element == null || element.isJsonNull()) {
            return new LinkedHashMap<>();
        }
        if (!element.isJsonObject()) {
            logIgnoredInput(configPublicParametersTag, "not a JSON object");
            return null;
        }
        Map<String, String> parameters = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            // A bad value drops only its own entry, so one nested object or null does not reject
            // the other parameters.
            if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
                logIgnoredInput(configPublicParametersTag, "dropped invalid parameter value");
                continue;
            }
            try {
                parameters.put(entry.getKey(), value.getAsString());
            } catch (UnsupportedOperationException | NumberFormatException e) {
                logIgnoredInput(configPublicParametersTag, "dropped " + e.getClass().getSimpleName());
            }
        }
        return parameters;
    }

    /**
     * Accepts a preview only when the image list is non-empty, the index lies inside it and no
     * entry is null; e.g. a 3-image list accepts index 0 to 2 and rejects 3 or -1.
     */
    static boolean isPreviewImageValid(JsonPicPre jsonPicPre) {
        if (jsonPicPre == null || jsonPicPre.getImgList() == null
                || jsonPicPre.getImgList().isEmpty()) {
            logIgnoredInput("previewImage", "missing image list");
            return false;
        }
        if (jsonPicPre.getIndex() < 0 || jsonPicPre.getIndex() >= jsonPicPre.getImgList().size()) {
            logIgnoredInput("previewImage", "index out of range");
            return false;
        }
        for (JsonPicInfo item : jsonPicPre.getImgList()) {
            if (item == null) {
                logIgnoredInput("previewImage", "null image item");
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts two shapes. If the root has an object-valued "data" field, it is read as a wrapper;
     * otherwise the root is bound directly to the entity and then patched from raw fields. Either
     * way, an item with neither title nor id is rejected.
     */
    static NoahNewsEntity parseNewsEntity(Gson gson, String json) {
        if (gson == null) {
            throw new IllegalArgumentException("gson must not be null");
        }
        if (isNullOrEmpty(json)) {
            logIgnoredInput(openFamousNewsTag, "empty input");
            return null;
        }
        JsonElement rootElement;
        try {
            rootElement = gson.fromJson(json, JsonElement.class);
        } catch (JsonParseException | IllegalStateException | NumberFormatException | ClassCastException e) {
            logIgnoredInput(openFamousNewsTag, e.getClass().getSimpleName());
            return null;
        }
        if (rootElement == null || rootElement.isJsonNull()) {
            logIgnoredInput(openFamousNewsTag, "JSON null");
            return null;
        }
        if (!rootElement.isJsonObject()) {
            logIgnoredInput(openFamousNewsTag, "not a JSON object");
            return null;
        }
        JsonObject rootObject = rootElement.getAsJsonObject();
        if (rootObject.has("data") && rootObject.get("data") != null
                && rootObject.get("data").isJsonObject()) {
            BannerNewsJsonListData jsonData =
                    parseItem(gson, rootObject, BannerNewsJsonListData.class, openFamousNewsTag);
            if (jsonData == null) {
                return null;
            }
            FamousBannerNewsData data = jsonData.getData();
            if (data == null) {
                logIgnoredInput(openFamousNewsTag, "missing data");
                return null;
            }
            NoahNewsEntity entity = new NoahNewsEntity();
            // Wrapper items always get doc type 7, which is also the default the flat path applies
            // when no positive doc type is bound.
            entity.setDocType(7);
            // Id preference: the wrapper's contentId, then the inner data's contentId, then the
            // wrapper's id; e.g. two empty contentIds and id "42" give "42".
            String id = !isNullOrEmpty(jsonData.getContentId()) ? jsonData.getContentId()
                    : (!isNullOrEmpty(data.getContentId()) ? data.getContentId() : jsonData.getId());
            if (isNullOrEmpty(data.getTitle()) && isNullOrEmpty(id)) {
                logIgnoredInput(openFamousNewsTag, "missing news content");
                return null;
            }
            entity.setId(id);
            entity.setTitle(data.getTitle());
            entity.setOpenType(NewsEntityMapper.getOpenType(data.getLinkType()));
            // Both the detail URL and the share URL come from otherUrl.
            entity.setDetailUrl(data.getOtherUrl());
            entity.setShareUrl(data.getOtherUrl());
            return entity;
        }

        NoahNewsEntity entity =
                parseItem(gson, rootObject, NoahNewsEntity.class, openFamousNewsTag);
        if (entity == null) {
            return null;
        }
        // A raw "contentId" always overrides the bound id, while a raw "id" only fills in when the
        // entity still has no id.
        String contentId = optString(rootObject, "contentId");
        if (!isNullOrEmpty(contentId)) {
            entity.setId(contentId);
        } else if (isNullOrEmpty(entity.getId())) {
            String id = optString(rootObject, "id");
            if (!isNullOrEmpty(id)) {
                entity.setId(id);
            }
        }
        if (isNullOrEmpty(entity.getTitleW()) && isNullOrEmpty(entity.getId())) {
            logIgnoredInput(openFamousNewsTag, "missing news content");
            return null;
        }
        if (entity.getDocTypeW() <= 0) {
            entity.setDocType(7);
        }
        // linkType applies only while the open type is still 0. A JSON null linkType counts as 0,
        // and a negative or non-integer one is ignored, leaving the open type unchanged.
        if (rootObject.has("linkType") && entity.getOpenTypeW() == 0) {
            Integer linkType =
                    parseIntInRange(rootObject.get("linkType"), 0, 0, Integer.MAX_VALUE,
                            openFamousNewsTag, "linkType");
            if (linkType != null) {
                entity.setOpenType(NewsEntityMapper.getOpenType(linkType));
            }
        }
        // otherUrl only fills URLs that are still empty, so values bound from the JSON are never
        // overwritten.
        String otherUrl = optString(rootObject, "otherUrl");
        if (!isNullOrEmpty(otherUrl)) {
            if (isNullOrEmpty(entity.getDetailUrlW())) {
                entity.setDetailUrl(otherUrl);
            }
            if (isNullOrEmpty(entity.getShareUrlW())) {
                entity.setShareUrl(otherUrl);
            }
        }
        return entity;
    }

    /**
     * Expects an object with a non-empty "list" array, an optional "index" (default 0) and an
     * optional 1-based "pageNum" (default 2). It returns the entries that bind, with the selected
     * position remapped into that filtered list.
     */
    static VideoPlaylist parsePlayVideoList(Gson gson, String json) {
        JsonObject playVideoListObject =
                parseJson(gson, json, JsonObject.class, playVideoListTag);
        if (playVideoListObject == null) {
            return null;
        }
        JsonElement listElement = playVideoListObject.get("list");
        if (listElement == null || !listElement.isJsonArray()
                || listElement.getAsJsonArray().isEmpty()) {
            logIgnoredInput(playVideoListTag, "missing or invalid list");
            return null;
        }
        JsonArray listArray = listElement.getAsJsonArray();
        // A missing value takes its default, but a value that is present and invalid rejects the
        // whole playlist.
        Integer selectedSourceIndex = parseIntInRange(playVideoListObject.get("index"), 0, 0,
                Integer.MAX_VALUE, playVideoListTag, "index");
        Integer pageNum = parseIntInRange(playVideoListObject.get("pageNum"), 2, 1, Integer.MAX_VALUE,
                playVideoListTag, "pageNum");
        if (selectedSourceIndex == null || pageNum == null) {
            return null;
        }
        // This range check uses the raw array size; entries dropped later are handled by the
        // selectedIndex check below.
        if (selectedSourceIndex >= listArray.size()) {
            logIgnoredInput(playVideoListTag, "index out of range");
            return null;
        }
        List<NoahNewsEntity> items = new ArrayList<>();
        int selectedIndex = -1;
        // Example: 4 entries where entry 1 fails and index is 2 keep raw entries 0, 2 and 3, and
        // selectedIndex becomes 1 because items held one element when raw entry 2 arrived. If the
        // selected entry itself fails, selectedIndex stays -1 and the call returns null.
        for (int i = 0; i < listArray.size(); i++) {
            NoahNewsEntity item =
                    parseItem(gson, listArray.get(i), NoahNewsEntity.class, playVideoListTag);
            if (item == null) {
                continue;
            }
            if (i == selectedSourceIndex) {
                selectedIndex = items.size();
            }
            items.add(item);
        }
        if (items.isEmpty()) {
            logIgnoredInput(playVideoListTag, "no valid list item");
            return null;
        }
        if (selectedIndex < 0) {
            logIgnoredInput(playVideoListTag, "target list item invalid");
            return null;
        }
        // Converts to a zero-based page: the default pageNum 2 gives pageIndex 1, and pageNum 1
        // gives 0.
        return new VideoPlaylist(items, selectedIndex, pageNum - 1);
    }

    /**
     * Binds only JSON objects; nulls, arrays and primitives are logged as invalid list items, even
     * when the element is a root object rather than a list entry.
     */
    private static <T> T parseItem(Gson gson, JsonElement element, Class<T> type, String tag) {
        if (element == null || element.isJsonNull() || !element.isJsonObject()) {
            logIgnoredInput(tag, "invalid list item");
            return null;
        }
        try {
            T item = gson.fromJson(element, type);
            if (item == null) {
                logIgnoredInput(tag, "null list item");
            }
            return item;
        } catch (JsonParseException | IllegalStateException | NumberFormatException | ClassCastException e) {
            logIgnoredInput(tag, e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * Returns the text of a primitive field, so a number 42 comes back as "42". It returns null
     * without logging when the key is missing, null, an array or an object.
     */
    private static String optString(JsonObject object, String key) {
        if (object == null || !object.has(key)) {
            return null;
        }
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return null;
        }
        try {
            return element.getAsString();
        } catch (UnsupportedOperationException | NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Absent or JSON-null gives the default. A non-primitive value, text that is not a plain
     * integer, or a value outside [min, max] gives null after logging. Because it parses
     * getAsString, both 3 and "3" are accepted, but 3.0 and true are rejected.
     */
    private static Integer parseIntInRange(JsonElement element, int defaultValue, int min, int max,
            String tag, String fieldName) {
        if (element == null || element.isJsonNull()) {
            return defaultValue;
        }
        if (!element.isJsonPrimitive()) {
            logIgnoredInput(tag, fieldName + " has invalid type");
            return null;
        }
        try {
            int value = Integer.parseInt(element.getAsString());
            if (value < min || value > max) {
                logIgnoredInput(tag, fieldName + " out of range");
                return null;
            }
            return value;
        } catch (NumberFormatException | UnsupportedOperationException ignored) {
            logIgnoredInput(tag, fieldName + " is not an integer");
            return null;
        }
    }

    private static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Logs at warning level with only the function name and a short reason, not the input itself.
     */
    static void logIgnoredInput(String bridgeFunction, String reason) {
        Timber.w("Ignored invalid JS Bridge input for %s: %s", bridgeFunction, reason);
    }

    /**
     * Result of parsePlayVideoList: items holds the entries that bound, in source order; index is
     * the selected entry's position within items, already checked to be valid; pageIndex is the
     * zero-based page.
     */
    static final class VideoPlaylist {
        final List<NoahNewsEntity> items;
        final int index;
        final int pageIndex;

        VideoPlaylist(List<NoahNewsEntity> items, int index, int pageIndex) {
            this.items = items;
            this.index = index;
            this.pageIndex = pageIndex;
        }
    }
}
