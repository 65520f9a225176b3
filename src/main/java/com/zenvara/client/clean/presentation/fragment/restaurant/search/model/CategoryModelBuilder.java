/*
 * Declares the chainable setters a controller calls to configure a category row: layout resource,
 * title, description, divider flag, Epoxy lifecycle and visibility callbacks, identifier and grid
 * span. Each setter returns the builder, so all of them can be chained in one expression before
 * the model is added.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for {@link CategoryModel_}.
 */
public interface CategoryModelBuilder {

    CategoryModelBuilder layout(int layoutRes);
    CategoryModelBuilder title(String title);
    CategoryModelBuilder description(String description);
    CategoryModelBuilder withDivider(boolean withDivider);

    CategoryModelBuilder onBind(OnModelBoundListener<CategoryModel_, CategoryHolder> listener);

    CategoryModelBuilder onUnbind(OnModelUnboundListener<CategoryModel_, CategoryHolder> listener);

    CategoryModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CategoryModel_, CategoryHolder> listener);

    CategoryModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CategoryModel_, CategoryHolder> listener);

    /**
     * The id overloads offer several ways to form the row identifier that Epoxy uses to match rows
     * between builds, so the same category should get the same id every time.
     */
    CategoryModelBuilder id(long id);

    CategoryModelBuilder id(long id1, long id2);

    CategoryModelBuilder id(CharSequence key);

    CategoryModelBuilder id(CharSequence key, long id);

    CategoryModelBuilder id(CharSequence key, CharSequence... otherKeys);

    CategoryModelBuilder id(Number... otherIds);

    CategoryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
