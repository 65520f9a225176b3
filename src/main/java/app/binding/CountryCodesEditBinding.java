/*
 * Gives typed, non-null access to the views of the LayoutResources.fragment_country_codes_edit
 * layout. inflate creates the view tree, attaches it to parent only if asked, and passes the root
 * to bind. bind looks up six views in a fixed order and either returns a binding holding all of
 * them or throws a NullPointerException naming the first id it could not find. Once built, a
 * binding only hands out the references it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.loader.Loader;
import androidx.viewbinding.ViewBindings;

public final class CountryCodesEditBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText search;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final Loader loader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noResults;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded, which is
   * why no field can be null.
   */
  private CountryCodesEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText search,
      @NonNull FrameLayout searchContainer, @NonNull View searchIcon, @NonNull Loader loader,
      @NonNull RecyclerView list, @NonNull TextView noResults) {
    this.rootView = rootView;
    this.search = search;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
    this.loader = loader;
    this.list = list;
    this.noResults = noResults;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching, so the view is added at most once, by the branch below.
    View root = inflater.inflate(LayoutResources.fragment_country_codes_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodesEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks straight to the code after this block and skips the rest: if search
    // is found but flSearch is not, id still holds ResourceIds.flSearch, and loader, rvList and
    // tvNoResults are never checked.
    missingId: {
      id = ResourceIds.etSearch;
      EditText search = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = ResourceIds.flSearch;
      FrameLayout searchContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = ResourceIds.ivSearchIcon;
      View searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ResourceIds.loader;
      Loader loader = (Loader) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ResourceIds.rvList;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.tvNoResults;
      TextView noResults = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other type throws ClassCastException here
      // even when all six children were found.
      return new CountryCodesEditBinding((ConstraintLayout) rootView, search, searchContainer,
          searchIcon, loader, list, noResults);
    }
    // Reached only through a break; getResourceName turns the last recorded int into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
