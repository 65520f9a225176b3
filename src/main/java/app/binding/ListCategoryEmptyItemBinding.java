/*
 * Binds an empty list item layout whose root is a bare Space with no child views, so the binding
 * holds only that root. inflate builds the view and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvara.client.LayoutResources;

public final class ListCategoryEmptyItemBinding {
  @NonNull
  private final Space rootView;

  private ListCategoryEmptyItemBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoryEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.list_category_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCategoryEmptyItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException; a non-Space root fails on the cast
    // below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListCategoryEmptyItemBinding((Space) rootView);
  }
}
