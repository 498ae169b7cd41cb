// Stand-in for Yandex AppMetrica (not served here): events are dropped, nothing is sent.
package com.yandex.metrica;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void reportEvent(String eventName) {
    }
}
