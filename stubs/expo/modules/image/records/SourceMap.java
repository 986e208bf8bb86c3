/*
 * Stands in for expo-image's expo.modules.image.records.SourceMap: the record of an image source,
 * its uri, size, scale, request headers, cache key and parsed uri.
 */
package expo.modules.image.records;

import android.net.Uri;

import java.util.Map;

public final class SourceMap {
    public String uri;
    public int width;
    public int height;
    public double scale;
    public Map<String, String> headers;
    public String cacheKey;
    public Uri parsedUri;

    public String getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getScale() {
        return scale;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getCacheKey() {
        return cacheKey;
    }
}
