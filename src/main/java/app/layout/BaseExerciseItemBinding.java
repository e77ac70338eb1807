/*
 * Abstract data binding for the pre_sustentacao_fragment layout. It holds that layout's close
 * button, container and three texts, and a SingViewModel that a subclass stores through
 * setViewModel. The static inflaters build an unattached instance of whichever binding class the
 * data binding mapper registers for that layout.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allelia.dranomex.R;

import app.dranomex.viewmodel.SingViewModel;

public abstract class BaseExerciseItemBinding extends ViewDataBinding {
    protected SingViewModel viewModel;
    public final Button closeButton;
    public final LinearLayout container;
    public final TextView timeText;
    public final TextView title;
    public final TextView subtitle;

    /**
     * i is the number of observable local fields the subclass reserves; it is passed on to
     * ViewDataBinding.
     */
    protected BaseExerciseItemBinding(Object obj, View view, int i, Button button, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.closeButton = button;
        this.container = linearLayout;
        this.timeText = textView;
        this.title = textView2;
        this.subtitle = textView3;
    }

    public static BaseExerciseItemBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching. The cast fails if the mapper maps this layout
     * to a binding of another type.
     */
    public static BaseExerciseItemBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        return (BaseExerciseItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pre_sustentacao_fragment, null, false, obj);
    }

    public abstract void setViewModel(SingViewModel viewModel);
}
