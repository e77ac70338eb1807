/*
 * Looks up 149 views in an inflated layout, passes them to the superclass constructor, and
 * attaches one click listener to each of 51 buttons. Every click ends in the same call:
 * SelecaoExercicioFragment.onClick with the clicked view, made only when the binding's fragment
 * field is non-null. Views are found once in the constructor through ViewDataBinding.mapBindings.
 * The root container and the buttons come from view tags, and the other views come from the static
 * id table. One dirty bit, 0x4, is set by invalidateAll, and it makes executeBindings attach the
 * listeners. The flag word is read and cleared under the object's monitor. Each listener is built
 * with this binding and a number equal to its button's bindings index, and
 * _internalCallbackOnClick switches on numbers 1 through 51.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.OnClickListener;
import com.allelia.dranomex.R;
import com.allelia.dranomex.SelecaoExercicioFragment;

/**
 * Implements OnClickListener.Listener so the OnClickListener objects created in the constructor
 * can be given this binding as their target. The choiceButton, choiceContainer and fragment fields
 * used here are inherited from ExerciseSelectionBinding, since none is declared in this class.
 */
public class SelecaoExercicioBindingImpl extends ExerciseSelectionBinding implements OnClickListener.Listener {

    /**
     * Static, so the table is built once when the class loads and shared by every instance. It
     * only lists views that carry no binding tag, at indices 52 through 148.
     */
    private static final SparseIntArray viewIdToIndex;

    /**
     * One listener per clickable button, 51 in all, clickHandler1 through clickHandler51. They are
     * final and created once in the constructor, so every executeBindings pass reattaches the same
     * objects instead of allocating new ones.
     */
    private final View.OnClickListener clickHandler2;
    private final View.OnClickListener clickHandler14;
    private final View.OnClickListener clickHandler45;
    private final View.OnClickListener clickHandler3;
    private final View.OnClickListener clickHandler46;
    private final View.OnClickListener clickHandler24;
    private final View.OnClickListener clickHandler12;
    private final View.OnClickListener clickHandler13;
    private final View.OnClickListener clickHandler1;
    private final View.OnClickListener clickHandler22;
    private final View.OnClickListener clickHandler34;
    private final View.OnClickListener clickHandler10;
    private final View.OnClickListener clickHandler11;
    private final View.OnClickListener clickHandler23;
    private final View.OnClickListener clickHandler44;
    private final View.OnClickListener clickHandler20;
    private final View.OnClickListener clickHandler32;
    private final View.OnClickListener clickHandler8;
    private final View.OnClickListener clickHandler33;
    private final View.OnClickListener clickHandler9;
    private final View.OnClickListener clickHandler21;
    private final View.OnClickListener clickHandler42;
    private final View.OnClickListener clickHandler18;
    private final View.OnClickListener clickHandler30;
    private final View.OnClickListener clickHandler5;
    private final View.OnClickListener clickHandler17;
    private final View.OnClickListener clickHandler31;
    private final View.OnClickListener clickHandler43;
    private final View.OnClickListener clickHandler7;
    private final View.OnClickListener clickHandler19;
    private final View.OnClickListener clickHandler6;
    private final View.OnClickListener clickHandler40;
    private final View.OnClickListener clickHandler27;
    private final View.OnClickListener clickHandler39;
    private final View.OnClickListener clickHandler15;
    private final View.OnClickListener clickHandler29;
    private final View.OnClickListener clickHandler41;
    private final View.OnClickListener clickHandler16;
    private final View.OnClickListener clickHandler28;
    private final View.OnClickListener clickHandler49;
    private final View.OnClickListener clickHandler25;
    private final View.OnClickListener clickHandler37;
    private final View.OnClickListener clickHandler38;
    private final View.OnClickListener clickHandler51;
    private final View.OnClickListener clickHandler50;
    private final View.OnClickListener clickHandler26;
    private final View.OnClickListener clickHandler4;
    private final View.OnClickListener clickHandler47;
    private final View.OnClickListener clickHandler35;
    private final View.OnClickListener clickHandler36;
    private final View.OnClickListener clickHandler48;
    /**
     * This initializer runs after the super constructor returns and before the constructor body,
     * so the -1L (every bit set) lasts only until invalidateAll replaces it with 0x4. Bit 0x4 is
     * the only bit any method here tests.
     */
    private long dirtyFlags = -1L;

