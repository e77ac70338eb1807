/*
 * Concrete binding for the share and download screen. mapBindings fills twelve slots from the id
 * table, and slot 0, the root LinearLayout, is passed up as rootLayout instead of being kept in
 * its own field. A dirty-flag word records pending rebinds, but executeBindings only clears it, so
 * the model never updates a view here.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.dranomex.R;
import com.allelia.servidor.Barra_vertical;

import app.dranomex.viewmodel.SingViewModel;

public class ServerBarLayoutBindingImpl extends ServerBarLayoutBinding {
    private long mDirtyFlags;
    /**
     * Maps each view id to its slot; ids take slots 1 to 11 and slot 0 is left for the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.secondLayout, 1);
        viewIdMap.put(R.id.pauseButton, 2);
        viewIdMap.put(R.id.secondShareButton, 3);
        viewIdMap.put(R.id.progressBar, 4);
        viewIdMap.put(R.id.bottomRecycler, 5);
        viewIdMap.put(R.id.verticalBar, 6);
        viewIdMap.put(R.id.firstLayout, 7);
        viewIdMap.put(R.id.spinner, 8);
        viewIdMap.put(R.id.fifthShareButton, 9);
        viewIdMap.put(R.id.sixthShareButton, 10);
        viewIdMap.put(R.id.firstRecycler, 11);
    }

    public ServerBarLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Twelve slots: the root plus eleven mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIdMap));
    }

    @Override
    public void setModel(SingViewModel model) {
        // Stores the model without requesting a rebind.
        this.model = model;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty with value 2 and schedules a pass through requestRebind.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass writes no views; it only resets the flags, so hasPendingBindings turns
            // false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ServerBarLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Casts follow the id table: slot 9 is fifthShareButton, 6 verticalBar, 2 pauseButton, 7
        // firstLayout, 1 secondLayout, 0 rootLayout, 11 firstRecycler, 5 bottomRecycler, 10
        // sixthShareButton and 8 spinner.
        super(bindingComponent, view, 0, (Button) views[9], (Barra_vertical) views[6], (Button) views[2], (Button) views[3], (ProgressBar) views[4], (LinearLayout) views[7], (LinearLayout) views[1], (LinearLayout) views[0], (RecyclerView) views[11], (RecyclerView) views[5], (Button) views[10], (Spinner) views[8]);
        // All bits set until invalidateAll below replaces them with 2.
        this.mDirtyFlags = -1L;
        // The root's tag is cleared through the parent's field, since this class keeps no separate
        // root field, before setRootTag attaches the binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id; the model can be set only with setModel.
        return false;
    }
}
