/*
 * Declares what a FAQ screen observes, categories and an error signal, plus its actions.
 */
package com.zenvara.client.clean.presentation.viewmodel.faq

import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.faq.FaqCategory

interface FaqContract {
    val error: LiveData<Unit>
    val faq: LiveData<List<FaqCategory>>

    fun loadFaq()
    fun onScreenHelpCenterShown()
    fun onGetSupportClick()
}
