package com.allelia.criacao

import Z.r_2
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.a0_2
import androidx.lifecycle.u_2
import com.allelia.LearnToSingApplication
import com.allelia.dranomex.RenderThread
import k1.l_2
import k1.m_2
import l4.A0_2
import l4.Y_2
import l4.e0_2
import l4.g_2
import app.layout.ScoreDialogBinding
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import x1.a_2

class PreExercicioCriadoFragment : Fragment(), View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
    private val viewModel: SingViewModel by r_2.a(
        this,
        SingViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(null, this),
        { createViewModelFactory() }
    )
    private lateinit var binding: ScoreDialogBinding
    private var isTouching = false
    private var touchJob: A0_2? = null
    private var interstitialAd: a_2? = null


    private val adUnitId =
        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"


    private val exportLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("text/xml")
    ) { uri ->
        shareXml(uri)
    }

    private fun shareXml(uri: Uri?) {
        val song = viewModel.currentSongLive.e()
        if (song != null && uri != null) {
            AppContainer.writeXml(song, requireContext(), uri)
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "application/xml"
                putExtra(Intent.EXTRA_STREAM, uri)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(Intent.createChooser(intent, song.songName))
        }
    }


    private fun createViewModelFactory(): a0_2.c_2 {
        val app = activity?.application as LearnToSingApplication
        val container = app.database().songDao()
        return SettingsViewModelFactory(container)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScoreDialogBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        viewModel.loadSettings()
        return binding.root
    }


    // Exportar XML: grava o XML da música no URI escolhido pelo usuário
    // e compartilha via Intent ACTION_SEND
    private fun exportXml(v: View) {
        val song = viewModel.currentSongLive.e() ?: return
        exportLauncher.launch("${song.songName}.xml")
    }

    private fun navigateNext(v: View) {
        try {
            androidx.navigation.fragment.a_2.a(this@PreExercicioCriadoFragment)
                .E(2131296336)
        } catch (_: Exception) {
            try {
                g_2.d(
                    u_2.a(viewLifecycleOwner), null, null,
                    LifecycleStartedContinuation(this@PreExercicioCriadoFragment)
                )
            } catch (_: Exception) {
            }
        }
    }

    private fun onRecordClick(v: View) {
        if (z.a_2.a(
                requireContext(),
                "android.permission.RECORD_AUDIO"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (y.b_2.m(
                    requireActivity(),
                    "android.permission.RECORD_AUDIO"
                )
            ) {
                val dialogMsg = resources.getString(2131820570)
                showPermissionDialog(dialogMsg) { _, _ -> openAppSettings() }
            } else {
                y.b_2.l(
                    requireActivity(),
                    SingViewModel.permissions, SingViewModel.recordLimit
                )
            }
        } else {
            viewModel.setPlaying(true)
            viewModel.setMuted(false)
            try {
                androidx.navigation.fragment.a_2.a(this@PreExercicioCriadoFragment)
                    .E(2131296337)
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

    private fun openAppSettings() {
        y.b_2.l(
            requireActivity(),
            SingViewModel.permissions, SingViewModel.recordLimit
        )
    }

    private fun openSettingsFromDialog(dialog: DialogInterface, which: Int) {
        y.b_2.l(
            requireActivity(),
            SingViewModel.permissions, SingViewModel.recordLimit
        )
    }

    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == SingViewModel.recordLimit) {
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    androidx.navigation.fragment.a_2.a(this@PreExercicioCriadoFragment)
                        .E(2131296337)
                } catch (_: Exception) {
                }
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage(resources.getString(2131820570))
                    .setPositiveButton("OK") { dialog, which -> ignoreDialogClick(dialog, which) }
                    .create()
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.stepCounter >= 2) {
            val act = SingViewModel.recorder ?: return
            if (interstitialAd != null) {
                viewModel.setStepCounter(1)
                interstitialAd?.e(requireActivity())
                return
            }
            a_2.b(
                requireContext(),
                adUnitId,
                act,
                object : x1.b_2() {
                    override fun b(p0: a_2) {
                        interstitialAd = p0
                        interstitialAd?.c(
                            object : l_2() {
                                override fun a() {}
                                override fun b() {
                                    interstitialAd = null
                                }

                                override fun c(p0: k1.b_2) {
                                    interstitialAd = null
                                }

                                override fun d() {}
                                override fun e() {}
                            }
                        )
                    }


                    override fun a(p0: m_2) {
                        interstitialAd = null
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setSectionIndex(0)
        binding.secondButton.setOnTouchListener(this)
        binding.fifthButton.setOnTouchListener(this)
        binding.thirdButton.setOnTouchListener(this)
        binding.sixthButton.setOnTouchListener(this)
        binding.firstButton.setOnTouchListener(this)
        binding.fourthButton.setOnTouchListener(this)
        binding.checkBox.setOnCheckedChangeListener(this)
        binding.secondCheckBox.setOnCheckedChangeListener(this)


        val song = viewModel.currentSongLive.e()
        val s = song?.songScore
        when {
            s != null && f4.j_2.k(30, 50).m(s) -> {
                binding.scoreImage.setImageResource(2131231044)
            }

            s != null && f4.j_2.k(50, 60).m(s) -> {
                binding.scoreImage.setImageResource(2131231045)
            }

            s != null && f4.j_2.k(60, 70).m(s) -> {
                binding.scoreImage.setImageResource(2131231046)
            }

            s != null && f4.j_2.k(70, 90).m(s) -> {
                binding.scoreImage.setImageResource(2131231047)
            }

            s != null && f4.f_2(90, 100).m(s) -> {
                binding.scoreImage.setImageResource(2131231048)
            }

            else -> {
                binding.scoreImage.setImageResource(2131231043)
            }
        }
        binding.titleText.setText("")
        val currentSong = viewModel.currentSongLive.e()
        currentSong?.songLyric?.let {
            binding.titleText.setText(
                it.removePrefix("{{").removeSuffix("}}").replace(",", ", ")
            )
        }
        if (z.a_2.a(requireContext(), "android.permission.RECORD_AUDIO")
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (y.b_2.m(
                    requireActivity(),
                    "android.permission.RECORD_AUDIO"
                )
            ) {
                val dialogMsg = resources.getString(2131820570)
                showPermissionDialog(dialogMsg) { dialog, which ->
                    openSettingsFromDialog(
                        dialog,
                        which
                    )
                }
            } else {
                y.b_2.l(
                    requireActivity(),
                    SingViewModel.permissions, SingViewModel.recordLimit
                )
            }
        }
        binding.actionButton.setOnClickListener { v -> onRecordClick(v) }
        binding.seventhButton.setOnClickListener { v -> navigateNext(v) }
        binding.eighthButton.setOnClickListener { v -> exportXml(v) }
        g_2.d(u_2.a(viewLifecycleOwner), e0_2.c(), null) {
            viewModel.historyFlow.a(ProgressVisibilityCollector(this@PreExercicioCriadoFragment))
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked && (buttonView == binding.checkBox || buttonView == binding.secondCheckBox)) {
            val am = activity?.getSystemService("audio") as AudioManager?
            if (am != null) {
                val devices = am.getDevices(2)
                var found = false
                devices.forEach { dev ->
                    if ((dev.type == 3 || dev.type == 4 || dev.type == 22) && dev.isSink) {
                        found = true
                    }
                }
                if (!found) {
                    Toast.makeText(requireContext(), 2131820725, 0).show()
                }
            }
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == 0) {
            if (!isTouching) {
                isTouching = true
                touchJob = g_2.d(u_2.a(viewLifecycleOwner), null, null) {
                    adjustOnTouch(view)
                }
            }
        } else if (event.action == 1 || event.action == 3) {
            isTouching = false
            touchJob?.let { A0_2.a_2.a(it, null, 1, null) }
            viewModel.applySettings()
        }
        return false
    }

    // Repete o ajuste a cada 200 ms enquanto o botão estiver pressionado
    private suspend fun adjustOnTouch(view: View) {
        while (true) {
            if (view == binding.secondButton) {
                val temp = viewModel.tempoValue
                val c = temp.e() ?: 0
                if (c >= 24) break
                temp.l(temp.e()?.plus(1))
            } else if (view == binding.fifthButton) {
                val temp = viewModel.tempoValue
                val c = temp.e() ?: 0
                if (c <= -24) break
                temp.l(temp.e()?.minus(1))
                val song = viewModel.currentSongLive.e()
                if (song != null) {
                    val groups = song.noteGroups
                    if (groups != null) {
                        val offset = temp.e()
                        if (offset != null) {
                            var err = RenderThread.baseNote
                            for (group in groups) {
                                for (note in group) {
                                    if (note >= 0) {
                                        val adjusted = note + offset
                                        if (adjusted < RenderThread.baseNote) {
                                            val deviation = -adjusted
                                            if (err < deviation) {
                                                err = deviation

                                            }
                                        }
                                    }
                                }
                            }
                            val baseNote = RenderThread.baseNote
                            if (err != baseNote) {
                                val requiredTempo = baseNote + err
                                val msg =
                                    "$requiredTempo${getString(2131820736)}"
                                Toast.makeText(requireContext(), msg, 0).show()
                            }
                        }
                    }
                }
            } else if (view == binding.thirdButton) {
                val vol = viewModel.volumeValue
                val c = vol.e() ?: 0
                if (c >= 580) break
                vol.l(vol.e()?.plus(1))
            } else if (view == binding.sixthButton) {
                val vol = viewModel.volumeValue
                val c = vol.e() ?: 0
                if (c <= -50) break
                vol.l(vol.e()?.minus(1))
            } else if (view == binding.firstButton) {
                val spd = viewModel.speedValue
                val c = spd.e() ?: 1.0f
                if (c < 4.0f) spd.l(spd.e()?.times(2))
            } else if (view == binding.fourthButton) {
                val spd = viewModel.speedValue
                val c = spd.e() ?: 1.0f
                if (c > 0.25f) spd.l(spd.e()?.div(2))
            }
            Y_2.a(200L)
        }
    }
}
