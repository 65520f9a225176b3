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
 * {@link RestaurantCarouselModel}.
 */
public interface RestaurantCarouselModelBuilder {
  /**
   * @param id a stable, unique ID for the model.
   */
  RestaurantCarouselModelBuilder id(long id);

  /**
   * @param id1 first part of a stable, unique ID for the model.
   * @param id2 second part of a stable, unique ID for the model.
   */
  RestaurantCarouselModelBuilder id(long id1, long id2);

  /**
   * @param s a stable, unique ID for the model.
   */
  RestaurantCarouselModelBuilder id(CharSequence s);

  /**
   * @param s a stable, unique ID for the model, combined with {@code l}.
   */
  RestaurantCarouselModelBuilder id(CharSequence s, long l);

  /**
   * @param s a stable, unique ID for the model, combined with {@code charSequences}.
   */
  RestaurantCarouselModelBuilder id(CharSequence s, CharSequence... charSequences);

  /**
   * @param numbers a stable, unique ID for the model.
   */
  RestaurantCarouselModelBuilder id(Number... numbers);

  /**
   * The listener is called once the model has bound a holder. Passing null removes it.
   */
  RestaurantCarouselModelBuilder onBind(OnModelBoundListener<RestaurantCarouselModel_, RestaurantCarouselHolder> listener);

  /**
   * The listener is called after the model's own unbind has run.
   */
  RestaurantCarouselModelBuilder onUnbind(OnModelUnboundListener<RestaurantCarouselModel_, RestaurantCarouselHolder> listener);

  /**
   * The listener is called before the model's own visibility-state handling.
   */
  RestaurantCarouselModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RestaurantCarouselModel_, RestaurantCarouselHolder> listener);

  RestaurantCarouselModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RestaurantCarouselModel_, RestaurantCarouselHolder> listener);

  /**
   * Set this to make a class that extends EpoxyModel span multiple grid columns.
   * @param spanSizeOverride
   */
  RestaurantCarouselModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Sets the layout resource used by this model.
   * @param layoutRes
   */
  RestaurantCarouselModelBuilder layout(int layoutRes);

  /**
   * item is part of the model's equals and hashCode, so a different item makes the model differ
   * from the previous build.
   */
  RestaurantCarouselModelBuilder item(RestaurantItem item);

  /**
   * listener is compared with equals. A listener without its own equals counts as changed every
   * time a new instance is passed.
   */
  RestaurantCarouselModelBuilder listener(Function1<? super Integer, Unit> listener);
}
