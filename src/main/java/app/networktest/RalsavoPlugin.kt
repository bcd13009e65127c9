/*
 * A Flutter plugin that, on engine attach, takes the RalsavoEngine instance, registers one method
 * channel handled by ChannelHandler and ten event channels, each with a StunTestCallback or
 * NetworkQualityCallback. On detach it removes every handler, cancels both tests and both
 * coroutine scopes, releases the engine's command client and clears the engine's static instance.
 * Between activity attach and detach it keeps the current Activity and answers a pending VPN
 * permission call from onActivityResult. Each test is held as a test object plus the Job driving
 * it, and the cancel methods stop and clear both.
 */
package app.networktest

import android.app.Activity
import android.content.Context
import android.content.Intent

import app.bridge2.ChannelHandler

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

import io.nekohasekai.libbox.NetworkQualityTest
import io.nekohasekai.libbox.STUNTest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import ralsavo.engine.RalsavoEngine

class RalsavoPlugin : FlutterPlugin, ActivityAware, PluginRegistry.ActivityResultListener {

    /**
     * Backing field for manager; the getter throws UninitializedPropertyAccessException while it
     * is null, so manager behaves like a lateinit property.
     */
    @JvmField var serviceManager: RalsavoEngine? = null
    var manager: RalsavoEngine
        get() = serviceManager ?: throw UninitializedPropertyAccessException("lateinit property manager has not been initialized")
        set(value) { serviceManager = value }
    /**
     * Answered at most once: onActivityResult sends the result and then clears it, so a repeated
     * result finds null and sends nothing.
     */
    var permissionResult: MethodChannel.Result? = null

    /**
     * Reading either sink before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var vpnStateSink: EventChannel.EventSink
    lateinit var vpnLogSink: EventChannel.EventSink
    @JvmField var networkQualityTest: NetworkQualityTest? = null
    @JvmField var networkQualityJob: Job? = null
    @JvmField var stunTest: STUNTest? = null
    @JvmField var stunJob: Job? = null

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings; once
     * onDetachedFromEngine cancels this scope, new launches in it do not run.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Cancels the job first, then the test object itself, and nulls both; with nothing running,
     * the null-safe calls do nothing.
     */
    fun cancelNetworkQualityTest() {
        networkQualityJob?.cancel(null)
        networkQualityJob = null
        networkQualityTest?.cancel()
        networkQualityTest = null
    }

    fun cancelStunTest() {
        stunJob?.cancel(null)
        stunJob = null
        stunTest?.cancel()
        stunTest = null
    }

    lateinit var methodChannel: MethodChannel
    lateinit var stateEventChannel: EventChannel
    lateinit var trafficEventChannel: EventChannel
    lateinit var coreLogEventChannel: EventChannel
    lateinit var connectionEventChannel: EventChannel
    lateinit var groupEventChannel: EventChannel
    lateinit var clashModeEventChannel: EventChannel
    lateinit var clashModesEventChannel: EventChannel
    lateinit var faultEventChannel: EventChannel
    lateinit var networkQualityEventChannel: EventChannel
    lateinit var stunEventChannel: EventChannel
    var applicationContext: Context? = null
    /**
     * Null whenever no activity is attached, including during a configuration change.
     */
    var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val context = binding.applicationContext
        applicationContext = context
        manager = RalsavoEngine.getInstance(context)
        val messenger = binding.getBinaryMessenger()
        methodChannel = MethodChannel(messenger, "flutter_ralsavo_client")
        methodChannel.setMethodCallHandler(ChannelHandler(this, 19))
        stateEventChannel = EventChannel(messenger, "flutter_ralsavo_client/state")
        trafficEventChannel = EventChannel(messenger, "flutter_ralsavo_client/traffic")
        coreLogEventChannel = EventChannel(messenger, "flutter_ralsavo_client/logs")
        connectionEventChannel = EventChannel(messenger, "flutter_ralsavo_client/connections")
        groupEventChannel = EventChannel(messenger, "flutter_ralsavo_client/groups")
        clashModeEventChannel = EventChannel(messenger, "flutter_ralsavo_client/clash_mode")
        clashModesEventChannel = EventChannel(messenger, "flutter_ralsavo_client/clash_modes")
        faultEventChannel = EventChannel(messenger, "flutter_ralsavo_client/alerts")
        networkQualityEventChannel = EventChannel(messenger, "flutter_ralsavo_client/network_quality")
        stunEventChannel = EventChannel(messenger, "flutter_ralsavo_client/stun")
        // Each callback class gets the numbers 1 to 5 exactly once, so the number alone tells a
        // class's five instances apart; for example, state gets StunTestCallback 1 while stun gets
        // NetworkQualityCallback 1.
        stateEventChannel.setStreamHandler(StunTestCallback(this, 1))
        trafficEventChannel.setStreamHandler(NetworkQualityCallback(this, 2))
        coreLogEventChannel.setStreamHandler(StunTestCallback(this, 2))
        connectionEventChannel.setStreamHandler(NetworkQualityCallback(this, 3))
        groupEventChannel.setStreamHandler(StunTestCallback(this, 3))
        clashModeEventChannel.setStreamHandler(NetworkQualityCallback(this, 4))
        clashModesEventChannel.setStreamHandler(StunTestCallback(this, 4))
        faultEventChannel.setStreamHandler(NetworkQualityCallback(this, 5))
        networkQualityEventChannel.setStreamHandler(StunTestCallback(this, 5))
        stunEventChannel.setStreamHandler(NetworkQualityCallback(this, 1))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel.setMethodCallHandler(null)
        stateEventChannel.setStreamHandler(null)
        trafficEventChannel.setStreamHandler(null)
        coreLogEventChannel.setStreamHandler(null)
        connectionEventChannel.setStreamHandler(null)
        groupEventChannel.setStreamHandler(null)
        clashModeEventChannel.setStreamHandler(null)
        clashModesEventChannel.setStreamHandler(null)
        faultEventChannel.setStreamHandler(null)
        networkQualityEventChannel.setStreamHandler(null)
        stunEventChannel.setStreamHandler(null)

        // Tests are stopped explicitly, not only through scope cancellation, so each test object's
        // own cancel() also runs.
        cancelNetworkQualityTest()
        cancelStunTest()
        scope.cancel()
        manager.releaseCommandClient()
        manager.scope.cancel()

        // Locking on RalsavoEngine guards the write, so after detach its INSTANCE field no longer
        // refers to this engine.
        synchronized(RalsavoEngine) { RalsavoEngine.INSTANCE = null }
        applicationContext = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        // Registered on every attach, including the reattach after a configuration change, so
        // results reach this plugin.
        binding.addActivityResultListener(this)
    }

    override fun onDetachedFromActivity() = run { activity = null }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.addActivityResultListener(this)
    }

    override fun onDetachedFromActivityForConfigChanges() = run { activity = null }

    /**
     * Claims only VPN_PERMISSION_REQUEST and returns false for any other code; RESULT_OK sends
     * true to Flutter, and any other result code sends false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        if (requestCode == VPN_PERMISSION_REQUEST) {
            permissionResult?.success(resultCode == Activity.RESULT_OK)
            permissionResult = null
            return true
        }
        return false
    }

    companion object {
        const val VPN_PERMISSION_REQUEST = 0xBEEF
    }
}
