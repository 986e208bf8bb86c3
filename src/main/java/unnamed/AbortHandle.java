/*
 * Handed in with a cache write: abort gives up the entry being written, so a half-written one is
 * not kept.
 */
package unnamed;

public interface AbortHandle {
    void abort();
}
