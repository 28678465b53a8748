/*
 * Deferred work item whose constructor decides its action. Kind 0 forwards a ServerException's
 * code, retry delay and message to a MeasurementContext's dispatcher; kind 1 feeds an
 * AppMetadataParcel to an AnalyticsLogger's engine. The payload and target fields swap meaning
 * between the two modes.
 */
package app.zip;

import measurement.AnalyticsLogger;
import app.measurement.AppMetadataParcel;

public final class ReportTask implements Runnable {
   public final Object payload;
   public final Object target;
   public final int kind;

   public ReportTask(MeasurementContext payload, ServerException target) {
      this.kind = 0;
      this.payload = payload;
      this.target = target;
   }

   public ReportTask(AnalyticsLogger target, AppMetadataParcel payload) {
      this.kind = 1;
      this.payload = payload;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            MeasurementContext context = (MeasurementContext) this.payload;
            ServerException event = (ServerException) this.target;
            String message = (String) event.value;
            long retryDelay = event.retryDelay;
            context.dispatcher.dispatch(event.errorCode, retryDelay, message);
            break;
         case 1:
            AnalyticsLogger logger = (AnalyticsLogger) this.target;
            // The engine is prepared before the parcel is processed.
            logger.engine.prepare();
            logger.engine.process((AppMetadataParcel) this.payload);
      }

   }
}
