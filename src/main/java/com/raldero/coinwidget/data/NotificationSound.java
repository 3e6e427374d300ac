package com.raldero.coinwidget.data;

/**
 * A notification sound: the title shown to the user and the uri that plays it.
 */
public class NotificationSound {
    private final String name;
    private final String uri;

    public NotificationSound(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }
}
