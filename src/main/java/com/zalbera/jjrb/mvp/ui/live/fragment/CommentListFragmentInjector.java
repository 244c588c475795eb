/*
 * Dagger members injector for CommentListFragment: each injectMembers call takes one
 * LiveCommentPresenter from the provider and hands it to PresenterMembersInjector.injectPresenter,
 * which sets it on the fragment.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import com.zalbera.jjrb.mvp.presenter.live.LiveCommentPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CommentListFragmentInjector implements MembersInjector<CommentListFragment> {
    private final Provider<LiveCommentPresenter> presenterProvider;

    public CommentListFragmentInjector(Provider<LiveCommentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that matches the constructor.
     */
    public static MembersInjector<CommentListFragment> create(Provider<LiveCommentPresenter> presenterProvider){
        return new CommentListFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CommentListFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
