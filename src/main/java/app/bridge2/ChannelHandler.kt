/*
 * Bridges several unrelated callback interfaces through one class whose constructor takes an
 * untyped target and an integer type code. Each interface method casts target to the one shape it
 * needs and, where branches exist, switches on type. Paths include posting a gzipped JSON batch
 * over HTTP, filtering views by class, turning channel reply lists into Results, answering host
 * API calls with result or error lists, and serving method calls that drive a proxy core session.
 * The caller must pair target and type with the interface method it will invoke, because a
 * mismatch only shows up as a ClassCastException at call time.
 */
package app.bridge2

import android.content.Intent
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import androidx.datastore.preferences.protobuf.s0_2
import io.flutter.plugin.common.BasicMessageChannel.Reply as ReplyCallback
import com.unithostline.proxyline.MainActivity
import command.ClashModeTask
import command.CloseAllConnectionsTask
import command.CloseConnectionTask
import ralsavo.session.EngineSession as CommandSession
import command.ReloadConfigTask
import command.SelectOutboundTask
import command.SessionStartTask
import command.SystemProxyTask
import command.UrlTestTask
import core.CoreSetup
import dev.cydenor.ralsavo.service.RalsavoProxyService
import dev.cydenor.ralsavo.service.RalsavoVPNService
import encoders.EncodingException
import io.flutter.plugin.common.MethodChannel.Result as ReplyResult
import engine.TransportRequest
import io.nekohasekai.libbox.Libbox
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.JsonEncoderConfig
import json.JsonEncoderContext
import kotlinx.coroutines.Dispatchers
import logging.ViewUtils
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import messaging.MessageReply
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import model.BatchedLogPayload
import model.LogResponseParser
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import ralsavo.ConnectTask
import app.networktest.NetworkQualityCallback as NetworkQualityListener
import app.networktest.QualityTestStarter as NetworkQualityTestTask
import ralsavo.ServiceNetworkQualityTask
import ralsavo.ServiceStunTestTask
import app.networktest.RalsavoPlugin
import app.networktest.StunTestCallback as StunTestListener
import app.networktest.StunTestStarter as StunTestTask
import transport.TransportConfig
import transport.TransportResponse
import ui.ViewFilter

