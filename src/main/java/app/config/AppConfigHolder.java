/*
 * Holds a Context and declares ConfigListener, an empty type that both config listeners cast to
 * SplashAdListener.
 */
package app.config;

import android.content.Context;

public class AppConfigHolder {

    public Context context;

    public AppConfigHolder(Context context) {
        this.context = context;
    }

    public interface ConfigListener {
    }

}
