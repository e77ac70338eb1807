/*
 * Declares the view fields and inflate helpers for R.layout.main_screen_fragment: a label and a
 * caption, a button, four image buttons, two linear layouts and an icon. A subclass passes the
 * views in, and the view model is kept for it behind the abstract setViewModel.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public abstract class ToolbarBinding extends ViewDataBinding {

    protected SingViewModel mViewModel;
    public final TextView label;
    public final Button button;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final ImageButton fourthButton;
    public final ImageView icon;
    public final TextView caption;

    /**
     * Each parameter goes to the field of the same name; ViewDataBinding receives the binding
     * component, the root and the local field count.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label, Button button, ImageButton firstButton, ImageButton secondButton
        , ImageButton thirdButton, LinearLayout leftLayout, LinearLayout rightLayout
        , ImageButton fourthButton, ImageView icon, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.button = button;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.fourthButton = fourthButton;
        this.icon = icon;
        this.caption = caption;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout is inflated detached from any parent, and the cast requires the binding created
     * for it to be a ToolbarBinding.
     */
    public static ToolbarBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_screen_fragment, null, false, bindingComponent);
    }

    public abstract void setViewModel(SingViewModel viewModel);
}
