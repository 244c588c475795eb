/*
 * Wraps a page target in a LoadService and switches it between content, loading, empty, error and
 * no-network views keyed by status 0 to 4. Callbacks come from two maps: a static shared map
 * filled through BeforehandPageCallbackConfig and handed to LoadEngine by applyConfig, and a
 * per-page map built by Builder, which copies in shared entries for keys the page lacks. Each show
 * method looks up its status in the page map first, then in the shared map, and does nothing when
 * neither has it or when there is no LoadService. The variants taking an image or text register a
 * binder for the callback's class before showing it.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp;

import androidx.annotation.DrawableRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.EmptyCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.VisibilityCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadService;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadEngine;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.ViewBinder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * description: 页面缺省图封装，支持预加载
 * 页面状态：0 无数据，1 加载失败，2 无网络，3 加载中，4 成功
 */
public class EmptyLoad implements EmptyLoadEngine {

    /**
     * 预加载的默认加载缺省配置
     */
    public static Map<Integer, Callback> beforehandCallbackHashMap = new HashMap<>();

    /**
     * 绑定后的当前页预加载配置
     */
    protected HashMap<Integer, Callback> mCallbackHashMap;

    /**
     * Null only when null was passed in; every method checks it and then does nothing, and
     * getLoadLayout returns null.
     */
    protected LoadService mLoadService;

    /**
     * Used when the page registered its own callbacks; the map given is the Builder's merged map,
     * so it already holds the shared entries for keys the page did not set.
     */
    private EmptyLoad(LoadService loadService, HashMap<Integer, Callback> callbackHashMap) {
        this.mLoadService = loadService;
        this.mCallbackHashMap = callbackHashMap;
    }

    /**
     * Leaves mCallbackHashMap null, so every lookup goes to the static shared map at call time and
     * sees later changes to it.
     */
    private EmptyLoad(LoadService loadService) {
        this.mLoadService = loadService;
    }

    /**
     * 获取当前页面LoadLayout
     */
    public LoadLayout getLoadLayout() {
        return mLoadService != null ? mLoadService.getLoadLayout() : null;
    }

    public LoadService getLoadService() {
        return mLoadService;
    }

    @Override
    public void setCallBackEvent(Class<? extends Callback> callback, ViewBinder binder) {
        // Hands the binder through for any callback class, so callers can fill a state view
        // themselves; without a LoadService nothing happens.
        if (mLoadService == null) return;
        mLoadService.setCallback(callback, binder);
    }

    /**
     * 显示出请求成功的界面
     */
    @Override
    public void showSuccess() {
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
    }

    /**
     * 显示出正在加载的界面
     */
    @Override
    public void showLoading() {
        Callback loadingCallback;
        // Status 3 is loading. A page entry wins; with no page map, or no key 3 in it, the shared
        // map is used. Only the instance's class reaches LoadService, so it is told which class to
        // show, not which instance.
        if (mCallbackHashMap != null && mCallbackHashMap.get(3) != null) {
            loadingCallback = mCallbackHashMap.get(3);
        } else {
            loadingCallback = beforehandCallbackHashMap.get(3);
        }
        if (loadingCallback != null && mLoadService != null)
            mLoadService.showCallback(loadingCallback.getClass());
    }

    @Override
    public void showLoading(String loadingMessage) {
        // Same status 3 lookup as showLoading() above.
        Callback loadingCallback;
        if (mCallbackHashMap != null && mCallbackHashMap.get(3) != null) {
            loadingCallback = mCallbackHashMap.get(3);
        } else {
            loadingCallback = beforehandCallbackHashMap.get(3);
        }
        if (loadingCallback != null && mLoadService != null) {
            // The message reaches the loading view through a binder registered for the
            // callback's class, and only then is that class shown. A null message, or a layout
            // without tvEmptyLoading, leaves the text as it is.
            mLoadService.setCallback(loadingCallback.getClass(), (context, view) -> {
                // 2.1 初始化View
                TextView tvEmptyLoading = view.findViewById(R.id.tvEmptyLoading);
                // 2.2 给View设置对应的值
                if (tvEmptyLoading != null && loadingMessage != null) {
                    tvEmptyLoading.setText(loadingMessage);
                }
            });
            mLoadService.showCallback(loadingCallback.getClass());
        }
    }

    /**
     * 显示出数据为空的界面
     */
    @Override
    public void showDataEmpty() {
        Callback dataEmptyCallback;
        // Status 0 is no data, resolved page map first, then shared map.
        if (mCallbackHashMap != null && mCallbackHashMap.get(0) != null) {
            dataEmptyCallback = mCallbackHashMap.get(0);
        } else {
            dataEmptyCallback = beforehandCallbackHashMap.get(0);
        }
        if (dataEmptyCallback != null && mLoadService != null)
            mLoadService.showCallback(dataEmptyCallback.getClass());
    }

