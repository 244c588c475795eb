/*
 * A Dagger factory that builds a new VoiceListAdapter on every get, while the factory itself is
 * one shared stateless instance.
 */
package com.zalbera.jjrb.mvp.ui.speek.adapter;

import dagger.internal.Factory;

public final class VoiceListAdapterFactory implements Factory<VoiceListAdapter> {
  private static final VoiceListAdapterFactory INSTANCE =
          new VoiceListAdapterFactory();

  public static VoiceListAdapterFactory create() {
    return INSTANCE;
  }

  @Override
  public VoiceListAdapter get() {
    return new VoiceListAdapter();
  }
}
