/*
 * Score selection: nothing chosen yet, or one chosen value.
 */
package com.zenvara.client.clean.presentation.viewmodel.nps

sealed class ScoreState {
    object Unselected : ScoreState()
    data class Selected(val score: Int) : ScoreState()
}