    static {
        // maps layout view ids to their index in the bindings array
        viewIdToIndex = new SparseIntArray();
        // Indices begin at 52 because slots 0 to 51 are filled from view tags: the root container
        // and the 51 buttons. The highest value here, 148, is why the constructor asks mapBindings
        // for 149 slots.
        viewIdToIndex.put(R.id.choiceImage41, 52);
        viewIdToIndex.put(R.id.choiceText43, 53);
        viewIdToIndex.put(R.id.choiceImage34, 54);
        viewIdToIndex.put(R.id.choiceText36, 55);
        viewIdToIndex.put(R.id.choiceImage42, 56);
        viewIdToIndex.put(R.id.choiceText45, 57);
        viewIdToIndex.put(R.id.choiceImage5, 58);
        viewIdToIndex.put(R.id.choiceText7, 59);
        viewIdToIndex.put(R.id.choiceImage6, 60);
        viewIdToIndex.put(R.id.choiceText8, 61);
        viewIdToIndex.put(R.id.choiceImage7, 62);
        viewIdToIndex.put(R.id.choiceText9, 63);
        viewIdToIndex.put(R.id.choiceImage8, 64);
        viewIdToIndex.put(R.id.choiceText10, 65);
        viewIdToIndex.put(R.id.choiceImage35, 66);
        viewIdToIndex.put(R.id.choiceText37, 67);
        viewIdToIndex.put(R.id.choiceImage9, 68);
        viewIdToIndex.put(R.id.choiceText11, 69);
        viewIdToIndex.put(R.id.choiceImage10, 70);
        viewIdToIndex.put(R.id.choiceText12, 71);
        viewIdToIndex.put(R.id.choiceImage11, 72);
        viewIdToIndex.put(R.id.choiceText13, 73);
        viewIdToIndex.put(R.id.choiceImage2, 74);
        viewIdToIndex.put(R.id.choiceText5, 75);
        viewIdToIndex.put(R.id.choiceImage36, 76);
        viewIdToIndex.put(R.id.choiceText38, 77);
        viewIdToIndex.put(R.id.choiceImage44, 78);
        viewIdToIndex.put(R.id.choiceText48, 79);
        // panelA, panelB and panelC, at slots 80, 107 and 144, are the three RelativeLayout
        // arguments that open the super constructor call.
        viewIdToIndex.put(R.id.panelA, 80);
        viewIdToIndex.put(R.id.choiceImage38, 81);
        viewIdToIndex.put(R.id.choiceText40, 82);
        viewIdToIndex.put(R.id.choiceImage4, 83);
        viewIdToIndex.put(R.id.choiceText6, 84);
        viewIdToIndex.put(R.id.choiceImage43, 85);
        viewIdToIndex.put(R.id.choiceText44, 86);
        viewIdToIndex.put(R.id.choiceImage12, 87);
        viewIdToIndex.put(R.id.choiceText14, 88);
        viewIdToIndex.put(R.id.choiceImage13, 89);
        viewIdToIndex.put(R.id.choiceText15, 90);
        viewIdToIndex.put(R.id.choiceImage14, 91);
        viewIdToIndex.put(R.id.choiceText16, 92);
        viewIdToIndex.put(R.id.choiceImage15, 93);
        viewIdToIndex.put(R.id.choiceText17, 94);
        viewIdToIndex.put(R.id.choiceImage16, 95);
        viewIdToIndex.put(R.id.choiceText18, 96);
        viewIdToIndex.put(R.id.choiceImage17, 97);
        viewIdToIndex.put(R.id.choiceText19, 98);
        viewIdToIndex.put(R.id.choiceImage18, 99);
        viewIdToIndex.put(R.id.choiceText20, 100);
        viewIdToIndex.put(R.id.choiceImage19, 101);
        viewIdToIndex.put(R.id.choiceText21, 102);
        viewIdToIndex.put(R.id.choiceImage3, 103);
        viewIdToIndex.put(R.id.choiceText4, 104);
        viewIdToIndex.put(R.id.choiceImage45, 105);
        viewIdToIndex.put(R.id.choiceText46, 106);
        // panelB's slot 107 is the second RelativeLayout argument. Changing an index here means
        // changing the matching bindings[...] cast in the private constructor as well.
        viewIdToIndex.put(R.id.panelB, 107);
        viewIdToIndex.put(R.id.choiceImage39, 108);
        viewIdToIndex.put(R.id.choiceText41, 109);
        viewIdToIndex.put(R.id.choiceImage20, 110);
        viewIdToIndex.put(R.id.choiceText22, 111);
        viewIdToIndex.put(R.id.choiceImage21, 112);
        viewIdToIndex.put(R.id.choiceText23, 113);
        viewIdToIndex.put(R.id.choiceImage22, 114);
        viewIdToIndex.put(R.id.choiceText24, 115);
        viewIdToIndex.put(R.id.choiceImage23, 116);
        viewIdToIndex.put(R.id.choiceText25, 117);
        viewIdToIndex.put(R.id.choiceImage24, 118);
        viewIdToIndex.put(R.id.choiceText26, 119);
        viewIdToIndex.put(R.id.choiceImage25, 120);
        viewIdToIndex.put(R.id.choiceText27, 121);
        viewIdToIndex.put(R.id.choiceImage26, 122);
        viewIdToIndex.put(R.id.choiceText28, 123);
        viewIdToIndex.put(R.id.choiceImage27, 124);
        viewIdToIndex.put(R.id.choiceText29, 125);
        viewIdToIndex.put(R.id.choiceImage28, 126);
        viewIdToIndex.put(R.id.choiceText30, 127);
        viewIdToIndex.put(R.id.choiceImage29, 128);
        viewIdToIndex.put(R.id.choiceText31, 129);
        viewIdToIndex.put(R.id.choiceImage37, 130);
        viewIdToIndex.put(R.id.choiceText39, 131);
        viewIdToIndex.put(R.id.choiceImage30, 132);
        viewIdToIndex.put(R.id.choiceText32, 133);
        viewIdToIndex.put(R.id.choiceImage31, 134);
        viewIdToIndex.put(R.id.choiceText33, 135);
        viewIdToIndex.put(R.id.choiceImage32, 136);
        viewIdToIndex.put(R.id.choiceText34, 137);
        viewIdToIndex.put(R.id.choiceImage33, 138);
        viewIdToIndex.put(R.id.choiceText35, 139);
        viewIdToIndex.put(R.id.choiceImage1, 140);
        viewIdToIndex.put(R.id.choiceText3, 141);
        viewIdToIndex.put(R.id.choiceImage46, 142);
        viewIdToIndex.put(R.id.choiceText47, 143);
        viewIdToIndex.put(R.id.panelC, 144);
        viewIdToIndex.put(R.id.choiceImage40, 145);
        viewIdToIndex.put(R.id.choiceText42, 146);
        // titleText and subtitleText take the last two slots, 147 and 148, and reach the super
        // constructor as its two TextView arguments right after choiceButton46's Button.
        viewIdToIndex.put(R.id.titleText, 147);
        viewIdToIndex.put(R.id.subtitleText, 148);
    }

