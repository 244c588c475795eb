/*
 * Supplies the news-cell layout configuration, taken either from a JSON asset or from a built-in
 * JSON string. initNoahAllConfig opens the asset and passes it to parseConfig. parseConfig
 * deserializes it with Gson and rejects it through invalidReason when the global node lacks
 * positive sizes or line counts. Accepted configs go through ensureComplete, which uses reflection
 * to create absent nodes and to normalize or default every color string. A successful load is kept
 * in a volatile static. Until then, or after any logged failure, getNoahAllConfig returns a lazily
 * built default held by DefaultConfigHolder.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsAllConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import timber.log.Timber;

/**
 * <p>Description  : 加载本地json，获取配置.
 */
public final class NoahJsonUtils {

    /**
     * 只有类型位于此包下的字段才被视为配置节点并进行补全。
     */
    private static final String ENTITY_PACKAGE_PREFIX =
            "com.zalbera.jjrb.mvp.model.entity.entity.";

    /**
     * Stays null until an asset load passes validation, and is written only once. Being volatile
     * lets getNoahAllConfig read it without locking and still see a fully completed object.
     */
    private static volatile NoahNewsAllConfigEntity mNoahNewsAllConfigEntity;
    private static final Gson GSON = new Gson();
    /**
     * Built-in configuration, parsed only when DefaultConfigHolder is first initialized. Its
     * top-level keys must match the Java field names of NoahNewsAllConfigEntity for Gson to fill
     * the nodes.
     */
    private static final String DEFAULT_CONFIG_JSON =
            "{\"newsCellGlobal\":{\"xyLeftSpace\":14,\"xyRightSpace\":14,\"xyPicBgColor\":\"#F2F2F2\","
                    + "\"xyFontDescriptor\":\"PingFangSC-Regular\",\"xyTitleMaxFont\":16,\"xyTitleMinFont\":16,"
                    + "\"xyTitleColor\":\"#222222\",\"xyTitleNumberOfLines\":3,\"xyTitleAlreadyColor\":\"#666666\","
                    + "\"xyTitleMaxLineSpace\":1.5,\"xyTitleMinLineSpace\":1.5,\"xyTitleWordSpace\":0.2,"
                    + "\"xySummaryFontSize\":15,\"xySummaryColor\":\"#666666\",\"xySummaryNumberOfLines\":2,"
                    + "\"xySubsidiaryFontSize\":12,\"xySubsidiaryColor\":\"#999999\",\"xyTagFontSize\":10,"
                    + "\"xyTagColor\":\"#666666\",\"xyTagShowBorder\":1,\"xySourceFontSize\":10,"
                    + "\"xySourceColor\":\"#C3C3C3\",\"xyNewsCellBottomType\":0,\"xyTopicBottomType\":1,"
                    + "\"xyNewsCellBottomHeight\":16,\"xyTopicBottomHeight\":20,"
                    + "\"xyCuttingLineColor\":\"#F2F2F2\",\"xyCuttingLineHeight\":0.0,"
                    + "\"xyCuttingViewColor\":\"#F2F2F2\",\"xyCuttingViewHeight\":5.0,\"hiddenBottomBar\":0,"
                    + "\"xyItemBackgroundColor\":\"#FFFFFF\"},"
                    + "\"subFirstBottom\":{\"sourceHorizontalPadding\":0,\"bottomInsideSpace\":10,"
                    + "\"bottomHeight\":16,\"borderWidth\":0},"
                    + "\"subSecondBottom\":{\"bottomInsideSpace\":16,\"bottomHeight\":20},"
                    + "\"newsCell101\":{\"insideSpace\":8,\"topSpace\":12,\"picWidth\":133,\"picScale\":1.33,"
                    + "\"bottomSpace\":12,\"bottomViewBottomSpace\":8},"
                    + "\"newsCell102\":{\"titleTopSpace\":6,\"picTitleSpace\":8,\"picTopSpace\":0,"
                    + "\"picBottomSpace\":0,\"picWidth\":133,\"bottomViewBottomSpace\":8,\"picScale\":1.33},"
                    + "\"newsCell103\":{\"picScale\":0.56,\"titleTopSpace\":8,\"picTitleSpace\":8,"
                    + "\"picSummarySpace\":8,\"picBottomViewSpace\":8,\"summaryBottomViewSpace\":12,"
                    + "\"bottomViewBottomSpace\":8,\"lineTopSpace\":12},"
                    + "\"newsCell111\":{\"titleTopSpace\":12,\"picTitleSpace\":6,\"picScale\":0.75,"
                    + "\"picPicSpace\":2,\"picBottomViewSpace\":12,\"bottomViewBottomSpace\":8,"
                    + "\"lineTopSpace\":12},"
                    + "\"newsCell112\":{\"titleTopSpace\":12,\"titleSummarySpace\":8,"
                    + "\"summaryBottomViewSpace\":8,\"bottomViewBottomSpace\":8,\"lineTopSpace\":12,"
                    + "\"summaryLine\":50},"
                    + "\"newsCell113\":{\"tagTopLocation\":1,\"tagTopSpace\":12,\"tagBottomSpace\":12,"
                    + "\"tagWidth\":25,\"tagHeight\":15,\"tagRightSpace\":12,\"tagBorderColor\":\"#FFFFFF\","
                    + "\"tagBorderWidth\":0,\"tagCornerRadius\":8,\"tagBgColor\":\"#000000\","
                    + "\"tagBgAlpha\":0.3,\"tagTextColor\":\"#FFFFFF\",\"tagFontSize\":10,"
                    + "\"tagFontDescriptor\":\"PingFangHK-Regular\",\"picTopSpace\":12,"
                    + "\"picBottomSpace\":12,\"picLeftSpace\":0,\"picRightSpace\":0,\"picScale\":0.333},"
                    + "\"newsCell116\":{\"titleTopSpace\":12,\"picTopSpace\":10,\"picWidth\":180,"
                    + "\"picScale\":0.75,\"picLeftSpace\":10,\"picRightSpace\":10,"
                    + "\"subTitleTopSpace\":8,\"subTitleLeftSpace\":10,\"subTitleRightSpace\":10,"
                    + "\"subTitleBottomSpace\":10,\"subTitleHeight\":42,\"minimumInteritemSpacing\":10,"
                    + "\"leftEdgeInsets\":12,\"shadowHeight\":62,\"borderWidth\":1,"
                    + "\"borderColor\":\"#E6E6E6\",\"subTitleColor\":\"#222222\","
                    + "\"subTitleFontDescriptor\":\"PingFangSC-Regular\",\"subTitleFontSize\":16,"
                    + "\"lineTopSpace\":12,\"marginBottomSpace\":10},"
                    + "\"newsCell119\":{\"picTopSpace\":0,\"picLeftSpace\":0,\"picRightSpace\":0,"
                    + "\"picScale\":0.5625,\"titlePicSpace\":12,\"titleBottomViewSpace\":3},"
                    + "\"newsCell158\":{\"titleTopSpace\":12,\"titleBottomViewSpace\":8,"
                    + "\"bottomViewBottomSpace\":8,\"lineTopSpace\":12},"
                    + "\"newsCell303\":{\"picTopSpace\":0,\"picLeftSpace\":0,\"picRightSpace\":0,"
                    + "\"picScale\":0.5625,\"shadowScale\":1,\"titleLeftSpace\":6,\"titleRightSpace\":6,"
                    + "\"titleBottomSpace\":5,\"picBottomViewSpace\":6,\"lineTopSpace\":12,"
                    + "\"titleFontDescriptor\":\"PingFangSC-Regular\",\"titleFontSize\":16,"
                    + "\"bottomViewBottomSpace\":14,\"titleColor\":\"#222222\"},"
                    + "\"newsCell307\":{\"titleTopSpace\":12,\"titleSummarySpace\":8,"
                    + "\"picSummarySpace\":12,\"picTitleSpace\":12,\"picBottomViewSpace\":12,"
                    + "\"picLeftSpace\":0,\"picRightSpace\":0,\"picScale\":0.4,\"lineTopSpace\":12,"
                    + "\"bottomViewBottomSpace\":8,\"playButtonWidth\":21},"
                    + "\"newsCell164\":{\"titleTopSpace\":12,\"titleSummarySpace\":8,"
                    + "\"picSummarySpace\":12,\"picTitleSpace\":12,\"picBottomViewSpace\":12,"
                    + "\"picLeftSpace\":12,\"picRightSpace\":12,\"picScale\":0.4,\"lineTopSpace\":12,"
                    + "\"bottomViewBottomSpace\":8,\"playButtonWidth\":21}}";

