package com.allelia.dranomex

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class SelecaoExercicioFragmentOnCreateViewClosure2x1x1x1x5(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
