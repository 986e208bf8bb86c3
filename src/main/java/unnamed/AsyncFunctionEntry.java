/*
 * An asynchronous function of a module, called by name from the JavaScript side. call converts
 * the arguments with their ArgTypes; a wrong type or count rejects the promise with
 * ERR_ARGUMENT_CAST and runs no body. The trailing number says how the body is called: 0, the
 * body takes the arguments and the promise and settles the promise itself; any other, the body
 * takes the arguments and its result resolves the promise. A body that throws rejects the promise
 * with ERR_FUNCTION_CALL and the exception's message.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class AsyncFunctionEntry {
    public final String name;
    private final ArgType[] args;
    private final Function body;
    private final int form;

    public AsyncFunctionEntry(String name, ArgType[] args, Function body, int form) {
        this.name = name;
        this.args = args;
        this.body = body;
        this.form = form;
    }

    public final void call(Object[] values, ResultPromise promise) {
        Object[] converted;
        try {
            converted = ArgType.convertAll(this.name, this.args, values);
        } catch (IllegalArgumentException e) {
            promise.reject("ERR_ARGUMENT_CAST", e.getMessage(), e);
            return;
        }
        try {
            if (this.form == 0) {
                ((Function2) this.body).invoke(converted, promise);
            } else {
                promise.resolve(((Function1) this.body).invoke(converted));
            }
        } catch (Throwable thrown) {
            promise.reject("ERR_FUNCTION_CALL", thrown.getMessage(), thrown);
        }
    }
}
