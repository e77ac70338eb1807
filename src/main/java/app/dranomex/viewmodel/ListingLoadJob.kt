package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.listingLoadJob(): suspend CoroutineScope.() -> Unit = {
    settings = singDao.getVariable()
}
