/*
 * Connects a target to its loading, error, no-network and no-data pages and switches between them
 * and the content. A static map holds the global page for each TYPE_ key and is installed into the
 * LoadEngine singleton when the class loads. A helper may also hold its own map, which is
 * consulted first. A show call picks the page for its type, may register a binder that sets icon
 * and text, and asks the LoadService to show that page's class. The builders decide which engine
 * wraps the target and which page shows first.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.EmptyCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.EmptyViewCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.VisibilityCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadEngine;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadService;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.ViewBinder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class EmptyViewHelper implements EmptyViewActions {

    /**
     * callbackMap 缺省页集合
     */
    public static Map<Integer, EmptyCallback> callbackMap = new HashMap<>();

    static {
        // The framework's own pages until the app installs others through globalBuilder():
        // loading, load failed and no data. No-network has no default page.
        callbackMap.put(TYPE_LOADING, new LoadingCallback());
        callbackMap.put(TYPE_ERROR, new ErrorCallback());
        callbackMap.put(TYPE_NO_DATA, new EmptyViewCallback());
        // Installs the three default pages into the LoadEngine singleton with VisibilityCallback
        // as the default, so helpers built without their own pages work before any global setup.
        new GlobalConfigBuilder().apply();
    }

    /**
     * builder and newBuilder return the same kind of fresh builder.
     */
    public static EmptyViewHelperBuilder builder() {
        return new EmptyViewHelperBuilder();
    }

    public static EmptyViewHelperBuilder newBuilder() {
        return new EmptyViewHelperBuilder();
    }

    /*全局缺省页配置*/
    public static GlobalConfigBuilder globalBuilder() {
        // Its setters change the static map at once, but the engine's config follows only after
        // apply().
        return new GlobalConfigBuilder();
    }

    /*无数据展示*/
    private static void bindNoData(int imgRes, String msg, Context context, View view) {
        // Ids missing from a custom layout are skipped; -1 keeps the layout's icon and null keeps
        // its text, so e.g. showNoData("Nothing here") changes only the text.
        ImageView imageView = view.findViewById(R.id.ivEmptyNoData);
        TextView textView = view.findViewById(R.id.tvEmptyNoData);
        if (imageView != null && imgRes != -1) {
            imageView.setImageResource(imgRes);
        }
        if (textView != null && msg != null) {
            textView.setText(msg);
        }
    }

    /*错误展示*/
    private static void bindError(int imgRes, String msg, Context context, View view) {
        // Follows the same rules as bindNoData, on the error page's ids.
        ImageView imageView = view.findViewById(R.id.ivEmptyError);
        TextView textView = view.findViewById(R.id.tvEmptyError);
        if (imageView != null && imgRes != -1) {
            imageView.setImageResource(imgRes);
        }
        if (textView != null && msg != null) {
            textView.setText(msg);
        }
    }

    /*加载进度展示*/
    private static void bindLoading(String msg, Context context, View view) {
        // The loading page takes text only.
        TextView textView = view.findViewById(R.id.tvEmptyLoading);
        if (textView != null && msg != null) {
            textView.setText(msg);
        }
    }

    /*网络错误展示*/
    private static void bindNoNetwork(int imgRes, String msg, Context context, View view) {
        // Follows the same rules as bindNoData, on the no-network page's ids.
        ImageView imageView = view.findViewById(R.id.ivEmptyNoNetWork);
        TextView textView = view.findViewById(R.id.tvEmptyNoNetWork);
        if (imageView != null && imgRes != -1) {
            imageView.setImageResource(imgRes);
        }
        if (textView != null && msg != null) {
            textView.setText(msg);
        }
    }

    @Override
    public void showNoNetwork(String msg) {
        showNoNetwork(-1, msg);
    }

    @Override
    public void showNoData(@DrawableRes int icon) {
        showNoData(icon, null);
    }

    /*无数据缺省页*/
    @Override
    public void showNoDataLayout() {
        EmptyCallback callback;
        // Looks up the page the same way as findCallback, then shows it without binding a new icon
        // or text.
        if (customCallbacks != null && customCallbacks.get(TYPE_NO_DATA) != null) {
            callback = customCallbacks.get(TYPE_NO_DATA);
        } else {
            callback = callbackMap.get(TYPE_NO_DATA);
        }
        if (callback != null && loadService != null) {
            loadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showNoNetwork(@DrawableRes int icon, String msg) {
        EmptyCallback callback;
        // The global map has no no-network entry by default, so unless one is set, this call does
        // nothing.
        if (customCallbacks != null && customCallbacks.get(TYPE_NO_NETWORK) != null) {
            callback = customCallbacks.get(TYPE_NO_NETWORK);
        } else {
            callback = callbackMap.get(TYPE_NO_NETWORK);
        }
        if (callback != null && loadService != null) {
            // Pages are addressed by class: the binder is registered for this page's class, and
            // then that class is shown.
            loadService.setCallback(callback.getClass(), (context, view) -> bindNoNetwork(icon, msg, context, view));
            loadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showError(String msg) {
        showError(-1, msg);
    }

    /*错误缺省页*/
    @Override
    public void showErrorLayout() {
        EmptyCallback callback;
        if (customCallbacks != null && customCallbacks.get(TYPE_ERROR) != null) {
            callback = customCallbacks.get(TYPE_ERROR);
        } else {
            callback = callbackMap.get(TYPE_ERROR);
        }
        if (callback != null && loadService != null) {
            loadService.showCallback(callback.getClass());
        }
    }

    /*无网络缺省页*/
    @Override
    public void showNoNetworkLayout() {
        EmptyCallback callback;
        // Unlike showNetworkError, this does nothing when no no-network page is registered.
        if (customCallbacks != null && customCallbacks.get(TYPE_NO_NETWORK) != null) {
            callback = customCallbacks.get(TYPE_NO_NETWORK);
        } else {
            callback = callbackMap.get(TYPE_NO_NETWORK);
        }
        if (callback != null && loadService != null) {
            loadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showLoadingWithMessage(String msg) {
        EmptyCallback callback;
        if (customCallbacks != null && customCallbacks.get(TYPE_LOADING) != null) {
            callback = customCallbacks.get(TYPE_LOADING);
        } else {
            callback = callbackMap.get(TYPE_LOADING);
        }
        if (callback != null && loadService != null) {
            // The message rebinds the loading text; showLoading shows the same page without
            // rebinding it.
            loadService.setCallback(callback.getClass(), (context, view) -> bindLoading(msg, context, view));
            loadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showError(@DrawableRes int icon, String msg) {
        EmptyCallback callback;
        // The icon and text go through bindError; -1 or null leave the layout's values.
        if (customCallbacks != null && customCallbacks.get(TYPE_ERROR) != null) {
            callback = customCallbacks.get(TYPE_ERROR);
        } else {
            callback = callbackMap.get(TYPE_ERROR);
        }
        if (callback != null && loadService != null) {
            loadService.setCallback(callback.getClass(), (context, view) -> bindError(icon, msg, context, view));
            loadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showSuccess() {
        // Returns to the content; the call is ignored when there is no LoadService.
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    @Override
    public void addCallback(Class<? extends EmptyCallback> callback, ViewBinder convertor) {
        // Registers a binder for any page class, whether typed or not.
        if (loadService != null)
            loadService.setCallback(callback, convertor);
    }

    @Override
    public void showNoNetwork(@DrawableRes int icon) {
        showNoNetwork(icon, null);
    }

    @Override
    public void showError(@DrawableRes int iconRes) {
        showError(iconRes, null);
    }

    @Override
    public void showNoData(String msg) {
        showNoData(-1, msg);
    }

    /*无数据缺省页*/
    @Override
    public void showNoData(@DrawableRes int icon, String msg) {
        EmptyCallback callback;
        // The helper's own page wins even when the global map has one for the same type.
        if (customCallbacks != null && customCallbacks.get(TYPE_NO_DATA) != null) {
            callback = customCallbacks.get(TYPE_NO_DATA);
        } else {
            callback = callbackMap.get(TYPE_NO_DATA);
        }
        if (callback != null && loadService != null) {
            loadService.setCallback(callback.getClass(), (context, view) -> bindNoData(icon, msg, context, view));
            loadService.showCallback(callback.getClass());
        }
    }

    /*加载缺省页*/
    @Override
    public void showLoading() {
        EmptyCallback callback;
        if (customCallbacks != null && customCallbacks.get(TYPE_LOADING) != null) {
            // Shows the loading page without binding text.
            callback = customCallbacks.get(TYPE_LOADING);
        } else {
            callback = callbackMap.get(TYPE_LOADING);
        }
        if (callback != null && loadService != null) {
            loadService.showCallback(callback.getClass());
        }
    }

    /**
     * The callback that shows pages of the given type: this helper's own first, else the global
     * one. Null when neither exists.
     */
    private EmptyCallback findCallback(int type) {
        if (customCallbacks != null && customCallbacks.get(type) != null) {
            return customCallbacks.get(type);
        }
        return callbackMap.get(type);
    }

    /*显示内容*/
    public void showContent() {
        // showContent, hide and hideLoading all return to the content through showSuccess.
        showSuccess();
    }

    public void hide() {
        showSuccess();
    }

    public void hideLoading() {
        showSuccess();
    }

    public void showEmpty() {
        // showEmpty and showDataEmpty show the no-data page as it is; showEmpty(msg) also sets its
        // text.
        showNoDataLayout();
    }

    public void showEmpty(String msg) {
        showNoData(msg);
    }

    public void showDataEmpty() {
        showNoDataLayout();
    }

    public void showError() {
        showErrorLayout();
    }

    /**
     * Shows the no-network page, or the error page when no no-network page is registered.
     */
    public void showNetworkError() {
        if (findCallback(TYPE_NO_NETWORK) != null) {
            showNoNetworkLayout();
        } else {
            showErrorLayout();
        }
    }

    public void showNetError() {
        // showNetError and showNoNetWork both delegate to showNetworkError.
        showNetworkError();
    }

    public void showNoNetWork() {
        showNetworkError();
    }

    /**
     * Sets the error page's text without showing it; a page on screen changes at once.
     */
    public void setErrorText(String msg) {
        EmptyCallback callback = findCallback(TYPE_ERROR);
        if (callback != null && loadService != null) {
            // -1 leaves the icon unchanged, so only the text is rebound.
            loadService.setCallback(callback.getClass(), (context, view) -> bindError(-1, msg, context, view));
        }
    }

    public void setErrorMessage(String msg) {
        setErrorText(msg);
    }

    /**
     * Sets the no-data page's text without showing it; a page on screen changes at once.
     */
    public void setEmptyText(String msg) {
        EmptyCallback callback = findCallback(TYPE_NO_DATA);
        if (callback != null && loadService != null) {
            // Does nothing when no no-data page exists in either map.
            loadService.setCallback(callback.getClass(), (context, view) -> bindNoData(-1, msg, context, view));
        }
    }

    public void setEmptyMessage(String msg) {
        setEmptyText(msg);
    }

    public LoadLayout getLoadLayout() {
        return loadService != null ? loadService.getLoadLayout() : null;
    }

    /**
     * Null for helpers built without their own pages, which is why every lookup checks for null;
     * otherwise it is the builder's map itself, merged with the global pages at build time.
     */
    protected HashMap<Integer, EmptyCallback> customCallbacks;
    protected LoadService loadService;

    public LoadService getLoadService() {
        return loadService;
    }

    /**
     * Keeps the passed map itself, not a copy, so typed setters called on the builder after build
     * change this helper's lookups.
     */
    private EmptyViewHelper(LoadService loadService, HashMap<Integer, EmptyCallback> callbackMap) {
        this.loadService = loadService;
        this.customCallbacks = callbackMap;
    }

    private EmptyViewHelper(LoadService loadService) {
        this.loadService = loadService;
    }

    /*EmptyViewHelperBuilder：缺省页帮助类，主要作用：帮助类实现*/
    public static class EmptyViewHelperBuilder {
        /*
        封装方法
        1、onReloadListener 重试监听方法
        2、customCallbacks 自定义缺省页
        3、target  Activity或者Fragment
        4、defaultType  默认缺省页
        */
        private EmptyCallback.OnViewClickListener onReloadListener;
        /**
         * Keyed by TYPE_ constants and filled by the typed setters.
         */
        private HashMap<Integer, EmptyCallback> customCallbacks = new HashMap<Integer, EmptyCallback>();
        private Object target;
        /**
         * Stays TYPE_DEFAULT unless setDefaultType picks a typed page to show first.
         */
        private int defaultType = TYPE_DEFAULT;
        /**
         * A page registered besides the typed ones, shown first when set by setDefaultCallback.
         */
        private EmptyCallback defaultCallback;
        /**
         * Set to true by setDefaultCallback and to false by defaultCallback.
         */
        private boolean showDefaultFirst;

        public EmptyViewHelperBuilder setTarget(Object target) {
            this.target = target;
            return this;
        }

        public EmptyViewHelper build() {
            /*是否是自定义缺省页，如果自定义缺省页集合大于0**/
            if (customCallbacks.size() > 0 || defaultCallback != null) {
                // Copies in each global type this builder did not set, so the helper can answer
                // every type itself; e.g. with only setErrorCallback called, the map ends up with
                // the custom error page plus the global loading and no-data pages. A type set to
                // null keeps its key and is not filled.
                for (Integer key : EmptyViewHelper.callbackMap.keySet()) {
                    if (!customCallbacks.containsKey(key)) {
                        customCallbacks.put(key, EmptyViewHelper.callbackMap.get(key));
                    }
                }
                /**构造加载管理器构造方法*/
                LoadEngine.EngineConfig builder = new LoadEngine.EngineConfig();
                if (customCallbacks != null) {
                    Collection<EmptyCallback> collection = customCallbacks.values();
                    if (collection != null && collection.size() > 0) {
                        for (EmptyCallback emptyCallback : collection) {
                            builder.addCallback(emptyCallback);
                        }
                    }
                }
                /*选择默认缺省页*/
                Class<? extends EmptyCallback> callback = null;
                // Example: setDefaultType(TYPE_LOADING) picks the merged map's loading page class;
                // a type found in neither map, e.g. no-network when no such page is set anywhere,
                // falls back to VisibilityCallback.
                if (defaultType == TYPE_DEFAULT) {
                    callback = VisibilityCallback.class;
                } else {
                    if (customCallbacks.get(defaultType) != null) {
                        callback = customCallbacks.get(defaultType).getClass();
                    } else {
                        // After the merge, the global map yields a page here only when this
                        // builder set the type to null.
                        if (callbackMap.get(defaultType) != null)
                            callback = callbackMap.get(defaultType).getClass();
                        else
                            callback = VisibilityCallback.class;
                    }
                }
                // An explicit default page is registered too and, when shown first, wins over the default type.
                if (defaultCallback != null) {
                    builder.addCallback(defaultCallback);
                    if (showDefaultFirst) {
                        callback = defaultCallback.getClass();
                    }
                }
                /*设置默认显示的缺省页*/
                builder.setDefaultCallback(callback);

                // The reload listener is passed to the LoadService together with the target.
                LoadService loadService = builder.build().wrapWithListener(target, onReloadListener);
                /*设置加载管理器*/
                return new EmptyViewHelper(loadService, customCallbacks);
            } else {
                /*设置加载管理器*/
                LoadService loadService = LoadEngine.getInstance().wrapWithListener(target, onReloadListener);
                return new EmptyViewHelper(loadService);
            }
        }

        /**
         * The view (or Activity/Fragment) whose content the pages cover.
         */
        public EmptyViewHelperBuilder target(Object target) {
            // All of these set the same target field, so the last call wins.
            return setTarget(target);
        }

        public EmptyViewHelperBuilder setTargetView(Object target) {
            return setTarget(target);
        }

        public EmptyViewHelperBuilder targetView(Object target) {
            return setTarget(target);
        }

        public EmptyViewHelperBuilder bindView(Object target) {
            return setTarget(target);
        }

        public EmptyViewHelperBuilder contentView(Object target) {
            return setTarget(target);
        }

        public EmptyViewHelperBuilder setContentView(Object target) {
            return setTarget(target);
        }

        public EmptyViewHelperBuilder setContainer(Object target) {
            return setTarget(target);
        }

        public EmptyViewHelperBuilder register(Object target) {
            return setTarget(target);
        }

        public EmptyViewHelperBuilder wrap(Object target) {
            return setTarget(target);
        }

        /**
         * Registers a page apart from the typed ones and shows it first, before any show call.
         */
        public EmptyViewHelperBuilder setDefaultCallback(EmptyCallback callback) {
            this.defaultCallback = callback;
            this.showDefaultFirst = true;
            return this;
        }

        /**
         * Registers a page apart from the typed ones without showing it: the content shows until a show call.
         */
        public EmptyViewHelperBuilder defaultCallback(EmptyCallback callback) {
            this.defaultCallback = callback;
            this.showDefaultFirst = false;
            return this;
        }

        /**
         * Both route to setDefaultCallback: the page is shown first and replaces any earlier
         * default page, since the builder keeps only one.
         */
        public EmptyViewHelperBuilder setDefaultLoadingCallback(EmptyCallback callback) {
            return setDefaultCallback(callback);
        }

        public EmptyViewHelperBuilder addCallback(EmptyCallback callback) {
            return setDefaultCallback(callback);
        }

        /**
         * These delegate to setLoadingCallback.
         */
        public EmptyViewHelperBuilder loadingCallback(EmptyCallback callback) {
            return setLoadingCallback(callback);
        }

        public EmptyViewHelperBuilder setLoadingView(EmptyCallback callback) {
            return setLoadingCallback(callback);
        }

        public EmptyViewHelperBuilder setNewsLoadingCallback(EmptyCallback callback) {
            return setLoadingCallback(callback);
        }

        /**
         * These delegate to setErrorCallback.
         */
        public EmptyViewHelperBuilder errorCallback(EmptyCallback callback) {
            return setErrorCallback(callback);
        }

        public EmptyViewHelperBuilder setErrorView(EmptyCallback callback) {
            return setErrorCallback(callback);
        }

        /**
         * These delegate to setNoDataCallback.
         */
        public EmptyViewHelperBuilder emptyCallback(EmptyCallback callback) {
            return setNoDataCallback(callback);
        }

        public EmptyViewHelperBuilder setEmptyCallback(EmptyCallback callback) {
            return setNoDataCallback(callback);
        }

        public EmptyViewHelperBuilder setEmptyView(EmptyCallback callback) {
            return setNoDataCallback(callback);
        }

        public EmptyViewHelperBuilder setEmptyLayout(EmptyCallback callback) {
            return setNoDataCallback(callback);
        }

        /**
         * Called with the clicked page when the user taps a page to retry.
         */
        public EmptyViewHelperBuilder retryListener(EmptyCallback.OnViewClickListener listener) {
            return setOnReloadListener(listener);
        }

        /**
         * These delegate to setOnReloadListener.
         */
        public EmptyViewHelperBuilder setRetryListener(EmptyCallback.OnViewClickListener listener) {
            return setOnReloadListener(listener);
        }

        public EmptyViewHelperBuilder setOnRetryListener(EmptyCallback.OnViewClickListener listener) {
            return setOnReloadListener(listener);
        }

        public EmptyViewHelperBuilder onRetry(EmptyCallback.OnViewClickListener listener) {
            return setOnReloadListener(listener);
        }

        public EmptyViewHelperBuilder onRetryClickListener(EmptyCallback.OnViewClickListener listener) {
            return setOnReloadListener(listener);
        }

        public EmptyViewHelperBuilder retryClickListener(EmptyCallback.OnViewClickListener listener) {
            return setOnReloadListener(listener);
        }

        public EmptyViewHelperBuilder setOnRefreshClick(EmptyCallback.OnViewClickListener listener) {
            return setOnReloadListener(listener);
        }

        /**
         * A later call replaces the earlier listener; null leaves the pages without one.
         */
        public EmptyViewHelperBuilder setOnReloadListener(EmptyCallback.OnViewClickListener onReloadListener) {
            this.onReloadListener = onReloadListener;
            return this;
        }

        /**
         * Takes a TYPE_ constant; any value without a page, e.g. 99, ends at VisibilityCallback in
         * build.
         */
        public EmptyViewHelperBuilder setDefaultType(int defaultCallback) {
            this.defaultType = defaultCallback;
            return this;
        }


        /**
         * setErrorCallback 设置错误缺省页，如果你想修改传递自定义缺省页即可
         **
         * @param callback 缺省页
         */
        public EmptyViewHelperBuilder setErrorCallback(EmptyCallback callback) {
            // Replaces any earlier page for this type; passing null keeps the key, so build does
            // not fill it from the global map.
            customCallbacks.put(TYPE_ERROR, callback);
            return this;
        }

        /**
         * 设置loading缺省页
         **
         * @param callback loading缺省页
         */
        public EmptyViewHelperBuilder setLoadingCallback(EmptyCallback callback) {
            customCallbacks.put(TYPE_LOADING, callback);
            return this;
        }

        /**
         * setNoDataCallback 设置无数据页
         **
         * @param callback 缺省页
         */
        public EmptyViewHelperBuilder setNoDataCallback(EmptyCallback callback) {
            // Replaces the no-data page for this helper only; the global map is left unchanged.
            customCallbacks.put(TYPE_NO_DATA, callback);
            return this;
        }

        /**
         * setNoNetworkCallback 设置无网页
         *
         * @param callback 缺省页
         */
        public EmptyViewHelperBuilder setNoNetworkCallback(EmptyCallback callback) {
            // Without this call, or a global no-network page, showNetworkError falls back to the
            // error page.
            customCallbacks.put(TYPE_NO_NETWORK, callback);
            return this;
        }
    }

    /**
     * Edits the static page map shared by all helpers and installs it into the LoadEngine
     * singleton.
     */
    public static class GlobalConfigBuilder {

        private int defaultType = TYPE_DEFAULT;

        public void apply() {
            // Each call builds a new config from the map's current contents.
            LoadEngine.EngineConfig builder = LoadEngine.newBuilder();

            if (callbackMap != null) {
                Collection<EmptyCallback> collection = callbackMap.values();
                if (collection != null && collection.size() > 0) {
                    for (EmptyCallback emptyCallback : collection) {
                        builder.addCallback(emptyCallback);
                    }
                } else {
                    // An empty map leaves the singleton's existing config in place.
                    return;
                }
            }

            // TYPE_DEFAULT installs VisibilityCallback as the default, matching the helper's own
            // build.
            if (defaultType == TYPE_DEFAULT) {
                builder.setDefaultCallback(VisibilityCallback.class);
            } else {
                // A type with no global page sets no default, leaving the config's default class
                // null.
                if (callbackMap != null && callbackMap.get(defaultType) != null) {
                    builder.setDefaultCallback(callbackMap.get(defaultType).getClass());
                }
            }
            // Replaces the singleton's config; LoadServices created earlier keep the config object
            // they were given.
            builder.install();
        }

        public GlobalConfigBuilder() {
        }

        public GlobalConfigBuilder setDefaultType(int defaultCallback) {
            this.defaultType = defaultCallback;
            return this;
        }

        /**
         * setErrorCallback 设置错误缺省页，如果你想修改传递自定义缺省页即可
         */
        public GlobalConfigBuilder setErrorCallback(EmptyCallback callback) {
            // Takes effect at once for lookups by helpers without their own pages; helpers built
            // with their own pages copied the global entries at build time, so they keep the old
            // page for this type.
            callbackMap.put(TYPE_ERROR, callback);
            return this;
        }

        /**
         * Same rule as setErrorCallback, for the loading page.
         */
        public GlobalConfigBuilder setLoadingCallback(EmptyCallback callback) {
            callbackMap.put(TYPE_LOADING, callback);
            return this;
        }

        /**
         * setNoDataCallback 设置无数据缺省页
         */
        public GlobalConfigBuilder setNoDataCallback(EmptyCallback callback) {
            // Same rule as setErrorCallback, for the no-data page.
            callbackMap.put(TYPE_NO_DATA, callback);
            return this;
        }

        /**
         * setNoNetworkCallback 设置无网络缺省页
         */
        public GlobalConfigBuilder setNoNetworkCallback(EmptyCallback callback) {
            // Adds the global no-network page that is missing by default, which lets
            // showNetworkError prefer it over the error page.
            callbackMap.put(TYPE_NO_NETWORK, callback);
            return this;
        }
    }

}
