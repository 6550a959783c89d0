/*
 * Sets one user property in the remote measurement service. It sends origin and name as given, the
 * value wrapped by ValueWrapper, the isSystem flag, and the wall-clock time read when the task was
 * built rather than when it runs.
 */
package analytics.service;

import android.os.RemoteException;

import measurement.MeasurementServiceStub;
import dynamic.ValueWrapper;

final class SetUserPropertyTask
        extends ServiceTask
{
  final AnalyticsService service;
  final String origin;
  final String name;
  final Object value;
  final boolean isSystem;

  SetUserPropertyTask(AnalyticsService service, String origin, String name, Object value, boolean isSystem)
  {
    super(service, true);
    this.service = service;
    this.origin = origin;
    this.name = name;
    this.value = value;
    this.isSystem = isSystem;
  }

  final void execute()
    throws RemoteException
  {
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(service)).setUserProperty(origin, name, ValueWrapper.wrap(value), isSystem, startMillis);
  }
}
