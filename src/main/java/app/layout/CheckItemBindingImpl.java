/*
 * Concrete binding for the sustentacao_fragment views. mapBindings fills nine slots by the id
 * table, the private constructor casts them into the parent's fields in the parent's parameter
 * order, and a dirty-flag word drives hasPendingBindings. A rebind only clears the flags; no view
 * is updated from the model.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public class CheckItemBindingImpl extends CheckItemBinding {
    private long mDirtyFlags;
    private final ScrollView mboundView0;
    /**
     * View id to slot index for mapBindings; ids run from 1 to 8 because slot 0 is the root
     * ScrollView.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.sessionText, 1);
        viewIdMap.put(R.id.countText, 2);
        viewIdMap.put(R.id.timeText, 3);
        viewIdMap.put(R.id.imageView, 4);
        viewIdMap.put(R.id.labelText, 5);
        viewIdMap.put(R.id.firstTextView, 6);
        viewIdMap.put(R.id.muteCheck, 7);
        viewIdMap.put(R.id.sustainButton, 8);
    }

    public CheckItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots: the root plus eight mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    @Override
    public void setModel(SingViewModel model) {
        // Stores the model without marking the binding dirty.
        this.model = model;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a nonzero flag so hasPendingBindings returns true until executeBindings clears
            // it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is the whole pass; later hasPendingBindings calls return false.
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

    private CheckItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Casts follow the id table, e.g. slot 5 is labelText, slot 8 sustainButton, slot 7
        // muteCheck and slot 1 sessionText.
        super(bindingComponent, view, 0, (TextView) views[5], (Button) views[8], (CheckBox) views[7], (TextView) views[3], (ImageView) views[4], (TextView) views[6], (TextView) views[1], (TextView) views[2]);
        // Starts fully dirty; invalidateAll below narrows it to 2 and requests the first rebind.
        this.mDirtyFlags = -1L;
        ScrollView scrollView = (ScrollView) views[0];
        this.mboundView0 = scrollView;
        // The root's tag is reset before setRootTag links this binding to that view.
        scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the model must arrive through setModel.
        return false;
    }
}
