/*
 * Shows the result screen for a created exercise and acts on the current song held in a shared
 * SingViewModel: its score picks an image, its lyric fills the title, and buttons lead to
 * recording, to the next screen or to an XML export. Six buttons adjust key shift, BPM offset or
 * speed while held down: onTouch starts one repeating coroutine per press, and release cancels it
 * and saves the settings. Microphone permission is checked when the view is created and again
 * before recording. Each resume after stepCounter reaches 2 either shows an interstitial ad that
 * is already loaded or starts loading one.
 */
package com.allelia.criacao

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.allelia.LearnToSingApplication
import com.allelia.dranomex.ActivityCreationExtrasProvider
import com.allelia.dranomex.ActivityViewModelStoreProvider
import com.allelia.dranomex.RenderThread
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.layout.ScoreDialogBinding
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import app.song.AppContainer

class PreExercicioCriadoFragment : Fragment(), View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Created lazily on first access, using the store and extras from providers built with this
     * fragment and the factory from createViewModelFactory.
     */
    internal val viewModel: SingViewModel by createViewModelLazy(
        SingViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(null, this),
        { createViewModelFactory() }
    )
    private lateinit var binding: ScoreDialogBinding
    /**
     * Set on the first ACTION_DOWN so a repeated down event during the same press does not start a
     * second adjust loop.
     */
    private var isTouching = false
    /**
     * The running adjustOnTouch loop, cancelled on ACTION_UP or ACTION_CANCEL.
     */
    private var touchJob: Job? = null
    /**
     * Holds a loaded ad between resumes; the ad's own callbacks null it after it is dismissed or
     * fails to show, so each loaded ad is shown once.
     */
    private var interstitialAd: InterstitialAd? = null


    private val adUnitId =
        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"


    /**
     * The user picks where to save the file; a cancelled picker passes a null uri, which shareXml
     * ignores.
     */
    private val exportLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("text/xml")
    ) { uri ->
        shareXml(uri)
    }

    /**
     * Writes the song to the chosen document, then offers that same uri to other apps.
     */
    private fun shareXml(uri: Uri?) {
        // Reads the song when the picker returns, not when export was started.
        val song = viewModel.currentSongLive.value
        if (song != null && uri != null) {
            AppContainer.writeXml(song, requireContext(), uri)
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "application/xml"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the app that receives the share read the content uri.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(Intent.createChooser(intent, song.songName))
        }
    }


    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // The cast throws if the fragment is detached or the application is not a
        // LearnToSingApplication.
        val app = activity?.application as LearnToSingApplication
        val container = app.appContainer
        return SettingsViewModelFactory(container)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScoreDialogBinding.inflate(inflater)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Runs on every view creation, including when the user navigates back to this screen.
        viewModel.startLoading()
        return binding.root
    }


    // Exportar XML: grava o XML da música no URI escolhido pelo usuário
    // e compartilha via Intent ACTION_SEND
    private fun exportXml(v: View) {
        // Nothing happens with no current song; otherwise the picker suggests a name such as
        // "Ode.xml" for a song named "Ode".
        val song = viewModel.currentSongLive.value ?: return
        exportLauncher.launch("${song.songName}.xml")
    }

    private fun navigateNext(v: View) {
        // If navigation throws, the fallback coroutine is tried instead, and a failure there is
        // swallowed as well, so the button may do nothing.
        try {
            NavHostFragment.findNavController(this@PreExercicioCriadoFragment)
                .navigate(R.id.action_preExercicioCriado_to_crie)
        } catch (_: Exception) {
            try {
                viewLifecycleOwner.lifecycleScope.launch(
                    block = LifecycleStartedContinuation(this@PreExercicioCriadoFragment)
                )
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Records only with the microphone permission; otherwise it explains first when the system
     * asks for a rationale, or requests directly.
     */
    private fun onRecordClick(v: View) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.RECORD_AUDIO"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    "android.permission.RECORD_AUDIO"
                )
            ) {
                val dialogMsg = resources.getString(R.string.audio_permission)
                showPermissionDialog(dialogMsg) { _, _ -> requestAudioPermission() }
            } else {
                // The fragment's own request delivers the result to onRequestPermissionsResult
                // below.
                requestPermissions(
                    SingViewModel.permissions, SingViewModel.permissionRequestCode
                )
            }
        } else {
            // These flags are set before navigating, so the recording screen finds them already
            // set.
            viewModel.playing = true
            viewModel.repeating = false
            try {
                NavHostFragment.findNavController(this@PreExercicioCriadoFragment)
                    .navigate(R.id.action_preExercicioCriado_to_recording)
            } catch (_: Exception) {
            }
        }
    }

    private fun showPermissionDialog(msg: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext())
            .setMessage(msg)
            .setPositiveButton("OK", listener)
            .create()
            .show()
    }

    private fun requestAudioPermission() {
        requestPermissions(
            SingViewModel.permissions, SingViewModel.permissionRequestCode
        )
    }

    /**
     * The dialog and which arguments are unused; the request goes through the activity, so its
     * result is delivered to the activity.
     */
    private fun requestAudioPermissionForActivity(dialog: DialogInterface, which: Int) {
        ActivityCompat.requestPermissions(
            requireActivity(),
            SingViewModel.permissions, SingViewModel.permissionRequestCode
        )
    }

    /**
     * Leaves the dialog to close with nothing else done.
     */
    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == SingViewModel.permissionRequestCode) {
            // Only the first result is checked; an empty array, as from a cancelled request,
            // counts as denied and shows the explanation again.
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    NavHostFragment.findNavController(this@PreExercicioCriadoFragment)
                        .navigate(R.id.action_preExercicioCriado_to_recording)
                } catch (_: Exception) {
                }
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage(resources.getString(R.string.audio_permission))
                    .setPositiveButton("OK") { dialog, which -> ignoreDialogClick(dialog, which) }
                    .create()
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume at or past 2 only starts the load; the ad is shown on a later resume,
        // which also resets the counter to 1.
        if (viewModel.stepCounter >= 2) {
            // Without an ad request in the view model, no ad is loaded or shown.
            val adRequest = SingViewModel.adRequest ?: return
            if (interstitialAd != null) {
                viewModel.stepCounter = 1
                interstitialAd?.show(requireActivity())
                return
            }
            InterstitialAd.load(
                requireContext(),
                adUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        interstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdClicked() {}
                                override fun onAdDismissedFullScreenContent() {
                                    interstitialAd = null
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    interstitialAd = null
                                }

                                override fun onAdImpression() {}
                                override fun onAdShowedFullScreenContent() {}
                            }
                    }


                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        interstitialAd = null
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset each time the view is created.
        viewModel.sectionCount = 0
        // All six buttons share onTouch, which tells them apart by comparing the view.
        binding.secondButton.setOnTouchListener(this)
        binding.fifthButton.setOnTouchListener(this)
        binding.thirdButton.setOnTouchListener(this)
        binding.sixthButton.setOnTouchListener(this)
        binding.firstButton.setOnTouchListener(this)
        binding.fourthButton.setOnTouchListener(this)
        binding.checkBox.setOnCheckedChangeListener(this)
        binding.secondCheckBox.setOnCheckedChangeListener(this)


        // Read once here, so a song loaded later does not change the image or the title.
        val song = viewModel.currentSongLive.value
        val score = song?.songScore
        when {
            // Bands are half open, for example 55 gives lmgb and 89 gives lmgd; 90 through 100
            // gives lmge, and a null score or one below 30 or above 100 falls to lmgf.
            score != null && score in 30 until 50 -> {
                binding.scoreImage.setImageResource(R.drawable.lmg)
            }

            score != null && score in 50 until 60 -> {
                binding.scoreImage.setImageResource(R.drawable.lmgb)
            }

            score != null && score in 60 until 70 -> {
                binding.scoreImage.setImageResource(R.drawable.lmgc)
            }

            score != null && score in 70 until 90 -> {
                binding.scoreImage.setImageResource(R.drawable.lmgd)
            }

            score != null && score in 90..100 -> {
                binding.scoreImage.setImageResource(R.drawable.lmge)
            }

            else -> {
                binding.scoreImage.setImageResource(R.drawable.lmgf)
            }
        }
        // Cleared first so no stale text remains when the song has no lyric.
        binding.titleText.setText("")
        val currentSong = viewModel.currentSongLive.value
        currentSong?.songLyric?.let {
            binding.titleText.setText(
                it.removePrefix("{{").removeSuffix("}}").replace(",", ", ")
            )
        }
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO")
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    "android.permission.RECORD_AUDIO"
                )
            ) {
                val dialogMsg = resources.getString(R.string.audio_permission)
                showPermissionDialog(dialogMsg) { dialog, which ->
                    requestAudioPermissionForActivity(
                        dialog,
                        which
                    )
                }
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    SingViewModel.permissions, SingViewModel.permissionRequestCode
                )
            }
        }
        // Button clicks are wired after the permission check.
        binding.actionButton.setOnClickListener { v -> onRecordClick(v) }
        binding.seventhButton.setOnClickListener { v -> navigateNext(v) }
        binding.eighthButton.setOnClickListener { v -> exportXml(v) }
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.historyFlow.collect(ProgressVisibilityCollector(this@PreExercicioCriadoFragment))
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only turning a checkbox on triggers the check; turning it off does nothing.
        if (isChecked && (buttonView == binding.checkBox || buttonView == binding.secondCheckBox)) {
            val am = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (am != null) {
                val devices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                var found = false
                devices.forEach { dev ->
                    if ((dev.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || dev.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || dev.type == AudioDeviceInfo.TYPE_USB_HEADSET) && dev.isSink) {
                        found = true
                    }
                }
                // The toast appears only when no such device is connected; with no AudioManager,
                // nothing is checked.
                if (!found) {
                    Toast.makeText(requireContext(), R.string.with_headphones, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (!isTouching) {
                isTouching = true
                touchJob = viewLifecycleOwner.lifecycleScope.launch {
                    adjustOnTouch(view)
                }
            }
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            isTouching = false
            touchJob?.cancel()
            viewModel.saveSettings()
        }
        // Returning false leaves the event unconsumed, so the button's normal press handling still
        // runs.
        return false
    }

    // Repete o ajuste a cada 200 ms enquanto o botão estiver pressionado
    private suspend fun adjustOnTouch(view: View) {
        // Steps once, then every 200 ms until the job is cancelled on release; reaching a key or
        // BPM limit breaks out early and ends the loop for that press.
        while (true) {
            if (view == binding.secondButton) {
                val temp = viewModel.keyShift
                val current = temp.value ?: 0
                // Key shift is kept within -24 to 24; for example at 24 the up button stops
                // without changing it.
                if (current >= 24) break
                // A null key shift stays null, because plus is applied to the nullable value.
                temp.value = temp.value?.plus(1)
            } else if (view == binding.fifthButton) {
                val temp = viewModel.keyShift
                val current = temp.value ?: 0
                if (current <= -24) break
                temp.value = temp.value?.minus(1)
                val song = viewModel.currentSongLive.value
                if (song != null) {
                    val groups = song.songNotesGroups
                    if (groups != null) {
                        val offset = temp.value
                        if (offset != null) {
                            // Starts at the base note and grows to the largest negated value among
                            // the shifted notes below the base note; negative notes are skipped.
                            var err = RenderThread.getBaseNote()
                            for (group in groups) {
                                for (note in group) {
                                    if (note >= 0) {
                                        val adjusted = note + offset
                                        if (adjusted < RenderThread.getBaseNote()) {
                                            val deviation = -adjusted
                                            if (err < deviation) {
                                                err = deviation

                                            }
                                        }
                                    }
                                }
                            }
                            val baseNote = RenderThread.getBaseNote()
                            // The toast appears only when some note changed err; it shows baseNote
                            // plus err followed by the octave_down text.
                            if (err != baseNote) {
                                val requiredTempo = baseNote + err
                                val msg =
                                    "$requiredTempo${getString(R.string.octave_down)}"
                                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            } else if (view == binding.thirdButton) {
                val vol = viewModel.bpmOffset
                val current = vol.value ?: 0
                // The BPM offset rises to at most 580 and falls to no less than -50.
                if (current >= 580) break
                vol.value = vol.value?.plus(1)
            } else if (view == binding.sixthButton) {
                val vol = viewModel.bpmOffset
                val current = vol.value ?: 0
                if (current <= -50) break
                vol.value = vol.value?.minus(1)
            } else if (view == binding.firstButton) {
                val spd = viewModel.speedValue
                val current = spd.value ?: 1.0f
                // Doubling goes 1 to 2 to 4 and then stops changing; unlike the key and BPM
                // buttons the loop keeps running until release.
                if (current < 4.0f) spd.value = spd.value?.times(2)
            } else if (view == binding.fourthButton) {
                val spd = viewModel.speedValue
                val current = spd.value ?: 1.0f
                // Halving goes 1 to 0.5 to 0.25 and then stops changing.
                if (current > 0.25f) spd.value = spd.value?.div(2)
            }
            delay(200L)
        }
    }
}
