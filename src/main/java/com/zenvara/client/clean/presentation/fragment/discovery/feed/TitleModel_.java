/*
 * Wraps TitleModel for Epoxy, with chainable setters for title and amount plus four optional
 * listeners and the hooks that call them. Each setter calls onMutation() before it changes state.
 * amount is stored in TitleModel and reached only through setAmount and getAmount, while title is
 * a field that is read and written directly. createNewHolder supplies a new TitleHolder whenever
 * Epoxy asks for one. equals, hashCode and toString include title, amount and which listeners are
 * set.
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

public class TitleModel_ extends TitleModel implements GeneratedModel<TitleHolder>,
        TitleModelBuilder {
    /**
     * Each listener is optional. A null listener makes its hook do only the superclass call, and
     * equals and hashCode look only at whether it is null.
     */
    private OnModelBoundListener<TitleModel_, TitleHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TitleModel_, TitleHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<TitleModel_, TitleHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<TitleModel_, TitleHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Each id overload passes its arguments to EpoxyModel's id handling and returns this typed as
     * TitleModel_, so further TitleModel_ setters can be chained.
     */
    @Override
    public TitleModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TitleModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TitleModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public TitleModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TitleModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TitleModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public TitleModel_ onBind(OnModelBoundListener<TitleModel_, TitleHolder> listener) {
        // onMutation() comes before the assignment so that Epoxy's validation can report a model
        // changed after it was given to a controller. The other setters use the same order.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Called once binding is done. It passes the adapter position to the bound listener when one
     * is set.
     */
    @Override
    public void handlePostBind(TitleHolder object,
                               int position) {
        OnModelBoundListener<TitleModel_, TitleHolder> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object,
                    position);
        }
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public TitleModel_ onUnbind(OnModelUnboundListener<TitleModel_, TitleHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public TitleModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TitleModel_, TitleHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public TitleModel_ onVisibilityChanged(OnModelVisibilityChangedListener<TitleModel_, TitleHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TitleHolder object,
                              int i) {

    }

    /**
     * Builds the holder without using viewParent. The holder starts empty until Epoxy binds an
     * inflated view to it.
     */
    @Override
    protected TitleHolder createNewHolder(ViewParent viewParent) {
        return new TitleHolder();
    }

    /**
     * Sets the listeners and title to null and the amount to 0, then lets EpoxyModel reset its own
     * state. The amount goes through super.setAmount rather than amount(0), so onMutation() is not
     * triggered during a reset.
     */
    @Override
    public TitleModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.title = null;
        super.setAmount(0);
        super.reset();
        return this;
    }

    @Override
    public TitleModel_ title(Title title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public TitleModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Plain getter with no onMutation() call.
     */
    public Title title() {
        return title;
    }

    /**
     * TitleModel's unbind finishes before the unbound listener receives the holder.
     */
    @Override
    public void unbind(TitleHolder object) {
        super.unbind(object);
        OnModelUnboundListener<TitleModel_, TitleHolder> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public TitleModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public TitleModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TitleModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The listener hears the new state before TitleModel's own handling runs. visibilityState
     * holds one of Epoxy's VisibilityState constants.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         TitleHolder object) {
        OnModelVisibilityStateChangedListener<TitleModel_, TitleHolder> listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * The listener receives the percentage, sizes and left offset first, and the superclass gets
     * the same values afterwards.
     */
    @Override
    public void onVisibilityChanged(float visibilityPercentage,
                                    float width, int height, int left,
                                    TitleHolder object) {
        OnModelVisibilityChangedListener<TitleModel_, TitleHolder> listener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object,
                    visibilityPercentage, width, height, left);
        }
        super.onVisibilityChanged(visibilityPercentage, width, height, left,
                object);
    }

    /**
     * Writes through TitleModel's setter, so amount(), equals, hashCode and toString all read the
     * same value through getAmount(). For example, amount(3) makes amount() return 3.
     */
    @Override
    public TitleModel_ amount(int amount) {
        onMutation();
        super.setAmount(amount);
        return this;
    }

    @Override
    public TitleModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Reads through TitleModel's getter. Before any amount(int) call or after reset() it returns
     * 0.
     */
    public int amount() {
        return super.getAmount();
    }

    /**
     * Listeners count only by whether they are present. title is compared with a null-safe equals,
     * and amount is compared as a plain int, so a reset model matches any model whose amount is 0
     * on that field.
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TitleModel_)) return false;
        if (!super.equals(o)) return false;
        TitleModel_ that = (TitleModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that
                .onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that
                .onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) !=
                (that.onModelVisibilityChangedListener_epoxyGeneratedModel
                        == null)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (getAmount() != that.getAmount()) return false;
        return true;
    }

    /**
     * Adds 1 or 0 for each listener, then title's hash, then the raw amount, with int overflow
     * wrapping. Worked case: with super.hashCode() of 0, only the unbound listener set, title null
     * and amount 2, the running result goes 0, 1, 31, 961, 29791, 923523.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ?
                1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null
                ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel
                != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel
                != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + getAmount();
        return result;
    }

    /**
     * Prints title and amount through getAmount() but leaves out the listeners, then adds the
     * superclass text after the closing brace.
     */
    @Override
    public String toString() {
        return "TitleModel_{" +
                "title=" + title +
                ", amount=" + getAmount() +
                "}" + super.toString();
    }
}
