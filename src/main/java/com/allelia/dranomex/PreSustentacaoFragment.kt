/*
 * Binds the layout to an activity-scoped SingViewModel and, while the view is started, passes each
 * song from the supportLog flow to TimerTextUpdater, which writes the timer text. The close button
 * navigates to the song list. The binding is only readable after onCreateView has set it, and
 * TimerTextUpdater reads it through the binding getter.
 */
package com.allelia.dranomex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.layout.BaseExerciseItemBinding
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import com.allelia.LearnToSingApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the selected song's duration; the close button navigates to the song list.
 */
class PreSustentacaoFragment : Fragment() {

    private var _binding: BaseExerciseItemBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    internal val binding get() = _binding!!

    /**
     * The ViewModel is scoped to the activity, so fragments in the same activity share one
     * instance.
     */
    internal val viewModel: SingViewModel by createViewModelLazy(
        SingViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(null, this),
        {
            val application = activity?.application
            // This cast throws if the fragment has no activity or the application is of another
            // type.
            val appContainer = (application as LearnToSingApplication).appContainer
            SettingsViewModelFactory(appContainer)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BaseExerciseItemBinding.inflate(inflater)

        // Binding to the view lifecycle, not the fragment's, stops layout updates once the view is
        // gone.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted on each start, so the text
            // is only written while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.supportLog.collect(TimerTextUpdater(this@PreSustentacaoFragment))
            }
        }
        binding.closeButton.setOnClickListener({ this@PreSustentacaoFragment.onCloseButtonClick(it) })
    }

    // If navigating right away fails, retries once the view is started, after a short delay.
    private fun onCloseButtonClick(it: View) {
        try {
            findNavController().navigate(R.id.CALLsongListFragment)
        } catch (e: Exception) {
            try {
                // The retry runs in the view's lifecycle scope, so it is dropped if the view is
                // destroyed before it starts.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        delay(200)
                        // a failed retry is caught here: the catch around the launch does not see the coroutine's failures
                        try {
                            findNavController().navigate(R.id.CALLsongListFragment)
                        } catch (retry: Exception) {
                        }
                    }
                }
            } catch (inner: Exception) {
            }
        }
    }
}
