/*
 * Checks that two continuation wrappers pass the result they are resumed with, whether a plain
 * value or a failure, to the completion they were built with.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class CoroutineStepTest {
    private final CoroutineContext context = EmptyCoroutineContext.INSTANCE;
    private final IOException failure = new IOException("failed");
    /**
     * Holds the last result the completion received; each resumeWith call overwrites it.
     */
    private Object completed;
    private final Continuation<Object> completion = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            completed = result;
        }
    };

    @Test
    public void stepPassesValueOrFailureToItsCompletion() {
        new CoroutineStep(completion, context).resumeWith("value");
        assertEquals("value", completed);
        // A failure arrives as Result.Failure, and assertSame shows the same exception object is
        // passed on.
        new CoroutineStep(completion, context).resumeWith(ResultKt.createFailure(failure));
        assertSame(failure, ((Result.Failure) completed).exception);
    }

    @Test
    public void suspendLambdaPassesValueOrFailureToItsCompletion() {
        // SuspendResultWrapper is built from the completion alone, with no separate context, and
        // must pass results on in the same way.
        new SuspendResultWrapper(completion).resumeWith("value");
        assertEquals("value", completed);
        new SuspendResultWrapper(completion).resumeWith(ResultKt.createFailure(failure));
        assertSame(failure, ((Result.Failure) completed).exception);
    }
}
