/*
 * Stands in for React Native's com.facebook.react.bridge.ReactApplicationContext (react-android's
 * bridge needs its native library, which does not load on the JVM): the context a React instance
 * gives its native modules. Like the real one it wraps the app's context. emitDeviceEvent, which
 * in the app hands an event to the JavaScript side's listeners, keeps each event (name and data),
 * in order, in events, for the host that plays the JavaScript side here.
 */
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactApplicationContext extends ContextWrapper {
    public final List<Map.Entry<String, Object>> events = new CopyOnWriteArrayList<>();

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    public void emitDeviceEvent(String eventName, Object data) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(eventName, data));
    }
}
