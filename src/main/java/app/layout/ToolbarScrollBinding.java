/*
 * Concrete ToolbarBinding whose root is a ScrollView. mapBindings fills an eleven-slot array, with
 * slots 1 to 10 found by the ids in sViewsWithIds, and the constructor hands them to the
 * superclass in its parameter order. Binding passes only set and clear bit 0x2, and setViewModel
 * only stores the model, so this class changes no view after construction.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public class ToolbarScrollBinding extends ToolbarBinding  {

    /**
     * Slot numbers come from this table, and the constructor below reads them by number, so
     * changing one here means changing the matching cast.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle, 1);
        sViewsWithIds.put(R.id.rightLayout, 2);
        sViewsWithIds.put(R.id.fourthButton, 3);
        sViewsWithIds.put(R.id.thirdButton, 4);
        sViewsWithIds.put(R.id.secondButton, 5);
        sViewsWithIds.put(R.id.firstButton, 6);
        sViewsWithIds.put(R.id.leftLayout, 7);
        sViewsWithIds.put(R.id.label, 8);
        sViewsWithIds.put(R.id.caption, 9);
        sViewsWithIds.put(R.id.button, 10);
    }
    // views
    private final ScrollView root;
    // dirty flags
    private long mDirtyFlags = -1L;
    public ToolbarScrollBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    /**
     * The parameter order differs from the slot order: label is slot 8, button is slot 10, and the
     * image buttons are slots 6, 5, 4 and 3. The two layouts are slots 7 and 2, the icon is slot 1
     * and the caption is slot 9.
     */
    private ToolbarScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (Button) bindings[10]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (ImageButton) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[9]
            );
        // Slot 0 is the root and must be a ScrollView, or the cast throws.
        this.root = (ScrollView) bindings[0];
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(SingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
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
