/*
 * Shows the questions of one FAQ category and opens a question screen when a row is tapped. The
 * category id and an optional tag are read from the navigation arguments. Each time the shared faq
 * data is delivered, the list, the page title and the toolbar title are filled from the matching
 * category. If a tag was given, the first question in any category carrying that tag is opened
 * automatically, at most once per fragment instance. The support label presents the Intercom UI,
 * and the toolbar's navigation button pops the back stack.
 */
package com.zenvara.client.clean.presentation.fragment.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FaqCategoryBinding
import com.zenvara.client.clean.presentation.fragment.faq.rv.FaqItemAdapter
import com.zenvara.client.clean.presentation.viewmodel.faq.FaqVM
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import io.intercom.android.sdk.Intercom
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FaqCategoryFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so every fragment in that activity reads the same faq data.
     */
    private val faqVM: FaqVM by activityViewModel()

    private lateinit var binding: FaqCategoryBinding
    private lateinit var adapter: FaqItemAdapter

    // Set once the question referenced by the tag argument has been opened
    private var isRefTagProceed: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FaqCategoryBinding.inflate(inflater, container, false)

        val args: FaqCategoryFragmentArgs by navArgs()
        val categoryId = args.categoryId
        val tag = args.tag

        // The adapter reports only the tapped question's id, which becomes the argument of the
        // question screen.
        adapter = FaqItemAdapter { questionId ->
            navigateSafely(
                findNavController(),
                FaqCategoryFragmentDirections.navActionCategoryToQuestion(questionId)
            )
        }
        binding.questionsList.adapter = adapter

        binding.supportLabel.setDebouncedClickListener {
            Intercom.client().present()
        }
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Bound to the view lifecycle, so it is removed when the view is destroyed and added again
        // when the view is re-created. If no category has categoryId, the callback returns early
        // and the list, title and toolbar title are left unchanged.
        faqVM.faq.observe(viewLifecycleOwner) { faq ->
            val category = faq.firstOrNull { it.id == categoryId } ?: return@observe
            adapter.items = category.questions.map { it.id to it.question }
            binding.titleLabel.text = category.title
            binding.toolbarTitleLabel.text = category.title

            // The flag lives on the fragment rather than the view. When the view is re-created,
            // for example on returning from the question screen, and the observer fires again, the
            // tagged question is not reopened.
            if (tag != null && !isRefTagProceed) {
                // The tag is searched across every category, not just the one shown, so it can
                // open a question from another category.
                val question = faq
                    .flatMap { it.questions }
                    .firstOrNull { it.tag == tag }
                if (question != null) {
                    isRefTagProceed = true
                    navigateSafely(
                        findNavController(),
                        FaqCategoryFragmentDirections.navActionCategoryToQuestion(question.id)
                    )
                }
            }
        }

        return binding.root
    }

}
