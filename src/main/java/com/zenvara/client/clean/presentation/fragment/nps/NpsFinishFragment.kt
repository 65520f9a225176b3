package com.zenvara.client.clean.presentation.fragment.nps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.NpsFinishBinding
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.ext.setDebouncedClickListener
import kotlinx.coroutines.launch

/**
 * Last screen of the survey (nav_nps finish, opened by NpsCommentFragment after the submit): the
 * close icon and the button both dismiss the hosting NpsDialog, as the rate screen's close does.
 */
class NpsFinishFragment : Fragment() {

    private lateinit var binding: NpsFinishBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NpsFinishBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(binding.closeIcon, binding.positiveButton).forEach {
            it.setDebouncedClickListener {
                lifecycleScope.launch { InMemorySettings.dismissNpsDialogEvent.emit(Unit) }
            }
        }
    }
}
