/*
 * Holds three process-wide lists of beauty dialog items: face effects, pusher settings and
 * definition choices. createItems builds all three when the singleton is first obtained. getItems
 * hands out the live list rather than a copy, so changes callers make to items persist across
 * calls until refreshItems or loadItems replaces a list with fresh defaults. Face and setting
 * lists have their select flags cleared on each getItems call, while the definition list keeps its
 * selection.
 */
package com.prirovel.push.beauty;

import com.prirovel.push.mvp.model.entity.BaseBeautyAction;
import com.prirovel.push.mvp.model.entity.BaseBeautyItem;
import com.prirovel.push.mvp.model.entity.BeautyDialogType;
import com.prirovel.pushlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 美颜Item管理类
 */
public class BeautyItemManager {
    /**
     * These fields are reassigned in loadItems and refreshItems without locking; only instance
     * creation is synchronized.
     */
    private List<BaseBeautyItem> faceItems, settingItems, definitionItems;
    /**
     * volatile makes the unlocked read in getInstance see a fully constructed manager.
     */
    private volatile static BeautyItemManager instance;

    private BeautyItemManager() {
        loadItems();
    }

    /**
     * Null or empty lists are skipped, so this does nothing when there is nothing to clear.
     */
    private void clearSelection(List<BaseBeautyItem> items) {
        if (items != null && !items.isEmpty()) {
            for (BaseBeautyItem beautyItem : items) {
                beautyItem.setSelect(false);
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized first test avoids taking the class lock once the
     * instance exists, and the second test stops two threads that both saw null from each building
     * a manager.
     */
    public static BeautyItemManager getInstance() {
        if (instance == null) {
            synchronized (BeautyItemManager.class) {
                if (instance == null) {
                    instance = new BeautyItemManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new list of new default items on every call, so separate results never share item
     * objects. Any type other than the three handled here throws IllegalArgumentException.
     */
    private List<BaseBeautyItem> createItems(BeautyDialogType defType) {
        List<BaseBeautyItem> items = new ArrayList<>();
        if (defType == BeautyDialogType.BeautyFace) {
            items.add(new BaseBeautyAction(R.drawable.push_skin_reset, R.drawable.push_skin_reset, "重置", R.color.colorWhite,
                    R.color.colorWhite, 12, false, false, defType, 0));
            items.add(new BaseBeautyAction(R.drawable.push_skin_normal_grinding, R.drawable.push_skin_select_grinding, "磨皮",
                    R.color.colorWhite, R.color.main_app_color, 12, false, true, defType, 1, 40f));
            items.add(new BaseBeautyAction(R.drawable.push_skin_normal_whitening, R.drawable.push_skin_select_whitening, "美白",
                    R.color.colorWhite, R.color.main_app_color, 12, false, true, defType, 2, 70f));
            items.add(new BaseBeautyAction(R.drawable.push_skin_normal_ruddy, R.drawable.push_skin_select_ruddy, "红润",
                    R.color.colorWhite, R.color.main_app_color, 12, false, true, defType, 3, 40f));
            items.add(new BaseBeautyAction(R.drawable.push_skin_normal_face_lift, R.drawable.push_skin_select_face_lift, "瘦脸",
                    R.color.colorWhite, R.color.main_app_color, 12, false, true, defType, 4, 40f));
            items.add(new BaseBeautyAction(R.drawable.push_skin_normal_eye, R.drawable.push_skin_select_eye, "大眼",
                    R.color.colorWhite, R.color.main_app_color, 12, false, true, defType, 5, 30f));
            items.add(new BaseBeautyAction(R.drawable.push_skin_normal_chin, R.drawable.push_skin_select_chin, "下巴",
                    R.color.colorWhite, R.color.main_app_color, 12, false, true, defType, 9, 50f));
        } else if (defType == BeautyDialogType.BeautySetting) {
            items.add(new BaseBeautyAction(R.drawable.push_setting_normal_light, R.drawable.push_setting_select_light, "闪光灯", R.color.colorWhite,
                    R.color.colorWhite, 12, false, false, defType, 27));
            items.add(new BaseBeautyAction(R.drawable.push_setting_normal_flip, R.drawable.push_setting_normal_flip, "翻转", R.color.colorWhite,
                    R.color.colorWhite, 12, false, false, defType, 28));
            items.add(new BaseBeautyAction(R.drawable.push_setting_normal_bit_rate, R.drawable.push_setting_normal_bit_rate, "码率", R.color.colorWhite,
                    R.color.colorWhite, 12, false, false, defType, 29));
            items.add(new BaseBeautyAction(R.drawable.push_setting_normal_beauty, R.drawable.push_setting_normal_beauty, "美颜", R.color.colorWhite,
                    R.color.colorWhite, 12, false, false, defType, 30));
        } else if (defType == BeautyDialogType.BeautyDefinition) {
            // Definition entries pass -1 for both images. Only the middle entry passes true in the
            // seventh argument, unlike the other two.
            items.add(new BaseBeautyAction(-1, -1, "流畅", R.color.colorWhite, R.color.colorWhite, 16, false, true, defType, 24, 600f));
            items.add(new BaseBeautyAction(-1, -1, "标清", R.color.colorWhite, R.color.colorWhite, 16, true, true, defType, 25, 1500f));
            items.add(new BaseBeautyAction(-1, -1, "高清", R.color.colorWhite, R.color.colorWhite, 16, false, true, defType, 26, 2000f));

        } else {
            throw new IllegalArgumentException("the beautyDialogType can not support!");
        }
        return items;
    }

    public List<BaseBeautyItem> getItems(BeautyDialogType defType) {
        if (defType == BeautyDialogType.BeautyFace) {
            clearSelection(faceItems);
            return faceItems;
        } else if (defType == BeautyDialogType.BeautySetting) {
            clearSelection(settingItems);
            return settingItems;
        } else if (defType == BeautyDialogType.BeautyDefinition) {
            // The definition list is returned without clearing its selection, unlike the other two
            // types.
            return definitionItems;
        }
        // Any other value, including null, falls back to the face list, but without clearing its
        // selection.
        return faceItems;
    }

    /**
     * Public so callers can restore every default at once; lists returned earlier still hold their
     * old items and are no longer the ones this manager hands out.
     */
    public void loadItems() {
        faceItems = createItems(BeautyDialogType.BeautyFace);
        settingItems = createItems(BeautyDialogType.BeautySetting);
        definitionItems = createItems(BeautyDialogType.BeautyDefinition);
    }

    /**
     * Replaces only the list for the given type and returns the new one. As in getItems, a null or
     * unmatched type is treated as the face list, which is rebuilt here.
     */
    public List<BaseBeautyItem> refreshItems(BeautyDialogType defType) {
        if (defType == BeautyDialogType.BeautyFace) {
            faceItems = createItems(BeautyDialogType.BeautyFace);
            return faceItems;
        } else if (defType == BeautyDialogType.BeautySetting) {
            settingItems = createItems(BeautyDialogType.BeautySetting);
            return settingItems;
        } else if (defType == BeautyDialogType.BeautyDefinition) {
            definitionItems = createItems(BeautyDialogType.BeautyDefinition);
            return definitionItems;
        }
        faceItems = createItems(BeautyDialogType.BeautyFace);
        return faceItems;
    }

}
