/*
 * Shows the help-center content as a full-screen bottom sheet. The companion start method builds
 * it, passes an optional tag through the arguments bundle, shows it and logs an analytics event.
 * On view creation the tag is copied into InMemorySettings.faqRefTag, and the sheet closes
 * whenever InMemorySettings.dismissFaqDialogEvent emits.
 */
package com.zenvara.client.clean.presentation.fragment.faq.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.binding.DialogFaqBinding
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.toBundle

class FaqDialog :
    RoundedTopBottomSheetDialogFragment(
        makeFullScreen = true,
        marginTop = 24.dpToPx(),
    ) {


    override val initialInputField: EditText? = null
    private lateinit var binding: DialogFaqBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFaqBinding.inflate(inflater, null, false)
        // Observed with the view's lifecycle owner, so the subscription ends when this view is
        // destroyed.
        InMemorySettings.dismissFaqDialogEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        // Overwritten on every view creation, so it becomes null when no tag was passed.
        InMemorySettings.faqRefTag = arguments?.getString("tag")
        return binding.root
    }

    companion object {

        fun start(
            fm: FragmentManager,
            source: String? = null,
            tag: String? = null,
        ) {
            val dialog = FaqDialog()
            // Arguments are set only for a non-null tag.
            tag?.let { dialog.arguments = toBundle("tag" to it) }
            dialog.show(fm, null)
            AnalyticsAgentHub.dispatch(Event.OnHelpCenterTapped(source))
        }
    }
}
