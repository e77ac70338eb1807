/*
 * Declares the typed view holder for R.layout.selecao_criacao_fragment. It holds three buttons, a
 * progress bar, the root LinearLayout container and one RecyclerView, each final and set once by
 * the subclass constructor. The SingViewModel slot is filled through the abstract setViewModel,
 * and the two inflate overloads create the concrete subclass through
 * ViewDataBinding.inflateInternal.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public abstract class ExerciseListBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Null until setViewModel runs; nothing in this class reads it.
     */
    @Nullable
    protected SingViewModel viewModel;

    /**
     * All three buttons share one type, so only their position here decides which widget each
     * field holds; a swap compiles silently.
     */
    protected ExerciseListBinding(Object bindingComponent, View root, int localFieldCount,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            ProgressBar progressBar,
            LinearLayout container,
            RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.firstButton = firstButton;

        this.secondButton = secondButton;

        this.thirdButton = thirdButton;

        this.progressBar = progressBar;

        this.container = container;

        this.recyclerView = recyclerView;

    }

    public abstract void setViewModel(@Nullable SingViewModel viewModel);

    @NonNull
    public static ExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component, which may be null if none was installed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExerciseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a detached root (null parent, not attached); the caller adds it to a container.
        return (ExerciseListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.selecao_criacao_fragment, null, false, bindingComponent);
    }

}
