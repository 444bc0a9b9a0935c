/*
 * Collects stateless helpers behind several interfaces: an EventBus log sink that maps
 * java.util.logging levels to Android log priorities, a settings factory with a one-hour expiry, a
 * module-version chooser, and an index-to-ChangeType lookup. It also lazily creates shared objects
 * whose state lives in static fields of TokenManager and LoggerRegistry. Companion functions
 * validate event names against a cached set, hash strings to MD5 hex, and run a 32-bit-chunked
 * multiply-and-shift loop.
 */
package app.telemetry

import android.content.Context
import android.util.Log
import app.core.MlKitContext
import broadcast.BroadcastHub
import cache.DigestUpdater
import clock.TimeSource
import com.google.firebase.messaging.t_2
import com.google.protobuf.b4
import com.google.protobuf.c4_2
import components.InstanceFactory
import components.TransportRequest
import encoding.HexUtils
import eventbus.BusLogger
import eventnames.EventNameRegistry
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashSet
import java.util.Locale
import java.util.logging.Level
import loading.SelectionResult
import logging.LoggerFactory
import logging.LoggerOptions
import logging.LoggerRegistry
import mlsupport.SupportComponent
import modules.VersionPolicy
import modules.VersionSource
import org.json.JSONObject
import sdk.SdkContext
import sdk.SdkException
import sdk.TokenManager
import sessions.SessionLimits
import settings.CachedSettings
import settings.SettingsParser
import state.FeatureFlags

