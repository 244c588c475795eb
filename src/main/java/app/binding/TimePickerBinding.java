/*
 * Gives typed access to a date and time picker layout rooted at a LinearLayout: nine WheelViews
 * (year, month, week, day, hour, minute, second and two bucket wheels), a RelativeLayout top bar,
 * an inner LinearLayout, and three TextViews for cancel, confirm and time. inflate and
 * inflateAndAttach inflate the layout and hand its root to bind, which looks up all fourteen views
 * one by one. The first ID that resolves to null stops the lookups and raises a
 * NullPointerException naming it; otherwise every view is passed to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dravator.xinhuasdk.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimePickerBinding implements ViewBinding {
  /**
   * The inflated root itself; timePicker below is a separate LinearLayout found by ID among its
   * descendants.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final WheelView bucketEnd;

  @NonNull
  public final WheelView bucketStart;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  /**
   * Bound from the ID min, not minute.
   */
  @NonNull
  public final WheelView minute;

  @NonNull
  public final WheelView month;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timePicker;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final WheelView week;

  @NonNull
  public final WheelView year;

  /**
   * Parameter order must match the argument order in bind, where the root and all fourteen views
   * are passed positionally.
   */
  private TimePickerBinding(@NonNull LinearLayout rootLayout, @NonNull WheelView bucketEnd,
      @NonNull WheelView bucketStart, @NonNull WheelView day, @NonNull WheelView hour, @NonNull WheelView minute,
      @NonNull WheelView month, @NonNull RelativeLayout topBar, @NonNull WheelView second,
      @NonNull LinearLayout timePicker, @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull TextView timeText, @NonNull WheelView week, @NonNull WheelView year) {
    this.rootLayout = rootLayout;
    this.bucketEnd = bucketEnd;
    this.bucketStart = bucketStart;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.month = month;
    this.topBar = topBar;
    this.second = second;
    this.timePicker = timePicker;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.timeText = timeText;
    this.week = week;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachTo, boolean attachToRoot) {
    // A non-null attachTo only supplies layout params during inflation; the root is added to it
    // afterwards only when attachToRoot is true, in which case attachTo must not be null.
    final View root = inflater.inflate(R.layout.layout_time_picker, attachTo, false);
    if (attachToRoot) {
      attachTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View root) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id set to the failed view's
    // ID; for example, if rl_top_bar is absent, the six earlier lookups succeed and the message
    // names rl_top_bar.
    missingId: {
      id = R.id.bucket_end;
      WheelView bucketEnd = ViewBindings.findChildViewById(root, id);
      if (bucketEnd == null) {
        break missingId;
      }

      id = R.id.bucket_start;
      WheelView bucketStart = ViewBindings.findChildViewById(root, id);
      if (bucketStart == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(root, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(root, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView minute = ViewBindings.findChildViewById(root, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(root, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(root, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(root, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timePicker = ViewBindings.findChildViewById(root, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(root, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(root, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(root, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.week;
      WheelView week = ViewBindings.findChildViewById(root, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(root, id);
      if (year == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top-level view
      // has another type.
      return new TimePickerBinding((LinearLayout) root, bucketEnd, bucketStart, day, hour, minute, month, topBar, second, timePicker, cancelText, confirmText, timeText, week, year);
    }
    // id only ever takes R.id values here, so it names a defined resource when getResourceName is
    // called.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
