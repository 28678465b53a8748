/*
 * Callback that receives one event by app id, name and parameter bundle.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
  public void onEvent(String appId, String name, Bundle params);
}
