/*
 * Turns the app's manifest meta-data into ConfigModule objects. parse asks the package manager for
 * the app's own ApplicationInfo with meta-data. It keeps each key whose value equals the marker
 * string and passes that key, as a class name, to parseModule. parseModule loads the class and
 * builds it with its no-arg constructor. Any failure throws an unchecked exception, so one bad
 * entry stops the whole parse.
 */
package com.dravator.xinhuasdk.integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 读取 AndroidManifest 中 application 的 meta-data: 值为 {@value #MODULE_VALUE} 的每一项,
 * 其名字就是一个 {@link ConfigModule} 实现类的全名
 * ================================================
 */
public final class ManifestParser {
    private static final String MODULE_VALUE = "ConfigModule";

    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    /**
     * 创建所有声明的 {@link ConfigModule}, 每个类一个实例
     */
    public List<ConfigModule> parse() {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // Calling equals on the constant means a null or non-string value simply does
                    // not match.
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse ConfigModule", e);
        }
        // Empty when the application has no meta-data or no entry carries the marker value.
        return modules;
    }

    private static ConfigModule parseModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find ConfigModule implementation", e);
        }
        Object module;
        try {
            // Needs a declared no-arg constructor. An abstract class, an inaccessible constructor
            // or one that throws all end up in the wrapped exception below.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate ConfigModule implementation for " + clazz, e);
        }
        // A class that does not implement ConfigModule is still constructed first and only
        // rejected here.
        if (!(module instanceof ConfigModule)) {
            throw new RuntimeException("Expected instanceof ConfigModule, but found: " + module);
        }
        return (ConfigModule) module;
    }
}
