/*
 * Binds the promotions screen. The views include an apply LoaderButton, a code EditText, two
 * ComposeViews for credits and loading state, a Toolbar, two text views and two plain Views tied
 * to clearing the code. inflate builds the layout and delegates to bind. bind resolves eleven
 * children by id, in order, and throws a NullPointerException naming the first one missing. The
 * root ConstraintLayout is stored twice: privately for getRoot, and publicly as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class PromotionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderButton bApply;

  @NonNull
  public final ComposeView cvCredits;

  @NonNull
  public final EditText etCodeValue;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final ComposeView loadingView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vClearCode;

  @NonNull
  public final View vClearCodePhantom;

  private PromotionsBinding(@NonNull ConstraintLayout rootView, @NonNull LoaderButton bApply,
      @NonNull ComposeView cvCredits, @NonNull EditText etCodeValue, @NonNull Guideline glLeft,
      @NonNull Guideline glRight, @NonNull ComposeView loadingView,
      @NonNull ConstraintLayout rootLayout, @NonNull Toolbar toolbar, @NonNull TextView tvError,
      @NonNull TextView tvTitle, @NonNull View vClearCode, @NonNull View vClearCodePhantom) {
    this.rootView = rootView;
    this.bApply = bApply;
    this.cvCredits = cvCredits;
    this.etCodeValue = etCodeValue;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.vClearCode = vClearCode;
    this.vClearCodePhantom = vClearCodePhantom;
  }

  @NonNull
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached from fragment_promotions. parent, if given, only shapes the layout
    // params.
    View root = inflater.inflate(LayoutResources.fragment_promotions, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any lookup leaves id set to the view that failed, which the code after the
    // block reports.
    missingId: {
      id = ResourceIds.bApply;
      LoaderButton bApply = (LoaderButton) ViewBindings.findChildViewById(rootView, id);
      if (bApply == null) {
        break missingId;
      }

      id = ResourceIds.cvCredits;
      ComposeView cvCredits = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cvCredits == null) {
        break missingId;
      }

      id = ResourceIds.etCodeValue;
      EditText etCodeValue = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCodeValue == null) {
        break missingId;
      }

      id = ResourceIds.glLeft;
      Guideline glLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline glRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      // The id constant uses an underscore while the field uses camel case. A failure here is
      // reported under the name loading_view.
      id = ResourceIds.loading_view;
      ComposeView loadingView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Cast only after bApply, cvCredits, etCodeValue, glLeft, glRight and loading_view were all
      // found. A non-ConstraintLayout root throws ClassCastException here, not the missing-view
      // error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvError;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Found as a plain View, so any view type with this id passes the check.
      id = ResourceIds.vClearCode;
      View vClearCode = ViewBindings.findChildViewById(rootView, id);
      if (vClearCode == null) {
        break missingId;
      }

      id = ResourceIds.vClearCodePhantom;
      View vClearCodePhantom = ViewBindings.findChildViewById(rootView, id);
      if (vClearCodePhantom == null) {
        break missingId;
      }

      // The root is passed twice, as the private rootView and as rootLayout, so both fields refer
      // to the same object.
      return new PromotionsBinding((ConstraintLayout) rootView, bApply, cvCredits, etCodeValue,
          glLeft, glRight, loadingView, rootLayout, toolbar, tvError, tvTitle, vClearCode,
          vClearCodePhantom);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource. Otherwise
    // its result becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
