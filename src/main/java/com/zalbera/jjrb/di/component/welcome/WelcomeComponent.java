/*
 * Declares an activity-scoped graph that draws app-wide objects from AppComponent, adds
 * WelcomeModule's bindings, and injects a WelcomeActivity.
 */
package com.zalbera.jjrb.di.component.welcome;

import com.zalbera.jjrb.di.module.welcome.WelcomeModule;
import com.zalbera.jjrb.mvp.ui.welcome.WelcomeActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;
import app.scope.ActivityScope;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = {WelcomeModule.class}
)
public interface WelcomeComponent {
    void inject(WelcomeActivity welcomeActivity);
}
