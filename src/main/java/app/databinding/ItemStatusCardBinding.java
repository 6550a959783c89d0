/*
 * Binds the itemStatusCard layout's views to final fields, so callers get typed references once
 * instead of searching the tree each time. inflate creates the tree without attaching it,
 * optionally adds it to the parent, then delegates to bind. bind looks up the title, icon, card
 * and subtitle in that order and throws on the first gap. The root LinearLayout doubles as
 * contentLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.bradavo.miband7.R;

public final class ItemStatusCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final ImageView iconImage;

  public final MaterialCardView cardView;

  public final TextView subtitleText;

  public final LinearLayout contentLayout;

  private ItemStatusCardBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull MaterialCardView cardView,
      @NonNull TextView subtitleText, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent still supplies
    // layout parameters, and the manual addView below does the attaching, which dereferences
    // parent.
    View root = inflater.inflate(R.layout.itemStatusCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusCardBinding bind(@NonNull View rootView) {
    int id;
    // On any break, control skips to the error path with id still set to the lookup that returned
    // null. getResourceName then turns that int into its package:type/name form for the exception
    // message.
    missingId: {
      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root itself serves as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout. The
      // same object also fills contentLayout.
      return new ItemStatusCardBinding((LinearLayout) rootView, titleText, iconImage, cardView,
          subtitleText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
