/*
 * Supplies NoahNewsContract.NoahNewsModel by taking a VideoSupportPresenter from the Provider and
 * routing it through LiveVoteModule.provideVote, which returns the same object as the model
 * interface. The instance get and the static proxy both pass the result to
 * Preconditions.checkNotNull, so a null result throws NullPointerException with the fixed message.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import live.mvp.NoahNewsContract;
import app.live.presenter.VideoSupportPresenter;

public final class LiveVoteModuleProvideVoteControllerFactory implements Factory<NoahNewsContract.NoahNewsModel> {
    private final LiveVoteModule module;

    private final Provider<VideoSupportPresenter> provider;

    public LiveVoteModuleProvideVoteControllerFactory(LiveVoteModule module,
                                                      Provider<VideoSupportPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LiveVoteModuleProvideVoteControllerFactory create(LiveVoteModule module,
                                                                   Provider<VideoSupportPresenter> provider) {
        return new LiveVoteModuleProvideVoteControllerFactory(module, provider);
    }

    /**
     * Static path for a caller that already holds a presenter; it needs no Provider, and the
     * module method and the null check still run.
     */
    public static NoahNewsContract.NoahNewsModel proxyProvideVoteController(LiveVoteModule instance,
                                                                            VideoSupportPresenter controller) {
        return Preconditions.checkNotNull(instance.provideVote(controller), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NoahNewsContract.NoahNewsModel get() {
        // The Provider is asked for a presenter on each call, and nothing is cached in this class,
        // so any sharing of one presenter depends on the Provider passed in.
        return Preconditions.checkNotNull(module.provideVote(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
