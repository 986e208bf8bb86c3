/*
 * A cache key made of one string: keys with equal strings are equal, and the key prints as its
 * string.
 */
package unnamed;

public final class SimpleKey implements CacheKey {
    public final String key;

    public SimpleKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SimpleKey && ((SimpleKey) other).key.equals(this.key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return this.key;
    }
}
