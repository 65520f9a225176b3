/*
 * Declares the chainable setters for the multi-banner list model: a list of banners, a fragment
 * callback, id and layout choices, and four lifecycle callbacks. Each setter returns the builder
 * so that one chained expression can configure the whole row.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import com.zenvara.client.clean.entity.discovery.BannerItem;

import java.util.List;

/**
 * A builder interface to ease constructing {@link MultiBannerModel_} in a chain.
 */
public interface MultiBannerModelBuilder {

    /**
     * The list is passed in as a List reference.
     */
    MultiBannerModelBuilder banners(List<BannerItem> banners);

    /**
     * Note that this setter is named fragmentCallback, not listener as in the other builders.
     */
    MultiBannerModelBuilder fragmentCallback(FragmentCallback callback);

    /**
     * These overloads key a row by a number, a pair of numbers, a string, or a string combined
     * with more parts.
     */
    MultiBannerModelBuilder id(long id);

    MultiBannerModelBuilder id(long id1, long id2);

    MultiBannerModelBuilder id(CharSequence key);

    MultiBannerModelBuilder id(CharSequence key1, long key2);

    MultiBannerModelBuilder id(CharSequence key1, CharSequence... key2);

    MultiBannerModelBuilder id(Number... ids);

    MultiBannerModelBuilder layout(int layoutRes);

    MultiBannerModelBuilder spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * These callbacks are typed to MultiBannerModel_ and MultiBannerHolder, so a handler receives
     * the concrete model and holder without casting.
     */
    MultiBannerModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<MultiBannerModel_, MultiBannerHolder> listener);

    MultiBannerModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<MultiBannerModel_, MultiBannerHolder> listener);

    MultiBannerModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<MultiBannerModel_, MultiBannerHolder> listener);

    MultiBannerModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<MultiBannerModel_, MultiBannerHolder> listener);

}
