/*
 * Builds a coroutine block that turns an order key into fetchSongs arguments and publishes the
 * result to searchResultsLive.
 */
package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.searchJob(order: String, term: String?): suspend CoroutineScope.() -> Unit = {
    try {
        // Any other order, or "name" with a null term, matches no branch and leaves the results as
        // they are.
        if (order == "order_by_rating") {
            // Every branch sends starRange times 20 as extra, so starRange 3 sends "60".
            searchResultsLive.value = fetchSongs(
                mode = "basica",
                filter = "ordena_por_nota",
                searchText = "",
                extra = (starRange * 20).toString()
            )
        } else if (order == "order_by_earliest") {
            searchResultsLive.value = fetchSongs(
                mode = "basica",
                filter = "ordena_por_mais_novo",
                searchText = "",
                extra = (starRange * 20).toString()
            )
        } else if (order == "name" && term != null) {
            searchResultsLive.value = fetchSongs(
                mode = "basica",
                filter = "nome",
                searchText = term,
                extra = (starRange * 20).toString()
            )
        }
    } catch (e: Exception) {
        // A failed search leaves the current results unchanged
    }
}
