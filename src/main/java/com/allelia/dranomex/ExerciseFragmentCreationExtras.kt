package com.allelia.dranomex

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// CreationExtras adapter
class ExerciseFragmentCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
