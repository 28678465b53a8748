/*
 * Base class for work that is posted to a main-looper handler after a delay, recording when it was
 * posted. Subclasses supply onDelayExceeded. All instances share one lazily created handler, and
 * each instance has its own ScheduledRunnable built at construction.
 */
package app.measurement;

import android.os.Handler;

import com.google.android.gms.internal.measurement.g0_2;

public abstract class DelayedTask {

    /**
     * Static and volatile so that every instance shares a single handler and the unlocked
     * fast-path read in getHandler sees a fully created one.
     */
    public static volatile g0_2 handler;
    public final TaskExecutor owner;
    public final ScheduledRunnable postTask;
    /**
     * Reset to 0 by cancel and set to the current wall-clock time on a successful schedule call.
     */
    public volatile long lastPostTime;

    public DelayedTask(TaskExecutor taskExecutor) {
        s3.l_2.i(taskExecutor);
        this.owner = taskExecutor;
        this.postTask = new ScheduledRunnable(this, 0, taskExecutor);
    }

    public final void cancel() {
        this.lastPostTime = 0L;
        getHandler().removeCallbacks(this.postTask);
    }

    public final void postDelayed2(long delayMillis) {
        // Cancelling first keeps at most one pending post per instance; a negative delay therefore
        // just cancels and schedules nothing.
        cancel();
        if (delayMillis >= 0) {
            this.owner.clock().getClass();
            this.lastPostTime = System.currentTimeMillis();
            if (!getHandler().postDelayed(this.postTask, delayMillis)) {
                this.owner.logger().error.log("Failed to schedule delayed post. time", Long.valueOf(delayMillis));
            }
        }
    }

    public abstract void onDelayExceeded();

    public final Handler getHandler() {
        g0_2 current;
        if (handler != null) {
            return handler;
        }
        // Double-checked locking: the class lock makes sure only one handler is created even if
        // several threads arrive first at once.
        synchronized (DelayedTask.class) {
            if (handler == null) {
                handler = new g0_2(this.owner.context().getMainLooper());
            }
            current = handler;
        }
        return current;
    }
}