    /**
     * Fallback colors used by defaultColorFor when a color field is absent or cannot be
     * normalized.
     */
    private static final String DEFAULT_TEXT_COLOR = "#222222";
    private static final String DEFAULT_BACKGROUND_COLOR = "#FFFFFF";
    private static final String DEFAULT_LINE_COLOR = "#F2F2F2";
    private static final String DEFAULT_OVERLAY_TEXT_COLOR = "#FFFFFF";
    /**
     * Compared against Java field names of NoahNewsAllConfigEntity, not JSON keys. None of these
     * names appear in DEFAULT_CONFIG_JSON, so they matter only for nodes that were created empty
     * or loaded from an asset.
     */
    private static final Set<String> OVERLAY_TEXT_NODES = new HashSet<>(Arrays.asList(
            "newsCell304",
            "newsCell305",
            "newsCell309",
            "newsCell310",
            "newsCell311"
    ));

    private NoahJsonUtils() {
    }

    /**
     * Always returns a non-null entity. Because it passes ensureComplete a non-null argument,
     * ensureComplete never reads DefaultConfigHolder.INSTANCE while that holder is still
     * initializing.
     */
    private static NoahNewsAllConfigEntity createDefaultConfig() {
        NoahNewsAllConfigEntity entity = null;
        try {
            entity = GSON.fromJson(DEFAULT_CONFIG_JSON, NoahNewsAllConfigEntity.class);
        } catch (JsonParseException e) {
            // A parse failure falls back to an empty entity, whose nodes ensureComplete then
            // creates with their no-arg constructors.
            Timber.e(e, "内置 Noah 默认配置解析失败，降级为空配置");
        }
        return ensureComplete(entity == null ? new NoahNewsAllConfigEntity() : entity);
    }

