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

public abstract class CrieBaseBinding extends ViewDataBinding {
    protected SingViewModel mModel;
    protected CrieFragment mFragment;
    public final ImageButton loadButton;
    public final ImageButton lastButtonCrie;
    public final ImageButton nextButtonCrie;
    public final ImageButton downButtonCrie;
    public final ImageButton revertButton;
    public final ImageButton redoButton;
    public final ImageButton seventhButton;
    public final ImageButton eighthButton;
    public final ImageButton ninthButton;
    public final ImageButton tenthButton;
    public final ImageButton eleventhButton;
    public final ImageButton twelfthButton;
    public final EditScoreView editScoreView;
    public final ImageButton thirteenthButton;
    public final ImageButton fourteenthButton;
    public final ImageButton fifteenthButton;
    public final LinearLayout playPingSinging;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ViewSwitcher fabButtonPlay;
    public final ViewSwitcher linearLayout;
    public final ViewSwitcher viewSwitcher2CancelButtonCrie;
    public final ViewSwitcher synthPre2SamsungPro;
    public final ViewSwitcher fifthSwitcher;
    public final ViewSwitcher sixthSwitcher;

    protected CrieBaseBinding(Object obj, View view, int i, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6, ImageButton imageButton7, ImageButton imageButton8, ImageButton imageButton9, ImageButton imageButton10, ImageButton imageButton11, ImageButton imageButton12, EditScoreView editScoreView, ImageButton imageButton13, ImageButton imageButton14, ImageButton imageButton15, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ViewSwitcher viewSwitcher, ViewSwitcher viewSwitcher2, ViewSwitcher viewSwitcher3, ViewSwitcher viewSwitcher4, ViewSwitcher viewSwitcher5, ViewSwitcher viewSwitcher6) {
        super(obj, view, i);
        this.loadButton = imageButton;
        this.lastButtonCrie = imageButton2;
        this.nextButtonCrie = imageButton3;
        this.downButtonCrie = imageButton4;
        this.revertButton = imageButton5;
        this.redoButton = imageButton6;
        this.seventhButton = imageButton7;
        this.eighthButton = imageButton8;
        this.ninthButton = imageButton9;
        this.tenthButton = imageButton10;
        this.eleventhButton = imageButton11;
        this.twelfthButton = imageButton12;
        this.editScoreView = editScoreView;
        this.thirteenthButton = imageButton13;
        this.fourteenthButton = imageButton14;
        this.fifteenthButton = imageButton15;
        this.playPingSinging = linearLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.fourthImage = imageView4;
        this.fabButtonPlay = viewSwitcher;
        this.linearLayout = viewSwitcher2;
        this.viewSwitcher2CancelButtonCrie = viewSwitcher3;
        this.synthPre2SamsungPro = viewSwitcher4;
        this.fifthSwitcher = viewSwitcher5;
        this.sixthSwitcher = viewSwitcher6;
    }

    public static CrieBaseBinding inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(layoutInflater, null);
    }

    public static CrieBaseBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        return (CrieBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492897, null, false, obj);
    }

    public abstract void setFragment(CrieFragment crieFragment);

    public abstract void setModel(SingViewModel singing);
}
