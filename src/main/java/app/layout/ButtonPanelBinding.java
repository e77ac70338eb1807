package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dranomex.viewmodel.SingViewModel;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    public final Button btnOne;
    protected SingViewModel model;
    public final Button sizeShit;
    public final Button viewOne;
    public final TextView viewTwo;
    public final Button viewTwoKeyscrie;
    public final Button viewzero;
    public final TextView zoomOutCrieButton;

    protected ButtonPanelBinding(Object obj, View view, int i, Button button, Button button2, Button button3, Button button4, Button button5, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.btnOne = button;
        this.sizeShit = button2;
        this.viewOne = button3;
        this.viewTwo = textView;
        this.viewTwoKeyscrie = button4;
        this.viewzero = button5;
        this.zoomOutCrieButton = textView2;
    }

    public static ButtonPanelBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ButtonPanelBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        return (ButtonPanelBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131493003, null, false, obj);
    }

    public abstract void setModel(SingViewModel singing);
}
