/*
 * A synchronous function of a module: call converts the arguments as an asynchronous entry does
 * (a wrong one throws IllegalArgumentException) and returns the body's result to the JavaScript
 * side at once. returnType is the result type the function declares.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SyncFunctionEntry {
    public final String name;
    public final ReturnType returnType;
    private final ArgType[] args;
    private final Function1 body;

    public SyncFunctionEntry(String name, ArgType[] args, ReturnType returnType, Function1 body) {
        this.name = name;
        this.args = args;
        this.returnType = returnType;
        this.body = body;
    }

    public final Object call(Object[] values) {
        return this.body.invoke(ArgType.convertAll(this.name, this.args, values));
    }
}
