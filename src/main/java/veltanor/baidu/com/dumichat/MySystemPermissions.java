/*
 * Helpers that ask an Activity for runtime permissions. Each set...Permissions method checks one
 * representative permission. If it is missing on API 23 or later, the method requests a whole
 * group and returns false; otherwise it returns true. When shouldShowRequestPermissionRationale is
 * false, the request first passes through a confirm/cancel dialog showing the caller's text; when
 * it is true, the request is sent at once. The outcome arrives later in the Activity's
 * onRequestPermissionsResult together with the request code passed here.
 */
package veltanor.baidu.com.dumichat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MySystemPermissions {

  //判断版本
  private static final boolean VERSION = Build.VERSION.SDK_INT >= 23;
  /**
   * Request codes that are handed to requestPermissions and returned in the Activity's result
   * callback.
   */
  public static final int CAMERAS_REQUEST = 16;
  public static final int STORAGES_REQUEST = 17;
  public static final int CONTACTS_REQUEST = 18;
  public static final int CALL_PHONE = 19;
  /**
   * Has the same value, 19, as CALL_PHONE. In the result callback, the returned permissions array,
   * not the code, tells these two requests apart.
   */
  public static final int RECORD_AUDIO = 19;
  /**
   * The camera request also asks for external storage read and write access.
   */
  private static String[] Cameras = {
      Manifest.permission.CAMERA,
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };
  private static String[] Storages = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };
  private static String[] Contacts = {
      Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS
  };
  private static String[] Callphones = {
      Manifest.permission.CALL_PHONE,Manifest.permission.CALL_PHONE, Manifest.permission.CALL_PHONE
  };
  private static String[] Micore = {
      Manifest.permission.RECORD_AUDIO,Manifest.permission.RECORD_AUDIO, Manifest.permission.RECORD_AUDIO
  };


  //获取录音权限
  public static boolean setMicrophnePermissions(final Activity activity, String Affirmation) {
    // Below API 23, VERSION is false and the method returns true without checking anything.
    if (VERSION && ContextCompat
        .checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
        != PackageManager.PERMISSION_GRANTED) {
      if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
          Manifest.permission.RECORD_AUDIO)) {
        showMessageOKCancel(activity, Affirmation, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(activity, Micore, RECORD_AUDIO);
          }
        });
      } else {
        ActivityCompat
            .requestPermissions(activity, Micore, RECORD_AUDIO);
      }
      // false means a dialog or request is still pending, not that the permission was denied. The
      // caller should act again after the result callback.
      return false;
    } else {
      return true;
    }

  }
  //获取打电话权限
  public static boolean setCallPhonePermissions(final Activity activity, String Affirmation) {
    // Only CALL_PHONE is checked, and if it is granted nothing is requested.
    if (VERSION && ContextCompat
        .checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
        != PackageManager.PERMISSION_GRANTED) {
      if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
          Manifest.permission.CALL_PHONE)) {
        showMessageOKCancel(activity, Affirmation, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(activity, Callphones, CALL_PHONE);
          }
        });
      } else {
        ActivityCompat
            .requestPermissions(activity, Callphones, CALL_PHONE);
      }
      return false;
    } else {
      return true;
    }

  }
  //获取相机权限
  public static boolean setCameraPermissions(final Activity activity, String Affirmation) {
    // Only CAMERA is checked. If it is granted, the method returns true even when storage access
    // is not.
    if (VERSION && ContextCompat
        .checkSelfPermission(activity, Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
          Manifest.permission.CAMERA)) {
        showMessageOKCancel(activity, Affirmation, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(activity, Cameras, CAMERAS_REQUEST);
          }
        });
      } else {
        ActivityCompat
            .requestPermissions(activity, Cameras, CAMERAS_REQUEST);
      }
      return false;
    } else {
      return true;
    }

  }

  //获取读写权限
  public static boolean setStoragePermissions(final Activity activity, String Affirmation) {
    // Only the read permission is checked, although the request covers both read and write.
    if (VERSION && ContextCompat
        .checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
          Manifest.permission.READ_EXTERNAL_STORAGE)) {
        showMessageOKCancel(activity, Affirmation, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(activity, Storages, STORAGES_REQUEST);
          }
        });
      } else {
        ActivityCompat
            .requestPermissions(activity, Storages, STORAGES_REQUEST);
      }
      return false;
    } else {
      return true;
    }

  }

  //获取联系人权限
  public static boolean setContactsPermissions(final Activity activity, String Affirmation) {
    // Only READ_CONTACTS is checked. WRITE_CONTACTS and GET_ACCOUNTS are requested alongside it,
    // but their state does not affect the result.
    if (VERSION && ContextCompat
        .checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
        != PackageManager.PERMISSION_GRANTED) {
      if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
          Manifest.permission.READ_CONTACTS)) {
        showMessageOKCancel(activity, Affirmation, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(activity, Contacts, CONTACTS_REQUEST);
          }
        });
      } else {
        ActivityCompat
            .requestPermissions(activity, Contacts, CONTACTS_REQUEST);
      }
      return false;
    } else {
      return true;
    }

  }

  //---------------------------提示框--------------------------------------
  private static void showMessageOKCancel(Activity context, String message,
      DialogInterface.OnClickListener okListener) {
    // The positive button runs the given request. The negative button has no listener, so it only
    // closes the dialog and no request is made.
    new AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton("确定", okListener)
        .setNegativeButton("取消", null)
        .create()
        .show();
  }


}