    /**
     * 显示出数据为空的界面
     */
    @Override
    public void showDataEmpty(@DrawableRes int emptyImageRes, String emptyHintMessage) {
        Callback dataEmptyCallback;
        // Same status 0 lookup as showDataEmpty(); a null message or an image of -1 means that
        // part is not changed.
        if (mCallbackHashMap != null && mCallbackHashMap.get(0) != null) {
            dataEmptyCallback = mCallbackHashMap.get(0);
        } else {
            dataEmptyCallback = beforehandCallbackHashMap.get(0);
        }
        if (dataEmptyCallback != null && mLoadService != null) {
            // The binder is registered under the callback's class before showCallback, so the
            // values are applied for this show; a layout without ivEmptyNoData or tvEmptyNoData is
            // simply left as it is.
            mLoadService.setCallback(dataEmptyCallback.getClass(), (context, view) -> {
                // 2.1 初始化View
                ImageView ivEmptyNoData = view.findViewById(R.id.ivEmptyNoData);
                TextView tvEmptyNoData = view.findViewById(R.id.tvEmptyNoData);
                // 2.2 给View设置对应的值
                if (ivEmptyNoData != null && emptyImageRes != -1) {
                    // -1 is the value the one-argument overloads pass for no image, so in that
                    // case the current image stays.
                    ivEmptyNoData.setImageResource(emptyImageRes);
                }
                if (tvEmptyNoData != null && emptyHintMessage != null) {
                    tvEmptyNoData.setText(emptyHintMessage);
                }
            });
            mLoadService.showCallback(dataEmptyCallback.getClass());
        }
    }


    @Override
    public void showDataEmpty(int emptyImageRes) {
        // A null message keeps the layout's text, so only the image changes.
        showDataEmpty(emptyImageRes, null);
    }

    @Override
    public void showDataEmpty(String emptyHintMessage) {
        // Example: showDataEmpty("none") runs showDataEmpty(-1, "none"), skips the ImageView and
        // sets only tvEmptyNoData.
        showDataEmpty(-1, emptyHintMessage);
    }


    /**
     * 显示出加载失败的界面
     */
    @Override
    public void showLoadError() {
        Callback errorCallback;
        // Status 1 is load failure, resolved page map first, then shared map.
        if (mCallbackHashMap != null && mCallbackHashMap.get(1) != null) {
            errorCallback = mCallbackHashMap.get(1);
        } else {
            errorCallback = beforehandCallbackHashMap.get(1);
        }
        if (errorCallback != null && mLoadService != null)
            mLoadService.showCallback(errorCallback.getClass());
    }

    /**
     * 显示出加载失败的界面
     */
    @Override
    public void showLoadError(@DrawableRes int errorImageRes, String errorHintMessage) {
        Callback errorCallback;
        if (mCallbackHashMap != null && mCallbackHashMap.get(1) != null) {
            errorCallback = mCallbackHashMap.get(1);
        } else {
            errorCallback = beforehandCallbackHashMap.get(1);
        }
        if (errorCallback != null && mLoadService != null) {
            // Same binder-then-show order as showDataEmpty, on the ivEmptyError and tvEmptyError
            // ids.
            mLoadService.setCallback(errorCallback.getClass(), (context, view) -> {
                // 2.1 初始化View
                ImageView ivEmptyError = view.findViewById(R.id.ivEmptyError);
                TextView tvEmptyError = view.findViewById(R.id.tvEmptyError);
                // 2.2 给View设置对应的值
                if (ivEmptyError != null && errorImageRes != -1) {
                    ivEmptyError.setImageResource(errorImageRes);
                }
                if (tvEmptyError != null && errorHintMessage != null) {
                    tvEmptyError.setText(errorHintMessage);
                }
            });
            mLoadService.showCallback(errorCallback.getClass());
        }
    }

    @Override
    public void showLoadError(int errorImageRes) {
        // A null message keeps the error text and changes only the image.
        showLoadError(errorImageRes, null);
    }

    @Override
    public void showLoadError(String errorHintMessage) {
        // -1 leaves the error image untouched and sets only the text.
        showLoadError(-1, errorHintMessage);
    }

    /**
     * 显示出当前无网络的界面
     */
    @Override
    public void showNoNetWork() {
        Callback noNetworkCallback;
        // Status 2 is no network, resolved page map first, then shared map.
        if (mCallbackHashMap != null && mCallbackHashMap.get(2) != null) {
            noNetworkCallback = mCallbackHashMap.get(2);
        } else {
            noNetworkCallback = beforehandCallbackHashMap.get(2);
        }
        if (noNetworkCallback != null && mLoadService != null)
            mLoadService.showCallback(noNetworkCallback.getClass());
    }

