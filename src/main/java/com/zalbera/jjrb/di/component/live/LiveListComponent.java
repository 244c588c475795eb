package com.zalbera.jjrb.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.zalbera.jjrb.di.module.live.LiveChatModule;
import com.zalbera.jjrb.mvp.ui.live.fragment.CommentListFragment;

import app.scope.FragmentScope;
import dagger.Component;

/**
 * The live room's comment list: a LiveCommentPresenter over the comment model. Requires an
 * AppComponent and a LiveChatModule.
 */
@Component(dependencies = AppComponent.class, modules = LiveChatModule.class)
@FragmentScope
public interface LiveListComponent {

    void inject(CommentListFragment fragment);
}
