/*
 * Declares hot-word loading for search: the Model fetches the whole HotWordData list in one call
 * with no paging argument, and the View receives that list without the JBaseResult wrapper.
 */
package com.zalbera.jjrb.mvp.contract.search;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.search.HotWordData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContract {

    interface Model extends IModel {

        Observable<JBaseResult<List<HotWordData>>> getHotwords();
    }

    interface View extends IView {

        void showHotWordList(List<HotWordData> listData);

    }
}
