/*
 * Lets the user write a free-text comment for the NPS survey, submit it, and move on to the finish
 * screen. Typed text is trimmed and pushed into NpsVM, and NpsVM's commentState is collected back
 * into the field. A shade view fades in or out as the content scrolls past a one-dp threshold.
 */
package com.zenvara.client.clean.presentation.fragment.nps

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.NpsCommentBinding
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.viewmodel.nps.NpsVM
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.moveCursorToEnd
import com.zenvara.client.ext.setDebouncedClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NpsCommentFragment : Fragment() {

    /**
     * Scoped to the activity, so this screen shares one NpsVM instance with other fragments in the
     * same activity.
     */
    private val npsVM by activityViewModel<NpsVM>()

    private lateinit var binding: NpsCommentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = NpsCommentBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the back stack, not only on first creation.
        npsVM.loadComment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etComment.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Spaces at both ends are dropped before storing, so "  ok " is kept as "ok".
                val commentStr = binding.etComment.text.toString().trim()
                npsVM.updateComment(commentStr)
            }
        })

        binding.ivBack.setDebouncedClickListener {
            findNavController().popBackStack()
        }

        binding.btnSubmit.setDebouncedClickListener {
            // Runs in the fragment's lifecycleScope, so the sequence is cancelled if the fragment
            // is destroyed partway through.
            lifecycleScope.launch {
                npsVM.submitSurvey()
                binding.etComment.hideKeyboard()
                // Gives the keyboard 200 ms to close before the screen changes.
                delay(200)
                findNavController().navigate(
                    NpsCommentFragmentDirections.navActionCommentToFinish()
                )
                AnalyticsAgentHub.dispatch(Event.NoDataEvent.CheckoutEvent)
            }
        }

        lifecycleScope.launch {
            npsVM.commentState.collectLatest {
                binding.etComment.setText(it)
                // Puts the caret after the restored text.
                binding.etComment.moveCursorToEnd()
            }
        }

        // Shade view fades in once the content is scrolled past the threshold
        val navBarElevationDp = 1
        val navBarElevationPx = navBarElevationDp.dpToPx()
        // If one dp converts to 3 px, scrollY 10 makes the shade visible at the start of its fade
        // to full alpha. scrollY 0 fades it out and sets it GONE at the end.
        binding.nestedScroll.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            binding.vShade.animate().alpha(if (scrollY > navBarElevationPx) 1f else 0f).withStartAction {
                    if (scrollY > navBarElevationPx) {
                        binding.vShade.visibility = View.VISIBLE
                    }
                }.withEndAction {
                    if (scrollY < navBarElevationPx) {
                        binding.vShade.visibility = View.GONE
                    }
                }.start()
        }
    }

}
