/*
 * Declares the chainable setters for a title item: the four listeners, title, amount, the id
 * overloads, layout and span size. Each returns the builder, so calls can be chained one after
 * another. TitleModel_ implements it with versions that return TitleModel_ itself.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TitleModelBuilder {
    TitleModelBuilder onBind(OnModelBoundListener<TitleModel_, TitleHolder> listener);

    TitleModelBuilder onUnbind(OnModelUnboundListener<TitleModel_, TitleHolder> listener);

    TitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TitleModel_, TitleHolder> listener);

    TitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TitleModel_, TitleHolder> listener);

    TitleModelBuilder title(Title title);

    TitleModelBuilder id(long id);

    TitleModelBuilder id(long id, long id2);

    TitleModelBuilder id(CharSequence key);

    TitleModelBuilder id(CharSequence key, long id);

    TitleModelBuilder id(CharSequence key, CharSequence... otherKeys);

    TitleModelBuilder id(Number... ids);

    TitleModelBuilder layout(int layoutRes);

    TitleModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Takes a plain int. TitleModel_ stores it through TitleModel's setAmount, and reset() sets it
     * back to 0.
     */
    TitleModelBuilder amount(int value);
}
