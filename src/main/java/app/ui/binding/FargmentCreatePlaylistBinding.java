/*
 * Wraps the fargment_create_playlist layout: inflate builds the tree and bind resolves ten
 * required views — toolbar, header and title texts, name field and its input layout, description
 * field, list, empty text, progress bar and save image. If every lookup succeeds, bind builds the
 * binding; otherwise it throws naming the first id it could not find. Callers reach the screen's
 * views through the public fields after one lookup pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.intuition.hle.R;

/**
 * Binding for fargment_create_playlist (the name as the screen spells it), the create and edit playlist screen.
 */
public final class FargmentCreatePlaylistBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar editToolbar;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText fragmentCreatePlDescription;

  /**
   * The name field sits inside the TextInputLayout below; both are bound so that the text and the
   * layout that frames it can each be reached directly.
   */
  @NonNull
  public final TextInputEditText fragmentCreatePlName;

  @NonNull
  public final TextInputLayout fragmentCreatePlTextInputLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final TextView titleTextView;

  private FargmentCreatePlaylistBinding(@NonNull LinearLayout rootView, @NonNull Toolbar editToolbar, @NonNull TextView emptyView, @NonNull EditText fragmentCreatePlDescription, @NonNull TextInputEditText fragmentCreatePlName, @NonNull TextInputLayout fragmentCreatePlTextInputLayout, @NonNull TextView headerTitle, @NonNull RecyclerView playlistRecyclerView, @NonNull ProgressBar progressBar, @NonNull ImageView saveButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.editToolbar = editToolbar;
    this.emptyView = emptyView;
    this.fragmentCreatePlDescription = fragmentCreatePlDescription;
    this.fragmentCreatePlName = fragmentCreatePlName;
    this.fragmentCreatePlTextInputLayout = fragmentCreatePlTextInputLayout;
    this.headerTitle = headerTitle;
    this.playlistRecyclerView = playlistRecyclerView;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FargmentCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root are not turned into LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FargmentCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout itself; attaching is done afterwards
    // only when asked, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fargment_create_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FargmentCreatePlaylistBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so at a break it still holds the id that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one missing view is ever
      // reported even if several are absent.
      id = R.id.edit_toolbar;
      Toolbar editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_create_pl_description;
      EditText fragmentCreatePlDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreatePlDescription == null) {
        break missingId;
      }

      id = R.id.fragment_create_pl_name;
      TextInputEditText fragmentCreatePlName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreatePlName == null) {
        break missingId;
      }

      id = R.id.fragment_create_pl_text_input_layout;
      TextInputLayout fragmentCreatePlTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreatePlTextInputLayout == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.playlist_recycler_view;
      RecyclerView playlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerView == null) {
        break missingId;
      }

      // Example: if progress_bar is absent, the block breaks here with id equal to
      // R.id.progress_bar, and save_button and title_text_view are never searched.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new FargmentCreatePlaylistBinding((LinearLayout) rootView, editToolbar, emptyView, fragmentCreatePlDescription, fragmentCreatePlName, fragmentCreatePlTextInputLayout, headerTitle, playlistRecyclerView, progressBar, saveButton, titleTextView);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message for the
    // example above ends in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
