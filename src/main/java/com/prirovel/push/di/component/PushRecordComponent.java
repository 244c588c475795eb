/*
 * Dagger component declaration that injects PushRecordFragment, taking shared objects from
 * AppComponent and installing PushModule under FragmentScope.
 */
package com.prirovel.push.di.component;

import com.prirovel.push.di.module.PushModule;
import com.prirovel.push.mvp.ui.fragment.PushRecordFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@app.scope.FragmentScope
@dagger.Component(dependencies = AppComponent.class, modules = PushModule.class)
public interface PushRecordComponent {
    void inject(PushRecordFragment fragment);


}
