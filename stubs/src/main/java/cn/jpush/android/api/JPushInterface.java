package cn.jpush.android.api;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.data.JPushLocalNotification;

/**
 * Small working replacement for JPush's Android client, which no registry serves. Local
 * notifications are real: each is an AlarmManager alarm at its broadcast time, one PendingIntent
 * per notification id, and {@link AlarmReceiver} shows it. The push server can't be had: an alias
 * is only kept on the device, and push is never stopped here.
 */
public class JPushInterface {
    private static final String TAG = "JPush";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_ID = "id";

    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        int id = (int) notification.getNotificationId();
        Intent intent = new Intent(context, AlarmReceiver.class)
                .putExtra(EXTRA_TITLE, notification.getTitle())
                .putExtra(EXTRA_CONTENT, notification.getContent())
                .putExtra(EXTRA_ID, id);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, notification.getBroadcastTime(), pi);
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        PendingIntent pi = PendingIntent.getBroadcast(context, (int) notificationId,
                new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            alarmManager(context).cancel(pi);
            pi.cancel();
        }
    }

    /** Keeps a non-empty alias and answers 0 through the callback, later on the main thread. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final int code;
        if (TextUtils.isEmpty(alias)) {
            code = 1;
        } else {
            context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
            code = 0;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, null);
            }
        });
    }

    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
        Log.i(TAG, "resumePush");
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /** Shows a local notification when its alarm goes off. */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                nm.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, TAG);
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                    .setContentText(intent.getStringExtra(EXTRA_CONTENT))
                    .setAutoCancel(true);
            nm.notify(intent.getIntExtra(EXTRA_ID, 0), builder.build());
        }
    }
}
