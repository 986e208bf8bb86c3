/*
 * Names an entry of the image cache; two keys name the same entry when they are equal.
 */
package unnamed;

public interface CacheKey {
}
