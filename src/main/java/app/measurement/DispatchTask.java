/*
 * Runs one of three actions chosen by an integer type given at construction, with owner and
 * payload cast to match that type. Type 1 runs a P3.o_2 over a Task payload and attaches the
 * continuation to the resulting task. Type 0 sends the current screen to the remote measurement
 * service. Any other type passes owner and payload to q5.z_2.a.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.tasks.Task;

public final class DispatchTask implements Runnable {
    public final Object payload;
    public final int type;
    public final Object owner;

    public DispatchTask(Object owner, int type, Object payload) {
        this.type = type;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Arrow-form cases never fall through, so each type runs only its own branch.
        switch (this.type) {
            case 1 -> {
                P3.o_2 continuation = (P3.o_2) this.owner;
                Task task;
                try {
                    task = (Task) continuation.z.d((Task) this.payload);
                } catch (P3.g_2 wrapped) {
                    if (wrapped.getCause() instanceof Exception) {
                        continuation.A.q((Exception) wrapped.getCause());
                    } else {
                        continuation.A.q(wrapped);
                    }
                    return;
                } catch (Exception e) {
                    continuation.A.q(e);
                    return;
                }
                // A null result becomes a NullPointerException handed to the continuation, instead
                // of a crash here.
                if (task == null) {
                    continuation.l(new NullPointerException("Continuation returned null"));
                } else {
                    // The continuation is registered three times on the new task, each time with
                    // the same executor.
                    P3.x_2 executor = P3.j_2.b;
                    task.e(executor, continuation);
                    task.d(executor, continuation);
                    task.a(executor, continuation);
                }
            }
            case 0 -> {
                AppMeasurementImpl measurement = (AppMeasurementImpl) this.owner;
                MeasurementService measurementService = measurement.remoteService;
                if (measurementService == null) {
                    measurement.logger().error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenEvent screenEvent = (ScreenEvent) this.payload;
                        // A null payload still sends a call, with id 0 and null name and class, so
                        // the call to the service is made in both branches.
                        if (screenEvent == null) {
                            measurementService.sendCurrentScreen(0L, null, null, ((MeasurementContext) measurement.parent).context.getPackageName());
                        } else {
                            measurementService.sendCurrentScreen(screenEvent.id, screenEvent.name, screenEvent.className, ((MeasurementContext) measurement.parent).context.getPackageName());
                        }
                        measurement.markServiceUsed();
                    } catch (RemoteException e) {
                        measurement.logger().error.log("Failed to send current screen to the service", e);
                    }
                }
            }
            // This branch handles every type other than 0 and 1.
            default -> {
                q5.z_2.a((q5.z_2) this.owner, (x5.g_2) this.payload);
            }
        }
    }
}
