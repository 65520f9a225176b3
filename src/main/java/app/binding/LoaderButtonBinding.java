package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.zenvara.client.core.ui.IdResources;
import com.zenvara.client.core.ui.LayoutResources;
import com.zenvara.client.core.ui.loader.Loader;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the merge layout {@link LayoutResources#view_loader_button}: its views
 * are added straight to the parent, which is also the binding's root.
 */
public final class LoaderButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Loader lLoader;

  private LoaderButtonBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull Loader lLoader) {
    this.rootView = rootView;
    this.button = button;
    this.lLoader = lLoader;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(LayoutResources.view_loader_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LoaderButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.bButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdResources.lLoader;
      Loader lLoader = ViewBindings.findChildViewById(rootView, id);
      if (lLoader == null) {
        break missingId;
      }

      return new LoaderButtonBinding(rootView, button, lLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
