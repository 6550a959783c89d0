/*
 * Collects the twenty-six child views of the coordinator_bottom_bar layout, together with its
 * CoordinatorLayout root, into public final fields, so screen code can reach them by type without
 * repeated lookups. Both inflate overloads build the hierarchy and end in bind, which can also
 * take a hierarchy inflated elsewhere. bind looks each id up one after another and calls the
 * private constructor only when all are present, so a binding it returns has no null field.
 * Nothing is cached between calls: every inflate or bind produces a new, independent binding over
 * the view it was given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavo.miband7.R;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CoordinatorBottomBarBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; it is the very view passed to bind, cast, not a
     * child found by id.
     */
    private final CoordinatorLayout rootCoordinator;

    /**
     * Looked up first in bind, so a layout lacking bar_frame_container is reported under that id
     * even if other views are missing as well.
     */
    public final FrameLayout frameContainer;

    public final RelativeLayout relativeContainer;

    public final MaterialCardView card;

    /**
     * titleText and subtitleText come fourth and fifth in the lookup order, right after card.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * The declared type is enforced only at the assignment in bind: findChildViewById returns an
     * unchecked generic type, so a view of another class under bottom_app_bar throws
     * ClassCastException there rather than yielding null.
     */
    public final BottomAppBar bottomAppBar;

    /**
     * The twelve labels are not resolved in one run: labels one to four come before actionButton,
     * five to seven after fifthIcon, and eight to twelve after secondCard, which decides which
     * missing label the error reports first.
     */
    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    /**
     * The only MaterialButton here; resolved eleventh, between fourthLabel and firstIcon.
     */
    public final MaterialButton actionButton;

    /**
     * Icons are split around fab in bind: firstIcon and secondIcon are resolved before it,
     * thirdIcon to fifthIcon after it.
     */
    public final ImageView firstIcon;

    public final ImageView secondIcon;

    /**
     * FloatingActionButton under bar_fab, fourteenth in the lookup order.
     */
    public final FloatingActionButton fab;

    public final ImageView thirdIcon;

    public final ImageView fourthIcon;

    public final ImageView fifthIcon;

    public final TextView fifthLabel;

    public final TextView sixthLabel;

    public final TextView seventhLabel;

    /**
     * Found under second_card, which lacks the bar_ prefix; the search is limited to the given
     * root, so another layout reusing that id does not affect this lookup.
     */
    public final MaterialCardView secondCard;

    public final TextView eighthLabel;

    public final TextView ninthLabel;

    public final TextView tenthLabel;

    public final TextView eleventhLabel;

    public final TextView twelfthLabel;

    /**
     * Private, so instances come only from bind. Argument order follows the lookup order in bind;
     * since many neighbours share the TextView or ImageView type, swapping two of them would still
     * compile but wire a field to the wrong view.
     */
    private CoordinatorBottomBarBinding(CoordinatorLayout rootCoordinator, FrameLayout frameContainer,
            RelativeLayout relativeContainer, MaterialCardView card, TextView titleText, TextView subtitleText,
            BottomAppBar bottomAppBar, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
            TextView fourthLabel, MaterialButton actionButton, ImageView firstIcon, ImageView secondIcon,
            FloatingActionButton fab, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon,
            TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, MaterialCardView secondCard,
            TextView eighthLabel, TextView ninthLabel, TextView tenthLabel, TextView eleventhLabel,
            TextView twelfthLabel) {
        this.rootCoordinator = rootCoordinator;
        this.frameContainer = frameContainer;
        this.relativeContainer = relativeContainer;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomAppBar = bottomAppBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.actionButton = actionButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.fab = fab;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.secondCard = secondCard;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
    }

    /**
     * Narrows the interface's View return type to CoordinatorLayout, so callers can use
     * coordinator APIs on the root without a cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootCoordinator;
    }

    /**
     * Inflates with no parent: the root gets no layout params from a container and is not
     * attached, so the caller must add getRoot() to a window or view group itself.
     */
    public static CoordinatorBottomBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only supplies layout params during inflation, because the inflater is
     * always told not to attach; attachment then happens explicitly through addView, which appends
     * the root after parent's existing children. Passing true with a null parent throws
     * NullPointerException at addView, before bind runs.
     */
    public static CoordinatorBottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated afresh on every call, so two calls yield two separate hierarchies
        // and two bindings.
        View view = inflater.inflate(R.layout.coordinator_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Resolves the twenty-six ids in a fixed sequence, each guarded by a null check, and returns
     * only after the last one succeeds. id is reassigned before each lookup, so on the first
     * failure it still holds that id and control falls through every closing brace to the
     * exception below. findChildViewById searches below view only and returns null when view is
     * not a ViewGroup, so a non-container view fails on bar_frame_container.
     */
    public static CoordinatorBottomBarBinding bind(View view) {
        int id = R.id.bar_frame_container;
        FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
        if (frameContainer != null) {
            id = R.id.bar_relative_container;
            RelativeLayout relativeContainer = ViewBindings.findChildViewById(view, id);
            if (relativeContainer != null) {
                id = R.id.bar_card;
                MaterialCardView card = ViewBindings.findChildViewById(view, id);
                if (card != null) {
                    id = R.id.bar_title_text;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = R.id.bar_subtitle_text;
                        TextView subtitleText = ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = R.id.bottom_app_bar;
                            BottomAppBar bottomAppBar = ViewBindings.findChildViewById(view, id);
                            if (bottomAppBar != null) {
                                id = R.id.bar_first_label;
                                TextView firstLabel = ViewBindings.findChildViewById(view, id);
                                if (firstLabel != null) {
                                    id = R.id.bar_second_label;
                                    TextView secondLabel = ViewBindings.findChildViewById(view, id);
                                    if (secondLabel != null) {
                                        id = R.id.bar_third_label;
                                        TextView thirdLabel = ViewBindings.findChildViewById(view, id);
                                        if (thirdLabel != null) {
                                            id = R.id.bar_fourth_label;
                                            TextView fourthLabel = ViewBindings.findChildViewById(view, id);
                                            if (fourthLabel != null) {
                                                id = R.id.bar_action_button;
                                                MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
                                                if (actionButton != null) {
                                                    id = R.id.bar_first_icon;
                                                    ImageView firstIcon = ViewBindings.findChildViewById(view, id);
                                                    if (firstIcon != null) {
                                                        id = R.id.bar_second_icon;
                                                        ImageView secondIcon = ViewBindings.findChildViewById(view, id);
                                                        if (secondIcon != null) {
                                                            // A failure here or later is reported only if all
                                                            // thirteen earlier views were found; e.g. a layout
                                                            // missing both bar_second_label and bar_fab reports
                                                            // bar_second_label, because that check fails first.
                                                            id = R.id.bar_fab;
                                                            FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
                                                            if (fab != null) {
                                                                id = R.id.bar_third_icon;
                                                                ImageView thirdIcon = ViewBindings.findChildViewById(view, id);
                                                                if (thirdIcon != null) {
                                                                    id = R.id.bar_fourth_icon;
                                                                    ImageView fourthIcon = ViewBindings.findChildViewById(view, id);
                                                                    if (fourthIcon != null) {
                                                                        id = R.id.bar_fifth_icon;
                                                                        ImageView fifthIcon = ViewBindings.findChildViewById(view, id);
                                                                        if (fifthIcon != null) {
                                                                            id = R.id.bar_fifth_label;
                                                                            TextView fifthLabel = ViewBindings.findChildViewById(view, id);
                                                                            if (fifthLabel != null) {
                                                                                id = R.id.bar_sixth_label;
                                                                                TextView sixthLabel = ViewBindings.findChildViewById(view, id);
                                                                                if (sixthLabel != null) {
                                                                                    id = R.id.bar_seventh_label;
                                                                                    TextView seventhLabel = ViewBindings.findChildViewById(view, id);
                                                                                    if (seventhLabel != null) {
                                                                                        id = R.id.second_card;
                                                                                        MaterialCardView secondCard = ViewBindings.findChildViewById(view, id);
                                                                                        if (secondCard != null) {
                                                                                            id = R.id.bar_eighth_label;
                                                                                            TextView eighthLabel = ViewBindings.findChildViewById(view, id);
                                                                                            if (eighthLabel != null) {
                                                                                                id = R.id.bar_ninth_label;
                                                                                                TextView ninthLabel = ViewBindings.findChildViewById(view, id);
                                                                                                if (ninthLabel != null) {
                                                                                                    id = R.id.bar_tenth_label;
                                                                                                    TextView tenthLabel = ViewBindings.findChildViewById(view, id);
                                                                                                    if (tenthLabel != null) {
                                                                                                        id = R.id.bar_eleventh_label;
                                                                                                        TextView eleventhLabel = ViewBindings.findChildViewById(view, id);
                                                                                                        if (eleventhLabel != null) {
                                                                                                            id = R.id.bar_twelfth_label;
                                                                                                            TextView twelfthLabel = ViewBindings.findChildViewById(view, id);
                                                                                                            if (twelfthLabel != null) {
                                                                                                                // The root is cast without a check; a layout whose
                                                                                                                // root is not a CoordinatorLayout throws
                                                                                                                // ClassCastException here even though all twenty-six
                                                                                                                // children were found.
                                                                                                                return new CoordinatorBottomBarBinding((CoordinatorLayout) view,
                                                                                                                        frameContainer, relativeContainer, card, titleText,
                                                                                                                        subtitleText, bottomAppBar, firstLabel, secondLabel,
                                                                                                                        thirdLabel, fourthLabel, actionButton, firstIcon,
                                                                                                                        secondIcon, fab, thirdIcon, fourthIcon, fifthIcon,
                                                                                                                        fifthLabel, sixthLabel, seventhLabel, secondCard,
                                                                                                                        eighthLabel, ninthLabel, tenthLabel, eleventhLabel,
                                                                                                                        twelfthLabel);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName yields the full name in
        // package:type/entry form, so a missing bar_twelfth_label gives a message ending in
        // :id/bar_twelfth_label. Throwing instead of returning null means callers never receive a
        // half-filled binding.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
