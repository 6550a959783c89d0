/*
 * Asks the remote measurement service for an activity's saved state, passing the listener's
 * ResultHolder so a reply can reach it through onResult. It has no onFinish, so when the call is
 * skipped or fails, the listener's 50 ms wait simply runs out.
 */
package analytics.service;

import android.app.Activity;
import android.os.RemoteException;

import measurement.MeasurementServiceStub;
import dynamic.ValueWrapper;

final class ActivitySaveStateTask
  extends ServiceTask
{
  final ActivityLifecycleListener callbacks;
  final Activity activity;
  final ResultHolder holder;

  ActivitySaveStateTask(ActivityLifecycleListener callbacks, Activity activity, ResultHolder holder)
  {
    super(callbacks.service, true);
    this.callbacks = callbacks;
    this.activity = activity;
    this.holder = holder;
  }

  final void execute()
    throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(callbacks.service))
            .onActivitySaveInstanceState(ValueWrapper.wrap(activity), holder, startNanos);
  }
}