    /**
     * Used with an inflated layout root. It finds all 149 views in one walk of the tree and hands
     * the resulting array to the private constructor.
     */
    public SelecaoExercicioBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The null argument means no included layouts are mapped. A slot whose view is not in the
        // layout stays null, and the cast in the private constructor then passes that null on to
        // the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 149, null, viewIdToIndex));
    }

    /**
     * Takes the mapped array and casts each slot to the widget type the superclass expects. If the
     * view at some index has a different type in the layout, the cast throws ClassCastException
     * while the binding is being built.
     */
    private SelecaoExercicioBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle. The Button arguments line up with choiceButton1, choiceButton2 and onward as
        // used below. For example, the first Button is bindings[16] and choiceButton1 later
        // receives clickHandler16.
        super(bindingComponent, view, 0
                , (android.widget.RelativeLayout) bindings[80]
                , (android.widget.RelativeLayout) bindings[107]
                , (android.widget.RelativeLayout) bindings[144]
                , (android.widget.Button) bindings[16]
                , (android.widget.Button) bindings[30]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[20]
                , (android.widget.Button) bindings[48]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[9]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[13]
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[15]
                , (android.widget.Button) bindings[22]
                , (android.widget.Button) bindings[23]
                , (android.widget.Button) bindings[24]
                , (android.widget.Button) bindings[25]
                , (android.widget.Button) bindings[26]
                , (android.widget.Button) bindings[27]
                , (android.widget.Button) bindings[28]
                , (android.widget.Button) bindings[29]
                , (android.widget.Button) bindings[33]
                , (android.widget.Button) bindings[34]
                , (android.widget.Button) bindings[35]
                , (android.widget.Button) bindings[36]
                , (android.widget.Button) bindings[37]
                , (android.widget.Button) bindings[38]
                , (android.widget.Button) bindings[39]
                , (android.widget.Button) bindings[40]
                , (android.widget.Button) bindings[41]
                , (android.widget.Button) bindings[42]
                , (android.widget.Button) bindings[44]
                , (android.widget.Button) bindings[45]
                , (android.widget.Button) bindings[46]
                , (android.widget.Button) bindings[47]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[17]
                , (android.widget.Button) bindings[43]
                , (android.widget.Button) bindings[19]
                , (android.widget.Button) bindings[32]
                , (android.widget.Button) bindings[50]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[21]
                , (android.widget.TextView) bindings[147]
                , (android.widget.TextView) bindings[148]
                , (android.widget.Button) bindings[18]
                , (android.widget.Button) bindings[31]
                , (android.widget.Button) bindings[49]
                , (android.widget.ImageView) bindings[140]
                , (android.widget.TextView) bindings[141]
                , (android.widget.ImageView) bindings[74]
                , (android.widget.ImageView) bindings[103]
                , (android.widget.TextView) bindings[104]
                , (android.widget.TextView) bindings[75]
                , (android.widget.ImageView) bindings[83]
                , (android.widget.TextView) bindings[84]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.TextView) bindings[59]
                , (android.widget.ImageView) bindings[60]
                , (android.widget.TextView) bindings[61]
                , (android.widget.ImageView) bindings[62]
                , (android.widget.TextView) bindings[63]
                , (android.widget.ImageView) bindings[64]
                , (android.widget.TextView) bindings[65]
                , (android.widget.ImageView) bindings[68]
                , (android.widget.TextView) bindings[69]
                , (android.widget.ImageView) bindings[70]
                , (android.widget.TextView) bindings[71]
                , (android.widget.ImageView) bindings[72]
                , (android.widget.TextView) bindings[73]
                , (android.widget.ImageView) bindings[87]
                , (android.widget.TextView) bindings[88]
                , (android.widget.ImageView) bindings[89]
                , (android.widget.TextView) bindings[90]
                , (android.widget.ImageView) bindings[91]
                , (android.widget.TextView) bindings[92]
                , (android.widget.ImageView) bindings[93]
                , (android.widget.TextView) bindings[94]
                , (android.widget.ImageView) bindings[95]
                , (android.widget.TextView) bindings[96]
                , (android.widget.ImageView) bindings[97]
                , (android.widget.TextView) bindings[98]
                , (android.widget.ImageView) bindings[99]
                , (android.widget.TextView) bindings[100]
                , (android.widget.ImageView) bindings[101]
                , (android.widget.TextView) bindings[102]
                , (android.widget.ImageView) bindings[110]
                , (android.widget.TextView) bindings[111]
                , (android.widget.ImageView) bindings[112]
                , (android.widget.TextView) bindings[113]
                , (android.widget.ImageView) bindings[114]
                , (android.widget.TextView) bindings[115]
                , (android.widget.ImageView) bindings[116]
                , (android.widget.TextView) bindings[117]
                , (android.widget.ImageView) bindings[118]
                , (android.widget.TextView) bindings[119]
                , (android.widget.ImageView) bindings[120]
                , (android.widget.TextView) bindings[121]
                , (android.widget.ImageView) bindings[122]
                , (android.widget.TextView) bindings[123]
                , (android.widget.ImageView) bindings[124]
                , (android.widget.TextView) bindings[125]
                , (android.widget.ImageView) bindings[126]
                , (android.widget.TextView) bindings[127]
                , (android.widget.ImageView) bindings[128]
                , (android.widget.TextView) bindings[129]
                , (android.widget.ImageView) bindings[132]
                , (android.widget.TextView) bindings[133]
                , (android.widget.ImageView) bindings[134]
                , (android.widget.TextView) bindings[135]
                , (android.widget.ImageView) bindings[136]
                , (android.widget.TextView) bindings[137]
                , (android.widget.ImageView) bindings[138]
                , (android.widget.TextView) bindings[139]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.TextView) bindings[55]
                , (android.widget.ImageView) bindings[66]
                , (android.widget.TextView) bindings[67]
                , (android.widget.ImageView) bindings[76]
                , (android.widget.TextView) bindings[77]
                , (android.widget.ImageView) bindings[130]
                , (android.widget.TextView) bindings[131]
                , (android.widget.ImageView) bindings[81]
                , (android.widget.TextView) bindings[82]
                , (android.widget.ImageView) bindings[108]
                , (android.widget.TextView) bindings[109]
                , (android.widget.ImageView) bindings[145]
                , (android.widget.TextView) bindings[146]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.TextView) bindings[53]
                , (android.widget.ImageView) bindings[56]
                , (android.widget.ImageView) bindings[85]
                , (android.widget.TextView) bindings[86]
                , (android.widget.TextView) bindings[57]
                , (android.widget.ImageView) bindings[78]
                , (android.widget.ImageView) bindings[105]
                , (android.widget.TextView) bindings[106]
                , (android.widget.ImageView) bindings[142]
                , (android.widget.TextView) bindings[143]
                , (android.widget.TextView) bindings[79]
                , (android.widget.Button) bindings[51]
                , (android.widget.Button) bindings[4]
                );
        // Clears the tags that mapBindings read on the root container and all 51 buttons, so those
        // views no longer carry them once the lookup has finished.
        this.choiceButton1.setTag(null);
        this.choiceButton2.setTag(null);
        this.choiceButton3.setTag(null);
        this.choiceButton4.setTag(null);
        this.choiceButton5.setTag(null);
        this.choiceButton6.setTag(null);
        this.choiceButton7.setTag(null);
        this.choiceButton8.setTag(null);
        this.choiceButton9.setTag(null);
        this.choiceButton10.setTag(null);
        this.choiceButton11.setTag(null);
        this.choiceButton12.setTag(null);
        this.choiceButton13.setTag(null);
        this.choiceButton14.setTag(null);
        this.choiceButton15.setTag(null);
        this.choiceButton16.setTag(null);
        this.choiceButton17.setTag(null);
        this.choiceButton18.setTag(null);
        this.choiceButton19.setTag(null);
        this.choiceButton20.setTag(null);
        this.choiceButton21.setTag(null);
        this.choiceButton22.setTag(null);
        this.choiceButton23.setTag(null);
        this.choiceButton24.setTag(null);
        this.choiceButton25.setTag(null);
        this.choiceButton26.setTag(null);
        this.choiceButton27.setTag(null);
        this.choiceButton28.setTag(null);
        this.choiceButton29.setTag(null);
        this.choiceButton30.setTag(null);
        this.choiceButton31.setTag(null);
        this.choiceButton32.setTag(null);
        this.choiceButton33.setTag(null);
        this.choiceButton34.setTag(null);
        this.choiceButton35.setTag(null);
        // choiceContainer is bindings[0], the LinearLayout root. It is cleared in the same
        // sequence and sits between choiceButton35 and choiceButton36, just as it does in the
        // super argument list.
        this.choiceContainer.setTag(null);
        this.choiceButton36.setTag(null);
        this.choiceButton37.setTag(null);
        this.choiceButton38.setTag(null);
        this.choiceButton39.setTag(null);
        this.choiceButton40.setTag(null);
        this.choiceButton41.setTag(null);
        this.choiceButton42.setTag(null);
        this.choiceButton43.setTag(null);
        this.choiceButton44.setTag(null);
        this.choiceButton45.setTag(null);
        this.choiceButton46.setTag(null);
        this.choiceButton47.setTag(null);
        this.choiceButton48.setTag(null);
        this.choiceButton49.setTag(null);
        this.choiceButton50.setTag(null);
        this.choiceButton51.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // listeners
        clickHandler2 = new OnClickListener(this, 2);
        // Each handler gets this binding as its Listener and a number that matches a case label in
        // _internalCallbackOnClick. The number also equals the bindings index of the button the
        // handler is later attached to. Creation order is irrelevant; only the number ties a
        // handler to a button.
        clickHandler14 = new OnClickListener(this, 14);
        clickHandler45 = new OnClickListener(this, 45);
        clickHandler3 = new OnClickListener(this, 3);
        clickHandler46 = new OnClickListener(this, 46);
        clickHandler24 = new OnClickListener(this, 24);
        clickHandler12 = new OnClickListener(this, 12);
        clickHandler13 = new OnClickListener(this, 13);
        clickHandler1 = new OnClickListener(this, 1);
        clickHandler22 = new OnClickListener(this, 22);
        clickHandler34 = new OnClickListener(this, 34);
        clickHandler10 = new OnClickListener(this, 10);
        clickHandler11 = new OnClickListener(this, 11);
        clickHandler23 = new OnClickListener(this, 23);
        clickHandler44 = new OnClickListener(this, 44);
        clickHandler20 = new OnClickListener(this, 20);
        clickHandler32 = new OnClickListener(this, 32);
        clickHandler8 = new OnClickListener(this, 8);
        clickHandler33 = new OnClickListener(this, 33);
        clickHandler9 = new OnClickListener(this, 9);
        clickHandler21 = new OnClickListener(this, 21);
        clickHandler42 = new OnClickListener(this, 42);
        clickHandler18 = new OnClickListener(this, 18);
        clickHandler30 = new OnClickListener(this, 30);
        clickHandler5 = new OnClickListener(this, 5);
        clickHandler17 = new OnClickListener(this, 17);
        clickHandler31 = new OnClickListener(this, 31);
        clickHandler43 = new OnClickListener(this, 43);
        clickHandler7 = new OnClickListener(this, 7);
        clickHandler19 = new OnClickListener(this, 19);
        clickHandler6 = new OnClickListener(this, 6);
        clickHandler40 = new OnClickListener(this, 40);
        clickHandler27 = new OnClickListener(this, 27);
        clickHandler39 = new OnClickListener(this, 39);
        clickHandler15 = new OnClickListener(this, 15);
        clickHandler29 = new OnClickListener(this, 29);
        clickHandler41 = new OnClickListener(this, 41);
        clickHandler16 = new OnClickListener(this, 16);
        clickHandler28 = new OnClickListener(this, 28);
        clickHandler49 = new OnClickListener(this, 49);
        clickHandler25 = new OnClickListener(this, 25);
        clickHandler37 = new OnClickListener(this, 37);
        clickHandler38 = new OnClickListener(this, 38);
        clickHandler51 = new OnClickListener(this, 51);
        clickHandler50 = new OnClickListener(this, 50);
        clickHandler26 = new OnClickListener(this, 26);
        clickHandler4 = new OnClickListener(this, 4);
        clickHandler47 = new OnClickListener(this, 47);
        clickHandler35 = new OnClickListener(this, 35);
        clickHandler36 = new OnClickListener(this, 36);
        clickHandler48 = new OnClickListener(this, 48);
        // Runs last so every final listener field is assigned before any rebind it requests reads
        // them in executeBindings. It also overwrites the -1L start value of dirtyFlags with
        // exactly 0x4.
        invalidateAll();
    }

    /**
     * Reports whether a rebind is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same monitor that invalidateAll and executeBindings use for
        // writing, so it sees a completed write. Any nonzero value counts as pending, including
        // the initial -1L.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when executeBindings has zeroed the flags and no invalidateAll has run
        // since.
        return false;
    }

    /**
     * Marks the one binding this class has as stale and asks the framework to run executeBindings
     * again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. This loses nothing, because 0x4 is the only bit any method
            // in this class tests.
            dirtyFlags = 0x4L;
        }
        // Called after the synchronized block has ended, so the rebind is requested without
        // holding this object's monitor.
        requestRebind();
    }

    /**
     * No observable fields are registered (the super call passes 0), so every change notification
     * is reported as unhandled and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Local copy of the flags, taken before any view is touched.
        long dirtyFlags = 0;
        // Copies and zeroes the field in one locked step. An invalidateAll that arrives while the
        // listeners are being set therefore leaves a fresh 0x4 and a new pending rebind, instead
        // of being erased by a later clear.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the local is 0x4, and 0x4 & 0x4 = 4, which is nonzero, so
        // all 51 listeners are attached. A second run with no invalidate in between sees 0 and
        // changes nothing.
        if ((dirtyFlags & 0x4L) != 0) {
            // Each button gets the handler whose number is its own bindings index. choiceButton1
            // is bindings[16] and takes clickHandler16, and choiceButton3 is bindings[1] and takes
            // clickHandler1.
            this.choiceButton1.setOnClickListener(clickHandler16);
            this.choiceButton2.setOnClickListener(clickHandler30);
            this.choiceButton3.setOnClickListener(clickHandler1);
            this.choiceButton4.setOnClickListener(clickHandler3);
            this.choiceButton5.setOnClickListener(clickHandler20);
            this.choiceButton6.setOnClickListener(clickHandler48);
            this.choiceButton7.setOnClickListener(clickHandler8);
            this.choiceButton8.setOnClickListener(clickHandler9);
            this.choiceButton9.setOnClickListener(clickHandler10);
            this.choiceButton10.setOnClickListener(clickHandler11);
            this.choiceButton11.setOnClickListener(clickHandler13);
            this.choiceButton12.setOnClickListener(clickHandler14);
            this.choiceButton13.setOnClickListener(clickHandler15);
            // From choiceButton14 through choiceButton21 the handler numbers run consecutively
            // from 22 to 29, matching the consecutive bindings[22] to bindings[29] casts in the
            // super call.
            this.choiceButton14.setOnClickListener(clickHandler22);
            this.choiceButton15.setOnClickListener(clickHandler23);
            this.choiceButton16.setOnClickListener(clickHandler24);
            this.choiceButton17.setOnClickListener(clickHandler25);
            this.choiceButton18.setOnClickListener(clickHandler26);
            this.choiceButton19.setOnClickListener(clickHandler27);
            this.choiceButton20.setOnClickListener(clickHandler28);
            this.choiceButton21.setOnClickListener(clickHandler29);
            this.choiceButton22.setOnClickListener(clickHandler33);
            this.choiceButton23.setOnClickListener(clickHandler34);
            this.choiceButton24.setOnClickListener(clickHandler35);
            this.choiceButton25.setOnClickListener(clickHandler36);
            this.choiceButton26.setOnClickListener(clickHandler37);
            this.choiceButton27.setOnClickListener(clickHandler38);
            this.choiceButton28.setOnClickListener(clickHandler39);
            this.choiceButton29.setOnClickListener(clickHandler40);
            this.choiceButton30.setOnClickListener(clickHandler41);
            this.choiceButton31.setOnClickListener(clickHandler42);
            this.choiceButton32.setOnClickListener(clickHandler44);
            this.choiceButton33.setOnClickListener(clickHandler45);
            this.choiceButton34.setOnClickListener(clickHandler46);
            this.choiceButton35.setOnClickListener(clickHandler47);
            // Numbering picks up after choiceContainer in the super call: choiceButton36 is
            // bindings[6], so it gets clickHandler6.
            this.choiceButton36.setOnClickListener(clickHandler6);
            this.choiceButton37.setOnClickListener(clickHandler12);
            this.choiceButton38.setOnClickListener(clickHandler17);
            this.choiceButton39.setOnClickListener(clickHandler43);
            this.choiceButton40.setOnClickListener(clickHandler19);
            this.choiceButton41.setOnClickListener(clickHandler32);
            this.choiceButton42.setOnClickListener(clickHandler50);
            this.choiceButton43.setOnClickListener(clickHandler5);
            this.choiceButton44.setOnClickListener(clickHandler2);
            this.choiceButton45.setOnClickListener(clickHandler7);
            this.choiceButton46.setOnClickListener(clickHandler21);
            this.choiceButton47.setOnClickListener(clickHandler18);
            this.choiceButton48.setOnClickListener(clickHandler31);
            // choiceButton49 is the only button whose name number and handler number agree.
            // Everywhere else the handler number follows the bindings index, not the field name.
            this.choiceButton49.setOnClickListener(clickHandler49);
            this.choiceButton50.setOnClickListener(clickHandler51);
            // choiceButton51 is bindings[4], the last Button passed to the super constructor, and
            // so it takes clickHandler4.
            this.choiceButton51.setOnClickListener(clickHandler4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Dispatches on a handler's number. All 51 cases, 1 through 51, make the same null-checked
        // fragment.onClick call with the clicked view, so the fragment must tell buttons apart by
        // the View it receives. A sourceId outside 1 to 51 matches no case, and the click does
        // nothing.
        switch (sourceId) {
            // Source 1 is clickHandler1, which executeBindings attaches to choiceButton3
            // (bindings[1]).
            case 1: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                // Reading the field once into a local means the null test and the call below use
                // the same reference even if this.fragment is reassigned between them. When it is
                // null, the click is dropped without an exception.
                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // The clicked view is passed on unchanged, and sourceId itself never reaches
                    // the fragment.
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 2 is clickHandler2, set on choiceButton44, which is bindings[2].
            case 2: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 3 is clickHandler3, set on choiceButton4 (bindings[3]).
            case 3: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 4 is clickHandler4, set on choiceButton51 (bindings[4]), the last button
            // wired in executeBindings.
            case 4: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 5 is clickHandler5, set on choiceButton43 (bindings[5]).
            case 5: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 6 is clickHandler6, set on choiceButton36 (bindings[6]), the first button
            // after choiceContainer.
            case 6: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 7 is clickHandler7, set on choiceButton45 (bindings[7]).
            case 7: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 8 is clickHandler8, set on choiceButton7 (bindings[8]).
            case 8: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 9 is clickHandler9, set on choiceButton8 (bindings[9]).
            case 9: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 10 is clickHandler10, set on choiceButton9 (bindings[10]).
            case 10: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 11 is clickHandler11, set on choiceButton10 (bindings[11]).
            case 11: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 12 is clickHandler12, set on choiceButton37 (bindings[12]).
            case 12: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 13 is clickHandler13, set on choiceButton11 (bindings[13]).
            case 13: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 14 is clickHandler14, set on choiceButton12 (bindings[14]).
            case 14: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 15 is clickHandler15, set on choiceButton13 (bindings[15]).
            case 15: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 16 is clickHandler16, set on choiceButton1 (bindings[16]), the first Button
            // in the super call.
            case 16: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 17 is clickHandler17, set on choiceButton38 (bindings[17]).
            case 17: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 18 is clickHandler18, set on choiceButton47 (bindings[18]), which follows the
            // two TextView arguments in the super call.
            case 18: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 19 is clickHandler19, set on choiceButton40 (bindings[19]).
            case 19: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 20 is clickHandler20, set on choiceButton5 (bindings[20]).
            case 20: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 21 is clickHandler21, set on choiceButton46 (bindings[21]).
            case 21: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 22 is clickHandler22, set on choiceButton14 (bindings[22]).
            case 22: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 23 is clickHandler23, set on choiceButton15 (bindings[23]).
            case 23: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 24 is clickHandler24, set on choiceButton16 (bindings[24]).
            case 24: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 25 is clickHandler25, set on choiceButton17 (bindings[25]).
            case 25: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 26 is clickHandler26, set on choiceButton18 (bindings[26]).
            case 26: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 27 is clickHandler27, set on choiceButton19 (bindings[27]).
            case 27: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 28 is clickHandler28, set on choiceButton20 (bindings[28]).
            case 28: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 29 is clickHandler29, set on choiceButton21 (bindings[29]).
            case 29: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 30 is clickHandler30, set on choiceButton2 (bindings[30]), the second Button
            // in the super call.
            case 30: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 31 is clickHandler31, set on choiceButton48 (bindings[31]).
            case 31: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 32 is clickHandler32, set on choiceButton41 (bindings[32]).
            case 32: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 33 is clickHandler33, set on choiceButton22 (bindings[33]).
            case 33: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 34 is clickHandler34, set on choiceButton23 (bindings[34]).
            case 34: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 35 is clickHandler35, set on choiceButton24 (bindings[35]).
            case 35: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 36 is clickHandler36, set on choiceButton25 (bindings[36]).
            case 36: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 37 is clickHandler37, set on choiceButton26 (bindings[37]).
            case 37: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 38 is clickHandler38, set on choiceButton27 (bindings[38]).
            case 38: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 39 is clickHandler39, set on choiceButton28 (bindings[39]).
            case 39: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 40 is clickHandler40, set on choiceButton29 (bindings[40]).
            case 40: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 41 is clickHandler41, set on choiceButton30 (bindings[41]).
            case 41: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 42 is clickHandler42, set on choiceButton31 (bindings[42]).
            case 42: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 43 is clickHandler43, set on choiceButton39 (bindings[43]).
            case 43: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 44 is clickHandler44, set on choiceButton32 (bindings[44]).
            case 44: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 45 is clickHandler45, set on choiceButton33 (bindings[45]).
            case 45: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 46 is clickHandler46, set on choiceButton34 (bindings[46]).
            case 46: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 47 is clickHandler47, set on choiceButton35 (bindings[47]), the last Button
            // before choiceContainer in the super call.
            case 47: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 48 is clickHandler48, set on choiceButton6 (bindings[48]).
            case 48: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 49 is clickHandler49, set on choiceButton49 (bindings[49]).
            case 49: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 50 is clickHandler50, set on choiceButton42 (bindings[50]).
            case 50: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Source 51 is clickHandler51, set on choiceButton50 (bindings[51]), the highest
            // tagged index and the last case in the switch.
            case 51: {
                // localize variables for thread safety
                SelecaoExercicioFragment fragment = this.fragment;

                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Returns false for every variableId, so this generic setter accepts no variable. Nothing in
     * this class assigns the fragment field that the click cases read.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
