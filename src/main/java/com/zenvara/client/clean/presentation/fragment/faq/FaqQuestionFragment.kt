/*
 * Shows the answer to one FAQ question, chosen by the question id passed in the navigation
 * arguments. On view creation it reads the id and wires the support label and the toolbar back
 * button. It then observes the activity-scoped FAQ list. Each emission flattens all categories'
 * questions, finds the one with that id, and fills the title, the toolbar title and the HTML
 * answer. If no question matches, the labels keep their current text.
 */
package com.zenvara.client.clean.presentation.fragment.faq

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FaqQuestionBinding
import com.zenvara.client.clean.data.IntercomProvider
import com.zenvara.client.clean.presentation.viewmodel.faq.FaqVM
import com.zenvara.client.core.models.faq.FaqQuestion
import com.zenvara.client.ext.setDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FaqQuestionFragment : Fragment() {

    private lateinit var binding: FaqQuestionBinding
    /**
     * The view model is scoped to the activity, so this fragment reads the same faq data as other
     * fragments in that activity.
     */
    private val faqVM: FaqVM by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FaqQuestionBinding.inflate(inflater, container, false)

        // navArgs is lazy: the arguments bundle is parsed at the next line, and
        // FaqQuestionFragmentArgs.fromBundle throws if questionId is absent.
        val args: FaqQuestionFragmentArgs by navArgs()
        val questionId = args.questionId

        binding.supportLabel.setDebouncedClickListener { IntercomProvider.startIntercom() }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, and every new FAQ
        // list re-runs the lookup.
        faqVM.faq.observe(viewLifecycleOwner, Observer { categories ->
            val questions = arrayListOf<FaqQuestion>()
            categories.forEach {
                questions.addAll(it.questions)
            }
            // Ids are matched across all categories; if two questions share an id, the one reached
            // first in category order wins.
            val q = questions.firstOrNull { it.id == questionId }
            q?.let {
                binding.titleLabel.text = it.question
                binding.toolbarTitleLabel.text = it.question
                binding.answerLabel.text = HtmlCompat.fromHtml(it.answer, FROM_HTML_MODE_LEGACY)
                // Without LinkMovementMethod, links parsed from the HTML answer would display but
                // not respond to taps.
                binding.answerLabel.movementMethod = LinkMovementMethod.getInstance()
            }
        })


        return binding.root
    }
}
