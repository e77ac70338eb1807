package com.allelia.dranomex

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import widget.ProgressIndicator

internal class ExerciseFragmentProgressVisibility(private val fragment: ExerciseFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (fragment.activity?.findViewById<ProgressIndicator>(R.id.progressBar) != null && !value) {
            fragment.activity?.findViewById<ProgressIndicator>(R.id.progressBar)?.visibility = View.VISIBLE
        }
    }
}
