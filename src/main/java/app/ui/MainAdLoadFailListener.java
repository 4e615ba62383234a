package app.ui;

import c.e.b.b.a.c_2;
import c.e.b.b.a.l;

import com.downloader.videodownloader.playron.MainActivity;

    /**
     * Load failures are ignored, and nothing in the layout changes.
     */
    public class MainAdLoadFailListener extends c_2 {

        public MainAdLoadFailListener(MainActivity mainActivity) {
        }

        @Override
        public void c(l loadAdError) {
            // Nothing to do when the ad fails to load.
        }
    }
