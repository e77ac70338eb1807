package app.dranomex.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.searchJob(order: String, term: String?): suspend CoroutineScope.() -> Unit = {
    try {
        if (order == "order_by_rating") {
            songSearchLive.value = querySongs(
                field = "basica",
                order = "ordena_por_nota",
                term = "",
                score = (starRange * 20).toString()
            )
        } else if (order == "order_by_earliest") {
            songSearchLive.value = querySongs(
                field = "basica",
                order = "ordena_por_mais_novo",
                term = "",
                score = (starRange * 20).toString()
            )
        } else if (order == "name" && term != null) {
            songSearchLive.value = querySongs(
                field = "basica",
                order = "nome",
                term = term,
                score = (starRange * 20).toString()
            )
        }
    } catch (e: Exception) {
        // A failed search leaves the current results unchanged
    }
}
