/*
 * Callback for logging one named event with its timestamp, origin and parameters.
 */
package app.measurement;

import android.os.Bundle;

public interface EventLogger {
    public void logEvent(long timestamp, Bundle params, String origin, String name);
}
