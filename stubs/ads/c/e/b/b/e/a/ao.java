// Stand-in for the Google Mobile Ads SDK: the native ad loader builder (Y2: native ad listener,
// e1: ad listener, h3: options, b: the loader).
package c.e.b.b.e.a;

import android.os.RemoteException;

public final class ao extends hq {

    public ao(String adUnitId) {
        super(adUnitId);
    }

    public void Y2(t40 listener) throws RemoteException {
        b.add(listener);
    }

    public void e1(em listener) throws RemoteException {
        d.add(listener);
    }

    public void h3(pt options) throws RemoteException {
        e = options;
    }

    public gq b() throws RemoteException {
        return new gq(this);
    }
}
