/*
 * Logs one named event, with its origin, parameter Bundle and two flags, to the remote measurement
 * service after choosing the event time.
 */
package analytics.service;

import android.os.Bundle;
import android.os.RemoteException;

import measurement.MeasurementServiceStub;

final class LogEventTask extends ServiceTask
{
  final AnalyticsService service;
  final Long timestamp;
  final String name;
  final String origin;
  final Bundle params;
  final boolean isPublic;
  final boolean isRealtime;

  LogEventTask(AnalyticsService service, Long timestamp, String name, String origin, Bundle params, boolean isPublic, boolean isRealtime)
  {
    super(service, true);
    this.service = service;
    this.timestamp = timestamp;
    this.name = name;
    this.origin = origin;
    this.params = params;
    this.isPublic = isPublic;
    this.isRealtime = isRealtime;
  }

  final void execute()
          throws RemoteException
  {
    // A caller-given timestamp wins; when it is null, the wall-clock time read at construction is
    // used. For example, a task built at 1000 ms and run at 1200 ms logs 1000.
    long eventMillis = timestamp == null ? startMillis : timestamp.longValue();
    MeasurementServiceStub.asInterface(AnalyticsService.getRemoteService(service)).logEvent(name, origin, params, isPublic, isRealtime, eventMillis);
  }
}
