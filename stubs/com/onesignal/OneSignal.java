// Stand-in for the OneSignal push SDK (not served here): tags are kept in memory, nothing is sent.
package com.onesignal;

import java.util.HashMap;
import java.util.Map;

public final class OneSignal {
    private static final Map<String, String> tags = new HashMap<>();

    private OneSignal() {
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
    }
}
