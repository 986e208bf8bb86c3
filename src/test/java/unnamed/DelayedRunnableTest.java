package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks that a delayed wrapper runs its task once per run call. It must describe itself as its
 * time in brackets followed by the task's own toString text.
 */
public class DelayedRunnableTest {
    private int runs;

    @Test
    public void runsItsTaskAndAppendsItsDescription() {
        DelayedRunnable delayed = new DelayedRunnable(42L, new Runnable() {
            @Override
            public void run() {
                runs++;
            }

            @Override
            public String toString() {
                return "task";
            }
        });
        delayed.run();
        assertEquals(1, runs);
        assertEquals("Delayed[time=42]task", delayed.toString());
    }
}
