/*
 * Abstract data binding for the pre_exercicio_partitura_fragment layout. It exposes thirteen views
 * found by id: three texts, a radio group, six day buttons, two checkboxes and a save button. It
 * also keeps the SingViewModel that a subclass such as ScheduleItemBindingImpl stores through
 * setViewModel and reads when binding. An instance comes from inflate, which uses the default
 * binding component, or from inflateWithComponent; the mapper picks the concrete class, and that
 * class's constructor fills every field once.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allelia.dranomex.R;

import app.dranomex.viewmodel.SingViewModel;

public abstract class ScheduleItemBinding extends ViewDataBinding {
    protected SingViewModel viewModel;
    public final TextView titleText;
    public final TextView summaryText;
    public final TextView descriptionText;
    public final RadioGroup dayGroup;
    public final Button fridayButton;
    public final Button tuesdayButton;
    public final Button saturdayButton;
    public final Button wednesdayButton;
    public final Button thursdayButton;
    public final Button mondayButton;
    public final CheckBox enableCheckBox;
    public final CheckBox repeatCheckBox;
    public final Button saveButton;

    /**
     * The day buttons arrive in the subclass's slot order, friday first and monday last, not in
     * calendar order. i is the count of observed local fields.
     */
    protected ScheduleItemBinding(Object obj, View view, int i, TextView titleText, TextView summaryText, TextView descriptionText, RadioGroup dayGroup, Button fridayButton, Button tuesdayButton, Button saturdayButton, Button wednesdayButton, Button thursdayButton, Button mondayButton, CheckBox enableCheckBox, CheckBox repeatCheckBox, Button saveButton) {
        super(obj, view, i);
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.descriptionText = descriptionText;
        this.dayGroup = dayGroup;
        this.fridayButton = fridayButton;
        this.tuesdayButton = tuesdayButton;
        this.saturdayButton = saturdayButton;
        this.wednesdayButton = wednesdayButton;
        this.thursdayButton = thursdayButton;
        this.mondayButton = mondayButton;
        this.enableCheckBox = enableCheckBox;
        this.repeatCheckBox = repeatCheckBox;
        this.saveButton = saveButton;
    }

    public static ScheduleItemBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching. The cast to ScheduleItemBinding fails if the
     * mapper registers another binding type for the layout.
     */
    public static ScheduleItemBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        return (ScheduleItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pre_exercicio_partitura_fragment, null, false, obj);
    }

    public abstract void setViewModel(SingViewModel viewModel);
}
