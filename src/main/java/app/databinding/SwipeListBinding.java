/*
 * Binds the swipeList layout, a LinearLayout root holding a SwipeRefreshLayout, containers, a
 * card, a bottom app bar, a button, six icons, a title and subtitle, and a RecyclerView. The
 * one-argument inflate forwards to the three-argument form, which inflates the tree and then calls
 * bind. bind searches for 15 children by ID in a fixed order and aborts on the first absent one.
 * It fills contentLayout with the root itself, so that field needs no search. getRoot and
 * contentLayout return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.bradavo.miband7.R;

public final class SwipeListBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is also stored in contentLayout.
   */
  private final LinearLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final FrameLayout frameContainer;

  public final RelativeLayout relativeContainer;

  public final MaterialCardView cardPrimary;

  public final BottomAppBar bottomBar;

  public final MaterialButton actionButton;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  /**
   * Holds the root LinearLayout, not a separate child. Changing layout properties through it
   * affects the whole screen.
   */
  public final LinearLayout contentLayout;

  public final ImageView iconFive;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconSix;

  public final RecyclerView recyclerList;

  /**
   * Takes the root plus 16 views. Several parameters share the ImageView type, so callers must
   * keep the argument order exactly as declared or icons will be silently swapped.
   */
  private SwipeListBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull FrameLayout frameContainer,
      @NonNull RelativeLayout relativeContainer, @NonNull MaterialCardView cardPrimary,
      @NonNull BottomAppBar bottomBar,
      @NonNull MaterialButton actionButton, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconFive, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconSix,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.frameContainer = frameContainer;
    this.relativeContainer = relativeContainer;
    this.cardPrimary = cardPrimary;
    this.bottomBar = bottomBar;
    this.actionButton = actionButton;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.contentLayout = contentLayout;
    this.iconFive = iconFive;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconSix = iconSix;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching, when requested, happens
    // via addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.swipeList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    int id;
    // Each block writes its ID into id before searching, so a break reports the exact view that
    // came back null. For example, if swipeRefresh and listFrameContainer are found but
    // listRelativeContainer is not, the error names listRelativeContainer and later lookups do not
    // run. Most IDs here carry a list prefix, while the icons and recyclerList use unprefixed
    // names.
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.listFrameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.listRelativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.listCardPrimary;
      MaterialCardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }

      id = R.id.listBottomBar;
      BottomAppBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.listActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      // The root itself serves as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The contentLayout assignment above does no search and cannot fail, so it never changes id.
      // id therefore holds R.id.iconFour until this line replaces it, and error reporting stays
      // accurate across the alias.
      id = R.id.iconFive;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.listTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.listSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconSix;
      ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      // The RecyclerView is found last, so a layout missing several views reports an earlier one
      // before this one.
      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice in bind, here and for contentLayout. A root of any
      // other type throws ClassCastException at the first cast, before the constructor runs.
      return new SwipeListBinding((LinearLayout) rootView, swipeRefresh,
          frameContainer, relativeContainer, cardPrimary,
          bottomBar, actionButton, iconOne, iconTwo, iconThree, iconFour, contentLayout, iconFive,
          titleText, subtitleText, iconSix, recyclerList);
    }
    // getResourceName converts the failing numeric ID into a package:type/name string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
