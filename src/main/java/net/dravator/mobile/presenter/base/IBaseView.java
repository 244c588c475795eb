/*
 * Empty generic marker interface; view models pass their Presenter type as T.
 */
package net.dravator.mobile.presenter.base;

public interface IBaseView<T> {


}
