/*
 * Holds one NPS survey's answers in memory. selectScore and updateComment record them, loadComment
 * sends the saved comment back to the UI, and submitSurvey passes score and comment to the
 * interactor. triggerSurvey emits the show signal at most once per view model, five seconds after
 * the first call.
 */
package com.zenvara.client.clean.presentation.viewmodel.nps

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.NpsInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NpsVM(private val npsInteractor: NpsInteractor) : BaseViewModel(), NpsContract {

    /**
     * With replay 0, an emission reaches only collectors active at that moment; with none active
     * it is dropped.
     */
    private val _fireSurvey = MutableSharedFlow<Unit>(replay = 0)
    override val fireSurvey: SharedFlow<Unit> = _fireSurvey.asSharedFlow()

    /**
     * A new collector gets the current value at once; selecting the same score twice emits only
     * once, since equal values are conflated.
     */
    private val _scoreState = MutableStateFlow<ScoreState>(ScoreState.Unselected)
    override val scoreState: StateFlow<ScoreState> = _scoreState.asStateFlow()

    private val _commentState = MutableSharedFlow<String>(replay = 0)
    override val commentState: SharedFlow<String> = _commentState.asSharedFlow()

    /**
     * Stays -1 until selectScore runs; submitSurvey sends whatever this holds.
     */
    private var selectedScore = -1
    private var comment = ""

    /**
     * getAndSet checks and marks in one step, so only the first call gets false.
     */
    private val isAlreadyShowed = AtomicBoolean(false)


    override fun triggerSurvey() {
        viewModelScope.launch {
            // The survey is fired only once, after a short delay
            if (isAlreadyShowed.getAndSet(true)) {
                return@launch
            }
            // If the view model is cleared during these 5000 ms, the coroutine is cancelled and
            // the survey never fires, yet the flag stays true.
            delay(5000)
            _fireSurvey.emit(Unit)
        }
    }

    override fun selectScore(score: Int) {
        viewModelScope.launch {
            // This field, not the state flow, is what submitSurvey reads.
            selectedScore = score
            _scoreState.emit(ScoreState.Selected(score))
        }
    }

    override fun loadComment() {
        viewModelScope.launch {
            // Like fireSurvey, this reaches only a collector active at emit time.
            _commentState.emit(comment)
        }
    }

    override fun updateComment(comment: String) {
        // Stored without emitting; the UI sees it again only through loadComment.
        this.comment = comment
    }

    override fun submitSurvey() {
        viewModelScope.launch {
            npsInteractor.submitSurvey(selectedScore, comment)
        }
    }

}
