/*
 * Wraps the listContent layout. That layout pairs a SwipeRefreshLayout and RecyclerView with a
 * separate LinearLayout holding an empty-state icon and text. The one-argument inflate forwards to
 * the three-argument form with no parent. That form inflates the tree and calls bind. bind
 * resolves all five children by ID before constructing the binding, and throws if any is absent.
 * Unlike the card bindings, contentLayout here is its own child view, found by R.id.contentLayout,
 * not the root.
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

public final class ListContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerList;

  public final LinearLayout contentLayout;

  public final ImageView iconImage;

  public final TextView emptyText;

  private ListContentBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerList,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerList = recyclerList;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent-derived layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind then casts. Attaching, when requested, happens through addView on a non-null parent.
    View root = inflater.inflate(R.layout.listContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so breaking out leaves it holding the ID that failed.
    // For example, if contentSwipeRefresh and contentRecyclerList are found but contentLayout is
    // not, the remaining two lookups are skipped.
    missingId: {
      id = R.id.contentSwipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.contentRecyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      return new ListContentBinding((LinearLayout) rootView, swipeRefresh, recyclerList,
          contentLayout, iconImage, emptyText);
    }
    // getResourceName converts the numeric ID into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
