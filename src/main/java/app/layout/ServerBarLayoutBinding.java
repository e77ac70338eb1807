/*
 * Abstract data binding for the share_download_fragment layout, typed for four buttons, a
 * Barra_vertical view, a progress bar, three LinearLayouts, two RecyclerViews and a Spinner.
 * rootLayout is the layout's root, and the model reaches subclasses through setModel.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.dranomex.R;
import com.allelia.servidor.Barra_vertical;

import app.dranomex.viewmodel.SingViewModel;

public abstract class ServerBarLayoutBinding extends ViewDataBinding {
    /**
     * Only assigned through setModel in the subclass.
     */
    protected SingViewModel model;

    public final Button fifthShareButton;

    public final Barra_vertical verticalBar;

    public final Button pauseButton;

    public final Button secondShareButton;

    public final ProgressBar progressBar;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    /**
     * Filled from linearLayout3; the subclass passes the root view here.
     */
    public final LinearLayout rootLayout;

    public final RecyclerView firstRecycler;

    public final RecyclerView bottomRecycler;

    public final Button sixthShareButton;

    public final Spinner spinner;

    /**
     * Parameter order differs from field order: button2 is pauseButton, button3 secondShareButton
     * and button4 sixthShareButton. linearLayout is firstLayout, linearLayout2 secondLayout and
     * linearLayout3 rootLayout. recyclerView is firstRecycler.
     */
    protected ServerBarLayoutBinding(Object obj, View view, int i, Button button, Barra_vertical verticalBar, Button button2, Button button3, ProgressBar progressBar, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, RecyclerView bottomRecycler, Button button4, Spinner spinner) {
        super(obj, view, i);
        this.fifthShareButton = button;
        this.verticalBar = verticalBar;
        this.pauseButton = button2;
        this.secondShareButton = button3;
        this.progressBar = progressBar;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.rootLayout = linearLayout3;
        this.firstRecycler = recyclerView;
        this.bottomRecycler = bottomRecycler;
        this.sixthShareButton = button4;
        this.spinner = spinner;
    }

    public static ServerBarLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Uses the default DataBindingComponent set for the app.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ServerBarLayoutBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        // No parent and no attach, so the returned binding's root must be added by the caller.
        return (ServerBarLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.share_download_fragment, null, false, obj);
    }

    public abstract void setModel(SingViewModel singing);
}
