/*
 * Declares the typed holder for R.layout.settings_fragment. It holds eighteen final view
 * references, stored once by the subclass constructor: a RelativeLayout header, a LinearLayout
 * footer, nine buttons, two spinners, a seek bar and four text views. A nullable SingViewModel
 * slot is set through the abstract setViewModel. The inflate overloads build the concrete subclass
 * through ViewDataBinding.inflateInternal.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public abstract class ExerciseSettingsBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The nine buttons share one type, so only their position in the constructor call decides
     * which widget each field holds. Their run is broken by firstSpinner after thirdButton, and by
     * the second spinner and two texts after sixthButton.
     */
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;

    @NonNull
    public final Spinner firstSpinner;

    @NonNull
    public final Button fourthButton;
    @NonNull
    public final Button fifthButton;
    @NonNull
    public final Button sixthButton;

    @NonNull
    public final Spinner secondSpinner;

    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView statusText;

    @NonNull
    public final Button seventhButton;
    @NonNull
    public final Button eighthButton;

    /**
     * The only SeekBar. Like the other fields, it is final and public, so listeners and progress
     * reads go straight through this reference.
     */
    @NonNull
    public final SeekBar volumeSeekBar;

    @NonNull
    public final Button ninthButton;

    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView valueText;

    /**
     * Null until setViewModel runs; nothing in this class reads it.
     */
    @Nullable
    protected SingViewModel viewModel;

    /**
     * Eighteen views follow the three leading arguments, in field order. A mistyped view fails to
     * compile, but swapped buttons, spinners or texts of the same type compile and cross their
     * fields.
     */
    protected ExerciseSettingsBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout headerLayout,
            LinearLayout footerLayout,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            Spinner firstSpinner,
            Button fourthButton,
            Button fifthButton,
            Button sixthButton,
            Spinner secondSpinner,
            TextView labelText,
            TextView statusText,
            Button seventhButton,
            Button eighthButton,
            SeekBar volumeSeekBar,
            Button ninthButton,
            TextView summaryText,
            TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.headerLayout = headerLayout;

        this.footerLayout = footerLayout;

        this.firstButton = firstButton;

        this.secondButton = secondButton;

        this.thirdButton = thirdButton;

        this.firstSpinner = firstSpinner;

        this.fourthButton = fourthButton;

        this.fifthButton = fifthButton;

        this.sixthButton = sixthButton;

        this.secondSpinner = secondSpinner;

        this.labelText = labelText;

        this.statusText = statusText;

        this.seventhButton = seventhButton;

        this.eighthButton = eighthButton;

        this.volumeSeekBar = volumeSeekBar;

        this.ninthButton = ninthButton;

        this.summaryText = summaryText;

        this.valueText = valueText;

    }

    @NonNull
    public static ExerciseSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component, which may be null if none was installed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExerciseSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attachment, so the caller must place the returned
        // root into a hierarchy. The cast relies on the mapper creating a subclass for this layout
        // id.
        return (ExerciseSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_fragment, null, false, bindingComponent);
    }

    public abstract void setViewModel(@Nullable SingViewModel viewModel);

}
