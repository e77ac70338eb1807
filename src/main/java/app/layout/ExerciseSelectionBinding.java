/*
 * Holds references to 149 views of one layout, each kept in a public final field that the
 * constructor assigns once: three RelativeLayout panels, one LinearLayout, 51 buttons, 48 text
 * views and 46 image views. A subclass resolves the views, casts each to its type and passes them
 * all positionally to the constructor. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding before storing the references. Alongside the views sits one
 * nullable SelecaoExercicioFragment slot, which this class never reads or writes.
 */
package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allelia.dranomex.SelecaoExercicioFragment;

/**
 * Abstract, with only a protected constructor and no inflate method or setter. An instance
 * therefore exists only as a subclass built with every view already resolved.
 */
public abstract class ExerciseSelectionBinding extends ViewDataBinding {

    /**
     * Protected and nullable. It starts null and stays null unless a subclass assigns it, so any
     * code that reads it must handle null.
     */
    @Nullable
    protected SelecaoExercicioFragment fragment;

    /**
     * The three panels are the first view arguments, in A, B, C order. All three are
     * RelativeLayouts, so passing them in another order still compiles but points each field at
     * the wrong panel.
     */
    @NonNull
    public final RelativeLayout panelA;
    @NonNull
    public final RelativeLayout panelB;
    @NonNull
    public final RelativeLayout panelC;
    /**
     * Buttons 1 to 35 arrive as one unbroken run, so choiceButton n in that range is view argument
     * n + 3, counting after the three leading arguments. For example, choiceButton1 is argument 4
     * and choiceButton35 is argument 38.
     */
    @NonNull
    public final Button choiceButton1;
    /**
     * Like every view field, this is public and final: callers reach the widget directly through
     * the binding, and no code can repoint the field after construction.
     */
    @NonNull
    public final Button choiceButton2;
    @NonNull
    public final Button choiceButton3;
    @NonNull
    public final Button choiceButton4;
    @NonNull
    public final Button choiceButton5;
    @NonNull
    public final Button choiceButton6;
    @NonNull
    public final Button choiceButton7;
    @NonNull
    public final Button choiceButton8;
    @NonNull
    public final Button choiceButton9;
    @NonNull
    public final Button choiceButton10;
    @NonNull
    public final Button choiceButton11;
    @NonNull
    public final Button choiceButton12;
    @NonNull
    public final Button choiceButton13;
    @NonNull
    public final Button choiceButton14;
    @NonNull
    public final Button choiceButton15;
    @NonNull
    public final Button choiceButton16;
    @NonNull
    public final Button choiceButton17;
    @NonNull
    public final Button choiceButton18;
    @NonNull
    public final Button choiceButton19;
    @NonNull
    public final Button choiceButton20;
    @NonNull
    public final Button choiceButton21;
    @NonNull
    public final Button choiceButton22;
    @NonNull
    public final Button choiceButton23;
    @NonNull
    public final Button choiceButton24;
    @NonNull
    public final Button choiceButton25;
    @NonNull
    public final Button choiceButton26;
    @NonNull
    public final Button choiceButton27;
    @NonNull
    public final Button choiceButton28;
    @NonNull
    public final Button choiceButton29;
    @NonNull
    public final Button choiceButton30;
    @NonNull
    public final Button choiceButton31;
    @NonNull
    public final Button choiceButton32;
    @NonNull
    public final Button choiceButton33;
    @NonNull
    public final Button choiceButton34;
    @NonNull
    public final Button choiceButton35;
    /**
     * The only LinearLayout. It sits between choiceButton35 and choiceButton36 both here and in
     * the parameter list, at view argument 39, which shifts every later button by one.
     */
    @NonNull
    public final LinearLayout choiceContainer;
    /**
     * Buttons 36 to 46 form the second run, at view arguments 40 to 50. choiceButton n here is
     * argument n + 4 because of the container before it.
     */
    @NonNull
    public final Button choiceButton36;
    @NonNull
    public final Button choiceButton37;
    @NonNull
    public final Button choiceButton38;
    @NonNull
    public final Button choiceButton39;
    @NonNull
    public final Button choiceButton40;
    @NonNull
    public final Button choiceButton41;
    @NonNull
    public final Button choiceButton42;
    @NonNull
    public final Button choiceButton43;
    @NonNull
    public final Button choiceButton44;
    @NonNull
    public final Button choiceButton45;
    @NonNull
    public final Button choiceButton46;
    /**
     * The first two text views come right after choiceButton46, at arguments 51 and 52, ahead of
     * buttons 47 to 49 rather than with the later texts.
     */
    @NonNull
    public final TextView choiceText1;
    @NonNull
    public final TextView choiceText2;
    /**
     * Buttons 47 to 49 take arguments 53 to 55. They are the last buttons before the long image
     * and text section; buttons 50 and 51 come only at the very end.
     */
    @NonNull
    public final Button choiceButton47;
    @NonNull
    public final Button choiceButton48;
    @NonNull
    public final Button choiceButton49;
    /**
     * choiceImage1 and choiceText3 open the mixed section at arguments 56 and 57. Images 2 and 3
     * then sit next to each other, followed by texts 4 and 5, before a regular pattern starts.
     */
    @NonNull
    public final ImageView choiceImage1;
    @NonNull
    public final TextView choiceText3;
    @NonNull
    public final ImageView choiceImage2;
    @NonNull
    public final ImageView choiceImage3;
    @NonNull
    public final TextView choiceText4;
    @NonNull
    public final TextView choiceText5;
    /**
     * From choiceImage4 to choiceImage41, each image is followed directly by the text numbered two
     * higher. So choiceImage n is argument 2n + 54 and its text is 2n + 55; for example,
     * choiceImage10 is argument 74 and choiceText12 is 75.
     */
    @NonNull
    public final ImageView choiceImage4;
    @NonNull
    public final TextView choiceText6;
    @NonNull
    public final ImageView choiceImage5;
    @NonNull
    public final TextView choiceText7;
    @NonNull
    public final ImageView choiceImage6;
    @NonNull
    public final TextView choiceText8;
    @NonNull
    public final ImageView choiceImage7;
    @NonNull
    public final TextView choiceText9;
    @NonNull
    public final ImageView choiceImage8;
    @NonNull
    public final TextView choiceText10;
    @NonNull
    public final ImageView choiceImage9;
    @NonNull
    public final TextView choiceText11;
    @NonNull
    public final ImageView choiceImage10;
    @NonNull
    public final TextView choiceText12;
    @NonNull
    public final ImageView choiceImage11;
    @NonNull
    public final TextView choiceText13;
    @NonNull
    public final ImageView choiceImage12;
    @NonNull
    public final TextView choiceText14;
    @NonNull
    public final ImageView choiceImage13;
    @NonNull
    public final TextView choiceText15;
    @NonNull
    public final ImageView choiceImage14;
    @NonNull
    public final TextView choiceText16;
    @NonNull
    public final ImageView choiceImage15;
    @NonNull
    public final TextView choiceText17;
    @NonNull
    public final ImageView choiceImage16;
    @NonNull
    public final TextView choiceText18;
    @NonNull
    public final ImageView choiceImage17;
    @NonNull
    public final TextView choiceText19;
    @NonNull
    public final ImageView choiceImage18;
    @NonNull
    public final TextView choiceText20;
    @NonNull
    public final ImageView choiceImage19;
    @NonNull
    public final TextView choiceText21;
    @NonNull
    public final ImageView choiceImage20;
    @NonNull
    public final TextView choiceText22;
    @NonNull
    public final ImageView choiceImage21;
    @NonNull
    public final TextView choiceText23;
    @NonNull
    public final ImageView choiceImage22;
    @NonNull
    public final TextView choiceText24;
    @NonNull
    public final ImageView choiceImage23;
    @NonNull
    public final TextView choiceText25;
    @NonNull
    public final ImageView choiceImage24;
    @NonNull
    public final TextView choiceText26;
    @NonNull
    public final ImageView choiceImage25;
    @NonNull
    public final TextView choiceText27;
    @NonNull
    public final ImageView choiceImage26;
    @NonNull
    public final TextView choiceText28;
    @NonNull
    public final ImageView choiceImage27;
    @NonNull
    public final TextView choiceText29;
    @NonNull
    public final ImageView choiceImage28;
    @NonNull
    public final TextView choiceText30;
    @NonNull
    public final ImageView choiceImage29;
    @NonNull
    public final TextView choiceText31;
    @NonNull
    public final ImageView choiceImage30;
    @NonNull
    public final TextView choiceText32;
    @NonNull
    public final ImageView choiceImage31;
    @NonNull
    public final TextView choiceText33;
    @NonNull
    public final ImageView choiceImage32;
    @NonNull
    public final TextView choiceText34;
    @NonNull
    public final ImageView choiceImage33;
    @NonNull
    public final TextView choiceText35;
    @NonNull
    public final ImageView choiceImage34;
    @NonNull
    public final TextView choiceText36;
    @NonNull
    public final ImageView choiceImage35;
    @NonNull
    public final TextView choiceText37;
    @NonNull
    public final ImageView choiceImage36;
    @NonNull
    public final TextView choiceText38;
    @NonNull
    public final ImageView choiceImage37;
    @NonNull
    public final TextView choiceText39;
    @NonNull
    public final ImageView choiceImage38;
    @NonNull
    public final TextView choiceText40;
    @NonNull
    public final ImageView choiceImage39;
    @NonNull
    public final TextView choiceText41;
    @NonNull
    public final ImageView choiceImage40;
    @NonNull
    public final TextView choiceText42;
    @NonNull
    public final ImageView choiceImage41;
    @NonNull
    public final TextView choiceText43;
    /**
     * The pattern breaks here: images 42 and 43 are adjacent at arguments 138 and 139, then texts
     * 44 and 45 follow at 140 and 141. An index computed with the 2n + 54 rule is wrong past
     * choiceImage41.
     */
    @NonNull
    public final ImageView choiceImage42;
    @NonNull
    public final ImageView choiceImage43;
    @NonNull
    public final TextView choiceText44;
    @NonNull
    public final TextView choiceText45;
    /**
     * Images 44 and 45 are adjacent again at arguments 142 and 143. They are followed by
     * choiceText46 at 144, choiceImage46 at 145, and texts 47 and 48 at 146 and 147.
     */
    @NonNull
    public final ImageView choiceImage44;
    @NonNull
    public final ImageView choiceImage45;
    @NonNull
    public final TextView choiceText46;
    @NonNull
    public final ImageView choiceImage46;
    @NonNull
    public final TextView choiceText47;
    @NonNull
    public final TextView choiceText48;
    /**
     * Buttons 50 and 51 are the final arguments, 148 and 149, after every image and text, even
     * though they share a type with the earlier buttons.
     */
    @NonNull
    public final Button choiceButton50;
    @NonNull
    public final Button choiceButton51;

