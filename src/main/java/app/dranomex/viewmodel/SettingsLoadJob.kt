/*
 * Builds a coroutine block that sets settings from singDao.getVariable().
 */
package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.settingsLoadJob(): suspend CoroutineScope.() -> Unit = {
    settings = singDao.getVariable()
}
