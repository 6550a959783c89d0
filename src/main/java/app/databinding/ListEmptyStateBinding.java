/*
 * Supplies typed fields for the listEmptyState layout: a RecyclerView, a LinearLayout, a
 * SwipeRefreshLayout, and an empty-state icon and text. inflate, with or without a parent, builds
 * the tree and passes its root to bind. bind locates each child in a fixed order and builds the
 * binding only if all five exist. The root must be a LinearLayout, since both bind and getRoot
 * treat it as one. The icon and text share the emptyIcon and emptyText IDs with the listContent
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavo.miband7.R;

public final class ListEmptyStateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerList;

  public final LinearLayout contentLayout;

  public final SwipeRefreshLayout swipeRefresh;

  public final ImageView iconImage;

  public final TextView emptyText;

  private ListEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull LinearLayout contentLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView iconImage,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.iconImage = iconImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no parent-derived layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters. The explicit addView below does
    // the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.listEmptyState, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so a break reports exactly the view that returned
    // null. If emptyStateRecyclerList is missing, for example, the error names it and the other
    // four searches never run.
    missingId: {
      id = R.id.emptyStateRecyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateSwipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ListEmptyStateBinding((LinearLayout) rootView, recyclerList, contentLayout,
          swipeRefresh, iconImage, emptyText);
    }
    // getResourceName maps the failing int ID to its package:type/name text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
