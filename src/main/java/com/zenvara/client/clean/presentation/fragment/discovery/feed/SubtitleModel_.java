/*
 * Extends SubtitleModel so Epoxy can use it as a RecyclerView item. Each setter calls onMutation()
 * before it stores a value, then returns this so calls can be chained. Four optional listener
 * fields are kept here and called from the bind, unbind and visibility hooks that Epoxy invokes.
 * The subtitle and emptyStateAlpha fields belong to SubtitleModel. equals and hashCode combine
 * those two fields with whether each listener is set, which lets Epoxy's diffing decide if a
 * rebind is needed. reset() sets all of this state back to null.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import androidx.lifecycle.MutableLiveData;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SubtitleModel_ extends SubtitleModel implements GeneratedModel<SubtitleHolder>, SubtitleModelBuilder {
    /**
     * Each listener field is optional. When it is null, the matching hook only does the superclass
     * call. In equals and hashCode, only whether the field is null counts.
     */
    private OnModelBoundListener<SubtitleModel_, SubtitleHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SubtitleModel_, SubtitleHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SubtitleModel_, SubtitleHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SubtitleModel_, SubtitleHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Each id overload passes its arguments to EpoxyModel's id handling and returns this typed as
     * SubtitleModel_. That lets id calls chain straight into this class's own setters, such as
     * subtitle(...).
     */
    @Override
    public SubtitleModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SubtitleModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public SubtitleModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SubtitleModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SubtitleModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public SubtitleModel_ onBind(OnModelBoundListener<SubtitleModel_, SubtitleHolder> listener) {
        // onMutation() runs before the field changes so that Epoxy's validation can report a model
        // changed after it was given to a controller. Every setter below follows the same order.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Called after the holder is bound. It passes the adapter position on to the bound listener,
     * if one is set, and does nothing otherwise.
     */
    @Override
    public void handlePostBind(SubtitleHolder object, int position) {
        OnModelBoundListener<SubtitleModel_, SubtitleHolder> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public SubtitleModel_ onUnbind(OnModelUnboundListener<SubtitleModel_, SubtitleHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public SubtitleModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubtitleModel_, SubtitleHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public SubtitleModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SubtitleModel_, SubtitleHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SubtitleHolder object, int i) {

    }

    /**
     * Sets the listeners, subtitle and emptyStateAlpha to null before EpoxyModel's own reset runs.
     * A reused instance therefore keeps none of the attributes or callbacks from its earlier use.
     */
    @Override
    public SubtitleModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.subtitle = null;
        this.emptyStateAlpha = null;
        super.reset();
        return this;
    }

    @Override
    public SubtitleModel_ subtitle(Subtitle subtitle) {
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    @Override
    public SubtitleModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Plain getter. Unlike subtitle(Subtitle), it does not call onMutation().
     */
    public Subtitle subtitle() {
        return subtitle;
    }

    /**
     * Stores the LiveData object itself, not its current value. Because LiveData does not override
     * equals, equality later depends on this being the same instance.
     */
    @Override
    public SubtitleModel_ emptyStateAlpha(MutableLiveData<Float> emptyStateAlpha) {
        onMutation();
        this.emptyStateAlpha = emptyStateAlpha;
        return this;
    }

    public MutableLiveData<Float> emptyStateAlpha() {
        return emptyStateAlpha;
    }


    /**
     * SubtitleModel's unbind runs first, so the unbound listener only gets the holder after that
     * step has finished.
     */
    @Override
    public void unbind(SubtitleHolder object) {
        super.unbind(object);
        OnModelUnboundListener<SubtitleModel_, SubtitleHolder> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public SubtitleModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public SubtitleModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SubtitleModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The listener is told about the new visibility state before SubtitleModel's own handling
     * runs. visibilityState is one of Epoxy's VisibilityState constants.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SubtitleHolder object) {
        OnModelVisibilityStateChangedListener<SubtitleModel_, SubtitleHolder> listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Same order as the state hook: the listener gets the raw percentage and sizes first, then the
     * superclass gets them.
     */
    @Override
    public void onVisibilityChanged(float visibilityPercentage, float width, int height, int left, SubtitleHolder object) {
        OnModelVisibilityChangedListener<SubtitleModel_, SubtitleHolder> listener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, visibilityPercentage, width, height, left);
        }
        super.onVisibilityChanged(visibilityPercentage, width, height, left, object);
    }

    @Override
    public SubtitleModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Two models are equal only when all of these hold: both are SubtitleModel_, they are equal at
     * the superclass level, they agree on which listeners are set, they have equal subtitles, and
     * they share the same emptyStateAlpha instance. Replacing one non-null listener with another
     * is therefore not a change.
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubtitleModel_)) return false;
        if (!super.equals(o)) return false;
        SubtitleModel_ that = (SubtitleModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // Null-safe check: two null subtitles match, but a null subtitle never matches a non-null
        // one.
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
        if (emptyStateAlpha != null ? !emptyStateAlpha.equals(that.emptyStateAlpha) : that.emptyStateAlpha != null)
            return false;
        return true;
    }

    /**
     * Matches equals by adding only 1 or 0 for each listener. Worked case: with super.hashCode()
     * of 0, only the bound listener set and both attributes null, the running result goes 1, 31,
     * 961, 29791, 923521, 28629151.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (emptyStateAlpha != null ? emptyStateAlpha.hashCode() : 0);
        return result;
    }

    /**
     * Prints the two attributes but not the listeners, then adds the superclass text after the
     * closing brace.
     */
    @Override
    public String toString() {
        return "SubtitleModel_{" +
                "subtitle=" + subtitle +
                ", emptyStateAlpha=" + emptyStateAlpha +
                "}" + super.toString();
    }
}
