/*
 * Binds the mainScreen layout, whose root is a CoordinatorLayout, to 26 typed child views. These
 * include containers, two cards, a bottom app bar, a button, a floating action button, icons and
 * many text fields. Callers obtain an instance either by inflate, which builds the tree and then
 * calls bind, or by bind on an existing tree. bind searches for each child by ID in a fixed
 * sequence and returns a binding only after every search succeeds. Otherwise it throws a
 * NullPointerException naming the first ID it could not find. The fields are final, so a binding
 * always reflects the one tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.bradavo.miband7.R;

public final class MainScreenBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. Every public field is a descendant of this view.
   */
  private final CoordinatorLayout rootView;

  public final FrameLayout frameContainer;

  public final RelativeLayout relativeContainer;

  public final MaterialCardView cardPrimary;

  public final TextView titleText;

  public final TextView subtitleText;

  public final BottomAppBar bottomBar;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView detailText;

  public final TextView captionText;

  public final MaterialButton actionButton;

  public final ImageView iconImage;

  public final FloatingActionButton fab;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView thumbIcon;

  public final TextView badgeText;

  public final ImageView arrowIcon;

  public final TextView footerText;

  public final TextView statusText;

  /**
   * This field is filled from R.id.cardView, not from an ID matching its own name. A missing-view
   * error for it therefore names cardView.
   */
  public final MaterialCardView cardSecondary;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  /**
   * Receives the root plus 26 views in the same order bind finds them. Each argument is non-null,
   * because bind calls this constructor only after every lookup has succeeded.
   */
  private MainScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameContainer,
      @NonNull RelativeLayout relativeContainer,
      @NonNull MaterialCardView cardPrimary,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull BottomAppBar bottomBar,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView detailText,
      @NonNull TextView captionText, @NonNull MaterialButton actionButton,
      @NonNull ImageView iconImage, @NonNull FloatingActionButton fab,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ImageView thumbIcon,
      @NonNull TextView badgeText, @NonNull ImageView arrowIcon,
      @NonNull TextView footerText, @NonNull TextView statusText,
      @NonNull MaterialCardView cardSecondary, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.relativeContainer = relativeContainer;
    this.cardPrimary = cardPrimary;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomBar = bottomBar;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.captionText = captionText;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.fab = fab;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.thumbIcon = thumbIcon;
    this.badgeText = badgeText;
    this.arrowIcon = arrowIcon;
    this.footerText = footerText;
    this.statusText = statusText;
    this.cardSecondary = cardSecondary;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows the ViewBinding return type to CoordinatorLayout, so callers can use coordinator
    // features without a cast.
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and remains
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned View is the layout root itself, which
    // bind needs. When attachToParent is true, the root is added afterwards through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    int id;
    // The 26 lookups run top to bottom, and each one sets id before searching. A null result
    // breaks straight to the error path with id naming that view. For example, if frameContainer
    // is found but relativeContainer is not, the message names relativeContainer and the remaining
    // 24 searches are skipped. Reordering these blocks changes which ID is reported when several
    // views are missing at once.
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.relativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.cardPrimary;
      MaterialCardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The bottom bar is resolved like any other child. Its absence aborts the bind just as a
      // missing text view would.
      id = R.id.bottomBar;
      BottomAppBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.thumbIcon;
      ImageView thumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The lookup ID and the local name differ here. Tracing a failure means searching the layout
      // for cardView, not cardSecondary.
      id = R.id.cardView;
      MaterialCardView cardSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondary == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CoordinatorLayout and throws
      // ClassCastException otherwise. The argument order must match the constructor's parameter
      // list, since many parameters share the TextView or ImageView type and a swap would still
      // compile.
      return new MainScreenBinding((CoordinatorLayout) rootView, frameContainer,
          relativeContainer, cardPrimary,
          titleText, subtitleText, bottomBar, labelText, valueText, detailText, captionText,
          actionButton, iconImage, fab, leftIcon, rightIcon, thumbIcon, badgeText, arrowIcon,
          footerText, statusText, cardSecondary, textOne, textTwo, textThree,
          textFour, textFive);
    }
    // getResourceName turns the failing int ID into its package:type/name form, so the exception
    // text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
