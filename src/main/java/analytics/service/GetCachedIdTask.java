/*
 * Asks the remote measurement service for the cached id under name, passing the ResultHolder for
 * the reply.
 */
package analytics.service;

import android.os.RemoteException;

import measurement.MeasurementServiceStub;

final class GetCachedIdTask
        extends ServiceTask
{
  final AnalyticsService service;
  final String name;
  final ResultHolder holder;

  GetCachedIdTask(AnalyticsService service, String name, ResultHolder holder)
  {
    super(service, true);
    this.service = service;
    this.name = name;
    this.holder = holder;
  }

  final void execute()
          throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(service)).getCachedId(name, holder);
  }

  /**
   * Called only when the service is disabled or the call throws; onResult(null) wakes a waiter at
   * once rather than at its timeout.
   */
  protected final void onFinish()
  {
    holder.onResult(null);
  }
}
