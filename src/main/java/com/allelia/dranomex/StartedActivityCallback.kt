/*
 * Each time the fragment's view lifecycle reaches STARTED, this asks the hosting MainActivity to
 * remove its ad views. The call suspends until that view lifecycle is destroyed.
 */
package com.allelia.dranomex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.allelia.MainActivity
import kotlinx.coroutines.CoroutineScope

class StartedActivityCallback(val fragment: MainScreenFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (fragment.activity as MainActivity).removeAdViews()
        }
    }
}
