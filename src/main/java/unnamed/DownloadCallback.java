/*
 * Callback that receives download results as batches for a request and errors as single events,
 * plus a shared BoundedCache of 20.
 */
package unnamed;

import java.util.ArrayList;

public interface DownloadCallback {

    public static final BoundedCache POOL = new BoundedCache(20);

    void deliverBatch(DownloadRequest downloadRequest, ArrayList arrayList);

    void reportError(DownloadEvent downloadEvent);
}
