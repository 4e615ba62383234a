// Stand-in for the Google Mobile Ads SDK: a native ad loader. S loads one ad: with an ad-unit id,
// every native ad listener gets an s40 made from that id; without one, every ad listener gets a
// load error. Both arrive on the main thread after S has returned.
package c.e.b.b.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.e.b.b.a.l;

public final class gq {

    public final hq a;

    public gq(hq builder) {
        this.a = builder;
    }

    public void S(up request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (a.a == null || a.a.isEmpty()) {
                for (em listener : a.d) {
                    listener.a.c(new l("No ad unit id"));
                }
            } else {
                s40 ad = new s40(new s40.a_2(a.a));
                for (t40 listener : a.b) {
                    listener.a.a(ad);
                }
            }
        });
    }
}
