/*
 * Forwards a conditional user property, given as name, origin and the isSystem flag, to the remote
 * measurement service together with a ResultHolder for the reply.
 */
package analytics.service;

import android.os.RemoteException;

import measurement.MeasurementServiceStub;

final class SetConditionalPropertyTask
        extends ServiceTask
{

  final AnalyticsService service;
  final String name;
  final String origin;
  final boolean isSystem;
  final ResultHolder holder;

  SetConditionalPropertyTask(AnalyticsService service, String name, String origin, boolean isSystem, ResultHolder holder)
  {
    super(service, true);
    this.service = service;
    this.name = name;
    this.origin = origin;
    this.isSystem = isSystem;
    this.holder = holder;
  }

  final void execute()
          throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(service)).setConditionalUserProperty(name, origin, isSystem, holder);
  }

  /**
   * Invoked only on a disabled service or a failed call, releasing whoever waits on the holder
   * with a null result.
   */
  protected final void onFinish()
  {
    holder.onResult(null);
  }
}
