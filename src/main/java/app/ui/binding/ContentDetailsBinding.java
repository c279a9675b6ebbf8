/*
 * Binds the content details screen's layout, fragment_content_details_layout, to typed references.
 * The result covers twenty-one required children under a RelativeLayout root, two of which are
 * included layouts wrapped in their own binding classes. bind checks the ids one by one in a fixed
 * order and builds the binding only when every one resolves. The first missing id, by contrast,
 * stops the search and is reported by name in a NullPointerException. The inflate overloads and
 * getRoot behave as in the other bindings: inflate always ends in bind, and getRoot returns the
 * root bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.ecosystem.ui.views.ContentImageView;
import com.hl.ecosystem.ui.views.ExpandableTextView;
import com.intuition.hle.R;

public final class ContentDetailsBinding implements ViewBinding {
    /**
     * The RelativeLayout handed to bind, cast and kept here for getRoot.
     */
    private final RelativeLayout rootView;

    public final LinearLayout awardsTitleDetailsLayout;
    public final ContentImageView collapsingToolbarImage;
    public final Button contentDetailsButton;
    public final TextView certificateAwardDescription;
    public final TextView certificateAwardLabel;
    public final TextView certificateAwardTitle;
    public final TextView contributorName;
    public final ExpandableTextView contentDescription;
    public final TextView contentDescriptionTitle;
    public final RelativeLayout contentDetailsProgressBar;
    public final LinearLayout contentDetailsProgressLayout;
    public final TextView startedDate;
    public final TextView tileLeft;
    public final TextView contentTypeDescription;
    public final ImageView contentTypeIcon;
    /**
     * A nested binding for the included certificate layout, found under R.id.include.
     */
    public final CertificateItemBinding certificateItem;
    /**
     * Looked up from the screen's root, not from certificateItem. It therefore resolves to the
     * first view with R.id.itemCertificateIcon in the root's children and their subtrees, wherever
     * that sits.
     */
    public final ImageView certificateIcon;
    public final TextView certificateTitle;
    public final TextView lockedDescription;
    public final RelativeLayout lockedLayout;
    /**
     * A nested binding for the included no-connection layout, which is required here as in the
     * awards and download screens.
     */
    public final NoConnectionBinding noConnectionView;

    /**
     * Private, with arguments in the same order as the lookups in bind, so each view lands in the
     * field of the same name.
     */
    private ContentDetailsBinding(RelativeLayout rootView, LinearLayout awardsTitleDetailsLayout, ContentImageView collapsingToolbarImage, Button contentDetailsButton, TextView certificateAwardDescription, TextView certificateAwardLabel, TextView certificateAwardTitle, TextView contributorName, ExpandableTextView contentDescription, TextView contentDescriptionTitle, RelativeLayout contentDetailsProgressBar, LinearLayout contentDetailsProgressLayout, TextView startedDate, TextView tileLeft, TextView contentTypeDescription, ImageView contentTypeIcon, CertificateItemBinding certificateItem, ImageView certificateIcon, TextView certificateTitle, TextView lockedDescription, RelativeLayout lockedLayout, NoConnectionBinding noConnectionView) {
        this.rootView = rootView;
        this.awardsTitleDetailsLayout = awardsTitleDetailsLayout;
        this.collapsingToolbarImage = collapsingToolbarImage;
        this.contentDetailsButton = contentDetailsButton;
        this.certificateAwardDescription = certificateAwardDescription;
        this.certificateAwardLabel = certificateAwardLabel;
        this.certificateAwardTitle = certificateAwardTitle;
        this.contributorName = contributorName;
        this.contentDescription = contentDescription;
        this.contentDescriptionTitle = contentDescriptionTitle;
        this.contentDetailsProgressBar = contentDetailsProgressBar;
        this.contentDetailsProgressLayout = contentDetailsProgressLayout;
        this.startedDate = startedDate;
        this.tileLeft = tileLeft;
        this.contentTypeDescription = contentTypeDescription;
        this.contentTypeIcon = contentTypeIcon;
        this.certificateItem = certificateItem;
        this.certificateIcon = certificateIcon;
        this.certificateTitle = certificateTitle;
        this.lockedDescription = lockedDescription;
        this.lockedLayout = lockedLayout;
        this.noConnectionView = noConnectionView;
    }

    /**
     * Runs twenty-one required lookups. Each assigns id before searching, so when one comes back
     * null the labelled break leaves id pointing at it.
     */
    public static ContentDetailsBinding bind(View rootView) {
        // Holds the id most recently searched for; the throw after the labelled block reads it to
        // build the message.
        int id;
        missingId:
        {
            id = R.id.awards_title_details_layout;
            LinearLayout awardsTitleDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (awardsTitleDetailsLayout == null) {
                break missingId;
            }

            // The found view is typed as ContentImageView; the cast comes from the generic return
            // type of findChildViewById, so a view of another class with this id fails with
            // ClassCastException.
            id = R.id.collapsing_toolbar_image_view;
            ContentImageView collapsingToolbarImage = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarImage == null) {
                break missingId;
            }

            id = R.id.contentDetailsButton;
            Button contentDetailsButton = ViewBindings.findChildViewById(rootView, id);
            if (contentDetailsButton == null) {
                break missingId;
            }

            id = R.id.content_details_certificates_award_description;
            TextView certificateAwardDescription = ViewBindings.findChildViewById(rootView, id);
            if (certificateAwardDescription == null) {
                break missingId;
            }

            id = R.id.content_details_certificates_award_label;
            TextView certificateAwardLabel = ViewBindings.findChildViewById(rootView, id);
            if (certificateAwardLabel == null) {
                break missingId;
            }

            id = R.id.content_details_certificates_award_title;
            TextView certificateAwardTitle = ViewBindings.findChildViewById(rootView, id);
            if (certificateAwardTitle == null) {
                break missingId;
            }

            id = R.id.content_details_contributor_name;
            TextView contributorName = ViewBindings.findChildViewById(rootView, id);
            if (contributorName == null) {
                break missingId;
            }

            id = R.id.content_details_description;
            // Typed as ExpandableTextView, a view class from the ecosystem UI package.
            ExpandableTextView contentDescription = ViewBindings.findChildViewById(rootView, id);
            if (contentDescription == null) {
                break missingId;
            }

            id = R.id.contentDetailsDescriptionTitle;
            TextView contentDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentDescriptionTitle == null) {
                break missingId;
            }

            id = R.id.contentDetailsProgressBar;
            RelativeLayout contentDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (contentDetailsProgressBar == null) {
                break missingId;
            }

            id = R.id.contentDetailsProgressLayout;
            LinearLayout contentDetailsProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentDetailsProgressLayout == null) {
                break missingId;
            }

            id = R.id.contentDetailsStartedDate;
            TextView startedDate = ViewBindings.findChildViewById(rootView, id);
            if (startedDate == null) {
                break missingId;
            }

            id = R.id.contentDetailsTileLeft;
            TextView tileLeft = ViewBindings.findChildViewById(rootView, id);
            if (tileLeft == null) {
                break missingId;
            }

            id = R.id.contentTypeDescription;
            TextView contentTypeDescription = ViewBindings.findChildViewById(rootView, id);
            if (contentTypeDescription == null) {
                break missingId;
            }

            id = R.id.content_type_icon;
            ImageView contentTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (contentTypeIcon == null) {
                break missingId;
            }

            // The included layout is found as a plain View under its include id and only then
            // converted, so a missing include breaks with id set to R.id.include.
            id = R.id.include;
            CertificateItemBinding certificateItem;
            View certificateItemView = ViewBindings.findChildViewById(rootView, id);
            if (certificateItemView != null) {
                // EmptyStateBinding is not used here; the certificate include is wrapped by
                // CertificateItemBinding.bind instead.
                certificateItem = CertificateItemBinding.bind(certificateItemView);
            } else {
                break missingId;
            }

            // These certificate lookups run after the include has been bound, but their result
            // does not depend on it; they search from rootView like every other lookup.
            id = R.id.itemCertificateIcon;
            ImageView certificateIcon = ViewBindings.findChildViewById(rootView, id);
            if (certificateIcon == null) {
                break missingId;
            }

            id = R.id.itemCertificateTitle;
            TextView certificateTitle = ViewBindings.findChildViewById(rootView, id);
            if (certificateTitle == null) {
                break missingId;
            }

            id = R.id.locked_description;
            TextView lockedDescription = ViewBindings.findChildViewById(rootView, id);
            if (lockedDescription == null) {
                break missingId;
            }

            // lockedLayout and lockedDescription are separate lookups; neither is derived from the
            // other.
            id = R.id.locked_layout;
            RelativeLayout lockedLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockedLayout == null) {
                break missingId;
            }

            id = R.id.no_connection_view;
            NoConnectionBinding noConnectionView;
            View noConnectionViewView = ViewBindings.findChildViewById(rootView, id);
            if (noConnectionViewView != null) {
                noConnectionView = NoConnectionBinding.bind(noConnectionViewView);
            } else {
                break missingId;
            }

            // Reached only when all twenty-one lookups have produced non-null results. The root is
            // cast to RelativeLayout here, so a layout with a different root type fails with
            // ClassCastException.
            return new ContentDetailsBinding((RelativeLayout) rootView, awardsTitleDetailsLayout,
                    collapsingToolbarImage, contentDetailsButton, certificateAwardDescription,
                    certificateAwardLabel, certificateAwardTitle, contributorName,
                    contentDescription, contentDescriptionTitle, contentDetailsProgressBar,
                    contentDetailsProgressLayout, startedDate, tileLeft,
                    contentTypeDescription, contentTypeIcon, certificateItem, certificateIcon,
                    certificateTitle, lockedDescription, lockedLayout, noConnectionView);
        }
        // For example, if contributor_name is absent, the six views before it have already been
        // found, id holds R.id.content_details_contributor_name, and that name is the one
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named. A layout missing several views needs one run per
        // fix to reveal them all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ContentDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root instead of the parent,
        // keeping bind's cast valid whether or not a parent is given.
        View root = inflater.inflate(R.layout.fragment_content_details_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
