/*
 * Holds process-wide UI settings for the Noah news screens: a layout show-type strategy and a
 * global config entity. The single instance is created on the first getInstance call. Creating it
 * installs a default show type, loads config from a bundled JSON file through NoahJsonUtils, and
 * stores the result in a static field. Later setters can replace either value, and the static
 * getter reads the config without needing an instance.
 */
package com.ixbero.noah;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsAllConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahShowType;
import com.ixbero.noah.utils.NoahJsonUtils;

/**
 * 主要负责设置样式展开、配置信息等
 */

public class NoahUiManager extends NoahUiBaseManager {

    private static NoahUiManager mNoahUiManager = null;
    private INoahShowType mShowType;
    private Context mContext;
    /**
     * Static and only assigned in init or setGlobalConfig, both of which need an instance. It
     * therefore reads null until getInstance has run, unless the loader itself yields null.
     */
    private static NoahNewsAllConfigEntity mGlobalConfig;

    /**
     * The context is stored only on the first call. Later calls return the same instance and
     * ignore their context argument.
     */
    public static synchronized NoahUiManager getInstance(Context context) {
        if (null == mNoahUiManager) {
            synchronized (NoahUiManager.class) {
                if (null == mNoahUiManager) {
                    mNoahUiManager = new NoahUiManager(context);
                }
            }
        }
        return mNoahUiManager;
    }

    private NoahUiManager(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        mShowType = new NoahLayoutShowType();
        // The file must be loaded before getNoahAllConfig is read on the next line, or the stored
        // config would not reflect it.
        NoahJsonUtils.initNoahAllConfig(mContext,"jjrb_config.json");
        mGlobalConfig =  NoahJsonUtils.getNoahAllConfig();
    }

    /**
     * 设置展开类型
     *
     * @param showType 展开类型
     */
    public void setShowType(INoahShowType showType) {
        this.mShowType = showType;
    }

    /**
     * 设置全局配置信息，为 null 时忽略
     * @param globalConfig 配置信息
     */
    public void setGlobalConfig(NoahNewsAllConfigEntity globalConfig) {
        // A null argument leaves the previous config in place. Because the field is static, a
        // replacement is seen by every caller of getGlobalConfigData.
        if (globalConfig != null) this.mGlobalConfig = globalConfig;
    }

    public INoahShowType getShowType() {
        return mShowType;
    }

    public static NoahNewsAllConfigEntity getGlobalConfigData() {
        return mGlobalConfig;
    }
}
