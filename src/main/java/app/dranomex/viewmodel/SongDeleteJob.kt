/*
 * Returns a coroutine block that deletes the named song through singDao.
 */
package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.songDeleteJob(songName: String): suspend CoroutineScope.() -> Unit = {
    singDao.deleteSongByName(songName)
}
