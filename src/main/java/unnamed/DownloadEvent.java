/*
 * A download error event, which DownloadCallback.reportError receives.
 */
package unnamed;

public class DownloadEvent {
}
