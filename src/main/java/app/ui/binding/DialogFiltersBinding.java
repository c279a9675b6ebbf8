/*
 * Binds the filters dialog layout, fragment_dialog_filters, to typed references under a
 * LinearLayout root. The layout holds four filter checkboxes, four sort radio buttons, the radio
 * group holding them and two labels. bind checks twelve required ids in a fixed order, stores the
 * results through the private constructor, and throws on the first id it cannot find. Both inflate
 * overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuition.hle.R;

public final class DialogFiltersBinding implements ViewBinding {
    /**
     * The LinearLayout root returned by getRoot; filterContainer is a separate LinearLayout found
     * by id beneath it.
     */
    private final LinearLayout rootView;

    /**
     * The four AppCompatCheckBox fields are independent views, so each filter's checked state is
     * read from its own field.
     */
    public final AppCompatCheckBox audioFilter;
    public final LinearLayout filterContainer;
    public final AppCompatCheckBox documentFilter;
    public final AppCompatCheckBox interactionFilter;
    /**
     * The four sort buttons are stored individually as well as through sortRadioGroup. Callers can
     * therefore check one button directly or read the group's checked id.
     */
    public final AppCompatRadioButton sortAzButton;
    public final AppCompatRadioButton sortDateButton;
    public final AppCompatRadioButton sortDefaultButton;
    public final AppCompatRadioButton sortZaButton;
    public final AppCompatCheckBox videoFilter;
    public final TextView filtersLabel;
    /**
     * Found by its own id, not derived from the radio buttons; the buttons and the group are
     * separate lookups from the root.
     */
    public final RadioGroup sortRadioGroup;
    public final TextView sortByLabel;

    /**
     * Private, with arguments in the same order as bind's lookups.
     */
    private DialogFiltersBinding(LinearLayout rootView, AppCompatCheckBox audioFilter, LinearLayout filterContainer, AppCompatCheckBox documentFilter, AppCompatCheckBox interactionFilter, AppCompatRadioButton sortAzButton, AppCompatRadioButton sortDateButton, AppCompatRadioButton sortDefaultButton, AppCompatRadioButton sortZaButton, AppCompatCheckBox videoFilter, TextView filtersLabel, RadioGroup sortRadioGroup, TextView sortByLabel) {
        this.rootView = rootView;
        this.audioFilter = audioFilter;
        this.filterContainer = filterContainer;
        this.documentFilter = documentFilter;
        this.interactionFilter = interactionFilter;
        this.sortAzButton = sortAzButton;
        this.sortDateButton = sortDateButton;
        this.sortDefaultButton = sortDefaultButton;
        this.sortZaButton = sortZaButton;
        this.videoFilter = videoFilter;
        this.filtersLabel = filtersLabel;
        this.sortRadioGroup = sortRadioGroup;
        this.sortByLabel = sortByLabel;
    }

    /**
     * Checks the ids in the order audio, container, document, interaction, the four sort buttons,
     * video, the filters label, the radio group and the sort label.
     */
    public static DialogFiltersBinding bind(View rootView) {
        // Updated before every lookup, so at a break it names the view that was not found.
        int id;
        missingId:
        {
            // findChildViewById searches rootView's children and their subtrees, so views nested
            // inside filterContainer or sortRadioGroup are still found from the root.
            id = R.id.filter_audio;
            AppCompatCheckBox audioFilter = ViewBindings.findChildViewById(rootView, id);
            if (audioFilter == null) {
                break missingId;
            }

            id = R.id.filter_container;
            LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.filter_document;
            AppCompatCheckBox documentFilter = ViewBindings.findChildViewById(rootView, id);
            if (documentFilter == null) {
                break missingId;
            }

            id = R.id.filter_interaction;
            AppCompatCheckBox interactionFilter = ViewBindings.findChildViewById(rootView, id);
            if (interactionFilter == null) {
                break missingId;
            }

            // The sort buttons are checked before sortRadioGroup. A layout missing both a button
            // and the group therefore reports the button.
            id = R.id.filter_sort_az;
            AppCompatRadioButton sortAzButton = ViewBindings.findChildViewById(rootView, id);
            if (sortAzButton == null) {
                break missingId;
            }

            id = R.id.filter_sort_date;
            AppCompatRadioButton sortDateButton = ViewBindings.findChildViewById(rootView, id);
            if (sortDateButton == null) {
                break missingId;
            }

            id = R.id.filter_sort_default;
            AppCompatRadioButton sortDefaultButton = ViewBindings.findChildViewById(rootView, id);
            if (sortDefaultButton == null) {
                break missingId;
            }

            id = R.id.filter_sort_za;
            AppCompatRadioButton sortZaButton = ViewBindings.findChildViewById(rootView, id);
            if (sortZaButton == null) {
                break missingId;
            }

            id = R.id.filter_video;
            AppCompatCheckBox videoFilter = ViewBindings.findChildViewById(rootView, id);
            if (videoFilter == null) {
                break missingId;
            }

            id = R.id.filters_label;
            TextView filtersLabel = ViewBindings.findChildViewById(rootView, id);
            if (filtersLabel == null) {
                break missingId;
            }

            // A missing group breaks here even though all four of its buttons were found earlier.
            id = R.id.filters_sort_radio_group;
            RadioGroup sortRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (sortRadioGroup == null) {
                break missingId;
            }

            id = R.id.sort_by_label;
            TextView sortByLabel = ViewBindings.findChildViewById(rootView, id);
            // The last check returns on success; a null sortByLabel leaves id at
            // R.id.sort_by_label and falls to the throw.
            if (sortByLabel != null) {
                // The cast requires the dialog layout's root to be a LinearLayout.
                return new DialogFiltersBinding((LinearLayout) rootView, audioFilter, filterContainer,
                        documentFilter, interactionFilter, sortAzButton, sortDateButton,
                        sortDefaultButton, sortZaButton, videoFilter, filtersLabel, sortRadioGroup,
                        sortByLabel);
            }
        }
        // For example, with filter_video absent, the eight lookups before it succeed, id holds
        // R.id.filter_video, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogFiltersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFiltersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the LinearLayout root that bind
        // casts. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_dialog_filters, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; the one-argument overload
            // passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
