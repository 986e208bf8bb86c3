/*
 * Adds dispatch receiver, actual, suspend and operator queries on top of BaseDescriptor.
 */
package unnamed;

public interface ScopeDescriptor extends BaseDescriptor {
    ReceiverParameter getDispatchReceiver();

    boolean isActual();

    boolean isSuspend();

    boolean isOperator();
}
