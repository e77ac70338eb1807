package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.supportLogJob(pos: Int): suspend CoroutineScope.() -> Unit = {
    singDao.saveLog("Support", pos, System.currentTimeMillis())
}
