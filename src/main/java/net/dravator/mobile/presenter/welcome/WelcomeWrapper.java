/*
 * Defines the welcome screen contract: the presenter has one method per start-up request, and the
 * view has one handler per result type. WelcomePresenter's handleReply calls each handler when a
 * reply carries the matching request code.
 */
package net.dravator.mobile.presenter.welcome;

import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;
import net.dravator.mobile.model.config.configs.AliyunKeyResult;
import net.dravator.mobile.model.config.configs.ConfigsResult;
import net.dravator.mobile.model.config.init.InitResult;
import net.dravator.mobile.model.config.startad.StartADResult;
import net.dravator.mobile.model.core.nav.NavResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

/**
 * 接口定义
 */

public interface WelcomeWrapper {


    /**
     * 视图接口
     */
    interface ViewModel extends IBaseView<Presenter> {

        /**
         * Each handler receives the parcelable exactly as unpacked from the reply, so it may be
         * null.
         */
        void handleCheckUpdateResult(CheckUpdateResult ret);

        void handleInitResult(InitResult ret);

        void handleConfigsResult(ConfigsResult ret);

        void handleStartADResult(StartADResult ret);

        void handleNavResult(NavResult ret);

        void handleAliKey(AliyunKeyResult ret);
    }

    /**
     * Presenter 控制器接口
     */
    interface Presenter extends IBasePresenter {
         void checkUpdate();//启动检查更新
         void init();//初始化
         /**
          * Sends the client version along with the request, unlike checkUpdate.
          */
         void getConfigs();
         void getStartAD();//获取启动屏
         void getNav();//获取导航信息
         void getAliKey();//获取oss授权信息
    }
}
