/*
 * The promise a call of a module's function settles: resolve with the result, or reject with a
 * code, a message and the cause. The JavaScript side, which made the call, reads the outcome once
 * await returns true.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultPromise {
    private final CountDownLatch settled = new CountDownLatch(1);
    public Object value;
    public String code;
    public String message;
    public Throwable cause;

    public final void resolve(Object value) {
        this.value = value;
        this.settled.countDown();
    }

    public final void reject(String code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
        this.settled.countDown();
    }

    public final boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return this.settled.await(timeout, unit);
    }
}
