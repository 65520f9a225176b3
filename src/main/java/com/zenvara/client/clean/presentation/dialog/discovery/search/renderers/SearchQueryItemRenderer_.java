/*
 * Adds chainable setters and four optional lifecycle callbacks to the search-query renderer, so a
 * list controller can configure one row in a single expression. Every setter calls onMutation
 * before it writes a field. Bind, unbind and visibility events pass through here and reach the
 * matching callback only when one has been set. equals and hashCode compare item and listener by
 * value but compare the callbacks only by whether each is present. Unless layout is called, the
 * row uses list_item_query_search.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.R;
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchQueryItem;

public class SearchQueryItemRenderer_ extends SearchQueryItemRenderer implements GeneratedModel<SearchQueryItemHolder>, SearchQueryItemRendererBuilder {
  /**
   * Runs after each bind when set. Like the other three callback fields, only whether it is null
   * counts in equals and hashCode.
   */
  private OnModelBoundListener<SearchQueryItemRenderer_, SearchQueryItemHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchQueryItemRenderer_, SearchQueryItemHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchQueryItemRenderer_, SearchQueryItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchQueryItemRenderer_, SearchQueryItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public SearchQueryItemRenderer_() {
    super();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchQueryItemRenderer_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchQueryItemRenderer_ that = (SearchQueryItemRenderer_) o;
    // The four callbacks are compared only as present or absent, so replacing one non-null
    // callback with another leaves two otherwise equal models equal.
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
    // This comparison is null-safe: two null items match, and a null item never matches a non-null
    // one.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // The listener is compared with its own equals, so a listener type that does not override
    // equals matches only the same instance.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag adds 1 or 0 so the hash agrees with equals. For example, suppose
    // super.hashCode() is 0, only the bound callback is set, and item and listener are null. The
    // result then goes 1, 31, 961, 29791, 923521, and ends at 28629151.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text lists only item and listener and then appends the base model's text. The callbacks
    // do not appear.
    return "SearchQueryItemRenderer_{"
        + "item=" + item
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(SearchQueryItemHolder object, int position) {
    // This runs after the base bind, so the callback sees a holder that is already filled in. It
    // also gets the adapter position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  /**
   * This does nothing, so no work happens before the base bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, SearchQueryItemHolder object,
      int position) {
  }

  @Override
  public SearchQueryItemRenderer_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ item(SearchQueryItem item) {
    // The item takes part in equals and hashCode, so setting a different item makes this model
    // unequal to a copy holding the old one.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ listener(SearchQueryItemRenderer.Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ onBind(OnModelBoundListener<SearchQueryItemRenderer_, SearchQueryItemHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ onUnbind(OnModelUnboundListener<SearchQueryItemRenderer_, SearchQueryItemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Nulls the item, the listener and all four callbacks, then lets the base reset its own state.
   * It returns this so the model can be reused in a chain.
   */
  @Override
  public SearchQueryItemRenderer_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    item = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * The base unbind runs first and the callback second, so the callback sees the holder after the
   * base has released it.
   */
  @Override
  public void unbind(SearchQueryItemHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Unlike the setters, these getters do not call onMutation and may return null.
   */
  public SearchQueryItem item() {
    return item;
  }

  public SearchQueryItemRenderer.Listener listener() {
    return listener;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchQueryItemHolder object) {
    // Here the callback runs before the base handler, the opposite order to unbind.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchQueryItemHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchQueryItemRenderer_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ onVisibilityChanged(OnModelVisibilityChangedListener<SearchQueryItemRenderer_, SearchQueryItemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchQueryItemRenderer_, SearchQueryItemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each id overload only forwards to the base and returns this typed as this class, so a chain
   * keeps access to item and listener.
   */
  @Override
  public SearchQueryItemRenderer_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SearchQueryItemRenderer_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(int) has not set another resource.
    return R.layout.list_item_query_search;
  }
}
