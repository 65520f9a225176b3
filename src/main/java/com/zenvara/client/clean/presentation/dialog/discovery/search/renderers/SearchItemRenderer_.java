/*
 * Binds one result row of a search list through the Epoxy model lifecycle. Callers chain item,
 * listener, id and callback setters on a single instance. Epoxy then calls bind, unbind and
 * visibility methods on it. The item and listener attributes and the four optional callbacks all
 * go through onMutation before being written. Those callbacks are held in fields and fired from
 * handlePostBind, unbind and both visibility handlers. equals and hashCode use item and listener
 * by value and only the nullness of each callback.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.R;
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchItem;

/**
 * Model for the search list item view.
 */
public class SearchItemRenderer_ extends SearchItemRenderer implements GeneratedModel<SearchItemHolder>, SearchItemRendererBuilder {
  /**
   * Callback run after binding, receiving this model, the holder and the position. It stays null
   * when onBind was never called.
   */
  private OnModelBoundListener<SearchItemRenderer_, SearchItemHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Callback run after super.unbind completes.
   */
  private OnModelUnboundListener<SearchItemRenderer_, SearchItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Callback for visibility state codes, called ahead of the superclass handler.
   */
  private OnModelVisibilityStateChangedListener<SearchItemRenderer_, SearchItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Callback for visible size and percentages, called ahead of the superclass handler.
   */
  private OnModelVisibilityChangedListener<SearchItemRenderer_, SearchItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public SearchItemRenderer_() {
    super();
  }

  /**
   * Superclass state is compared first, then whether each callback is present, then item and
   * listener by value. Two models whose only difference is which non-null callback they hold count
   * as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchItemRenderer_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchItemRenderer_ that = (SearchItemRenderer_) o;
    // A callback set on one model and null on the other makes the pair unequal, whatever the
    // callbacks are.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Both null compares equal, one null does not, and otherwise SearchItem.equals decides.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  /**
   * Kept in step with equals: each present callback adds 1 and each absent one adds 0, then item
   * and listener add their hashes, or 0 for null. For example, with superclass hash h and only
   * item set to hash k, the result is h times 31 to the sixth power plus k times 31, wrapping as
   * int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  /**
   * Shows item and listener, then appends the superclass toString.
   */
  @Override
  public String toString() {
    return "SearchItemRenderer_{" +
        "item=" + item +
        ", listener=" + listener +
        "}" + super.toString();
  }

  /**
   * Called once the view is bound. It is a no-op unless a callback was given through onBind.
   */
  @Override
  public void handlePostBind(SearchItemHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  /**
   * Returns this class rather than the superclass type so chained calls keep the item and listener
   * setters.
   */
  @Override
  public SearchItemRenderer_ hide() {
    super.hide();
    return this;
  }

  /**
   * onMutation comes before the write so the base model can check that the change is still
   * allowed.
   */
  @Override
  public SearchItemRenderer_ item(SearchItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  /**
   * Unlike the callbacks, the listener is compared by value in equals and hashCode.
   */
  @Override
  public SearchItemRenderer_ listener(
      Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Null removes the post-bind callback, which alters equals and hashCode since those test
   * presence.
   */
  @Override
  public SearchItemRenderer_ onBind(
      OnModelBoundListener<SearchItemRenderer_, SearchItemHolder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public SearchItemRenderer_ onUnbind(
      OnModelUnboundListener<SearchItemRenderer_, SearchItemHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  /**
   * Nulls every callback and both attributes, then lets the superclass reset its own state, so a
   * reused instance carries nothing over.
   */
  @Override
  public SearchItemRenderer_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.item = null;
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public SearchItemRenderer_ layout(int arg) {
      super.layout(arg);
    return this;
  }

  /**
   * Layout resource used when layout(int) was never given one.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.list_item_search;
  }

  @Override
  public SearchItemRenderer_ show() {
        super.show();
    return this;
  }

  @Override
  public SearchItemRenderer_ spanSizeOverride(
      SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  /**
   * Nothing is prepared before binding for this model.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SearchItemHolder object,
      final int position) {
    // noop by default
  }

  /**
   * The base unbind runs before the callback, so the callback sees the holder after that handling.
   */
  @Override
  public void unbind(SearchItemHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Getters read the fields directly and call no onMutation, since they change nothing.
   */
  public SearchItem item() {
    return item;
  }

  public SearchItemRenderer.Listener listener() {
    return listener;
  }

  /**
   * Forwards to the registered callback first, with this model and the holder moved to the front
   * of the argument list, and only then to the superclass.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Registered callback first, superclass second, as in onVisibilityChanged.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchItemHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchItemRenderer_ show(boolean show) {
        super.show(show);
    return this;
  }

  /**
   * Null clears it, and switching between null and non-null changes equals and hashCode.
   */
  @Override
  public SearchItemRenderer_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchItemRenderer_, SearchItemHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SearchItemRenderer_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchItemRenderer_, SearchItemHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  /**
   * Every id overload passes its values straight to the superclass and returns this instance for
   * chaining.
   */
  @Override
  public SearchItemRenderer_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchItemRenderer_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchItemRenderer_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchItemRenderer_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchItemRenderer_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SearchItemRenderer_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
