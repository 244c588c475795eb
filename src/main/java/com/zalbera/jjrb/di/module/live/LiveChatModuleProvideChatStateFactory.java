/*
 * Supplies the CommentView kept in a LiveChatModule by calling its getState method. The instance
 * get and the static proxy share the same null check. A module built with a null view makes either
 * call throw NullPointerException instead of returning null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import live.mvp.LiveCommentContract;

public final class LiveChatModuleProvideChatStateFactory implements Factory<LiveCommentContract.CommentView> {
  private final LiveChatModule module;

  public LiveChatModuleProvideChatStateFactory(LiveChatModule module) {
    this.module = module;
  }

  public static LiveChatModuleProvideChatStateFactory create(LiveChatModule module) {
    return new LiveChatModuleProvideChatStateFactory(module);
  }

  public static LiveCommentContract.CommentView proxyProvideChatState(LiveChatModule instance) {
    return Preconditions.checkNotNull(instance.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveCommentContract.CommentView get() {
    return Preconditions.checkNotNull(module.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
