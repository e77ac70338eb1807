/*
 * Abstract data binding for the crie_fragment layout. It exposes twelve ImageButtons bNota1 to
 * bNota12, an EditScoreView, three more ImageButtons, a LinearLayout, four ImageViews and six
 * ViewSwitchers. It also holds two variables, a SingViewModel and a CrieFragment, which subclasses
 * store through the abstract setters.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allelia.criacao.CrieFragment;
import com.allelia.criacao.EditScoreView;

import app.dranomex.viewmodel.SingViewModel;
import com.allelia.dranomex.R;

public abstract class CrieBaseBinding extends ViewDataBinding {
    /**
     * Set through setModel by the concrete subclass.
     */
    protected SingViewModel mModel;
    /**
     * Set through setFragment; lets bound views refer to the fragment that owns the layout.
     */
    protected CrieFragment mFragment;
    /**
     * The twelve bNota fields are filled in order from the first twelve constructor parameters,
     * imageButton to imageButton12.
     */
    public final ImageButton bNota1;
    public final ImageButton bNota2;
    public final ImageButton bNota3;
    public final ImageButton bNota4;
    public final ImageButton bNota5;
    public final ImageButton bNota6;
    public final ImageButton bNota7;
    public final ImageButton bNota8;
    public final ImageButton bNota9;
    public final ImageButton bNota10;
    public final ImageButton bNota11;
    public final ImageButton bNota12;
    /**
     * The only custom view in this layout; it comes from the thirteenth constructor parameter.
     */
    public final EditScoreView scoreView;
    public final ImageButton salvarbutton;
    public final ImageButton alterarColuna;
    public final ImageButton buttonCantar;
    public final LinearLayout playPingSinging;
    /**
     * bAbaixo, bAcima, bDireita and bEsquerda come from imageView to imageView4 in that order.
     */
    public final ImageView bAbaixo;
    public final ImageView bAcima;
    public final ImageView bDireita;
    public final ImageView bEsquerda;
    /**
     * flip1 to flip6 take the last six parameters, viewSwitcher to viewSwitcher6.
     */
    public final ViewSwitcher flip1;
    public final ViewSwitcher flip2;
    public final ViewSwitcher flip3;
    public final ViewSwitcher flip4;
    public final ViewSwitcher flip5;
    public final ViewSwitcher flip6;

    /**
     * Callers must pass the views in exactly this positional order, because each parameter goes to
     * the field in the matching place. imageButton13 is salvarbutton, imageButton14 alterarColuna
     * and imageButton15 buttonCantar.
     */
    protected CrieBaseBinding(Object obj, View view, int i, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6, ImageButton imageButton7, ImageButton imageButton8, ImageButton imageButton9, ImageButton imageButton10, ImageButton imageButton11, ImageButton imageButton12, EditScoreView editScoreView, ImageButton imageButton13, ImageButton imageButton14, ImageButton imageButton15, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ViewSwitcher viewSwitcher, ViewSwitcher viewSwitcher2, ViewSwitcher viewSwitcher3, ViewSwitcher viewSwitcher4, ViewSwitcher viewSwitcher5, ViewSwitcher viewSwitcher6) {
        super(obj, view, i);
        this.bNota1 = imageButton;
        this.bNota2 = imageButton2;
        this.bNota3 = imageButton3;
        this.bNota4 = imageButton4;
        this.bNota5 = imageButton5;
        this.bNota6 = imageButton6;
        this.bNota7 = imageButton7;
        this.bNota8 = imageButton8;
        this.bNota9 = imageButton9;
        this.bNota10 = imageButton10;
        this.bNota11 = imageButton11;
        this.bNota12 = imageButton12;
        this.scoreView = editScoreView;
        this.salvarbutton = imageButton13;
        this.alterarColuna = imageButton14;
        this.buttonCantar = imageButton15;
        this.playPingSinging = linearLayout;
        this.bAbaixo = imageView;
        this.bAcima = imageView2;
        this.bDireita = imageView3;
        this.bEsquerda = imageView4;
        this.flip1 = viewSwitcher;
        this.flip2 = viewSwitcher2;
        this.flip3 = viewSwitcher3;
        this.flip4 = viewSwitcher4;
        this.flip5 = viewSwitcher5;
        this.flip6 = viewSwitcher6;
    }

    public static CrieBaseBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with the default component from DataBindingUtil.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CrieBaseBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        // The layout is inflated unattached, so the caller must add the root view to its
        // container.
        return (CrieBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.crie_fragment, null, false, obj);
    }

    /**
     * Setting the fragment and the model are separate calls; a subclass may rebind after each one.
     */
    public abstract void setFragment(CrieFragment crieFragment);

    public abstract void setModel(SingViewModel singing);
}
