package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.rangeLoadJob(
    start: Int?,
    end: Int?
): suspend CoroutineScope.() -> Unit = {
    singDao.updateToneRange(
        minTom = start ?: (lowestNoteLive.value ?: 7),
        maxTom = end ?: (highestNoteLive.value ?: 23)
    )
}
