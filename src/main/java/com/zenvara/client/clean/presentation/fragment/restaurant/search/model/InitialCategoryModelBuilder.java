/*
 * Declares the chainable setters for a selectable category row: layout resource, the Category it
 * shows, a callback that receives that Category, the selected flag, Epoxy lifecycle and visibility
 * callbacks, identifier and grid span. Each call returns the builder, so the row can be configured
 * in one expression before it is added to a controller.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.core.models.menu.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for {@link InitialCategoryModel_}.
 */
public interface InitialCategoryModelBuilder {

    InitialCategoryModelBuilder layout(int layoutRes);
    InitialCategoryModelBuilder category(Category category);
    /**
     * The callback takes a Category and returns Unit, which is the form a Kotlin (Category) ->
     * Unit function has when seen from Java.
     */
    InitialCategoryModelBuilder listener(Function1<? super Category, Unit> listener);

    InitialCategoryModelBuilder selected(boolean selected);

    InitialCategoryModelBuilder onBind(OnModelBoundListener<InitialCategoryModel_, InitialCategoryHolder> listener);

    InitialCategoryModelBuilder onUnbind(OnModelUnboundListener<InitialCategoryModel_, InitialCategoryHolder> listener);

    InitialCategoryModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InitialCategoryModel_, InitialCategoryHolder> listener);

    InitialCategoryModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<InitialCategoryModel_, InitialCategoryHolder> listener);

    /**
     * The id overloads build the identifier Epoxy uses to match this row across builds.
     */
    InitialCategoryModelBuilder id(long id);

    InitialCategoryModelBuilder id(long id1, long id2);

    InitialCategoryModelBuilder id(CharSequence key);

    InitialCategoryModelBuilder id(CharSequence key, long id);

    InitialCategoryModelBuilder id(CharSequence key, CharSequence... otherKeys);

    InitialCategoryModelBuilder id(Number... otherIds);

    InitialCategoryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
