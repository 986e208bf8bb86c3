/*
 * A suspend lambda whose body passes the incoming result to CoroutineSupport.checkResult and then
 * returns it unchanged.
 */
package unnamed;

public final class SuspendResultWrapper extends SuspendLambdaBase {
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSupport.checkResult(result);
        return result;
    }

    public SuspendResultWrapper(ContinuationContext continuationContext) {
        super(continuationContext);
    }
}
