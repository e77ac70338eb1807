/*
 * Runs PickedFilesImporter for the uri and file-name reference once the view lifecycle is STARTED;
 * whenStarted pauses it below STARTED instead of restarting it.
 */
package com.allelia.criacao

import android.net.Uri
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class PickedFilesLauncher(
    private val fragment: SelecaoCriacaoFragment,
    private val ref: AtomicReference<String?>,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = PickedFilesImporter(fragment, ref, uri)
        fragment.viewLifecycleOwner.whenStarted(body)
    }
}
