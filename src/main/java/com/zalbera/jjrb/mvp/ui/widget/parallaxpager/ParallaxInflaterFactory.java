/*
 * Acts as the LayoutInflater factory installed by ParallaxLayoutInflater. It resolves each
 * inflated tag to a view and then tags that view with parallax values read from its XML
 * attributes. Creation is tried in order: the context as a factory, then the wrapped delegate,
 * then the inflater's own createView.
 */
package com.zalbera.jjrb.mvp.ui.widget.parallaxpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalbera.jjrb.R;

public class ParallaxInflaterFactory implements LayoutInflater.Factory {

  /**
   * Bare tag names are tried against these packages in this order, and the first one that creates
   * a view wins.
   */
  private static final String[] VIEW_PACKAGE_PREFIXES = { "android.widget.", "android.webkit.",
      "android.view." };

  /**
   * This is the factory that was already on the inflater. It may be null.
   */
  private final LayoutInflater.Factory delegateFactory;

  private ParallaxLayoutInflater inflater;

  public ParallaxInflaterFactory(ParallaxLayoutInflater inflater, LayoutInflater.Factory delegate) {
    this.inflater = inflater;
    this.delegateFactory = delegate;
  }

  /**
   * A name containing a dot is treated as a full class name and is tried once with no prefix.
   */
  protected View createViewFromName(String name, Context context, AttributeSet attrs) {
    if (name.contains(".")) {
      return createViewWithPrefix(name, null, context, attrs);
    }
    for (String prefix : VIEW_PACKAGE_PREFIXES) {
      View view = createViewWithPrefix(name, prefix, context, attrs);
      if (view != null) {
        return view;
      }
    }
    return null;
  }

  /**
   * Any exception from createView is swallowed and turned into null, so the caller can move on to
   * the next prefix.
   */
  protected View createViewWithPrefix(String name, String prefix, Context context, AttributeSet attrs) {
    try {
      return inflater.createView(name, prefix, attrs);
    } catch (Exception ignored) {
    }
    return null;
  }

  /**
   * The indices are positions within R.styleable.ParallaxPager. Each float defaults to 0 and loop
   * defaults to false. The result is stored on the view under R.id.parallax_view_tag.
   */
  protected void applyParallaxParams(View view, Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxPager);
    if (a != null) {
      if (a.length() > 0) {
        ParallaxParams params = new ParallaxParams();
        params.offsetStart = a.getFloat(0, 0f);
        params.offsetEnd = a.getFloat(1, 0f);
        params.scaleStart = a.getFloat(5, 0f);
        params.scaleEnd = a.getFloat(6, 0f);
        params.alphaStart = a.getFloat(7, 0f);
        params.alphaEnd = a.getFloat(8, 0f);
        params.rotateStart = a.getFloat(4, 0f);
        params.rotateEnd = a.getFloat(3, 0f);
        params.loop = a.getBoolean(2, false);
        view.setTag(R.id.parallax_view_tag, params);
      }
      // The TypedArray is recycled whether or not params were built.
      a.recycle();
    }
  }

  /**
   * Parallax params are applied to whichever source produced the view. When every source fails,
   * null is returned so the inflater's default path can run.
   */
  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    View view = null;
    if (context instanceof LayoutInflater.Factory) {
      view = ((LayoutInflater.Factory) context).onCreateView(name, context, attrs);
    }
    if (delegateFactory != null && view == null) {
      view = delegateFactory.onCreateView(name, context, attrs);
    }
    if (view == null) {
      view = createViewFromName(name, context, attrs);
    }
    if (view != null) {
      applyParallaxParams(view, context, attrs);
    }
    return view;
  }
}
