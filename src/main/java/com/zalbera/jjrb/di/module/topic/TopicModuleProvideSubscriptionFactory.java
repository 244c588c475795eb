/*
 * Supplies the topic item. get takes a HotTopicPresenter from the provider and passes it through
 * TopicModule.provideTopicSubscription, and the static proxy does the same for a presenter already
 * in hand. Both reject null.
 */
package com.zalbera.jjrb.di.module.topic;

import app.topic.HotTopicPresenter;
import app.contract.TopicContracts.TopicItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicModuleProvideSubscriptionFactory implements Factory<TopicItem> {
  private final TopicModule module;

  /**
   * Asked on every get, so whether instances are shared depends on this provider's binding.
   */
  private final Provider<HotTopicPresenter> itemProvider;

  public TopicModuleProvideSubscriptionFactory(TopicModule module,
      Provider<HotTopicPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public TopicItem get() {
    // Since the module returns its argument, a null presenter ends as NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideTopicSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TopicModuleProvideSubscriptionFactory create(
      TopicModule module, Provider<HotTopicPresenter> itemProvider) {
    return new TopicModuleProvideSubscriptionFactory(module, itemProvider);
  }

  /** Proxies {@link TopicModule#provideTopicSubscription(HotTopicPresenter)}. */
  public static TopicItem proxyProvideTopicSubscription(
      TopicModule instance, HotTopicPresenter hotTopicPresenter) {
    return Preconditions.checkNotNull(
        instance.provideTopicSubscription(hotTopicPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
