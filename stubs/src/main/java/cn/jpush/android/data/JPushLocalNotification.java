package cn.jpush.android.data;

import java.util.Date;

/** Replacement for JPush's local notification: what to show, and when (see JPushInterface). */
public class JPushLocalNotification {
    private long notificationId;
    private String title;
    private String content;
    private long broadcastTime;

    /**
     * This stub ignores the builder id, whereas JPush uses it to pick the notification style.
     */
    public void setBuilderId(long builderId) {
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }

    public void setBroadcastTime(Date date) {
        broadcastTime = date.getTime();
    }
}
