package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvara.client.core.ui.IdResources;
import com.zenvara.client.core.ui.LayoutResources;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file {@link LayoutResources#view_snackbar}; message is its
 * tvText.
 */
public final class SnackbarBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView message;

  private SnackbarBinding(@NonNull FrameLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutResources.view_snackbar, null, false));
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    int id = IdResources.tvText;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SnackbarBinding((FrameLayout) rootView, message);
  }
}
