/*
 * Ad loader callback that keeps nothing: its constructor ignores home, and the load-error override
 * c is empty.
 */
package app.ui;

import com.downloader.videodownloader.playron.Home;

import c.e.b.b.a.l;

public class HomeAdLoaderCallback extends c.e.b.b.a.c_2 {

    public HomeAdLoaderCallback(Home home) {

    }

    @Override
    public void c(l loadAdError) {

    }

}
