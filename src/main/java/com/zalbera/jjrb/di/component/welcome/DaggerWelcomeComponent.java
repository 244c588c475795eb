package com.zalbera.jjrb.di.component.welcome;

import com.zalbera.jjrb.di.module.welcome.WelcomeModule;
import com.zalbera.jjrb.mvp.ui.welcome.WelcomeActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.internal.Preconditions;

public final class DaggerWelcomeComponent implements WelcomeComponent {
  private DaggerWelcomeComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {}

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }
    
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder welcomeModule(WelcomeModule welcomeModule) {
      Preconditions.checkNotNull(welcomeModule);
      return this;
    }

    public WelcomeComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWelcomeComponent(this);
    }
  }
}
