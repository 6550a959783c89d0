/*
 * Sends an activity-destroyed event to the remote measurement service. The activity goes through
 * ValueWrapper together with startNanos, which ServiceTask read from the clock when this task was
 * created rather than when it runs.
 */
package analytics.service;

import android.app.Activity;
import android.os.RemoteException;

import measurement.MeasurementServiceStub;
import dynamic.ValueWrapper;

final class ActivityDestroyedTask
        extends ServiceTask
{
  final ActivityLifecycleListener callbacks;
  final Activity activity;

  ActivityDestroyedTask(ActivityLifecycleListener callbacks, Activity activity)
  {
    super(callbacks.service, true);
    this.callbacks = callbacks;
    this.activity = activity;
  }

  final void execute()
          throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(callbacks.service)).onActivityDestroyed(ValueWrapper.wrap(activity), startNanos);
  }
}
