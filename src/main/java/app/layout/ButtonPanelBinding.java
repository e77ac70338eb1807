/*
 * Abstract data binding for the vocal_range layout, exposing five buttons and two text views as
 * fields. Its static factories inflate the layout without a parent, and subclasses hold the
 * SingViewModel given through setModel.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    public final Button clearButton;
    /**
     * Set only through setModel; no binding expression here reads it.
     */
    protected SingViewModel model;
    public final Button saveButton;
    public final Button backButton;
    public final TextView viewTwo;
    public final Button firstPresetButton;
    public final Button secondPresetButton;
    public final TextView noteText;

    /**
     * Parameter order is not field order: button3 becomes backButton, button4 and button5 are the
     * two preset buttons, textView is viewTwo and textView2 is noteText.
     */
    protected ButtonPanelBinding(Object obj, View view, int i, Button button, Button button2, Button button3, Button button4, Button button5, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.clearButton = button;
        this.saveButton = button2;
        this.backButton = button3;
        this.viewTwo = textView;
        this.firstPresetButton = button4;
        this.secondPresetButton = button5;
        this.noteText = textView2;
    }

    /**
     * Uses the app-wide default DataBindingComponent, which may be null when none was set.
     */
    public static ButtonPanelBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ButtonPanelBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and attach set to false, the caller must add the returned root view
        // to a container itself.
        return (ButtonPanelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.vocal_range, null, false, obj);
    }

    public abstract void setModel(SingViewModel singing);
}
