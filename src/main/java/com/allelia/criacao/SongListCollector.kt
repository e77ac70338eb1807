/*
 * Feeds every emission of the model's custom song flow to SongListAdapterUpdater until cancelled.
 */
package com.allelia.criacao

import kotlinx.coroutines.CoroutineScope

internal class SongListCollector(private val fragment: SelecaoCriacaoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.model.customSongs().collect(SongListAdapterUpdater(fragment))
    }
}
