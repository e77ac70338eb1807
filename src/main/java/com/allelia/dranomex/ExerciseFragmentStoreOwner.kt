package com.allelia.dranomex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the activity's ViewModelStore
class ExerciseFragmentStoreOwner(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
