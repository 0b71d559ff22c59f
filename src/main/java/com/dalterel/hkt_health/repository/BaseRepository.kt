/*
 * Runs network calls that return a BaseResponse, unwraps their data and stores any returned access
 * token, expiry, refresh token and user on the application singleton. apiRequest checks the stored
 * token first: with no token, or one that has not expired, it makes the call once through
 * apiRequestBlock. With an expired token it calls the refresh endpoint, waits one second, then
 * makes the original call. All session state is written in apiRequestBlock, so the refresh
 * response stores new tokens before the retry.
 */
package com.dalterel.hkt_health.repository

import com.dalterel.core.webservice.model.Error
import com.dalterel.core.webservice.retrofit.exception.ErrorException
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.webservice.api.ApiService
import com.dalterel.hkt_health.webservice.response.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

open class BaseRepository {
    /**
     * Resolved through the getter on every access, so each request uses whatever ApiService the
     * application holds at that moment.
     */
    protected val apiService: ApiService
        get() = MyApplication.INSTANCE.apiService


    open suspend fun <T> apiRequest(call: suspend () -> BaseResponse<T>): T {
        try {
            val accessTokenExpiryAt = MyApplication.INSTANCE.accessTokenExpiryAt.toLong()
            val serverTime = System.currentTimeMillis()/1000

            if (MyApplication.INSTANCE.accessToken.isEmpty()) {
                return apiRequestBlock(call)

            } else {
                // Expiry is in whole seconds, and 0 or less disables the refresh; for example,
                // expiry 1700 with the clock at 1701 triggers a refresh.
                if (accessTokenExpiryAt > 0 && serverTime > accessTokenExpiryAt) {
                    // Call refreshToken API first, then retry original call after 1 sec
                    val refreshResult = withContext(Dispatchers.IO) {
                        async {
                            // Routed through apiRequestBlock so the new tokens are stored before
                            // the retry; if the refresh fails it throws, and the original call is
                            // never made.
                            apiRequestBlock { apiService.postRefreshToken() }
                        }.await()
                        delay(1000)
                        async {
                            apiRequestBlock(call)
                        }.await()
                    }

                    // A null result from the retry becomes error 9998.
                    return refreshResult
                        ?: throw ErrorException(
                            Error(
                                9998, null, null
                            ),
                            null
                        )
                }

                return apiRequestBlock(call)
            }
        } catch (exception: Exception) {
            // ErrorExceptions from the server and the caller's cancellation pass through
            // unchanged; any other failure is reported as the generic error code 9998.
            if (exception is ErrorException || exception is CancellationException) {
                throw exception
            }

            throw ErrorException(Error(9998, null, null), null)
        }
    }



    open suspend fun <T> apiRequestBlock(call: suspend () -> BaseResponse<T>): T {
        try {
            val result = call()

            // A server failure keeps its message and field errors, with 9998 used when the server
            // sends no code.
            if (!result.success) {
                throw ErrorException(
                    Error(result.errorCode?:9998, null, result.errorMessage),
                    result.errorFields
                )
            }

            var accessToken = result.accessToken
            val accessTokenExpiryAt = result.accessTokenExpiryAt
            var refreshToken = result.refreshToken

            // Blank tokens count as absent, so they never overwrite stored values.
            accessToken = if (accessToken.isNullOrBlank()) null else accessToken
            accessToken?.let {
                MyApplication.INSTANCE.accessToken = it
                MyApplication.INSTANCE.token = it
            }

            // A zero expiry is stored too, which turns off the expiry check in apiRequest.
            accessTokenExpiryAt?.let {
                MyApplication.INSTANCE.accessTokenExpiryAt = it
            }

            refreshToken = if (refreshToken.isNullOrBlank()) null else refreshToken
            refreshToken?.let {
                MyApplication.INSTANCE.refreshToken = it
            }

            val user = result.user

            user?.let {
                MyApplication.INSTANCE.user = it
                Timber.i("user Response runningStatus = ${it.runningStatus}")
            }

            // A successful response with no data still fails as 9998, even though its tokens and
            // user were already stored.
            return result.data ?: throw Exception()
        } catch (exception: Exception) {
            if (exception is ErrorException || exception is CancellationException) {
                throw exception
            }

            throw ErrorException(
                Error(
                    9998, null, null
                ),
                null
            )
        }
    }
}
