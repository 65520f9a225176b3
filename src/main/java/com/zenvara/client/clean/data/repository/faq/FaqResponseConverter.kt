/*
 * Turns a FAQ network response into the list of categories to show, keeping only categories and
 * questions that have text. Categories, and the questions inside each one, are sorted by their
 * order index before anything is dropped. A category is added only if at least one of its
 * questions survives the text checks.
 */
package com.zenvara.client.clean.data.repository.faq

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.faq.FaqCategory
import com.zenvara.client.core.models.faq.FaqQuestion
import com.zenvara.client.core.models.network.faq.FaqResponse

class FaqResponseConverter : Converter<FaqResponse, List<FaqCategory>> {

    override fun convertInput(input: FaqResponse): List<FaqCategory> {
        val faqCategories = mutableListOf<FaqCategory>()

        // If data is null the chain stops and an empty list is returned. Sorting comes before
        // filtering, so categories with order indexes 3, 1, 2 come out as 1, 2, 3.
        input.data
            ?.sortedBy { category -> category.orderIndex }
            ?.filterNot { category -> category.answers.isNullOrEmpty() || category.title.isNullOrEmpty() }
            ?.forEach { categoryDto ->
                val faqQuestions = mutableListOf<FaqQuestion>()
                categoryDto.answers?.let { questionsDto ->
                    questionsDto.sortedBy { questionDto -> questionDto.orderIndex }.forEach { questionDto ->
                        if (!questionDto.answer.isNullOrEmpty() && !questionDto.question.isNullOrEmpty()) {
                            val faqQuestion = FaqQuestion(
                                id = questionDto.id,
                                question = questionDto.question!!,
                                answer = questionDto.answer!!,
                                tag = questionDto.tag,
                            )
                            faqQuestions.add(faqQuestion)
                        }
                    }
                }
                // A category whose questions were all dropped is skipped, so no empty category is
                // returned; its title is already known to be non-empty from the earlier filter.
                if (faqQuestions.isNotEmpty()) {
                    val faqCategory = FaqCategory(id = categoryDto.id, title = categoryDto.title!!, questions = faqQuestions)
                    faqCategories.add(faqCategory)
                }
            }

        return faqCategories
    }
}
