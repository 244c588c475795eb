/*
 * Declares column ordering: the Model sends a raw, untyped List of columns and gets an untyped
 * JBaseResult back; the View adds no methods to IView.
 */
package com.zalbera.jjrb.mvp.contract.main;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface TabNewsContract {
    interface View extends IView {

    }

    interface Model extends IModel {
        Observable<JBaseResult> orderColumns(List columns);
    }
}
