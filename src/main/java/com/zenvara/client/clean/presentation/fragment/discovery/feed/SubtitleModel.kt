/*
 * An Epoxy row that shows a feed subtitle and, for the no-restaurants case, sets its root view's
 * alpha from a shared LiveData. The model moves its own lifecycle registry to STARTED in bind and
 * to DESTROYED in unbind, so the observer it registers is active only while the row is bound.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import android.view.ViewParent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R

// The model is its own lifecycle owner so the alpha observer is dropped on unbind.
@EpoxyModelClass
abstract class SubtitleModel : EpoxyModelWithHolder<SubtitleHolder>(), LifecycleOwner {
    override val lifecycle = LifecycleRegistry(this)

    @EpoxyAttribute
    lateinit var subtitle: Subtitle

    @EpoxyAttribute
    lateinit var emptyStateAlpha: MutableLiveData<Float>

    override fun getDefaultLayout() = R.layout.list_feed_subtitle

    override fun createNewHolder(parent: ViewParent): SubtitleHolder {
        this.lifecycle.currentState = Lifecycle.State.INITIALIZED
        return SubtitleHolder()
    }

    override fun bind(holder: SubtitleHolder) {
        // STARTED has to be set before observe, because LiveData delivers values only to owners
        // that are at least STARTED; the current alpha is then pushed at once on registration.
        with(lifecycle) { currentState = Lifecycle.State.STARTED }
        val context = holder.binding.root.context
        when (subtitle) {
            Subtitle.NO_RESTAURANTS -> {
                holder.binding.tvSubtitle.text =
                    context.getString(R.string.no_restaurants_subtitle)

                // Each value posted to emptyStateAlpha, for example 0.5f, becomes the root view's
                // alpha, so the row fades together with whatever drives that LiveData.
                emptyStateAlpha.observe(this) { alpha ->
                    holder.binding.root.alpha = alpha
                }
            }
        }
    }

    override fun unbind(holder: SubtitleHolder) {
        super.unbind(holder)
        // Moving to DESTROYED makes LiveData remove the observer added in bind, so this holder's
        // view stops getting alpha updates.
        this.lifecycle.currentState = Lifecycle.State.DESTROYED
    }
}
