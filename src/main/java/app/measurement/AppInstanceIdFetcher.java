/*
 * Asks the owner's remote measurement service for the app instance id and hands the answer back
 * through a shared AtomicReference, which also serves as the lock and wake-up signal. When
 * analytics storage consent is granted and the remote service is present, the reply is stored in
 * the reference and, if it is non-null, in both the identity and the settings stores. When consent
 * is denied, the id is cleared in all three places. The finally block notifies on the reference on
 * every exit, including the early return, so a thread waiting on it is released.
 */
package app.measurement;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdFetcher implements Runnable {
    public final AtomicReference resultRef;
    public final AppMetadataParcel metadata;
    public final AppMeasurementImpl service;

    public AppInstanceIdFetcher(AppMeasurementImpl service, AtomicReference resultRef, AppMetadataParcel metadata) {
        this.resultRef = resultRef;
        this.metadata = metadata;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // notify() in the finally block needs this monitor; calling it without holding the lock
        // would throw IllegalMonitorStateException.
        synchronized (this.resultRef) {
            try {
                if (this.service.settings().consent().isGranted(ConsentState.StorageType.ANALYTICS_STORAGE)) {
                    AppMeasurementImpl appMeasurement = this.service;
                    MeasurementService measurementService = appMeasurement.remoteService;
                    if (measurementService == null) {
                        appMeasurement.logger().error.log("Failed to get app instance id");
                        return;
                    }
                    s3.l_2.i(this.metadata);
                    this.resultRef.set(measurementService.getAppInstanceId(this.metadata));
                    // The value is read back from the reference, so a null reply leaves the
                    // identity and settings stores unchanged.
                    String appInstanceId = (String) this.resultRef.get();
                    if (appInstanceId != null) {
                        this.service.appIdentity().setAppInstanceId(appInstanceId);
                        this.service.settings().appInstanceId.set(appInstanceId);
                    }
                    this.service.markServiceUsed();
                    return;
                }
                this.service.logger().info.log("Analytics storage consent denied; will not get app instance id");
                // Clearing all three copies means no earlier id survives once consent is
                // withdrawn.
                this.service.appIdentity().setAppInstanceId(null);
                this.service.settings().appInstanceId.set(null);
                this.resultRef.set(null);
            } catch (RemoteException e) {
                // Nothing is written to the reference here, so it keeps whatever value it held
                // before the call.
                this.service.logger().error.log("Failed to get app instance id", e);
            } finally {
                // Wake up the thread waiting for the result on every path.
                this.resultRef.notify();
            }
        }
    }
}
