/*
 * Loads a JSON config file from the app's assets once, parses it with Gson into a static field and
 * gives it to callers. initNoahAllConfig must run before getNoahAllConfig returns anything but
 * null, and hasConfig tells callers whether loading has succeeded.
 */
package com.ixbero.noah.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsAllConfigEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * desc: This is NoahJsonUtils
 */
public class NoahJsonUtils {
    private static NoahNewsAllConfigEntity mNoahNewsAllConfigEntity;

    /**
     * 获取 config
     */
    public static NoahNewsAllConfigEntity getNoahAllConfig() {
        // Returns null until a load succeeds.
        return mNoahNewsAllConfigEntity == null ? null : mNoahNewsAllConfigEntity;
    }

    public static boolean hasConfig() {
        return mNoahNewsAllConfigEntity != null;
    }
    /**
     * 从 assets 读取并初始化 JSON 配置信息
     *
     * @param assetPath
     */
    public static void initNoahAllConfig(Context context, String assetPath) {
        if (assetPath == null) {
            return;
        }
        // Once a config is loaded, later calls do nothing, even with a different path.
        if (mNoahNewsAllConfigEntity != null) {
            return;
        }
        InputStream inputStream = null;
        BufferedReader br = null;
        try {
            StringBuilder sb = new StringBuilder();
            inputStream = context.getAssets().open(assetPath);
            br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            // readLine drops line breaks; JSON needs none between tokens, so the joined text
            // parses the same.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            mNoahNewsAllConfigEntity = new Gson().fromJson(sb.toString(), NoahNewsAllConfigEntity.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
