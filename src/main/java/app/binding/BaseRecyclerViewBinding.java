/*
 * Gives typed access to a layout whose root is a SmartRefreshLayout wrapping a RecyclerView.
 * inflate passes a null parent to inflateAndAttach, which inflates the layout, adds it to the
 * parent only when asked, and hands the root to bind. bind looks the RecyclerView up and builds
 * the binding, or throws a NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravator.xinhuasdk.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private BaseRecyclerViewBinding(@NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshView) {
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return refreshLayout;
  }

  @NonNull
  public static BaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static BaseRecyclerViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachTo, boolean attachToRoot) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params while still
    // returning the layout's own root, which bind needs; attachTo must be non-null when
    // attachToRoot is true.
    final View root = inflater.inflate(R.layout.activity_base_recycler_view, attachTo, false);
    if (attachToRoot) {
      attachTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRecyclerViewBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      SmartRefreshLayout refreshView = (SmartRefreshLayout) root;

      return new BaseRecyclerViewBinding((SmartRefreshLayout) root, recyclerView, refreshView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
