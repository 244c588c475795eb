/*
 * Declares a fragment-scoped Dagger component that uses NewsCommentModule and the bindings
 * AppComponent exposes to inject a presenter into a SenseVideoPlayFragment.
 */
package com.zalbera.jjrb.di.component.news;

import com.zalbera.jjrb.di.module.news.NewsCommentModule;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

@FragmentScope
@Component(modules = NewsCommentModule.class, dependencies = AppComponent.class)
public interface LiveFragmentComponent {

  void injectSenseVideoPlayFragment(SenseVideoPlayFragment fragment);

}
