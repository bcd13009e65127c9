/*
 * Reads and writes Config as a JSON object with seven snake_case keys, using one delegate adapter
 * per field type taken from the supplied Moshi instance. fromJson walks the object once, matches
 * keys by their position in options, and records in a bit mask which of the three optional keys
 * appeared. If all three appeared, it calls the Config constructor directly. Otherwise it calls
 * Kotlin's defaults constructor by reflection and caches that constructor in constructorRef after
 * the first lookup.
 */
package com.fensanix.sdk.model.pojo.config

import com.fensanix.sdk.model.pojo.rate.RateSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Config>() {
    /**
     * The positions here are the indices selectName returns, so they must stay in step with the
     * when branches in fromJson and the bit values cleared in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("site_id",
        "chatserver_host", "api_host", "files_host", "license", "show_rate_form",
        "rate_settings")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "siteId")

    /**
     * Boxed Java types are requested so these adapters can return null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "license")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "showRateForm")

    private val nullableRateSettingsAdapter: JsonAdapter<RateSettings?> =
        moshi.adapter(RateSettings::class.java, emptySet(), "rateSettings")

    /**
     * Volatile so a constructor found on one thread is seen by the others; threads racing on the
     * first lookup each store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Config>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Config").append(')')
    }

    override fun fromJson(reader: JsonReader): Config {
        var siteId: String? = null
        var chatserverHost: String? = null
        var apiHost: String? = null
        var filesHost: String? = null
        var license: Boolean? = null
        var showRateForm: Int? = null
        var rateSettings: RateSettings? = null
        // Starts with every bit set. Reading license, show_rate_form or rate_settings clears 0x10,
        // 0x20 or 0x40, so a bit still set means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a required string fails here with unexpectedNull, while
                    // a key that never appears fails after the loop with missingProperty.
                    siteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId",
                        "site_id", reader)
                }
                1 -> {
                    chatserverHost = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("chatserverHost", "chatserver_host",
                                reader)
                    continue
                }
                2 -> {
                    apiHost = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("apiHost", "api_host", reader)
                }
                3 -> {
                    filesHost = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("filesHost", "files_host", reader)
                }
                4 -> {
                    // The bit is cleared even when the value is null, so an explicit JSON null is
                    // passed on as null and does not get the constructor default.
                    license = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    showRateForm = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    rateSettings = nullableRateSettingsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF8F has every bit set except the three optional ones, so this holds only when all
        // three keys were present. For input with only "license", mask0 is 0xFFFFFFEF and the
        // reflective branch runs.
        return if (mask0 == 0xFFFFFF8F.toInt()) {
            Config(
                siteId = siteId ?: throw Util.missingProperty("siteId", "site_id", reader),
                chatserverHost = chatserverHost ?:
                        throw Util.missingProperty("chatserverHost", "chatserver_host", reader),
                apiHost = apiHost ?: throw Util.missingProperty("apiHost", "api_host", reader),
                filesHost = filesHost ?:
                        throw Util.missingProperty("filesHost", "files_host", reader),
                license = license,
                showRateForm = showRateForm,
                rateSettings = rateSettings
            )
        } else {
            // The trailing Int and marker parameters match Kotlin's synthetic constructor for
            // default arguments, so this signature must follow Config's parameter list and order.
            val localConstructor: Constructor<Config> = constructorRef ?: Config::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, RateSettings::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The required strings are still checked for absence here. Set bits in mask0 select
            // the parameters that take their declared defaults, and the final null fills the
            // marker slot.
            localConstructor.newInstance(
                siteId ?: throw Util.missingProperty("siteId", "site_id", reader),
                chatserverHost ?: throw Util.missingProperty("chatserverHost", "chatserver_host",
                    reader),
                apiHost ?: throw Util.missingProperty("apiHost", "api_host", reader),
                filesHost ?: throw Util.missingProperty("filesHost", "files_host", reader),
                license,
                showRateForm,
                rateSettings,
                mask0,
                null
            )
        }
    }

    /**
     * A null Config is rejected, so callers who want null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        return value_.let {
            // Every key is written on each call, nullable ones included, in the same order as
            // options.
            writer.beginObject()
            writer.name("site_id")
            stringAdapter.toJson(writer, it.siteId)
            writer.name("chatserver_host")
            stringAdapter.toJson(writer, it.chatserverHost)
            writer.name("api_host")
            stringAdapter.toJson(writer, it.apiHost)
            writer.name("files_host")
            stringAdapter.toJson(writer, it.filesHost)
            writer.name("license")
            nullableBooleanAdapter.toJson(writer, it.license)
            writer.name("show_rate_form")
            nullableIntAdapter.toJson(writer, it.showRateForm)
            writer.name("rate_settings")
            nullableRateSettingsAdapter.toJson(writer, it.rateSettings)
            writer.endObject()
        }
    }
}
