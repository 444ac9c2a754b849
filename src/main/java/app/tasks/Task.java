/*
 * Base for named units of work that carry a daemon flag, a long time key that starts at -1, and a
 * link to one okhttp TaskQueue. Subclasses supply computeDelay, and the queue link is set once
 * through assignQueue and cannot then move to another queue.
 */
package app.tasks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class Task {
    private final String name;
    private final boolean daemon;
    private long timeKey;
    private TaskQueue queue;

    public final boolean isDaemon() {
        return this.daemon;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimeKey() {
        return this.timeKey;
    }

    public final TaskQueue getQueue() {
        return this.queue;
    }

    /**
     * Assigning the same queue again does nothing; assigning a different queue once one is set
     * throws IllegalStateException and keeps the original link.
     */
    public final void assignQueue(TaskQueue queue) {
        Intrinsics.checkNotNullParameter(queue, "queue");
        TaskQueue current = this.queue;
        if (current == queue) {
            return;
        } else if (current == null) {
            this.queue = queue;
        } else {
            throw new IllegalStateException(("task is in multiple queues").toString());
        }
    }

    public abstract long computeDelay();

    public final void setTimeKey(long timeKey) {
        this.timeKey = timeKey;
    }

    public String toString() {
        return this.name;
    }

    public Task(String name, boolean daemon) {
        // A null name is rejected before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.daemon = daemon;
        this.timeKey = (long)-1;
    }

    // Default-argument constructor: bit 2 of the mask selects the default daemon flag (true).
    public Task(String name, boolean daemon, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 with daemon false still gives a daemon task, while mask 0 keeps the
        // flag that was passed in.
        this(name, (mask & 2) != 0 ? true : daemon);
    }
}
