/*
 * Suspends for 200 ms and then navigates from the selection fragment to the dashboard destination,
 * run by SongNavigationLauncher under repeatOnLifecycle(STARTED).
 */
package com.allelia.criacao

import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedSongNavigation(private val fragment: SelecaoCriacaoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        NavHostFragment.findNavController(fragment)
            .navigate(R.id.action_selecaoCriacaoFragment_to_dashboardFragment)
    }
}
