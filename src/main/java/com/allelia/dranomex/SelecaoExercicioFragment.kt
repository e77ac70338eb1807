/*
 * Shows a screen of exercise choices and turns button taps into navigation. The view inflates a
 * generated binding, gives it this fragment and the activity-scoped view model, and runs
 * ExerciseListsLoader whenever the view is started. onClick picks a destination by view id, and
 * four ids first record a key in noteText. When a navigate call throws, a delayed retry is
 * scheduled and the error is not shown.
 */
package com.allelia.dranomex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.layout.ExerciseFragmentBinding
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import com.allelia.LearnToSingApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelecaoExercicioFragment : Fragment() {

    /**
     * Scoped to the host activity, so its other fragments share this instance. The factory lambda
     * runs only when the model is first created, and the cast throws if the application is not a
     * LearnToSingApplication.
     */
    internal val viewModel: SingViewModel by activityViewModels {
        val application = activity?.application as LearnToSingApplication
        SettingsViewModelFactory(
            application.appContainer
        )
    }
    private var binding: ExerciseFragmentBinding? = null

    /**
     * Throws a NullPointerException if read while binding is still null, such as before
     * onCreateView assigns it.
     */
    internal val requireBinding: ExerciseFragmentBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExerciseFragmentBinding.inflate(inflater)

        requireBinding.lifecycleOwner = viewLifecycleOwner

        // repeatOnLifecycle runs the block again on each entry to STARTED, so the view model is
        // set again on every restart.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requireBinding.setViewModel(viewModel)
            }
        }

        requireBinding.setFragment(this)
        // the sustain entry: the binding wires the five other buttons
        requireBinding.root.requireViewById<View>(R.id.btnSustain).setOnClickListener(::onClick)

        // ExerciseListsLoader is the repeatOnLifecycle block, so it is invoked on each entry to
        // STARTED and cancelled when the view drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ExerciseListsLoader(this@SelecaoExercicioFragment)
            )
        }

        return requireBinding.root
    }

    fun onClick(view: View) {
        if (view.id == R.id.btnVocalise || view.id == R.id.btnRespiratory || view.id == R.id.btnTips || view.id == R.id.btnBody) {
            val value = when (view.id) {
                R.id.btnVocalise -> "vocalise"
                R.id.btnRespiratory -> "respiracao"
                R.id.btnTips -> "dicas"
                R.id.btnBody -> "corpo"
                else -> null
            }
            // Written before navigate, so the key is already in the shared model when the next
            // destination appears; btnTips, for example, stores "dicas".
            viewModel.noteText = value
            try {
                findNavController().navigate(R.id.action_mainTextFragment)
                return
            } catch (ex: Exception) {
                try {
                    // Retry once the view is started again, after a short pause
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The block reruns on each return to STARTED, so every later restart of
                        // the view tries again after 200 ms, and any further failure is ignored.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            delay(200)
                            try {
                                findNavController().navigate(R.id.action_mainTextFragment)
                            } catch (retry: Exception) {
                            }
                        }
                    }
                    return
                } catch (ex: Exception) {
                    return
                }
            }
        }
        if (view.id == R.id.btnFilter) {
            try {
                findNavController().navigate(R.id.action_showPitchFilters)
                return
            } catch (ex: Exception) {
                try {
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            delay(200)
                            try {
                                findNavController().navigate(R.id.action_showPitchFilters)
                            } catch (retry: Exception) {
                            }
                        }
                    }
                    return
                } catch (ex: Exception) {
                    return
                }
            }
        } else {
            // Reached by any other id, including btnSustain, and it uses the same retry fallback.
            try {
                findNavController().navigate(R.id.action_showExercise)
                return
            } catch (ex: Exception) {
                try {
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            delay(200)
                            try {
                                findNavController().navigate(R.id.action_showExercise)
                            } catch (retry: Exception) {
                            }
                        }
                    }
                    return
                } catch (ex: Exception) {
                    return
                }
            }
        }
    }
}
