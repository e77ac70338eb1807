/*
 * Shows the fragment's button when hidden is false and sets it to GONE when hidden is true. GONE
 * also removes the button's layout space, unlike INVISIBLE.
 */
package com.allelia.dranomex

import android.view.View
import kotlinx.coroutines.CoroutineScope

class VisibilityUpdate(val hidden: Boolean, val fragment: MainScreenFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (hidden) {
            fragment.binding.button.visibility = View.GONE
        } else {
            fragment.binding.button.visibility = View.VISIBLE
        }
    }
}
