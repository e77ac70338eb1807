/*
 * Concrete binding for the explaining layout. It finds the root and seven views by id with
 * mapBindings, passes them to ScrollButtonsBinding, and keeps a dirty-flag word that binding
 * passes only clear. executeBindings updates no view and setViewModel only stores the model, so
 * views change only through code that uses the fields directly.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public class ScrollButtonsContainerBinding extends ScrollButtonsBinding  {

    /**
     * Slots 1 to 7 of the bindings array are filled by id from this table; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.secondaryButton, 6);
        sViewsWithIds.put(R.id.primaryButton, 7);
    }
    // views
    private final RelativeLayout root;
    // dirty flags
    private long mDirtyFlags = -1L;
    public ScrollButtonsContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    /**
     * The slot order differs from the parameter order: primaryButton is slot 7 and secondaryButton
     * is slot 6, so this table and the casts below must change together.
     */
    private ScrollButtonsContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (ScrollView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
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
    /**
     * Sets the single bit 0x2. executeBindings clears it without touching any view, so
     * hasPendingBindings turns false after one pass.
     */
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
    /**
     * Stores the model without setting a bit or requesting a rebind.
     */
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
