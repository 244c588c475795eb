/*
 * Abstract contract for one selectable entry in the beauty and settings panels, plus the integer
 * action codes that identify what an entry does. Subclasses supply the selection state, the
 * two-state icon and name colour references, the label size, the owning dialog type and a float
 * strength; BaseBeautyAction stores each of these in a field.
 */
package com.prirovel.push.mvp.model.entity;

public abstract class BaseBeautyItem {

    /**
     * Codes are grouped by value: skin 0x1 to 0x5 and 0x9, filters 0xc to 0x10, stickers 0x11 to
     * 0x17, definitions 0x18 to 0x1a and settings 0x1b to 0x1e. Every constant is distinct, and
     * 0x6 to 0x8, 0xa and 0xb are unused here. RESET equals an unset int.
     */
    public static final int ACTION_TYPE_RESET = 0;
    // 表情饰品
    public static final int ACTION_TYPE_STICKER_MEATBALL = 0x11;
    public static final int ACTION_TYPE_STICKER_RABBIT_EARS = 0x12;
    public static final int ACTION_TYPE_STICKER_SMALL_HAT = 0x13;
    public static final int ACTION_TYPE_STICKER_MASK_GIRL = 0x14;
    public static final int ACTION_TYPE_STICKER_WREATH_KITTEN = 0x15;
    public static final int ACTION_TYPE_STICKER_YELLOW_DUCK = 0x16;
    public static final int ACTION_TYPE_STICKER_INDIAN = 0x17;
    // 皮肤美化
    public static final int ACTION_TYPE_SKIN_GRINDING = 0x1;
    public static final int ACTION_TYPE_SKIN_WHITENING = 0x2;
    public static final int ACTION_TYPE_SKIN_RUDDY = 0x3;
    // 瘦脸
    public static final int ACTION_TYPE_SKIN_FACE_LIFT = 0x4;
    // 大眼
    public static final int ACTION_TYPE_SKIN_BIG_EYE = 0x5;
    // 下巴
    public static final int ACTION_TYPE_SKIN_BEAUTY_CHIN = 0x9;
    // 自然
    public static final int ACTION_TYPE_FILTER_NATURAL = 0xc;
    // 安静优雅
    public static final int ACTION_TYPE_FILTER_QUIETLY_ELEGANT = 0xd;
    // 柔和亮白
    public static final int ACTION_TYPE_FILTER_SOFT_FAIR = 0xe;
    // 清新可人
    public static final int ACTION_TYPE_FILTER_FRESH = 0xf;
    // 红润
    public static final int ACTION_TYPE_FILTER_RUDDY = 0x10;
    // 流畅
    public static final int ACTION_TYPE_DEFINITION_FLUENT = 0x18;
    // 高清
    public static final int ACTION_TYPE_DEFINITION_STANDARD = 0x19;
    // 超清
    public static final int ACTION_TYPE_DEFINITION_HIGH = 0x1a;
    //打开闪关灯
    public static final int ACTION_TYPE_SETTING_FLASH_LIGHT = 0x1b;
    //切换前后摄像头
    public static final int ACTION_TYPE_SETTING_FLIP = 0x1c;
    //码率控制
    public static final int ACTION_TYPE_SETTING_BIT_RATE = 0x1d;
    //美颜
    public static final int ACTION_TYPE_SETTING_BEAUTY = 0x1e;

    /**
     * Read half of the selection pair that setSelect writes.
     */
    public abstract boolean hasSelect();

    public abstract void setSelect(boolean select);

    /**
     * Only reports a flag; nothing in this class enforces it.
     */
    public abstract boolean enableSelectChange();

    public abstract int normalIconResources();

    public abstract int selectIconResources();

    public abstract String name();

    public abstract int nameSize();

    public abstract int normalNameColorResources();

    public abstract int selectNameColorResources();

    public abstract BeautyDialogType beautyDialogType();

    public abstract int beautyActionType();

    public abstract float beautyValue();

    public abstract void setBeautyValue(float value);

}
