/*
 * Gives typed access to the views of the fragment_dp_onboarding_food layout, rooted in a
 * NestedScrollView: two guidelines, a RecyclerView for the food list and two text views. The only
 * inflate overload takes a parent and an attach flag and then calls bind. bind resolves the five
 * children in declaration order and throws on the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentDpOnboardingFoodBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The guideline fields are found with ResourceIds.glLeft and ResourceIds.glRight. The lookups
   * require both to be present even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Found under ResourceIds.rvFood.
   */
  @NonNull
  public final RecyclerView foodList;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private FragmentDpOnboardingFoodBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull RecyclerView foodList, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.foodList = foodList;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDpOnboardingFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps the parent's layout parameters available.
    // The caller's flag is applied by the addView below, so attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(LayoutResources.fragment_dp_onboarding_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDpOnboardingFoodBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, with
    // id still holding the failing resource id. The casts assume each id maps to the declared
    // widget type; otherwise ClassCastException is thrown.
    missingId: {
      id = ResourceIds.glLeft;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = ResourceIds.rvFood;
      RecyclerView foodList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (foodList == null) {
        break missingId;
      }

      id = ResourceIds.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentDpOnboardingFoodBinding((NestedScrollView) rootView, guidelineLeft,
          guidelineRight, foodList, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
