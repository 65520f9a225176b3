package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.entity.discovery.RestaurantItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate an {@link com.airbnb.epoxy.EpoxyModel} from
 * {@link RestaurantModel}.
 */
public interface RestaurantModelBuilder {
  /**
   * @param id a stable, unique ID for the model.
   */
  RestaurantModelBuilder id(long id);

  /**
   * @param id1 first part of a stable, unique ID for the model.
   * @param id2 second part of a stable, unique ID for the model.
   */
  RestaurantModelBuilder id(long id1, long id2);

  /**
   * @param s a stable, unique ID for the model.
   */
  RestaurantModelBuilder id(CharSequence s);

  /**
   * @param s a stable, unique ID for the model, combined with {@code l}.
   */
  RestaurantModelBuilder id(CharSequence s, long l);

  /**
   * @param s a stable, unique ID for the model, combined with {@code charSequences}.
   */
  RestaurantModelBuilder id(CharSequence s, CharSequence... charSequences);

  /**
   * @param numbers a stable, unique ID for the model.
   */
  RestaurantModelBuilder id(Number... numbers);

  /**
   * The listener is typed to RestaurantModel_ and RestaurantHolder, and Epoxy calls it when the
   * model binds a view.
   */
  RestaurantModelBuilder onBind(OnModelBoundListener<RestaurantModel_, RestaurantHolder> listener);

  /**
   * Epoxy calls the listener when the model unbinds from its view.
   */
  RestaurantModelBuilder onUnbind(OnModelUnboundListener<RestaurantModel_, RestaurantHolder> listener);

  /**
   * The listener is told of Epoxy visibility-state changes for this model.
   */
  RestaurantModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RestaurantModel_, RestaurantHolder> listener);

  /**
   * The listener receives the visible percentages and pixel sizes of the view.
   */
  RestaurantModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RestaurantModel_, RestaurantHolder> listener);

  /**
   * Set this to make a class that extends EpoxyModel span multiple grid columns.
   * @param spanSizeOverride
   */
  RestaurantModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Sets the layout resource used by this model.
   * @param layoutRes
   */
  RestaurantModelBuilder layout(int layoutRes);

  RestaurantModelBuilder item(RestaurantItem item);

  /**
   * Takes a Kotlin Function1 of Integer returning Unit, so Kotlin lambdas can be passed directly.
   */
  RestaurantModelBuilder listener(Function1<? super Integer, Unit> listener);
}
