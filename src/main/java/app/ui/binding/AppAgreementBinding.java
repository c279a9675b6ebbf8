/*
 * Binds the agreement screen's layout to typed view references. inflate builds the tree from
 * fragment_app_agreement_layout and passes it to bind. bind looks up eleven required children by
 * resource id and stores them, with the root, through the private constructor. Both inflate
 * overloads end in bind, so calling bind directly on an already inflated tree gives the same
 * checks and the same exception. getRoot returns the RelativeLayout that bind received, typically
 * used as the fragment's view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuition.hle.R;

public final class AppAgreementBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns the concrete RelativeLayout type
     * rather than plain View.
     */
    private final RelativeLayout rootView;

    public final ConstraintLayout agreementRecycleContainer;
    public final View divider;
    public final ImageView flagIcon;
    public final RelativeLayout logoContainer;
    public final ImageView logoutButton;
    public final AppCompatButton nextButton;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final AppCompatImageView questionLogo;
    public final LinearLayout languageLayout;
    public final TextView languageTitle;

    /**
     * Private so that instances come only from bind, which passes a non-null view for every
     * argument.
     */
    private AppAgreementBinding(RelativeLayout rootView, ConstraintLayout agreementRecycleContainer, View divider, ImageView flagIcon, RelativeLayout logoContainer, ImageView logoutButton, AppCompatButton nextButton, ProgressBar progress, RecyclerView recycler, AppCompatImageView questionLogo, LinearLayout languageLayout, TextView languageTitle) {
        this.rootView = rootView;
        this.agreementRecycleContainer = agreementRecycleContainer;
        this.divider = divider;
        this.flagIcon = flagIcon;
        this.logoContainer = logoContainer;
        this.logoutButton = logoutButton;
        this.nextButton = nextButton;
        this.progress = progress;
        this.recycler = recycler;
        this.questionLogo = questionLogo;
        this.languageLayout = languageLayout;
        this.languageTitle = languageTitle;
    }

    public static AppAgreementBinding bind(View rootView) {
        // Tracks the id under lookup at each step. When a lookup fails, the break leaves it at
        // that id, so the throw after the block can name the missing view.
        int id;
        // Any failed lookup breaks out of this labelled block, which skips the constructor call
        // and falls through to the throw below.
        missingId:
        {
            id = R.id.agreement_recycle_container;
            // findChildViewById searches the children of rootView and their subtrees, so an id set
            // on the root itself would not be matched here.
            ConstraintLayout agreementRecycleContainer = ViewBindings.findChildViewById(rootView, id);
            if (agreementRecycleContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.flag_icon;
            ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
            if (flagIcon == null) {
                break missingId;
            }

            id = R.id.fragment_agreement_logo_container;
            RelativeLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
            if (logoContainer == null) {
                break missingId;
            }

            id = R.id.fragment_agreement_logout_button;
            ImageView logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            id = R.id.fragment_agreement_next_button;
            AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.fragment_agreement_progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.fragment_agreement_recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.fragment_question_logo;
            AppCompatImageView questionLogo = ViewBindings.findChildViewById(rootView, id);
            if (questionLogo == null) {
                break missingId;
            }

            id = R.id.language_layout;
            LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageLayout == null) {
                break missingId;
            }

            id = R.id.language_title;
            TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
            // The final check is inverted: a non-null result returns at once, while null falls out
            // of the block to the throw.
            if (languageTitle != null) {
                // The cast assumes the layout's root is a RelativeLayout; any other root type
                // fails here with ClassCastException.
                return new AppAgreementBinding((RelativeLayout) rootView, agreementRecycleContainer,
                        divider, flagIcon, logoContainer, logoutButton, nextButton,
                        progress, recycler, questionLogo, languageLayout, languageTitle);
            }
        }
        // Turns the failing id into its package:type/entry resource name. If the flag icon is
        // absent, for example, the message ends in id/flag_icon.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, because the ids after it are
        // never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AppAgreementBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static AppAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent. The parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_app_agreement_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true. The one-argument overload
            // passes null with false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
