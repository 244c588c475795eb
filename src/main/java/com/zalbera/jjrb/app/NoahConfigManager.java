/*
 * Lazily created singleton that, when constructed, creates a NoahLayoutShowType and has
 * NoahJsonUtils load the "jjrb_config.json" configuration. The show type can be swapped later
 * through setShowType. getAllConfig reads the loaded configuration from NoahJsonUtils directly and
 * does not itself start loading.
 */
package com.zalbera.jjrb.app;

import android.content.Context;

import com.zalbera.jjrb.app.util.NoahJsonUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsAllConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahShowType;

/**
 * 配置管理器
 */
public class NoahConfigManager extends BaseConfigManager {

    private static NoahConfigManager instance;

    private Context appContext;
    private INoahShowType layoutShowType;

    /**
     * Keeps the application context rather than the caller's context, so the singleton does not
     * hold on to an activity.
     */
    private NoahConfigManager(Context context) {
        this.appContext = context.getApplicationContext();
        initConfig();
    }

    public static NoahNewsAllConfigEntity getAllConfig(){
        NoahNewsAllConfigEntity allConfigEntity = NoahJsonUtils.getNoahAllConfig();
        return allConfigEntity;
    }

    /**
     * Only the context from the first call is used; later calls ignore their argument and return
     * the existing instance.
     */
    public static synchronized NoahConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NoahConfigManager.class) {
                if (instance == null) {
                    instance = new NoahConfigManager(context);
                }
            }
        }
        return instance;
    }
    private void initConfig() {
        layoutShowType = new NoahLayoutShowType();
        String jsonPath = "jjrb_config.json";
        NoahJsonUtils.initNoahAllConfig(appContext, jsonPath);
    }

    public INoahShowType getShowType() {
        return layoutShowType;
    }

    public void setShowType(INoahShowType showType) {
        this.layoutShowType = showType;
    }
}
