/*
 * Collects a Boolean flow, showing the activity's progress bar whenever false is emitted; true, or
 * a missing bar, leaves it unchanged.
 */
package com.allelia.dranomex

import android.view.View
import android.widget.ProgressBar
import kotlinx.coroutines.flow.FlowCollector

internal class ExerciseFragmentProgressVisibility(private val fragment: ExerciseFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (fragment.activity?.findViewById<ProgressBar>(R.id.progressBar) != null && !value) {
            fragment.activity?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        }
    }
}
