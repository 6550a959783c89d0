/*
 * Client side of a Binder interface. A subclass obtains a parcel from newRequestParcel, which
 * already carries the interface descriptor, writes its arguments, then calls transactAndCheck with
 * a method code.
 */
package analytics.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy
        implements IInterface
{
  private final IBinder remote;
  private final String descriptor;

  protected ServiceProxy(IBinder binder, String descriptor)
  {
    remote = binder;
    this.descriptor = descriptor;
  }

  public final IBinder asBinder()
  {
    return remote;
  }

  /**
   * Takes ownership of parcel and recycles it, so callers must not touch it afterwards;
   * readException rethrows any exception the remote side wrote.
   */
  protected final void transactAndCheck(int code, Parcel parcel)
          throws RemoteException
  {
    Parcel reply = Parcel.obtain();
    try
    {
      remote.transact(code, parcel, reply, 0);
      reply.readException();
    }
    finally
    {
      parcel.recycle();
      reply.recycle();
    }
  }

  protected final Parcel newRequestParcel()
  {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }
}
