/*
 * Binds the dialog_qrcode_analyz layout: a LinearLayout root holding three LinearLayout rows and
 * four TextViews. inflate creates the view tree and delegates to bind, which resolves the seven
 * children one after another. It fails fast with a NullPointerException carrying the resource name
 * of the first missing child. The resulting object only holds references to views that already
 * exist in the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class DialogQrCodeAnalyzeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWebCodeAnalyze;

  @NonNull
  public final LinearLayout llWebImageSave;

  @NonNull
  public final LinearLayout llWebImageShare;

  @NonNull
  public final TextView tvAnalyzCancel;

  @NonNull
  public final TextView tvAnalyzeQrCode;

  @NonNull
  public final TextView tvWebImageSave;

  @NonNull
  public final TextView tvWebImageShare;

  private DialogQrCodeAnalyzeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWebCodeAnalyze, @NonNull LinearLayout llWebImageSave,
      @NonNull LinearLayout llWebImageShare, @NonNull TextView tvAnalyzCancel,
      @NonNull TextView tvAnalyzeQrCode, @NonNull TextView tvWebImageSave,
      @NonNull TextView tvWebImageShare) {
    this.rootView = rootView;
    this.llWebCodeAnalyze = llWebCodeAnalyze;
    this.llWebImageSave = llWebImageSave;
    this.llWebImageShare = llWebImageShare;
    this.tvAnalyzCancel = tvAnalyzCancel;
    this.tvAnalyzeQrCode = tvAnalyzeQrCode;
    this.tvWebImageSave = tvWebImageSave;
    this.tvWebImageShare = tvWebImageShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout parameters yet
    // returns the dialog's own root. When attachToParent is true the method adds the root itself,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_qrcode_analyz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeAnalyzeBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the view that was last looked up.
    int id;
    missingId: {
      // The three row containers are looked up first, then the four TextViews. This order decides
      // which ID the error reports when several are absent.
      id = R.id.ll_web_code_analyze;
      LinearLayout llWebCodeAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (llWebCodeAnalyze == null) {
        break missingId;
      }

      id = R.id.ll_web_image_save;
      LinearLayout llWebImageSave = ViewBindings.findChildViewById(rootView, id);
      if (llWebImageSave == null) {
        break missingId;
      }

      id = R.id.ll_web_image_share;
      LinearLayout llWebImageShare = ViewBindings.findChildViewById(rootView, id);
      if (llWebImageShare == null) {
        break missingId;
      }

      // The cancel entry has a TextView but no row container in this binding, so it is the only
      // entry without a LinearLayout field.
      id = R.id.tv_analyzCancel;
      TextView tvAnalyzCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzCancel == null) {
        break missingId;
      }

      id = R.id.tv_analyzeQrCode;
      TextView tvAnalyzeQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzeQrCode == null) {
        break missingId;
      }

      id = R.id.tv_webImageSave;
      TextView tvWebImageSave = ViewBindings.findChildViewById(rootView, id);
      if (tvWebImageSave == null) {
        break missingId;
      }

      id = R.id.tv_webImageShare;
      TextView tvWebImageShare = ViewBindings.findChildViewById(rootView, id);
      if (tvWebImageShare == null) {
        break missingId;
      }

      // Reaching here means all seven lookups returned non-null. A layout lacking only
      // tv_webImageShare would have passed six checks and thrown naming tv_webImageShare.
      return new DialogQrCodeAnalyzeBinding((LinearLayout) rootView, llWebCodeAnalyze,
          llWebImageSave, llWebImageShare, tvAnalyzCancel, tvAnalyzeQrCode, tvWebImageSave,
          tvWebImageShare);
    }
    // getResourceName turns the integer ID into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
