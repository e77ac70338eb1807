/*
 * Declares the view fields and inflate helpers for a layout holding buttons, check boxes, texts
 * and an image, and leaves variable handling to a concrete subclass. The constructor only stores
 * the views it is given. inflate builds R.layout.pre_exercicio_criado_fragment and returns the
 * binding that data binding creates for it, cast to this type.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public abstract class ScoreDialogBinding extends ViewDataBinding {

    /**
     * Holds the view model for subclasses; each subclass's setViewModel decides whether setting it
     * triggers a rebind.
     */
    protected SingViewModel mViewModel;
    public final Button actionButton;
    public final CheckBox checkBox;
    public final CheckBox secondCheckBox;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final LinearLayout buttonLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;
    public final TextView firstText;
    public final TextView secondText;
    public final Button seventhButton;
    public final TextView thirdText;
    public final Button eighthButton;
    public final ImageView scoreImage;
    public final TextView fourthText;
    public final TextView fifthText;

    /**
     * Each parameter is assigned to the field of the same name, except image, which becomes
     * scoreImage; the local field count goes straight to ViewDataBinding.
     */
    protected ScoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, CheckBox checkBox, CheckBox secondCheckBox
        , RelativeLayout rootLayout, TextView titleText, LinearLayout buttonLayout
        , Button firstButton, Button secondButton, Button thirdButton, Button fourthButton
        , Button fifthButton, Button sixthButton, TextView firstText, TextView secondText
        , Button seventhButton, TextView thirdText, Button eighthButton, ImageView image
        , TextView fourthText, TextView fifthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.secondCheckBox = secondCheckBox;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.buttonLayout = buttonLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.seventhButton = seventhButton;
        this.thirdText = thirdText;
        this.eighthButton = eighthButton;
        this.scoreImage = image;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    /**
     * Supplies the default DataBindingComponent from DataBindingUtil; the overload below does the
     * inflation.
     */
    public static ScoreDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToParent false, so the caller must add the returned
     * root to a container itself. The cast throws ClassCastException if the layout is bound to a
     * different class.
     */
    public static ScoreDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ScoreDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pre_exercicio_criado_fragment, null, false, bindingComponent);
    }

    public abstract void setViewModel(SingViewModel viewModel);
}
