package com.allelia.criacao

import kotlinx.coroutines.CoroutineScope

internal class ContinueWhenReady(private val fragment: SelecaoCriacaoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits for a running import, if any, before binding the listeners.
        fragment.importJob?.join()
        // Listeners stay unbound when the screen was opened from an intent, even after the import.
        if (!fragment.isFromIntent) {
            fragment.bindListeners()
        }
    }
}
