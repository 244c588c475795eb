/*
 * Both bindings are scoped to FragmentScope and return their values unchanged: the stored view
 * from the field, the presenter from the method argument.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.NotificationContract;
import app.presenter2.NotificationPresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

/**
 * For the lottery notifications: supplies the NotificationView given at construction and exposes NotificationPresenter as
 * NotificationModel.
 */
@Module
public class EleventhUserModule {
    /**
     * Set only by the constructor and not checked there; getDelegate returns a null value as is.
     */
    private NotificationContract.NotificationView delegate;

    public EleventhUserModule(NotificationContract.NotificationView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    NotificationContract.NotificationModel provideEleventhUserSubscription(NotificationPresenter presenter) {
        // NotificationPresenter must implement NotificationContract.NotificationModel for this
        // return to compile.
        return presenter;
    }

    @FragmentScope
    @Provides
    NotificationContract.NotificationView getDelegate() {
        return delegate;
    }
}
