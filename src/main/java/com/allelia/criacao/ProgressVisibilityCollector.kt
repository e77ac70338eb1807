/*
 * Collects the view model's Boolean history flow and makes the activity's progressBar view visible
 * whenever a false value arrives, looking the view up again on each emission.
 */
package com.allelia.criacao

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressVisibilityCollector(
    private val fragment: PreExercicioCriadoFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(isLoading: Boolean) {
        updateVisibility(isLoading)
    }

    private fun updateVisibility(isLoading: Boolean) {
        val progressBar = fragment.activity?.findViewById<android.view.View>(R.id.progressBar)
        // With no attached activity or no such view, nothing happens. Emitting false sets VISIBLE,
        // and emitting true leaves the view as it was.
        if (progressBar != null && !isLoading) {
            fragment.activity?.findViewById<android.view.View>(R.id.progressBar)?.visibility = View.VISIBLE
        }
    }
}

// Collects the ads flag into the activity's progress view
internal suspend fun collectProgressVisibility(fragment: PreExercicioCriadoFragment) =
    fragment.viewModel.historyFlow.collect(ProgressVisibilityCollector(fragment))
