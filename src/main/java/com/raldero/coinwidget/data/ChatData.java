package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

/**
 * One chat message as stored in the Firebase database. time is the sender's clock in
 * milliseconds; the history is ordered by it.
 */
@Keep
public class ChatData {
    private long time;
    private String uuid;
    private String username;
    private String message;

    public ChatData() {
    }

    public ChatData(long time, String uuid, String username, String message) {
        this.time = time;
        this.uuid = uuid;
        this.username = username;
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
