package com.allelia

import androidx.activity.h_2
import androidx.lifecycle.c0_2

class ViewModelStoreProvider(
    private val activity: h_2
) : () -> c0_2 {

    override fun invoke(): c0_2 {
        return activity.n()
    }
}
