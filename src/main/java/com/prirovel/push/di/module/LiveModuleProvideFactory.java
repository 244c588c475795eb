/*
 * Supplies StartPushModel to Dagger by taking a SettingModel from the held Provider and passing it
 * through LiveModule.provideHandler. A null result throws NullPointerException with the fixed
 * message.
 */
package com.prirovel.push.di.module;

import app.push.StartPushContract.StartPushModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import model.SettingModel;

import javax.inject.Provider;

public final class LiveModuleProvideFactory implements Factory<StartPushModel> {
    private final LiveModule module;

    private final Provider<SettingModel> provider;

    public LiveModuleProvideFactory(LiveModule module, Provider<SettingModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public StartPushModel get() {
        // Each call asks the provider again; nothing is cached here.
        return Preconditions.checkNotNull(module.provideHandler(provider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }

    public static LiveModuleProvideFactory create(LiveModule module, Provider<SettingModel> provider) {
        return new LiveModuleProvideFactory(module, provider);
    }

    /**
     * Same path for a caller that already holds a module and a SettingModel, so no Provider is
     * used.
     */
    public static StartPushModel proxyProvide(LiveModule instance, SettingModel handler) {
        return Preconditions.checkNotNull(instance.provideHandler(handler),"Cannot return null from a non-@Nullable @Provides method");
    }
}
