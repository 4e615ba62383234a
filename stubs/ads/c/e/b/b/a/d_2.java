// Stand-in for the Google Mobile Ads SDK: a native ad loader (a: request mapper, b: context,
// c_4: the loader that loads) and its builder (b: the loader builder it fills).
package c.e.b.b.a;

import android.content.Context;
import android.os.RemoteException;

import c.e.b.b.e.a.ao;
import c.e.b.b.e.a.em;
import c.e.b.b.e.a.en;
import c.e.b.b.e.a.gq;
import c.e.b.b.e.a.hq;
import c.e.b.b.e.a.jn;
import c.e.b.b.e.a.lm;
import c.e.b.b.e.a.q10;
import c.e.b.b.e.a.t40;

/**
 * A native ad loader and its builder; in this stub the builder is a local ao that only stores
 * listeners and never throws RemoteException, unlike the SDK, whose builder calls its ad process.
 */
public final class d_2 {

    public final lm a;
    public final Context b;
    public final gq c_4;

    public d_2(Context context, gq loader, lm requestMapper) {
        this.b = context;
        this.c_4 = loader;
        this.a = requestMapper;
    }

    public static final class a_2 {

        public final Context a;
        public final ao b;

        public a_2(Context context, String adUnitId) {
            c.e.b.b.a.v.a_2.e(context, "context cannot be null");
            this.a = context;
            this.b = (ao) new en(jn.a.c, context, adUnitId, new q10()).d(context, false);
        }

        public a_2 b(c.e.b.b.a.a0.b_2.c_2 listener) {
            try {
                b.Y2(new t40(listener));
            } catch (RemoteException e) {
                c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
            }
            return this;
        }

        public a_2 c(c_2 adListener) {
            try {
                b.e1(new em(adListener));
            } catch (RemoteException e) {
                c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
            }
            return this;
        }

        public d_2 a() {
            try {
                return new d_2(a, b.b(), lm.a);
            } catch (RemoteException e) {
                c.e.b.b.a.v.a_2.p3("Failed to build AdLoader.", e);
                return new d_2(a, new gq(new hq()), lm.a);
            }
        }
    }
}
