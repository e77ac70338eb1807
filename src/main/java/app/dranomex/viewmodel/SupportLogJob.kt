/*
 * Passes sustainCount and the current time in milliseconds to singDao.updateScoreIfHigher under
 * "Support".
 */
package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.supportLogJob(sustainCount: Int): suspend CoroutineScope.() -> Unit = {
    singDao.updateScoreIfHigher("Support", sustainCount, System.currentTimeMillis())
}