class AppSupport :
    c4_2,
    DigestUpdater,
    SettingsParser,
    BusLogger,
    VersionPolicy,
    InstanceFactory {

    /**
     * Both arguments are ignored; every call builds new settings stamped from the current clock.
     */
    override fun createPolicy(
        input: TimeSource?,
        expectedHashDigest: JSONObject?
    ): CachedSettings = createBackoffPolicy(input)

    /**
     * Level.OFF suppresses the entry. Otherwise the message and the stack trace are printed as one
     * entry, separated by a newline, under the EventBus tag.
     */
    override fun logThrowable(
        level: Level,
        msg: String?,
        thrown: Throwable?
    ) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level),
                "EventBus",
                "$msg\n${Log.getStackTraceString(thrown)}")
        }
    }

    override fun log(
        level: Level,
        msg: String?
    ) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level),
                "EventBus",
                msg)
        }
    }

    /**
     * The LoggerFactory is created once, lazily, under the LoggerRegistry class lock (taken again
     * for the nested block, which is reentrant). Each call then creates a logger with default
     * options and returns a new SupportComponent(0).
     */
    override fun getComponents(request: TransportRequest): Any {
        request.resolve(MlKitContext::class.java)
        synchronized(LoggerRegistry::class.java) {
            val setFlags: Byte = (1 or 2).toByte()
            if (setFlags != 3.toByte()) {
                val sb = StringBuilder()
                if ((setFlags.toInt() and 1) == 0) {
                    sb.append(" enableFirelog")
                }
                if ((setFlags.toInt() and 2) == 0) {
                    sb.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:$sb")
            }
            val options = LoggerOptions()
            synchronized(LoggerRegistry::class.java) {
                if (LoggerRegistry.factory == null) {
                    LoggerRegistry.factory = LoggerFactory(0)
                }
                LoggerRegistry.factory!!.create(options)
            }
        }
        return SupportComponent(0)
    }

    override fun updateDigest(bytes: ByteArray, obj: Any?, number2: MessageDigest?) {

    }

    /**
     * The monitor of this AppSupport instance guards the lazy creation, so concurrent callers on
     * the same instance share one TokenManager.
     */
    @Synchronized
    fun getInstance(): TokenManager {
        if (TokenManager.instance == null) {
            val broadcastHub = BroadcastHub.getInstance(SdkContext.applicationContext())
            TokenManager.instance = TokenManager(
                broadcastHub,
                t_2()
            )
        }
        return TokenManager.instance!!
    }

    /**
     * The remote version is preferred: a non-zero value sets choice 1 without checking the local
     * version. Otherwise a non-zero local version sets choice -1. For example, remote 0 and local
     * 3 give choice -1; if both are 0, choice keeps its initial value.
     */
    override fun checkModule(
        context: Context,
        str: String?,
        source: VersionSource
    ): SelectionResult {
        val result = SelectionResult()
        result.remoteVersion = source.remoteVersion(context, str, true)
        if (result.remoteVersion != 0) {
            result.choice = 1
            return result
        }
        result.localVersion = source.localVersion(context, str)
        if (result.localVersion != 0) {
            result.choice = -1
        }
        return result
    }

    /**
     * Maps 0, 1, 2 and 3 to UNSPECIFIED, ADDED, REMOVED and MODIFIED; any other index returns
     * null.
     */
    override fun k(i: Int): b4? {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return if (i != 3) {
                        null
                    } else ChangeType.MODIFIED
                }
                return ChangeType.REMOVED
            }
            return ChangeType.ADDED
        }
        return ChangeType.CHANGE_TYPE_UNSPECIFIED
    }

    companion object {

        @JvmStatic
        fun validateEventName(eventName: String?) {
            // Length is checked first, so null, empty, or over-40-character names throw before the
            // cache or the regex is consulted; exactly 40 characters passes.
            if (eventName == null || eventName.length == 0 || eventName.length > 40) {
                throw SdkException(
                    String.format(
                        Locale.ROOT,
                        "Identifier '%s' must be less than %d characters",
                        eventName ?: "<None Provided>", 40
                    )
                )
            }

            val sEventNames: HashSet<String> = EventNameRegistry.validatedNames
            // Names already validated return here without running the regex; new names are added
            // only after they pass, so rejected names are checked again on every call.
            synchronized(sEventNames) {
                if (sEventNames.contains(eventName)) {
                    return
                }
            }
            // The first character must be a letter, digit or underscore, and the rest may also
            // include spaces and hyphens: "my event" passes, while " event" and "-x" are rejected.
            if (!Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").f(eventName)) {
                throw SdkException(
                    String.format(
                        "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                        eventName
                    )
                )
            }

            synchronized(sEventNames) { sEventNames.add(eventName) }
        }

        @JvmStatic
        fun md5Hex(source: String): String {
            // Hashes the UTF-8 bytes and hex-encodes the digest; the exception branches return the
            // fixed strings "0" and "1" instead of throwing.
            return try {
                HexUtils.toHex(
                    MessageDigest
                        .getInstance("MD5")
                        .digest(source.toByteArray(Charset.forName("UTF-8")))
                )
            } catch (e: NoSuchAlgorithmException) {
                "0"
            } catch (e: UnsupportedEncodingException) {
                "1"
            }
        }

        /**
         * Each full 32-step round keeps the high 32 bits of (unsigned low 32 bits of
         * binaryExp·result)·j + result. The Int product wraps before 0xffffffffL reads it as
         * unsigned. A modulo of 0 returns 1.
         */
        @JvmStatic
        fun fastPow(j: Int, binaryExp: Int, modulo: Int): Int {
            var k = modulo
            var result = 1
            while (k >= 32) {
                result = (((0xffffffffL and (binaryExp * result).toLong()) * j + result) ushr 32).toInt()
                k -= 32
            }
            if (k > 0) {
                // Only the low k bits of the product take part in the last step.
                return (((0xffffffffL and ((binaryExp * result) and (-1 ushr -k)).toLong()) * j + result)
                        ushr k).toInt()
            }
            return result
        }

        @JvmStatic
        fun toAndroidLogPriority(logLevel: Level): Int {
            // Standard java.util.logging values map as follows: below FINE (500) gives 2, FINE to
            // below INFO (800) gives 3, INFO gives 4, WARNING (900) gives 5, and SEVERE (1000) and
            // above give 6.
            val level = logLevel.intValue()
            if (level < 800) {
                if (level < 500) {
                    return 2
                } else {
                    return 3
                }
            }
            if (level < 900) {
                return 4
            } else if (level < 1000) {
                return 5
            } else {
                return 6
            }
        }

        @JvmStatic
        fun createBackoffPolicy(input: TimeSource?): CachedSettings {
            // The input is ignored; expiry is set 3,600,000 ms (one hour) from now, and the
            // remaining values are fixed constants.
            val sessionLimits = SessionLimits(8, 9)
            val featureFlags = FeatureFlags(true, false, false)
            return CachedSettings(
                System.currentTimeMillis() + 3600000, sessionLimits,
                featureFlags, 10.0, 1.2, 60
            )
        }

    }
}
