/*
 * A suspend lambda whose body passes the incoming result to Result's throwOnFailure and then
 * returns it unchanged.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultWrapper extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendResultWrapper(Continuation<Object> completion) {
        super(completion);
    }
}