    /**
     * The order of the checks decides the result. A field name containing "bg" or "background"
     * wins first, so tagBgColor and xyItemBackgroundColor get #FFFFFF. Next, "border" or "cutting"
     * gives #F2F2F2 (for example tagBorderColor or xyCuttingLineColor). Any other field gets
     * #FFFFFF inside an overlay node and #222222 elsewhere, for example subTitleColor in
     * newsCell116.
     */
    private static String defaultColorFor(String nodeName, String fieldName) {
        // Lowercasing with Locale.ROOT makes matching case-insensitive regardless of the device
        // locale, so "xyPicBgColor" matches "bg".
        String normalizedField = fieldName.toLowerCase(Locale.ROOT);
        if (normalizedField.contains("bg") || normalizedField.contains("background")) {
            return DEFAULT_BACKGROUND_COLOR;
        }
        if (normalizedField.contains("border") || normalizedField.contains("cutting")) {
            return DEFAULT_LINE_COLOR;
        }
        if (OVERLAY_TEXT_NODES.contains(nodeName)) {
            return DEFAULT_OVERLAY_TEXT_COLOR;
        }
        return DEFAULT_TEXT_COLOR;
    }

    /**
     * Returns the single shared default instance, so any mutation by a caller is visible to every
     * other user of the default.
     */
    static NoahNewsAllConfigEntity defaultConfig() {
        return DefaultConfigHolder.INSTANCE;
    }

    static String defaultConfigJson() {
        return DEFAULT_CONFIG_JSON;
    }

