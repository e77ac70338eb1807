package com.allelia.dranomex

import android.view.View
import kotlinx.coroutines.CoroutineScope

class VisibilityUpdate(val hidden: Boolean, val fragment: MainScreenFragment){
    suspend operator fun invoke(scope: CoroutineScope) {
        if (hidden) {
            fragment.binding.B.visibility = View.GONE
        } else {
            fragment.binding.B.visibility = View.VISIBLE
        }
    }
}
