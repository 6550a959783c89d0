/*
 * Keeps one process-wide FrontendApi in a volatile field, starting as a no-op instance, and get
 * reads it.
 */
package analytics.service;

public final class FrontendApiHolder {
  private static final FrontendApi NO_OP =
      new NoOpFrontendApi(null);

  private static volatile FrontendApi instance = NO_OP;

  /** Returns the current FrontendApi instance. */
  public static FrontendApi get() {
    return instance;
  }
}
