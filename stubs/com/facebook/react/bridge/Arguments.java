/*
 * Stands in for React Native's com.facebook.react.bridge.Arguments, which needs react-android's
 * native bridge: createMap gives a new, empty WritableMap.
 */
package com.facebook.react.bridge;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableMap();
    }
}
