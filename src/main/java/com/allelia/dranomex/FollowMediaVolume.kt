package com.allelia.dranomex

import kotlinx.coroutines.CoroutineScope

// Main-thread part of ResetSeekBarJob: from then on the volume bar follows the media volume.
internal class FollowMediaVolume(
    private val fragment: SettingsFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * The polling loop runs in the same scope this job was launched with.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        VolumePollingLoop(fragment)(scope)
    }
}
