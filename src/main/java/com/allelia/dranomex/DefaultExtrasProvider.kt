package com.allelia.dranomex

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides creation extras from [extrasProducer] or falls back to the activity default extras.
 */
class DefaultExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?, 
    private val fragment: Fragment
) : Function0<CreationExtras> {
    
    override fun invoke(): CreationExtras = 
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
