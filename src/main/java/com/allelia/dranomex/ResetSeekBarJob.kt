/*
 * Zeroes the view model's seek bar progress, then hands control to FollowMediaVolume.
 */
package com.allelia.dranomex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResetSeekBarJob(
    private val fragment: SettingsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        fragment.viewModel.setSeekBarProgress(0)
        // Runs it on the main thread and suspends until it finishes.
        withContext(Dispatchers.Main, FollowMediaVolume(fragment))
    }
}
