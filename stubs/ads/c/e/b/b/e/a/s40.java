// Stand-in for the Google Mobile Ads SDK: a loaded native ad (a: its content, c_4: its icon). Its
// content (a_2) is made from the ad-unit id the ad was loaded for: its texts name that id, its icon
// and its media are plain colours taken from it, and it has no video.
package c.e.b.b.e.a;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.e.b.b.a.a0.b_2;

public final class s40 extends b_2 {

    public final a_2 a;
    public final c.e.b.b.a.t.c_2 c_4;

    public s40(a_2 content) {
        this.a = content;
        this.c_4 = new c.e.b.b.a.t.c_2(content.icon);
    }

    @Override
    public String a() {
        try { return a.l(); } catch (RemoteException e) { c.e.b.b.a.v.a_2.p3("", e); return null; }
    }

    @Override
    public String b() {
        try { return a.e(); } catch (RemoteException e) { c.e.b.b.a.v.a_2.p3("", e); return null; }
    }

    @Override
    public String c() {
        try { return a.k(); } catch (RemoteException e) { c.e.b.b.a.v.a_2.p3("", e); return null; }
    }

    @Override
    public String d() {
        try { return a.b(); } catch (RemoteException e) { c.e.b.b.a.v.a_2.p3("", e); return null; }
    }

    @Override
    public String e() {
        try { return a.j(); } catch (RemoteException e) { c.e.b.b.a.v.a_2.p3("", e); return null; }
    }

    @Override
    public Double f() {
        try {
            double rating = a.i();
            return rating == -1.0 ? null : Double.valueOf(rating);
        } catch (RemoteException e) {
            c.e.b.b.a.v.a_2.p3("", e);
            return null;
        }
    }

    @Override
    public String g() {
        try { return a.h(); } catch (RemoteException e) { c.e.b.b.a.v.a_2.p3("", e); return null; }
    }

    /** The content of a native ad, read as the SDK reads it from its ad process. */
    public static final class a_2 {

        final String id;
        final Drawable icon;
        Drawable media;

        public a_2(String adUnitId) {
            this.id = adUnitId;
            this.icon = new ColorDrawable(0xFF000000 | adUnitId.hashCode());
            this.media = new ColorDrawable(0xFF000000 | (adUnitId.hashCode() >>> 8));
        }

        /** Headline. */
        public String b() throws RemoteException {
            return "Ad " + id;
        }

        /** Body. */
        public String e() throws RemoteException {
            return "About " + id;
        }

        /** Call to action. */
        public String k() throws RemoteException {
            return "Open " + id;
        }

        /** Store. */
        public String h() throws RemoteException {
            return "Store of " + id;
        }

        /** Star rating, 1 to 5. */
        public double i() throws RemoteException {
            return 1 + (id.hashCode() & 0x7fffffff) % 5;
        }

        /** Price. */
        public String j() throws RemoteException {
            return "Price of " + id;
        }

        /** Advertiser. */
        public String l() throws RemoteException {
            return "Advertiser of " + id;
        }

        /** The media, wrapped; null once destroyed. */
        public c.e.b.b.c.a_2 G() throws RemoteException {
            return media == null ? null : new c.e.b.b.c.b_2(media);
        }

        /** The video player: none. */
        public c.e.b.b.c.a_2 n() throws RemoteException {
            return null;
        }

        /** The media; null once destroyed. */
        public Drawable w() throws RemoteException {
            return media;
        }

        /** Destroys the ad: its media is let go. */
        public void o() throws RemoteException {
            media = null;
        }
    }
}
