/*
 * Shows a 0–10 rating screen whose chosen score is held by an activity-scoped view model, not by
 * the fragment. A tap on a number only reports its index to the view model. The highlight and the
 * Next button are then redrawn from the view model's score state flow, so the view always follows
 * that state. Next goes to the comment step, and close emits a dismiss event on a shared settings
 * flow; each also dispatches an analytics event. The binding must be inflated in onCreateView
 * before onViewCreated wires the views.
 */
package com.zenvara.client.clean.presentation.fragment.nps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.NpsRateBinding
import com.zenvara.client.DrawableResources
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.presentation.viewmodel.nps.NpsVM
import com.zenvara.client.clean.presentation.viewmodel.nps.ScoreState
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.ext.setDebouncedClickListener
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NpsRateFragment : Fragment() {
    /**
     * Scoped to the host activity, so the selected score is shared with the activity's other
     * screens and is still there after going to the comment step and back.
     */
    private val npsVM: NpsVM by activityViewModel()
    private lateinit var binding: NpsRateBinding

    /**
     * Highlights the view whose tag equals index and clears every other background, so an index
     * outside 0..10, such as -1, clears them all; each tag must already hold an Int or the cast
     * fails.
     */
    private fun selectScore(scores: List<TextView>, index: Int) {
        scores.forEach { score ->
            if (score.tag as Int == index) {
                score.background =
                    ResourcesCompat.getDrawable(resources, DrawableResources.bg_nps_rate_item, null)
            } else {
                score.background = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NpsRateBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scores = listOf(
            binding.number0Text,
            binding.number1Text,
            binding.number2Text,
            binding.number3Text,
            binding.number4Text,
            binding.number5Text,
            binding.number6Text,
            binding.number7Text,
            binding.number8Text,
            binding.number9Text,
            binding.number10Text
        )
        // Tags are the positions 0..10 that selectScore compares against, and they are set before
        // the state collection below can run.
        scores.forEachIndexed { index, textView ->
            textView.tag = index
            textView.setOnClickListener {
                npsVM.selectScore(index)
            }
        }
        // Collection runs only while the lifecycle is at least STARTED and restarts when the
        // screen returns to that state.
        npsVM.scoreState.flowWithLifecycle(lifecycle).onEach { scoreState ->
            when (scoreState) {
                ScoreState.Unselected -> {
                    // -1 matches no tag, so every number is cleared, and Next stays disabled until
                    // a score is chosen.
                    selectScore(scores, -1)
                    binding.nextButton.isEnabled = false
                }
                is ScoreState.Selected -> {
                    // For example, Selected with score 7 highlights only number7Text and enables
                    // Next.
                    selectScore(scores, scoreState.score)
                    binding.nextButton.isEnabled = true
                }
            }
        }.launchIn(lifecycleScope)
        binding.nextButton.setDebouncedClickListener {
            findNavController().navigate(NpsRateFragmentDirections.navActionRateToComment())
            AnalyticsAgentHub.dispatch(Event.NoDataEvent.CartEvent)
        }
        binding.closeIcon.setDebouncedClickListener {
            // emit is a suspend call, so it needs a coroutine; the analytics event is dispatched
            // only after emit returns.
            lifecycleScope.launch {
                InMemorySettings.dismissNpsDialogEvent.emit(Unit)
                AnalyticsAgentHub.dispatch(Event.NoDataEvent.BrowseEvent)
            }
        }
    }
}
