package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductFooterItemUI;

/**
 * A builder interface to generate a model. DO NOT IMPLEMENT this interface.
 *
 * It is implemented by a model generated
 * by Epoxy's annotation processor. The generated model will have the same
 * name as this except without the "Builder" suffix.
 */
public interface ProductFooterRendererBuilder {
  /**
   * Setters return the builder so calls chain. The id overloads take the model's key as a long, a
   * pair, text, or several numbers.
   */
  ProductFooterRendererBuilder id(long id);

  ProductFooterRendererBuilder id(long id1, long id2);

  ProductFooterRendererBuilder id(CharSequence key);

  ProductFooterRendererBuilder id(CharSequence key1, long id2);

  ProductFooterRendererBuilder id(CharSequence key1, CharSequence... otherKeys);

  ProductFooterRendererBuilder id(Number... ids);

  /**
   * The type arguments tie these callbacks to ProductFooterRenderer_ and its nested
   * ProductFooterHolder.
   */
  ProductFooterRendererBuilder onBind(OnModelBoundListener<ProductFooterRenderer_, ProductFooterHolder> listener);

  ProductFooterRendererBuilder onUnbind(OnModelUnboundListener<ProductFooterRenderer_, ProductFooterHolder> listener);

  ProductFooterRendererBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProductFooterRenderer_, ProductFooterHolder> listener);

  ProductFooterRendererBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProductFooterRenderer_, ProductFooterHolder> listener);

  /**
   * This ProductFooterRenderer.Listener is separate from the bind, unbind and visibility listeners
   * above.
   */
  ProductFooterRendererBuilder listener(ProductFooterRenderer.Listener listener);

  ProductFooterRendererBuilder item(ProductFooterItemUI item);

  /**
   * Takes a layout resource id for the row's view.
   */
  ProductFooterRendererBuilder layout(int layoutRes);

  ProductFooterRendererBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
