/*
 * Shows the help-center start screen: a list of FAQ categories loaded through the activity-scoped
 * FaqVM, plus a support entry that opens Intercom. onCreateView takes a one-shot reference tag
 * from InMemorySettings, builds the adapter in setupUI, then registers observers in
 * setupObservers, whose FAQ observer writes into that adapter. When the FAQ arrives and a tag is
 * pending, the screen jumps straight to the category holding the tagged question. A load error
 * shows a dialog that starts the load again.
 */
package com.zenvara.client.clean.presentation.fragment.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.data.IntercomProvider
import com.zenvara.client.clean.presentation.fragment.faq.rv.FaqItemAdapter
import com.zenvara.client.clean.presentation.viewmodel.faq.FaqVM
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.faq.FaqQuestion
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import app.binding.FaqStartBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FaqStartFragment : Fragment() {

    private lateinit var adapter: FaqItemAdapter
    private lateinit var binding: FaqStartBinding
    /**
     * Lives on the fragment rather than the view, so a later FAQ emission does not trigger the tag
     * redirect a second time.
     */
    private var isRefTagProceed: Boolean = false
    private val faqVM: FaqVM by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FaqStartBinding.inflate(inflater, container, false)
        faqVM.onScreenHelpCenterShown()
        // Reading the tag also clears it, so only this view sees it and a recreated view starts
        // with null.
        val refTag = InMemorySettings.faqRefTag?.also {
            InMemorySettings.faqRefTag = null
        }
        // Must come before setupObservers because the FAQ observer assigns to the lateinit
        // adapter.
        setupUI()
        setupObservers(refTag)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Binding is lateinit and stays unset if the view was never created.
        if (::binding.isInitialized) {
            binding.loader.stopAnimations()
        }
    }

    private fun setupObservers(refTag: String?) {
        faqVM.faq.observe(viewLifecycleOwner) { faq ->
            binding.loader.visibility = View.GONE
            // The adapter only gets (id, title) pairs; the questions are used only for the tag
            // lookup below.
            adapter.items = faq.map { it.id to it.title }
            if (refTag != null && !isRefTagProceed) {
                // Open the category that holds the question tagged with refTag
                val questions = mutableListOf<FaqQuestion>().apply {
                    faq.forEach {
                        this.addAll(it.questions)
                    }
                }
                // E.g. with tag "x" held by a question in category 3, this navigates with (3,
                // "x"); with no matching question nothing is found, no navigation happens and the
                // flag stays false.
                val questionToFocus = questions.firstOrNull { it.tag == refTag }
                val categoryWithQuestionToFocus =
                    faq.firstOrNull { category -> questionToFocus in category.questions }
                categoryWithQuestionToFocus?.also {
                    isRefTagProceed = true
                    navigateSafely(
                        findNavController(),
                        FaqStartFragmentDirections.navActionStartToCategory(it.id, refTag)
                    )
                }
            }
        }
        // Called after the FAQ observer is attached, and again by the error dialog.
        faqVM.loadFaq()
        faqVM.error.observe(viewLifecycleOwner) {
            showErrorDialog()
        }
    }

    private fun setupUI() {
        binding.toolbar.setNavigationOnClickListener {
            // Posts a dismiss event for the whole FAQ dialog instead of navigating back.
            InMemorySettings.dismissFaqDialogEvent.postValue(Unit)
        }
        // A tapped category opens with a null tag, so no question is focused.
        adapter = FaqItemAdapter {
            navigateSafely(
                findNavController(),
                FaqStartFragmentDirections.navActionStartToCategory(it, null)
            )
        }
        binding.categoriesList.adapter = adapter
        binding.getSupportText.setDebouncedClickListener {
            faqVM.onGetSupportClick()
            IntercomProvider.startIntercom()
        }
    }

    private fun showErrorDialog() {
        val dialog = GenericDialog.newInstance(
            title = getString(StringResources2.whoops),
            text = getString(StringResources2.error_descr),
            leftButton = null,
            rightButton = getString(StringResources2.try_again),
        ).withOnKeyListener { dialog, _ ->
            faqVM.loadFaq()
            // Shows the loader again, because the FAQ observer hides it only when data arrives.
            binding.loader.visibility = View.VISIBLE
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, "server_error")
    }
}
