/*
 * Each time the fragment's view reaches STARTED, this waits 200 ms and then navigates to the
 * playbackControl destination. A stop during the wait cancels the block before it navigates.
 */
package com.allelia.dranomex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StartedExercisesNavigation(val fragment: MainScreenFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            delay(200)
            // Any exception from navigate is caught and dropped, so a failed navigation does not
            // end the repeating coroutine.
            try {
                NavHostFragment.findNavController(fragment).navigate(R.id.playbackControl)
            }catch (e:Exception){}

        }
    }
}
