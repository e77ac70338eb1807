/*
 * Concrete ScoreDialogBinding that shows the SingViewModel's key, bpm and speed values in the
 * inherited secondText, thirdText and fourthText views. setViewModel writes the inherited
 * mViewModel field and invalidates, which schedules executeBindings. That method clears the dirty
 * flags, observes the three LiveData values as local fields 0 to 2 and writes their formatted
 * strings. A change in any of the three values flags its bit in onFieldChange, so the binding
 * counts as pending and binds again.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allelia.dranomex.R;

import app.dranomex.viewmodel.SingViewModel;

public class ReminderSettingsBindingImpl extends ScoreDialogBinding {
    /**
     * Holds one dirty bit per local field. invalidateAll sets it to 2, and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags;
    /**
     * Maps the id of each of the 19 child views to its slot in the views array. The root sits in
     * slot 0 with no entry.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.actionButton, 1);
        viewIdMap.put(R.id.checkBox, 2);
        viewIdMap.put(R.id.secondCheckBox, 3);
        viewIdMap.put(R.id.titleText, 4);
        viewIdMap.put(R.id.buttonLayout, 5);
        viewIdMap.put(R.id.firstButton, 6);
        viewIdMap.put(R.id.secondButton, 7);
        viewIdMap.put(R.id.thirdButton, 8);
        viewIdMap.put(R.id.fourthButton, 9);
        viewIdMap.put(R.id.fifthButton, 10);
        viewIdMap.put(R.id.sixthButton, 11);
        viewIdMap.put(R.id.firstText, 12);
        viewIdMap.put(R.id.secondText, 13);
        viewIdMap.put(R.id.seventhButton, 14);
        viewIdMap.put(R.id.thirdText, 15);
        viewIdMap.put(R.id.eighthButton, 16);
        viewIdMap.put(R.id.scoreImage, 17);
        viewIdMap.put(R.id.fourthText, 18);
        viewIdMap.put(R.id.fifthText, 19);
    }

    public ReminderSettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 20 slots: the root plus the 19 views that viewIdMap reaches by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, null, viewIdMap));
    }

    @Override
    public void setViewModel(SingViewModel model) {
        this.mViewModel = model;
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
        SingViewModel model = this.mViewModel;
        // A null model leaves the texts untouched and no LiveData observed, and the flags stay at
        // 0.
        if (model == null) return;
        // the key, bpm and speed values, observed while the lifecycle owner is started
        updateLiveDataRegistration(0, model.getKeyShift());
        updateLiveDataRegistration(1, model.getBpmOffset());
        updateLiveDataRegistration(2, model.getSpeedValue());
        // These three texts are reached by id and bound directly, so they need no separate
        // bound-view fields. Each pass rewrites all three texts.
        secondText.setText(secondText.getResources().getString(R.string.value_key, model.getKeyShift().getValue()));
        thirdText.setText(thirdText.getResources().getString(R.string.value_bpm, model.getBpmOffset().getValue()));
        fourthText.setText(fourthText.getResources().getString(R.string.value_speed, model.getSpeedValue().getValue()));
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
            // Example: a speed change (field 2) ORs in 4, so flags 0 become 4 and
            // hasPendingBindings returns true.
            this.mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so only setViewModel can supply the model.
        return false;
    }

    private ReminderSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // 3 is the number of local fields observed. Slot 0, the RelativeLayout root, goes to the
        // parent as rootLayout, between the second checkbox and the title text.
        super(bindingComponent, view, 3, (Button) views[1], (CheckBox) views[2], (CheckBox) views[3], (RelativeLayout) views[0], (TextView) views[4], (LinearLayout) views[5], (Button) views[6], (Button) views[7], (Button) views[8], (Button) views[9], (Button) views[10], (Button) views[11], (TextView) views[12], (TextView) views[13], (Button) views[14], (TextView) views[15], (Button) views[16], (ImageView) views[17], (TextView) views[18], (TextView) views[19]);
        // All bits are set dirty until invalidateAll, below, replaces them with 2.
        this.mDirtyFlags = -1L;
        // Only the root tag is cleared here, because the bound texts were found by id and not by
        // tag.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
