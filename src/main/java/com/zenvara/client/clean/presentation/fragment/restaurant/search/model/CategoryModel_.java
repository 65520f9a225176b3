/*
 * Implements the category row model that Epoxy builds and binds, backed by the title, description
 * and divider state of CategoryModel. The fluent setters call onMutation before writing, and addTo
 * registers the model and records its state. The pre-bind and post-bind hooks then check that this
 * state is unchanged, so all configuration must happen before the model is added. equals and
 * hashCode over that state let Epoxy tell when a row needs rebinding, and reset returns every
 * field to a blank value for reuse.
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

/**
 * Generated file. Do not modify!
 */
public class CategoryModel_ extends CategoryModel
        implements GeneratedModel<CategoryHolder>, CategoryModelBuilder {
    /**
     * Listener fields take part only in equals and hashCode, where only whether each one is set
     * counts; reset clears them.
     */
    private OnModelBoundListener<CategoryModel_, CategoryHolder> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<CategoryModel_, CategoryHolder> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<CategoryModel_, CategoryHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<CategoryModel_, CategoryHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final CategoryHolder object,
            final int position) {
        // Runs before binding and compares the model against the state recorded when addTo ran, so
        // a setter called after adding is reported with this message and the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final CategoryHolder object, final int position) {
        // Repeats the check after binding, to catch changes made by the bind code itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public CategoryModel_ description(String description) {
        // onMutation comes before the write so Epoxy can flag a change to a model that is already
        // added.
        onMutation();
        super.setDescription(description);
        return this;
    }

    public String description() {
        return super.getDescription();
    }

    public CategoryModel_ withDivider(boolean withDivider) {
        onMutation();
        super.setWithDivider(withDivider);
        return this;
    }

    public boolean withDivider() {
        return super.getWithDivider();
    }

    public CategoryModel_ title(String title) {
        onMutation();
        // title is written to the inherited field directly, while description and withDivider go
        // through the superclass setters.
        this.title = title;
        return this;
    }

    public String title() {
        return title;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Adding comes first so that addWithDebugValidation records the hash of the model as
        // added; the bind hooks compare against that hash.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(CategoryHolder holder) {
        super.unbind(holder);
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "MethodDoesntCallSuperMethod"})
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CategoryModel_)) {
            return false;
        }
        // Inherited state such as the id is compared before the category fields, so a mismatch
        // there ends the check early.
        if (!super.equals(o)) {
            return false;
        }
        CategoryModel_ that = (CategoryModel_) o;
        // Listeners are compared only by whether each one is set, not by which object it is.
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
        // The comparisons are null-safe: two null titles or descriptions count as equal, but a
        // null and a non-null one do not.
        if (title == null ? that.title != null : !title.equals(that.title)) {
            return false;
        }
        if (getDescription() == null ? that.getDescription() != null : !getDescription().equals(that.getDescription())) {
            return false;
        }
        if (getWithDivider() != that.getWithDivider()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result = 31 * result + term. With every field null or false, the
        // result is super.hashCode() times 31 to the seventh power, and withDivider true adds
        // exactly 1 to that, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getWithDivider() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out of the text, and the inherited description is appended after the
        // closing brace.
        return "CategoryModel_{" +
                "title=" + title +
                ", description=" + getDescription() +
                ", withDivider=" + getWithDivider() +
                "}" + super.toString();
    }

    @Override
    protected CategoryHolder createNewHolder(ViewParent parent) {
        // The parent is not used; each call returns a fresh, unbound holder.
        return new CategoryHolder();
    }

    @Override
    public CategoryModel_ reset() {
        // Clears the listeners, sets title and description to null and withDivider to false, then
        // runs the superclass reset, so equals and hashCode see a blank model.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        title = null;
        super.setDescription(null);
        super.setWithDivider(false);
        super.reset();
        return this;
    }

    @Override
    public CategoryModel_ hide() {
        // hide, show and the id, layout and span overrides only narrow the return type, so chained
        // calls keep the CategoryModel_ type.
        super.hide();
        return this;
    }

    @Override
    public CategoryModel_ show() {
        super.show();
        return this;
    }

    @Override
    public CategoryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    // The listener setters only record the mutation; the listener itself is not kept.
    @Override
    public CategoryModel_ onBind(
            OnModelBoundListener<CategoryModel_, CategoryHolder> listener) {
        // onMutation still runs here, so calling these after adding is reported like any other
        // setter.
        onMutation();
        return this;
    }

    @Override
    public CategoryModel_ onUnbind(
            OnModelUnboundListener<CategoryModel_, CategoryHolder> listener) {
        onMutation();
        return this;
    }

    @Override
    public CategoryModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CategoryModel_, CategoryHolder> listener) {
        onMutation();
        return this;
    }

    @Override
    public CategoryModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<CategoryModel_, CategoryHolder> listener) {
        onMutation();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, CategoryHolder object) {
        // Visibility callbacks are passed unchanged to the superclass.
        super.onVisibilityStateChanged(state, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, CategoryHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public CategoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CategoryModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CategoryModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CategoryModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CategoryModel_ id(CharSequence key1, CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public CategoryModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CategoryModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CategoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
