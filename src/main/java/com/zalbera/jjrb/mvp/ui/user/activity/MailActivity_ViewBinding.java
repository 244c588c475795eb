/*
 * Uses ButterKnife to bind the header carousel, circular avatar, points text and convert-record
 * icon of MailActivity to its fields. Clicks on the convert-record icon go to onViewClick through
 * a debounced listener.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.widget.MailHeadCarousel;

import de.hdodenhof.circleimageview.CircleImageView;

public class MailActivity_ViewBinding implements Unbinder {
  private MailActivity target;

  private View ivConvertRecordView;

  @UiThread
  public MailActivity_ViewBinding(MailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailActivity_ViewBinding(final MailActivity target, View source) {
    this.target = target;

    View view;
    target.headCarousel = Utils.findRequiredViewAsType(source, R.id.mailCarousel, "field 'headCarousel'", MailHeadCarousel.class);
    // The requested type is CircleImageView, so the view at this id must be that class or a
    // subclass. A mismatch throws at bind time, naming the field.
    target.headAvatar = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'headAvatar'", CircleImageView.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'pointsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivConvertRecord, "field 'ivConvertRecord' and method 'onViewClick'");
    target.convertRecordButton = Utils.castView(view, R.id.ivConvertRecord, "field 'convertRecordButton'", ImageView.class);
    // unbind nulls the activity field first, so this reference is what lets it remove the listener
    // afterwards.
    ivConvertRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headCarousel = null;
    target.headAvatar = null;
    target.pointsText = null;
    target.convertRecordButton = null;

    ivConvertRecordView.setOnClickListener(null);
    ivConvertRecordView = null;
  }
}
