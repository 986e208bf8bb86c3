/*
 * Marker for the extension receiver of a member.
 */
package unnamed;

public interface ExtensionReceiver {
}
