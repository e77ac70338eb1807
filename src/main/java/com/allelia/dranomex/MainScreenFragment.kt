/*
 * Inflates the main screen's ToolbarBinding and binds it to the activity-wide SingViewModel. It
 * wires three buttons, each navigating through a retry launcher in case the navigation fails, then
 * hands the fragment to collectScreens. The binding lives from onCreateView to onDestroyView, and
 * refreshPanel re-runs its bindings on demand.
 */
package com.allelia.dranomex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import app.layout.ToolbarBinding
import com.allelia.LearnToSingApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The main screen: the stars earned over the built-in exercises out of those to earn, and the
 * buttons to the exercises, the user's own songs and the settings.
 */
class MainScreenFragment : Fragment() {

    val viewModel: SingViewModel by activityViewModels {
        val application = activity?.application as LearnToSingApplication
        SettingsViewModelFactory(application.appContainer)
    }
    private var nullableBinding: ToolbarBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, when nullableBinding is null.
     */
    val binding: ToolbarBinding
        get() = nullableBinding!!

    fun singViewModel() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        nullableBinding = ToolbarBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.firstButton.setOnClickListener { navigate(R.id.playbackControl, StartedExercisesNavigation(this)) }
        binding.secondButton.setOnClickListener { navigate(R.id.myControl, StartedOwnSongsNavigation(this)) }
        binding.thirdButton.setOnClickListener {
            navigate(R.id.action_mainScreenFragment_to_replaysFragment, StartedSettingsNavigation(this))
        }
        collectScreens(this)
        return binding.root
    }

    // A failed navigation is retried once the view is started again
    private fun navigate(id: Int, retry: suspend (CoroutineScope) -> Unit) {
        try {
            findNavController().navigate(id)
        } catch (ex: Exception) {
            // Any exception from navigate is caught here, and the retry block runs in the view's
            // lifecycle scope.
            viewLifecycleOwner.lifecycleScope.launch(block = retry)
        }
    }

    fun refreshPanel() {
        // Marks every binding dirty and requests a rebind, so the texts read the view model again.
        binding.invalidateAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, which the fragment itself
        // may outlive.
        nullableBinding = null
    }
}
