/*
 * Declares the view fields and inflate helpers for R.layout.explaining_fragment, which holds two
 * buttons, an image, a container, a scroll view and two texts. Concrete subclasses pass in the
 * view instances through the constructor and implement setViewModel.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public abstract class ScrollButtonsBinding extends ViewDataBinding {

    protected SingViewModel mViewModel;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView image;
    public final LinearLayout container;
    public final ScrollView scrollView;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Stores each view as given; the parameter position is the only mapping, so subclasses must
     * pass views in this order.
     */
    protected ScrollButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton, Button secondaryButton, ImageView image, LinearLayout container
        , ScrollView scrollView, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.image = image;
        this.container = container;
        this.scrollView = scrollView;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ScrollButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, then casts the result, which throws if the
     * layout is bound by another class.
     */
    public static ScrollButtonsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ScrollButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.explaining_fragment, null, false, bindingComponent);
    }

    public abstract void setViewModel(SingViewModel viewModel);
}
