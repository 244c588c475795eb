/*
 * Declares the FragmentScope component that DaggerLocalComponent implements, which takes
 * LocalModule plus AppComponent and injects ChooseLocationFragment.
 */
package com.zalbera.jjrb.di.component.local;

import com.zalbera.jjrb.di.module.local.LocalModule;
import com.zalbera.jjrb.mvp.ui.local.fragment.ChooseLocationFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import app.scope.FragmentScope;
import dagger.Component;

@FragmentScope
@Component(modules = LocalModule.class, dependencies = AppComponent.class)
public interface LocalComponent {
    void inject(ChooseLocationFragment fragment);
}
