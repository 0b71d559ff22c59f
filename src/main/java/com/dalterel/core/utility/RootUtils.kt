package com.dalterel.core.utility

import android.os.Build
import java.io.File

class RootUtils {

    /**
     * True for a build signed with test keys or when an su binary (or Superuser.apk) sits in one of
     * the usual places.
     */
    val isDeviceRooted: Boolean
        get() = Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }

    private companion object {
        /**
         * any stops at the first path that exists.
         */
        val SU_PATHS = listOf(
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        )
    }
}