    /**
     * 显示出当前无网络的界面
     */
    @Override
    public void showNoNetWork(@DrawableRes int noNetWorkImageRes, String noNetWorkHintMessage) {
        Callback noNetworkCallback;
        if (mCallbackHashMap != null && mCallbackHashMap.get(2) != null) {
            noNetworkCallback = mCallbackHashMap.get(2);
        } else {
            noNetworkCallback = beforehandCallbackHashMap.get(2);
        }
        if (noNetworkCallback != null && mLoadService != null) {
            // Same binder-then-show order as showDataEmpty, on the ivEmptyNoNetWork and
            // tvEmptyNoNetWork ids.
            mLoadService.setCallback(noNetworkCallback.getClass(), (context, view) -> {
                // 2.1 初始化View
                ImageView ivEmptyNoNetWork = view.findViewById(R.id.ivEmptyNoNetWork);
                TextView tvEmptyNoNetWork = view.findViewById(R.id.tvEmptyNoNetWork);
                // 2.2 给View设置对应的值
                if (ivEmptyNoNetWork != null && noNetWorkImageRes != -1) {
                    ivEmptyNoNetWork.setImageResource(noNetWorkImageRes);
                }
                if (tvEmptyNoNetWork != null && noNetWorkHintMessage != null) {
                    tvEmptyNoNetWork.setText(noNetWorkHintMessage);
                }
            });
            mLoadService.showCallback(noNetworkCallback.getClass());
        }
    }

    @Override
    public void showNoNetWork(int noNetWorkImageRes) {
        // A null message keeps the no-network text and changes only the image.
        showNoNetWork(noNetWorkImageRes, null);
    }

    @Override
    public void showNoNetWork(String noNetWorkHintMessage) {
        // -1 leaves the no-network image untouched and sets only the text.
        showNoNetWork(-1, noNetWorkHintMessage);
    }

    /**
     * Collects one page's callbacks by status in its own map; a later register call for the same
     * status replaces the earlier one. Nothing is wrapped until build().
     */
    public static class Builder {

        /**
         * Passed to wrapWithListener as the object to wrap; stays null if bindTarget is never
         * called.
         */
        private Object target;
        private HashMap<Integer, Callback> callbackHashMap = new HashMap<>();
        private Callback.OnReloadListener onReloadListener;
        // 默认显示的页面状态，4 为成功页面
        private int defultShowPageStatus = 4;

        public Builder registerNoDataPageCallback(Callback emptyCallback) {
            callbackHashMap.put(0, emptyCallback);
            return this;
        }

        public Builder registerErrorPageCallback(Callback errorCallback) {
            callbackHashMap.put(1, errorCallback);
            return this;
        }

        public Builder registerNoNetWorkPageCallback(Callback netWork) {
            callbackHashMap.put(2, netWork);
            return this;
        }

        public Builder registerLoadingPageCallback(Callback loadingCallback) {
            callbackHashMap.put(3, loadingCallback);
            return this;
        }

        /**
         * Any int is accepted, but build() reads it only when at least one page callback is
         * registered; with none, this value is ignored.
         */
        public Builder defultShowStatus(int status) {
            defultShowPageStatus = status;
            return this;
        }

        public Builder bindTarget(Object object) {
            this.target = object;
            return this;
        }

        /**
         * Passed to wrapWithListener in both branches of build(); it stays null when never
         * registered.
         */
        public Builder registerReloadListener(Callback.OnReloadListener onReloadListener) {
            this.onReloadListener = onReloadListener;
            return this;
        }

