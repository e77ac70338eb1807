package com.allelia.dranomex

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class SelecaoExercicioFragmentOnCreateViewClosure2x1x1x1x3(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
