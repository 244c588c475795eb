/*
 * Supplies the NoahNewsView kept in a LiveVoteModule through its getState method. The instance get
 * and the static proxy apply the same null check to the result. If the module was constructed with
 * a null view, either call throws NullPointerException instead of returning null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import live.mvp.NoahNewsContract;

public final class LiveVoteModuleProvideVoteStateFactory implements Factory<NoahNewsContract.NoahNewsView> {
    private final LiveVoteModule module;

    public LiveVoteModuleProvideVoteStateFactory(LiveVoteModule module) {
        this.module = module;
    }

    public static LiveVoteModuleProvideVoteStateFactory create(LiveVoteModule module) {
        return new LiveVoteModuleProvideVoteStateFactory(module);
    }

    public static NoahNewsContract.NoahNewsView proxyProvideVoteState(LiveVoteModule instance) {
        return Preconditions.checkNotNull(instance.getState(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NoahNewsContract.NoahNewsView get() {
        return Preconditions.checkNotNull(module.getState(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
