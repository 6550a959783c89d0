/*
 * Reports an activity resume to the remote measurement service. The activity goes through
 * ValueWrapper, and startNanos comes from the clock when the listener built this task, so a late
 * run still carries the callback's time.
 */
package analytics.service;

import android.app.Activity;
import android.os.RemoteException;

import measurement.MeasurementServiceStub;
import dynamic.ValueWrapper;

final class ActivityResumedTask
        extends ServiceTask
{
  final ActivityLifecycleListener callbacks;
  final Activity activity;

  ActivityResumedTask(ActivityLifecycleListener callbacks, Activity activity)
  {
    super(callbacks.service, true);
    this.callbacks = callbacks;
    this.activity = activity;
  }

  final void execute()
          throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(callbacks.service)).onActivityResumed(ValueWrapper.wrap(activity), startNanos);
  }
}
