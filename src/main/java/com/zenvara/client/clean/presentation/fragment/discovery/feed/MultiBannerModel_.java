/*
 * Extends MultiBannerModel with chainable setters that fill its banners list and fragmentCallback,
 * plus four optional Epoxy lifecycle listeners held in private fields. Each setter calls
 * onMutation before writing so Epoxy can reject changes to a model already added to a controller,
 * then returns this so calls can be chained. The bind, unbind and visibility hooks pass events to
 * whichever listeners are set. equals and hashCode compare banners and fragmentCallback by value
 * but compare listeners only by whether they are present, and this decides when Epoxy's diffing
 * treats the model as changed.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.entity.discovery.BannerItem;

import java.util.List;

/**
 * Epoxy-generated model for {@link MultiBannerModel}.
 */
@SuppressWarnings({
    "unchecked",
    "MissingOverride",
    "MethodInvalidModelViewId",
    "ApplySharedPref",
    "ShowToast"
})
public class MultiBannerModel_ extends MultiBannerModel
    implements GeneratedModel<MultiBannerHolder>, MultiBannerModelBuilder {
  // Set through onBind and fired from handlePostBind; null means no callback. Only whether it is
  // set, not which listener it is, counts in equals and hashCode.
  private OnModelBoundListener<MultiBannerModel_, MultiBannerHolder> onModelBoundListener_epoxyGeneratedModel;

  // Set through onUnbind and fired from unbind after the base class has done its own unbind work.
  private OnModelUnboundListener<MultiBannerModel_, MultiBannerHolder> onModelUnboundListener_epoxyGeneratedModel;

  // Set through onVisibilityStateChanged(listener) and called before the base handler whenever
  // Epoxy reports a new visibility state.
  private OnModelVisibilityStateChangedListener<MultiBannerModel_, MultiBannerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  // Set through onVisibilityChanged(listener) and given the visible percentages and pixel sizes
  // before the base handler sees them.
  private OnModelVisibilityChangedListener<MultiBannerModel_, MultiBannerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  // Runs after the holder is bound and passes this model, the holder and its adapter position to
  // the bound listener if one is set.
  @Override
  public void handlePostBind(final MultiBannerHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final MultiBannerHolder object,
      final int position) {
  }

  @Override
  public MultiBannerModel_ onBind(
      OnModelBoundListener<MultiBannerModel_, MultiBannerHolder> listener) {
    // onMutation runs before the assignment, so a model already added to a controller is rejected
    // before any of its state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MultiBannerModel_ onUnbind(
      OnModelUnboundListener<MultiBannerModel_, MultiBannerHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MultiBannerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MultiBannerModel_, MultiBannerHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MultiBannerModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MultiBannerModel_, MultiBannerHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final MultiBannerHolder object) {
    // The listener is told first and the base class second, which is the reverse of unbind, where
    // the base runs before the listener.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, final MultiBannerHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  // Stores the list reference as given. equals later uses List.equals, so two models whose lists
  // are equal element by element are treated as the same content.
  @Override
  public MultiBannerModel_ banners(List<BannerItem> banners) {
    onMutation();
    this.banners = banners;
    return this;
  }

  // A plain getter with no onMutation call, so it can be read at any time, including after the
  // model is added.
  public List<BannerItem> banners() {
    return this.banners;
  }

  // fragmentCallback is compared with its own equals in equals, so replacing it with an object
  // that is not equal marks the model as changed.
  @Override
  public MultiBannerModel_ fragmentCallback(FragmentCallback fragmentCallback) {
    onMutation();
    this.fragmentCallback = fragmentCallback;
    return this;
  }

  public FragmentCallback fragmentCallback() {
    return this.fragmentCallback;
  }

  @Override
  public void unbind(MultiBannerHolder object) {
    // The base unbind runs first, so the unbound listener sees the holder after the base class has
    // finished its own unbind work.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  // Visibility, span, layout and id setters only delegate to the base class and narrow the return
  // type, so a chain keeps access to the banner setters.
  @Override
  public MultiBannerModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MultiBannerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MultiBannerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MultiBannerModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public MultiBannerModel_ reset() {
    // Every listener and field goes back to null before the base reset, leaving the model as if
    // newly constructed and ready to reuse.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.banners = null;
    fragmentCallback = null;
    super.reset();
    return this;
  }

  @Override
  public MultiBannerModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MultiBannerModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MultiBannerModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MultiBannerModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MultiBannerModel_ id(CharSequence key1) {
    super.id(key1);
    return this;
  }

  @Override
  public MultiBannerModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public MultiBannerModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MultiBannerModel_)) {
      return false;
    }
    // super.equals checks the base model state first, so models that differ in that state never
    // reach the field checks below.
    if (!super.equals(o)) {
      return false;
    }
    MultiBannerModel_ that = (MultiBannerModel_) o;
    // Two models whose bound listeners are different lambdas still compare equal, so swapping a
    // listener on its own does not make the diff rebind.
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
    // Null-safe comparison: both null counts as equal, and exactly one null counts as different.
    if (this.banners != null ? !this.banners.equals(that.banners) : that.banners != null) {
      return false;
    }
    if (this.fragmentCallback != null ? !this.fragmentCallback.equals(that.fragmentCallback) : that.fragmentCallback != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Listeners add 1 when set and 0 when null, which matches equals. If the base hash is h and
    // every field is null, the result is h·31⁶, and setting only the bound listener gives
    // (h·31+1)·31⁵.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (banners != null ? banners.hashCode() : 0);
    result = 31 * result + (fragmentCallback != null ? fragmentCallback.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiBannerModel_{" +
        "banners=" + banners +
        ", fragmentCallback=" + fragmentCallback +
        "}" + super.toString();
  }

  // Each call builds a new, empty holder; the parent view is not used.
  @Override
  protected MultiBannerHolder createNewHolder(ViewParent parent) {
    return new MultiBannerHolder();
  }
}
