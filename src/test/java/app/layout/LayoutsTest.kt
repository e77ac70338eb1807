/*
 * Inflates the app's layouts with data binding under Robolectric, using an inflater themed with
 * AppTheme. It checks three things: each layout yields its expected binding class with every View
 * field set, the one-argument inflate uses the default DataBindingComponent, and clicks on bound
 * views reach the fragment handlers named in the layouts. Private fields are read and set by
 * reflection.
 */
package app.layout

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.allelia.criacao.CrieFragment
import com.allelia.dranomex.R
import com.allelia.dranomex.SelecaoExercicioFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    /**
     * Inflates with no parent and without attaching. T only casts the result to whichever binding
     * class the layout generates.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate(inflater, layout, null, false)

    @Test
    fun eachLayoutGivesItsBindingWithEveryBoundView() {
        // Layout names and binding class names do not match. Each pair names the exact runtime
        // class that inflation must return, since the check compares classes with equals.
        val layouts = mapOf(
            R.layout.crie_fragment to CrieFragmentBinding::class.java,
            R.layout.dialog_ini_exercicio to TextContainerBinding::class.java,
            R.layout.exercise_fragment to SurfaceContainerBinding::class.java,
            R.layout.explaining_fragment to ScrollButtonsContainerBinding::class.java,
            R.layout.main_screen_fragment to ToolbarScrollBinding::class.java,
            R.layout.pre_exercicio_criado_fragment to ReminderSettingsBindingImpl::class.java,
            R.layout.pre_exercicio_fragment to ReminderItemBindingImpl::class.java,
            R.layout.pre_exercicio_partitura_fragment to ScheduleItemBindingImpl::class.java,
            R.layout.pre_sustentacao_fragment to ExerciseItemBinding::class.java,
            R.layout.selecao_criacao_fragment to ExerciseListBindingImpl::class.java,
            R.layout.selecao_exercicios_fragment to ExerciseFragmentBindingImpl::class.java,
            R.layout.selecao_exercicios_fragment_antigo to SelecaoExercicioBindingImpl::class.java,
            R.layout.settings_fragment to ExerciseSettingsBindingImpl::class.java,
            R.layout.share_download_fragment to ServerBarLayoutBindingImpl::class.java,
            R.layout.sustentacao_fragment to CheckItemBindingImpl::class.java,
            R.layout.vocal_range to ButtonPanelBindingImpl::class.java,
        )
        for ((layout, bindingClass) in layouts) {
            val binding = inflate<ViewDataBinding>(layout)
            assertEquals(bindingClass, binding.javaClass)
            // Walks from the concrete class up to ViewDataBinding, so View fields declared in a
            // parent binding class are checked as well as the subclass's own. A binding with no
            // View field at all fails.
            var type: Class<*> = binding.javaClass
            var views = 0
            while (type != ViewDataBinding::class.java) {
                for (field in type.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }) {
                    field.isAccessible = true
                    assertNotNull("${bindingClass.simpleName}.${field.name}", field.get(binding))
                    views++
                }
                type = type.superclass
            }
            assertTrue(bindingClass.simpleName, views > 0)
        }
    }

    @Test
    fun oneArgumentInflateUsesTheDefaultComponent() {
        // An empty component is enough, because only its identity is compared.
        val component = object : DataBindingComponent {}
        DataBindingUtil.setDefaultComponent(component)
        try {
            // mBindingComponent is the private ViewDataBinding field that records the component a
            // binding was created with. The finally block resets the default so later tests start
            // without one.
            val used = ViewDataBinding::class.java.getDeclaredField("mBindingComponent").apply { isAccessible = true }
            for (binding in listOf<ViewDataBinding>(CrieBaseBinding.inflate(inflater), ExerciseListBinding.inflate(inflater),
                    ExerciseFragmentBinding.inflate(inflater))) {
                assertSame(binding.javaClass.simpleName, component, used.get(binding))
            }
        } finally {
            DataBindingUtil.setDefaultComponent(null)
        }
    }

    @Test
    fun clickOnBoundViewReachesTheHandlerItsBindingNames() {
        // crie_fragment: the arrow up raises the score view through CrieFragment.onClick
        val crie = inflate<CrieFragmentBinding>(R.layout.crie_fragment)
        val fragment = CrieFragment()
        // The unattached fragment gets this binding in its private _binding field and is then
        // handed to the layout's fragment variable.
        CrieFragment::class.java.getDeclaredField("_binding").apply { isAccessible = true }.set(fragment, crie)
        crie.setFragment(fragment)
        // Flushing the pending bindings attaches the click listeners from the layout expressions
        // before performClick.
        crie.executePendingBindings()
        val row = crie.scoreView.posicao_vertical
        crie.bAcima.performClick()
        assertEquals(row + 1, crie.scoreView.posicao_vertical)

        // the two exercise-choice layouts hand their buttons to SelecaoExercicioFragment.onClick, which
        // needs its activity: a fragment that has none fails there
        val list = inflate<ExerciseFragmentBindingImpl>(R.layout.selecao_exercicios_fragment)
        list.setFragment(SelecaoExercicioFragment())
        val old = inflate<SelecaoExercicioBindingImpl>(R.layout.selecao_exercicios_fragment_antigo)
        old.fragment = SelecaoExercicioFragment()
        // Gives the old layout's button the same id as the list layout's btnVocalise, so both
        // clicks carry that id into onClick.
        old.choiceButton1.id = R.id.btnVocalise
        for ((binding, button) in listOf(list to list.btnVocalise, old to old.choiceButton1)) {
            binding.executePendingBindings()
            // Each click must fail with IllegalStateException. Finding
            // SelecaoExercicioFragment.onClick in the stack trace proves the binding called that
            // handler rather than failing somewhere else.
            val failure = assertThrows(IllegalStateException::class.java) { button.performClick() }
            assertTrue(failure.stackTrace.any {
                it.className == SelecaoExercicioFragment::class.java.name && it.methodName == "onClick"
            })
        }
    }
}
