package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.listingLoadJob(): suspend CoroutineScope.() -> Unit = {
    settingsSheet = singDao.loadSettings()
}
