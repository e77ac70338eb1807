/*
 * Builds a coroutine block passing the flag to singDao.setPropaganda.
 */
package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.flagSaveJob(flag: Boolean): suspend CoroutineScope.() -> Unit = {
    singDao.setPropaganda(flag)
}
