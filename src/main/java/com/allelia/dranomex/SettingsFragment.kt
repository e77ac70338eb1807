/*
 * Builds the settings screen from its data binding, bound to the SingViewModel shared with the
 * hosting activity, and ties the volume seek bar to the system media stream. onCreateView inflates
 * the binding and fetches the AudioManager. onViewCreated then starts a coroutine on the view
 * lifecycle, wires the back button to navigation, and turns the user's drags of the bar into
 * stream volume changes. Both fields are filled in onCreateView, so anything that reads binding
 * must run after it.
 */
package com.allelia.dranomex

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import app.layout.ExerciseSettingsBinding
import com.allelia.LearnToSingApplication
import kotlinx.coroutines.launch

/**
 * Settings screen: the volume bar follows and sets the media volume; the back button returns to the main screen.
 */
class SettingsFragment : Fragment() {

    private var _binding: ExerciseSettingsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView sets _binding. Nothing in this
     * class sets it back to null.
     */
    internal val binding get() = _binding!!
    internal var audioManager: AudioManager? = null

    /**
     * activityViewModels scopes the model to the hosting activity, so fragments of that activity
     * that ask for SingViewModel this way get the same instance. The factory lambda runs only on
     * first access, and the cast throws if the application is not a LearnToSingApplication.
     */
    internal val viewModel: SingViewModel by activityViewModels {
        SettingsViewModelFactory((activity?.application as LearnToSingApplication).appContainer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ExerciseSettingsBinding.inflate(inflater)
        // Binding expressions observe LiveData only when a lifecycle owner is set.
        // viewLifecycleOwner ties those observers to the view rather than to the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because it runs in the view lifecycle scope, the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = ResetSeekBarJob(this))
        binding.firstButton.setOnClickListener { onBackButtonClick() }
        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // the inverse of VolumePollingLoop's scale, to the nearest volume step
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags set the volume, so calls to setProgress made in code do not feed
                // back into the stream. Progress is treated as a percentage and rounded to a
                // volume index: with a maximum of 15, progress 50 gives (750 + 50) / 100 = 8, and
                // progress 3 gives 95 / 100 = 0. Flag 0 changes the volume without showing the
                // system volume UI.
                if (fromUser) audioManager?.let { am ->
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, (progress * am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + 50) / 100, 0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    // If navigating right away fails, retries once the view is started, after a short delay.
    private fun onBackButtonClick() {
        try {
            findNavController().navigate(R.id.mainActivityFragment)
        } catch (e: Exception) {
            // The retry block holds this fragment and runs in the view lifecycle scope, so it ends
            // if the view goes away first.
            viewLifecycleOwner.lifecycleScope.launch(block = NavigateWhenStarted(this))
        }
    }
}
