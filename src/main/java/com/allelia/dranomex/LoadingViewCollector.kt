package com.allelia.dranomex

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Makes the view visible when the emitted value is false and the view exists.
 */
class LoadingViewCollector(private val fragment: PreExerciseFragment) : 
    FlowCollector<Boolean> {
    
    override suspend fun emit(value: Boolean) {
        // Only false values act, and true never hides the view. A null activity or a missing view
        // skips the update.
        if (fragment.activity?.findViewById<View>(R.id.loadingView) != null &&
            !value
        ) {
            fragment.activity?.findViewById<View>(R.id.loadingView)?.visibility = View.VISIBLE
        }
    }
}
