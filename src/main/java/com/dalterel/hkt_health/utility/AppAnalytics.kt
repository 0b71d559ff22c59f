/*
 * Wraps a FirebaseAnalytics instance in one app-wide AppAnalytics object. init builds the object
 * from a Context, getInstance hands it out, and each method forwards user IDs, screens, events or
 * user properties to Firebase. The nested objects only hold string constants for page, event,
 * parameter, source and view names that callers pass into these methods. Every forwarding call
 * uses a safe call, so with a null FirebaseAnalytics it does nothing.
 */
package com.dalterel.hkt_health.utility

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

import timber.log.Timber

class AppAnalytics(private var mFirebaseAnalytics: FirebaseAnalytics?) {

    companion object {
        /**
         * Only init sets this, so reading it through getInstance before init has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: AppAnalytics

        fun getInstance() = instance

        /**
         * Calling init again replaces the shared instance with a new wrapper around the
         * FirebaseAnalytics for that context.
         */
        fun init(context: Context) {
            instance = AppAnalytics(FirebaseAnalytics.getInstance(context))
        }
    }

    fun setUserId(id: String?) {
        mFirebaseAnalytics?.setUserId(id)
    }

    fun trackScreen(activity: Activity, screenName: String) {
        mFirebaseAnalytics?.setCurrentScreen(
            activity,
            screenName,
            null
        )
    }

    fun logEvent(eventName: String, bundle: Bundle) {
        mFirebaseAnalytics?.logEvent(
            eventName,
            bundle
        )
    }

    fun logScreenView(screenName: String) {
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
    }

    fun logUserProperties(key: String, param: Any?) {
        Timber.i("Userprop $key, $param")
        // Kotlin's toString on a nullable value returns the text "null" when param is null, so the
        // property is set to that string rather than cleared.
        mFirebaseAnalytics?.setUserProperty(key, param.toString())
    }

    object PAGE {
        const val LOGIN_TENANT_PAGE = "login_tenant_page"
        const val PASSWORD_PAGE = "password_page"
        const val VER_MOBILE_PAGE = "ver_mobile_page"
        const val VER_EMAIL_PAGE = "ver_email_page"
        const val LANDING_PAGE = "landing_page"
        const val HOME_PAGE = "home_page"
    }

    object Event {
        const val SKIP = "skip"
        const val LOGIN_AS_PUBLIC = "login_as_public"
        const val LOGIN_GOOGLE = "login_google"
        const val LOGIN_FACEBOOK = "login_facebook"

        const val REGISTER = "register"
    }

    object Param {
        const val TITLE = "title"
        const val POST_ID = "postid"
        const val OFFER_ID = "offerid"
        const val PAGE = "page"
        const val URL = "url"
        const val SOURCE = "source"
    }

    object Source {
        const val UNIVERSAL_LINK = "universal_link"
        const val APP_ICON = "app_icon"
        const val PUSH_NOTIFICATION = "push_notification"
    }

    object VIEW {
        const val USER_LOGIN = "user_login_view"
        const val WELCOME = "welcome_view"
        const val SIGN_UP = "signup_view"
    }

}
