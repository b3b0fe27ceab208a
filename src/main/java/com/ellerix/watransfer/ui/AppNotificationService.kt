/*
 * Runs as a foreground service that shows a notification which opens the app's launch activity.
 * Each onStartCommand builds that notification and calls startForeground with id 1. On Android O
 * and later it first registers a low-importance channel named after the app. onDestroy cancels the
 * same id. Binding is not supported, since onBind returns null.
 */
package com.ellerix.watransfer.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.ellerix.waitransorgo.R

class AppNotificationService : Service() {

    private val notificationManager : NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Assigned only in the pre-O branch, so reading it after a start on O or later throws
     * UninitializedPropertyAccessException.
     */
    lateinit var builder :Notification.Builder
    lateinit var notification :Notification

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        notificationManager.cancel(1)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val appName = resources.getString(R.string.app_name)
        val content = resources.getString(R.string.notifications_service_content)

        // The channel id reuses the app name string, so changing that string registers a separate
        // channel under the new id.
        val channelId = resources.getString(R.string.app_name)

        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, channelId, importance)
            notificationManager.createNotificationChannel(channel)


            notification = Notification.Builder(this)
                .setChannelId(channelId)
                .setContentTitle(appName)
                .setContentIntent(pendingIntent)
                .setContentText(content)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()

        } else {

            builder = Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(appName)
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)

            builder.setContentIntent(pendingIntent)
            notification = builder.build()
        }

        // Id 1 must stay equal to the id passed to cancel in onDestroy, or the notification would
        // remain after the service stops.
        startForeground(1, notification)

        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        const val defaultId = 0
    }
}
