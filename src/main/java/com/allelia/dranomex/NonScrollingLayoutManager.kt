/*
 * Linear RecyclerView layout that always refuses vertical scrolling, so the list never scrolls by
 * itself.
 */
package com.allelia.dranomex

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
