package com.allelia.dranomex

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the collection of the ViewModel flows tied to the Fragment's view lifecycle.
 */
fun collectScreens(fragment: MainScreenFragment) {
    // Each collect suspends until its flow ends, so the three run as separate coroutines and are
    // all cancelled when the view is destroyed.
    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = ScoreFlowCollection(fragment))
    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = RefreshPanelLoader(fragment))
    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        fragment.viewModel.historyFlow.collect(LoadingChangeCollector(fragment))
    }
}
