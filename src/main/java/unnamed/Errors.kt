/*
 * Stops a call whose input fails a check: reportError throws IllegalArgumentException with the
 * given message, so the bridged function rejects, or the caller's own catch turns it into its
 * error result.
 */
package unnamed

fun reportError(message: String): Nothing {
    throw IllegalArgumentException(message)
}
