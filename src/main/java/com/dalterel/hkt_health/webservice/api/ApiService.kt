/*
 * Declares the app's backend calls as Retrofit suspend functions, each sending a form-encoded POST
 * and returning a BaseResponse that wraps a typed payload. Most calls default their field map to
 * getDefaultParams, which reads device type, device id, language, OS version, app version and,
 * when present, the access token from MyApplication.INSTANCE at call time; per-call fields are
 * then added alongside. postRefreshToken lists those device fields one by one and sends
 * refresh_token instead of access_token. The endpoint paths are relative strings in the companion
 * object, resolved against the Retrofit base URL.
 */
package com.dalterel.hkt_health.webservice.api

import com.dalterel.framework.webservice.response.HomeResponse
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.webservice.response.BaseListResponse
import com.dalterel.hkt_health.webservice.response.BaseResponse
import com.dalterel.hkt_health.webservice.response.CheckGoogleIdResponse
import com.dalterel.hkt_health.webservice.response.ConfigResponse
import com.dalterel.hkt_health.webservice.response.EmptyResponse
import com.dalterel.hkt_health.webservice.response.LoginUrlResponse
import com.dalterel.hkt_health.webservice.response.MyPointResponse
import com.dalterel.hkt_health.webservice.response.NotificationListResponse
import com.dalterel.hkt_health.webservice.response.PopupResponse
import com.dalterel.hkt_health.webservice.response.SettingReadResponse
import com.dalterel.hkt_health.webservice.response.SubmitSurveyResponse
import com.dalterel.hkt_health.webservice.response.SyncResponse
import com.dalterel.hkt_health.webservice.response.TokenResponse

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST(LOGIN_URL)
    suspend fun postLoginUrl(
        @FieldMap params: Map<String, String> = getDefaultParams()
    ): BaseResponse<LoginUrlResponse>

    @FormUrlEncoded
    @POST(CHECK_GOOGLE_ID_CLUB)
    suspend fun postCheckGoogleId(
        @FieldMap params: Map<String, String> = getDefaultParams(),
        @Field("google_id") googleId: String? = null
    ): BaseResponse<CheckGoogleIdResponse>

    /**
     * A null code or step_sensor is left out of the form. The EmptyResponse payload means callers
     * act only on the BaseResponse wrapper.
     */
    @FormUrlEncoded
    @POST(LOGIN_CLUB)
    suspend fun postLoginClub(
        @FieldMap params: Map<String, String> = getDefaultParams(),
        @Field("code") code: String? = null,
        @Field("step_sensor") stepSensor: String? = null
    ): BaseResponse<EmptyResponse>

    /**
     * Does not use getDefaultParams, so no access_token is sent here. Each default reads
     * MyApplication again whenever the caller omits that argument, so a refreshToken stored before
     * the call is the one posted.
     */
    @FormUrlEncoded
    @POST(REFRESH_TOKEN)
    suspend fun postRefreshToken(
        @Field("device_type") deviceType: String = "android",
        @Field("device_id") device_id: String = MyApplication.INSTANCE.androidId ?: "",
        @Field("language") language: String = MyApplication.INSTANCE.appLanguage,
        @Field("os_version") os_version: String = MyApplication.INSTANCE.osVersion,
        @Field("app_version") app_version: String = MyApplication.INSTANCE.appVersion,
        @Field("refresh_token") refreshToken: String = MyApplication.INSTANCE.refreshToken
    ): BaseResponse<TokenResponse>

    /**
     * The page number travels as a string. A null page is left out, so the server picks the page.
     */
    @FormUrlEncoded
    @POST(POINT_HISTORY)
    suspend fun postPointHistory(
        @FieldMap params: Map<String, String> = getDefaultParams(),
        @Field("page") page: String? = null
    ): BaseResponse<BaseListResponse<List<MyPointResponse>>>

    @FormUrlEncoded
    @POST(CONFIG_URL)
    suspend fun postConfig(
        @FieldMap params: Map<String, String> = getDefaultParams()
    ): BaseResponse<ConfigResponse>

    /**
     * The encrypted and auth_tag values are posted exactly as the caller passes them. No
     * encryption happens in this method.
     */
    @FormUrlEncoded
    @POST(SYNC_STEPS)
    suspend fun postSyncSteps(
        @FieldMap params: Map<String, String> = getDefaultParams(),
        @Field("encrypted") encrypted: String? = null,
        @Field("auth_tag") auth_tag: String? = null
    ): BaseResponse<SyncResponse>

    @FormUrlEncoded
    @POST(HOME)
    suspend fun postHome(
        @FieldMap params: Map<String, String> = getDefaultParams()
    ): BaseResponse<HomeResponse>

    @FormUrlEncoded
    @POST(NOTIFICATION_LIST)
    suspend fun postNotificationList(
        @FieldMap params: Map<String, String> = getDefaultParams(),
        @Field("page") page: String? = null
    ): BaseResponse<BaseListResponse<List<NotificationListResponse>>>

    @FormUrlEncoded
    @POST(NOTIFICATION_READ)
    suspend fun postNotificationRead(
        @FieldMap params: Map<String, String> = getDefaultParams(),
        @Field("notification") notification: String? = null
    ): BaseResponse<EmptyResponse>

    @FormUrlEncoded
    @POST(SETTING_READ)
    suspend fun postSettingRead(
        @FieldMap params: Map<String, String> = getDefaultParams()
    ): BaseResponse<SettingReadResponse>

    /**
     * push_token has no default and cannot be null, so every call must supply a token.
     */
    @FormUrlEncoded
    @POST(PUSH_TOKEN)
    suspend fun postPushToken(
        @FieldMap params: Map<String, String> = getDefaultParams(),
        @Field("push_token") push_token: String
    ): BaseResponse<EmptyResponse>

    /**
     * The payload is a bare List of popups and not the paged BaseListResponse used by the history
     * and notification calls.
     */
    @FormUrlEncoded
    @POST(POPUP)
    suspend fun postPopup(
        @FieldMap params: Map<String, String> = getDefaultParams()
    ): BaseResponse<List<PopupResponse>>

    /**
     * Posts rating and feedback to the survey endpoint. Either field is left out when null.
     */
    @FormUrlEncoded
    @POST(SUBMIT_SURVEY)
    suspend fun postSubmitRating(
        @FieldMap params: Map<String, String> = getDefaultParams(),
        @Field("rating") rating: String? = null,
        @Field("feedback") feedback: String? = null
    ): BaseResponse<SubmitSurveyResponse>

    /**
     * Default constant parameters
     *
     * @return The parameters with attached default parameters
     * **/
    private fun getDefaultParams(): Map<String, String> {
        // Builds a new HashMap on each call, so values changed on MyApplication show up in the
        // next request.
        return MyApplication.INSTANCE.run {
            HashMap<String, String>().apply {
                put("device_type", "android")
                // A null androidId is sent as an empty device_id rather than leaving the field
                // out.
                put("device_id", androidId ?: "")
                put("language", appLanguage)
                put("os_version", osVersion)
                put("app_version", appVersion)
                // A blank token such as "" or "  " adds no access_token field, so the request
                // carries only the five device fields.
                if (accessToken.isNotBlank()) {
                    put("access_token", accessToken)
                }
            }
        }
    }

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path and does
     * not replace it.
     */
    companion object {
        private const val CHECK_GOOGLE_ID_CLUB = "login/check_google_id"
        private const val CONFIG_URL = "config/config"
        private const val HOME = "home/home"
        private const val LOGIN_CLUB = "login/login_club"
        private const val LOGIN_URL = "login/login_url"
        private const val NOTIFICATION_LIST = "notification/list"
        private const val NOTIFICATION_READ = "notification/read"
        private const val POINT_HISTORY = "user/history"
        private const val POPUP = "user/popup"
        private const val PUSH_TOKEN = "device/token"
        private const val REFRESH_TOKEN = "user/new_access_token"
        private const val SETTING_READ = "device/setting"
        private const val SUBMIT_SURVEY = "user/survey"
        private const val SYNC_STEPS = "user/sync_hours"
    }
}
