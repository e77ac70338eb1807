package com.allelia.dranomex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the ViewModelStore owned by the fragment's activity.
 */
class ViewModelStoreOwnerGetter(private val fragment: Fragment) : 
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