    /**
     * Mutates source in place and returns the same object. Only direct fields declared by
     * NoahNewsAllConfigEntity are visited; superclass fields and nested objects inside nodes are
     * not. A failure on one node is logged and the loop continues with the next node.
     */
    static NoahNewsAllConfigEntity ensureComplete(NoahNewsAllConfigEntity source) {
        if (source == null) {
            // Null input yields the shared default rather than a new object.
            return DefaultConfigHolder.INSTANCE;
        }
        Field[] nodeFields = NoahNewsAllConfigEntity.class.getDeclaredFields();
        for (Field nodeField : nodeFields) {
            if (nodeField.isSynthetic() || Modifier.isStatic(nodeField.getModifiers())) {
                continue;
            }
            Class<?> nodeType = nodeField.getType();
            // Restricts completion to fields whose types are entity classes, skipping primitives,
            // strings and collections.
            if (!nodeType.getName().startsWith(ENTITY_PACKAGE_PREFIX)) {
                continue;
            }
            try {
                // Required because the entity fields are presumably private; without it, get and
                // set throw IllegalAccessException.
                nodeField.setAccessible(true);
                Object nodeValue = nodeField.get(source);
                if (nodeValue == null) {
                    // Needs a no-arg constructor on the node class. If it is missing or not
                    // accessible, the exception is caught below and the node stays null. A created
                    // node keeps whatever numeric values that constructor sets, not the values
                    // from DEFAULT_CONFIG_JSON.
                    Constructor<?> constructor = nodeType.getDeclaredConstructor();
                    nodeValue = constructor.newInstance();
                    nodeField.set(source, nodeValue);
                }
                // Runs for both existing and newly created nodes, so colors are normalized even in
                // fully populated configs.
                fillMissingColors(nodeField.getName(), nodeValue);
            } catch (ReflectiveOperationException | RuntimeException e) {
                Timber.e(e, "补全 Noah 配置节点 %s 失败", nodeField.getName());
            }
        }
        return source;
    }

    /**
     * Rewrites every non-static String field whose name ends with "Color" (case-sensitive), so
     * tagBgAlpha is skipped. The field gets either the normalized color or, when ColorParseUtils
     * returns null, the default from defaultColorFor. An IllegalAccessException stops the
     * remaining fields of this node and is logged by ensureComplete.
     */
    private static void fillMissingColors(String nodeName, Object nodeValue)
            throws IllegalAccessException {
        Field[] colorFields = nodeValue.getClass().getDeclaredFields();
        for (Field field : colorFields) {
            if (field.isSynthetic()
                    || Modifier.isStatic(field.getModifiers())
                    || field.getType() != String.class
                    || !field.getName().endsWith("Color")) {
                continue;
            }
            field.setAccessible(true);
            String rawColor = (String) field.get(nodeValue);
            String normalizedColor = ColorParseUtils.normalizeColor(rawColor);
            if (normalizedColor == null) {
                normalizedColor = defaultColorFor(nodeName, field.getName());
            }
            field.set(nodeValue, normalizedColor);
        }
    }

    /**
     * Initialization-on-demand holder: the JVM runs createDefaultConfig once, on first access, and
     * class initialization makes that thread-safe without locking.
     */
    private static final class DefaultConfigHolder {
        static final NoahNewsAllConfigEntity INSTANCE = createDefaultConfig();
    }


    /**
     * Never returns null, since the holder's instance is always non-null. Before a successful
     * initNoahAllConfig, callers receive the default.
     */
    public static NoahNewsAllConfigEntity getNoahAllConfig() {
        return mNoahNewsAllConfigEntity == null
                ? DefaultConfigHolder.INSTANCE
                : mNoahNewsAllConfigEntity;
    }

