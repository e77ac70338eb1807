package com.allelia.dranomex

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.layout.ButtonPanelBinding
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import com.allelia.LearnToSingApplication
import kotlinx.coroutines.launch
import kotlin.math.pow
import kotlin.math.sqrt

class VocalRangeFragment : Fragment() {

    // Holds a reference to the view binding
    private var _binding: ButtonPanelBinding? = null
    private val binding
        get() = _binding!!
    private var average = 0.0
    private var standardDeviation = 0.0
    private var lowestNote: Int? = null
    private var highestNote: Int? = null

    // Shared with the activity, created through the settings factory
    private val viewModel: SingViewModel by activityViewModels<SingViewModel> {
        createViewModelFactory()
    }
    //Create a mutable list to store recordedPitches
    private val recordedPitches = mutableListOf<Int>()
    private val uniqueNotes = mutableSetOf<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        standardDeviation = 0.0
        _binding = ButtonPanelBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.setModel(viewModel)

        val audioLevelMonitor = AudioLevelMonitor(requireContext(), viewModel)
        // The job lives in the activity-scoped view model and outlives this view, so the old
        // recording is cancelled before a new one starts.
        viewModel.recordingJob?.cancel()
        viewModel.recordingJob = null
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this job when the view drops below STARTED and
                // launches a new one on restart. The field always holds the latest job.
                viewModel.recordingJob = launch {
                    audioLevelMonitor.startRecording()
                }
            }
        }

        viewModel.startLoading()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is a shared static value, restored whenever this view is torn down.
        SingViewModel.silenceLevel = 20
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first value delivered after observing is dropped, because it may be the one already
        // held before this screen opened.
        var skip = true

        //Check if the permission is granted
        val isGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        //If the permission is not granted
        if (!isGranted) {
            // This is true after an earlier denial. The dialog's OK button asks again; otherwise
            // the request is made directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                val message = resources.getString(R.string.microphone_permission_rationale)
                showMessageDialog(message) { dialog, which ->
                    // Ask for the microphone permission again
                    requestAudioPermission(dialog, which)
                }
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    SingViewModel.permissions,
                    SingViewModel.permissionRequestCode
                )
            }
        }

        binding.noteText.text = "_" + " " + getString(R.string.to) + " " + "_"

        //Observe the pitchIndex from the ViewModel
        /* This code is observing the changes in the `pitchIndex` variable of the `SingViewModel`
         class. */
        SingViewModel.pitchIndex.observe(viewLifecycleOwner) { value ->
            uniqueNotes.clear()
            //If the pitch detected is greater than or equal to 0
            if (value!! >= 0 && !skip) {
                //Add the pitch to the list
                recordedPitches.add(value)

                // Every emission recomputes over all pitches recorded since the last clear.
                average = recordedPitches.average()

                standardDeviation = 0.0
                for (x in recordedPitches) {
                    standardDeviation += (x - average).pow(2.0)
                }
                //Calculate standardDeviation
                standardDeviation = sqrt(standardDeviation / recordedPitches.size)

                // Only add Pitch value to set if it's within 2 standard deviations of the mean
                for (x in recordedPitches) {
                    // The bounds are strict, so when all recorded pitches are equal the deviation
                    // is zero and no pitch passes. The text then keeps its last value.
                    if (x > average - 2 * standardDeviation && x < average + 2 * standardDeviation)
                        uniqueNotes.add(x)
                }

                //If the set is not empty
                if (uniqueNotes.isNotEmpty()) {
                    //Get the min and max values from the set
                    lowestNote = uniqueNotes.minOrNull()
                    highestNote = uniqueNotes.maxOrNull()
                    //Update the text view with the min and max values
                    binding.noteText.text = formatNote(lowestNote) + " " + getString(R.string.to) + " " + formatNote(
                        highestNote
                    )
                }
            }
            //Skip the first pitch detected
            skip = false
        }

        /* This code is setting a click listener on the saveButton in the VocalRangeFragment. When the
           button is clicked, the saveRangeAndGoBack() method is called, which stores the lowest and
           highest detected notes in the view model and navigates back to the previous screen by
           calling findNavController().navigateUp(). */
        binding.saveButton.setOnClickListener {
            saveRangeAndGoBack(it)
        }

        /* This code is setting a click listener on the clearButton in the VocalRangeFragment. When
        the
        button is clicked, the clearRecordedPitches() method is called, which clears the
        recordedPitches list and sets the noteText TextView to "_" to "_". */
        binding.clearButton.setOnClickListener {
            clearRecordedPitches(it)
        }

        /* This code is setting a click listener on the backButton in the VocalRangeFragment.
        When the button is clicked, the goBack() method is called, which calls
        findNavController().navigateUp() to navigate back to the previous screen. */
        binding.backButton.setOnClickListener {
            goBack(it)
        }

        /* This code is setting a click listener on the firstPresetButton in the VocalRangeFragment.
            When the button is clicked, the applyFirstPreset() method is called, which stores the
            first user type and its fixed note range in the view model and navigates back. */
        binding.firstPresetButton.setOnClickListener {
            applyFirstPreset(it)
        }

        /* This code is setting a click listener on the secondPresetButton in the VocalRangeFragment.
    When the button is clicked, the applySecondPreset() method is called, which stores the
    second user type and its fixed note range in the view model and navigates back. */
        binding.secondPresetButton.setOnClickListener {
            applySecondPreset(it)
        }
    }

    // Returns an empty string for a missing or negative note
    private fun formatNote(note: Int?): String {
        var formattedNote = ""
        if (note == null || note < 0) {
            return formattedNote
        } else {
            // The remainder picks the letter, with 0 as C, and the quotient sets the octave. Note
            // 0 gives (0+5)%12 = 5 and 5/12+2 = 2, so "F2". Note 7 gives 12%12 = 0 and 12/12+2 =
            // 3, so "C3".
            when ((note + 5) % 12) {
                0 -> formattedNote = "C" + ((note + 5) / 12 + 2)
                1 -> formattedNote = "C#" + ((note + 5) / 12 + 2)
                2 -> formattedNote = "D" + ((note + 5) / 12 + 2)
                3 -> formattedNote = "D#" + ((note + 5) / 12 + 2)
                4 -> formattedNote = "E" + ((note + 5) / 12 + 2)
                5 -> formattedNote = "F" + ((note + 5) / 12 + 2)
                6 -> formattedNote = "F#" + ((note + 5) / 12 + 2)
                7 -> formattedNote = "G" + ((note + 5) / 12 + 2)
                8 -> formattedNote = "G#" + ((note + 5) / 12 + 2)
                9 -> formattedNote = "A" + ((note + 5) / 12 + 2)
                10 -> formattedNote = "A#" + ((note + 5) / 12 + 2)
                11 -> formattedNote = "B" + ((note + 5) / 12 + 2)
            }
            return formattedNote
        }
    }

    private fun requestAudioPermission(dialog: DialogInterface?, which: Int) {
        ActivityCompat.requestPermissions(
            requireActivity(),
            SingViewModel.permissions,
            SingViewModel.permissionRequestCode
        )
    }

    private fun saveRangeAndGoBack(view: View) {
        // The Vocal Range has been found so store it.
        viewModel.setNoteRange(lowestNote, highestNote)
        // The range is already stored, so a failed navigation leaves the saved values in place.
        try {
        findNavController().navigateUp()
        } catch (e: Exception) {
            // Navigation failures are ignored
        }
    }

    private fun clearRecordedPitches(view: View) {
        // uniqueNotes is not cleared here; the observer clears it on the next emission. Because
        // skip is already false, the next pitch counts.
        recordedPitches.clear()
        lowestNote = null
        highestNote = null
        binding.noteText.text = "_" + " " + getString(R.string.to) + " " + "_"
    }

    private fun goBack(view: View) {
        // navigateUp returns to the previous screen without saving the range
        try {
            findNavController().navigateUp()
        } catch (e: Exception) {
            // Navigation failures are ignored
        }
    }

    /* Each preset stores a user type and a fixed note range. In each setNoteRange call the first
     number is the low note and the second number is the high note for that user type. */
    private fun applyFirstPreset(view: View) {
        viewModel.setUserType(resources.getStringArray(R.array.UserSettingsSpinner)[0])
        // These use the same indexes as formatNote, so this range shows as C3 to E4.
        viewModel.setNoteRange(7, 23)
        try {
            findNavController().navigateUp()
        } catch (e: Exception) {
            // Navigation failures are ignored
        }
    }

    private fun applySecondPreset(view: View) {
        viewModel.setUserType(resources.getStringArray(R.array.UserSettingsSpinner)[1])
        // This range shows as C4 to F5.
        viewModel.setNoteRange(19, 36)
        try {
            findNavController().navigateUp()
        } catch (e: Exception) {
            // Navigation failures are ignored
        }
    }

    private fun showMessageDialog(message: String, listener: DialogInterface.OnClickListener) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", listener)
        dialogBuilder.create().show()
    }
    // Builds the view model factory from the application's container
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val application = activity?.application
        // This throws if the fragment is not attached or the application is not
        // LearnToSingApplication. The view model is created lazily on first use in onCreateView,
        // when the fragment is attached.
        val appContainer = (application as LearnToSingApplication).appContainer
        return SettingsViewModelFactory(appContainer)
    }
}
