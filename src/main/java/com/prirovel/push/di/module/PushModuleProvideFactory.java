/*
 * Supplies PushRecordModel to Dagger. get() takes a RecordModel from the held Provider and passes
 * it through PushModule.provideHandler, and Preconditions.checkNotNull turns a null result into a
 * NullPointerException carrying the fixed message.
 */
package com.prirovel.push.di.module;

import app.push.PushRecordContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import model.RecordModel;

import javax.inject.Provider;

public final class PushModuleProvideFactory implements Factory<PushRecordContract.PushRecordModel> {
    private final PushModule module;

    private final Provider<RecordModel> provider;

    public PushModuleProvideFactory(PushModule module, Provider<RecordModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public PushRecordContract.PushRecordModel get() {
        // provider.get() runs on every call, so whether one instance is reused depends on the
        // Provider.
        return Preconditions.checkNotNull(module.provideHandler(provider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }

    public static PushModuleProvideFactory create(PushModule module, Provider<RecordModel> provider) {
        return new PushModuleProvideFactory(module, provider);
    }

    /**
     * Static twin of get() for a caller that already holds the module and the model.
     */
    public static PushRecordContract.PushRecordModel proxyProvide(PushModule instance, RecordModel handler) {
        return Preconditions.checkNotNull(instance.provideHandler(handler),"Cannot return null from a non-@Nullable @Provides method");
    }
}
