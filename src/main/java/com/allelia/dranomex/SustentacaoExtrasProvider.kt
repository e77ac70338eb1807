package com.allelia.dranomex

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SustentacaoExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?, 
    private val fragment: Fragment
) : Function0<CreationExtras> {
    
    override fun invoke(): CreationExtras = 
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
