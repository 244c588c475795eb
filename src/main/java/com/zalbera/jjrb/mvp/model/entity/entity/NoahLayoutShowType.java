/*
 * Gives names to numeric layout-type ids and exposes each one through a getter that INoahShowType
 * requires. The class holds no state: each of its 44 getters returns one constant, and each
 * constant's value equals the number in its name, so getNoah303() returns 303. Callers get the
 * same ints whether they read the static constants or go through an INoahShowType reference.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import com.zalbera.jjrb.mvp.model.entity.listener.INoahShowType;

public class NoahLayoutShowType implements INoahShowType {
    /**
     * These are compile-time constants, so the compiler copies their values into every class that
     * reads them; changing a value here means rebuilding those classes as well.
     */
    public static final int NOAH_1000_TOP_COLLECTION = 1000;
    /**
     * The 1xx values run from 101 to 116 without gaps, then 119, 129, 132 to 138, 158 to 160 and
     * 164; numbers in between, such as 117 or 130, have no constant here.
     */
    public static final int NOAH_101_LEFT_IMAGE_RIGHT_TEXT = 101;
    public static final int NOAH_102_LEFT_TEXT_RIGHT_IMAGE = 102;
    public static final int NOAH_103_TOP_BOTTOM_TEXT_MIDDLE_IMAGE = 103;
    public static final int NOAH_104_TOP_IMAGE_BOTTOM_TEXT = 104;
    public static final int NOAH_105_TOP_TEXT_BOTTOM_IMAGE = 105;
    /**
     * Shares its name suffix with 104, and 107 shares its suffix with 105, but the values differ.
     * Code that chooses a layout by value therefore treats them as separate types, and an item
     * carrying 106 will not match a check for 104.
     */
    public static final int NOAH_106_TOP_IMAGE_BOTTOM_TEXT = 106;
    public static final int NOAH_107_TOP_TEXT_BOTTOM_IMAGE = 107;
    public static final int NOAH_108_TOP_TEXT_LEFT_RIGHT_IMAGES = 108;
    /**
     * Same suffix as 108 with a different value; 116 and 115 differ from each other in the same
     * way.
     */
    public static final int NOAH_109_TOP_TEXT_LEFT_RIGHT_IMAGES = 109;
    public static final int NOAH_110_TOP_LEFT_RIGHT_IMAGES_BOTTOM_TEXT = 110;
    public static final int NOAH_111_TOP_TEXT_BOTTOM_THREE_IMAGES = 111;
    public static final int NOAH_112_ALL_TEXT = 112;
    public static final int NOAH_113_ADVERTISEMENT = 113;
    public static final int NOAH_114_ALL_TEXT_BOTTOM_SUB_TITLE = 114;
    public static final int NOAH_115_HORIZATIONAL_NEWS = 115;
    public static final int NOAH_116_HORIZATIONAL_NEWS = 116;
    public static final int NOAH_119_TOP_VIDEO_MIDDLE_TITLE = 119;
    public static final int NOAH_129_QUICK_NEWS = 129;
    public static final int NOAH_132_VIDEO_SELECTED = 132;
    public static final int NOAH_133_VERTICAL_VIDEO = 133;
    public static final int NOAH_134_DEEP_SURVEY = 134;
    public static final int NOAH_135_TIMELINE_NEWS = 135;
    public static final int NOAH_136_FOCUS_NEWS = 136;
    public static final int NOAH_137_ECONOMIC_MEDIA = 137;
    public static final int NOAH_138_VERTICAL_VIDEO_NEWS = 138;
    public static final int NOAH_158_QUICK_TOP_TITLE = 158;
    public static final int NOAH_159_LEFT_VIDEO_RIGHT_TEXT = 159;
    public static final int NOAH_160_LEFT_TEXT_RIGHT_VIDEO = 160;
    public static final int NOAH_164_TOP_TITLE_BOTTOM_VIDEO = 164;
    /**
     * The 3xx group runs from 300 to 311 without gaps and reuses several 1xx layout descriptions
     * under new numbers, for example 300 alongside 104 for an image above text, so the number
     * range decides which set a value belongs to.
     */
    public static final int NOAH_300_TOP_IMAGE_BOTTOM_TEXT = 300;
    public static final int NOAH_301_TOP_TEXT_BOTTOM_IMAGE = 301;
    public static final int NOAH_302_TOP_BOTTOM_TEXT_MIDDLE_IMAGE = 302;
    public static final int NOAH_303_BACKGROUND_IMAGE_BOTTOM_TEXT_SHADOW = 303;
    public static final int NOAH_304_BACKGROUND_IMAGE_TOP_TEXT_SHADOW = 304;
    public static final int NOAH_305_TOP_IMAGE_BOTTOM_TEXT_SHADOW = 305;
    public static final int NOAH_306_TOP_VIDEO_BOTTOM_TEXT = 306;
    public static final int NOAH_307_TOP_TEXT_BOTTOM_VIDEO = 307;
    public static final int NOAH_308_TOP_BOTTTOM_TEXT_MIDDLE_VIDEO = 308;
    public static final int NOAH_309_BACKGROUND_VIDEO_BOTTOM_TEXT_SHADOW = 309;
    public static final int NOAH_310_BACKGROUND_VIDEO_TOP_TEXT_SHADOW = 310;
    /**
     * Has the same suffix as 309 but the value 311, and each has its own getter.
     */
    public static final int NOAH_311_BACKGROUND_VIDEO_BOTTOM_TEXT_SHADOW = 311;
    /**
     * The 9xx values sit apart from both layout ranges; only 901 and 902 are defined.
     */
    public static final int NOAH_901_ECONOMIC_DATA = 901;
    public static final int NOAH_902_DIGITAL_NEWS = 902;

    /**
     * Each getter returns the constant whose value matches the number in its own name. Since an
     * instance carries no fields, any two instances return identical results.
     */
    @Override
    public int getNoah101() {
        return NOAH_101_LEFT_IMAGE_RIGHT_TEXT;
    }

    @Override
    public int getNoah102() {
        return NOAH_102_LEFT_TEXT_RIGHT_IMAGE;
    }

    @Override
    public int getNoah103() {
        return NOAH_103_TOP_BOTTOM_TEXT_MIDDLE_IMAGE;
    }

    @Override
    public int getNoah104() {
        return NOAH_104_TOP_IMAGE_BOTTOM_TEXT;
    }

    @Override
    public int getNoah105() {
        return NOAH_105_TOP_TEXT_BOTTOM_IMAGE;
    }

    @Override
    public int getNoah106() {
        return NOAH_106_TOP_IMAGE_BOTTOM_TEXT;
    }

    @Override
    public int getNoah107() {
        return NOAH_107_TOP_TEXT_BOTTOM_IMAGE;
    }

    @Override
    public int getNoah108() {
        return NOAH_108_TOP_TEXT_LEFT_RIGHT_IMAGES;
    }

    @Override
    public int getNoah109() {
        return NOAH_109_TOP_TEXT_LEFT_RIGHT_IMAGES;
    }

    @Override
    public int getNoah110() {
        return NOAH_110_TOP_LEFT_RIGHT_IMAGES_BOTTOM_TEXT;
    }

    @Override
    public int getNoah111() {
        return NOAH_111_TOP_TEXT_BOTTOM_THREE_IMAGES;
    }

    @Override
    public int getNoah112() {
        return NOAH_112_ALL_TEXT;
    }

    @Override
    public int getNoah113() {
        return NOAH_113_ADVERTISEMENT;
    }

    @Override
    public int getNoah114() {
        return NOAH_114_ALL_TEXT_BOTTOM_SUB_TITLE;
    }

    @Override
    public int getNoah115() {
        return NOAH_115_HORIZATIONAL_NEWS;
    }

    @Override
    public int getNoah116() {
        return NOAH_116_HORIZATIONAL_NEWS;
    }

    @Override
    public int getNoah119() {
        return NOAH_119_TOP_VIDEO_MIDDLE_TITLE;
    }

    @Override
    public int getNoah129() {
        return NOAH_129_QUICK_NEWS;
    }

    @Override
    public int getNoah132() {
        return NOAH_132_VIDEO_SELECTED;
    }

    @Override
    public int getNoah133() {
        return NOAH_133_VERTICAL_VIDEO;
    }

    @Override
    public int getNoah134() {
        return NOAH_134_DEEP_SURVEY;
    }

    @Override
    public int getNoah135() {
        return NOAH_135_TIMELINE_NEWS;
    }

    @Override
    public int getNoah136() {
        return NOAH_136_FOCUS_NEWS;
    }

    @Override
    public int getNoah137() {
        return NOAH_137_ECONOMIC_MEDIA;
    }

    @Override
    public int getNoah138() {
        return NOAH_138_VERTICAL_VIDEO_NEWS;
    }

    @Override
    public int getNoah158() {
        return NOAH_158_QUICK_TOP_TITLE;
    }

    @Override
    public int getNoah159() {
        return NOAH_159_LEFT_VIDEO_RIGHT_TEXT;
    }

    @Override
    public int getNoah160() {
        return NOAH_160_LEFT_TEXT_RIGHT_VIDEO;
    }

    @Override
    public int getNoah164() {
        return NOAH_164_TOP_TITLE_BOTTOM_VIDEO;
    }

    /**
     * Declared out of numeric order, between the 1xx and 3xx getters, but it returns 1000, the
     * value of NOAH_1000_TOP_COLLECTION.
     */
    @Override
    public int getNoah1000() {
        return NOAH_1000_TOP_COLLECTION;
    }

    /**
     * These twelve getters map 300 through 311 one to one. Because the class is not abstract, if
     * INoahShowType declares a getter that is missing here, this class stops compiling.
     */
    @Override
    public int getNoah300() {
        return NOAH_300_TOP_IMAGE_BOTTOM_TEXT;
    }

    @Override
    public int getNoah301() {
        return NOAH_301_TOP_TEXT_BOTTOM_IMAGE;
    }

    @Override
    public int getNoah302() {
        return NOAH_302_TOP_BOTTOM_TEXT_MIDDLE_IMAGE;
    }

    @Override
    public int getNoah303() {
        return NOAH_303_BACKGROUND_IMAGE_BOTTOM_TEXT_SHADOW;
    }

    @Override
    public int getNoah304() {
        return NOAH_304_BACKGROUND_IMAGE_TOP_TEXT_SHADOW;
    }

    @Override
    public int getNoah305() {
        return NOAH_305_TOP_IMAGE_BOTTOM_TEXT_SHADOW;
    }

    @Override
    public int getNoah306() {
        return NOAH_306_TOP_VIDEO_BOTTOM_TEXT;
    }

    @Override
    public int getNoah307() {
        return NOAH_307_TOP_TEXT_BOTTOM_VIDEO;
    }

    @Override
    public int getNoah308() {
        return NOAH_308_TOP_BOTTTOM_TEXT_MIDDLE_VIDEO;
    }

    @Override
    public int getNoah309() {
        return NOAH_309_BACKGROUND_VIDEO_BOTTOM_TEXT_SHADOW;
    }

    @Override
    public int getNoah310() {
        return NOAH_310_BACKGROUND_VIDEO_TOP_TEXT_SHADOW;
    }

    @Override
    public int getNoah311() {
        return NOAH_311_BACKGROUND_VIDEO_BOTTOM_TEXT_SHADOW;
    }

    /**
     * The last two getters return 901 and 902, the values outside both layout ranges.
     */
    @Override
    public int getNoah901() {
        return NOAH_901_ECONOMIC_DATA;
    }

    @Override
    public int getNoah902() {
        return NOAH_902_DIGITAL_NEWS;
    }



}
