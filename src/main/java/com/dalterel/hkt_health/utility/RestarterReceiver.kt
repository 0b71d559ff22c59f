/*
 * Broadcast receiver that starts StepCountService for every broadcast it receives. After a boot
 * broadcast, it first resets MyApplication.INSTANCE.oldStepCount to 0.
 */
package com.dalterel.hkt_health.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.dalterel.hkt_health.MyApplication

class RestarterReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        if (intent != null && intent.action.equals(Intent.ACTION_BOOT_COMPLETED, true)) {
            MyApplication.INSTANCE.oldStepCount = 0
        }

        val serviceIntent = Intent(context, StepCountService::class.java)
        // From Android O on, a service started from the background must be started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.startForegroundService(serviceIntent);
        } else {
            context?.startService(serviceIntent);
        }
    }
}
