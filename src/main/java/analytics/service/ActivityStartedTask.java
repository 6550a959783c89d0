/*
 * Tells the remote measurement service that an activity started, sending it wrapped by
 * ValueWrapper with startNanos. Errors reach AnalyticsService.handleException with reporting on,
 * because the constructor passes true to ServiceTask.
 */
package analytics.service;

import android.app.Activity;
import android.os.RemoteException;

import measurement.MeasurementServiceStub;
import dynamic.ValueWrapper;

final class ActivityStartedTask
        extends ServiceTask
{
  final ActivityLifecycleListener callbacks;
  final Activity activity;

  ActivityStartedTask(ActivityLifecycleListener callbacks, Activity activity)
  {
    super(callbacks.service, true);
    this.callbacks = callbacks;
    this.activity = activity;
  }

  final void execute()
          throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(callbacks.service)).onActivityStarted(ValueWrapper.wrap(activity), startNanos);
  }
}
