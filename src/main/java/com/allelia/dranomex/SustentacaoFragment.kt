/*
 * Runs a sustain exercise: a button starts a half-second countdown and then a per-second count of
 * how long the sound is held, while an asset clip plays and is replaced by a looping one. Pressing
 * again stops audio and timer, raises the on-screen session number and passes the counted seconds
 * to the activity-shared view model, whose supportLog flow feeds the time label. The timing
 * coroutine runs off the main thread and posts each display change to Main.
 */
package com.allelia.dranomex

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.layout.CheckItemBinding
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import com.allelia.LearnToSingApplication
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SustentacaoFragment : Fragment(), MediaPlayer.OnCompletionListener {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Written by the timing coroutine on Dispatchers.Default and read on the main thread when a
     * run stops, hence atomic; reset to 0 at the start of each run.
     */
    val sustainCount = AtomicInteger(0)
    /**
     * True from the starting press until the stop press or onDestroyView; selects the branch
     * toggleSustain takes.
     */
    private var isRunning = false
    private var timerJob: Job? = null
    /**
     * Counts stopped runs for this fragment instance only; it is not saved in the Bundle.
     */
    private var sessionCount = 0

    private var binding: CheckItemBinding? = null

    private val viewModel: SingViewModel by activityViewModels { createViewModelFactory() }

    /**
     * Called lazily on first access of viewModel in onCreateView, so the fragment must be attached
     * and its application must be LearnToSingApplication or the cast throws.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val container =
            (activity?.application as LearnToSingApplication).appContainer
        return SettingsViewModelFactory(container)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckItemBinding.inflate(inflater)
        binding!!.lifecycleOwner = this
        binding!!.setModel(viewModel)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.release()
        mediaPlayer = null
        // a run that the view no longer shows ends with it, unlogged
        timerJob?.cancel()
        isRunning = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the label updates only
            // while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.supportLog.collect { song ->
                    binding!!.timeText.text = getString(R.string.sustain) + song?.getSongScore() + "s"
                }
            }
        }

        binding!!.muteCheck.setOnCheckedChangeListener { button, isChecked -> onMuteChanged(button, isChecked) }
        binding!!.sustainButton.setOnClickListener { toggleSustain(it) }
    }

    /**
     * Changes only the player that exists now; players created later read muteCheck themselves.
     */
    private fun onMuteChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            mediaPlayer?.setVolume(0f, 0f)
        } else {
            mediaPlayer?.setVolume(1f, 1f)
        }
    }

    private fun toggleSustain(view: View) {
        if (!isRunning) {
            isRunning = true
            binding!!.sustainButton.text = getString(R.string.diga_5s)
            // Launched in the fragment's lifecycleScope, not the view's, so onDestroyView cancels
            // it itself. It starts before audio setup, so if opening the asset throws, the trace
            // is printed and the count runs without sound.
            timerJob = lifecycleScope.launch { runTimingLoop() }
            try {
                mediaPlayer = MediaPlayer()
                // Only this first player gets the listener; onCompletion swaps in the looping
                // clip.
                mediaPlayer?.setOnCompletionListener(this@SustentacaoFragment)

                val afd = requireContext().assets.openFd("5S.mp3")
                mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()
                mediaPlayer?.prepare()

                if (binding!!.muteCheck.isChecked) {
                    mediaPlayer?.setVolume(0f, 0f)
                } else {
                    mediaPlayer?.setVolume(1f, 1f)
                }
                mediaPlayer?.start()

            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else {
            isRunning = false
            mediaPlayer?.release()
            mediaPlayer = null
            binding!!.sustainButton.text = getString(R.string.iniciar)
            timerJob?.cancel()
            sessionCount++
            binding!!.sessionText.text = "" + sessionCount
            // Passes the seconds counted after the zero step; a run stopped during the countdown
            // logs 0.
            viewModel.logSupport(sustainCount.get())
        }
    }

    // Counts down from 6 in half-second steps, then counts the sustained seconds upwards
    suspend fun runTimingLoop() {
        withContext(Dispatchers.Default) {
            sustainCount.set(0)
            var counter = 6
            var count = 0
            var start: Long = 0
            // Cancelling timerJob makes delay throw CancellationException, which the
            // InterruptedException catch does not intercept, so the loop ends there too.
            while (isActive) {
                var stepDelay: Long = 1000
                // count is 0 only on the first pass, so start marks the origin once; afterwards it
                // advances by fixed steps, making each wait aim at a deadline from that origin.
                if (count++ == 0) {
                    start = System.currentTimeMillis()
                }
                // Passes 1 to 5 show 5, 4, 3, 2, 1 half a second apart, pass 6 shows 0 for a full
                // second, and from pass 7 each second raises sustainCount and shows 1, 2, 3 and so
                // on.
                if (count < 6) {
                    counter--
                    stepDelay = 500
                } else if (count == 6) {
                    counter--
                } else {
                    sustainCount.incrementAndGet()
                    counter++
                }
                withContext(Dispatchers.Main) {
                    binding!!.countText.text = "" + counter
                    binding!!.labelText.text = "S"
                }
                start += stepDelay
                val elapsed = System.currentTimeMillis() - start
                // Wait until the next step is due; during the countdown the display blinks halfway
                if (elapsed < 0) {
                    try {
                        if (count < 6) {
                            // Waits half the remaining time, blanks number and label, then waits
                            // half of what is left at that point.
                            delay(abs(System.currentTimeMillis() - start) / 2)
                            withContext(Dispatchers.Main) {
                                binding!!.countText.text = ""
                                binding!!.labelText.text = ""
                            }
                            delay(abs(System.currentTimeMillis() - start) / 2)
                        } else {
                            delay(abs(System.currentTimeMillis() - start))
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Runs when the first clip ends: starts the second clip on loop with the current mute state.
     * The new player has no completion listener, so this happens once per run.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        try {
            mediaPlayer?.release()
            val afd = requireContext().assets.openFd("Sss.ogg")
            mediaPlayer = MediaPlayer().apply{
                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
            afd.close()
            mediaPlayer?.prepare()

            if (binding!!.muteCheck.isChecked) {
                mediaPlayer?.setVolume(0f, 0f)
            } else {
                mediaPlayer?.setVolume(1f, 1f)
            }

            mediaPlayer?.start()
            mediaPlayer?.isLooping = true

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
