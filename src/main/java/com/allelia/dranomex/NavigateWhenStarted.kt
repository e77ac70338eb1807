/*
 * Each time the fragment's view lifecycle reaches STARTED, waits 200 ms and then navigates to
 * mainActivityFragment.
 */
package com.allelia.dranomex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class NavigateWhenStarted(
    private val fragment: SettingsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

            // If the view falls below STARTED during this wait, the block is cancelled and no
            // navigation happens.
            delay(200)
            try {
                fragment.findNavController().navigate(R.id.mainActivityFragment)
            } catch (e: Exception) {
            }

        }
    }
}
