/*
 * Translates between layout resources and their generated binding classes for Android data
 * binding. A static table turns each registered R.layout id into a local number from 1 to 16.
 * getDataBinder switches on that number, checks that the root view's tag names the same layout,
 * and builds the matching binding on that view. getLayoutId runs the other way, from a tag string
 * to a resource id, and collectDependencies returns the library's base adapters mapper. Layouts
 * outside the table give null or 0 rather than an error.
 */
package com.allelia.dranomex;

import app.layout.CrieFragmentBinding;
import app.layout.ExerciseFragmentBindingImpl;
import app.layout.ExerciseItemBinding;
import app.layout.ExerciseListBindingImpl;
import app.layout.ReminderItemBindingImpl;
import app.layout.ReminderSettingsBindingImpl;
import app.layout.ScheduleItemBindingImpl;
import app.layout.ScrollButtonsContainerBinding;
import app.layout.SelecaoExercicioBindingImpl;
import app.layout.ExerciseSettingsBindingImpl;
import app.layout.ServerBarLayoutBindingImpl;
import app.layout.SurfaceContainerBinding;
import app.layout.CheckItemBindingImpl;
import app.layout.TextContainerBinding;
import app.layout.ToolbarScrollBinding;
import app.layout.ButtonPanelBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means "not one of these layouts" and
     * the local numbers start at 1. The capacity of 16 matches the number of entries put below.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(16);

    static {
        // Each number here must equal the case that handles the same layout in getDataBinder. A
        // new layout needs an entry here, a case there with its tag string, and a case in
        // getLayoutId.
        layoutIdMap.put(R.layout.crie_fragment, 1);
        layoutIdMap.put(R.layout.dialog_ini_exercicio, 2);
        layoutIdMap.put(R.layout.exercise_fragment, 3);
        layoutIdMap.put(R.layout.explaining_fragment, 4);
        layoutIdMap.put(R.layout.main_screen_fragment, 5);
        layoutIdMap.put(R.layout.pre_exercicio_criado_fragment, 6);
        layoutIdMap.put(R.layout.pre_exercicio_fragment, 7);
        layoutIdMap.put(R.layout.pre_exercicio_partitura_fragment, 8);
        layoutIdMap.put(R.layout.pre_sustentacao_fragment, 9);
        layoutIdMap.put(R.layout.selecao_criacao_fragment, 10);
        layoutIdMap.put(R.layout.selecao_exercicios_fragment, 11);
        layoutIdMap.put(R.layout.selecao_exercicios_fragment_antigo, 12);
        layoutIdMap.put(R.layout.settings_fragment, 13);
        layoutIdMap.put(R.layout.share_download_fragment, 14);
        layoutIdMap.put(R.layout.sustentacao_fragment, 15);
        layoutIdMap.put(R.layout.vocal_range, 16);
    }

    /**
     * The list is sized for exactly one element, the base adapters mapper from the androidx data
     * binding library, which is its only entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Works in three steps: translate layoutId through layoutIdMap, read the view's tag, then let
     * the switch construct the binding. The binding is built on the passed view and returned
     * straight to the caller.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // An unregistered layoutId maps to 0. That skips the whole block and ends at the final
        // return null without touching the view.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for registered layouts. A view without a tag fails with
            // RuntimeException before any case is chosen.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The binding class for each case is fixed here and does not follow from the layout
            // name; for example, case 2, for dialog_ini_exercicio, builds a TextContainerBinding.
            // Each case expects exactly the tag "layout/<layout name>_0", so layout 16 needs
            // "layout/vocal_range_0".
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/crie_fragment_0".equals(tag)) {
                        return new CrieFragmentBinding(mapper, view);
                    }
                    // Any other tag throws IllegalArgumentException with the received tag in the
                    // message, including a tag that names a different registered layout. The code
                    // never falls through to another case.
                    throw new IllegalArgumentException("The tag for crie_fragment is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/dialog_ini_exercicio_0".equals(tag)) {
                        return new TextContainerBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ini_exercicio is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/exercise_fragment_0".equals(tag)) {
                        return new SurfaceContainerBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for exercise_fragment is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/explaining_fragment_0".equals(tag)) {
                        return new ScrollButtonsContainerBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for explaining_fragment is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/main_screen_fragment_0".equals(tag)) {
                        return new ToolbarScrollBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for main_screen_fragment is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/pre_exercicio_criado_fragment_0".equals(tag)) {
                        return new ReminderSettingsBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for pre_exercicio_criado_fragment is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/pre_exercicio_fragment_0".equals(tag)) {
                        return new ReminderItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for pre_exercicio_fragment is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/pre_exercicio_partitura_fragment_0".equals(tag)) {
                        return new ScheduleItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for pre_exercicio_partitura_fragment is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/pre_sustentacao_fragment_0".equals(tag)) {
                        return new ExerciseItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for pre_sustentacao_fragment is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/selecao_criacao_fragment_0".equals(tag)) {
                        return new ExerciseListBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for selecao_criacao_fragment is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/selecao_exercicios_fragment_0".equals(tag)) {
                        return new ExerciseFragmentBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for selecao_exercicios_fragment is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/selecao_exercicios_fragment_antigo_0".equals(tag)) {
                        return new SelecaoExercicioBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for selecao_exercicios_fragment_antigo is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/settings_fragment_0".equals(tag)) {
                        return new ExerciseSettingsBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/share_download_fragment_0".equals(tag)) {
                        return new ServerBarLayoutBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for share_download_fragment is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/sustentacao_fragment_0".equals(tag)) {
                        return new CheckItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for sustentacao_fragment is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/vocal_range_0".equals(tag)) {
                        return new ButtonPanelBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for vocal_range is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIdMap has no entry for layoutId, since every case either returns
        // or throws.
        return null;
    }

    /**
     * Array form for layouts bound to several root views. A null or empty array, or an
     * unregistered layout, returns null. For a registered layout only views[0] is checked: a
     * missing tag throws RuntimeException, and otherwise null is returned as well. So this method
     * builds no binding for any layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(!(localizedLayoutId > 0)) {
            return null;
        }
        final Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Accepts tags of the form "layout/<name>_0" and returns the matching R.layout id. For a name
     * not listed, or a tag of any other shape, it returns 0, the same value as for an unknown
     * name.
     */
    @Override
    public int getLayoutId(String tag) {
        // Null is rejected before any string method is called. The prefix and suffix cannot
        // overlap, so any tag that passes is at least nine characters long and the substring below
        // never gets a negative range.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Index 7 skips the seven characters of "layout/", and length - 2 drops the "_0". So
        // "layout/vocal_range_0" yields "vocal_range" and then R.layout.vocal_range. The shortest
        // accepted tag, "layout/_0", yields an empty name and falls to the default.
        switch (tag.substring(7, tag.length() - 2)) {
            case "crie_fragment": return R.layout.crie_fragment;
            case "dialog_ini_exercicio": return R.layout.dialog_ini_exercicio;
            case "exercise_fragment": return R.layout.exercise_fragment;
            case "explaining_fragment": return R.layout.explaining_fragment;
            case "main_screen_fragment": return R.layout.main_screen_fragment;
            case "pre_exercicio_criado_fragment": return R.layout.pre_exercicio_criado_fragment;
            case "pre_exercicio_fragment": return R.layout.pre_exercicio_fragment;
            case "pre_exercicio_partitura_fragment": return R.layout.pre_exercicio_partitura_fragment;
            case "pre_sustentacao_fragment": return R.layout.pre_sustentacao_fragment;
            case "selecao_criacao_fragment": return R.layout.selecao_criacao_fragment;
            case "selecao_exercicios_fragment": return R.layout.selecao_exercicios_fragment;
            case "selecao_exercicios_fragment_antigo": return R.layout.selecao_exercicios_fragment_antigo;
            case "settings_fragment": return R.layout.settings_fragment;
            case "share_download_fragment": return R.layout.share_download_fragment;
            case "sustentacao_fragment": return R.layout.sustentacao_fragment;
            case "vocal_range": return R.layout.vocal_range;
            default: return 0;
        }
    }

    /**
     * Returns null for every localId, so this mapper translates no BR id to a name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
