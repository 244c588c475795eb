/*
 * Supplies PhotoBrowActivity with its presenter. A Provider of PictureDetailPresenter is stored at
 * construction, and each injectMembers call draws one presenter from it and hands it with the
 * activity to BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

import com.zalbera.jjrb.mvp.presenter.news.PictureDetailPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoBrowActivityMembersInjector implements MembersInjector<PhotoBrowActivity> {
    private final Provider<PictureDetailPresenter> provider;

    public PhotoBrowActivityMembersInjector(Provider<PictureDetailPresenter> provider) {

        this.provider = provider;
    }

    public static MembersInjector<PhotoBrowActivity> create(Provider<PictureDetailPresenter> provider) {
        return new PhotoBrowActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(PhotoBrowActivity instance) {
        // The presenter is fetched at injection time, not when the injector is built.
        BaseActivityInjector.injectPresenter(instance, provider.get());
    }

}
