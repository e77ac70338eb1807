/*
 * Wraps DelayedPartsNavigation in repeatOnLifecycle(STARTED) on the view lifecycle, so the delayed
 * navigation is cancelled if the view stops and runs again on restart.
 */
package com.allelia.criacao

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class PartsNavigationLauncher(private val fragment: SelecaoCriacaoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = DelayedPartsNavigation(fragment)
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, body)
    }
}
