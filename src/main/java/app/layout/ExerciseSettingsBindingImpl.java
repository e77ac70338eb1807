/*
 * Wraps an inflated settings layout of 19 views in a data binding object that has no binding
 * expressions. The public constructor has ViewDataBinding.mapBindings collect the views into an
 * array by id. The private constructor hands slots 1 to 18 to the superclass as typed fields and
 * keeps slot 0 as the LinearLayout root. Rebinding only clears mDirtyFlags, which every method
 * reads or writes while holding the lock on this instance.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allelia.dranomex.R;

import app.dranomex.viewmodel.SingViewModel;

public class ExerciseSettingsBindingImpl extends ExerciseSettingsBinding {
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0, the root, is not
     * listed here.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.headerLayout, 1);
        viewIdMap.put(R.id.footerLayout, 2);
        viewIdMap.put(R.id.firstButton, 3);
        viewIdMap.put(R.id.secondButton, 4);
        viewIdMap.put(R.id.thirdButton, 5);
        viewIdMap.put(R.id.firstSpinner, 6);
        viewIdMap.put(R.id.fourthButton, 7);
        viewIdMap.put(R.id.fifthButton, 8);
        viewIdMap.put(R.id.sixthButton, 9);
        viewIdMap.put(R.id.secondSpinner, 10);
        viewIdMap.put(R.id.labelText, 11);
        viewIdMap.put(R.id.statusText, 12);
        viewIdMap.put(R.id.seventhButton, 13);
        viewIdMap.put(R.id.eighthButton, 14);
        viewIdMap.put(R.id.volumeSeekBar, 15);
        viewIdMap.put(R.id.ninthButton, 16);
        viewIdMap.put(R.id.summaryText, 17);
        viewIdMap.put(R.id.valueText, 18);
    }

    public ExerciseSettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 19 is the array length: the root in slot 0 plus the 18 slots of viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, viewIdMap));
    }

    @Override
    public void setViewModel(SingViewModel model) {
        // Sets no dirty flag and requests no rebind, as no expression reads the model.
        this.viewModel = model;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so the view model can only be set through
        // setViewModel.
        return false;
    }

    private ExerciseSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (RelativeLayout) views[1], (LinearLayout) views[2], (Button) views[3], (Button) views[4], (Button) views[5], (Spinner) views[6], (Button) views[7], (Button) views[8], (Button) views[9], (Spinner) views[10], (TextView) views[11], (TextView) views[12], (Button) views[13], (Button) views[14], (SeekBar) views[15], (Button) views[16], (TextView) views[17], (TextView) views[18]);
        // Starts with all bits dirty; invalidateAll below replaces this with 2 and schedules the
        // first bind.
        this.mDirtyFlags = -1L;
        LinearLayout root = (LinearLayout) views[0];
        this.mboundView0 = root;
        // Clears the root's tag; setRootTag then stores this binding on the root view.
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
