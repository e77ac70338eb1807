/*
 * Collects the song list from the fragment's view model and, on each emission, splits the songs by
 * their onlyExercise value (1, 2 or 3) into three lists shown in three RecyclerViews. It also sets
 * a subtitle from the first song whose value is 4. The class is itself a suspend function taking a
 * CoroutineScope, so the caller launches it. Filtering runs on the collecting coroutine's
 * dispatcher, and all view work switches to Dispatchers.Main. Tapping a song stores it in
 * currentSongLive before navigating to janelaAudio, so the destination can read the selection.
 */
package com.allelia.dranomex

import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.exercise.ExerciseAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.song.Song

/**
 * Holds only the fragment; viewModel, requireBinding, the context and the view are read at each
 * use rather than cached here.
 */
internal class ExerciseListsLoader(
    private val fragment: SelecaoExercicioFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for as long as the flow keeps emitting. Each emission rebuilds all
        // three lists and adapters from scratch and replaces the previous ones.
        fragment.viewModel.allSongs().collect { data ->
            var exercisesList1: MutableList<Song> = ArrayList()
            // A song whose onlyExercise is any value other than 1, 2 or 3, such as 0 or 4, ends up
            // in none of the lists.
            data.forEach {
                if (it.onlyExercise == 1) {
                    exercisesList1.add(it)
                }
            }
            var exercisesList2: MutableList<Song> = ArrayList()
            data.forEach {
                if (it.onlyExercise == 2) {
                    exercisesList2.add(it)
                }
            }
            var exercisesList3: MutableList<Song> = ArrayList()
            data.forEach {
                if (it.onlyExercise == 3) {
                    exercisesList3.add(it)
                }
            }


            // Binding, adapter and layout manager changes must happen on the main thread, while
            // the filtering above does not need to.
            withContext(Dispatchers.Main) {

                // Example: if the first song with onlyExercise 4 has songScore 30, the text is
                // "30s"; if there is no such song, it shows "0s".
                fragment.requireBinding.subtitleText.text =
                    (data.firstOrNull { item -> item.onlyExercise == 4 }?.songScore ?: 0).toString() + "s"

                // Hidden on the first emission and never shown again by this code.
                fragment.requireBinding.progressBar.visibility = View.GONE

                //Configurar a RecyclerView para mostrar a lista de notas
                fragment.requireBinding.listRecyclerA.layoutManager = LinearLayoutManager(fragment.requireContext())
                val adapter1 =
                    ExerciseAdapter(
                        fragment.requireContext(),
                        { song ->
                            /*Guarda o item escolhido no viewModel e navega para janelaAudio*/
                            fragment.viewModel.currentSongLive.setValue(song)

                            // Any exception from finding the NavController or navigating is
                            // swallowed. The song is already stored in currentSongLive, so the
                            // selection survives a failed navigation.
                            try{
                                val view = fragment.view
                                // fragment.view is null once the fragment's view is gone, and then
                                // the tap only updates the selection.
                                if (view != null) {
                                    val navController = Navigation.findNavController(view)
                                    if (navController != null) {
                                        navController.navigate(R.id.janelaAudio)
                                    }
                                }
                            }catch (e: Exception){
                            }
                        },
                        exercisesList1
                    )
                fragment.requireBinding.listRecyclerA.adapter = adapter1

                // Lists B and C use NonScrollingLayoutManager, unlike list A.
                fragment.requireBinding.listRecyclerB.layoutManager =
                    NonScrollingLayoutManager(fragment.requireContext())
                val adapter2 =
                    ExerciseAdapter(
                        fragment.requireContext(),
                        { song ->
                            /*Guarda o item escolhido no viewModel e navega para janelaAudio*/
                            fragment.viewModel.currentSongLive.setValue(song)
                            // Same handler as list A: store the song, then navigate if a view and
                            // NavController exist.
                            try{
                                val view = fragment.view
                                if (view != null) {
                                    val navController = Navigation.findNavController(view)
                                    if (navController != null) {
                                        navController.navigate(R.id.janelaAudio)
                                    }
                                }
                            }catch (e: Exception){
                            }
                        },
                        exercisesList2
                    )
                fragment.requireBinding.listRecyclerB.adapter = adapter2

                fragment.requireBinding.listRecyclerC.layoutManager =
                    NonScrollingLayoutManager(fragment.requireContext())
                val adapter3 =
                    ExerciseAdapter(
                        fragment.requireContext(),
                        { song ->
                            /*Guarda o item escolhido no viewModel e navega para janelaAudio*/
                            fragment.viewModel.currentSongLive.setValue(song)

                            try{
                                val view = fragment.view
                                if (view != null) {
                                    val navController = Navigation.findNavController(view)
                                    if (navController != null) {
                                        navController.navigate(R.id.janelaAudio)
                                    }
                                }
                            }catch (e: Exception){
                            }
                        },
                        exercisesList3
                    )
                // After this assignment, all three lists and the subtitle reflect the same
                // emission of data.
                fragment.requireBinding.listRecyclerC.adapter = adapter3
            }
        }
    }
}
