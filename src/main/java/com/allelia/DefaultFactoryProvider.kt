package com.allelia

import androidx.activity.h_2
import e0.a_2

class DefaultFactoryProvider(
    private val extrasProducer: (() -> a_2)?,
    private val activity: h_2
) : () -> a_2 {

    override fun invoke(): a_2 {
        return extrasProducer?.invoke() ?: activity.m()
    }
}
