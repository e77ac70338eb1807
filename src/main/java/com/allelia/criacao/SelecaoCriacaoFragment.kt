/*
 * onCreateView binds the ExerciseListBinding to the activity-wide SingViewModel. onViewCreated
 * then starts two coroutines in the view's lifecycle scope: LifecycleCollectLauncher on the main
 * dispatcher, and ContinueWhenReady. bindListeners wires the two buttons: one clears the current
 * song and opens the editor, the other opens the document picker. A picked file goes to
 * importFile, which launches PickedFilesLauncher with the file's display name and keeps that job
 * in importJob. showImported then sends a single song to its screen and several songs to the part
 * list; a navigation that fails is handed to a retry launcher.
 */
package com.allelia.criacao

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import app.layout.ExerciseListBinding
import app.song.Song
import com.allelia.LearnToSingApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/**
 * The user's own songs: lists them, opens the editor for a new one and imports MusicXML files
 * (.xml, .musicxml, zipped .mxl) picked with the document picker.
 */
class SelecaoCriacaoFragment : Fragment() {

    /**
     * activityViewModels gives every fragment of the activity the same SingViewModel, built once
     * from the application's appContainer.
     */
    internal val model: SingViewModel by activityViewModels {
        val app = activity?.application as LearnToSingApplication
        SettingsViewModelFactory(app.appContainer)
    }
    internal lateinit var binding: ExerciseListBinding
    internal var importJob: Job? = null
    internal var isFromIntent = false

    /**
     * Registered as a property because result launchers must exist before the fragment starts. A
     * cancelled pick gives a null uri, and nothing happens.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) importFile(uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExerciseListBinding.inflate(inflater)
        // Without a lifecycle owner, the binding would not observe LiveData. The view's owner
        // stops the observers when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(model)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main, block = LifecycleCollectLauncher(this))
        viewLifecycleOwner.lifecycleScope.launch(block = ContinueWhenReady(this))
    }

    internal fun bindListeners() {
        binding.firstButton.setOnClickListener {
            // A new, empty draft in the editor
            model.currentSongLive.value = null
            findNavController().navigate(R.id.crieFragment)
        }
        binding.secondButton.setOnClickListener { pickFile.launch(arrayOf("*/*")) }
    }

    private fun importFile(uri: Uri) {
        // The name is wrapped in an AtomicReference that is shared with the launched block.
        val ref = AtomicReference<String?>(fileName(uri))
        importJob = viewLifecycleOwner.lifecycleScope.launch(block = PickedFilesLauncher(this, ref, uri))
    }

    private fun fileName(uri: Uri): String {
        // use closes the cursor even when the function returns from inside the block.
        requireContext().contentResolver.query(uri, null, null, null, null)?.use {
            val column = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Example: a provider with no display-name column gives -1, so the name falls back to
            // the uri's last path segment, or to an empty string when there is none.
            if (column >= 0 && it.moveToFirst()) return it.getString(column)
        }
        return uri.lastPathSegment ?: ""
    }

    // An imported song opens its pre-exercise screen; the parts of a score open the part choice
    internal fun showImported(songs: List<Song>) {
        // An empty list navigates nowhere. With several songs, currentSongLive keeps its previous
        // value.
        if (songs.size == 1) {
            model.currentSongLive.value = songs[0]
            navigate(R.id.action_selecaoCriacaoFragment_to_dashboardFragment, SongNavigationLauncher(this))
        } else if (songs.size > 1) {
            navigate(R.id.action_selecaoCriacaoFragment_to_painelListaFragment, PartsNavigationLauncher(this))
        }
    }

    // A failed navigation is retried once the view is started again
    private fun navigate(id: Int, retry: suspend (CoroutineScope) -> Unit) {
        try {
            findNavController().navigate(id)
        } catch (e: Exception) {
            viewLifecycleOwner.lifecycleScope.launch(block = retry)
        }
    }
}
