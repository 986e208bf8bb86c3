/*
 * The time limit of a source's reads. The sources here set none, so it carries no deadline.
 */
package unnamed;

public final class Timeout {
}
