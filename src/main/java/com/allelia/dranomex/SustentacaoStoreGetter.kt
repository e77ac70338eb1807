package com.allelia.dranomex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SustentacaoStoreGetter(private val fragment: Fragment) : 
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
