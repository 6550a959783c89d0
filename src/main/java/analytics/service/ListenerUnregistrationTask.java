/*
 * Removes the ResultHolder as a listener from the remote measurement service. A disabled service
 * or a thrown error ends in onFinish, which signals the holder with a null bundle.
 */
package analytics.service;

import android.os.RemoteException;

import measurement.MeasurementServiceStub;

final class ListenerUnregistrationTask
  extends ServiceTask
{

  final AnalyticsService service;
  final ResultHolder holder;

  ListenerUnregistrationTask(AnalyticsService service, ResultHolder holder)
  {
    super(service, true);
    this.service = service;
    this.holder = holder;
  }

  final void execute()
    throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(service)).unregisterListener(holder);
  }

  protected final void onFinish()
  {
    holder.onResult(null);
  }
}
