/*
 * Wraps the views of the card_layout resource in one object whose public final fields give typed
 * access to two cards, their buttons and icons, a title text and the two containers around them.
 * Callers either inflate the layout through one of the inflate overloads, both of which finish in
 * bind, or pass an already inflated hierarchy straight to bind. bind resolves every field before
 * the private constructor runs, so a binding it returns never holds a null field.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavo.miband7.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardLayoutBinding implements ViewBinding {
    /**
     * Root of the hierarchy, exposed only through getRoot, which returns it with its LinearLayout
     * type rather than as a plain View.
     */
    private final LinearLayout rootLayout;

    public final FrameLayout frameContainer;

    public final RelativeLayout relativeContainer;

    public final MaterialCardView firstCard;

    public final ImageView firstIcon;

    public final MaterialButton firstButton;

    public final MaterialCardView secondCard;

    public final MaterialButton secondButton;

    public final TextView titleText;

    public final ImageView secondIcon;

    /**
     * Private, so instances come only from bind, after every view has been checked to be non-null.
     */
    private CardLayoutBinding(LinearLayout rootLayout, FrameLayout frameContainer, RelativeLayout relativeContainer,
            MaterialCardView firstCard, ImageView firstIcon, MaterialButton firstButton,
            MaterialCardView secondCard, MaterialButton secondButton, TextView titleText, ImageView secondIcon) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.relativeContainer = relativeContainer;
        this.firstCard = firstCard;
        this.firstIcon = firstIcon;
        this.firstButton = firstButton;
        this.secondCard = secondCard;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.secondIcon = secondIcon;
    }

    /**
     * Covariant return, so callers get a LinearLayout without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must add getRoot() itself, e.g. through setContentView.
     */
    public static CardLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout params; attachment
     * happens afterwards through addView, which puts the root after parent's existing children.
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.card_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks the ids in a fixed order and stops at the first that is absent; id always holds the
     * id under test, so the exception names exactly that one. ViewBindings.findChildViewById
     * searches only below view and returns null when view is not a ViewGroup, so passing a leaf
     * view fails on card_frame_container.
     */
    public static CardLayoutBinding bind(View view) {
        int id = R.id.card_frame_container;
        FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
        if (frameContainer != null) {
            id = R.id.card_relative_container;
            RelativeLayout relativeContainer = ViewBindings.findChildViewById(view, id);
            if (relativeContainer != null) {
                id = R.id.card_first_card;
                MaterialCardView firstCard = ViewBindings.findChildViewById(view, id);
                if (firstCard != null) {
                    id = R.id.card_first_icon;
                    ImageView firstIcon = ViewBindings.findChildViewById(view, id);
                    if (firstIcon != null) {
                        id = R.id.card_first_button;
                        MaterialButton firstButton = ViewBindings.findChildViewById(view, id);
                        if (firstButton != null) {
                            // second_card carries no card_ prefix; the search is confined to view,
                            // so another layout using the same id does not interfere.
                            id = R.id.second_card;
                            MaterialCardView secondCard = ViewBindings.findChildViewById(view, id);
                            if (secondCard != null) {
                                id = R.id.card_second_button;
                                MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
                                if (secondButton != null) {
                                    id = R.id.card_title_text;
                                    TextView titleText = ViewBindings.findChildViewById(view, id);
                                    if (titleText != null) {
                                        id = R.id.card_second_icon;
                                        ImageView secondIcon = ViewBindings.findChildViewById(view, id);
                                        if (secondIcon != null) {
                                            // The cast assumes the layout root is a LinearLayout;
                                            // any other root type throws ClassCastException here
                                            // even after all nine lookups succeeded.
                                            return new CardLayoutBinding((LinearLayout) view, frameContainer, relativeContainer,
                                                    firstCard, firstIcon, firstButton, secondCard, secondButton,
                                                    titleText, secondIcon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Example: if card_first_button is missing,
        // id still equals R.id.card_first_button, so the message ends with its name in
        // package:id/card_first_button form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
