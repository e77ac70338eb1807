/*
 * Concrete binding for ReminderItemBinding that writes the SingViewModel's key, bpm and speed
 * values into three texts that have no id. setViewModel stores the model and calls invalidateAll,
 * which marks the binding dirty and requests a rebind. executeBindings then clears the flags,
 * registers the three LiveData values as local fields 0 to 2 and formats each one into its text.
 * When any of them changes, onFieldChange sets that field's bit, so hasPendingBindings turns true
 * and the bindings run again.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allelia.dranomex.R;

import app.dranomex.viewmodel.SingViewModel;

public class ReminderItemBindingImpl extends ReminderItemBinding {
    /**
     * Bit n is set when local field n changes. 2L stands for a full rebind, and 0 means nothing is
     * pending.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final TextView mboundView15;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 (the root) and
     * slots 13 to 15 (the bound texts) are found through the layout's binding tags, not through
     * this map.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.statusText, 1);
        viewIdMap.put(R.id.iconImage, 2);
        viewIdMap.put(R.id.descriptionText, 3);
        viewIdMap.put(R.id.resetButton, 4);
        viewIdMap.put(R.id.removeButton, 5);
        viewIdMap.put(R.id.cancelButton, 6);
        viewIdMap.put(R.id.editButton, 7);
        viewIdMap.put(R.id.deleteButton, 8);
        viewIdMap.put(R.id.addButton, 9);
        viewIdMap.put(R.id.enableCheckBox, 10);
        viewIdMap.put(R.id.reminderCheckBox, 11);
        viewIdMap.put(R.id.saveButton, 12);
    }

    public ReminderItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 16 is the size of the views array: the root in slot 0 plus slots 1 to 15.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, viewIdMap));
    }

    @Override
    public void setViewModel(SingViewModel model) {
        this.viewModel = model;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        SingViewModel model = this.viewModel;
        // The flags are already cleared, so with no model nothing gets registered and the texts
        // keep their current content.
        if (model == null) return;
        // the key, bpm and speed values, observed while the lifecycle owner is started
        updateLiveDataRegistration(0, model.getKeyShift());
        updateLiveDataRegistration(1, model.getBpmOffset());
        updateLiveDataRegistration(2, model.getSpeedValue());
        // Each text formats the current LiveData value into its string resource. All three texts
        // are rewritten on every pass, whichever bit was set.
        mboundView13.setText(mboundView13.getResources().getString(R.string.value_key, model.getKeyShift().getValue()));
        mboundView14.setText(mboundView14.getResources().getString(R.string.value_bpm, model.getBpmOffset().getValue()));
        mboundView15.setText(mboundView15.getResources().getString(R.string.value_speed, model.getSpeedValue().getValue()));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a change of the bpm value (field 1) turns flags 0 into 2. Returning true
            // makes ViewDataBinding request the rebind.
            this.mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the model reaches this binding only through setViewModel.
        return false;
    }

    private ReminderItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // 3 reserves local fields 0 to 2 for the three LiveData values. The casts follow the slot
        // numbers given in viewIdMap.
        super(bindingComponent, view, 3, (TextView) views[1], (ImageView) views[2], (TextView) views[3], (Button) views[4], (Button) views[5], (Button) views[6], (Button) views[7], (Button) views[8], (Button) views[9], (CheckBox) views[10], (CheckBox) views[11], (Button) views[12]);
        // -1 marks every bit dirty until invalidateAll, below, sets the flags to 2.
        this.mDirtyFlags = -1L;
        RelativeLayout root = (RelativeLayout) views[0];
        this.mboundView0 = root;
        // Clears the tags that mapBindings used to find these views. setRootTag then ties the root
        // view to this binding.
        root.setTag(null);
        this.mboundView13 = (TextView) views[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) views[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) views[15];
        this.mboundView15.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
