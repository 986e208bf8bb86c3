/*
 * The resolver's storage, to which its lazy values are tied.
 */
package unnamed;

public final class Storage {
}
