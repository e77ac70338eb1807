/*
 * Abstract binding for R.layout.exercise_fragment that exposes its SurfaceView and keeps an
 * ExerciseFragment, which subclasses set through the abstract setFragment. The inflate helpers
 * create the layout without a parent and cast the result to this type.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.allelia.dranomex.ExerciseFragment;
import com.allelia.dranomex.R;

public abstract class SurfaceBinding extends ViewDataBinding {

    public final SurfaceView surfaceView;
    protected ExerciseFragment mFragment;

    protected SurfaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SurfaceView surfaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.surfaceView = surfaceView;
    }

    /**
     * Delegates to the overload below with the default DataBindingComponent.
     */
    public static SurfaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SurfaceBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (SurfaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.exercise_fragment, null, false, bindingComponent);
    }

    public abstract void setFragment(ExerciseFragment fragment);
}
