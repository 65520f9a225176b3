/*
 * Fluent configuration contract for the header skeleton row model. Besides the id, layout, span
 * and listener hooks shared with the other row builders, it takes a ProductHeaderSkeletonItemUI
 * and a ShimmerLayout. ProductHeaderSkeletonRenderer_ implements each method by returning itself,
 * so calls chain on one instance.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductHeaderSkeletonItemUI;

import shimmer.ShimmerLayout;

public interface ProductHeaderSkeletonRendererBuilder {

    /**
     * The id overloads accept a long, two longs, a key, a key plus a long, several keys or several
     * numbers, and each sets the model's id from those values.
     */
    ProductHeaderSkeletonRendererBuilder id(long id);

    ProductHeaderSkeletonRendererBuilder id(long id, long id2);

    ProductHeaderSkeletonRendererBuilder id(CharSequence key);

    ProductHeaderSkeletonRendererBuilder id(CharSequence key, long id2);

    ProductHeaderSkeletonRendererBuilder id(CharSequence key, CharSequence... key2);

    ProductHeaderSkeletonRendererBuilder id(Number... ids);

    ProductHeaderSkeletonRendererBuilder layout(int res);

    ProductHeaderSkeletonRendererBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Sets the item that ProductHeaderSkeletonRenderer_ compares by value when diffing.
     */
    ProductHeaderSkeletonRendererBuilder item(ProductHeaderSkeletonItemUI item);

    ProductHeaderSkeletonRendererBuilder onBind(OnModelBoundListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> value);

    ProductHeaderSkeletonRendererBuilder onUnbind(OnModelUnboundListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> value);

    ProductHeaderSkeletonRendererBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> value);

    ProductHeaderSkeletonRendererBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> value);

    /**
     * The shimmer only matters to equality as present or absent, unlike the item, which is
     * compared by value.
     */
    ProductHeaderSkeletonRendererBuilder shimmer(ShimmerLayout shimmer);
}
