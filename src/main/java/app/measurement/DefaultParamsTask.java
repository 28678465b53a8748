/*
 * Sends a bundle of default event parameters, with the app metadata, to the owner's remote
 * measurement service. A missing service or a RemoteException is logged and the send is dropped,
 * with no retry.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public final class DefaultParamsTask implements Runnable {
    public final AppMetadataParcel metadata;
    public final Bundle params;
    public final AppMeasurementImpl owner;

    public DefaultParamsTask(AppMeasurementImpl appMeasurement, AppMetadataParcel appMetadataParcel, Bundle bundle) {
        this.metadata = appMetadataParcel;
        this.params = bundle;
        this.owner = appMeasurement;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMetadataParcel appMetadataParcel = this.metadata;
        AppMeasurementImpl appMeasurement = this.owner;
        // The service is read once into a local, so the null check and the call both use the same
        // reference.
        MeasurementService measurementService = appMeasurement.remoteService;
        if (measurementService == null) {
            appMeasurement.logger().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            s3.l_2.i(appMetadataParcel);
            measurementService.sendDefaultEventParameters(appMetadataParcel, this.params);
        } catch (RemoteException e) {
            appMeasurement.logger().error.log("Failed to send default event parameters to service", e);
        }
    }
}
