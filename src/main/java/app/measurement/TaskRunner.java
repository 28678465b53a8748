/*
 * Runnable that calls process() on its target, which must be set before run.
 */
package app.measurement;

public final class TaskRunner implements Runnable {
    public PendingWork target;

    @Override // java.lang.Runnable
    public final void run() {
        this.target.process();
    }
}
