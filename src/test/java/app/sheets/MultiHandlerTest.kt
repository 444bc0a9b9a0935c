/*
 * The future the rest package builds around a Retrofit call is tested here. An HttpCall wraps the
 * call, a CallFuture wraps the HttpCall, and the MultiHandler passed to enqueue decides how the
 * future ends. A JDK HttpServer answers each path /N with status N and the body "answer N", so the
 * status a test asks for is the status it gets. A 200 ends the future with the raw ResponseBody. A
 * 404 makes get throw ExecutionException whose cause is Retrofit's HttpException carrying that
 * code.
 */
package app.sheets

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import rest.CallFuture
import rest.HttpCall
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/** The rest adapter's future (MultiHandler kind 16): it ends with the answer's body, or with its error. */
class MultiHandlerTest {

    interface Api {
        @GET("/{status}")
        fun get(@Path("status") status: Int): Call<ResponseBody>
    }

    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which the call helper reads back through
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val status = exchange.requestURI.path.trim('/').toInt()
            val body = "answer $status".toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(status: Int): CallFuture {
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.address.port + "/").build().create(Api::class.java)
        val httpCall = HttpCall(api.get(status) as Call<Any?>)
        val future = CallFuture(httpCall)
        httpCall.enqueue(MultiHandler(future, 16))
        return future
    }

    @Test
    fun successfulAnswerEndsTheFutureWithItsBody() {
        val body = call(200).get(10, TimeUnit.SECONDS) as ResponseBody
        assertEquals("answer 200", body.string())
    }

    @Test
    fun refusedAnswerEndsTheFutureWithTheHttpError() {
        try {
            call(404).get(10, TimeUnit.SECONDS)
            fail("a 404 answer must not end the future normally")
        } catch (e: ExecutionException) {
            assertTrue(e.cause is HttpException)
            assertEquals(404, (e.cause as HttpException).code())
        }
    }
}
