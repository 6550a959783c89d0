/*
 * Registers the ResultHolder as a listener with the remote measurement service. If the task is
 * skipped or throws, onFinish completes the holder with null, so a caller blocked on it returns
 * without waiting out its timeout.
 */
package analytics.service;

import android.os.RemoteException;

import measurement.MeasurementServiceStub;

final class ListenerRegistrationTask
  extends ServiceTask
{
  final AnalyticsService service;
  final ResultHolder holder;

  ListenerRegistrationTask(AnalyticsService service, ResultHolder holder)
  {
    super(service, true);
    this.service = service;
    this.holder = holder;
  }

  final void execute()
    throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(service)).registerListener(holder);
  }

  protected final void onFinish()
  {
    holder.onResult(null);
  }
}
