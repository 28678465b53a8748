package backend

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StandInBackendTest {
    @Test fun answersALoginAndGuardsTheRest() {
        val backend = StandInBackend()
        val port = backend.start()
        try {
            val http = HttpClient.newHttpClient()
            fun login(password: String) = http.send(HttpRequest.newBuilder(URI("http://127.0.0.1:$port/api/auth/login"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=password&username=parent%40example.com&password=$password&scope=openid"))
                .build(), HttpResponse.BodyHandlers.ofString())
            assertEquals(400, login("wrong").statusCode())
            val ok = login("Password1%21")
            assertEquals(200, ok.statusCode())
            assertTrue(ok.body().contains("\"refresh_token\""))
            val info = HttpRequest.newBuilder(URI("http://127.0.0.1:$port/api/MobileProfile/AccountInfo")).GET().build()
            assertEquals(401, http.send(info, HttpResponse.BodyHandlers.ofString()).statusCode())
        } finally {
            backend.stop()
        }
    }
}
