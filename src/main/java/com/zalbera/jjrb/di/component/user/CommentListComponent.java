package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.SecondUserModule;
import com.zalbera.jjrb.mvp.ui.user.fragment.CommentListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from SecondUserModule plus the bindings
 * AppComponent exposes.
 */
@FragmentScope
@Component(modules = SecondUserModule.class, dependencies = AppComponent.class)
public interface CommentListComponent {
    /**
     * The only injection target of this component.
     */
    void inject(CommentListFragment fragment);
}
