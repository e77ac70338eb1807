/*
 * Polls every 300 ms while the scope stays active, rewriting the pause dialog's status text
 * whenever that dialog is showing; the loop ends only when the scope's active check fails.
 */
package com.allelia.dranomex

import android.view.Gravity
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun ExerciseFragment.tickDialog(scope: CoroutineScope) {
    if (!scope.isActive) return
    delay(300)
    do {
        if (pauseDialog?.isShowing == true) {
            val current = pauseDialog?.findViewById<TextView>(R.id.currNo)
            // A null mic level counts as 0, so it shows the looking text.
            when {
                (viewModel.micLevel.value ?: 0) > 30
                -> current?.text = "  ${requireContext().resources.getString(R.string.talk)}"

                else -> current?.text =
                    "  ${requireContext().resources.getString(R.string.i_m_looking)}"
            }
            // Center the text
            current?.gravity = Gravity.CENTER
        }
        if (!scope.isActive) return
        delay(300)
    } while (true)
}
