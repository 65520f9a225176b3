/*
 * Describes one menu item row for the restaurant search list as an Epoxy model. It holds a
 * product, the search query, an amount, a divider flag and a callback that takes the product. Each
 * content setter calls onMutation before writing, so Epoxy can reject a change made after the
 * model was added to a controller. equals and hashCode cover those same fields, so Epoxy's diffing
 * rebinds the row when any of them differ. The bind hooks check that the state recorded at add
 * time still holds, and reset puts every field back to its default.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.core.models.menu.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MenuItemModel_ extends MenuItemModel
    implements GeneratedModel<MenuItemHolder>, MenuItemModelBuilder {
  private OnModelBoundListener<MenuItemModel_, MenuItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MenuItemModel_, MenuItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MenuItemModel_, MenuItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MenuItemModel_, MenuItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController epoxyController) {
    // The base call adds the model to the controller, and addWithDebugValidation then records its
    // state so the bind hooks have something to compare against.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MenuItemModel_)) return false;
    if (!super.equals(o)) return false;
    MenuItemModel_ that = (MenuItemModel_) o;
    // The five content fields are compared one by one and the first mismatch returns false. Null
    // values are equal only to null.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if (query != null ? !query.equals(that.query) : that.query != null) {
      return false;
    }
    // amount and withDivider are read through the base class getters rather than from fields in
    // this class.
    if (getAmount() != that.getAmount()) {
      return false;
    }
    if (getWithDivider() != that.getWithDivider()) {
      return false;
    }
    // The callback is compared with equals, so passing a new callback object that is not equal to
    // the old one makes the models unequal and causes a rebind.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(final MenuItemHolder object, int position) {
    // Compares the current state with the state recorded in addTo. A difference means the model
    // was changed while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final MenuItemHolder object,
      final int position) {
    // Runs before binding, which catches changes made between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    // Each of the nine terms multiplies the running value by 31 before adding, with int overflow
    // allowed. For example, with every content field null, zero or false, the result is
    // super.hashCode() times 31^9.
    int result = super.hashCode();
    // The listener fields are never assigned, so each of these terms adds 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (query != null ? query.hashCode() : 0);
    // The amount is added as is, so amount 3 adds 3 to 31 times the previous result.
    result = 31 * result + getAmount();
    result = 31 * result + (getWithDivider() ? 1 : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback is left out of the text, while amount and withDivider come from the base
    // getters.
    return "MenuItemModel_{" +
        "item=" + item +
        ", query=" + query +
        ", amount=" + getAmount() +
        ", withDivider=" + getWithDivider() +
        "}" + super.toString();
  }

  @Override
  public void unbind(MenuItemHolder object) {
    super.unbind(object);
  }

  @Override
  public MenuItemModel_ amount(int amount) {
    // onMutation runs before the write so a late change is flagged before any state is altered.
    onMutation();
    super.setAmount(amount);
    return this;
  }

  @Override
  protected MenuItemHolder createNewHolder(ViewParent parent) {
    return new MenuItemHolder();
  }

  /**
   * This getter, like the other no-argument getters, does not call onMutation, because reading
   * does not count as a change.
   */
  public int amount() {
    return super.getAmount();
  }

  @Override
  public MenuItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MenuItemModel_ item(Product item) {
    onMutation();
    // Null is accepted; equals treats it as its own value and hashCode counts it as 0.
    this.item = item;
    return this;
  }

  public Product item() {
    return item;
  }

  @Override
  public MenuItemModel_ listener(
      Function1<? super Product, Unit> listener) {
    onMutation();
    // The callback is stored as given and is part of equality and the hash.
    this.listener = listener;
    return this;
  }

  public Function1<? super Product, Unit> listener() {
    return listener;
  }

  // The model listener setters only mark the model as mutated; the listener is not kept.
  @Override
  public MenuItemModel_ onBind(
      OnModelBoundListener<MenuItemModel_, MenuItemHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public MenuItemModel_ onUnbind(OnModelUnboundListener<MenuItemModel_, MenuItemHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public MenuItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MenuItemModel_, MenuItemHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public MenuItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MenuItemModel_, MenuItemHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MenuItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MenuItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MenuItemModel_ query(String query) {
    onMutation();
    // Null is accepted here in the same way as for item.
    this.query = query;
    return this;
  }

  public String query() {
    return query;
  }

  @Override
  public MenuItemModel_ reset() {
    // Clears the content fields to null, 0 and false first, then lets the base class reset its own
    // Epoxy state.
    this.item = null;
    this.query = null;
    super.setAmount(0);
    super.setWithDivider(false);
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public MenuItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MenuItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MenuItemModel_ withDivider(boolean withDivider) {
    onMutation();
    // The flag is stored in the base class, where getWithDivider reads it back for equals and
    // hashCode.
    super.setWithDivider(withDivider);
    return this;
  }

  public boolean withDivider() {
    return super.getWithDivider();
  }

  @Override
  public MenuItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MenuItemModel_ id(long id) {
    // The id overloads pass their keys to Epoxy, which turns them into the model's stable id; each
    // returns this so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public MenuItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MenuItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MenuItemModel_ id(Number... key) {
    super.id(key);
    return this;
  }

  @Override
  public MenuItemModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public MenuItemModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MenuItemModel_ layout(int layoutRes) {
    // Sets the layout resource on the base model and returns this for chaining.
    super.layout(layoutRes);
    return this;
  }
}
