/*
 * Implements the selectable category row model that Epoxy builds and binds, holding a Category, a
 * click callback that takes that Category, and the selected flag from InitialCategoryModel.
 * Setters call onMutation before writing, addTo registers the model and records its state, and the
 * bind hooks verify that nothing has changed since. The model must therefore be fully set up
 * before it is added. equals and hashCode cover the category, the selection and the callback, so a
 * change to any of them shows up as a changed row, and reset clears all of them for reuse.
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
import com.zenvara.client.core.models.menu.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not modify!
 */
public class InitialCategoryModel_ extends InitialCategoryModel
        implements GeneratedModel<InitialCategoryHolder>, InitialCategoryModelBuilder {
    /**
     * Only whether each listener is set counts in equals and hashCode; reset sets all four to
     * null.
     */
    private OnModelBoundListener<InitialCategoryModel_, InitialCategoryHolder> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<InitialCategoryModel_, InitialCategoryHolder> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<InitialCategoryModel_, InitialCategoryHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<InitialCategoryModel_, InitialCategoryHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final InitialCategoryHolder object,
            final int position) {
        // Compares the current state with the hash recorded in addTo and reports the position if a
        // setter ran after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final InitialCategoryHolder object, final int position) {
        // Runs after binding to catch changes made while the bind code ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public InitialCategoryModel_ category(Category category) {
        // onMutation runs before the write so Epoxy can flag edits to a model that is already
        // added to a controller.
        onMutation();
        this.category = category;
        return this;
    }

    public Category category() {
        return category;
    }

    public InitialCategoryModel_ listener(Function1<? super Category, Unit> listener) {
        // The callback is part of equality, so passing a new function object on each build makes
        // the model differ from the previous one.
        onMutation();
        this.listener = listener;
        return this;
    }

    public Function1<? super Category, Unit> listener() {
        return listener;
    }

    public InitialCategoryModel_ selected(boolean selected) {
        onMutation();
        // selected goes through the superclass setter, while category and listener are written to
        // the inherited fields directly.
        super.setSelected(selected);
        return this;
    }

    public boolean selected() {
        return super.getSelected();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Order matters here: the model is added first, and then its hash is recorded for the
        // bind-time checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(InitialCategoryHolder holder) {
        super.unbind(holder);
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "MethodDoesntCallSuperMethod"})
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InitialCategoryModel_)) {
            return false;
        }
        // Inherited state such as the id is compared first, and any mismatch there ends the check.
        if (!super.equals(o)) {
            return false;
        }
        InitialCategoryModel_ that = (InitialCategoryModel_) o;
        // Listeners count only by presence, so two models with different listener objects still
        // match at this step.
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
        // Category is compared with its own equals in a null-safe way, so two null categories are
        // equal.
        if (category == null ? that.category != null : !category.equals(that.category)) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        // The callback is compared with equals; unless the function's class defines equality, only
        // the same instance matches.
        if (listener == null ? that.listener != null : !listener.equals(that.listener)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seven terms fold in as 31 * result + term. With a null category and listener and
        // selected false, the result is super.hashCode() times 31 to the seventh power; selected
        // true adds 31, because one more term follows it.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The callback is left out of the text, and the superclass state follows the closing
        // brace.
        return "InitialCategoryModel_{" +
                "category=" + category +
                ", selected=" + getSelected() +
                "}" + super.toString();
    }

    @Override
    protected InitialCategoryHolder createNewHolder(ViewParent parent) {
        // Ignores the parent and returns a new holder each time a view is created.
        return new InitialCategoryHolder();
    }

    @Override
    public InitialCategoryModel_ reset() {
        // Clears the listeners, category and callback and sets selected to false before the
        // superclass reset, so the model compares as blank.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        category = null;
        super.setSelected(false);
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public InitialCategoryModel_ hide() {
        // hide, show, the id overloads, layout and spanSizeOverride pass straight to the
        // superclass and only narrow the return type for chaining.
        super.hide();
        return this;
    }

    @Override
    public InitialCategoryModel_ show() {
        super.show();
        return this;
    }

    @Override
    public InitialCategoryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    // The listener setters only record the mutation; the listener itself is not kept.
    @Override
    public InitialCategoryModel_ onBind(
            OnModelBoundListener<InitialCategoryModel_, InitialCategoryHolder> listener) {
        // onMutation still runs, so these calls made after adding are reported like any other
        // change.
        onMutation();
        return this;
    }

    @Override
    public InitialCategoryModel_ onUnbind(
            OnModelUnboundListener<InitialCategoryModel_, InitialCategoryHolder> listener) {
        onMutation();
        return this;
    }

    @Override
    public InitialCategoryModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<InitialCategoryModel_, InitialCategoryHolder> listener) {
        onMutation();
        return this;
    }

    @Override
    public InitialCategoryModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<InitialCategoryModel_, InitialCategoryHolder> listener) {
        onMutation();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, InitialCategoryHolder object) {
        // Visibility events are forwarded unchanged to the superclass.
        super.onVisibilityStateChanged(state, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, InitialCategoryHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public InitialCategoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public InitialCategoryModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public InitialCategoryModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public InitialCategoryModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public InitialCategoryModel_ id(CharSequence key1, CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public InitialCategoryModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public InitialCategoryModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public InitialCategoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
