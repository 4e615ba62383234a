package app.config;

import android.util.Log;

import c.a.b.j;
import c.a.b.o;
import c.a.b.v.g_2;

import java.util.HashMap;
import java.util.Map;

public class ConfigRequest extends g_2 {

    public ConfigRequest(AppConfigHolder appConfigHolder, int method, String urlWithAppId, o.b_2 responseListener, o.a_2 errorListener) {
        super(method, urlWithAppId, responseListener, errorListener);
    }

    @Override
    public Map<String, String> h() {

        // Always returns a new, empty map.
        return new HashMap<String, String>();
    }

    @Override
    public o<String> k(j response) {

        // Logs every response under this tag, including successful ones, before normal handling.
        Log.v("see error responce",response.toString());
        return super.k(response);

    }

}
