/*
 * An asynchronous function whose body returns one fixed kind of value, named by the trailing
 * number (0 boolean, 1 double, 2 float, 3 int, 4 String). It is called as a plain
 * AsyncFunctionEntry whose body takes the arguments: the result, boxed, resolves the promise.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TypedAsyncFunctionEntry extends AsyncFunctionEntry {

    public TypedAsyncFunctionEntry(String name, ArgType[] args, Function1 body, int resultKind) {
        super(name, args, body, 1);
    }
}
