/*
 * Shows a setup screen before a score exercise. It lists the imported songs as radio buttons and
 * shows the selected song's lyrics. Six press-and-hold buttons step the key shift, BPM offset and
 * speed values in an activity-scoped view model, and a RECORD_AUDIO check gates navigation to the
 * recording destination. When the view model's step counter reaches 2, resuming loads or shows an
 * interstitial ad, and checking either checkbox warns if no wired or USB headphone output is
 * connected.
 */
package com.allelia.criacao

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.layout.ScheduleItemBinding
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.allelia.LearnToSingApplication
import com.allelia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PreExercicioPartituraFragment : Fragment(), View.OnTouchListener, CompoundButton.OnCheckedChangeListener {


    private var _binding: ScheduleItemBinding? = null
    /**
     * Throws if read before onCreateView has set the backing field, so only touch it while the
     * view exists.
     */
    private val binding get() = _binding!!


    /**
     * Scoped to the activity, so the recording destination and other fragments read the same
     * keyShift, speed, song and playing flags. The cast requires the application to be
     * LearnToSingApplication.
     */
    private val viewModel: SingViewModel by activityViewModels {
        val app = activity?.application as LearnToSingApplication
        val repo = app.appContainer
        SettingsViewModelFactory(repo)
    }

    /**
     * Holds the ids of the dynamically created radio buttons in creation order, so a position in
     * this list matches the same position in importedSongs.
     */
    private var radioIds: ArrayList<Int>? = null

    private val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    /**
     * Holds the loaded interstitial, or null when none is ready. It is cleared after dismissal or
     * a failed show, so the next eligible resume loads a new one.
     */
    private var interstitialAd: InterstitialAd? = null


    /**
     * Set on ACTION_DOWN and cleared on release, so a second DOWN during a hold cannot start a
     * parallel repeat job.
     */
    private var touchHeld = false
    private var repeatJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScheduleItemBinding.inflate(inflater)
        // Resets sectionCount to 0 each time the view is recreated, before the layout is bound.
        viewModel.sectionCount = 0

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        viewModel.startLoading()

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Reacts only to this screen's request code. Index 0 of grantResults corresponds to the
        // first entry of SingViewModel.permissions.
        if (requestCode == SingViewModel.permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Any exception from navigate is swallowed, so a failed navigation leaves the
                    // user on this screen.
                    findNavController().navigate(R.id.Record_Fragment_Part)

                } catch (e: Exception) {
                    // ignore crash
                }

            } else {
                // On denial, shows the explanation with an OK button that only closes the dialog.
                AlertDialog.Builder(requireContext())
                    .setMessage(resources.getString(R.string.permisionDetail))
                    .setPositiveButton("OK") { _, _ -> }
                    .create()
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Ads appear only from the second step onward. Showing a cached ad resets the counter to
        // 1. Otherwise this resume only starts a load, and the ad is shown on a later resume.
        // Example: counter 2 with no ad loads one; the next resume with counter still 2 shows it
        // and sets the counter to 1.
        if (viewModel.stepCounter >= 2) {
            val adRequest = SingViewModel.adRequest
            // With no shared ad request available, nothing is loaded or shown.
            if (adRequest != null) {
                if (interstitialAd != null) {
                    viewModel.stepCounter = 1
                    interstitialAd?.show(requireActivity())

                } else {
                    InterstitialAd.load(
                        requireContext(),
                        adUnitId,
                        adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                interstitialAd = null
                            }

                            override fun onAdLoaded(ad: InterstitialAd) {
                                interstitialAd = ad
                                // The callback attached here clears the reference once the ad has
                                // been dismissed or failed to show, because an interstitial object
                                // is shown only once.
                                interstitialAd?.fullScreenContentCallback =
                                    object : FullScreenContentCallback() {
                                        override fun onAdClicked() {
                                            // Called when a click is recorded for an ad.
                                        }

                                        override fun onAdDismissedFullScreenContent() {

                                            interstitialAd = null
                                        }

                                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                                            interstitialAd = null
                                        }

                                        override fun onAdImpression() {
                                            // Called when an impression is recorded for an ad.
                                        }

                                        override fun onAdShowedFullScreenContent() {
                                            // Called when ad is shown.
                                        }
                                    }

                            }
                        })
                }
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All six adjust buttons share onTouch, which tells them apart by identity.
        binding.tuesdayButton.setOnTouchListener(this)
        binding.fridayButton.setOnTouchListener(this)

        binding.wednesdayButton.setOnTouchListener(this)
        binding.saturdayButton.setOnTouchListener(this)
        binding.mondayButton.setOnTouchListener(this)
        binding.thursdayButton.setOnTouchListener(this)

        // Both checkboxes run the same headphone check in onCheckedChanged.
        binding.enableCheckBox.setOnCheckedChangeListener(this)
        binding.repeatCheckBox.setOnCheckedChangeListener(this)


        // If the permission is missing and no rationale is needed, it is requested at once.
        // Otherwise an explanation dialog requests it on OK. These requests go through the
        // activity, so their result reaches the activity's callback rather than this fragment's.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    SingViewModel.permissions,
                    SingViewModel.permissionRequestCode
                )
            } else {
                showMessageDialog(resources.getString(R.string.permisionDetail)) { d, _ ->
                    requestAudioPermissionForActivity(d, 0)
                }
            }
        }


        binding.saveButton.setOnClickListener {
            onRecordClick(it)
        }

        // Criar radio buttons dinamicamente
        if (viewModel.importedSongs.size > 0) {
            // The header texts come from the first song, and are set only when the list is
            // non-empty.
            binding.summaryText.text = viewModel.importedSongs[0].songName
            binding.titleText.text = viewModel.importedSongs[0].songAuthorName
        }

        // A fresh list is built on every view creation, because the radio buttons are added again
        // to the new layout.
        radioIds = ArrayList()

        viewModel.importedSongs.forEachIndexed { index, dto ->
            val radio = RadioButton(requireContext())
            radio.text = dto.songName
            binding.dayGroup.addView(radio)

            radioIds?.add(radio.id)

            // Marca o primeiro como default
            if (index == 0) {
                // The first song becomes the default: it is checked, its lyrics are shown and it
                // is pushed to currentSongLive. With an empty list, nothing is checked and
                // currentSongLive keeps its previous value.
                binding.dayGroup.check(radio.id)
                binding.descriptionText.text = dto.songLyric

                viewModel.currentSongLive.value = dto
            }
        }

        // Quando o usuário trocar a seleção
        binding.dayGroup.setOnCheckedChangeListener { _, checkedId ->
            onSelectionChanged(checkedId)
        }

        // Collects while the view lifecycle is active. historyBlock is looked up in the activity's
        // hierarchy and made visible only when the flow emits false. This code never hides it
        // again.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.historyFlow.collect { hasHistory ->
                if (activity?.findViewById<View>(R.id.historyBlock) != null && !hasHistory) {
                    activity?.findViewById<View>(R.id.historyBlock)?.visibility = View.VISIBLE
                }
            }
        }


    }

    override fun onCheckedChanged(chk: CompoundButton, isChecked: Boolean) {
        // Reacts only to checking a box, not to unchecking it.
        if (isChecked && (chk == binding.enableCheckBox || chk == binding.repeatCheckBox)) {

            val audioManager = activity?.getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager?

            if (audioManager != null) {
                // An output counts only if it is wired headphones, a wired headset or a USB
                // headset, and it is also a sink. The toast appears when none is found. A null
                // AudioManager skips the check silently.
                val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

                var hasWiredOut = false

                for (device in devices) {
                    if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        device.type == AudioDeviceInfo.TYPE_USB_HEADSET
                    ) {
                        if (device.isSink) {
                            hasWiredOut = true
                            break
                        }
                    }
                }

                if (!hasWiredOut) {
                    Toast.makeText(
                        requireContext(),
                        R.string.autoconnect,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // Returning false at the end lets the view's own touch handling still run for these
        // buttons.
        if (v == binding.thursdayButton
            || v == binding.mondayButton
            || v == binding.saturdayButton
            || v == binding.wednesdayButton
            || v == binding.fridayButton
            || v == binding.tuesdayButton
        ) {

            if (event.action == MotionEvent.ACTION_DOWN) {

                // A DOWN that arrives while a hold is already active is ignored.
                if (!touchHeld) {
                    touchHeld = true

                    repeatJob = viewLifecycleOwner.lifecycleScope.launch {

                        repeatAdjust(v)

                    }
                }

            } else if (event.action == MotionEvent.ACTION_UP
                || event.action == MotionEvent.ACTION_CANCEL
            ) {

                touchHeld = false
                repeatJob?.cancel()

                // Settings are persisted on every release or cancel, even when the hold changed
                // nothing.
                viewModel.saveSettings()
            }
        }

        return false
    }


    /**
     * Steps the value tied to the held button every 200 ms until the job is cancelled or a return
     * ends it. keyShift ranges from -24 to 24 and bpmOffset from -50 to 580, in steps of 1. Speed
     * doubles or halves within 0.25 to 4. Example: holding at keyShift 22 gives 23, then 24, and
     * on the third pass 24 < 24 fails and the loop returns.
     */
    private suspend fun repeatAdjust(v: View) {

        while (true) {

            when (v) {

                binding.tuesdayButton -> {
                    if ((viewModel.keyShift.value ?: 0) < 24) viewModel.keyShift.value =
                        viewModel.keyShift.value?.plus(1)
                    else return
                }

                binding.fridayButton -> {
                    if ((viewModel.keyShift.value ?: 0) > -24) viewModel.keyShift.value =
                        viewModel.keyShift.value?.minus(1)
                    else return
                }

                binding.wednesdayButton -> {
                    if ((viewModel.bpmOffset.value ?: 0) < 580) viewModel.bpmOffset.value =
                        viewModel.bpmOffset.value?.plus(1)
                    else return
                }

                binding.saturdayButton -> {
                    if ((viewModel.bpmOffset.value ?: 0) > -50) viewModel.bpmOffset.value =
                        viewModel.bpmOffset.value?.minus(1)
                    else return
                }

                binding.mondayButton -> {
                    // The speed branches have no return, so at the limit (for example 1, 2, 4) the
                    // loop keeps delaying without changing the value until the button is released.
                    if ((viewModel.speedValue.value ?: 1f) < 4f) viewModel.speedValue.value =
                        viewModel.speedValue.value?.times(2)
                }

                binding.thursdayButton -> {
                    if ((viewModel.speedValue.value ?: 1f) > 0.25f) viewModel.speedValue.value =
                        viewModel.speedValue.value?.div(2)
                }
            }

            delay(200)
        }
    }

    /**
     * The dialog and which arguments are unused. The request goes through the activity, as in
     * onViewCreated.
     */
    private fun requestAudioPermissionForActivity(dialog: DialogInterface, which: Int) {
        ActivityCompat.requestPermissions(
            requireActivity(),
            SingViewModel.permissions,
            SingViewModel.permissionRequestCode
        )
    }


    private fun onRecordClick(view: View) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // These flags are set before navigating, so the recording destination reads them from
            // the shared view model.
            viewModel.playing = true
            viewModel.repeating = false

            try {
                findNavController().navigate(R.id.Record_Fragment_Part)

            } catch (e: Exception) {

                // ignore crash
            }

        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                // When a rationale is due, the explanation is shown first and its OK button issues
                // the request.
                showMessageDialog(resources.getString(R.string.permisionDetail)) { dialog, which ->
                    requestAudioPermission(dialog, which)
                }
            } else {
                // The fragment-level request sends its result to this fragment's
                // onRequestPermissionsResult, which navigates on grant.
                requestPermissions(
                    SingViewModel.permissions,
                    SingViewModel.permissionRequestCode
                )
            }
        }
    }

    private fun requestAudioPermission(dialog: DialogInterface, which: Int) {
        requestPermissions(
            SingViewModel.permissions,
            SingViewModel.permissionRequestCode
        )
    }


    private fun onSelectionChanged(checkedId: Int) {
        // Maps the checked radio id back to its position, and so to the song at the same position
        // in importedSongs.
        val index = radioIds?.indexOf(checkedId) ?: return
        val dto = viewModel.importedSongs[index]

        viewModel.currentSongLive.value = dto
        // Updates both the shared current song and the lyrics view, matching the default set in
        // onViewCreated.
        binding.descriptionText.text = dto.songLyric
    }


    private fun showMessageDialog(message: String, listener: DialogInterface.OnClickListener) {
        // Shows a plain message dialog whose OK button runs the given listener.
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", listener)
            .create()
            .show()
    }
}
