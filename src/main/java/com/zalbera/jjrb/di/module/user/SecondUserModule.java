/*
 * Both provider methods are @FragmentScope, so a component declared with that scope reuses one
 * result of each. The presenter is returned unchanged, which compiles only because
 * CommentPresenter is a CommentListModel.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.CommentListContract;
import app.presenter2.CommentPresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

/**
 * For the comment list: supplies the CommentListView given at construction and exposes CommentPresenter as
 * CommentListModel.
 */
@Module
public class SecondUserModule {
    /**
     * Stored as given, even null. A null view is rejected by the view factory's check when it is
     * requested, not here.
     */
    private CommentListContract.CommentListView delegate;

    public SecondUserModule(CommentListContract.CommentListView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    CommentListContract.CommentListModel provideSecondUserSubscription(CommentPresenter presenter) {
        return presenter;
    }

    @FragmentScope
    @Provides
    CommentListContract.CommentListView getDelegate() {
        return delegate;
    }
}
