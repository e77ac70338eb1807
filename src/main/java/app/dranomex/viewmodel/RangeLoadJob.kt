package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.rangeLoadJob(
    start: Int?,
    end: Int?
): suspend CoroutineScope.() -> Unit = {
    singDao.loadRange(
        start = start ?: (leftCountLive.value ?: 7),
        end = end ?: (rightCountLive.value ?: 23)
    )
}
