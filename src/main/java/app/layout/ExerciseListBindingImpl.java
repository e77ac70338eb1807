/*
 * Concrete binding for the same layout. mapBindings fills a six-slot array, with the root
 * container in slot 0 and five views found by id in slots 1 to 5, and the constructor hands them
 * to the parent in field order. No expressions or listeners are bound, so the dirty flag only
 * tracks whether a pass is pending.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public class ExerciseListBindingImpl extends ExerciseListBinding {

    /**
     * The slot numbers do not follow the names: thirdListButton is slot 2 and secondListButton is
     * slot 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstListButton, 1);
        sViewsWithIds.put(R.id.thirdListButton, 2);
        sViewsWithIds.put(R.id.secondListButton, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public ExerciseListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                null, sViewsWithIds));
    }

    private ExerciseListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // So firstButton takes bindings[1] (firstListButton), secondButton takes bindings[3]
        // (secondListButton) and thirdButton takes bindings[2] (thirdListButton). Swapping two of
        // these indices would still compile and cross two buttons.
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (Button) bindings[3],
                (Button) bindings[2],
                (ProgressBar) bindings[4],
                (LinearLayout) bindings[0],
                (RecyclerView) bindings[5]
        );
        this.dirtyFlags = -1;

        // The container is slot 0, found through its tag rather than its id, so the tag is cleared
        // once mapping is done.
        this.container.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SingViewModel viewModel) {

        this.viewModel = viewModel;
    }

    /**
     * Sets 0x2, so hasPendingBindings stays true until the library calls executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the view model reaches this binding only through
        // setViewModel.
        return false;
    }
}
