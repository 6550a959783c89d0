/*
 * Passes one Bundle from a thread calling onResult to one blocked in awaitBundle, with the
 * AtomicReference serving as both store and monitor. The signaled flag lets a result set before
 * the wait return at once.
 */
package analytics.service;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultHolder extends ResultCallback
{
  private final AtomicReference result = new AtomicReference();
  private boolean signaled;

  /**
   * Reads key r: a null bundle or missing value gives null, and a wrong type is logged and its
   * ClassCastException rethrown.
   */
  public static final Object castValue(Bundle bundle, Class cls)
  {
    if (bundle != null)
    {
      Object obj = bundle.get("r");
      if (obj != null)
      {
        try
        {
          return cls.cast(obj);
        }
        catch (ClassCastException e)
        {
          Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s", new Object[] { cls.getCanonicalName(), obj.getClass().getCanonicalName() }), e);
          throw e;
        }
      }
    }
    return null;
  }

  public final void onResult(Bundle result) {
    synchronized (this.result) {
      try {
        this.result.set(result);
        this.signaled = true;
      } finally {
        this.result.notify();
      }
    }
  }

  /**
   * With no result yet, waits up to timeoutMillis, where 0 means no limit as for Object.wait. A
   * timeout gives null, and so does an interrupt.
   */
  public final Bundle awaitBundle(long timeoutMillis) {
    synchronized (result) {
      if (!signaled) {
        try {
          result.wait(timeoutMillis);
        } catch (InterruptedException exception) {
          return null;
        }
      }
      return (Bundle)result.get();
    }
  }

  public final String awaitString(long timeoutMillis) {
    return (String)castValue(awaitBundle(timeoutMillis), String.class);
  }
}
