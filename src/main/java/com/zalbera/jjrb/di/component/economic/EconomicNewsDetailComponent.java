/*
 * Declares the Dagger component that injects EconomicNewsDetailActivity from NewsDetailModule and
 * AppComponent's exposed bindings; bindings scoped @FragmentScope live as long as one component
 * instance.
 */
package com.zalbera.jjrb.di.component.economic;

import com.zalbera.jjrb.di.module.economic.NewsDetailModule;
import com.zalbera.jjrb.mvp.ui.economic.activity.EconomicNewsDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = NewsDetailModule.class, dependencies = AppComponent.class)
public interface EconomicNewsDetailComponent {
    void inject(EconomicNewsDetailActivity economicNewsDetailActivity);
}
