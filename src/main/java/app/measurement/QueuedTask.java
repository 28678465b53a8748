/*
 * DelayedTask whose expiry action is to log a warning that tasks have stayed queued for a long
 * time. It keeps the AppMeasurementImpl only to reach its logger.
 */
package app.measurement;

public final class QueuedTask extends DelayedTask {

    public final AppMeasurementImpl appMeasurement;

    public QueuedTask(AppMeasurementImpl appMeasurement, TaskExecutor taskExecutor) {
        super(taskExecutor);
        this.appMeasurement = appMeasurement;
    }

    @Override // app.measurement.DelayedTask
    public final void onDelayExceeded() {
        this.appMeasurement.logger().warn.log("Tasks have been queued for a long time");
    }
}
