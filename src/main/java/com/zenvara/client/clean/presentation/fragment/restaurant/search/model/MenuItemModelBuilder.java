/*
 * Declares the chainable setters for a menu item row: layout resource, a callback receiving a
 * Product, the Product itself, a query string, an amount, a divider flag, Epoxy lifecycle and
 * visibility callbacks, identifier and grid span. Every method returns the builder, so a
 * controller can set up the row in one chained expression before adding it.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.core.models.menu.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for {@link MenuItemModel_}.
 */
public interface MenuItemModelBuilder {

    MenuItemModelBuilder layout(int layoutRes);

    /**
     * The callback takes a Product and returns Unit, which matches a Kotlin (Product) -> Unit
     * function when seen from Java.
     */
    MenuItemModelBuilder listener(Function1<? super Product, Unit> listener);
    MenuItemModelBuilder item(Product item);
    MenuItemModelBuilder query(String query);
    MenuItemModelBuilder amount(int amount);
    MenuItemModelBuilder withDivider(boolean withDivider);

    MenuItemModelBuilder onBind(OnModelBoundListener<MenuItemModel_, MenuItemHolder> listener);

    MenuItemModelBuilder onUnbind(OnModelUnboundListener<MenuItemModel_, MenuItemHolder> listener);

    MenuItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MenuItemModel_, MenuItemHolder> listener);

    MenuItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MenuItemModel_, MenuItemHolder> listener);

    MenuItemModelBuilder id(long id);

    MenuItemModelBuilder id(long id1, long id2);

    MenuItemModelBuilder id(CharSequence key);

    MenuItemModelBuilder id(CharSequence key, long id);

    MenuItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

    MenuItemModelBuilder id(Number... otherIds);

    MenuItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
