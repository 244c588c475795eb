package com.zalbera.jjrb.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.zalbera.jjrb.di.module.live.LiveMessageModule;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveReportListFragment;

import app.scope.FragmentScope;
import dagger.Component;

/**
 * Injects the on-site reports feed (LiveReportListFragment) over LiveReportPresenter. Implemented by LiveTabFragmentComponent; requires an AppComponent and a LiveMessageModule.
 */
@Component(dependencies = AppComponent.class, modules = LiveMessageModule.class)
@FragmentScope
public interface LiveReportListFragmentComponent {

    void inject(LiveReportListFragment target);
}
