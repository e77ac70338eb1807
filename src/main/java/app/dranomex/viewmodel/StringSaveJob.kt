package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.stringSaveJob(text: String): suspend CoroutineScope.() -> Unit = {
    singDao.setUserType(text)
}
