package com.allelia.dranomex

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.media.AudioManager
import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.allelia.LearnToSingApplication
import app.layout.SurfaceBinding
import kotlin.math.abs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel

class ExerciseFragment : Fragment(), Choreographer.FrameCallback, SurfaceHolder.Callback,
    AdapterView.OnItemSelectedListener {
    /**
     * Is exit requested.
     */
    internal var exitRequested = false

    /**
     * Start pending.
     */
    internal var startPending = false

    /**
     * Render thread.
     */
    internal var engine: RenderThread? = null

    /**
     * Binding to the fragment's layout.
     */
    internal var binding: SurfaceBinding? = null

    /**
     * The pause dialog.
     */
    internal var pauseDialog: AlertDialog? = null

    /**
     * Dialog builder used to display the settings dialog.
     */
    internal var dialogBuilder: AlertDialog.Builder? = null

    val initialState: Int = 0

    val runningState: Int = 1

    internal val pausedState = 2

    /**
     * Current state: one of initialState, runningState or pausedState.
     */
    internal var state = this.initialState

    private var countdown = 3

    /**
     * Dialog to show the settings.
     */
    private var settingsDialog: AlertDialog? = null

    /**
     * Job started in onViewCreated; cancelled when a pause dialog button is clicked.
     */
    private var loadJob: Job? = null

    /**
     * Job started in onResume that collects the history flow; cancelled in onPause.
     */
    private var progressJob: Job? = null

    /**
     * Job that shows the result dialog while the view is started; one at a time.
     */
    private var resultJob: Job? = null

    /**
     * Added to the key offset (keyShift) when the view is created and taken off again when it is destroyed.
     *
     * It is 0, 12 or 24, depending on which of the notes 7, 19 and 31 the lowest note of the range is closest to.
     */
    private var octaveShift = 0

    /**
     * The view model shared with the activity.
     */
    internal val viewModel: SingViewModel by activityViewModels { this.createViewModelFactory() }

    private fun createViewModelFactory(): SettingsViewModelFactory {
        // Throws if the fragment is not attached or the application is not a
        // LearnToSingApplication.
        val application = this.activity?.application as LearnToSingApplication
        val settingsRepository = application.appContainer
        return SettingsViewModelFactory(settingsRepository)
    }

    /**
     * Create the pause dialog when the fragment is created.
     */
    private fun createPauseDialog(): AlertDialog {
        // Use the Builder class for convenient dialog construction
        val builder: AlertDialog.Builder = AlertDialog.Builder(this.requireContext())
        // Get the layout inflater
        val inflater = this.requireActivity().layoutInflater
        builder.setView(inflater.inflate(R.layout.dialog_ini_exercicio, null)).setPositiveButton(R.string.pause_continue) { dialog, id ->
            val audioManager = this.requireContext()
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (audioManager != null) {
                // Raises music volume to 3 only when it is lower, and never lowers it.
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 3) {
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        3,
                        AudioManager.FLAG_PLAY_SOUND
                    )
                }
            }
            this.onConfirmClicked(dialog, id)
        }.setNegativeButton(R.string.pause_quit) { dialog, id -> this.onCancelClicked(dialog, id) }

        val dialog = builder.create()
        // Back and outside touches cannot close the dialog; it closes only through its buttons,
        // and both of them start the engine.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * When the user clicked the Confirm button on the pause dialog.
     */
    private fun onConfirmClicked(dialog: DialogInterface, id: Int) {
        // mark the settings as changed
        this.viewModel.hasChanges = true
        // stop the load job
        this.loadJob?.cancel()
        // pass the settings to the render thread
        this.engine?.setSettings(this.viewModel.settings)
        this.startEngine()
    }

    /**
     * When the user clicked the Cancel button on the pause dialog.
     */
    private fun onCancelClicked(dialog: DialogInterface, id: Int) {
        // mark the settings as unchanged
        this.viewModel.hasChanges = false
        // stop the load job
        this.loadJob?.cancel()
        // pass the settings to the render thread
        this.engine?.setSettings(this.viewModel.settings)
        // Same as confirm except that hasChanges is false.
        this.startEngine()
    }

    /**
     * Shows the result dialog while the view is started.
     */
    private fun showResultWhenStarted() {
        // Cancels any earlier result job so that only one waits for STARTED at a time.
        this.resultJob?.cancel()
        this.resultJob = this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            this@ExerciseFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@ExerciseFragment.showResultDialog()
            }
        }
    }

    private fun requireBinding(): SurfaceBinding {
        // Throws NullPointerException if called before onCreateView sets binding.
        return this.binding!!
    }

    /**
     * Picks the octave shift from the note among 7, 19 and 31 nearest to the lowest note of the range
     * and adds it to the key offset.
     */
    private fun adjustOctaveShift() {
        val lowestNote = this.viewModel.lowestNoteLive.value ?: return
        // Ties go to the higher shift. Lowest note 12 gives 5 < 7, so 0; 13 gives 6 vs 6, then 6 <
        // 18, so 12; 25 gives 6 vs 6, so 24.
        this.octaveShift = if (abs(lowestNote - 7) < abs(lowestNote - 19)) {
            0
        } else if (abs(lowestNote - 19) < abs(lowestNote - 31)) {
            12
        } else {
            24
        }

        // A null keyShift stays null, but octaveShift is still kept and is later subtracted under
        // the same isScoreFixed check.
        this.viewModel.keyShift.value = this.viewModel.keyShift.value?.plus(this.octaveShift)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.state = this.initialState
        // Don't show the settings dialog in the beginning.
        this.viewModel.showSettingsLive.value = false
        this.pauseDialog = this.createPauseDialog()
        this.dialogBuilder = AlertDialog.Builder(this.requireContext())
        // The octave shift is added only when the score is not fixed, and onDestroyView removes it
        // under the same condition.
        if (!this.viewModel.isScoreFixed) {
            this.adjustOctaveShift()
        }

        // startSession runs again each time the view returns to STARTED and is cancelled when the
        // view stops.
        this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            this@ExerciseFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@ExerciseFragment.startSession(this)
            }
        }

        // Binding object used throughout the fragment.
        this.binding = SurfaceBinding.inflate(inflater)
        // drawing target is above window
        this.requireBinding().surfaceView.setZOrderOnTop(true)
        // set surface to transparent
        this.requireBinding().surfaceView.holder.setFormat(PixelFormat.TRANSPARENT)
        // Surface events from here on drive loading in surfaceCreated and size updates in
        // surfaceChanged.
        this.requireBinding().surfaceView.holder.addCallback(this)
        this.requireBinding().setFragment(this)
        return this.requireBinding().root
    }

    override fun onPause() {
        super.onPause()
        this.progressJob?.cancel()
        // Orientation is locked while resumed and given back to the sensor on pause.
        this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        // Both dialogs are closed on pause. pauseDialog is only created again in onCreateView.
        this.pauseDialog?.cancel()
        this.pauseDialog = null
        this.settingsDialog?.cancel()
        this.settingsDialog = null
        // Pause the game
        this.state = this.pausedState
        if (!this.viewModel.isTransitioning) {
            if (!this.exitRequested) {
                if (!this.startPending) {
                    // Go back unless a transition, an exit or a start is under way.
                    this.findNavController().popBackStack()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        this.progressJob = this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            this@ExerciseFragment.viewModel.historyFlow.collect(ExerciseFragmentProgressVisibility(this@ExerciseFragment))
        }
        this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!this.viewModel.isScoreFixed) {
            this.viewModel.keyShift.value = this.viewModel.keyShift.value?.minus(this.octaveShift)
        }

        // Increased once every time the view is destroyed.
        this.viewModel.stepCounter = this.viewModel.stepCounter + 1
        this.viewModel.recordingJob?.cancel()
        this.viewModel.recordingJob = null
        // Quit is sent only to a live thread, but the reference is dropped in either case.
        if (this.engine?.isAlive == true) {
            this.engine?.handler?.sendQuit()
        }

        this.engine = null
        // Drops any pending frame callback so doFrame never runs for a destroyed view.
        Choreographer.getInstance().removeFrameCallback(this)
        // UNDISPATCHED: the view's scope is already cancelled here, and the playback must still stop
        this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            resetPlayback()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Default tempo when none is set.
        if (this.viewModel.currentSongLive.value?.bpm == 0) {
            this.viewModel.currentSongLive.value?.bpm = 120
        }

        // The pause dialog loop is started only when no transition is under way.
        if (!this.viewModel.isTransitioning) {
            this.loadJob = this.viewLifecycleOwner.lifecycleScope.launch {
                this@ExerciseFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    this@ExerciseFragment.tickDialog(this)
                }
            }
        }

        this.viewModel.showSettings.observe(this.viewLifecycleOwner, Observer { show ->
            if (show) {
                this.showResultWhenStarted()
                this@ExerciseFragment.viewModel.showSettingsLive.value = false
            }
        })
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (this.engine != null
            && this.requireBinding().surfaceView.holder != null
            && this.engine?.handler != null
        ) {
            val job = this.viewModel.recordingJob
            if (job != null && !job.isCancelled) {
                // The next frame is posted before the timestamp is sent, so the loop goes on as
                // long as the recording job is active.
                Choreographer.getInstance().postFrameCallback(this)
                this.engine?.handler?.sendTimestamp(frameTimeNanos)
            }
        }
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 gives keyShift 12, position 12 gives 0 and position 24 gives -12. The whole
        // value is replaced, including any octave shift added earlier.
        this.viewModel.keyShift.value = -(position - 12)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        // No implementation needed here.
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        this.engine?.handler?.sendSurfaceChanged(format, width, height)
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            this@ExerciseFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@ExerciseFragment.awaitStartAndLoadSong()
            }
        }
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        // A thread that is not alive stays referenced, so startEngine can still find it in state
        // NEW.
        if (this.engine?.isAlive == true) {
            this.engine?.handler?.sendQuit()
            this.engine = null
        }
    }

    private suspend fun showSettingsDialog(header: CharSequence?, message: CharSequence?) {
        (this.requireBinding().surfaceView.parent as? ViewGroup)?.removeView(this.requireBinding().surfaceView)

        delay(300L)
        this.settingsDialog = this.dialogBuilder?.create()
        this.settingsDialog?.setCancelable(false)
        this.settingsDialog?.setCanceledOnTouchOutside(false)
        this.settingsDialog?.show()
        // The header, message and spinner views are looked up only once show has run.
        if (this.settingsDialog?.isShowing == true) {
            this.settingsDialog?.findViewById<TextView>(R.id.settingsHeader)?.text = header
            this.settingsDialog?.findViewById<TextView>(R.id.settingsMessage)?.text = message
            val spinner = this.settingsDialog?.findViewById<Spinner>(R.id.settingsSpinner)
            if (spinner != null) {
                val adapter = ArrayAdapter.createFromResource(
                    this.requireContext(),
                    R.array.semitoneOffsets,
                    android.R.layout.simple_spinner_dropdown_item
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = adapter
                // This Fragment will be notified when the user selects an item on the spinner.
                spinner.onItemSelectedListener = this
                // The middle entry means no offset.
                spinner.setSelection(12)
            }
        }
    }

    @Synchronized
    fun startEngine() {
        // Only a thread in state NEW may be started, because Thread.start on a started thread
        // throws IllegalThreadStateException. A null engine yields "null" here and also returns.
        // @Synchronized keeps the two dialog buttons or two threads from both passing this check.
        if (!this.engine?.state.toString().equals("NEW", ignoreCase = true)) {
            return
        }

        // The score counters restart from zero on every engine start.
        this.viewModel.correctCount = 0
        this.viewModel.totalCount = 0
        this.engine?.start()
        // Blocks until the thread reports ready, so the tick and the frame loop only begin
        // afterwards.
        this.engine?.waitReady()
        this.engine?.handler?.sendTick()
        // Starts the frame loop. doFrame reposts itself only while recordingJob is set and not
        // cancelled, so once it stops, only another startEngine restarts it.
        Choreographer.getInstance().postFrameCallback(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Set before popping so that onPause, which checks this flag, does not pop the
                // back stack a second time.
                this@ExerciseFragment.exitRequested = true
                try {
                    // findNavController throws IllegalStateException when no NavController is
                    // found; any exception here is swallowed.
                    this@ExerciseFragment.findNavController().popBackStack()
                } catch (e: Exception) {
                }
            }
        }

        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
}
