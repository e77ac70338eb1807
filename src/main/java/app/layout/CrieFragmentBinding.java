/*
 * Binds a layout's views to a CrieFragment so that clicks on nineteen views all reach the
 * fragment's onClick. The constructor collects the views with mapBindings and hands them to the
 * CrieBaseBinding superclass. It then builds one numbered click wrapper per clickable view and
 * calls invalidateAll. That sets dirty bit 0x4, and the next executeBindings pass attaches each
 * wrapper to its view. At click time _internalCallbackOnClick reads whatever fragment is current
 * and forwards the clicked view to it. The dirty flags are read and written only under the
 * instance lock, since setters and binding passes may run on different threads.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import callback.OnClickListener;
import com.allelia.criacao.CrieFragment;
import com.allelia.criacao.EditScoreView;
import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

/**
 * Implements OnClickListener.Listener so that the wrappers built in the constructor can call back
 * into _internalCallbackOnClick with their own source id.
 */
public class CrieFragmentBinding extends CrieBaseBinding  implements OnClickListener.Listener {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills: slots 20 to 27 are found
     * by id through this table, while slots 0 to 19 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playPingSinging, 20);
        sViewsWithIds.put(R.id.flip1, 21);
        sViewsWithIds.put(R.id.flip2, 22);
        sViewsWithIds.put(R.id.flip3, 23);
        sViewsWithIds.put(R.id.flip4, 24);
        sViewsWithIds.put(R.id.flip5, 25);
        sViewsWithIds.put(R.id.flip6, 26);
        sViewsWithIds.put(R.id.scoreView, 27);
    }
    // views
    private final RelativeLayout root;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * There is one wrapper per clickable view, numbered 1 to 19, and the number is the sourceId
     * that _internalCallbackOnClick receives. The wrappers are final and built once, so each full
     * binding pass reattaches the same objects.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;
    /**
     * Asks mapBindings for a 28-slot array (indices 0 to 27) covering the root and the bound
     * views, including those listed in sViewsWithIds, then delegates to the private constructor.
     */
    public CrieFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass expects. The argument order follows the
     * superclass constructor, not the slot order. For example, slot 27 (scoreView) is passed as
     * the thirteenth view, and slot 17 comes before slot 16.
     */
    private CrieFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[12]
            , (EditScoreView) bindings[27]
            , (ImageButton) bindings[13]
            , (ImageButton) bindings[14]
            , (ImageButton) bindings[15]
            , (LinearLayout) bindings[20]
            , (ImageView) bindings[17]
            , (ImageView) bindings[16]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (ViewSwitcher) bindings[21]
            , (ViewSwitcher) bindings[22]
            , (ViewSwitcher) bindings[23]
            , (ViewSwitcher) bindings[24]
            , (ViewSwitcher) bindings[25]
            , (ViewSwitcher) bindings[26]
            );
        // Resets the tag of each view taken from the array to null now that the view is held in a
        // field.
        this.bNota1.setTag(null);
        this.bNota2.setTag(null);
        this.bNota3.setTag(null);
        this.bNota4.setTag(null);
        this.bNota5.setTag(null);
        this.bNota6.setTag(null);
        this.bNota7.setTag(null);
        this.bNota8.setTag(null);
        this.bNota9.setTag(null);
        this.bNota10.setTag(null);
        this.bNota11.setTag(null);
        this.bNota12.setTag(null);
        this.salvarbutton.setTag(null);
        // Slot 0 is the root, and this cast throws ClassCastException unless it is a
        // RelativeLayout.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.alterarColuna.setTag(null);
        this.buttonCantar.setTag(null);
        this.bAcima.setTag(null);
        this.bAbaixo.setTag(null);
        this.bDireita.setTag(null);
        this.bEsquerda.setTag(null);
        // Ties this binding to the root view so that the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 15);
        // These numbers match the case labels in _internalCallbackOnClick and the wiring in
        // executeBindings. Because every case forwards to the same fragment.onClick with the
        // clicked view, the fragment receives the view and never the number.
        mCallback11 = new OnClickListener(this, 11);
        mCallback19 = new OnClickListener(this, 19);
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 16);
        mCallback12 = new OnClickListener(this, 12);
        mCallback9 = new OnClickListener(this, 9);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 17);
        mCallback13 = new OnClickListener(this, 13);
        mCallback8 = new OnClickListener(this, 8);
        mCallback4 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 14);
        mCallback10 = new OnClickListener(this, 10);
        mCallback18 = new OnClickListener(this, 18);
        mCallback7 = new OnClickListener(this, 7);
        mCallback3 = new OnClickListener(this, 3);
        // Sets dirty bit 0x4 and requests a binding pass; the listeners are attached in
        // executeBindings, not here.
        invalidateAll();
    }
    /**
     * Returns true while any dirty bit is set, reading the flags under the same lock that the
     * setters and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    /**
     * Overwrites the flags with exactly 0x4, so any 0x1 left by setFragment is dropped; 0x4 is the
     * only bit executeBindings acts on. It then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * The superclass was given 0 local fields, so no observable field is tracked and no field
     * change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    /**
     * Stores the fragment, sets bit 0x1, notifies observers with property id 1 and requests a
     * rebind. executeBindings tests only 0x4, so this pass reattaches nothing. The new fragment
     * still takes effect because each click reads mFragment when it happens. Passing null makes
     * later clicks do nothing.
     */
    @Override
    public void setFragment(CrieFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Only stores the view model: no dirty bit, notification or rebind follows, so calling it
     * leaves the views unchanged.
     */
    @Override
    public void setModel(SingViewModel ViewModel) {
        this.mModel = ViewModel;
    }
    /**
     * Receives the source id of the clicked wrapper (1 to 19) and the clicked view. Each case
     * copies mFragment to a local and, if that copy is non-null, calls its onClick with the view.
     * An id outside 1 to 19 matches no case and does nothing. A click before setFragment, or after
     * setFragment(null), is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                // The test and the call both use the local copy, so onClick is never invoked on a
                // reference other than the one just checked.
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Cases 2 to 19 repeat case 1 exactly; only the label differs.
            case 2: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                // fragment
                CrieFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Takes a snapshot of the flags and clears them under the lock, then works from the snapshot.
     * A setFragment or invalidateAll that runs meanwhile sets fresh bits and gets its own pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x4 comes only from invalidateAll, including the call in the constructor, so
        // listeners are attached on the first pass and again after each invalidateAll. Ids 1 to 12
        // go to bNota1 to bNota12, and ids 13 to 15 go to salvarbutton, alterarColuna and
        // buttonCantar. Id 16 goes to bAbaixo, 17 to bAcima, 18 to bDireita and 19 to bEsquerda.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bNota1.setOnClickListener(mCallback1);
            this.bNota2.setOnClickListener(mCallback2);
            this.bNota3.setOnClickListener(mCallback3);
            this.bNota4.setOnClickListener(mCallback4);
            this.bNota5.setOnClickListener(mCallback5);
            this.bNota6.setOnClickListener(mCallback6);
            this.bNota7.setOnClickListener(mCallback7);
            this.bNota8.setOnClickListener(mCallback8);
            this.bNota9.setOnClickListener(mCallback9);
            this.bNota10.setOnClickListener(mCallback10);
            this.bNota11.setOnClickListener(mCallback11);
            this.bNota12.setOnClickListener(mCallback12);
            this.salvarbutton.setOnClickListener(mCallback13);
            this.alterarColuna.setOnClickListener(mCallback14);
            this.buttonCantar.setOnClickListener(mCallback15);
            this.bAcima.setOnClickListener(mCallback17);
            this.bAbaixo.setOnClickListener(mCallback16);
            this.bDireita.setOnClickListener(mCallback18);
            this.bEsquerda.setOnClickListener(mCallback19);
        }
    }

    /**
     * Returns false for every id, so generic setVariable calls are ignored; the fragment and the
     * model have to be set through setFragment and setModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
