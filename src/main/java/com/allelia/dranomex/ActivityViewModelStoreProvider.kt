package com.allelia.dranomex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the [ViewModelStore] of the fragment's activity.
 */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    /**
     * Throws if the fragment is not attached to an activity at call time.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
