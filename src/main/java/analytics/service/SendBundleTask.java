/*
 * Sends a Bundle to the remote measurement service with a ResultHolder for the reply and the
 * wall-clock time taken at construction. onFinish completes the holder with null when the service
 * is disabled or the call throws.
 */
package analytics.service;

import android.os.Bundle;
import android.os.RemoteException;

import measurement.MeasurementServiceStub;

final class SendBundleTask
        extends ServiceTask
{
  final AnalyticsService service;
  final Bundle bundle;
  final ResultHolder holder;

  SendBundleTask(AnalyticsService service, Bundle bundle, ResultHolder holder)
  {
    super(service, true);
    this.service = service;
    this.bundle = bundle;
    this.holder = holder;
  }

  final void execute()
          throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(service)).sendBundle(bundle, holder, startMillis);
  }

  protected final void onFinish()
  {
    holder.onResult(null);
  }
}
