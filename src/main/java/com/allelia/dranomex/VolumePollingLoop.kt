/*
 * Once a second while the scope is active, copies the music volume onto the volume seek bar.
 */
package com.allelia.dranomex

import android.media.AudioManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class VolumePollingLoop(
    private val fragment: SettingsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val audioManager = fragment.audioManager
            // When audioManager is null, this round is skipped and the loop keeps polling.
            audioManager?.let { am ->
                // Scale the music stream volume to the seek bar's range
                val relative = am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Integer division truncates, so volume 7 of max 15 gives 700 / 15 = 46.
                fragment.binding.volumeSeekBar.progress = relative
            }
            delay(1000)
        }
    }
}
