/*
 * Binder that registers itself as its own local interface under the given descriptor and leaves
 * transaction handling to subclasses through onTransactExtra, which by default handles nothing.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String str) {
        attachInterface(this, str);
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean z;
        // Codes above IBinder.LAST_CALL_TRANSACTION, 16777215, are system codes that Binder
        // handles; user codes only get their interface token checked.
        if (i > 16777215) {
            z = super.onTransact(i, parcel, parcel2, i2);
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
            z = false;
        }
        if (z) {
            return true;
        }
        return onTransactExtra(i, parcel, parcel2, i2);
    }

    public boolean onTransactExtra(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return false;
    }

    public IBinder asBinder() {
        return this;
    }
}
