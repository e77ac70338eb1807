/*
 * Concrete SurfaceBinding whose root is a RelativeLayout and whose only mapped child is the view
 * with id surfaceView, held in slot 1 of a two-slot array. Its dirty flags carry a single bit that
 * executeBindings clears without touching any view, and setFragment only stores the fragment.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allelia.dranomex.ExerciseFragment;
import com.allelia.dranomex.R;

public class SurfaceContainerBinding extends SurfaceBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
    }
    // views
    private final RelativeLayout root;
    // dirty flags
    private long mDirtyFlags = -1L;
    public SurfaceContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    /**
     * The casts throw ClassCastException unless slot 0 is a RelativeLayout and slot 1 is a
     * SurfaceView.
     */
    private SurfaceContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SurfaceView) bindings[1]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    /**
     * No dirty bit or rebind follows, so setting the fragment does not change the views through
     * this binding.
     */
    @Override
    public void setFragment(ExerciseFragment fragment) {
        this.mFragment = fragment;
    }
    /**
     * Clearing the flags is the whole pass, and hasPendingBindings returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
