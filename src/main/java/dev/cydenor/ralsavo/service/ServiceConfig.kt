/*
 * Models a service start as data classes with defaults and builds them from a loose map or from
 * JSON. JSON is first turned into nested maps and lists, then read by the same map rules. resolve
 * later replaces a config that names an existing file with that file's text.
 */
package dev.cydenor.ralsavo.service

import java.io.File
import org.json.JSONObject

/** The start options of a service: the engine builds them from the connect call's map and hands
 *  them to the service as JSON in its intent. */
typealias ServiceStartOptions = ServiceConfig

/**
 * Same type as ServiceStartOptions; the VPN service uses this name for the options it parsed from
 * its intent.
 */
typealias SessionOptions = ServiceConfig

data class NotificationOptions(
    val channelName: String = "VPN service",
    val title: String = "VPN connected",
    val showTrafficStats: Boolean = false,
    val showStopButton: Boolean = false,
    val stopButtonLabel: String = "Stop",
) {
    /** The channel's name. */
    val name get() = channelName

    companion object {
        fun fromMap(map: Map<*, *>?): NotificationOptions {
            val d = NotificationOptions()
            // An absent or non-map notification entry yields all defaults. A present map still
            // falls back entry by entry, so {"title": 5} keeps the default title.
            if (map == null) return d
            return NotificationOptions(
                map["channelName"] as? String ?: d.channelName,
                map["title"] as? String ?: d.title,
                map["showTrafficStats"] as? Boolean ?: d.showTrafficStats,
                map["showStopButton"] as? Boolean ?: d.showStopButton,
                map["stopButtonLabel"] as? String ?: d.stopButtonLabel,
            )
        }
    }
}

data class ServiceConfig(
    val config: String,
    val networkMode: String = "vpn",
    val allowBypass: Boolean = false,
    val systemProxyEnabled: Boolean = false,
    val perAppProxyEnabled: Boolean = false,
    val perAppProxyMode: String = "exclude",
    val perAppProxyList: List<String> = emptyList(),
    val notification: NotificationOptions = NotificationOptions(),
    val killSwitch: Boolean = false,
    /** Memory limit on, limit in MB, and whether connections are killed at the limit. */
    val memory: Triple<Boolean, Int, Boolean> = Triple(false, 256, false),
) {
    companion object {
        /** Missing or wrongly typed entries take the defaults. */
        fun fromMap(map: Map<*, *>): ServiceConfig {
            val d = ServiceConfig("")
            // Each entry is cast with as? and falls back on a mismatch. "allowBypass": "true" is a
            // string, so allowBypass stays false. A list ["a", 3] keeps only "a". memoryLimitMb of
            // 512.0 becomes 512 through Number.toInt.
            return ServiceConfig(
                config = map["config"] as? String ?: d.config,
                networkMode = map["networkMode"] as? String ?: d.networkMode,
                allowBypass = map["allowBypass"] as? Boolean ?: d.allowBypass,
                systemProxyEnabled = map["systemProxyEnabled"] as? Boolean ?: d.systemProxyEnabled,
                perAppProxyEnabled = map["perAppProxyEnabled"] as? Boolean ?: d.perAppProxyEnabled,
                perAppProxyMode = map["perAppProxyMode"] as? String ?: d.perAppProxyMode,
                perAppProxyList = (map["perAppProxyList"] as? List<*>)?.filterIsInstance<String>() ?: d.perAppProxyList,
                notification = NotificationOptions.fromMap(map["notification"] as? Map<*, *>),
                killSwitch = map["killSwitch"] as? Boolean ?: d.killSwitch,
                memory = Triple(
                    map["enableMemoryLimit"] as? Boolean ?: d.memory.first,
                    (map["memoryLimitMb"] as? Number)?.toInt() ?: d.memory.second,
                    map["killConnectionsOnLimit"] as? Boolean ?: d.memory.third,
                ),
            )
        }

        fun fromJson(json: JSONObject): ServiceConfig = fromMap(toMap(json))

        /**
         * Copies a JSONObject recursively: a nested object becomes a map, an array becomes a list
         * of its raw elements, and JSONObject.NULL becomes null so the casts in fromMap fall back
         * to defaults.
         */
        private fun toMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { key ->
            when (val v = json.get(key)) {
                is JSONObject -> toMap(v)
                is org.json.JSONArray -> (0 until v.length()).map { v.get(it) }
                JSONObject.NULL -> null
                else -> v
            }
        }

        /** A config given as the path of a file is replaced by the file's content. */
        fun resolve(options: ServiceConfig): ServiceConfig {
            val config = options.config.trim()
            // An inline JSON object or an empty config is returned unchanged and untrimmed; any
            // other text is treated as a path.
            if (config.startsWith("{") || config.isEmpty()) return options
            val file = File(config)
            // A path that is not an existing regular file leaves the options as they are, with the
            // path text still in config.
            return if (file.isFile) options.copy(config = file.readText()) else options
        }
    }
}
