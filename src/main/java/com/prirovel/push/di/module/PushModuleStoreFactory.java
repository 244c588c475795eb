/*
 * Supplies PushRecordView to Dagger by returning the view the PushModule was constructed with.
 * create() and the constructor only store the module, and the view is read again on each get().
 */
package com.prirovel.push.di.module;

import app.push.PushRecordContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushModuleStoreFactory implements Factory<PushRecordContract.PushRecordView> {
    private final PushModule module;

    public PushModuleStoreFactory(PushModule module) {
        this.module = module;
    }

    @Override
    public PushRecordContract.PushRecordView get() {
        // A null view passes the module constructor and only throws here.
        return Preconditions.checkNotNull(module.provideStore(),"Cannot return null from a non-@Nullable @Provides method");
    }

    public static PushModuleStoreFactory create(PushModule module) {
        return new PushModuleStoreFactory(module);
    }

    public static PushRecordContract.PushRecordView proxyProvide(PushModule instance) {
        return Preconditions.checkNotNull(instance.provideStore(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
