/*
 * Returns a coroutine block that stores the user type through singDao.
 */
package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.userTypeSaveJob(userType: String): suspend CoroutineScope.() -> Unit = {
    singDao.setUserType(userType)
}
