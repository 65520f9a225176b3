/*
 * Gives typed, non-null access to the views of the LayoutResources.fragment_upcoming layout and to
 * one nested binding for an included section. inflate builds the tree, attaches it to parent only
 * on request, and passes the root to bind. bind resolves twenty children in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. It then finds the included
 * view and wraps it with OrderDetailsBinding.bind. The result holds that nested binding rather
 * than the raw included view, so callers reach the included section's children through
 * viewInclude. A binding is returned only when every step has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderBackView;
import com.zenvara.client.core.ui.loader.Loader;
import androidx.viewbinding.ViewBindings;

public final class UpcomingFragmentBinding {
  /**
   * Private; getRoot is the only access, and bind's cast makes it a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout detailedAddressContainer;

  @NonNull
  public final ConstraintLayout getDirectionsContainer;

  @NonNull
  public final ConstraintLayout promoContainer;

  @NonNull
  public final CardView promoCardView;

  @NonNull
  public final ImageView close;

  /**
   * Declared as a TextView, matching the cast in bind, even though its lookup uses
   * ResourceIds.ivHelp.
   */
  @NonNull
  public final TextView help;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView promoIcon;

  /**
   * Found under ResourceIds.lLoader, not under ResourceIds.loader as CountryCodesEditBinding does,
   * so renaming either id affects only its own layout.
   */
  @NonNull
  public final Loader loader;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView detailedAddress;

  @NonNull
  public final TextView detailedAddressGotIt;

  @NonNull
  public final TextView getDirection;

  @NonNull
  public final TextView helpToolbar;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final TextView statusToolbarText;

  @NonNull
  public final LoaderBackView loaderBack;

  /**
   * A plain View, with no cast, so any view type under vMapPhantom is accepted.
   */
  @NonNull
  public final View mapPhantom;

  /**
   * Holds the nested binding built from the view under ResourceIds.view, not that view itself.
   */
  @NonNull
  public final OrderDetailsBinding viewInclude;

  /**
   * Private, with parameters in lookup order and the nested binding last; bind's return must pass
   * all twenty-one values in exactly this order.
   */
  private UpcomingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinator,
      @NonNull ConstraintLayout detailedAddressContainer,
      @NonNull ConstraintLayout getDirectionsContainer, @NonNull ConstraintLayout promoContainer,
      @NonNull CardView promoCardView, @NonNull ImageView close, @NonNull TextView help,
      @NonNull ImageView icon, @NonNull ImageView promoIcon, @NonNull Loader loader,
      @NonNull FragmentContainerView map, @NonNull Toolbar toolbar,
      @NonNull TextView detailedAddress, @NonNull TextView detailedAddressGotIt,
      @NonNull TextView getDirection, @NonNull TextView helpToolbar, @NonNull TextView promoText,
      @NonNull TextView statusToolbarText, @NonNull LoaderBackView loaderBack,
      @NonNull View mapPhantom, @NonNull OrderDetailsBinding viewInclude) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.detailedAddressContainer = detailedAddressContainer;
    this.getDirectionsContainer = getDirectionsContainer;
    this.promoContainer = promoContainer;
    this.promoCardView = promoCardView;
    this.close = close;
    this.help = help;
    this.icon = icon;
    this.promoIcon = promoIcon;
    this.loader = loader;
    this.map = map;
    this.toolbar = toolbar;
    this.detailedAddress = detailedAddress;
    this.detailedAddressGotIt = detailedAddressGotIt;
    this.getDirection = getDirection;
    this.helpToolbar = helpToolbar;
    this.promoText = promoText;
    this.statusToolbarText = statusToolbarText;
    this.loaderBack = loaderBack;
    this.mapPhantom = mapPhantom;
    this.viewInclude = viewInclude;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies layout params while the flag
    // alone decides whether the view is added.
    View root = inflater.inflate(LayoutResources.fragment_upcoming, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Twenty-one lookups run in order, each setting id before it searches. The first null breaks
    // out, so only that view is named, and anything after it, including the nested binding, is
    // skipped.
    missingId: {
      id = ResourceIds.clCoordinator;
      // Each cast assumes the declared type; a view of another type under the id throws
      // ClassCastException rather than the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = ResourceIds.clDetailedAddressContainer;
      ConstraintLayout detailedAddressContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailedAddressContainer == null) {
        break missingId;
      }

      id = ResourceIds.clGetDirections;
      ConstraintLayout getDirectionsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (getDirectionsContainer == null) {
        break missingId;
      }

      id = ResourceIds.clPromo;
      ConstraintLayout promoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoContainer == null) {
        break missingId;
      }

      id = ResourceIds.cvPromoContainer;
      CardView promoCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (promoCardView == null) {
        break missingId;
      }

      id = ResourceIds.ivClose;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ResourceIds.ivHelp;
      // Cast to TextView, so the view under ivHelp must be a TextView or subclass for this to
      // succeed.
      TextView help = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = ResourceIds.ivIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.ivPromoIcon;
      ImageView promoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (promoIcon == null) {
        break missingId;
      }

      id = ResourceIds.lLoader;
      // This Loader is looked up under lLoader; a layout that names it differently fails here with
      // that id in the message.
      Loader loader = (Loader) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ResourceIds.map;
      // The map container is only located here; nothing in this method touches what it hosts.
      FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvDetailedAddress;
      TextView detailedAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailedAddress == null) {
        break missingId;
      }

      id = ResourceIds.tvDetailedAddressGotIt;
      TextView detailedAddressGotIt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailedAddressGotIt == null) {
        break missingId;
      }

      id = ResourceIds.tvGetDirection;
      TextView getDirection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getDirection == null) {
        break missingId;
      }

      id = ResourceIds.tvHelpToolbar;
      TextView helpToolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpToolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvPromoText;
      TextView promoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }

      id = ResourceIds.tvStatusToolbarText;
      TextView statusToolbarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusToolbarText == null) {
        break missingId;
      }

      id = ResourceIds.vLoaderBack;
      LoaderBackView loaderBack = (LoaderBackView) ViewBindings.findChildViewById(rootView, id);
      if (loaderBack == null) {
        break missingId;
      }

      id = ResourceIds.vMapPhantom;
      View mapPhantom = ViewBindings.findChildViewById(rootView, id);
      if (mapPhantom == null) {
        break missingId;
      }

      id = ResourceIds.view;
      // Looked up as a plain View, because it only serves as the root for the nested binding
      // below.
      View viewInclude = ViewBindings.findChildViewById(rootView, id);
      if (viewInclude == null) {
        break missingId;
      }
      // Any exception thrown inside this call propagates straight out of bind, without passing
      // through the message at the end of this method.
      OrderDetailsBinding binding_viewInclude = OrderDetailsBinding.bind(viewInclude);

      // The outer root must itself be a ConstraintLayout, or this cast throws after all lookups
      // and the nested bind have succeeded.
      return new UpcomingFragmentBinding((ConstraintLayout) rootView, coordinator,
          detailedAddressContainer, getDirectionsContainer, promoContainer, promoCardView, close,
          help, icon, promoIcon, loader, map, toolbar, detailedAddress, detailedAddressGotIt,
          getDirection, helpToolbar, promoText, statusToolbarText, loaderBack, mapPhantom,
          binding_viewInclude);
    }
    // Reached only through a break, never from a failure inside the nested bind; id names the
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
