/*
 * Wraps a list_country_item view, a ConstraintLayout with a flag image and code and name text
 * views. inflate creates the row from LayoutResources.list_country_item and calls bind. bind finds
 * the three children by ResourceIds.ivFlag, tvCode and tvName in that order and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ListCountryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView name;

  private ListCountryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flagImage,
      @NonNull TextView code, @NonNull TextView name) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.code = code;
    this.name = name;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but never attaching here keeps the parent's layout parameters. Only
    // attachToParent true adds the row, and then a null parent throws.
    View root = inflater.inflate(LayoutResources.list_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCountryItemBinding bind(@NonNull View rootView) {
    int id;
    // If ivFlag and tvCode resolve but tvName does not, id is ResourceIds.tvName when the block is
    // left, and that id's resource name ends the exception message.
    missingId: {
      id = ResourceIds.ivFlag;
      ImageView flagImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = ResourceIds.tvCode;
      TextView code = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = ResourceIds.tvName;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ListCountryItemBinding((ConstraintLayout) rootView, flagImage, code, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
