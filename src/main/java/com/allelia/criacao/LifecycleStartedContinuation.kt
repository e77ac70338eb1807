/*
 * Invoked as a suspend lambda, it ties collecting the fragment's history flow to the fragment's
 * view lifecycle.
 */
package com.allelia.criacao

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class LifecycleStartedContinuation(
    private val fragment: PreExercicioCriadoFragment
) : suspend (CoroutineScope) -> Unit {

    // Runs the block each time the view lifecycle reaches STARTED
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection is cancelled below STARTED and restarted on return, and this call suspends
        // until the view is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectProgressVisibility(fragment)
        }
    }
}
