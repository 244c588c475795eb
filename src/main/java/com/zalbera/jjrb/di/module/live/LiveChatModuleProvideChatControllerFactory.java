/*
 * Supplies LiveCommentContract.CommentModel by taking a LiveCommentPresenter from the Provider and
 * passing it through LiveChatModule.provideChat, which hands the same object back typed as the
 * model interface. Both the instance get and the static proxy wrap the result in
 * Preconditions.checkNotNull, so a null throws NullPointerException with the fixed message.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import live.mvp.LiveCommentContract;
import app.live.presenter.LiveCommentPresenter;

public final class LiveChatModuleProvideChatControllerFactory implements Factory<LiveCommentContract.CommentModel> {
  private final LiveChatModule module;

  private final Provider<LiveCommentPresenter> provider;

  public LiveChatModuleProvideChatControllerFactory(LiveChatModule module,
      Provider<LiveCommentPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LiveChatModuleProvideChatControllerFactory create(LiveChatModule module,
      Provider<LiveCommentPresenter> provider) {
    return new LiveChatModuleProvideChatControllerFactory(module, provider);
  }

  /**
   * Lets a caller that already holds a presenter get the model without a Provider.
   */
  public static LiveCommentContract.CommentModel proxyProvideChatController(LiveChatModule instance,
      LiveCommentPresenter controller) {
    return Preconditions.checkNotNull(instance.provideChat(controller), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveCommentContract.CommentModel get() {
    // Asks the Provider again on every call, so any reuse depends on that Provider.
    return Preconditions.checkNotNull(module.provideChat(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
