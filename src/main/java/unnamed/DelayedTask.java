/*
 * A task due at a given time. Subclasses say what running it does; toString describes the task by
 * the time it is due.
 */
package unnamed;

public abstract class DelayedTask implements Runnable {
    public final long time;

    public DelayedTask(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "Delayed[time=" + this.time + "]";
    }
}
