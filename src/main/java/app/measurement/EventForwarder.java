/*
 * Forwards callbacks to a target held as a plain Object, cast differently in each method: a and b
 * expect a qb.i_2, isDebugWithoutAppId expects a MeasurementContext, and onEvent expects a
 * MeasurementHost. Each method therefore only works when the object was constructed with a target
 * of the matching type; otherwise the cast throws ClassCastException.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

public final class EventForwarder implements EventListener, Nc.f_2 {
    public final Object target;

    public EventForwarder(Object target) {
        this.target = target;
    }

    @Override
    public void a(Nc.d_2 call, Throwable throwable) {
        // The throwable is first wrapped by Ra.q_2.a, so failures and responses both reach t.
        Ra.p_2.a_2 failure = Ra.q_2.a(throwable);
        ((qb.i_2) this.target).t(failure);
    }

    @Override
    public void b(Nc.d_2 call, Nc.C_2 response) {
        ((qb.i_2) this.target).t(response);
    }

    // True when no app id is set and debug logging is enabled.
    public boolean isDebugWithoutAppId() {
        MeasurementContext measurementContext = (MeasurementContext) this.target;
        if (TextUtils.isEmpty(measurementContext.appId)) {
            Logger logger = measurementContext.logger;
            MeasurementContext.checkInitialized(logger);
            if (logger.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }

    @Override // app.measurement.EventListener
    public void onEvent(String appId, String name, Bundle params) {
        // An empty or null app id means the event is logged as an error and dropped; if the host
        // has no measurement context it is dropped with no log at all.
        boolean empty = TextUtils.isEmpty(appId);
        MeasurementHost host = (MeasurementHost) this.target;
        if (empty) {
            MeasurementContext measurementContext = host.measurementContext;
            if (measurementContext != null) {
                Logger logger = measurementContext.logger;
                MeasurementContext.checkInitialized(logger);
                logger.error.log("AppId not known when logging event", name);
                return;
            }
        } else {
            // A known app id is handed to the host's scheduler as a LogEventTask rather than
            // logged inline.
            host.scheduler().post(new LogEventTask(this, appId, name, params));
        }
    }

    public EventForwarder(e7.e_2 target) {
        this.target = target;
    }

    public EventForwarder(e7.c_2 target) {
        this.target = target;
    }

    public EventForwarder(e7.i_2 target) {
        this.target = target;
    }
}