    /**
     * Synchronized so that concurrent calls load at most once. Failed or skipped attempts leave
     * the field null, so a later call can retry. The path is resolved against the app's assets.
     */
    public static synchronized void initNoahAllConfig(Context context, String path) {
        if (mNoahNewsAllConfigEntity != null) {
            return;
        }
        if (context == null || path == null || path.trim().isEmpty()) {
            Timber.e("Noah 配置初始化参数非法，本次跳过");
            return;
        }
        // try-with-resources closes the reader, and with it the asset stream, on every path.
        // IOException here comes from opening the asset. Read errors inside Gson surface as
        // JsonIOException, a JsonParseException, which parseConfig catches.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(path), StandardCharsets.UTF_8))) {
            NoahNewsAllConfigEntity loaded = parseConfig(reader);
            // A rejected config is not stored, so getNoahAllConfig keeps serving the default.
            if (loaded == null) {
                Timber.e("Noah 配置不可用，本次使用内置默认配置");
                return;
            }
            // Assigned only after ensureComplete has finished, so the volatile write publishes a
            // completed object.
            mNoahNewsAllConfigEntity = loaded;
        } catch (IOException e) {
            Timber.e(e, "读取 Noah 配置失败，使用内置默认配置");
        }
    }

    /**
     * True only after an asset config passed validation. Default fallback reports false.
     */
    static boolean isLoadedFromAssets() {
        return mNoahNewsAllConfigEntity != null;
    }

    /**
     * 解析并校验外部 Noah 配置文本。非法配置返回 null，调用方降级到内置默认配置。
     */
    static NoahNewsAllConfigEntity parseConfig(Reader reader) {
        // Returns either null or a completed config, never a partially validated one. Completion
        // happens only after validation passes, so an invalid config is never mutated.
        try {
            NoahNewsAllConfigEntity config =
                    GSON.fromJson(reader, NoahNewsAllConfigEntity.class);
            String invalidReason = invalidReason(config);
            if (invalidReason != null) {
                Timber.e("Noah 配置不符合预期（%s），使用内置默认配置", invalidReason);
                return null;
            }
            return ensureComplete(config);
        } catch (JsonParseException e) {
            Timber.e(e, "解析 Noah 配置失败，使用内置默认配置");
            return null;
        }
    }

    /**
     * 返回配置不可用的原因；返回 null 表示配置可用。
     */
    private static String invalidReason(NoahNewsAllConfigEntity config) {
        // Gson can yield null, for example for an empty document, so null counts as invalid.
        if (config == null) {
            return "配置为空";
        }
        NoahNewsCellGlobalConfigEntity global = config.getNewsCellGlobal();
        if (global == null) {
            return "缺少 newsCellGlobal 节点";
        }
        // Checks run in a fixed order and stop at the first failure, so only that reason is
        // logged.
        String reason = requirePositive("xyTitleMaxFont", global.getXyTitleMaxFont());
        if (reason == null) {
            reason = requirePositive("xyTitleMinFont", global.getXyTitleMinFont());
        }
        // Reached only when both title fonts are positive. For example, min 18 and max 16 gives
        // "xyTitleMinFont(18) 大于 xyTitleMaxFont(16)".
        if (reason == null && global.getXyTitleMinFont() > global.getXyTitleMaxFont()) {
            reason = String.format(Locale.CHINA,
                    "xyTitleMinFont(%d) 大于 xyTitleMaxFont(%d)",
                    global.getXyTitleMinFont(), global.getXyTitleMaxFont());
        }
        if (reason == null) {
            reason = requirePositive("xyTitleNumberOfLines", global.getXyTitleNumberOfLines());
        }
        if (reason == null) {
            reason = requirePositive("xySummaryFontSize", global.getXySummaryFontSize());
        }
        if (reason == null) {
            reason = requirePositive("xySummaryNumberOfLines", global.getXySummaryNumberOfLines());
        }
        if (reason == null) {
            reason = requirePositive("xySubsidiaryFontSize", global.getXySubsidiaryFontSize());
        }
        if (reason == null) {
            reason = requirePositive("xyTagFontSize", global.getXyTagFontSize());
        }
        if (reason == null) {
            reason = requirePositive("xySourceFontSize", global.getXySourceFontSize());
        }
        return reason;
    }

    /**
     * Returns null when valid. For example, value 0 for xyTagFontSize yields
     * "newsCellGlobal.xyTagFontSize 缺失或非正数(0)", and a negative value like -1 is rejected the same
     * way.
     */
    private static String requirePositive(String fieldName, int value) {
        return value > 0
                ? null
                : String.format(Locale.CHINA,
                "newsCellGlobal.%s 缺失或非正数(%d)", fieldName, value);
    }

}
