/*
 * Stand-in for Firebase Cloud Messaging's message: its data entries and, when the message carries
 * one, the notification title and body ("gcm.notification.title" / "gcm.notification.body").
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String TITLE = "gcm.notification.title";
    private static final String BODY = "gcm.notification.body";

    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(Map<String, String> entries) {
        Map<String, String> data = new HashMap<>(entries);
        String title = data.remove(TITLE);
        String body = data.remove(BODY);
        this.data = Collections.unmodifiableMap(data);
        this.notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final Map<String, String> entries = new HashMap<>();

        /**
         * This stub ignores the recipient, whereas the Firebase builder keeps it as the message's
         * destination.
         */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            entries.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(entries);
        }
    }
}
