/*
 * Runs DelayedSongNavigation under repeatOnLifecycle(STARTED) on the view lifecycle, cancelling
 * the pending dashboard navigation if the view stops and starting it again on restart.
 */
package com.allelia.criacao

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class SongNavigationLauncher(private val fragment: SelecaoCriacaoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = DelayedSongNavigation(fragment)
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, body)
    }
}
