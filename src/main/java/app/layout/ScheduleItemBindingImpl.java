package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allelia.dranomex.R;

import app.dranomex.viewmodel.SingViewModel;

/**
 * Concrete ScheduleItemBinding that writes the SingViewModel's key, bpm and speed values into
 * three tagged texts, slots 14 to 16. Setting the model invalidates the binding, and a rebind then
 * runs executeBindings. That method zeroes the flags, registers the three LiveData values as local
 * fields 0 to 2 and fills the texts. A later change of any of those values sets its bit in
 * onFieldChange, which keeps hasPendingBindings true until the next pass.
 */
public class ScheduleItemBindingImpl extends ScheduleItemBinding {
    /**
     * One bit per observed field. 2L stands for a full rebind after invalidateAll, and 0 means
     * nothing is pending.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    private final TextView mboundView14;
    private final TextView mboundView15;
    private final TextView mboundView16;
    /**
     * Slot of each id-bearing view in the views array. Slot 0 (the root) and slots 14 to 16 (the
     * bound texts) are found through binding tags instead.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.titleText, 1);
        viewIdMap.put(R.id.summaryText, 2);
        viewIdMap.put(R.id.descriptionText, 3);
        viewIdMap.put(R.id.dayGroup, 4);
        viewIdMap.put(R.id.fridayButton, 5);
        viewIdMap.put(R.id.tuesdayButton, 6);
        viewIdMap.put(R.id.saturdayButton, 7);
        viewIdMap.put(R.id.wednesdayButton, 8);
        viewIdMap.put(R.id.thursdayButton, 9);
        viewIdMap.put(R.id.mondayButton, 10);
        viewIdMap.put(R.id.enableCheckBox, 11);
        viewIdMap.put(R.id.repeatCheckBox, 12);
        viewIdMap.put(R.id.saveButton, 13);
    }

    public ScheduleItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 17 slots: the root in slot 0, thirteen views found by id and three tagged texts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, viewIdMap));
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
        // The flags are already zero, so a missing model leaves nothing observed and the texts
        // unchanged.
        if (model == null) return;
        // the key, bpm and speed values, observed while the lifecycle owner is started
        updateLiveDataRegistration(0, model.getKeyShift());
        updateLiveDataRegistration(1, model.getBpmOffset());
        updateLiveDataRegistration(2, model.getSpeedValue());
        // Every pass formats and rewrites all three texts from the current LiveData values,
        // whichever field changed.
        mboundView14.setText(mboundView14.getResources().getString(R.string.value_key, model.getKeyShift().getValue()));
        mboundView15.setText(mboundView15.getResources().getString(R.string.value_bpm, model.getBpmOffset().getValue()));
        mboundView16.setText(mboundView16.getResources().getString(R.string.value_speed, model.getSpeedValue().getValue()));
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
            // Example: a key change (field 0) ORs in 1. If the flags were already 4, they become
            // 5.
            this.mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so setViewModel is the only way in for the model.
        return false;
    }

    private ScheduleItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // 3 reserves local fields 0 to 2. Slots 1 to 13 are cast in the order that viewIdMap
        // assigns them.
        super(bindingComponent, view, 3, (TextView) views[1], (TextView) views[2], (TextView) views[3], (RadioGroup) views[4], (Button) views[5], (Button) views[6], (Button) views[7], (Button) views[8], (Button) views[9], (Button) views[10], (CheckBox) views[11], (CheckBox) views[12], (Button) views[13]);
        // Everything is marked dirty until invalidateAll, below, sets the flags to 2.
        this.mDirtyFlags = -1L;
        RelativeLayout root = (RelativeLayout) views[0];
        this.mboundView0 = root;
        // Clears the binding tags on the root and the three bound texts. setRootTag then links the
        // root view to this binding.
        root.setTag(null);
        this.mboundView14 = (TextView) views[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) views[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) views[16];
        this.mboundView16.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
