/*
 * Binds the enter-password layout. inflate builds the view tree and bind resolves six required
 * children by id: the input field, a clear button and four text views. It wraps them with the
 * ConstraintLayout root in an immutable holder. Lookups run in a fixed order and stop at the first
 * missing id. That id's resource name becomes the message of the NullPointerException that bind
 * throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class EnterPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageButton ibPasswordClear;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvShowPassword;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTos;

  private EnterPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPassword,
      @NonNull ImageButton ibPasswordClear, @NonNull TextView tvError,
      @NonNull TextView tvShowPassword, @NonNull TextView tvTitle, @NonNull TextView tvTos) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ibPasswordClear = ibPasswordClear;
    this.tvError = tvError;
    this.tvShowPassword = tvShowPassword;
    this.tvTitle = tvTitle;
    this.tvTos = tvTos;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout params. Attaching
    // happens below, and only on request.
    View root = inflater.inflate(LayoutResources.fragment_enter_password, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block. id then names the view to report.
    missingId: {
      id = ResourceIds.etPassword;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ResourceIds.ibPasswordClear;
      ImageButton ibPasswordClear = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibPasswordClear == null) {
        break missingId;
      }

      id = ResourceIds.tvError;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ResourceIds.tvShowPassword;
      TextView tvShowPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowPassword == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvTos;
      TextView tvTos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children were found. A root of the
      // wrong type therefore raises ClassCastException, not the missing-view error.
      return new EnterPasswordBinding((ConstraintLayout) rootView, etPassword, ibPasswordClear,
          tvError, tvShowPassword, tvTitle, tvTos);
    }
    // Only reachable by break. For example, if etPassword and tvTos were both absent, id would
    // still be etPassword, because lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
