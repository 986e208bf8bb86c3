/*
 * The running update download that installUpdate queues on the module's executor: it carries the
 * update's version code, checksum, expected size, address and the promise it settles, and its
 * live connection, which pauseDownload closes. The download itself (run) is the update issue's
 * work and is not written yet.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UpdateDownloadTask implements Runnable {
    public final DeviceModule module;
    public final long versionCode;
    public final String sha256;
    public final long expectedSize;
    public final URL url;
    public final ResultPromise promise;
    /**
     * The request in progress; null until one runs.
     */
    public volatile HttpURLConnection connection;

    public UpdateDownloadTask(DeviceModule module, long versionCode, String sha256, long expectedSize, URL url, ResultPromise promise) {
        this.module = module;
        this.versionCode = versionCode;
        this.sha256 = sha256;
        this.expectedSize = expectedSize;
        this.url = url;
        this.promise = promise;
    }

    @Override
    public void run() {
        // The update issue writes the download here.
    }
}
