package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.pageDeleteJob(pageName: String): suspend CoroutineScope.() -> Unit = {
    singDao.deleteSongByName(pageName)
}
