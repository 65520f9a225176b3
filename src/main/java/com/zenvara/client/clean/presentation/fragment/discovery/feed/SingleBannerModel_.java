/*
 * Describes a single-banner row for an Epoxy list. It extends SingleBannerModel, sets the
 * inherited image and listener fields through chainable setters, and keeps four optional lifecycle
 * callbacks. Each setter calls onMutation before writing and returns this. Epoxy's bind, unbind
 * and visibility hooks forward to whichever callback is set. Equality and hashing combine image,
 * listener and whether each callback exists.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SingleBannerModel_ extends SingleBannerModel implements GeneratedModel<SingleBannerHolder>, SingleBannerModelBuilder {
  /**
   * All four slots start as null and are only filled by their setters. Each hook checks for null
   * before calling.
   */
  private OnModelBoundListener<SingleBannerModel_, SingleBannerHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SingleBannerModel_, SingleBannerHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SingleBannerModel_, SingleBannerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SingleBannerModel_, SingleBannerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * A new SingleBannerHolder is created per view, and the parent argument is not used.
   */
  @Override
  protected SingleBannerHolder createNewHolder(ViewParent parent) {
    return new SingleBannerHolder();
  }

  /**
   * Called once binding is done. It copies the field to a local and passes this model, the holder
   * and the position to the bound callback.
   */
  @Override
  public void handlePostBind(SingleBannerHolder object, int position) {
    OnModelBoundListener<SingleBannerModel_, SingleBannerHolder> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
  }

  @Override
  public void handlePreBind(final EpoxyController controller, final SingleBannerHolder object,
      int position) {
  }

  /**
   * onMutation runs before the write so Epoxy can detect edits made to a model already given to a
   * controller. A null argument clears the callback.
   */
  @Override
  public SingleBannerModel_ onBind(
      OnModelBoundListener<SingleBannerModel_, SingleBannerHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SingleBannerModel_ onUnbind(
      OnModelUnboundListener<SingleBannerModel_, SingleBannerHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SingleBannerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SingleBannerModel_, SingleBannerHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SingleBannerModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SingleBannerModel_, SingleBannerHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * SingleBannerModel.unbind finishes first, and only then is the unbound callback told.
   */
  @Override
  public void unbind(SingleBannerHolder object) {
    super.unbind(object);
    OnModelUnboundListener<SingleBannerModel_, SingleBannerHolder> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  /**
   * The callback gets the visibility figures before SingleBannerModel does. When no callback is
   * set, only the base handler is called.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SingleBannerHolder object) {
    OnModelVisibilityChangedListener<SingleBannerModel_, SingleBannerHolder> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Callback first, then the base class, with the same visibility state value.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SingleBannerHolder object) {
    OnModelVisibilityStateChangedListener<SingleBannerModel_, SingleBannerHolder> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Stores the image string in the inherited field. Null clears it, and equals counts null as
   * different from any string.
   */
  public SingleBannerModel_ image(String image) {
    onMutation();
    this.image = image;
    return this;
  }

  public String image() {
    return image;
  }

  /**
   * The stored function takes no arguments. It is kept here and not invoked by this setter.
   */
  public SingleBannerModel_ listener(Function0<Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public Function0<Unit> listener() {
    return listener;
  }

  /**
   * Each id overload delegates to EpoxyModel and returns SingleBannerModel_, so the chain can
   * continue with image or listener.
   */
  @Override
  public SingleBannerModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SingleBannerModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SingleBannerModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SingleBannerModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SingleBannerModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SingleBannerModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SingleBannerModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SingleBannerModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SingleBannerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SingleBannerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SingleBannerModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Drops all four callbacks and both inherited fields, then runs the base reset, so a reused
   * instance starts empty.
   */
  @Override
  public SingleBannerModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.image = null;
    this.listener = null;
    super.reset();
    return this;
  }

  /**
   * Epoxy's diffing uses this to decide whether a row changed. Fields missing from the comparison
   * would not trigger a rebind.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SingleBannerModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SingleBannerModel_ that = (SingleBannerModel_) o;
    // Only presence matters for callbacks. Two models holding different non-null callbacks still
    // match.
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
    // Strings compare by content. Both null match, and exactly one null does not.
    if (this.image != null ? !this.image.equals(that.image) : that.image != null) {
      return false;
    }
    if (this.listener != null ? !this.listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  /**
   * Kept in step with equals: each callback contributes 1 if set and 0 if not.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with super.hashCode() of 0, all four callbacks set and both fields null, the steps
    // give 1, 32, 993, 30784, 954304 and 29583424.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  /**
   * Prints the image and then the base string. Callbacks and the listener are omitted.
   */
  @Override
  public String toString() {
    return "SingleBannerModel_{" +
        "image=" + image +
        "}" + super.toString();
  }
}
