/*
 * Supplies StartPushView to Dagger by returning the view the LiveModule was built with, and throws
 * NullPointerException if that view is null.
 */
package com.prirovel.push.di.module;

import app.push.StartPushContract.StartPushView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveModuleStoreFactory implements Factory<StartPushView> {
    private final LiveModule module;

    public LiveModuleStoreFactory(LiveModule module) {
        this.module = module;
    }

    @Override
    public StartPushView get() {
        // The null check runs on every call, so a module built with a null view fails here at
        // injection time, not in its constructor.
        return Preconditions.checkNotNull(module.provideStore(),"Cannot return null from a non-@Nullable @Provides method");
    }

    public static LiveModuleStoreFactory create(LiveModule module) {
        return new LiveModuleStoreFactory(module);
    }

    public static StartPushView proxyProvide(LiveModule instance) {
        return Preconditions.checkNotNull(instance.provideStore(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
