/*
 * Builds a coroutine block passing the bpm, tom and metronome of generalInfo to
 * singDao.updateTempoSettings.
 */
package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.song.GeneralData

internal fun SingViewModel.settingsSaveJob(generalInfo: GeneralData): suspend CoroutineScope.() -> Unit = {
    singDao.updateTempoSettings(generalInfo.bpm, generalInfo.tom, generalInfo.metronome)
}
