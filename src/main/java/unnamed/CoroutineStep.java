/*
 * Continuation step that rethrows a failed result through throwOnFailure and otherwise passes the
 * resumed value through unchanged as its result.
 */
package unnamed;

public final class CoroutineStep extends BaseContinuation {
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSupport.throwOnFailure(obj);
        return obj;
    }

    public CoroutineStep(ContinuationContext continuationContext, ContinuationResult continuationResult) {
        super(continuationContext, continuationResult);
    }
}
