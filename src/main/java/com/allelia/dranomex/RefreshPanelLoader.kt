/*
 * Calls the fragment's refreshPanel on the main dispatcher, and only when the view model's
 * fetchAllSongs call returns null; any other result leaves the panel as it is.
 */
package com.allelia.dranomex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshPanelLoader(val fragment: MainScreenFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        if (fragment.singViewModel().fetchAllSongs() == null) {
            withContext(Dispatchers.Main) {
                fragment.refreshPanel()
            }
        }

    }
}