    /**
     * Takes 152 parameters: the binding component, the root, the local field count and 149 views.
     * Mixed types catch only some mistakes: a TextView where a Button is expected fails to
     * compile, but two same-type views in swapped positions bind silently to the wrong fields.
     * Java allows at most 255 parameter slots, counting the implicit this, and each reference uses
     * one, so this constructor uses 153.
     */
    protected ExerciseSelectionBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout panelA,
            RelativeLayout panelB,
            RelativeLayout panelC,
            Button choiceButton1,
            Button choiceButton2,
            Button choiceButton3,
            Button choiceButton4,
            Button choiceButton5,
            Button choiceButton6,
            Button choiceButton7,
            Button choiceButton8,
            Button choiceButton9,
            Button choiceButton10,
            Button choiceButton11,
            Button choiceButton12,
            Button choiceButton13,
            Button choiceButton14,
            Button choiceButton15,
            Button choiceButton16,
            Button choiceButton17,
            Button choiceButton18,
            Button choiceButton19,
            Button choiceButton20,
            Button choiceButton21,
            Button choiceButton22,
            Button choiceButton23,
            Button choiceButton24,
            Button choiceButton25,
            Button choiceButton26,
            Button choiceButton27,
            Button choiceButton28,
            Button choiceButton29,
            Button choiceButton30,
            Button choiceButton31,
            Button choiceButton32,
            Button choiceButton33,
            Button choiceButton34,
            Button choiceButton35,
            LinearLayout choiceContainer,
            Button choiceButton36,
            Button choiceButton37,
            Button choiceButton38,
            Button choiceButton39,
            Button choiceButton40,
            Button choiceButton41,
            Button choiceButton42,
            Button choiceButton43,
            Button choiceButton44,
            Button choiceButton45,
            Button choiceButton46,
            TextView choiceText1,
            TextView choiceText2,
            Button choiceButton47,
            Button choiceButton48,
            Button choiceButton49,
            ImageView choiceImage1,
            TextView choiceText3,
            ImageView choiceImage2,
            ImageView choiceImage3,
            TextView choiceText4,
            TextView choiceText5,
            ImageView choiceImage4,
            TextView choiceText6,
            ImageView choiceImage5,
            TextView choiceText7,
            ImageView choiceImage6,
            TextView choiceText8,
            ImageView choiceImage7,
            TextView choiceText9,
            ImageView choiceImage8,
            TextView choiceText10,
            ImageView choiceImage9,
            TextView choiceText11,
            ImageView choiceImage10,
            TextView choiceText12,
            ImageView choiceImage11,
            TextView choiceText13,
            ImageView choiceImage12,
            TextView choiceText14,
            ImageView choiceImage13,
            TextView choiceText15,
            ImageView choiceImage14,
            TextView choiceText16,
            ImageView choiceImage15,
            TextView choiceText17,
            ImageView choiceImage16,
            TextView choiceText18,
            ImageView choiceImage17,
            TextView choiceText19,
            ImageView choiceImage18,
            TextView choiceText20,
            ImageView choiceImage19,
            TextView choiceText21,
            ImageView choiceImage20,
            TextView choiceText22,
            ImageView choiceImage21,
            TextView choiceText23,
            ImageView choiceImage22,
            TextView choiceText24,
            ImageView choiceImage23,
            TextView choiceText25,
            ImageView choiceImage24,
            TextView choiceText26,
            ImageView choiceImage25,
            TextView choiceText27,
            ImageView choiceImage26,
            TextView choiceText28,
            ImageView choiceImage27,
            TextView choiceText29,
            ImageView choiceImage28,
            TextView choiceText30,
            ImageView choiceImage29,
            TextView choiceText31,
            ImageView choiceImage30,
            TextView choiceText32,
            ImageView choiceImage31,
            TextView choiceText33,
            ImageView choiceImage32,
            TextView choiceText34,
            ImageView choiceImage33,
            TextView choiceText35,
            ImageView choiceImage34,
            TextView choiceText36,
            ImageView choiceImage35,
            TextView choiceText37,
            ImageView choiceImage36,
            TextView choiceText38,
            ImageView choiceImage37,
            TextView choiceText39,
            ImageView choiceImage38,
            TextView choiceText40,
            ImageView choiceImage39,
            TextView choiceText41,
            ImageView choiceImage40,
            TextView choiceText42,
            ImageView choiceImage41,
            TextView choiceText43,
            ImageView choiceImage42,
            ImageView choiceImage43,
            TextView choiceText44,
            TextView choiceText45,
            ImageView choiceImage44,
            ImageView choiceImage45,
            TextView choiceText46,
            ImageView choiceImage46,
            TextView choiceText47,
            TextView choiceText48,
            Button choiceButton50,
            Button choiceButton51
    ) {
        // Called first, as Java requires. localFieldCount passes through unchanged, and
        // ViewDataBinding uses it to size its tracking of observable local fields.
        super(bindingComponent, root, localFieldCount
        );
        // Each assignment stores the reference passed in, so the fields point at the views of the
        // inflated tree. @NonNull is not checked at runtime, so a null argument is stored as
        // given.
        this.panelA = panelA;

        this.panelB = panelB;

        this.panelC = panelC;

        this.choiceButton1 = choiceButton1;

        this.choiceButton2 = choiceButton2;

        this.choiceButton3 = choiceButton3;

        this.choiceButton4 = choiceButton4;

        this.choiceButton5 = choiceButton5;

        this.choiceButton6 = choiceButton6;

        this.choiceButton7 = choiceButton7;

        this.choiceButton8 = choiceButton8;

        this.choiceButton9 = choiceButton9;

        this.choiceButton10 = choiceButton10;

        this.choiceButton11 = choiceButton11;

        this.choiceButton12 = choiceButton12;

        this.choiceButton13 = choiceButton13;

        this.choiceButton14 = choiceButton14;

        this.choiceButton15 = choiceButton15;

        this.choiceButton16 = choiceButton16;

        this.choiceButton17 = choiceButton17;

        this.choiceButton18 = choiceButton18;

        this.choiceButton19 = choiceButton19;

        this.choiceButton20 = choiceButton20;

        this.choiceButton21 = choiceButton21;

        this.choiceButton22 = choiceButton22;

        this.choiceButton23 = choiceButton23;

        this.choiceButton24 = choiceButton24;

        this.choiceButton25 = choiceButton25;

        this.choiceButton26 = choiceButton26;

        this.choiceButton27 = choiceButton27;

        this.choiceButton28 = choiceButton28;

        this.choiceButton29 = choiceButton29;

        this.choiceButton30 = choiceButton30;

        this.choiceButton31 = choiceButton31;

        this.choiceButton32 = choiceButton32;

        this.choiceButton33 = choiceButton33;

        this.choiceButton34 = choiceButton34;

        this.choiceButton35 = choiceButton35;

        // Field, parameter and assignment order all match, so the 39th view argument lands here.
        this.choiceContainer = choiceContainer;

        this.choiceButton36 = choiceButton36;

        this.choiceButton37 = choiceButton37;

        this.choiceButton38 = choiceButton38;

        this.choiceButton39 = choiceButton39;

        this.choiceButton40 = choiceButton40;

        this.choiceButton41 = choiceButton41;

        this.choiceButton42 = choiceButton42;

        this.choiceButton43 = choiceButton43;

        this.choiceButton44 = choiceButton44;

        this.choiceButton45 = choiceButton45;

        this.choiceButton46 = choiceButton46;

        this.choiceText1 = choiceText1;

        this.choiceText2 = choiceText2;

        this.choiceButton47 = choiceButton47;

        this.choiceButton48 = choiceButton48;

        this.choiceButton49 = choiceButton49;

        // From here to choiceText48 the assignments alternate between ImageView and TextView
        // fields just as the parameters do. Reordering these assignment lines would change
        // nothing, because each one pairs a field with its same-named parameter; only the
        // parameter order matters to callers.
        this.choiceImage1 = choiceImage1;

        this.choiceText3 = choiceText3;

        this.choiceImage2 = choiceImage2;

        this.choiceImage3 = choiceImage3;

        this.choiceText4 = choiceText4;

        this.choiceText5 = choiceText5;

        this.choiceImage4 = choiceImage4;

        this.choiceText6 = choiceText6;

        this.choiceImage5 = choiceImage5;

        this.choiceText7 = choiceText7;

        this.choiceImage6 = choiceImage6;

        this.choiceText8 = choiceText8;

        this.choiceImage7 = choiceImage7;

        this.choiceText9 = choiceText9;

        this.choiceImage8 = choiceImage8;

        this.choiceText10 = choiceText10;

        this.choiceImage9 = choiceImage9;

        this.choiceText11 = choiceText11;

        this.choiceImage10 = choiceImage10;

        this.choiceText12 = choiceText12;

        this.choiceImage11 = choiceImage11;

        this.choiceText13 = choiceText13;

        this.choiceImage12 = choiceImage12;

        this.choiceText14 = choiceText14;

        this.choiceImage13 = choiceImage13;

        this.choiceText15 = choiceText15;

        this.choiceImage14 = choiceImage14;

        this.choiceText16 = choiceText16;

        this.choiceImage15 = choiceImage15;

        this.choiceText17 = choiceText17;

        this.choiceImage16 = choiceImage16;

        this.choiceText18 = choiceText18;

        this.choiceImage17 = choiceImage17;

        this.choiceText19 = choiceText19;

        this.choiceImage18 = choiceImage18;

        this.choiceText20 = choiceText20;

        this.choiceImage19 = choiceImage19;

        this.choiceText21 = choiceText21;

        this.choiceImage20 = choiceImage20;

        this.choiceText22 = choiceText22;

        this.choiceImage21 = choiceImage21;

        this.choiceText23 = choiceText23;

        this.choiceImage22 = choiceImage22;

        this.choiceText24 = choiceText24;

        this.choiceImage23 = choiceImage23;

        this.choiceText25 = choiceText25;

        this.choiceImage24 = choiceImage24;

        this.choiceText26 = choiceText26;

        this.choiceImage25 = choiceImage25;

        this.choiceText27 = choiceText27;

        this.choiceImage26 = choiceImage26;

        this.choiceText28 = choiceText28;

        this.choiceImage27 = choiceImage27;

        this.choiceText29 = choiceText29;

        this.choiceImage28 = choiceImage28;

        this.choiceText30 = choiceText30;

        this.choiceImage29 = choiceImage29;

        this.choiceText31 = choiceText31;

        this.choiceImage30 = choiceImage30;

        this.choiceText32 = choiceText32;

        this.choiceImage31 = choiceImage31;

        this.choiceText33 = choiceText33;

        this.choiceImage32 = choiceImage32;

        this.choiceText34 = choiceText34;

        this.choiceImage33 = choiceImage33;

        this.choiceText35 = choiceText35;

        this.choiceImage34 = choiceImage34;

        this.choiceText36 = choiceText36;

        this.choiceImage35 = choiceImage35;

        this.choiceText37 = choiceText37;

        this.choiceImage36 = choiceImage36;

        this.choiceText38 = choiceText38;

        this.choiceImage37 = choiceImage37;

        this.choiceText39 = choiceText39;

        this.choiceImage38 = choiceImage38;

        this.choiceText40 = choiceText40;

        this.choiceImage39 = choiceImage39;

        this.choiceText41 = choiceText41;

        this.choiceImage40 = choiceImage40;

        this.choiceText42 = choiceText42;

        this.choiceImage41 = choiceImage41;

        this.choiceText43 = choiceText43;

        this.choiceImage42 = choiceImage42;

        this.choiceImage43 = choiceImage43;

        this.choiceText44 = choiceText44;

        this.choiceText45 = choiceText45;

        this.choiceImage44 = choiceImage44;

        this.choiceImage45 = choiceImage45;

        this.choiceText46 = choiceText46;

        this.choiceImage46 = choiceImage46;

        this.choiceText47 = choiceText47;

        this.choiceText48 = choiceText48;

        // These are the last two assignments. After them every one of the 149 view fields is set,
        // and because they are final, none can change for the life of the binding.
        this.choiceButton50 = choiceButton50;

        this.choiceButton51 = choiceButton51;

    }

}
