/*
 * Declares the typed view holder for R.layout.selecao_exercicios_fragment. It holds twelve final
 * view references, which a subclass constructor hands in once, and two nullable slots, one for a
 * SingViewModel and one for a SelecaoExercicioFragment. Callers obtain an instance through
 * inflate, which delegates to ViewDataBinding.inflateInternal so that the binding mapper builds
 * the concrete subclass for that layout id. Callers then supply the objects through setFragment
 * and setViewModel.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dranomex.viewmodel.SingViewModel;

import com.allelia.dranomex.R;
import com.allelia.dranomex.SelecaoExercicioFragment;

public abstract class ExerciseFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button btnVocalise;
    @NonNull
    public final Button btnTips;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView listRecyclerA;
    @NonNull
    public final RecyclerView listRecyclerB;
    @NonNull
    public final RecyclerView listRecyclerC;

    @NonNull
    public final Button btnRespiratory;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button btnFilter;
    @NonNull
    public final Button btnBody;

    /**
     * Starts null and is written only by the concrete setter; nothing in this class reads it.
     */
    @Nullable
    protected SingViewModel viewModel;
    /**
     * The subclass looks this up at click time and forwards button clicks to it, so while it is
     * null those clicks are dropped.
     */
    @Nullable
    protected SelecaoExercicioFragment fragment;

    /**
     * Views are passed positionally. Two views of the same type passed in swapped order still
     * compile but point each field at the wrong widget. localFieldCount tells ViewDataBinding how
     * many observable local fields to track.
     */
    protected ExerciseFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnVocalise,
            Button btnTips,
            ProgressBar progressBar,
            LinearLayout container,
            RecyclerView listRecyclerA,
            RecyclerView listRecyclerB,
            RecyclerView listRecyclerC,
            Button btnRespiratory,
            TextView titleText,
            TextView subtitleText,
            Button btnFilter,
            Button btnBody
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.btnVocalise = btnVocalise;

        this.btnTips = btnTips;

        this.progressBar = progressBar;

        this.container = container;

        this.listRecyclerA = listRecyclerA;

        this.listRecyclerB = listRecyclerB;

        this.listRecyclerC = listRecyclerC;

        this.btnRespiratory = btnRespiratory;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.btnFilter = btnFilter;

        this.btnBody = btnBody;

    }

    /**
     * Uses whatever component DataBindingUtil.setDefaultComponent last installed, which may be
     * null.
     */
    @NonNull
    public static ExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToParent false, so the returned root is detached and
     * the caller must add it to a hierarchy. The cast holds because the mapper creates a subclass
     * of this type for the layout id.
     */
    @NonNull
    public static ExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ExerciseFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.selecao_exercicios_fragment, null, false, bindingComponent);
    }

    public abstract void setFragment(@Nullable SelecaoExercicioFragment fragment);

    public abstract void setViewModel(@Nullable SingViewModel viewModel);

}
