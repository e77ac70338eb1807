package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.supportLogJob(pos: Int): suspend CoroutineScope.() -> Unit = {
    singDao.updateScoreIfHigher("Support", pos, System.currentTimeMillis())
}
