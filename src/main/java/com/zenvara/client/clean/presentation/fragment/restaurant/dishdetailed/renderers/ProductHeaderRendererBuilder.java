/*
 * Fluent configuration contract for the header row model, in which each method returns the builder
 * so calls can be chained. ProductHeaderRenderer_ implements every method with a covariant return
 * of itself.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductHeaderItemUI;

public interface ProductHeaderRendererBuilder {

    /**
     * The id overloads take a long, two longs, a string key, a key plus a long, several keys or
     * several numbers, and each sets the model's id from the values given.
     */
    ProductHeaderRendererBuilder id(long id);

    ProductHeaderRendererBuilder id(long id, long id2);

    ProductHeaderRendererBuilder id(CharSequence key);

    ProductHeaderRendererBuilder id(CharSequence key, long id2);

    ProductHeaderRendererBuilder id(CharSequence key, CharSequence... key2);

    ProductHeaderRendererBuilder id(Number... ids);

    ProductHeaderRendererBuilder layout(int res);

    ProductHeaderRendererBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Sets the UI data that ProductHeaderRenderer_ compares by value in equals and hashCode.
     */
    ProductHeaderRendererBuilder item(ProductHeaderItemUI item);

    /**
     * The four listener hooks are typed on ProductHeaderRenderer_ and ProductHeaderHolder, tying
     * them to that model and holder pair.
     */
    ProductHeaderRendererBuilder onBind(OnModelBoundListener<ProductHeaderRenderer_, ProductHeaderHolder> value);

    ProductHeaderRendererBuilder onUnbind(OnModelUnboundListener<ProductHeaderRenderer_, ProductHeaderHolder> value);

    ProductHeaderRendererBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProductHeaderRenderer_, ProductHeaderHolder> value);

    ProductHeaderRendererBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProductHeaderRenderer_, ProductHeaderHolder> value);
}
