/*
 * Activity-scoped injector for NoahLiveDetailActivity that takes app-wide objects from
 * AppComponent and the view and model bindings from NoahLiveDetailModule.
 */
package com.dravator.live.di;

import com.dravator.live.activity.NoahLiveDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import app.scope.ActivityScope;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = NoahLiveDetailModule.class)
public interface NoahLiveDetailComponent {
    void inject(NoahLiveDetailActivity activity);
}
