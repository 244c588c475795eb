/*
 * Inflates the getui_notification layout, whose root is a RelativeLayout, and keeps typed
 * references to 36 views found beneath it. Either inflate overload ends in bind, which resolves
 * the 36 ids one after another in a fixed order. It then hands every view to the private
 * constructor in that same order. The first absent id stops the search and is reported by resource
 * name, so an instance exists only when all 36 lookups succeeded; beyond these final fields the
 * class keeps no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class GetuiNotificationBinding implements ViewBinding {

  /**
   * Same object as the rootView given to bind, cast there to RelativeLayout. A root of another
   * class makes bind throw ClassCastException once the lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Bound from getui_big_bigtext_defaultView, the first id bind checks, so a layout lacking every
   * id reports this one.
   */
  @NonNull
  public final TextView bigTextDefault;

  /**
   * Bound from getui_big_bigview_defaultView, the second lookup.
   */
  @NonNull
  public final ImageView bigViewDefault;

  /**
   * Bound from getui_big_default_Content, whose id spells Content with a capital C.
   */
  @NonNull
  public final RelativeLayout bigDefaultContent;

  /**
   * Bound from getui_big_defaultView and typed RelativeLayout, unlike the ImageView and TextView
   * bound from the bigview and bigtext ids above.
   */
  @NonNull
  public final RelativeLayout bigDefaultView;

  /**
   * Bound from getui_big_imageView_headsup. bigImageHeadsup2 comes from the same id with a 2
   * suffix, so the two are separate views that must both exist.
   */
  @NonNull
  public final ImageView bigImageHeadsup;

  @NonNull
  public final ImageView bigImageHeadsup2;

  @NonNull
  public final LinearLayout bigNotification;

  @NonNull
  public final TextView bigNotificationContent;

  @NonNull
  public final TextView bigNotificationDate;

  /**
   * bigNotificationIcon and bigNotificationIcon2 are both ImageViews from ids that differ only by
   * the 2 suffix.
   */
  @NonNull
  public final ImageView bigNotificationIcon;

  @NonNull
  public final ImageView bigNotificationIcon2;

  @NonNull
  public final TextView bigNotificationTitle;

  /**
   * Bound from getui_big_notification_title_center, a different id from
   * getui_big_notification_title, so bind needs both views present to succeed.
   */
  @NonNull
  public final TextView bigNotificationTitleCenter;

  @NonNull
  public final TextView bigTextHeadsup;

  /**
   * Bound from getui_bigview_banner. This field and bigViewExpanded come from ids without the big_
   * segment that the other big fields' ids carry.
   */
  @NonNull
  public final ImageView bigViewBanner;

  @NonNull
  public final ImageView bigViewExpanded;

  @NonNull
  public final ImageView headsupBanner;

  @NonNull
  public final ImageView iconHeadsup;

  @NonNull
  public final TextView messageHeadsup;

  @NonNull
  public final ImageView notificationBg;

  /**
   * Bound from getui_notification_date. bigNotificationDate above comes from
   * getui_big_notification_date, a different view.
   */
  @NonNull
  public final TextView notificationDate;

  /**
   * Bound from getui_notification_download_content; the field name drops the notification part of
   * the id.
   */
  @NonNull
  public final TextView downloadContent;

  /**
   * Bound from getui_notification_download_progressbar, the one ProgressBar in the binding.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * Typed RelativeLayout and bound from getui_notification_headsup. The heads-up fields below are
   * found anywhere beneath the root, not just inside this layout.
   */
  @NonNull
  public final RelativeLayout notificationHeadsup;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final ImageView notificationIcon2;

  /**
   * The four notificationStyle fields are LinearLayouts bound from getui_notification_style1
   * through getui_notification_style4, each by its own id.
   */
  @NonNull
  public final LinearLayout notificationStyle1;

  @NonNull
  public final TextView style1Content;

  @NonNull
  public final TextView style1Title;

  @NonNull
  public final LinearLayout notificationStyle2;

  /**
   * Bound from getui_notification__style2_title, whose id has two underscores before style2.
   */
  @NonNull
  public final TextView style2Title;

  @NonNull
  public final LinearLayout notificationStyle3;

  /**
   * Bound from getui_notification_style3_content; no style3 title and no style4 content or title
   * are bound.
   */
  @NonNull
  public final TextView style3Content;

  @NonNull
  public final LinearLayout notificationStyle4;

  @NonNull
  public final TextView timeHeadsup;

  /**
   * Bound from getui_title_headsup, the last id bind checks, so it is reported only when all 35
   * earlier lookups succeeded.
   */
  @NonNull
  public final TextView titleHeadsup;

  /**
   * Private, so every instance comes from bind after all lookups have passed. Parameters follow
   * field order, and bind's call must match that order argument for argument.
   */
  private GetuiNotificationBinding(@NonNull RelativeLayout root, @NonNull TextView bigTextDefault,
      @NonNull ImageView bigViewDefault, @NonNull RelativeLayout bigDefaultContent,
      @NonNull RelativeLayout bigDefaultView, @NonNull ImageView bigImageHeadsup,
      @NonNull ImageView bigImageHeadsup2, @NonNull LinearLayout bigNotification,
      @NonNull TextView bigNotificationContent, @NonNull TextView bigNotificationDate,
      @NonNull ImageView bigNotificationIcon, @NonNull ImageView bigNotificationIcon2,
      @NonNull TextView bigNotificationTitle, @NonNull TextView bigNotificationTitleCenter,
      @NonNull TextView bigTextHeadsup, @NonNull ImageView bigViewBanner,
      @NonNull ImageView bigViewExpanded, @NonNull ImageView headsupBanner,
      @NonNull ImageView iconHeadsup, @NonNull TextView messageHeadsup,
      @NonNull ImageView notificationBg, @NonNull TextView notificationDate,
      @NonNull TextView downloadContent, @NonNull ProgressBar downloadProgress,
      @NonNull RelativeLayout notificationHeadsup, @NonNull ImageView notificationIcon,
      @NonNull ImageView notificationIcon2, @NonNull LinearLayout notificationStyle1,
      @NonNull TextView style1Content, @NonNull TextView style1Title,
      @NonNull LinearLayout notificationStyle2, @NonNull TextView style2Title,
      @NonNull LinearLayout notificationStyle3, @NonNull TextView style3Content,
      @NonNull LinearLayout notificationStyle4, @NonNull TextView timeHeadsup,
      @NonNull TextView titleHeadsup) {
    this.root = root;
    this.bigTextDefault = bigTextDefault;
    this.bigViewDefault = bigViewDefault;
    this.bigDefaultContent = bigDefaultContent;
    this.bigDefaultView = bigDefaultView;
    this.bigImageHeadsup = bigImageHeadsup;
    this.bigImageHeadsup2 = bigImageHeadsup2;
    this.bigNotification = bigNotification;
    this.bigNotificationContent = bigNotificationContent;
    this.bigNotificationDate = bigNotificationDate;
    this.bigNotificationIcon = bigNotificationIcon;
    this.bigNotificationIcon2 = bigNotificationIcon2;
    this.bigNotificationTitle = bigNotificationTitle;
    this.bigNotificationTitleCenter = bigNotificationTitleCenter;
    this.bigTextHeadsup = bigTextHeadsup;
    this.bigViewBanner = bigViewBanner;
    this.bigViewExpanded = bigViewExpanded;
    this.headsupBanner = headsupBanner;
    this.iconHeadsup = iconHeadsup;
    this.messageHeadsup = messageHeadsup;
    this.notificationBg = notificationBg;
    this.notificationDate = notificationDate;
    this.downloadContent = downloadContent;
    this.downloadProgress = downloadProgress;
    this.notificationHeadsup = notificationHeadsup;
    this.notificationIcon = notificationIcon;
    this.notificationIcon2 = notificationIcon2;
    this.notificationStyle1 = notificationStyle1;
    this.style1Content = style1Content;
    this.style1Title = style1Title;
    this.notificationStyle2 = notificationStyle2;
    this.style2Title = style2Title;
    this.notificationStyle3 = notificationStyle3;
    this.style3Content = style3Content;
    this.notificationStyle4 = notificationStyle4;
    this.timeHeadsup = timeHeadsup;
    this.titleHeadsup = titleHeadsup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received as rootView, the top of the tree in which the other fields
    // were found.
    return root;
  }

  @NonNull
  public static GetuiNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-generated layout params and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetuiNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params generated by
    // that parent. The addView call is left to the step below.
    View root = inflater.inflate(R.layout.getui_notification, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a view inflated elsewhere, as long as it is a
   * RelativeLayout holding all 36 ids beneath it.
   */
  @NonNull
  public static GetuiNotificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labelled block to the error path after it. The return
    // inside is the one way the lookup sequence succeeds.
    missingId: {
      id = R.id.getui_big_bigtext_defaultView;
      // findChildViewById is generic and searches beneath rootView, not rootView itself. The
      // assignment casts its result, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      TextView bigTextDefault = ViewBindings.findChildViewById(rootView, id);
      if (bigTextDefault == null) {
        break missingId;
      }

      id = R.id.getui_big_bigview_defaultView;
      ImageView bigViewDefault = ViewBindings.findChildViewById(rootView, id);
      if (bigViewDefault == null) {
        break missingId;
      }

      id = R.id.getui_big_default_Content;
      RelativeLayout bigDefaultContent = ViewBindings.findChildViewById(rootView, id);
      if (bigDefaultContent == null) {
        break missingId;
      }

      id = R.id.getui_big_defaultView;
      RelativeLayout bigDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (bigDefaultView == null) {
        break missingId;
      }

      id = R.id.getui_big_imageView_headsup;
      ImageView bigImageHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (bigImageHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_big_imageView_headsup2;
      ImageView bigImageHeadsup2 = ViewBindings.findChildViewById(rootView, id);
      if (bigImageHeadsup2 == null) {
        break missingId;
      }

      id = R.id.getui_big_notification;
      LinearLayout bigNotification = ViewBindings.findChildViewById(rootView, id);
      if (bigNotification == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_content;
      TextView bigNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationContent == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_date;
      TextView bigNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationDate == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_icon;
      ImageView bigNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationIcon == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_icon2;
      ImageView bigNotificationIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationIcon2 == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_title;
      TextView bigNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationTitle == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_title_center;
      TextView bigNotificationTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationTitleCenter == null) {
        break missingId;
      }

      id = R.id.getui_big_text_headsup;
      TextView bigTextHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (bigTextHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_bigview_banner;
      ImageView bigViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (bigViewBanner == null) {
        break missingId;
      }

      id = R.id.getui_bigview_expanded;
      ImageView bigViewExpanded = ViewBindings.findChildViewById(rootView, id);
      if (bigViewExpanded == null) {
        break missingId;
      }

      id = R.id.getui_headsup_banner;
      ImageView headsupBanner = ViewBindings.findChildViewById(rootView, id);
      if (headsupBanner == null) {
        break missingId;
      }

      id = R.id.getui_icon_headsup;
      ImageView iconHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (iconHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_message_headsup;
      TextView messageHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (messageHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_notification_bg;
      ImageView notificationBg = ViewBindings.findChildViewById(rootView, id);
      if (notificationBg == null) {
        break missingId;
      }

      id = R.id.getui_notification_date;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_content;
      TextView downloadContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadContent == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_progressbar;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.getui_notification_headsup;
      RelativeLayout notificationHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.getui_notification_icon2;
      ImageView notificationIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon2 == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1;
      LinearLayout notificationStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle1 == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1_content;
      TextView style1Content = ViewBindings.findChildViewById(rootView, id);
      if (style1Content == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1_title;
      TextView style1Title = ViewBindings.findChildViewById(rootView, id);
      if (style1Title == null) {
        break missingId;
      }

      id = R.id.getui_notification_style2;
      LinearLayout notificationStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle2 == null) {
        break missingId;
      }

      id = R.id.getui_notification__style2_title;
      TextView style2Title = ViewBindings.findChildViewById(rootView, id);
      if (style2Title == null) {
        break missingId;
      }

      id = R.id.getui_notification_style3;
      LinearLayout notificationStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle3 == null) {
        break missingId;
      }

      id = R.id.getui_notification_style3_content;
      TextView style3Content = ViewBindings.findChildViewById(rootView, id);
      if (style3Content == null) {
        break missingId;
      }

      id = R.id.getui_notification_style4;
      LinearLayout notificationStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle4 == null) {
        break missingId;
      }

      id = R.id.getui_time_headsup;
      TextView timeHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (timeHeadsup == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 36 ids resolved.
      id = R.id.getui_title_headsup;
      TextView titleHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (titleHeadsup == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many neighbouring arguments
      // share a type, such as the TextViews style1Content and style1Title, so a swap still
      // compiles but binds views to the wrong fields.
      return new GetuiNotificationBinding((RelativeLayout) rootView, bigTextDefault, bigViewDefault,
          bigDefaultContent, bigDefaultView, bigImageHeadsup, bigImageHeadsup2, bigNotification,
          bigNotificationContent, bigNotificationDate, bigNotificationIcon, bigNotificationIcon2,
          bigNotificationTitle, bigNotificationTitleCenter, bigTextHeadsup, bigViewBanner,
          bigViewExpanded, headsupBanner, iconHeadsup, messageHeadsup, notificationBg,
          notificationDate, downloadContent, downloadProgress, notificationHeadsup,
          notificationIcon, notificationIcon2, notificationStyle1, style1Content, style1Title,
          notificationStyle2, style2Title, notificationStyle3, style3Content, notificationStyle4,
          timeHeadsup, titleHeadsup);
    }
    // id still holds the value set just before the failed lookup. Example: if the first nine
    // lookups succeed and getui_big_notification_icon is absent, the message ends with a package
    // prefix followed by id/getui_big_notification_icon. Later ids are not checked, so fixing one
    // may expose the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
