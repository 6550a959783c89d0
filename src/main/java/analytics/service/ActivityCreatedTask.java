/*
 * Forwards an activity-created event to the remote measurement service. It sends the wrapped
 * activity, a trimmed copy of the saved state, and the nanosecond clock reading taken when the
 * task was built.
 */
package analytics.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import measurement.MeasurementServiceStub;
import dynamic.ValueWrapper;

final class ActivityCreatedTask
        extends ServiceTask
{
  final ActivityLifecycleListener callbacks;
  final Bundle savedState;
  final Activity activity;

  ActivityCreatedTask(ActivityLifecycleListener callbacks, Bundle bundle, Activity activity)
  {
    super(callbacks.service, true);
    this.callbacks = callbacks;
    savedState = bundle;
    this.activity = activity;
  }

  final void execute()
          throws RemoteException
  {
    Bundle screenState;
    // Only the screen-service entry is copied, and only if it holds a Bundle. For example, a saved
    // state where that key maps to a String yields an empty, non-null Bundle, while no saved state
    // sends null.
    if (savedState != null)
    {
      screenState = new Bundle();
      if (savedState.containsKey("com.google.app_measurement.screen_service"))
      {
        Object object = savedState.get("com.google.app_measurement.screen_service");
        if ((object instanceof Bundle)) {
          screenState.putBundle("com.google.app_measurement.screen_service", (Bundle)object);
        }
      }
    }
    else
    {
      screenState = null;
    }
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(callbacks.service)).onActivityCreated(ValueWrapper.wrap(activity),screenState,startNanos);
  }
}
