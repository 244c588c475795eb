/*
 * Supplies the RxErrorHandler by handing the Application and a ResponseErrorListener to
 * ClientModule.provideRxErrorHandler on every get(). The result is null-checked, and the static
 * proxy repeats the call for values given directly.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class ClientModule_ProvideRxErrorHandlerFactory implements Factory<RxErrorHandler> {
  private final ClientModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<ResponseErrorListener> listenerProvider;

  public ClientModule_ProvideRxErrorHandlerFactory(ClientModule module, Provider<Application> applicationProvider, Provider<ResponseErrorListener> listenerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public RxErrorHandler get() {
    // The listener type is one that GlobalConfigModule never provides as null: it falls back to
    // ResponseErrorListener.EMPTY. So the handler gets a listener even when the app configured
    // none.
    return Preconditions.checkNotNull(
        module.provideRxErrorHandler(applicationProvider.get(), listenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideRxErrorHandlerFactory create(ClientModule module, Provider<Application> applicationProvider, Provider<ResponseErrorListener> listenerProvider) {
    return new ClientModule_ProvideRxErrorHandlerFactory(module, applicationProvider, listenerProvider);
  }

  /** Proxies {@link ClientModule#provideRxErrorHandler(Application, ResponseErrorListener)}. */
  public static RxErrorHandler proxyProvideRxErrorHandler(ClientModule instance, Application application, ResponseErrorListener listener) {
    return Preconditions.checkNotNull(
        instance.provideRxErrorHandler(application, listener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
