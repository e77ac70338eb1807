/*
 * Concrete binding for an item layout whose root is a RelativeLayout. It maps five child views by
 * id into slots 1 to 5, takes the root from slot 0, and passes the children to
 * BaseExerciseItemBinding. It binds no expressions, so its dirty-flag cycle only records that a
 * pass is pending: invalidateAll sets 0x2 and executeBindings clears it without touching any view.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public class ExerciseItemBinding extends BaseExerciseItemBinding {

    /**
     * These slot numbers fix the argument order below: closeButton (5) goes first as the Button,
     * then container (1), timeText (3), title (4) and subtitle (2).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags;

    /**
     * Slot 0, the root view itself, cast to RelativeLayout; if the layout's root were another
     * type, the cast in the constructor would throw.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.timeText, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.closeButton, 5);
    }

    public ExerciseItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                null, sViewsWithIds));
    }

    private ExerciseItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[5],
                (LinearLayout) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2]
        );
        // Overwritten with 0x2 by invalidateAll a few lines later.
        this.dirtyFlags = -1;

        this.rootLayout = (RelativeLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SingViewModel viewModel) {

        // Only stored. setVariable returns false and executeBindings reads nothing, so this setter
        // is the one route for the model and it triggers no rebind.
        this.viewModel = viewModel;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, clearing the flags is the whole pass, and hasPendingBindings
        // then reports false.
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
        return false;
    }
}
