/*
 * Continuation step that rethrows a failed result through throwOnFailure and otherwise passes the
 * resumed value through unchanged as its result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineStep extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public CoroutineStep(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }
}
