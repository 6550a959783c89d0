/*
 * Server side of a Binder interface. Incoming transactions pass through onTransact, which checks
 * the interface token and then hands them to dispatch, the method subclasses override to decode
 * each call.
 */
package analytics.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub
        extends Binder
        implements IInterface
{
  /**
   * attachInterface makes queryLocalInterface with this descriptor return this object, so
   * in-process callers can use it directly instead of going through transactions.
   */
  protected ServiceStub(String descriptor)
  {
    attachInterface(this, descriptor);
  }

  public IBinder asBinder()
  {
    return this;
  }

  protected boolean dispatch(int code, Parcel parcel, Parcel reply, int flags)
          throws RemoteException
  {
    throw null;
  }

  public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags)
          throws RemoteException
  {
    // Codes above LAST_CALL_TRANSACTION are system transactions for Binder; all others must carry this
    // interface's descriptor.
    if (code > IBinder.LAST_CALL_TRANSACTION)
    {
      if (super.onTransact(code, parcel, reply, flags)) {
        return true;
      }
    }
    else
    {
      parcel.enforceInterface(getInterfaceDescriptor());
    }
    return dispatch(code, parcel, reply, flags);
  }
}
