/*
 * Wraps a LayoutInflater so that its factory is a ParallaxInflaterFactory, which tags inflated
 * views with parallax values. Clones made for other contexts are wrapped the same way.
 */
package com.zalbera.jjrb.mvp.ui.widget.parallaxpager;

import android.content.Context;
import android.view.LayoutInflater;

public class ParallaxLayoutInflater extends LayoutInflater {

  protected ParallaxLayoutInflater(LayoutInflater layoutInflater, Context context) {
    super(layoutInflater, context);

    installParallaxFactory();
  }

  private void installParallaxFactory() {
    Factory factory = getFactory();
    // The copy constructor carries over the original's factory. This check keeps a
    // ParallaxInflaterFactory from being wrapped inside another one.
    if (!(factory instanceof ParallaxInflaterFactory)) {
      setFactory(new ParallaxInflaterFactory(this, factory));
    }
  }

  @Override
  public LayoutInflater cloneInContext(Context context) {
    return new ParallaxLayoutInflater(this, context);
  }
}
