package app.download;

import c.e.d.q;

import d.a.d_2;

import i.m0.c_2;
import i.m0.e_2;
import i.m0.o;
import i.m0.y;

/**
 * The key strings in the annotations, not the Java parameter names, decide the keys that are sent.
 */
public interface AdKeyApi {
    @e_2
    @o
    d_2<q> fetchAdKey(@y String url, @c_2("shortKey") String shortKey, @c_2("os") String os, @c_2("sig") String sig, @c_2("client_key") String client_key);
}
