/*
 * Stands in for React Native's com.facebook.react.bridge.WritableMap, whose implementation lives
 * in react-android's native bridge: a plain map from names to values.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableMap extends HashMap<String, Object> {
}
