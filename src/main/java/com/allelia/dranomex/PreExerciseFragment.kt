/*
 * Sets up the screen shown before a singing exercise. It reads the current song from an
 * activity-scoped SingViewModel and fills in a title, a description and a score image. It then
 * rewrites the song's lyric, note and duration strings to suit the chosen exercise and the device
 * language. Holding one of six buttons starts a coroutine in repeatAdjust that steps the key
 * shift, tempo offset or speed every 200 ms; releasing it makes onTouch cancel that coroutine and
 * save the settings. The record button checks microphone permission before navigating on, and the
 * two checkboxes warn when no wired or USB headset output is found. On resume, once the view
 * model's step counter reaches 2, an interstitial ad is shown if one is already loaded, or else
 * loaded for a later resume.
 */
package com.allelia.dranomex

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
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.allelia.LearnToSingApplication
import app.layout.ReminderItemBinding
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The fragment is the touch listener for all six adjust buttons and the checked-change listener
 * for both checkboxes. onTouch, repeatAdjust and onCheckedChanged therefore tell the views apart
 * by comparing the incoming view with the fields of the binding.
 */
class PreExerciseFragment : Fragment(), View.OnTouchListener,
    CompoundButton.OnCheckedChangeListener
{

    // Assigned in onCreateView and null until then.
    private var binding: ReminderItemBinding? = null
    // Unwraps binding with !!, so any access before onCreateView has assigned binding throws a
    // NullPointerException.
    private val nonNullBinding: ReminderItemBinding
        get() = binding!!

    // Keeps a loaded interstitial between onResume calls. It stays null until a load succeeds and
    // is set back to null when a load fails.
    internal var interstitialAd: InterstitialAd? = null

    // Scoped to the activity, so every fragment in the same activity that uses activityViewModels
    // shares this instance, including its step counter, song and settings. The factory is only
    // invoked when the activity has no SingViewModel yet.
    private val viewModel: SingViewModel by activityViewModels { createViewModelFactory() }

    // The ad unit passed to every InterstitialAd.load call in onResume.
    private val adUnitId: String =
        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    // Builds the view model factory from the application's appContainer. The lazy
    // activityViewModels delegate first calls this on the first viewModel access in onCreateView,
    // when the fragment has an activity. Called while detached, the null activity would make the
    // cast to a non-null type throw.
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val application = activity?.application as LearnToSingApplication
        val container = application.appContainer
        return SettingsViewModelFactory(container)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container; the fragment framework attaches the returned root
        // itself.
        binding = ReminderItemBinding.inflate(inflater)
        // Tying the binding to the view lifecycle makes LiveData expressions in the layout update
        // while the view exists and stop with it, not with the fragment.
        nonNullBinding.lifecycleOwner = viewLifecycleOwner
        nonNullBinding.setViewModel(viewModel)
        // Runs each time a view is created, including when the user comes back to this screen, not
        // only the first time.
        viewModel.startLoading()


        return nonNullBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Ads are considered only once stepCounter is 2 or more. Showing an ad resets the counter
        // to 1, so the counter must climb back to 2 before the next show.
        if (viewModel.stepCounter >= 2) {
            // Without a shared ad request the whole ad step is skipped for this resume.
            val r = SingViewModel.adRequest
            if (r != null)
            {
                // An ad already loaded is shown at once; show takes the activity because the ad
                // covers the whole screen.
                if (interstitialAd != null) {
                    viewModel.stepCounter = 1
                    interstitialAd?.show(requireActivity())

                }
                else {
                    // Nothing is loaded yet, so a load starts and onResume returns. A successful
                    // load only stores the ad; it is shown on a later onResume while the counter
                    // is still 2 or more.
                    InterstitialAd.load(requireContext(), adUnitId, r, object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Leaving the field null makes the next qualifying onResume try the
                            // load again.
                            interstitialAd = null
                        }

                        override fun onAdLoaded(it: InterstitialAd) {
                            interstitialAd = it
                            // The full-screen callback is attached as soon as the ad arrives,
                            // before it can be shown, so it sees every show from this fragment.
                            interstitialAd?.fullScreenContentCallback = InterstitialAdCallback(this@PreExerciseFragment)
                        }
                    })
                }

            }
        }
    }

    // Repeats the adjustment for the held button every 200 ms until a limit is reached or the job is cancelled.
    private suspend fun repeatAdjust(v: View) {
        // Loops until a limit is hit (return) or onTouch cancels touchJob. Cancellation can only
        // take effect at delay, the one suspension point, so each tick finishes its update before
        // the loop stops.
        while(true) {
            // removeButton raises keyShift by 1 per tick and stops once the value reaches 24. A
            // null keyShift counts as 0 for the limit test, but plus on null stores null again.
            if (v == nonNullBinding.removeButton) {
                if (viewModel.keyShift.value ?: 0 >= 24) return
                viewModel.keyShift.value = viewModel.keyShift.value?.plus(1)
            } else if (v == nonNullBinding.resetButton) {
                // resetButton lowers keyShift to a floor of -24, then checks whether the shifted
                // song reaches below RenderThread's base note.
                if (viewModel.keyShift.value ?: 0 <= -24) return
                viewModel.keyShift.value = viewModel.keyShift.value?.minus(1)
                // Adds the new shift to every non-negative note in every group; negative entries
                // are skipped. lowestNote starts at the base note and is replaced by -shifted only
                // when that value is larger, so it changes only if some shifted note is below
                // minus the base. Worked example: with a base of 10 and a shift of -15, note 0
                // gives -15. Since 15 > 10, lowestNote becomes 15 and the toast shows 25.
                val sections = viewModel.currentSongLive.value?.songNotesGroups
                val offset = viewModel.keyShift.value
                if (sections != null && offset != null) {
                    var lowestNote = RenderThread.getBaseNote()
                    for (list in sections)
                        for (note in list)
                            if (note >= 0) {
                                val shifted = note + offset
                                if (shifted < RenderThread.getBaseNote() && lowestNote < -shifted) lowestNote = -shifted
                            }
                    // Only a changed lowestNote raises the toast. Because the check sits inside
                    // the loop, the toast repeats on every tick while the shift stays that low.
                    if (lowestNote != RenderThread.getBaseNote()) {
                        val newbase = RenderThread.getBaseNote() + lowestNote
                        Toast.makeText(
                            requireContext(),
                            "$newbase${getString(R.string.octave_down)}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else if (v == nonNullBinding.editButton) {
                // editButton raises bpmOffset by 1 per tick up to 580, and cancelButton lowers it
                // down to -50. A null value counts as 0 for the limit test.
                if (viewModel.bpmOffset.value ?: 0 >= 580) return
                viewModel.bpmOffset.value = viewModel.bpmOffset.value?.plus(1)
            } else if (v == nonNullBinding.cancelButton) {
                if (viewModel.bpmOffset.value ?: 0 <= -50) return
                viewModel.bpmOffset.value = viewModel.bpmOffset.value?.minus(1)
            } else if (v == nonNullBinding.addButton) {
                // Speed changes by doubling or halving instead of a fixed step, so holding from 1
                // gives 1, 2, 4 upward and 1, 0.5, 0.25 downward. At either bound the loop keeps
                // ticking without changing anything until the button is released.
                if (viewModel.speedValue.value ?: 1f < 4f)
                    viewModel.speedValue.value = viewModel.speedValue.value?.times(2)
            } else if (v == nonNullBinding.deleteButton) {
                if (viewModel.speedValue.value ?: 1f > 0.25f)
                    viewModel.speedValue.value = viewModel.speedValue.value?.div(2)
            }
            // The 200 ms pause sets the repeat rate. The first update runs before the first delay,
            // so a tap released within 200 ms moves the value exactly one step.
            delay(200L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // sectionCount is reset to 0 every time this view is created.
        viewModel.sectionCount = 0

        // All six buttons share one touch handler; repeatAdjust picks the action by comparing the
        // touched view with each binding field.
        nonNullBinding.editButton.setOnTouchListener(this)
        nonNullBinding.resetButton.setOnTouchListener(this)
        nonNullBinding.removeButton.setOnTouchListener(this)
        nonNullBinding.cancelButton.setOnTouchListener(this)
        nonNullBinding.addButton.setOnTouchListener(this)
        nonNullBinding.deleteButton.setOnTouchListener(this)

        // Both checkboxes run the same headphone check in onCheckedChanged.
        nonNullBinding.enableCheckBox.setOnCheckedChangeListener(this)
        nonNullBinding.reminderCheckBox.setOnCheckedChangeListener(this)

        // Picks the image from the song score in bands. The bands 30–49, 50–59, 60–69 and 70–89
        // are half-open ranges built with until, and 90–100 is a closed IntRange. A null score, or
        // one below 30 or above 100, falls through to lmgf. For example, 50 shows lmgb, 89 shows
        // lmgd and 100 shows lmge.
        val score = viewModel.currentSongLive.value?.songScore
        val inter1 = 30 until 50
        if (score != null
            && score in inter1
        )
        {
            nonNullBinding.iconImage.setImageResource(R.drawable.lmg)
        }
        else {
            val inter2 = 50 until 60
            if (score != null
                && score in inter2
            )
            {
                nonNullBinding.iconImage.setImageResource(R.drawable.lmgb)
            }
            else {
                val inter3 = 60 until 70
                if (score != null
                    && score in inter3
                )
                {
                    nonNullBinding.iconImage.setImageResource(R.drawable.lmgc)
                }
                else {
                    val inter4 = 70 until 90
                    if (score != null
                        && score in inter4
                    )
                    {
                        nonNullBinding.iconImage.setImageResource(R.drawable.lmgd)
                    }
                    else {
                        val inter5 = IntRange(90, 100)
                        if (score != null
                            && score in inter5
                        )
                        {
                            nonNullBinding.iconImage.setImageResource(R.drawable.lmge)
                        }
                        else {
                            nonNullBinding.iconImage.setImageResource(R.drawable.lmgf)
                        }
                    }
                }
            }
        }

        // navigateUp does not end this method, so the lines below still run. With a null song,
        // loadExerciseContent matches no branch and sets nothing.
        if( viewModel.currentSongLive.value == null) {
            findNavController().navigateUp()
        }

        // Fills in the texts and rewrites the song object's strings each time the view is created,
        // so a returning user gets a fresh vowel or random sequence where the branch draws one.
        loadExerciseContent()

        // Asks for the microphone as soon as the screen appears. Any exception thrown by the check
        // or the request is dropped, so the click listener and the collector below are still set
        // up.
        try {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The rationale flag is true after an earlier denial that did not choose never ask
                // again. In that case a dialog explains first, and its OK sends the request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    val msg = resources.getString(R.string.audio_permission)
                    showMessageDialog(
                        msg,
                        { di, id -> requestAudioPermission(di, id) }
                    )
                }
                else ActivityCompat.requestPermissions(requireActivity(), SingViewModel.permissions, SingViewModel.permissionRequestCode)
            }
        } catch (e: Exception) {
        }
        // Recording is reached only through onRecordClicked, which checks the permission again at
        // the moment of the tap.
        nonNullBinding.saveButton.setOnClickListener { view -> onRecordClicked(view) }

        // Collected in the view lifecycle scope on the main thread. The collection ends when the
        // view is destroyed and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.historyFlow.collect(LoadingViewCollector(this@PreExerciseFragment))
        }
    }

    // With permission granted, clears the playing and repeating flags and navigates through
    // next_action. Navigation exceptions are swallowed, so a tap made when the current destination
    // has no such action does nothing. Without permission it follows the same rationale-or-request
    // path as onViewCreated.
    private fun onRecordClicked(view: View) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED) {
            // Both flags are set to false before navigating, so they are already false when the
            // next destination starts.
            viewModel.playing = false
            viewModel.repeating = false
            try {
                findNavController().navigate(R.id.next_action)
            }
            catch(e:Exception){}
        } else {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                val msg = resources.getString(R.string.audio_permission)
                showMessageDialog(
                    msg,
                    { di, id -> requestAudioPermission(di, id) }
                )
            }
            else ActivityCompat.requestPermissions(requireActivity(), SingViewModel.permissions, SingViewModel.permissionRequestCode)
        }
    }

    // Adapter for the dialog's click listener: both arguments are ignored, and the same permission
    // request used elsewhere is sent.
    private fun requestAudioPermission(di: DialogInterface?, id: Int) {
        ActivityCompat.requestPermissions(requireActivity(), SingViewModel.permissions, SingViewModel.permissionRequestCode)
    }

    // A single-button dialog. The listener runs only on OK, so dismissing the dialog any other way
    // sends no request.
    private fun showMessageDialog(message: String, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", listener)
            .create()
            .show()
    }

    // ACTION_DOWN starts one repeating job, and ACTION_UP or ACTION_CANCEL stops it and saves. The
    // adjusting flag keeps a second press from starting another job while one runs. Because there
    // is only one touchJob, releasing any watched button stops whichever job is running. Returning
    // false leaves the event unconsumed, so the button still gets its normal pressed-state
    // handling.
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (!adjusting) {
                adjusting = true
                // lifecycleScope dispatches on the main thread, which the LiveData value
                // assignments in repeatAdjust require.
                touchJob = viewLifecycleOwner.lifecycleScope.launch { repeatAdjust(v) }
            }
        } else if (event.action == MotionEvent.ACTION_UP
            || event.action == MotionEvent.ACTION_CANCEL
        ) {
            adjusting = false
            touchJob?.cancel()
            // Settings are saved once per release, not on every tick.
            viewModel.saveSettings()
        }
        return false
    }

    // The running repeatAdjust coroutine, if any; a new press replaces it.
    private var touchJob: Job? = null
    // True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
    private var adjusting: Boolean = false

    // Reacts only when either checkbox is turned on; unchecking does nothing.
    override fun onCheckedChanged(chk: CompoundButton, state: Boolean) {
        if (state && (chk == nonNullBinding.enableCheckBox
                    || chk == nonNullBinding.reminderCheckBox)
        ) {
            // Uses activity rather than requireContext, so a detached fragment skips the check
            // instead of throwing. With a null AudioManager no toast is shown.
            val context: Context? = activity
            var headphones = false
            val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (audioManager != null) {
                // Counts only wired headphones, wired headsets and USB headsets that are output
                // sinks. Bluetooth and other outputs do not count, so a Bluetooth headset still
                // triggers the toast.
                val devices: Array<AudioDeviceInfo> =
                    audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                for (device in devices)
                    if ((device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                                || device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                                || device.type == AudioDeviceInfo.TYPE_USB_HEADSET)
                        && device.isSink
                    ) {
                        headphones = true
                        break
                    }
                // The toast is only a reminder; the checkbox stays checked.
                if (!headphones) {
                    Toast.makeText(
                        requireContext(), R.string.with_headphones,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // Matches the song name exactly. For each known name it sets statusText and descriptionText
    // and overwrites fields on the song object held in currentSongLive. Lyrics are a brace-wrapped
    // list of brace-wrapped groups of comma-separated syllables. The fields are assigned on the
    // object in place and setValue is never called, so LiveData observers are not notified of
    // these writes. Unknown names and a null song change nothing.
    private fun loadExerciseContent() {
        val song= viewModel.currentSongLive.value

        when (song?.songName) {
            "Exercise01" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_01))
                nonNullBinding.descriptionText.setText(getString(R.string.exercise_01_desc))
                // The language picks the syllables: getLanguage returns the lowercase code, so pt
                // and fr get their own sets and every other language gets the English set.
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric = "{{i,i,é,ó},{e,ó,i,i},{i,i,ó,é},{ó,é,i,i}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric = "{{I,I,E,O},{E,O,I,I},{I,I,O,E},{O,E,I,I}}"
                else viewModel.currentSongLive.value?.songLyric = "{{Ee,Ee,Eh,Oh},{Eh,Oh,Ee,Ee},{Ee,Ee,Oh,Eh},{Oh,Eh,Ee,Ee}}"
            }
            "Exercise02" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_02))
                // Several descriptions are literal note names instead of string resources, so they
                // stay the same in every language.
                nonNullBinding.descriptionText.setText("  Do(C) Mi(E) Do(C) Mi(E) Do(C) Sol(G) Do(C) Sol(G).")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric = "{{ja,jé,ja,jé,ja,jé,ja,jé}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric = "{{doux,doux,doux,doux,doux,doux,doux,doux}}"
                else viewModel.currentSongLive.value?.songLyric = "{{go,goo,go,goo,goo,go,goo,go}}"
            }
            "Exercise03" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_03))
                nonNullBinding.descriptionText.setText("  Do(C) Re(D) Sol(G) Mi(E) | Re(D) Do(C) Mi(E) Sol(G) | Mi(E) Sol(G) Do(C) Re(D) | Sol(G) Mi(E) Do(C) Re(D)")
                // The four lyric groups of four follow the four sections of the description that
                // are split by |.
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric = "{{ô,ô,é,i},{i,ó,é,a},{i,a,i,a},{é,ê,a,i}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric = "{{O,O,E,I},{I,O,E,A},{I,A,I,A},{E,E,A,I}}"
                else viewModel.currentSongLive.value?.songLyric = "{{Oo,Oo,Eh,Ee},{Ee,Ee,Eh,Ah},{Oo,Ah,Oo,Ah},{Eh,Eh,Ah,Ee}}"
            }
            "Exercise04" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_04))
                nonNullBinding.descriptionText.setText("  Do(C) Mi(E) Sol(G) Do(C+1) Do(C+1) Do(C+1) Do(C+1) Sol(G) Mi(E) Do(C)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric = "{{mai,mai,mai,nai,nai,nai,nai,mai,mai,mai}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric = "{{mou,mou,mou,nous,nous,nous,nous,mou,mou,mou}}"
                else viewModel.currentSongLive.value?.songLyric = "{{My,Nye,My,Nye,Nye,Nye,Nye,My,My,My}}"
            }
            "Exercise05" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_05))
                nonNullBinding.descriptionText.setText("  Do(C) La(A) Do(C) La(A) La(A) Do(C) La(A) Do(C).")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric = "{{tá,té,tá,té,té,tá,té,tá}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric = "{{fait,fée,fait,fée,fée,fait,fée,fait}}"
                else viewModel.currentSongLive.value?.songLyric = "{{Fa,Fee,Fa,Fee,Fee,Fa,Fee,Fa}}"
            }
            "Exercise06" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_06))
                nonNullBinding.descriptionText.setText("  Do(C) Re(D) Mi(E) Mi(E) Re(D) Do(C) (7x ↑).")
                // Builds one group from the vowels array. For x, y, z, groupString becomes {x,y,z,
                // and dropping the last comma and adding the braces gives {{x,y,z}}. An empty
                // array gives {}}, because the substring then removes the opening brace's partner
                // instead of a comma.
                var groupString: String = "{"
                for (i in resources.getStringArray(R.array.vowels))
                    groupString += (i + ",")
                viewModel.currentSongLive.value?.songLyric = "{" + groupString.substring(
                    0,
                    groupString.length - 1
                ) + "}}"
            }
            "Exercise07" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_07))
                nonNullBinding.descriptionText.setText("  Si(B) Do#(C+1) Re#(D+1) Re#(D+1) Do#(C+1) Si(B) (8x ↓).")
                // Same construction as Exercise06, using the same vowels array.
                var groupString: String = "{"
                for (i in resources.getStringArray(R.array.vowels))
                    groupString += (i + ",")
                viewModel.currentSongLive.value?.songLyric = "{" + groupString.substring(
                    0,
                    groupString.length - 1
                ) + "}}"
            }
            "Exercise08" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_08))
                nonNullBinding.descriptionText.setText("  Do(C) Re(D) Do(C) Mi(E) Do(C) Fa(F) Do(C) Sol(G) Do(C) La(A) Do(C) Si(B) Do(C) Do(C+1).")
                // getNextVowelSound is called once per visit, and that single vowel fills every
                // slot of the group.
                val vowel: String = viewModel.getNextVowelSound()
                viewModel.currentSongLive.value?.songLyric =
                    "{{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}}"
            }

            "Exercise09" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_09))
                nonNullBinding.descriptionText.setText("Do(C), Re#(D#), Sol(G), Re#(D#), Do(C) (7x).")
                // Seven groups of five identical syllables, one group for each of the seven
                // repetitions named in the description.
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Ni,Ni,Ni,Ni,Ni},{Nê,Nê,Nê,Nê,Nê},{Né,Né,Né,Né,Né},{Na,Na,Na,Na,Na},{Nó,Nó,Nó,Nó,Nó},{Nô,Nô,Nô,Nô,Nô},{Nu,Nu,Nu,Nu,Nu}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Na,Na,Na,Na,Na},{Née,Née,Née,Née,Née},{Ni,Ni,Ni,Ni,Ni},{No,No,No,No,No},{Nu,Nu,Nu,Nu,Nu},{Mo,Mo,Mo,Mo,Mo},{Mu,Mu,Mu,Mu,Mu}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Na,Na,Na,Na,Na},{Ne,Ne,Ne,Ne,Ne},{Nye,Nye,Nye,Nye,Nye},{No,No,No,No,No},{Nu,Nu,Nu,Nu,Nu},{Mo,Mo,Mo,Mo,Mo},{Mu,Mu,Mu,Mu,Mu}}"
            }

            "Exercise10" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_10))
                nonNullBinding.descriptionText.setText("Do(C), Re(D), Re#(D#), Sol(G) | Re(D), Do(C), Sol(G), Re#(D#), Mi(E) | Re#(D#), Sol(G), Re(D), Do(C) | Sol(G), Re#(D#), Re(D), Do(C).")
                // The group sizes four, five, four and four follow the | sections of the
                // description.
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric = "{{i,a,é,ó},{ê,ó,a,ê,é},{a,i,u,a},{ó,a,i,i}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric = "{{I,A,E,O},{E,O,A,E,E},{A,I,U,A},{O,A,I,I}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Ih,Ah,Ee,Oh},{Eh,Oh,Ah,Eh,Ee},{Ah,Ih,Uh,Ah},{Oh,Ah,Ih,Ih}}"
            }

            "Exercise11" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_11))
                nonNullBinding.descriptionText.setText("Do(C), Re#(D#), Do(C), Re#(D#), Mi(E), Do#(C#), Mi(E), Do#(C#). ")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric = "{{pi,pé,pi,pé,pu,pô,pu,pa}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric = "{{Pi,Pe,Pi,Pe,Pur,Por,Pur,Par}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Pie,Pee,Pie,Pee,Poo,Po,Poo,Pa}}"
            }

            "Exercise12" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_12))
                nonNullBinding.descriptionText.setText("Do(C), Re(D), Sol(G), Re#(D#), Re#(D#) | Re(D), Do(C), Re#(D#), Sol(G), Sol(G) | Re#(D#), Sol(G), Do(C), Re,(D), Re(D) | Sol(G), Re#(D#), Do(C), Re(D), Re(D).")
                // Four groups of five syllables, one group per | section of the description.
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{ê,a,é,u,ó},{a,ê,ó,ê,é},{u,é,ê,a,i},{é,ó,ê,a,ê}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{E,A,E,U,O},{A,E,O,E,I},{U,I,E,A,I},{I,O,E,A,E}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Eh,Ah,Ee,Oo,Oh},{Ah,Eh,Oh,Eh,Ee},{Oo,Ee,Eh,Ah,Ee},{Ee,Oh,Eh,Ah,Eh}}"
            }

            "Exercise13" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_13))
                nonNullBinding.descriptionText.setText("Do(C), Do(C+1), Re#(D#), La(A), Fa#(F#) (3x ↑). ")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric = "{{da,da,da,da,da}}"
                else viewModel.currentSongLive.value?.songLyric = "{{da,da,da,da,da}}"
            }

            "Exercise14" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_14))
                nonNullBinding.descriptionText.setText("Do(C), Fa#(F#), Do(C), Fa#(F#), Fa#(F#), Do(C), Fa#(F#), Do(C). ")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Pê,Pé,Pa,Pó,Tê,Té,Ta,Tó}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric = "{{Pi,Pe,Pi,Pe,Pur,Por,Pur,Par}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Pe,Pee,Pa,Po,Go,Tee,Ta,Boo}}"
            }

            "Exercise15" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_15))
                nonNullBinding.descriptionText.setText("Do(C), Re(D), Re#(D#), Re#(D#), Re(D), Do(C) (6x ↑) ")
                val vowel: String = viewModel.getNextVowelSound()
                viewModel.currentSongLive.value?.songLyric =
                    "{{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}}"
            }

            "Exercise16" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_16))
                nonNullBinding.descriptionText.setText("Do(C+1), Re(D+1), Re#(D#+1), Re#(D#+1), Re(D+1), Do(C+1) (6x ↓) ")
                val vowel: String = viewModel.getNextVowelSound()
                viewModel.currentSongLive.value?.songLyric =
                    "{{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}}"
            }

            "Exercise17" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_17))
                nonNullBinding.descriptionText.setText("Do(C), Do#(C#), Do(C), Re(D), Do(C), Re#(D#), Do(C), Mi(E), Do(C), Fa(F)  Do(C), Fa#(F#) | Do(C), Sol(G), Do(C), Sol#(G#), Do(C), La(A), Do(C), La#(A#), Do(C), Si(B), Do(C), Do(C+1) ")
                val vowel: String = viewModel.getNextVowelSound()
                viewModel.currentSongLive.value?.songLyric =
                    "{{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}}"
            }

            "Exercise18" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_18))
                nonNullBinding.descriptionText.setText("Do#(C#), Mi(E), Do#(C#), Si(B-1), Sol#(G#-1) , Si(B-1),  Do#(C#)")
                val vowel: String = viewModel.getNextVowelSound()
                // The ${vowel} form closes its template with its own brace, so the two braces
                // after it end the group and the list.
                viewModel.currentSongLive.value?.songLyric =
                    "{{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,${vowel}}}"
            }

            "Exercise19" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_19))
                nonNullBinding.descriptionText.setText("Do(C), Mi(E), Sol(G), Fa(F), Re(D), Do#(C#), Do#(C#), Do#(C#), Do#(C#)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Du,Bi,Du,Bi,Du,Di,Dé,Dó,Da}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Du,Bi,Du,Bi,Du,Di,Di,Do,Da}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Du,By,Du,By,Du,By,Do,Do,Da}}"
            }

            "Exercise20" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_20))
                nonNullBinding.descriptionText.setText("Re(D), Fa(F), La(A), Do(C+1), Si(B), La(A), Do(C+1)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Nó,Nó,Nó,Óh,Na,Na,Nó}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{No,No,No,O,Na,Na,No}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{No,No,No,Oh,Na,Na,No}}"
            }

            "Exercise21" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_21))
                nonNullBinding.descriptionText.setText("Do(C), Re#(D#), Sol(G), Do(C), Mi(E), Re(D), Do(C)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Za,Bu,Zu,Za,Bu,Za,Za}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Za,Bu,Zu,Za,Bu,Za,Za}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Va,Vo,Voo,Va,Voo,Za,Za}}"
            }

            "Exercise22" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_22))
                nonNullBinding.descriptionText.setText("Do(C), Sol(G), Do(C+1), Do(C), Sol(G), Si(B), Sol(G)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Ca,Já,i,Ca,Já,i,é}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Ca,Lo,I,Ca,Lo,I,U}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Ca,Loo,Ee,Ca,Loo,Ee,Oo}}"
            }

            "Exercise23" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_23))
                nonNullBinding.descriptionText.setText("Do(C), Fa(F), Do(C), La#(A#), Do(C), Re(D+1), La#(A#), Do(C)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Ma,Ni,Ma,Né,Ma,Nó,Ma,Nu}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Ma,Ni,Ma,Ni,Ma,No,Ma,Nu}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Ma,Nye,Ma,Na,Ma,No,Ma,Nu}}"
            }

            "Exercise24" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_24))
                nonNullBinding.descriptionText.setText("Do(C), Re#(D#), Sol(G), Fa(F), Fa(F), La(A), Re#(D#), Do(C)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric = "{{ô,a,é,u, ô,a,é,u}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric = "{{O,A,I,U, O,A,I,U}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Oh,Ah,Ee,Oo,Oh,Ah,Ee,Oo}}"
            }

            "Exercise25" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_25))
                nonNullBinding.descriptionText.setText("Sol(G), Re#(D#), Do(C) | Do(C), Sol(G), Do(C), Sol(G), La#(A#)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Né,Ni,Na,PAUSA,Na,Ni,Né,Nô,Nó,Nó}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{No,Ma,Ni,PAUSA,Nu,No,Ma,Ni,Nu,No}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Nye,Nee,Na,PAUSA,Na,Nee,Nye,No,No,No}}"
            }

            "Exercise26" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_26))
                nonNullBinding.descriptionText.setText("Do(C), Re(D), Mi(E), Fa#(F#),  Sol#(G#), La#(A#), Do(C+1),  Sol#(G#), Fa#(F#), Mi(E), Re(D), Do(C)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Pa,Pi,Ru,Ro,Ta,Tu,Ah,Oh,Uh,Nu,Pa,Pi,Ru}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{Par,Pi,U,O,Ta,Ti,A,O,U,Nu,Par,Pi,U}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Poo,Pa,Pa,Py,Ta,Tie,Ah,Oh,Oo,Noo,Poo,Pa,Pa}}"
            }

            "Exercise27" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_27))
                nonNullBinding.descriptionText.setText("Do(C), Sol(G), Re(D), Mi(E) | Re(D), Sol(G), Mi(E), Do(C)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{ó,a,é,a,PAUSA,ô,a,ê,u}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{O,A,E,I,Pausa,O,A,E,U}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Oh,Ah,Eh,Ee,Pausa,Oh,Ah,Eh,Oo}}"
            }

            "Exercise28" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_28))
                nonNullBinding.descriptionText.setText("Do#(C#+1), Re#(D#+1), Do#(C#+1), La#(A#), Do#(C#+1), La#(A#), Sol#(G#), La#(A#), Sol#(G#), Fa#(F#), Sol#(G#), Fa#(F#), Mi(E), Fa#(F#), Mi(E), Do#(C#)")
                val vowel: String = viewModel.getNextVowelSound()
                viewModel.currentSongLive.value?.songLyric =
                    "{{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}}"
            }

            "Exercise29" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_29))
                nonNullBinding.descriptionText.setText("Do(C), Sol#(G#), Do(C), Do(C+1), Sol#(G#)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{i,u,i,u,ó}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{I,U,I,U,O}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Ih,Oo,Ih,Oo,Oh}}"
            }

            "Exercise30" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_30))
                nonNullBinding.descriptionText.setText("Do(C), Re#(D#), Fa(F), La(A), Re#(D#), Fa(F), Re#(D#), Fa(F) | Re(D)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{u,a,ó,é,ô,a,i,é,PAUSA,a}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{U,A,O,E,U,A,I,E,PAUSA,A}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Oo,Ah,Oh,Eh,Oo,Ah,Ih,Eh,PAUSA,Ah}}"
            }

            "Exercise31" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_31))
                nonNullBinding.descriptionText.setText("Si(B-1), Do(C), Si(B-1), Do(C), La#(A#), Si(B), La#(A#), Si(B)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{a,a,a,a,ô,ô,ô,ô}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{A,A,A,A,O,O,O,O}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Ah,Ah,Ah,Ah,Oh,Oh,Oh,Oh}}"
            }

            "Exercise32" -> {
                nonNullBinding.statusText.setText(getString(R.string.exercise_32))
                nonNullBinding.descriptionText.setText("Do#(C#+1), Re(D+1), Do#(C#+1), Re(D+1), Re(D), Re#(D#), Re(D), Re#(D#)")
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{a,a,a,a,ô,ô,ô,ô}}"
                else if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{A,A,A,A,O,O,O,O}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Ah,Ah,Ah,Ah,Oh,Oh,Oh,Oh}}"
            }

            "Random" -> {
                nonNullBinding.statusText.setText(getString(R.string.random_note))
                nonNullBinding.descriptionText.setText(getString(R.string.random_note_desc))
                // Replaces the notes with an opening brace, then 13 one-value groups each drawn at
                // random from 7 to 17 inclusive, then a closing brace. Every visit draws a new
                // sequence.
                viewModel.currentSongLive.value?.songNotes = "{"
                for (count in 1..13) viewModel.currentSongLive.value?.songNotes+="{${(7..17).random()}}"
                viewModel.currentSongLive.value?.songNotes+="}"
                // The lyric has one hum group per drawn note, 13 in all.
                if (Locale.getDefault().getLanguage()
                        .equals("pt")
                ) viewModel.currentSongLive.value?.songLyric =
                    "{{hum},{hum},{hum},{hum},{hum},{hum},{hum},{hum},{hum},{hum},{hum},{hum},{hum}}"
                else viewModel.currentSongLive.value?.songLyric =
                    "{{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm},{Mmm}}"
            }

            "Same Note" -> {
                nonNullBinding.statusText.setText(getString(R.string.samenote_desc))
                nonNullBinding.descriptionText.setText("  Do(C) Re(D) Mi(E) Fa(F) Sol(G) La(A) Si(B) Do(C).")
                // Joins the stringNotes array into one group, so n1, n2 gives {n1,n2}. The group
                // is then repeated eight times, so every position offers the same note names.
                var groupString: String = "{"
                for (i in resources.getStringArray(R.array.stringNotes)) groupString += (i + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}"
                viewModel.currentSongLive.value?.songLyric = "{$groupString,$groupString,$groupString,$groupString,$groupString,$groupString,$groupString,$groupString}"
            }

            "Same Note2" -> {
                nonNullBinding.statusText.setText(getString(R.string.samenote_desc2))
                nonNullBinding.descriptionText.setText("Do(C), Do#(C#), Re(D), Re#(D#), Mi(E), Fa(F), Fa#(F#), Sol(G), Sol#(G), La(A), La#(A#), Si(B), Do(C+1). ")
                // Same join, repeated once for each of the 13 notes listed in the description.
                var groupString: String = "{"
                for (i in resources.getStringArray(R.array.stringNotes)) groupString += (i + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}"
                viewModel.currentSongLive.value?.songLyric = "{$groupString,$groupString,$groupString,$groupString,$groupString,$groupString,$groupString,$groupString,$groupString,$groupString,$groupString,$groupString,$groupString}"
            }

            "Major Scale final" -> {
                nonNullBinding.statusText.setText(getString(R.string.major_desc))
                nonNullBinding.descriptionText.setText("  Do(C)  Re(D)  Mi(E) Fa(F) Sol(G) La(A) Si(B).")
                // One vowel spread over 13 groups whose sizes rise by two from 1 to 13 and then
                // fall back to 1.
                val vowel: String = viewModel.getNextVowelSound()
                viewModel.currentSongLive.value?.songLyric = "{{$vowel}," +
                    "{$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel}," +
                    "{$vowel}}"
            }

            "Notes" -> {
                nonNullBinding.statusText.setText(getString(R.string.note_desc))
                nonNullBinding.descriptionText.setText(getString(R.string.note_desc2))
                // Eight one-syllable groups, all using the same vowel.
                val vowel: String = viewModel.getNextVowelSound()
                viewModel.currentSongLive.value?.songLyric =
                    "{{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel}}"
            }

            "Semitones" -> {
                nonNullBinding.statusText.setText(getString(R.string.semitone_desc))
                nonNullBinding.descriptionText.setText("Do(C),Do#(C#), Re(D), Re#(D#), Mi(E), Fa(F),Fa#(F#), Sol(G), Sol#(G#), La(A), La#(A#), Se(B).")
                // Each semitone step gets its own one-syllable group with the same vowel.
                val vowel: String = viewModel.getNextVowelSound()
                viewModel.currentSongLive.value?.songLyric =
                    "{{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel},{$vowel}}"
            }

            "Song 1" -> {
                nonNullBinding.statusText.setText(getString(R.string.song_one))
                nonNullBinding.descriptionText.setText(getString(R.string.song_two))
                // Each song is built from three parallel resource arrays: lyric strings, note
                // numbers and durations, each joined into a single group. Note numbers 60, 62
                // become {{60,62}}. An empty array leaves {}}, because the trim then removes a
                // brace instead of a comma.
                var groupString: String = "{"
                for (i in resources.getStringArray(R.array.song01)) groupString += (i + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}"
                viewModel.currentSongLive.value?.songLyric = "{$groupString}"
                groupString = "{{"
                for (i in resources.getIntArray(R.array.songNumbers01)) groupString += (i.toString() + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}}"
                viewModel.currentSongLive.value?.songNotes = groupString
                groupString = "{{"
                for (i in resources.getIntArray(R.array.durationsList01)) groupString += (i.toString() + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}}"
                viewModel.currentSongLive.value?.songDurations = groupString
            }

            "Song 2" -> {
                nonNullBinding.statusText.setText(getString(R.string.song_three))
                nonNullBinding.descriptionText.setText(getString(R.string.song_four))
                // Song 2 also overwrites the song's bpm: 110 under French and 90 for every other
                // language.
                if (Locale.getDefault().getLanguage()
                        .equals("fr")
                ) viewModel.currentSongLive.value?.bpm = 110
                else viewModel.currentSongLive.value?.bpm = 90
                var groupString: String = "{"
                for (i in resources.getStringArray(R.array.song02)) groupString += (i + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}"
                viewModel.currentSongLive.value?.songLyric = "{$groupString}"
                groupString = "{{"
                for (i in resources.getIntArray(R.array.songNumbers02)) groupString += (i.toString() + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}}"
                viewModel.currentSongLive.value?.songNotes = groupString
                groupString = "{{"
                for (i in resources.getIntArray(R.array.durationsList02)) groupString += (i.toString() + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}}"
                viewModel.currentSongLive.value?.songDurations = groupString
            }

            "Song 3" -> {
                nonNullBinding.statusText.setText(getString(R.string.song_five))
                nonNullBinding.descriptionText.setText(getString(R.string.song_six))
                var groupString: String = "{"
                for (i in resources.getStringArray(R.array.song03)) groupString += (i + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}"
                viewModel.currentSongLive.value?.songLyric = "{$groupString}"
                groupString = "{{"
                for (i in resources.getIntArray(R.array.songNumbers03)) groupString += (i.toString() + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}}"
                viewModel.currentSongLive.value?.songNotes = groupString
                groupString = "{{"
                for (i in resources.getIntArray(R.array.durationsList03)) groupString += (i.toString() + ",")
                groupString = groupString.substring(0, groupString.length - 1) + "}}"
                viewModel.currentSongLive.value?.songDurations = groupString
            }

            "Siren 1" -> {
                nonNullBinding.statusText.setText(getString(R.string.emergency_siren))
                nonNullBinding.descriptionText.setText(getString(R.string.siren_desc))
                // Siren modes only set the sirene flag and leave the stored lyric and notes as
                // they were.
                viewModel.currentSongLive.value?.sirene = true
            }

            "Siren 2" -> {
                // descriptionText is not set here, so it keeps whatever the layout or binding put
                // there.
                nonNullBinding.statusText.setText(getString(R.string.emergency_siren_2))
                viewModel.currentSongLive.value?.sirene = true
            }

            "Siren 3" -> {
                nonNullBinding.statusText.setText(getString(R.string.emergency_siren_3))
                viewModel.currentSongLive.value?.sirene = true
            }

            "Major Scale 1" -> {
                nonNullBinding.statusText.setText(getString(R.string.major_one))
                nonNullBinding.descriptionText.setText("  Do(C)  Re(D)  Mi(E).")
                // Groups grow by two up to 5 and shrink back, giving sizes 1, 3, 5, 3, 1.
                val vowel: String = viewModel.getNextVowelSound()
                viewModel.currentSongLive.value?.songLyric =
                    "{{$vowel},{$vowel,$vowel,$vowel},{$vowel,$vowel,$vowel,$vowel,$vowel},{$vowel,$vowel,$vowel},{$vowel}}"
            }

            "Major Scale 2" -> {
                nonNullBinding.statusText.setText(getString(R.string.major_two))
                nonNullBinding.descriptionText.setText("  Do(C) Re(D) Mi(E) Fa(F) Sol(G).")
                // Group sizes are 1, 3, 5, 7, 9, 7, 5, 3, 1, all using the same vowel.
                val vowel: String = viewModel.getNextVowelSound()
                viewModel.currentSongLive.value?.songLyric = "{{$vowel}," +
                    "{$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel,$vowel,$vowel}," +
                    "{$vowel,$vowel,$vowel}," +
                    "{$vowel}}"
            }
        }
    }

    private fun updateLoadingView(historyState: Boolean) {
    }
}
