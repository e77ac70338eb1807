/*
 * Builds a coroutine block that posts a form-encoded search to post_json.php/ under baseUrl and
 * returns the raw HttpResponse for the caller to read.
 */
package app.dranomex.viewmodel

import io.ktor.client.HttpClient
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import kotlinx.coroutines.CoroutineScope

internal fun SingViewModel.postSearchJob(
    client: HttpClient,
    category: String,
    order: String,
    term: String,
    scoreRaw: String
): suspend CoroutineScope.() -> HttpResponse = {
    client.post(baseUrl + "post_json.php/") {
        // Asks the server to close the connection after this response instead of keeping it alive.
        header("Connection", "close")
        setBody(
            FormDataContent(
                Parameters.build {
                    // Each argument is sent as given; scoreRaw goes out as offset without parsing.
                    append("estado", category)
                    append("ordenacao", order)
                    append("nome", term)
                    append("offset", scoreRaw)
                }
            )
        )
        method = HttpMethod.Post
    }
}