        /**
         * 1、创建缺省页面管理者对象
         * 2、将预加载的默认加载图设置为当前页面的加载图，
         * 若有页面绑定的加载图，覆盖默认加载图
         */
        public EmptyLoad build() {
            LoadService loadService;
            HashMap<Integer, Callback> resultCallback = null;
            // With no page callbacks, the page is wrapped by LoadEngine's shared instance and
            // mCallbackHashMap stays null. Every show call then resolves its callback from the
            // shared map at the moment of the call.
            if (callbackHashMap.size() > 0) {
                // resultCallback and callbackHashMap are the same map, so the merge below also
                // fills the map the EmptyLoad keeps. Example: the page registers only status 0 and
                // the shared map holds 0, 1 and 3; the page map ends with its own 0 plus the
                // shared 1 and 3, and status 2 still falls to the shared map at call time.
                resultCallback = callbackHashMap;
                // 对于预加载的默认界面切图，加入到默认界面资源管理者中
                // 若有页面的界面绑定的加载图，覆盖默认加载图
                Set<Integer> keySet = beforehandCallbackHashMap.keySet();
                for (Integer key : keySet) {
                    // Page entries win; shared ones only fill gaps and are copied as of build
                    // time, so later changes to the shared map for these keys do not reach this
                    // page.
                    if (!callbackHashMap.containsKey(key)) {
                        callbackHashMap.put(key, beforehandCallbackHashMap.get(key));
                    }
                }
                // A new EngineConfig is filled with every callback in the merged map, so each
                // class the show methods may later ask for is added to it.
                LoadEngine.EngineConfig builder = new LoadEngine.EngineConfig();
                if (callbackHashMap != null) {
                    Collection<Callback> values = callbackHashMap.values();
                    if (values != null && values.size() > 0) {
                        for (Callback callback : values) {
                            builder.addCallback(callback);
                        }
                    }
                }
                // Status 4 starts the page on the content (VisibilityCallback). Any other status
                // takes its callback from the merged map, then the shared map, and falls back to
                // the content when neither has that key.
                if (defultShowPageStatus == 4) {
                    builder.setDefaultCallback(VisibilityCallback.class);
                } else {
                    Class<? extends EmptyCallback> defaultCallback = VisibilityCallback.class;
                    if (callbackHashMap.get(defultShowPageStatus) != null) {
                        // Example: defultShowStatus(1) with an error callback in the merged map
                        // starts the page on that callback's class.
                        defaultCallback = callbackHashMap.get(defultShowPageStatus).getClass();
                    } else if (beforehandCallbackHashMap.get(defultShowPageStatus) != null) {
                        defaultCallback = beforehandCallbackHashMap.get(defultShowPageStatus).getClass();
                    }
                    builder.setDefaultCallback(defaultCallback);
                }
                // The page-specific config builds the engine that wraps the target, and the merged
                // map goes with the result.
                loadService = builder.build().wrapWithListener(target, onReloadListener);
                return new EmptyLoad(loadService, resultCallback);
            } else {
                // Here the shared LoadEngine instance wraps the target, so this page depends on
                // whatever configuration that instance holds.
                loadService = LoadEngine.getInstance().wrapWithListener(target, onReloadListener);
            }
            return new EmptyLoad(loadService);
        }
    }

    public static Builder startBuilder() {
        // Each call starts an independent Builder with an empty page map and default status 4.
        return new Builder();
    }


    /**
     * Each register call writes straight into the static shared map, so lookups by EmptyLoad
     * instances see the entry at once, even before applyConfig; applyConfig only passes the
     * entries to a LoadEngine config and installs it. The default status, by contrast, is held per
     * config object.
     */
    public static class BeforehandPageCallbackConfig {
        private int defultShowPageStatus = 4;

        public BeforehandPageCallbackConfig registerNoDataPageCallback(Callback emptyCallback) {
            beforehandCallbackHashMap.put(0, emptyCallback);
            return this;
        }

        public BeforehandPageCallbackConfig registerErrorPageCallback(Callback errorCallback) {
            beforehandCallbackHashMap.put(1, errorCallback);
            return this;
        }

        public BeforehandPageCallbackConfig registerNoNetWorkPageCallback(Callback netWork) {
            beforehandCallbackHashMap.put(2, netWork);
            return this;
        }

        public BeforehandPageCallbackConfig registerLoadingPageCallback(Callback loadingCallback) {
            beforehandCallbackHashMap.put(3, loadingCallback);
            return this;
        }

        public BeforehandPageCallbackConfig defultShowStatus(int emptyStatus) {
            defultShowPageStatus = emptyStatus;
            return this;
        }

        /**
         * 真正运用定义的配置
         * 将配置的站位图，注册到系统当中
         */
        public void applyConfig() {
            // Every shared callback is added, whichever config object registered it, because they
            // all write into the one static map.
            LoadEngine.EngineConfig builder = LoadEngine.newBuilder();
            if (beforehandCallbackHashMap != null) {
                Collection<Callback> values = beforehandCallbackHashMap.values();
                // With no shared callbacks this returns before install. Nothing is registered, and
                // the default status is never applied.
                if (values == null || values.size() == 0) return;
                for (Callback callback : values) {
                    builder.addCallback(callback);
                }
            }
            // Status 4 defaults to the content view; any other status sets its shared callback's
            // class, and a status with no shared callback sets no default here.
            if (defultShowPageStatus == 4) {
                builder.setDefaultCallback(VisibilityCallback.class);
            } else {
                if (beforehandCallbackHashMap != null && beforehandCallbackHashMap.get(defultShowPageStatus) != null) {
                    builder.setDefaultCallback(beforehandCallbackHashMap.get(defultShowPageStatus).getClass());
                }
            }
            // 注册
            builder.install();
        }
    }

    /**
     * 预处理各个界面的缺省图配置
     */
    public static BeforehandPageCallbackConfig beginBeforehandConfig() {
        // Each call returns a new config with default status 4, but the callbacks it registers go
        // into the same static map as every other config.
        return new BeforehandPageCallbackConfig();
    }

}
