/*
 * Base of the callers that reach a member by reflection: it holds the member and checks that a
 * call gives as many arguments as the member takes (a field takes its one value).
 */
package unnamed;

import java.lang.reflect.Member;

public abstract class ReflectionCaller {
    public final Member member;

    public ReflectionCaller(Member member, boolean accessible, boolean bound) {
        this.member = member;
    }

    public final void checkArguments(Object[] args) {
        if (args.length != 1) {
            throw new IllegalArgumentException("Callable expects 1 argument, but " + args.length + " were provided.");
        }
    }
}