// One class serving several callbacks; [type] selects which one runs.
class ChannelHandler(val target: Any, val type: Int) :
    MessageReply,
    MessageHandler,
    ViewFilter,
    MethodCallHandler,
    EventListener.Factory {

    /**
     * Posts the request's payload as gzip-compressed JSON and reduces the outcome to a
     * TransportResponse of status, redirect URL and next-request delay. Failures while opening or
     * writing the body become synthetic statuses: 500 for connection or host lookup errors and 400
     * for encoding or other I/O errors. A 200 reply is parsed for its delay, 301/302/307 carry the
     * Location header back, and any other code returns with a null URL and a zero delay.
     */
    fun sendRequest(request: TransportRequest): TransportResponse {
        // target must be a TransportConfig here; a wrong target throws before any network work
        // starts.
        val config = target as TransportConfig
        val TAG = "CctTransportBackend"

        // Priority 4 is Log.INFO, so the URL is logged only when info logging is enabled for this
        // tag.
        if (Log.isLoggable(ViewUtils.getTag(TAG), 4)) {
            Log.i(ViewUtils.getTag(TAG), String.format("Making request to: %s", request.url))
        }
        // openConnection only builds the connection object; the socket is opened later, when the
        // output stream is first requested.
        val httpURLConnection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s, while the read timeout comes from the config and
        // also bounds the wait in getResponseCode below.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(config.readTimeoutMs)
        httpURLConnection.setDoOutput(true)
        // Turning off automatic redirects lets the 3xx status and its Location header reach the
        // redirect branch at the end.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/" + "3.3.0" + " android/")
        // This header declares the body compressed, matching the GZIPOutputStream wrapping below;
        // Accept-Encoding lets the server compress its reply, which the read path unwraps.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        val str = request.apiKey
        // The key header is sent only when the request carries one; a null key leaves it off
        // entirely.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str)
        }
        try {
            // use closes the gzip stream before the connection stream; closing the gzip stream
            // writes its trailer, so the body is complete only after the inner block exits.
            httpURLConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val encoder = config.encoder

                    // The payload must be a BatchedLogPayload, and the encoder's settings must be
                    // a JsonEncoderConfig, or these casts throw inside the try.
                    val payload = request.payload as BatchedLogPayload

                    val settings = encoder.settings as JsonEncoderConfig
                    // Characters flow JSON writer → BufferedWriter → OutputStreamWriter → gzip →
                    // request body; the settings supply the per-type encoders, the fallback
                    // encoder and whether null fields are skipped.
                    val encoderContext = JsonEncoderContext(BufferedWriter(OutputStreamWriter(gZIPOutputStream)),
                        settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNullValues)
                    encoderContext.add(payload)
                    // endNesting closes any open JSON structure, and the flush pushes buffered
                    // characters into the gzip stream before use closes it.
                    encoderContext.endNesting()
                    encoderContext.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so their
            // catches must stay ahead of the IOException one or a failed connect would report 400
            // instead of 500.
            ViewUtils.logError(TAG, "Couldn't open connection, returning with 500", e)
            // Synthetic responses carry no redirect URL and a zero delay.
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            ViewUtils.logError(TAG, "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: EncodingException) {
            ViewUtils.logError(TAG, "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            ViewUtils.logError(TAG, "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        }
        // This call blocks until the response headers arrive or the read timeout expires.
        val responseCode = httpURLConnection.getResponseCode()
        if (Log.isLoggable(ViewUtils.getTag(TAG), 4)) {
            Log.i(ViewUtils.getTag(TAG), String.format("Status Code: %d", responseCode))
        }
        // Both header lines go through logDebug with a %s format; a missing header is logged as
        // null.
        ViewUtils.logDebug(TAG, "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"))
        ViewUtils.logDebug(TAG, "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"))
        // Redirects are handed back to the caller instead of being followed here
        return if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            TransportResponse(responseCode, URL(httpURLConnection.getHeaderField("Location")), 0L)
        } else if (responseCode != 200) {
            // Any other non-200 code, such as 404 or 503, is passed through without reading the
            // body.
            TransportResponse(responseCode, null, 0L)
        } else {
            httpURLConnection.getInputStream().use { inputStream ->
                (if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }).use { inputStream2 ->

                    val logResponse = LogResponseParser.parse(BufferedReader(InputStreamReader(inputStream2)))

                    // Only this path returns a nonzero delay, taken from the parsed body's
                    // nextRequestMillis.
                    TransportResponse(responseCode, null, logResponse.nextRequestMillis)
                }
            }
        }
    }

    /**
     * Returns true when view is an instance of any class in target, which must be an
     * Array<Class<*>>; the scan stops at the first match, and an empty array yields false.
     * Example: with target [TextView, ImageView], a Button, being a TextView subclass, matches at
     * index 0.
     */
    override fun matches(view: View): Boolean {
        var i = 0
        while (true)
            // target is re-cast on each pass but is the same array every time; reaching its size
            // ends the loop with false.
            if (i < (target as Array<Class<*>>).size) {
                if ((target as Array<Class<*>>)[i].isInstance(view))
                    return true

                i++
            } else {
                return false
            }
    }

    /**
     * target must be an EventListener; the listener returned for this call is whatever Util.a
     * produces from target and the call.
     */
    override fun create(call: Call): EventListener {
        return Util.a((target as EventListener), call)
    }

    /**
     * Converts a reply message into a Result for the callback held in target. Every branch follows
     * one rule and differs only in the channel name inside its error text. A non-list message
     * becomes a channel-error failure naming that channel, a list of more than one element becomes
     * a failure built from its first three entries, and a list of zero or one element is success.
     * Types 0–7, 9–11 and 13 name their own channels; every other type, including 8 and 12, takes
     * the final branch.
     */
    override fun handleMessage(message: Any?) {
        when (type) {

            0 -> {

                // The cast checks only that target is a one-argument function; the Result type
                // argument is not verified at runtime.
                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                // Example: a null message is not a List, so the callback receives a failure with
                // code channel-error, this message and empty details.
                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslError.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    // Example: ["bad-code", "Oops", null] becomes a ChannelError with code
                    // bad-code, message Oops and null details.
                    listOf(message[0], message[1], message[2])
                } else {
                    // A one-element list such as [null], the shape of a void reply, collapses to
                    // an empty list and so counts as success.
                    listOf()
                }

                // Only the size decides the outcome; with three entries, the first two must be
                // Strings and the third a String or null, or the casts throw.
                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            // Same conversion as type 0; only the channel named in the channel-error text changes.
            1 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslErrorHandler.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            // Same conversion again, naming a different channel in the error text.
            2 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.View.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            // Same conversion; a non-list message names this branch's channel in the failure.
            3 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            4 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceErrorCompat.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            5 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            // Same conversion, differing only in the channel name.
            6 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            7 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            // Type 8 has no branch here, so a handler built with type 8 and used as a message
            // handler falls through to the final branch.
            9 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            10 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            11 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            // Type 12 also has no branch and lands in the final branch.
            13 -> {

                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

            else -> {

                // Catches type 8, type 12 and any code outside the listed ones, all reporting this
                // branch's channel name on a non-list message.
                @Suppress("UNCHECKED_CAST")
                val reply =
                    target as (Result<Unit>) -> Unit

                val wrapped: List<Any?> = if (message !is List<*>) {
                    listOf(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.",
                        ""
                    )
                } else if (message.size > 1) {
                    listOf(message[0], message[1], message[2])
                } else {
                    listOf()
                }

                if (wrapped.size > 1)
                    reply.invoke(Result.failure(ChannelError(wrapped[0] as String, wrapped[1] as String,
                        wrapped[2] as String?)))
                else
                    reply.invoke(Result.success(Unit))


            }

        }
    }

    /**
     * Runs one API call from an incoming message and replies with a list: the call's result
     * wrapped as a single element, or [code, message, details] when the call throws. Type 8
     * expects target to be a WebSettingsFlagApi and message [WebSettings, Boolean]; every other
     * type expects a StringQueryApi and message [String]. A ChannelError keeps its own code,
     * message and details; any other Throwable is described by its simple class name, toString and
     * a cause-plus-stack-trace string.
     */
    override fun handleCall(message: Any?, callback: ReplyCallback) {
        when (type) {
            8 -> {

                val api: WebSettingsFlagApi =
                    (target as WebSettingsFlagApi)

                // These casts sit outside the try, so a message of the wrong shape throws from
                // handleCall instead of producing an error reply.
                val paramArray = message as List<*>

                val value = paramArray[0] as WebSettings

                val value1 = paramArray[1] as Boolean

                val wrapped: List<Any?> = try {
                    api.setFlag(value, value1)
                    // A void call replies with a one-element list holding null, the same shape
                    // handleMessage treats as success.
                    listOf<Any?>(null)
                } catch (error: Throwable) {
                    // A ChannelError passes its own three fields through unchanged, so codes
                    // raised on purpose reach the caller as-is.
                    val errorMap = if (error is ChannelError) {
                        listOf(
                            error.code,
                            error.message,
                            error.details
                        )
                    } else {
                        // Example: IllegalStateException("x") yields ["IllegalStateException",
                        // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: …"].
                        listOf(
                            error.javaClass.getSimpleName(),
                            error.toString(),
                            "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)
                        )
                    }
                    errorMap

                }

                // Exactly one reply is sent per call, whichever way the try ends.
                callback.reply(wrapped)
            }

            else -> {

                val api: StringQueryApi =
                    (target as StringQueryApi)

                val paramArray = message as List<*>

                val value = paramArray[0] as String

                val wrapped: List<Any?> = try {
                    // The query's result is wrapped in a one-element list; a null result is sent
                    // as [null].
                    listOf(api.query(value))
                } catch (error: Throwable) {
                    val errorMap = if (error is ChannelError) {
                        listOf(
                            error.code,
                            error.message,
                            error.details
                        )
                    } else {
                        listOf(
                            error.javaClass.getSimpleName(),
                            error.toString(),
                            "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)
                        )
                    }
                    errorMap

                }

                callback.reply(wrapped)
            }

        }
    }

    /**
     * Type 17 serves only openNotificationSettings for the activity. Every other type dispatches
     * RalsavoPlugin methods.
     */
    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        // Only type 17 gets the settings branch; every other type code treats target as a
        // RalsavoPlugin.
        when (type) {
            17 -> {
                // Any method other than openNotificationSettings on this handler answers
                // notImplemented.
                if (call.method != "openNotificationSettings") {
                    (result as ReplyResult).notImplemented()
                } else {
                    val activity = target as MainActivity
                    val intent: Intent
                    // On API 26 and later the app's notification settings page is opened by
                    // package extra; older versions fall back to the app details page addressed by
                    // a package: URI.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                    } else {
                        intent = Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:" + activity.packageName)
                        )
                    }
                    // The activity in target launches the page, and success(null) is sent right
                    // after the launch, not after the user returns.
                    activity.startActivity(intent)

                    (result as ReplyResult).success(null)
                }
            }

            else -> {
                /**
                 * Handle incoming method calls from Flutter.
                 */
                val plugin = target as RalsavoPlugin

                // ReplyResult and MethodResult alias the same MethodChannel.Result type, so this
                // cast always succeeds.
                val methodResult = result as ReplyResult


                // Most branches reply before returning; connect hands methodResult to ConnectTask,
                // and requestVPNPermission may leave it on the plugin to be answered later.
                when (call.method) {
                    "initialize" -> {
                        val ctx = plugin.applicationContext
                        // A null context means the plugin is not attached, so initialize fails
                        // with NO_CONTEXT before reading any arguments.
                        if (ctx == null) {
                            methodResult.error("NO_CONTEXT", "Plugin not attached to engine", null)
                            return
                        }
                        val map = call.arguments as? Map<*, *>
                        if (map == null) {
                            methodResult.error("BAD_ARGS", "Expected map", null)
                            return
                        }
                        try {
                            // Missing paths default to the app's files directory, a working
                            // subfolder of it and the cache directory.
                            val basePath = (map["basePath"] as? String) ?: ctx.filesDir.absolutePath
                            val workingPath = (map["workingPath"] as? String) ?: "${ctx.filesDir}/working"
                            val tempPath = (map["tempPath"] as? String) ?: ctx.cacheDir.absolutePath
                            // The port must arrive as an Int; an absent port or one of another
                            // numeric type falls back to 10086, and an absent secret becomes an
                            // empty string.
                            val port = (map["commandServerPort"] as? Int) ?: 10086
                            val secret = (map["commandServerSecret"] as? String) ?: ""
                            // Core setup runs before any session exists, so the session created
                            // below starts against the paths and port given here.
                            CoreSetup.setup(ctx, basePath, workingPath, tempPath, port, secret)
                            val manager = plugin.manager
                            // The order is: release the existing command client, create and store
                            // the new session, then start it.
                            manager.releaseCommandClient()
                            val session = CommandSession(manager.context)
                            manager.session = session
                            val startTask = SessionStartTask(session, null)
                            // The start task is handed to s0_2.S with the session's own scope, and
                            // success(null) follows as soon as that call returns.
                            s0_2.S(session.scope, null, startTask, 3)
                            methodResult.success(null)
                        } catch (e: Exception) {

                            // Any exception from setup or session creation is reported as
                            // INIT_ERROR with its message and full stack trace text.
                            methodResult.error("INIT_ERROR", e.message, e.stackTraceToString())
                        }
                    }
                    "connect" -> {
                        val args = call.arguments as? Map<*, *>
                        if (args == null) {
                            methodResult.error("BAD_ARGS", "Expected map", null)
                            return
                        }
                        // No reply is sent here; ConnectTask receives methodResult and is
                        // responsible for answering.
                        s0_2.S(plugin.scope, null, ConnectTask(args, plugin, methodResult, null), 3)
                    }
                    "disconnect" -> {
                        // Stopping the service is followed at once by success(null).
                        plugin.manager.stopService()
                        methodResult.success(null)
                    }
                    "getVersion" -> methodResult.success("1.0.0")
                    "requestVPNPermission" -> {
                        val activity = plugin.activity
                        // With no activity attached, the request reports false rather than an
                        // error.
                        if (activity == null) { methodResult.success(false); return }
                        val intent = VpnService.prepare(activity)
                        // VpnService.prepare returns null when the app already holds VPN
                        // permission, so true is sent without showing a dialog.
                        if (intent == null) { methodResult.success(true); return }
                        // The pending result is kept on the plugin, and the permission dialog's
                        // outcome comes back under request code VPN_PERMISSION_REQUEST.
                        plugin.permissionResult = methodResult
                        // startActivityForResult is deprecated on newer platforms, and the
                        // suppression keeps this call compiling without a warning.
                        @Suppress("DEPRECATION")
                        activity.startActivityForResult(intent, RalsavoPlugin.VPN_PERMISSION_REQUEST)
                    }
                    "getCoreVersion" -> {
                        // Any failure reading the core version is reported as "unknown" instead of
                        // an error.
                        val ver = runCatching { Libbox.version() }.getOrDefault("unknown")
                        methodResult.success(ver)
                    }
                    "getServiceState" -> {
                        // The current value of the manager's status flow is sent as-is.
                        methodResult.success(plugin.manager.statusFlow.value)
                    }
                    "closeAllConnections" -> {
                        val session = plugin.manager.session
                        // With no session the command is skipped, yet the call still reports
                        // success; the same holds for the other session commands below.
                        if (session != null) s0_2.S(session.scope, null, CloseAllConnectionsTask(session, null), 3)
                        methodResult.success(null)
                    }
                    "closeConnection" -> {
                        val manager = plugin.manager
                        // A missing id is passed on as an empty string.
                        val id = call.argument<String>("id") ?: ""
                        val session = manager.session
                        if (session != null) s0_2.S(session.scope, null, CloseConnectionTask(session, id, null), 3)
                        methodResult.success(null)
                    }
                    "selectOutbound" -> {
                        // The elvis return leaves onMethodCall entirely, so a missing tag ends the
                        // call with one BAD_ARGS error.
                        val group = call.argument<String>("groupTag") ?: return methodResult.error("BAD_ARGS","Missing groupTag",null)
                        val out = call.argument<String>("outboundTag") ?: return methodResult.error("BAD_ARGS","Missing outboundTag",null)
                        val session = plugin.manager.session
                        if (session != null) s0_2.S(session.scope, null, SelectOutboundTask(session, group, out, null), 3)
                        methodResult.success(null)
                    }
                    "urlTest" -> {
                        val group = call.argument<String>("groupTag") ?: return methodResult.error("BAD_ARGS","Missing groupTag",null)
                        val session = plugin.manager.session
                        if (session != null) s0_2.S(session.scope, null, UrlTestTask(session, group, null), 3)
                        methodResult.success(null)
                    }
                    "getSystemProxyStatus" -> {
                        // A missing session, missing client, null status or thrown exception all
                        // yield available=false and enabled=false.
                        val sess = plugin.manager.session
                        val map = if (sess != null) {
                            try {
                                val status = sess.commandClient?.getSystemProxyStatus()
                                if (status != null) mapOf(
                                    "available" to status.available,
                                    "enabled" to status.enabled
                                ) else mapOf("available" to false, "enabled" to false)
                            } catch (e: Exception) {
                                mapOf("available" to false, "enabled" to false)
                            }
                        } else mapOf("available" to false, "enabled" to false)
                        methodResult.success(map)
                    }
                    "setSystemProxyEnabled" -> {
                        val manager = plugin.manager
                        // A missing enabled argument counts as false, so an absent flag asks for
                        // the system proxy to be turned off.
                        val enabled = call.argument<Boolean>("enabled") ?: false
                        val session = manager.session
                        if (session != null) s0_2.S(session.scope, null, SystemProxyTask(session, enabled, null), 3)
                        methodResult.success(null)
                    }
                    "setClashMode" -> {
                        val manager = plugin.manager
                        // A missing mode is passed on as an empty string.
                        val mode = call.argument<String>("mode") ?: ""
                        val session = manager.session
                        if (session != null) s0_2.S(session.scope, null, ClashModeTask(session, mode, null), 3)
                        methodResult.success(null)
                    }
                    "reloadConfig" -> {
                        val session = plugin.manager.session
                        if (session != null) s0_2.S(session.scope, null, ReloadConfigTask(session, null), 3)
                        methodResult.success(null)
                    }
                    "formatConfig" -> {
                        val content = call.argument<String>("content") ?: return methodResult.error("BAD_ARGS","Missing content",null)
                        // If formatting returns null or a null value, the original content is
                        // echoed back; a thrown error becomes FORMAT_ERROR.
                        runCatching { Libbox.formatConfig(content)?.value ?: content }
                            .onSuccess { methodResult.success(it) }
                            .onFailure { methodResult.error("FORMAT_ERROR", it.message, null) }
                    }
                    "checkConfig" -> {
                        val content = call.argument<String>("content") ?: return methodResult.error("BAD_ARGS","Missing content",null)
                        // Validity is judged only by whether checkConfig throws; success carries
                        // no payload.
                        val check = runCatching { Libbox.checkConfig(content) }
                        if (check.isSuccess) {
                            methodResult.success(null)
                        } else {
                            // A failure without a message falls back to a generic validation text.
                            methodResult.error("INVALID_CONFIG", check.exceptionOrNull()?.message ?: "Configuration validation failed", null)
                        }
                    }
                    "startStunTest" -> {
                        // A missing or blank server string falls back to the built-in default
                        // server.
                        val server = (call.argument<String>("server")?.takeIf { it.isNotBlank() }) ?: "stun.voipgate.com:3478"
                        val listener = StunTestListener(plugin, 0)
                        // Neither the VPN nor the proxy service instance is present
                        if (RalsavoVPNService.instance == null && RalsavoProxyService.instance == null) {
                            // With neither service running, a fresh test object is kept on
                            // plugin.stunTest; otherwise the service-backed task's returned job is
                            // kept on plugin.stunJob.
                            val test = Libbox.newSTUNTest()
                            plugin.stunTest = test
                            s0_2.S(plugin.scope, Dispatchers.IO, StunTestTask(test, server, listener, null), 2)
                        } else {
                            plugin.stunJob = s0_2.S(plugin.scope, Dispatchers.IO,
                                ServiceStunTestTask(server, listener, plugin, null), 2)
                        }
                        // The reply only confirms the test was scheduled; results arrive through
                        // the listener.
                        methodResult.success(null)
                    }
                    "stopStunTest" -> { plugin.cancelStunTest(); methodResult.success(null) }
                    "startNetworkQualityTest" -> {
                        val cb = NetworkQualityListener(plugin, 0)
                        // Neither the VPN nor the proxy service instance is present
                        if (RalsavoVPNService.instance == null && RalsavoProxyService.instance == null) {
                            // Same split as the STUN test: a local test object when no service is
                            // running, otherwise a service-backed task whose job is stored.
                            val test = Libbox.newNetworkQualityTest()
                            plugin.networkQualityTest = test
                            s0_2.S(plugin.scope, Dispatchers.IO, NetworkQualityTestTask(test, cb, null), 2)
                        } else {
                            plugin.networkQualityJob = s0_2.S(plugin.scope, Dispatchers.IO,
                                ServiceNetworkQualityTask(cb, plugin, null), 2)
                        }
                        methodResult.success(null)
                    }
                    "stopNetworkQualityTest" -> { plugin.cancelNetworkQualityTest(); methodResult.success(null) }
                    "getTrafficStats" -> {
                        // Without a session, or when the session's stats are null, a map with the
                        // same eight keys, all zero, is sent.
                        val stats = plugin.manager.session?.stats ?: mapOf(
                            "uplinkBps" to 0,
                            "downlinkBps" to 0,
                            "uplinkTotalBytes" to 0,
                            "downlinkTotalBytes" to 0,
                            "memoryBytes" to 0,
                            "goroutines" to 0,
                            "connectionsIn" to 0,
                            "connectionsOut" to 0
                        )
                        methodResult.success(stats)
                    }
                    else -> methodResult.notImplemented()

                }
            }
        }
    }
}
