/*
 * Shows one of four singing topics, chosen by the shared view model's noteText, as one or two
 * scrollable pages with a primary and a secondary button. onCreateView resets the page counter and
 * binds the layout, and onViewCreated renders the first page and wires the buttons. Each tap
 * changes step and calls updateContent, which redraws title, subtitle, image and button labels for
 * that topic and step.
 */
package com.allelia.dranomex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.layout.ScrollButtonsBinding
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import com.allelia.LearnToSingApplication

class ExplainingFragment : Fragment() {
    private lateinit var binding: ScrollButtonsBinding
    /**
     * Scoped to the host activity, so noteText set by another screen of that activity is read
     * here; the factory is built only on first access.
     */
    private val viewModel: SingViewModel by activityViewModels { createViewModelFactory() }
    /**
     * Page index for the two-page topics, kept at 1 or 2 by the buttons; reset in onCreateView so
     * a recreated view starts on page 1.
     */
    private var step = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.step = 1

        binding = ScrollButtonsBinding.inflate(inflater)
        binding.apply {
            setLifecycleOwner(this@ExplainingFragment)
            setViewModel(this@ExplainingFragment.viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateContent()

        binding.secondaryButton.setOnClickListener {
            // The secondary button acts as both next and back, chosen by comparing its current
            // label with the back string. On page 2 of "dicas" the label is back, so a tap goes
            // home instead of moving to a page 3.
            if ((it as Button).text == getString(R.string.back)) {
                try {
                    findNavController().navigate(R.id.action_explainingFragment_to_HomeFragment)
                } catch (ea : Exception) {
                }
            } else {
                // After the step changes, the scroll view returns to the top so the new page is
                // not shown mid-scroll.
                this.step++
                updateContent()

                binding.scrollView.scrollTo(0, 0)
            }
        }
        binding.primaryButton.setOnClickListener {
            // The primary button is made visible only on page 2, so this takes step from 2 back to
            // 1.
            this.step--
            updateContent()

            binding.scrollView.scrollTo(0, 0)
        }
    }

    // Shows the page of the selected topic that matches the current step.
    private fun updateContent() {
        // Single-page topics set the secondary label to back at once, so one tap leaves the
        // screen. A step other than 1 or 2 matches no branch and leaves the views as they were.
        if (viewModel.noteText == "corpo") {
            binding.image.visibility = View.GONE
            binding.subtitle.text = getString(R.string.subtitle_corpo)
            binding.title.text = getString(R.string.title_corpo)
            binding.secondaryButton.text = getString(R.string.back)
        }
        if (viewModel.noteText.equals("respiracao")) {
            binding.subtitle.text = getString(R.string.subtitle_respiracao)

            // Subtitle is shared by both pages, while title and image change with the step.
            when (step) {
                1 -> {
                    binding.title.text = getString(R.string.title_respiracao_1)

                    binding.image.setImageResource(R.drawable.respiracao_1)

                    binding.primaryButton.visibility = View.INVISIBLE
                    binding.secondaryButton.text = getString(R.string.next)
                }
                2 -> {
                    binding.title.text = getString(R.string.title_respiracao_2)
                    binding.image.setImageResource(R.drawable.respiracao_2)
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.secondaryButton.text = getString(R.string.back)
                }
            }
        }
        if (viewModel.noteText.equals("dicas")) {
            binding.image.visibility = View.GONE

            when (step) {
                1 -> {
                    binding.subtitle.text = getString(R.string.subtitle_dicas_1)
                    binding.title.text = getString(R.string.title_dicas_1)
                    binding.primaryButton.visibility = View.INVISIBLE

                    binding.secondaryButton.text = getString(R.string.next)
                }
                2 -> {
                    binding.subtitle.text = getString(R.string.subtitle_dicas_2)
                    binding.title.text = getString(R.string.title_dicas_2)
                    binding.primaryButton.visibility = View.VISIBLE

                    binding.secondaryButton.text = getString(R.string.back)
                }
            }
        }
        if (viewModel.noteText.equals("vocalise")) {
            binding.image.visibility = View.GONE
            binding.subtitle.text = getString(R.string.subtitle_vocalise)
            binding.title.text = getString(R.string.title_vocalise)
            binding.secondaryButton.text = getString(R.string.back)
        }
    }
    /**
     * Needs an attached activity whose application is LearnToSingApplication; otherwise the cast
     * throws.
     */
    private fun createViewModelFactory(): SettingsViewModelFactory {
        return SettingsViewModelFactory(
            (activity?.application as LearnToSingApplication).appContainer
        )
    }
}
