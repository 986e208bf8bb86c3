/*
 * A module's hold on the React context it serves. contextRef refers to it weakly, so a module
 * never keeps a finished React instance alive, and its context() is null once that is gone.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.ref.WeakReference;

public final class AppContext {
    public final ContextRef contextRef;

    public AppContext(ReactApplicationContext reactApplicationContext) {
        this.contextRef = new ContextRef(reactApplicationContext);
    }

    public static final class ContextRef extends WeakReference<Context> {

        ContextRef(Context context) {
            super(context);
        }

        public Context context() {
            return get();
        }
    }
}
