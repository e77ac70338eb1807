/*
 * Lets the user build a score by picking note buttons and tapping a score view, then save it under
 * a name or send it to the recording screen. onCreateView binds the layout and resets the
 * fragment's fields, and onViewCreated loads the current song from the activity-scoped view model
 * and selects the first button. Every button tap goes through onClick, which leads to note
 * selection, the three-set switch, cursor moves, the save dialog or recording. Touches on the
 * score view go to onTouch, which passes the point, the selected button and the mode to the score
 * view, so mode and selectedNote decide what a tap does.
 */
package com.allelia.criacao

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.layout.CrieBaseBinding
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import app.song.Song
import com.allelia.LearnToSingApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered as touch listener only on the score view, so onTouch sees that view alone.
 */
class CrieFragment : Fragment(), View.OnTouchListener {

    private var _binding: CrieBaseBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, when _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Which of the three button sets is showing, cycled 0 to 1 to 2 and back to 0 by
     * cycleBackgroundSet and passed to the score view with every tap.
     */
    private var mode = 0
    /**
     * Button whose flipper is currently flipped: 0 before any pick, -1 after a set switch, 1 to 6
     * after selectNote.
     */
    private var selectedNote = 0

    /**
     * True while a selected button's flipper is shown flipped, so cycleBackgroundSet knows it must
     * flip it back.
     */
    private var isFlipPending = false

    /**
     * Name and id of the loaded song; the name prefills the save dialog and both label the song
     * sent to recording.
     */
    private var draftText: String? = null
    /**
     * Text field of the latest save dialog, null until that dialog has been shown.
     */
    private var dialogEditText: EditText? = null
    private var draftId: Int? = null

    /**
     * Shared with the activity and with other fragments there, built through the companion's
     * factory.
     */
    private val viewModel by activityViewModels<SingViewModel> { createViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment instance can outlive its view, so every field is reset here to match the
        // freshly inflated layout.
        _binding = CrieBaseBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)
        binding.setFragment(this)
        binding.scoreView.setOnTouchListener(this)
        mode = 0
        selectedNote = 0
        isFlipPending = false
        draftText = null
        dialogEditText = null
        draftId = null
        viewModel.startLoading()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so they can be freed; later uses of binding throw until the view is
        // created again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once; later changes to the current song are not observed by this screen.
        val song = viewModel.currentSongLive.value

        if (song != null) {
            val loaded = binding.scoreView.loadSong(song)

            // A score that fails to load is reported, but its name and id are still kept as the
            // draft.
            if (!loaded) {
                Toast.makeText(requireContext(), R.string.invalid_score, Toast.LENGTH_LONG).show()
            }

            draftText = song.songName
            draftId = song.localId
        }

        // Acts as a tap on the first button: selectedNote becomes 1, flip1 flips and the score
        // view gets applyDuration(1, mode).
        onClick(binding.bNota1)

