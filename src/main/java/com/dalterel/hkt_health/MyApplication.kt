package com.dalterel.hkt_health

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import com.dalterel.hkt_health.webservice.api.ApiService
import com.dalterel.hkt_health.webservice.response.ConfigResponse
import com.dalterel.hkt_health.webservice.response.UserResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.threetenabp.AndroidThreeTen
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.lang.reflect.Type
import java.util.Locale
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app-wide state. Each `by pref` value lives in the SharedPreferences "hkt_health" as Gson
 * JSON under its property name, so it survives a restart; null removes it.
 */
class MyApplication : Application() {

    companion object {
        /**
         * Set in onCreate; a read before that throws, since it is lateinit.
         */
        lateinit var INSTANCE: MyApplication
    }

    /** The day the record was made (epoch ms), how many days counted, and 1 once today's alarm is set. */
    data class IsAlarmSet(val date: Long, val count: Int, val isSet: Int)

    /** The step counter's last reading and the hour, day, month and year it was taken. */
    data class TrackerPref(val steps: Int, val hour: Int, val day: Int, val month: Int, val year: Int)

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        AndroidThreeTen.init(this)
        /**
         * The check keeps a second tree out, which would log every line twice.
         */
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
    }

    /**
     * Lazy, so the file opens on first use, after the base context is attached.
     */
    private val prefs: SharedPreferences by lazy { getSharedPreferences("hkt_health", Context.MODE_PRIVATE) }
    private val gson = Gson()

    /**
     * The reified TypeToken keeps the full generic and nullable type, so Gson reads values back as
     * their declared class.
     */
    private inline fun <reified T> pref(default: T) = Pref(default, object : TypeToken<T>() {}.type)

    /**
     * Each read parses the stored JSON again; keep the value in a local when reading it in a loop.
     */
    private inner class Pref<T>(private val default: T, private val type: Type) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            prefs.getString(property.name, null)?.let { gson.fromJson<T>(it, type) } ?: default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            prefs.edit().apply {
                // apply writes in the background, but the next read already sees the new value.
                // Only a property with a nullable type can take null.
                if (value == null) remove(property.name) else putString(property.name, gson.toJson(value))
            }.apply()
        }
    }

    // Session
    var accessToken: String by pref("")
    /** Epoch seconds as text; "0" means unknown. */
    var accessTokenExpiryAt: String by pref("0")
    var refreshToken: String by pref("")
    var token: String by pref("")
    var user: UserResponse? by pref<UserResponse?>(null)
    var config: ConfigResponse? by pref<ConfigResponse?>(null)

    // Language and display: appLanguage is "en" or "tc"
    var appLanguage: String by pref("en")
    val appLocale: Locale
        get() = if (appLanguage == "tc") Locale.TRADITIONAL_CHINESE else Locale.ENGLISH
    var fontScale: Float by pref(1f)

    // Device
    val appVersion: String by lazy { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }
    val osVersion: String
        get() = Build.VERSION.RELEASE ?: ""
    val androidId: String?
        get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    // First open, reminders and rating
    var isFirstTimeOpen: Boolean by pref(true)
    /** Epoch ms of the first open. */
    var firstTimeDate: Long by pref(0L)
    var isTodayAlarmSet: IsAlarmSet? by pref<IsAlarmSet?>(null)
    var trackerPref: TrackerPref? by pref<TrackerPref?>(null)
    var lastSyncPoint: Int by pref(0)
    var pushEnabled: Boolean by pref(false)
    var pushToken: String by pref("")
    /** Epoch seconds when the reminder sheet was last closed. */
    var reminderLastOpen: Long by pref(0L)
    /** Epoch ms of the daily reminder (only its time of day counts). */
    var alarmTimeStamp: Long by pref(0L)
    var isRatingSubmitted: Boolean by pref(false)

    // Steps: the step counter's last reading, and "google" or "sensor"
    var oldStepCount: Int by pref(0)
    var stepSensorType: String by pref("sensor")

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
