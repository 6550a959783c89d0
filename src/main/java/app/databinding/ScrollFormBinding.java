/*
 * Gives typed, non-null access to the twenty-four input and display views of the scroll_form
 * layout, whose root is a ScrollView: eleven check boxes, four text fields, five spinners, two
 * buttons, a title and an icon. Views enter through inflate, which builds the layout and hands it
 * to bind, or through bind directly on an already inflated hierarchy. bind checks each id in turn
 * and builds the binding with its private constructor only when every one resolved; otherwise it
 * throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavo.miband7.R;

import com.google.android.material.button.MaterialButton;

public final class ScrollFormBinding implements ViewBinding {
    /**
     * The ScrollView passed to bind, kept private and exposed through getRoot. A ScrollView holds
     * at most one direct child, so every field below is that child or lies inside it.
     */
    private final ScrollView rootScrollView;

    /**
     * Check boxes are resolved in numeric order but spread across the sequence: first at position
     * one, second and third at four and five, fourth to sixth at seven to nine, seventh to ninth
     * at thirteen to fifteen, tenth at seventeen and eleventh at twenty.
     */
    public final CheckBox firstCheckBox;

    /**
     * The four EditText fields sit at positions two, three, eleven and sixteen of the lookup
     * order.
     */
    public final EditText firstEditText;

    public final EditText secondEditText;

    public final CheckBox secondCheckBox;

    public final CheckBox thirdCheckBox;

    /**
     * Spinners appear sixth, twelfth, eighteenth, nineteenth and twenty-third in bind; the
     * declared type is checked only by the cast at each assignment there, so a view of another
     * class under a spinner id throws ClassCastException.
     */
    public final Spinner firstSpinner;

    public final CheckBox fourthCheckBox;

    public final CheckBox fifthCheckBox;

    public final CheckBox sixthCheckBox;

    /**
     * Resolved tenth; the other MaterialButton, secondActionButton, is the last view looked up.
     */
    public final MaterialButton actionButton;

    public final EditText thirdEditText;

    public final Spinner secondSpinner;

    public final CheckBox seventhCheckBox;

    public final CheckBox eighthCheckBox;

    public final CheckBox ninthCheckBox;

    public final EditText fourthEditText;

    public final CheckBox tenthCheckBox;

    public final Spinner thirdSpinner;

    public final Spinner fourthSpinner;

    public final CheckBox eleventhCheckBox;

    /**
     * titleText and iconImage are resolved twenty-first and twenty-second, so they are checked
     * only once every check box, every text field and the first four spinners were found.
     */
    public final TextView titleText;

    public final ImageView iconImage;

    public final Spinner fifthSpinner;

    public final MaterialButton secondActionButton;

    /**
     * Private, so bind is the only way to build one. Neighbouring parameters often share a type,
     * for example three CheckBox parameters in a row, so the argument list in bind must keep
     * exactly this order or fields silently swap views.
     */
    private ScrollFormBinding(ScrollView rootScrollView, CheckBox firstCheckBox, EditText firstEditText,
            EditText secondEditText, CheckBox secondCheckBox, CheckBox thirdCheckBox, Spinner firstSpinner,
            CheckBox fourthCheckBox, CheckBox fifthCheckBox, CheckBox sixthCheckBox, MaterialButton actionButton,
            EditText thirdEditText, Spinner secondSpinner, CheckBox seventhCheckBox, CheckBox eighthCheckBox,
            CheckBox ninthCheckBox, EditText fourthEditText, CheckBox tenthCheckBox, Spinner thirdSpinner,
            Spinner fourthSpinner, CheckBox eleventhCheckBox, TextView titleText, ImageView iconImage,
            Spinner fifthSpinner, MaterialButton secondActionButton) {
        this.rootScrollView = rootScrollView;
        this.firstCheckBox = firstCheckBox;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.firstSpinner = firstSpinner;
        this.fourthCheckBox = fourthCheckBox;
        this.fifthCheckBox = fifthCheckBox;
        this.sixthCheckBox = sixthCheckBox;
        this.actionButton = actionButton;
        this.thirdEditText = thirdEditText;
        this.secondSpinner = secondSpinner;
        this.seventhCheckBox = seventhCheckBox;
        this.eighthCheckBox = eighthCheckBox;
        this.ninthCheckBox = ninthCheckBox;
        this.fourthEditText = fourthEditText;
        this.tenthCheckBox = tenthCheckBox;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.eleventhCheckBox = eleventhCheckBox;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.fifthSpinner = fifthSpinner;
        this.secondActionButton = secondActionButton;
    }

    /**
     * Returns the ScrollView type itself, so callers can scroll it, e.g. with smoothScrollTo,
     * without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Delegates with a null parent and no attachment; the caller places getRoot() into its own
     * hierarchy, and no container layout params are applied to it.
     */
    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; parent, when non-null, only provides layout params. The
     * optional addView afterwards appends the root as parent's last child, and with attachToParent
     * true and parent null it throws NullPointerException before bind runs.
     */
    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup is nested inside the previous null check, so lookups stop at the first missing
     * view and the remaining ids are never searched. id is reassigned just before each lookup;
     * when the chain is left early it names the failed id, which the code after the nest turns
     * into the error. findChildViewById searches only below view and returns null if view is not a
     * ViewGroup, in which case the error names form_first_check_box.
     */
    public static ScrollFormBinding bind(View view) {
        int id = R.id.form_first_check_box;
        CheckBox firstCheckBox = ViewBindings.findChildViewById(view, id);
        if (firstCheckBox != null) {
            id = R.id.form_first_edit_text;
            EditText firstEditText = ViewBindings.findChildViewById(view, id);
            if (firstEditText != null) {
                id = R.id.form_second_edit_text;
                EditText secondEditText = ViewBindings.findChildViewById(view, id);
                if (secondEditText != null) {
                    id = R.id.form_second_check_box;
                    CheckBox secondCheckBox = ViewBindings.findChildViewById(view, id);
                    if (secondCheckBox != null) {
                        id = R.id.form_third_check_box;
                        CheckBox thirdCheckBox = ViewBindings.findChildViewById(view, id);
                        if (thirdCheckBox != null) {
                            id = R.id.form_first_spinner;
                            Spinner firstSpinner = ViewBindings.findChildViewById(view, id);
                            if (firstSpinner != null) {
                                id = R.id.form_fourth_check_box;
                                CheckBox fourthCheckBox = ViewBindings.findChildViewById(view, id);
                                if (fourthCheckBox != null) {
                                    id = R.id.form_fifth_check_box;
                                    CheckBox fifthCheckBox = ViewBindings.findChildViewById(view, id);
                                    if (fifthCheckBox != null) {
                                        id = R.id.form_sixth_check_box;
                                        CheckBox sixthCheckBox = ViewBindings.findChildViewById(view, id);
                                        if (sixthCheckBox != null) {
                                            // A missing form_action_button masks any later gaps:
                                            // with both it and form_title_text absent, only
                                            // form_action_button is reported.
                                            id = R.id.form_action_button;
                                            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
                                            if (actionButton != null) {
                                                id = R.id.form_third_edit_text;
                                                EditText thirdEditText = ViewBindings.findChildViewById(view, id);
                                                if (thirdEditText != null) {
                                                    id = R.id.form_second_spinner;
                                                    Spinner secondSpinner = ViewBindings.findChildViewById(view, id);
                                                    if (secondSpinner != null) {
                                                        id = R.id.form_seventh_check_box;
                                                        CheckBox seventhCheckBox = ViewBindings.findChildViewById(view, id);
                                                        if (seventhCheckBox != null) {
                                                            id = R.id.form_eighth_check_box;
                                                            CheckBox eighthCheckBox = ViewBindings.findChildViewById(view, id);
                                                            if (eighthCheckBox != null) {
                                                                id = R.id.form_ninth_check_box;
                                                                CheckBox ninthCheckBox = ViewBindings.findChildViewById(view, id);
                                                                if (ninthCheckBox != null) {
                                                                    id = R.id.form_fourth_edit_text;
                                                                    EditText fourthEditText = ViewBindings.findChildViewById(view, id);
                                                                    if (fourthEditText != null) {
                                                                        id = R.id.form_tenth_check_box;
                                                                        CheckBox tenthCheckBox = ViewBindings.findChildViewById(view, id);
                                                                        if (tenthCheckBox != null) {
                                                                            id = R.id.form_third_spinner;
                                                                            Spinner thirdSpinner = ViewBindings.findChildViewById(view, id);
                                                                            if (thirdSpinner != null) {
                                                                                id = R.id.form_fourth_spinner;
                                                                                Spinner fourthSpinner = ViewBindings.findChildViewById(view, id);
                                                                                if (fourthSpinner != null) {
                                                                                    id = R.id.form_eleventh_check_box;
                                                                                    CheckBox eleventhCheckBox = ViewBindings.findChildViewById(view, id);
                                                                                    if (eleventhCheckBox != null) {
                                                                                        id = R.id.form_title_text;
                                                                                        TextView titleText = ViewBindings.findChildViewById(view, id);
                                                                                        if (titleText != null) {
                                                                                            id = R.id.form_icon_image;
                                                                                            ImageView iconImage = ViewBindings.findChildViewById(view, id);
                                                                                            if (iconImage != null) {
                                                                                                id = R.id.form_fifth_spinner;
                                                                                                Spinner fifthSpinner = ViewBindings.findChildViewById(view, id);
                                                                                                if (fifthSpinner != null) {
                                                                                                // The last check; the button under
                                                                                                // form_second_action_button must exist too, or the
                                                                                                // binding is not built despite the twenty-three
                                                                                                // earlier successes.
                                                                                                id = R.id.form_second_action_button;
                                                                                                MaterialButton secondActionButton = ViewBindings.findChildViewById(view, id);
                                                                                                if (secondActionButton != null) {
                                                                                                    // The root is cast unchecked; a scroll_form whose
                                                                                                    // root is not a ScrollView throws ClassCastException
                                                                                                    // here after all twenty-four lookups succeeded.
                                                                                                    return new ScrollFormBinding(
                                                                                                            (ScrollView) view, firstCheckBox, firstEditText, secondEditText,
                                                                                                            secondCheckBox, thirdCheckBox, firstSpinner, fourthCheckBox,
                                                                                                            fifthCheckBox, sixthCheckBox, actionButton, thirdEditText, secondSpinner,
                                                                                                            seventhCheckBox, eighthCheckBox, ninthCheckBox, fourthEditText,
                                                                                                            tenthCheckBox, thirdSpinner, fourthSpinner, eleventhCheckBox, titleText,
                                                                                                            iconImage, fifthSpinner, secondActionButton);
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
        // Reached only through a failed lookup, never after the return above. getResourceName
        // gives the package:type/entry name, so a missing fifth spinner yields a message ending in
        // :id/form_fifth_spinner; throwing instead of returning null keeps a partly built binding
        // from ever escaping.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
