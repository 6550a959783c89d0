/*
 * Base for the work items that call the remote measurement service. run skips execute when the
 * service is disabled and turns any thrown Exception into a handleException call; onFinish runs in
 * both of these cases but not after success.
 */
package analytics.service;

import android.os.RemoteException;

abstract class ServiceTask
        implements Runnable
{
  final boolean reportErrors;
  final AnalyticsService service;
  /**
   * Both clock readings are taken once, in the constructor, so subclasses report when the task was
   * created.
   */
  final long startMillis;
  final long startNanos;

  ServiceTask(AnalyticsService service, boolean reportErrors)
  {
    this.service = service;
    startMillis = service.clock.currentTimeMillis();
    startNanos = service.clock.nanoTime();
    this.reportErrors = reportErrors;
  }

  abstract void execute()
    throws RemoteException;

  protected void onFinish() {}

  public final void run()
  {
    if (AnalyticsService.isDisabled(service))
    {
      onFinish();
      return;
    }
    try
    {
      execute();
    }
    catch (Exception exception)
    {
      AnalyticsService.handleException(service, exception, false, reportErrors);
      onFinish();
    }
  }
}
