/*
 * Dagger members injector for CommentListFragment: each injectMembers call takes a
 * CommentPresenter from the provider and stores it through
 * PresenterMembersInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import com.zalbera.jjrb.mvp.presenter.user.CommentPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListFragmentInjector implements MembersInjector<CommentListFragment> {
    private final Provider<CommentPresenter> provider;
    public CommentListFragmentInjector(Provider<CommentPresenter> provider) {
        this.provider = provider;
    }

    /**
     * Static factory that wraps the constructor and returns the MembersInjector type.
     */
    public static MembersInjector<CommentListFragment> create(Provider<CommentPresenter> provider) {
        return new CommentListFragmentInjector(provider);
    }

    @Override
    public void injectMembers(CommentListFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, provider.get());
    }
}
