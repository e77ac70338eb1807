/*
 * Abstract data binding for the sustentacao_fragment layout, giving typed fields for five text
 * views, a button, a check box and an image view. The static factories inflate it without a
 * parent, and the model reaches subclasses through setModel.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public abstract class CheckItemBinding extends ViewDataBinding {
    /**
     * Filled only by setModel; no field here reads it.
     */
    protected SingViewModel model;
    public final TextView labelText;
    public final Button sustainButton;
    public final CheckBox muteCheck;
    public final TextView timeText;
    public final ImageView imageView;
    public final TextView firstTextView;
    public final TextView sessionText;
    public final TextView countText;

    /**
     * Parameters map by position: textView is labelText, textView2 timeText, textView3
     * firstTextView, textView4 sessionText and textView5 countText.
     */
    protected CheckItemBinding(Object obj, View view, int i, TextView textView, Button button, CheckBox checkBox, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.labelText = textView;
        this.sustainButton = button;
        this.muteCheck = checkBox;
        this.timeText = textView2;
        this.imageView = imageView;
        this.firstTextView = textView3;
        this.sessionText = textView4;
        this.countText = textView5;
    }

    /**
     * Falls back to the default DataBindingComponent from DataBindingUtil.
     */
    public static CheckItemBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CheckItemBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        // Not attached to any parent; the caller places the returned root view itself.
        return (CheckItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.sustentacao_fragment, null, false, obj);
    }

    public abstract void setModel(SingViewModel singing);
}
