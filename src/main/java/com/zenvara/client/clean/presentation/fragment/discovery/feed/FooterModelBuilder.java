/*
 * Declares the chainable setters for the footer list model: its state, a click callback taking no
 * arguments, id and layout choices, and four lifecycle callbacks. Each setter returns the builder
 * so the calls can be strung together.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface to ease constructing {@link FooterModel_} in a chain.
 */
public interface FooterModelBuilder {

    FooterModelBuilder state(FooterState state);

    /**
     * The model stores this callback as given and compares it with equals when diffing.
     */
    FooterModelBuilder listener(Function0<Unit> listener);

    /**
     * These overloads key a row by a number, a pair of numbers, a string, or a string combined
     * with more parts.
     */
    FooterModelBuilder id(long id);

    FooterModelBuilder id(long id1, long id2);

    FooterModelBuilder id(CharSequence key);

    FooterModelBuilder id(CharSequence key1, long key2);

    FooterModelBuilder id(CharSequence key1, CharSequence... key2);

    FooterModelBuilder id(Number... ids);

    FooterModelBuilder layout(int layoutRes);

    FooterModelBuilder spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * These four callbacks are optional, and passing null removes the one already set.
     */
    FooterModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<FooterModel_, FooterHolder> listener);

    FooterModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<FooterModel_, FooterHolder> listener);

    FooterModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<FooterModel_, FooterHolder> listener);

    FooterModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FooterModel_, FooterHolder> listener);

}
