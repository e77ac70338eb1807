/*
 * Suspending wrapper that delegates straight to MidiPlayback.reset.
 */
package com.allelia.dranomex

internal suspend fun resetPlayback() {
    MidiPlayback.reset()
}
