/*
 * Sends a message to the remote measurement service carrying the stored name and the value wrapped
 * by ValueWrapper, followed by two wrapped nulls. Its constructor passes false to ServiceTask, so
 * handleException runs with reportErrors false.
 */
package analytics.service;

import android.os.RemoteException;

import measurement.MeasurementServiceStub;
import dynamic.ValueWrapper;

final class SendMessageTask
        extends ServiceTask
{
  final AnalyticsService service;
  final String name;
  final Object value;

  SendMessageTask(AnalyticsService service, boolean isMainThread, int destChannel, String oriPkgName, Object obj, Object secondValue, Object thirdValue)
  {
    super(service, false);
    this.service = service;
    name = oriPkgName;
    value = obj;
  }

  final void execute()
          throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(service)).sendMessage(5, name, ValueWrapper.wrap(value), ValueWrapper.wrap(null), ValueWrapper.wrap(null));
  }
}
