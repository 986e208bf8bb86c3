/*
 * A download request, which DownloadCallback.deliverBatch names with each batch of results.
 */
package unnamed;

public class DownloadRequest {
}
