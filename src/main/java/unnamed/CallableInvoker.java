/*
 * Something that can be called with an array of arguments.
 */
package unnamed;

public interface CallableInvoker {
    Object call(Object[] args) throws IllegalAccessException;
}
