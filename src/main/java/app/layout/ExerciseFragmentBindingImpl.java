/*
 * Concrete binding for the same layout. It resolves twelve views into an array, passes them to the
 * parent constructor, and wires five buttons to one click callback each. A dirty-flag long records
 * pending work: invalidateAll sets bit 0x4 and setFragment sets 0x2. executeBindings, run later by
 * the library, snapshots and clears the flags, and installs the listeners only when 0x4 was set.
 * Each listener calls back into _internalCallbackOnClick with its source id, and that method hands
 * the view to the current fragment, so changing the fragment never requires rebuilding the
 * listeners.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import callback.OnClickListener;
import app.dranomex.viewmodel.SingViewModel;

import com.allelia.dranomex.R;
import com.allelia.dranomex.SelecaoExercicioFragment;

public class ExerciseFragmentBindingImpl extends ExerciseFragmentBinding implements OnClickListener.Listener {

    /**
     * Maps ids of views that carry no binding expressions to their array slots, 6 to 11. Slots 0
     * to 5 are located by mapBindings through the binding tags the layout gives those views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x4 means a full rebind is pending and bit 0x2 means the fragment changed. Every read
     * and write happens under synchronized(this).
     */
    private long dirtyFlags;

    /**
     * Each callback wraps this binding with a fixed source id: 1 is btnVocalise, 2 btnRespiratory,
     * 3 btnTips, 4 btnBody and 5 btnFilter, as installed in executeBindings.
     */
    private final View.OnClickListener mCallback2;

    private final View.OnClickListener mCallback3;

    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback5;

    private final View.OnClickListener mCallback4;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listRecyclerA, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.listRecyclerB, 8);
        sViewsWithIds.put(R.id.listRecyclerC, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.subtitleText, 11);
    }

    public ExerciseFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests twelve slots: 0 is the root container, 1 to 5 are the tagged buttons, and 6 to
        // 11 are the id-mapped views. The null argument means the layout declares no included
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                null, sViewsWithIds));
    }

    private ExerciseFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (Button) bindings[3],
                (ProgressBar) bindings[7],
                (LinearLayout) bindings[0],
                (RecyclerView) bindings[6],
                (RecyclerView) bindings[8],
                (RecyclerView) bindings[9],
                (Button) bindings[2],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (Button) bindings[5],
                (Button) bindings[4]
        );
        // -1 sets every bit, and invalidateAll below replaces it with exactly 0x4.
        this.dirtyFlags = -1;

        // Clears the binding tags that mapBindings used to find slots 0 to 5, once those views are
        // resolved.
        this.btnRespiratory.setTag(null);

        this.btnBody.setTag(null);

        this.btnFilter.setTag(null);

        this.btnVocalise.setTag(null);

        this.btnTips.setTag(null);

        this.container.setTag(null);

        // Stores this binding as the root view's tag so it can be looked up from the view again.
        setRootTag(root);

        // Created before invalidateAll requests the first pass, so the listeners exist by the time
        // executeBindings installs them.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback4 = new OnClickListener(this, 4);

        invalidateAll();
    }

    @Override
    public void setFragment(@Nullable SelecaoExercicioFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Example: right after construction the flags are 0x4, and setFragment makes them 0x6.
            // The next executeBindings still installs the listeners because bit 0x4 is set. A
            // later setFragment on its own leaves only 0x2, and executeBindings then just clears
            // it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SingViewModel viewModel) {

        // Only stored: it sets no dirty bit and requests no rebind, and executeBindings never
        // reads it.
        this.viewModel = viewModel;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x2 is dropped. Nothing is lost, because the
            // 0x4 pass does all the work executeBindings has.
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    // Every click source from 1 to 5 is forwarded to the fragment.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                // Copied into a local so that a concurrent setFragment cannot change it between
                // the null check and the call. While it is null the click is ignored.
                SelecaoExercicioFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onClick(view);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and resetting under the lock means a setter running while
            // bindings execute leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }

        // Click listeners are only bound on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnVocalise.setOnClickListener(mCallback1);

            this.btnTips.setOnClickListener(mCallback3);

            this.btnRespiratory.setOnClickListener(mCallback2);

            this.btnFilter.setOnClickListener(mCallback5);

            this.btnBody.setOnClickListener(mCallback4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after setFragment
            // or invalidateAll until the following pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // The parent was given localFieldCount 0, so no observable field is registered and there
        // is never a change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a generic setVariable call sets neither the fragment nor
        // the view model; callers must use the typed setters.
        return false;
    }
}
