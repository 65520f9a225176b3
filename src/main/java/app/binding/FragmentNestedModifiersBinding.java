/*
 * Binds the fragment_nested_modifiers layout, a MotionLayout root holding a save button, an
 * EpoxyRecyclerView of sections, a toolbar and three text views. inflate creates the tree and
 * calls bind. bind looks the children up by id one after another, takes the root itself as
 * motionLayout, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentNestedModifiersBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button saveButton;

  /**
   * Same object as rootView, obtained by casting the root rather than by id lookup.
   */
  @NonNull
  public final MotionLayout motionLayout;

  /**
   * Found with ResourceIds.rvSections and typed as the Epoxy recycler view, so the layout must
   * declare that class or the cast fails.
   */
  @NonNull
  public final EpoxyRecyclerView sectionsList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * setTitle and setTitleToolbar come from ResourceIds.tvSetTitle and
   * ResourceIds.tvSetTitleToolbar. Both must exist, as two separate views.
   */
  @NonNull
  public final TextView setTitle;

  @NonNull
  public final TextView setTitleToolbar;

  @NonNull
  public final TextView sum;

  private FragmentNestedModifiersBinding(@NonNull MotionLayout rootView,
      @NonNull Button saveButton, @NonNull MotionLayout motionLayout,
      @NonNull EpoxyRecyclerView sectionsList, @NonNull Toolbar toolbar,
      @NonNull TextView setTitle, @NonNull TextView setTitleToolbar, @NonNull TextView sum) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.motionLayout = motionLayout;
    this.sectionsList = sectionsList;
    this.toolbar = toolbar;
    this.setTitle = setTitle;
    this.setTitleToolbar = setTitleToolbar;
    this.sum = sum;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by hand below; a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(LayoutResources.fragment_nested_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestedModifiersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.bSave;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root cast sits after the bSave lookup, so a missing save button is reported before a
      // wrong root type is detected. The cast does not change id.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = ResourceIds.rvSections;
      EpoxyRecyclerView sectionsList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sectionsList == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvSetTitle;
      TextView setTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvSetTitleToolbar;
      TextView setTitleToolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTitleToolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvSum;
      TextView sum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      return new FragmentNestedModifiersBinding((MotionLayout) rootView, saveButton, motionLayout,
          sectionsList, toolbar, setTitle, setTitleToolbar, sum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
