/*
 * Shows the NPS survey as a full-screen bottom sheet that a touch outside cannot close. It closes
 * itself when InMemorySettings emits dismissNpsDialogEvent. It sends an analytics event once its
 * view is created, and it is opened through start.
 */
package com.zenvara.client.clean.presentation.fragment.nps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.NpsDialogBinding
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NpsDialog :
    RoundedTopBottomSheetDialogFragment(
        makeFullScreen = true
    ) {
    private lateinit var binding: NpsDialogBinding
    override var initialInputField: EditText? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NpsDialogBinding.inflate(inflater, container, false)
        dialog?.setCanceledOnTouchOutside(false)
        // Collected only while the dialog's lifecycle is at least STARTED. Each emission calls
        // dismiss, whatever its value.
        InMemorySettings.dismissNpsDialogEvent
            .flowWithLifecycle(lifecycle)
            .onEach { dismiss() }
            .launchIn(lifecycleScope)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgentHub.dispatch(Event.NoDataEvent.FavoriteEvent)
    }

    companion object {
        fun start(fm: FragmentManager) {
            // The tag is null, so each call shows a new instance even when one is already open.
            NpsDialog().show(fm, null)
        }
    }
}
