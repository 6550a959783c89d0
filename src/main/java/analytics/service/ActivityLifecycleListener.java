/*
 * Turns each Application activity lifecycle callback into a ServiceTask that carries the activity,
 * and hands it to AnalyticsService.submitTask. Every callback except save-instance-state returns
 * right after submitting; that one waits briefly for a reply bundle.
 */
package analytics.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityLifecycleListener
        implements Application.ActivityLifecycleCallbacks
{
  final AnalyticsService service;

  ActivityLifecycleListener(AnalyticsService service)
  {
    this.service = service;
  }

  public final void onActivityCreated(Activity activity, Bundle bundle)
  {
    AnalyticsService.submitTask(service, new ActivityCreatedTask(this, bundle, activity));
  }

  public final void onActivityDestroyed(Activity activity)
  {
    AnalyticsService.submitTask(service, new ActivityDestroyedTask(this, activity));
  }

  public final void onActivityPaused(Activity activity)
  {
    AnalyticsService.submitTask(service, new ActivityPausedTask(this, activity));
  }

  public final void onActivityResumed(Activity activity)
  {
    AnalyticsService.submitTask(service, new ActivityResumedTask(this, activity));
  }

  /**
   * Blocks the calling thread for at most 50 ms on the holder. If no bundle has arrived by then,
   * or the wait is interrupted, the outgoing state is left unchanged; otherwise every entry of the
   * reply is merged into it.
   */
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
  {
    ResultHolder holder = new ResultHolder();
    AnalyticsService.submitTask(service, new ActivitySaveStateTask(this, activity, holder));
    Bundle savedBundle = holder.awaitBundle(50L);
    if (savedBundle != null) {
      bundle.putAll(savedBundle);
    }
  }

  public final void onActivityStarted(Activity activity)
  {
    AnalyticsService.submitTask(service, new ActivityStartedTask(this, activity));
  }

  public final void onActivityStopped(Activity activity)
  {
    AnalyticsService.submitTask(service, new ActivityStoppedTask(this, activity));
  }
}