        // Runs in the view's lifecycle scope, so it is cancelled with the view; a false value
        // shows the activity's online indicator, and nothing here hides it again.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.historyFlow.collect {
                val indicatorView = activity?.findViewById<View>(R.id.online_indicator)
                if (indicatorView != null && !it) {
                    activity?.findViewById<View>(R.id.online_indicator)?.visibility =
                        View.VISIBLE
                }
            }
        }
    }

    // Switches the note buttons to the next of the three button sets
    private fun cycleBackgroundSet() {
        // selectNote flipped the chosen button, so it is flipped back before the set changes.
        if (isFlipPending) {
            when (selectedNote) {
                1 -> binding.flip1.showNext()
                2 -> binding.flip2.showNext()
                3 -> binding.flip3.showNext()
                4 -> binding.flip4.showNext()
                5 -> binding.flip5.showNext()
                6 -> binding.flip6.showNext()
            }
        }

        isFlipPending = false

        // -1 means no button is picked, and until another pick every tap passes -1 to the score
        // view.
        selectedNote = -1
        binding.scoreView.posicao_selecionada = -1

        // Each branch paints the backgrounds of the next set and advances mode, e.g. from mode 2
        // the starting set is painted and mode returns to 0.
        when (mode) {
            0 -> {
                binding.bNota1.setBackgroundResource(R.drawable.button_lower_5)
                binding.bNota2.setBackgroundResource(R.drawable.button_h5)
                binding.bNota3.setBackgroundResource(R.drawable.button_higher_b5)
                binding.bNota4.setBackgroundResource(R.drawable.button_higher_c6)
                binding.bNota5.setBackgroundResource(R.drawable.button_higher_d6)
                binding.bNota6.setBackgroundResource(R.drawable.button_higher_e6)
                binding.bNota7.setBackgroundResource(R.drawable.button_higher_f6)
                binding.bNota8.setBackgroundResource(R.drawable.button_higher_g6)
                binding.bNota9.setBackgroundResource(R.drawable.button_higher_a6)
                binding.bNota10.setBackgroundResource(R.drawable.button_higher_b6)
                binding.bNota11.setBackgroundResource(R.drawable.button_higher_c7)
                binding.bNota12.setBackgroundResource(R.drawable.button_higher_d7)
                mode = 1
            }

            1 -> {
                binding.bNota1.setBackgroundResource(R.drawable.button_lower_c5)
                binding.bNota2.setBackgroundResource(R.drawable.button_lower_d5)
                binding.bNota3.setBackgroundResource(R.drawable.button_lower_e5)
                binding.bNota4.setBackgroundResource(R.drawable.button_lower_f5)
                binding.bNota5.setBackgroundResource(R.drawable.button_lower_g5)
                binding.bNota6.setBackgroundResource(R.drawable.button_lower_a5)
                binding.bNota7.setBackgroundResource(R.drawable.button_lower_b5)
                binding.bNota8.setBackgroundResource(R.drawable.button_lower_c6)
                binding.bNota9.setBackgroundResource(R.drawable.button_lower_d6)
                binding.bNota10.setBackgroundResource(R.drawable.button_lower_e6)
                // This set has only ten entries; the last two buttons get empty backgrounds.
                binding.bNota11.setBackgroundResource(R.drawable.button_empty)
                binding.bNota12.setBackgroundResource(R.drawable.button_empty)
                mode = 2
            }

            2 -> {
                binding.bNota1.setBackgroundResource(R.drawable.button_starting_c5)
                binding.bNota2.setBackgroundResource(R.drawable.button_starting_d5)
                binding.bNota3.setBackgroundResource(R.drawable.button_starting_e5)
                binding.bNota4.setBackgroundResource(R.drawable.button_starting_f5)
                binding.bNota5.setBackgroundResource(R.drawable.button_starting_g5)
                binding.bNota6.setBackgroundResource(R.drawable.button_starting_a5)
                binding.bNota7.setBackgroundResource(R.drawable.button_starting_b5)
                binding.bNota8.setBackgroundResource(R.drawable.button_starting_c6)
                binding.bNota9.setBackgroundResource(R.drawable.button_starting_d6)
                binding.bNota10.setBackgroundResource(R.drawable.button_starting_e6)
                binding.bNota11.setBackgroundResource(R.drawable.button_starting_f6)
                binding.bNota12.setBackgroundResource(R.drawable.button_starting_g6)
                mode = 0
            }
        }

        // The first six buttons' words: durations for notes and rests, the tools' names in the third set
        val words = resources.getStringArray(if (mode == 2) R.array.tool_words else R.array.duration_words)
        // Both string arrays need at least six entries, one per index 0 to 5.
        listOf(R.id.noteWord1, R.id.noteWord2, R.id.noteWord3, R.id.noteWord4, R.id.noteWord5, R.id.noteWord6)
            .forEachIndexed { i, id -> binding.root.requireViewById<TextView>(id).text = words[i] }

        binding.scoreView.set_menu(mode)
        binding.scoreView.invalidate()
    }

    private fun showTextDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater

        builder.setView(inflater.inflate(R.layout.enter_song_name_dialog, null))
        builder.setPositiveButton(R.string.save) { _, _ ->
            if (dialogEditText?.text.toString().isEmpty() || binding.scoreView.get_notas().isEmpty()) {
                Toast.makeText(requireContext(), R.string.error_empty, Toast.LENGTH_LONG).show()
                return@setPositiveButton
            }

            val songName = dialogEditText?.text.toString()


        // Lists are stored as "{{a,b,c}}" strings without brackets or spaces
        val notes = binding.scoreView.get_notas().joinToString(",", "{{", "}}")
            .replace("[", "").replace("]", "").replace(" ", "")
        // For example, element lists [1, 2] and [3] join to "{{[1, 2],[3]}}" and end as
        // "{{1,2,3}}".
        val durations = binding.scoreView.get_intervalos().joinToString(",", "{{", "}}")
            .replace("[", "").replace("]", "").replace(" ", "")
        val lyrics = binding.scoreView.get_text().joinToString(",", "{{", "}}")
            .replace("[", "").replace("]", "").replace(" ", "")

        // Id 0 and the same fixed trailing values that onRecordPressed uses; field order is name,
        // lyrics, notes, durations.
        val song = Song(
            0, 0, songName, lyrics, notes, durations,
            "", 0, 120, 0, 0, 4, 4, null, "", 0.0, 0, 0, false
        )

            // The name lookup runs in a coroutine tied to the view, so leaving the screen cancels
            // it.
            viewLifecycleOwner.lifecycleScope.launch {

                val name = dialogEditText?.text.toString()

                val existing = viewModel.findByName(name)

                // A song with the same name already exists, so the user confirms first; yes
                // inserts with true as the second argument and no drops the song.
                if (existing != null) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.overwrite_score)
                    builder.setPositiveButton(R.string.yes) { _, _ ->
                        viewModel.insertSong(song, true)
                    }
                    builder.setNegativeButton(R.string.no) { _, _ -> }
                    builder.create().show()

                } else {
                    // No song has this name, so the plain insert is used.
                    viewModel.insertSong(song)
                }
            }
        }
        builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }

        val dialog = builder.create()
        dialog.show()

        // Looked up only after show, since the dialog builds its content view then; a null draft
        // name leaves the field empty.
        dialogEditText = dialog.findViewById(R.id.praise_dialog_edit_text)
        dialogEditText?.setText(draftText)
    }

    /**
     * Dispatches by view id; ids not listed are ignored, and onViewCreated also calls it directly.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.bNota1 -> selectNote(1)
            R.id.bNota2 -> selectNote(2)
            R.id.bNota3 -> selectNote(3)
            R.id.bNota4 -> selectNote(4)
            R.id.bNota5 -> selectNote(5)
            R.id.bNota6 -> selectNote(6)
            R.id.salvarbutton -> showTextDialog()
            R.id.alterarColuna -> cycleBackgroundSet()
            // The vertical cursor stays within -1 to 50, e.g. at 50 the up button does nothing.
            R.id.bAcima -> if (binding.scoreView.posicao_vertical < 50) {
                binding.scoreView.posicao_vertical += 1
                binding.scoreView.invalidate()
            }
            R.id.bAbaixo -> if (binding.scoreView.posicao_vertical > -1) {
                binding.scoreView.posicao_vertical -= 1
                binding.scoreView.invalidate()
            }
            // Moving right has no upper bound, while moving left stops at 0.
            R.id.bDireita -> {
                binding.scoreView.posicao_horizontal += 1
                binding.scoreView.invalidate()
            }
            R.id.bEsquerda -> if (binding.scoreView.posicao_horizontal > 0) {
                binding.scoreView.posicao_horizontal -= 1
                binding.scoreView.invalidate()
            }
            R.id.buttonCantar -> onRecordPressed()
        }
    }

    /**
     * Only buttons 1 to 6 reach here; picking the same button twice calls showNext on its flipper
     * two times.
     */
    private fun selectNote(note: Int) {
        isFlipPending = true

        // Flips the previously picked button back before flipping the new one.
        when (selectedNote) {
            1 -> binding.flip1.showNext()
            2 -> binding.flip2.showNext()
            3 -> binding.flip3.showNext()
            4 -> binding.flip4.showNext()
            5 -> binding.flip5.showNext()
            6 -> binding.flip6.showNext()
        }

        selectedNote = note

        when (note) {
            1 -> binding.flip1.showNext()
            2 -> binding.flip2.showNext()
            3 -> binding.flip3.showNext()
            4 -> binding.flip4.showNext()
            5 -> binding.flip5.showNext()
            6 -> binding.flip6.showNext()
        }

        // In the third set the sixth button opens a fixed web address with ACTION_VIEW instead of
        // changing the score.
        if (note == 6 && mode == 2) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://youtu.be/7cb6OUZxAuQ")
                )
            )
        } else {
            // Otherwise the score view applies the picked button under the current set.
            binding.scoreView.applyDuration(note, mode)
        }
    }

    override fun onTouch(v: View, motion: MotionEvent): Boolean {
        if (v.id == R.id.scoreView) {
            val x = motion.x
            val y = motion.y

            when (mode) {
                // Modes 0 and 1 place or edit a note at the point, while mode 2 hands the tap to
                // the tool handler with the picked button.
                0, 1 -> binding.scoreView.touchNote(x, y, selectedNote, mode)
                2 -> binding.scoreView.handleTap(x, y, selectedNote)
            }

            binding.scoreView.invalidate()
        }
        // Returning false leaves the event unconsumed, so the score view's own touch handling
        // still runs.
        return false
    }

    /**
     * Single OK button that runs the given action, used for the permission explanation.
     */
    private fun showMessageDialog(message: String, action: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", action)
            .create()
            .show()
    }

    private fun onRecordPressed() {
        val notes = binding.scoreView.get_notas()

        // An empty score does nothing: no song is built and no permission is asked.
        if (notes.size == 0) {
            return
        }

        val permission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        )

        // With microphone access, the current score becomes the view model's song and the app
        // moves to recording.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            viewModel.playing = true
            viewModel.repeating = false

            // An unsaved score falls back to id 0 and an empty name; lists are encoded as in the
            // save dialog.
            val currentSong = Song(
                draftId ?: 0, 0, draftText ?: "",
                binding.scoreView.get_text().joinToString(",", "{{", "}}")
                    .replace("[", "")
                    .replace("]", "")
                    .replace(" ", ""),
                binding.scoreView.get_notas().joinToString(",", "{{", "}}")
                    .replace("[", "")
                    .replace("]", "")
                    .replace(" ", ""),
                binding.scoreView.get_intervalos().joinToString(",", "{{", "}}")
                    .replace("[", "")
                    .replace("]", "")
                    .replace(" ", ""),
                "", 0, 120, 0, 0, 4, 4, null, "", 0.0, 0, 0, false
            )

            viewModel.currentSongLive.value = currentSong

            // Clears practice state, section count and key and tempo offsets so recording starts
            // from defaults.
            SingViewModel.practiceActive = false
            viewModel.sectionCount = 0
            viewModel.keyShift.value = 0
            viewModel.bpmOffset.value = 0

            // Navigation can throw when the controller is not in a state to take this action.
            try {
                findNavController().navigate(R.id.action_crie_to_recording)
            } catch (e: Exception) {
                try {
                    // Retry the navigation after a short delay once the view is started
                    viewLifecycleOwner.lifecycleScope.launch {
                        // On failure, waits until the view is started, pauses 200 ms and navigates
                        // again; repeatOnLifecycle reruns this each time the view returns to
                        // started.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            delay(200)
                            findNavController().navigate(R.id.action_crie_to_recording)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Stops here so no permission request follows a granted check.
            return
        }

        // When the system advises an explanation, the request is made only after the user taps OK.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            val message = resources.getString(R.string.permission_required_explanation)
            showMessageDialog(message) { _, _ ->
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    SingViewModel.permissions,
                    SingViewModel.permissionRequestCode
                )
            }
            return
        }

        // First request, or the user chose not to be asked again; the system decides whether a
        // prompt appears.
        ActivityCompat.requestPermissions(
            requireActivity(),
            SingViewModel.permissions,
            SingViewModel.permissionRequestCode
        )
    }

    companion object {
        /**
         * Needs the fragment attached to an activity whose application is LearnToSingApplication,
         * or the cast throws.
         */
        private fun createViewModelFactory(fragment: CrieFragment): ViewModelProvider.Factory {
            val container = (fragment.activity?.application as LearnToSingApplication).appContainer

            return SettingsViewModelFactory(container)
        }
    }
}
