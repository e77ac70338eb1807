package com.allelia.dranomex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects the history flow's values and hands each one to [VisibilityUpdate] on Dispatchers.Main.
 */
class LoadingChangeCollector(private val fragment: MainScreenFragment) : 
    FlowCollector<Boolean> {
    
    override suspend fun emit(value: Boolean) {
        // Collection runs on Dispatchers.IO, so the view update is switched to the main thread
        // here.
        withContext(Dispatchers.Main, VisibilityUpdate(value, fragment))
    }
}
