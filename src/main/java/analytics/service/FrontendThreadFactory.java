/*
 * Builds threads with the JDK default factory, which keeps its thread group, normal priority and
 * non-daemon status, then gives each thread the same fixed name.
 */
package analytics.service;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class FrontendThreadFactory
  implements ThreadFactory
{
  private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  FrontendThreadFactory(AnalyticsService service) {}

  public final Thread newThread(Runnable runnable)
  {
    Thread thread = defaultFactory.newThread(runnable);
    thread.setName("ScionFrontendApi");
    return thread;
  }
}
