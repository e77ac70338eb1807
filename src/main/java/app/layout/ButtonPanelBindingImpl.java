/*
 * Concrete binding for the button panel. The static id table tells mapBindings which array slot
 * each view lands in, the private constructor casts those slots into the parent's fields, and a
 * dirty-flag word records whether a rebind is pending. executeBindings only clears the flags, so
 * no view value is written from the model.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public class ButtonPanelBindingImpl extends ButtonPanelBinding {
    private long mDirtyFlags;
    private final ScrollView mboundView0;
    /**
     * Keys are view ids and values are slot indexes in the array from mapBindings; slot 0 is left
     * for the root ScrollView.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.noteText, 1);
        viewIdMap.put(R.id.viewTwo, 2);
        viewIdMap.put(R.id.saveButton, 3);
        viewIdMap.put(R.id.clearButton, 4);
        viewIdMap.put(R.id.backButton, 5);
        viewIdMap.put(R.id.firstPresetButton, 6);
        viewIdMap.put(R.id.secondPresetButton, 7);
    }

    public ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eight slots: the root plus the seven ids in the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    @Override
    public void setModel(SingViewModel model) {
        // Only stores the model; no rebind is requested.
        this.model = model;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 stays set until executeBindings runs, so hasPendingBindings reports true
            // until then.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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

    private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots follow the id table, not the parameter order: slot 4 is clearButton, slot 3
        // saveButton and slot 5 backButton.
        super(bindingComponent, view, 0, (Button) views[4], (Button) views[3], (Button) views[5], (Button) views[6], (Button) views[7], (TextView) views[2], (TextView) views[1]);
        // All bits set at first, then invalidateAll below replaces the value with 2 and schedules
        // the first pass.
        this.mDirtyFlags = -1L;
        ScrollView scrollView = (ScrollView) views[0];
        this.mboundView0 = scrollView;
        scrollView.setTag(null);
        // Attaches this binding to the root view after its own tag has been cleared.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so the model can be set only through setModel.
        return false;
    }
}
