/*
 * Pairs a task (a Runnable) with the time passed to DelayedTask. Running it runs the task, and
 * toString appends the task's string to the base description.
 */
package unnamed;

public final class DelayedRunnable extends DelayedTask {
    public final Runnable task;

    public DelayedRunnable(long time, Runnable task) {
        super(time);
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
