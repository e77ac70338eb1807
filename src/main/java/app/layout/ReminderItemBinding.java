/*
 * Abstract data binding for the pre_exercicio_fragment layout. It exposes twelve views found by
 * id: two texts, an image, seven buttons and two checkboxes. It also keeps the SingViewModel that
 * a subclass such as ReminderItemBindingImpl stores and binds. Callers get an instance from
 * inflate, which uses the default binding component, or from inflateWithComponent with a component
 * of their own. The concrete class fills every field once, through the constructor.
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

import com.allelia.dranomex.R;

import app.dranomex.viewmodel.SingViewModel;

public abstract class ReminderItemBinding extends ViewDataBinding {
    protected SingViewModel viewModel;
    public final TextView statusText;
    public final ImageView iconImage;
    public final TextView descriptionText;
    public final Button resetButton;
    public final Button removeButton;
    public final Button cancelButton;
    public final Button editButton;
    public final Button deleteButton;
    public final Button addButton;
    public final CheckBox enableCheckBox;
    public final CheckBox reminderCheckBox;
    public final Button saveButton;

    /**
     * The view arguments arrive in the slot order of the subclass's views array, slots 1 to 12. i
     * is the count of local fields the subclass observes.
     */
    protected ReminderItemBinding(Object obj, View view, int i, TextView statusText, ImageView iconImage, TextView descriptionText, Button resetButton, Button removeButton, Button cancelButton, Button editButton, Button deleteButton, Button addButton, CheckBox enableCheckBox, CheckBox reminderCheckBox, Button saveButton) {
        super(obj, view, i);
        this.statusText = statusText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.resetButton = resetButton;
        this.removeButton = removeButton;
        this.cancelButton = cancelButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.addButton = addButton;
        this.enableCheckBox = enableCheckBox;
        this.reminderCheckBox = reminderCheckBox;
        this.saveButton = saveButton;
    }

    public static ReminderItemBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, so the caller places binding's root into its own
     * hierarchy.
     */
    public static ReminderItemBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        return (ReminderItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pre_exercicio_fragment, null, false, obj);
    }

    public abstract void setViewModel(SingViewModel viewModel);
}
