package net.dravator.mobile.presenter.base;

/**
 * A presenter the view starts and stops with its own life: start binds it to the data service,
 * stop unbinds it.
 */
public interface IBasePresenter {

    void start();

    void stop();
}
