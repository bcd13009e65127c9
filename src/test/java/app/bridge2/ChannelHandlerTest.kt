/*
 * Tests how ChannelHandler carries three kinds of traffic: Dart's replies to pigeon callbacks,
 * host calls that Dart makes into Android APIs, and JSON log batches posted over HTTP. Each test
 * builds a ChannelHandler from a different first argument plus an integer, then drives it through
 * a real message channel, a direct handleCall, or sendRequest against a loopback HttpServer. Dart
 * replies are checked as Result values, host-call failures as reply lists, and uploads as the
 * request the server saw plus the response fields parsed back.
 */
package app.bridge2

import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.bridge.DispatchTaskTest
import com.sun.net.httpserver.HttpServer
import com.unithostline.proxyline.MainActivity
import engine.TransportRequest
import io.flutter.console.DartConsole
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.URL
import java.util.zip.GZIPInputStream
import json.JsonEncoderConfig
import model.BatchedLogPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transport.TransportConfig

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerTest {
    private val dart = DartExecutor()

    /** Sends a pigeon callback to Dart, which answers [answer] (no answer: no handler), and returns the decoded Result. */
    private fun callDart(type: Int, answer: Any?, handled: Boolean = true): Result<Unit> {
        val codec = StandardMessageCodec.INSTANCE
        // The fake Dart side answers any message on "cb" with the answer, encoded by the same
        // codec; without this handler the send gets a null reply.
        if (handled) dart.dartRouter.setMessageHandler("cb", { _, reply -> reply.reply(codec.encodeMessage(answer)) }, null)
        var got: Result<Unit>? = null
        // The result is read right after send, so the test relies on the reply reaching the
        // ChannelHandler within send.
        BasicMessageChannel(dart, "cb", codec).send(listOf(1L), ChannelHandler({ r: Result<Unit> -> got = r }, type))
        return got!!
    }

    @Test
    fun dartReplyBecomesResult() {
        // An empty reply list means success; a three-element list becomes a ChannelError's code,
        // message and details, with null details kept.
        assertTrue(callDart(5, listOf<Any?>()).isSuccess)
        val error = callDart(16, listOf("bad", "no way", null)).exceptionOrNull() as ChannelError
        assertEquals(listOf("bad", "no way", null), listOf(error.code, error.message, error.details))
    }

    @Test
    fun nonListReplyIsChannelError() {
        // With no handler the reply is null, which is not a list, so the error is channel-error
        // and names the channel that type 3 reports on.
        val error = callDart(3, null, handled = false).exceptionOrNull() as ChannelError
        assertEquals("channel-error", error.code)
        assertEquals("Unable to establish connection on channel: " +
            "'dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance'.", error.message)
    }

    @Test
    fun hostCallsFromDart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = DispatchTaskTest.createWebView(activity).settings
        CookieManager.getInstance().setCookie("https://example.com", "a=b")
        val pigeon = "dev.flutter.pigeon.webview_flutter_android."
        val codec = DartConsole.PIGEON
        val replies = mutableListOf<Any?>()
        // The WebView's settings are Dart's instance 1, sent as type 128.
        activity.flutterEngine.dartExecutor.dartRouter.sendBinary(pigeon + "WebSettings.setJavaScriptEnabled",
            codec.encodeMessage(listOf(mapOf("\$128" to 1), true))) { replies += codec.decodeMessage(it) }
        // Each successful host call replies with a one-element list: null for the void setter, the
        // cookie string for getCookies.
        activity.flutterEngine.dartExecutor.dartRouter.sendBinary(pigeon + "CookieManager.getCookies",
            codec.encodeMessage(listOf("https://example.com"))) { replies += codec.decodeMessage(it) }
        assertTrue(settings.javaScriptEnabled)
        assertEquals(listOf(listOf(null), listOf("a=b")), replies)
    }

    @Test
    fun hostCallErrorsAreReplied() {
        fun reply(error: Throwable): List<*> {
            var got: Any? = null
            val api = object : WebSettingsFlagApi {
                override fun setFlag(settings: WebSettings, value: Boolean) = throw error
            }
            ChannelHandler(api, 8).handleCall(listOf(WebView(RuntimeEnvironment.getApplication()).settings, false)) { got = it }
            return got as List<*>
        }
        assertEquals(listOf("c", "m", "d"), reply(ChannelError("c", "m", "d")))
        val other = reply(IllegalStateException("boom"))
        // A throwable other than ChannelError is replied as its simple class name, its toString,
        // and a details string with cause and stack trace.
        assertEquals(listOf("IllegalStateException", "java.lang.IllegalStateException: boom"), other.take(2))
        assertTrue((other[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException: boom"))
    }

    private val backend = ChannelHandler(TransportConfig(TransportConfig.Encoder(
        JsonEncoderConfig().registerEncoder(BatchedLogPayload::class.java, BatchedLogPayload.ENCODER)), 5000), 0)

    /**
     * Port 0 lets the system pick a free port, read back through srv.address.
     */
    private fun server(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }

    private fun send(srv: HttpServer, path: String, batch: List<Any?>) = backend.sendRequest(
        TransportRequest(URL("http://127.0.0.1:${srv.address.port}$path"), BatchedLogPayload(batch), "key1"))

    @Test
    fun uploadsGzipJsonBatch() {
        val srv = server()
        var body = ""
        var headers = listOf<String?>()
        srv.createContext("/log") { ex ->
            body = GZIPInputStream(ex.requestBody).readBytes().decodeToString()
            headers = listOf(ex.requestMethod, ex.requestHeaders.getFirst("Content-Encoding"), ex.requestHeaders.getFirst("X-Goog-Api-Key"))
            // The wait is sent as a JSON string and comes back as the Long 777 in
            // nextRequestMillis.
            val answer = """{"next_request_wait_millis": "777"}""".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        val response = send(srv, "/log", listOf(mapOf("source" to "app", "n" to 3)))
        srv.stop(0)
        assertEquals(listOf("POST", "gzip", "key1"), headers)
        // Spaces are stripped so only structure is compared: the batch sits under logRequest with
        // its keys in order.
        assertEquals("""{"logRequest":[{"source":"app","n":3}]}""", body.replace(" ", ""))
        assertEquals(200, response.code)
        assertEquals(777L, response.nextRequestMillis)
    }

    @Test
    fun uploadStatusPaths() {
        val srv = server()
        for ((path, status, location) in listOf(Triple("/moved", 302, "http://example.invalid/x"),
                Triple("/busy", 503, null), Triple("/bare", 307, null))) {
            srv.createContext(path) { ex ->
                if (location != null) ex.responseHeaders.add("Location", location)
                // A length of -1 sends no body, only the status and any Location header.
                ex.sendResponseHeaders(status, -1)
                ex.close()
            }
        }
        val moved = send(srv, "/moved", listOf())
        assertEquals(302, moved.code)
        assertEquals(URL("http://example.invalid/x"), moved.redirectUrl)
        val busy = send(srv, "/busy", listOf())
        assertEquals("503 null 0", "${busy.code} ${busy.redirectUrl} ${busy.nextRequestMillis}")
        // A redirect status without Location makes sendRequest throw instead of returning a
        // response.
        assertThrows(MalformedURLException::class.java) { send(srv, "/bare", listOf()) }
        // An element the encoder can't handle yields 400 rather than the server's 503.
        assertEquals(400, send(srv, "/busy", listOf(Any())).code)
        srv.stop(0)
        // With the server stopped the connection fails, which sendRequest reports as 500.
        assertEquals(500, send(srv, "/busy", listOf()).code)
    }
}
