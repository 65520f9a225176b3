/*
 * Declares the NPS survey's streams, a show signal, the selected score and the saved comment, plus
 * the actions that drive them.
 */
package com.zenvara.client.clean.presentation.viewmodel.nps

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface NpsContract {
    val fireSurvey: SharedFlow<Unit>
    val scoreState: StateFlow<ScoreState>
    val commentState: SharedFlow<String>

    fun triggerSurvey()

    fun selectScore(score: Int)

    fun loadComment()

    fun updateComment(comment: String)

    fun submitSurvey()
}
