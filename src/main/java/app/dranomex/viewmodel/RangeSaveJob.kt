/*
 * Returns a coroutine block that saves the vocal range; a null bound takes its LiveData value, or
 * else 7 or 23.
 */
package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.rangeSaveJob(
    lowest: Int?,
    highest: Int?
): suspend CoroutineScope.() -> Unit = {
    singDao.updateToneRange(
        minTom = lowest ?: (lowestNoteLive.value ?: 7),
        maxTom = highest ?: (highestNoteLive.value ?: 23)
    )
}
