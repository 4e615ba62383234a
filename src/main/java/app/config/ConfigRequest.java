/*
 * Volley string request for the config fetch that sends no form parameters and logs each raw
 * response before the default string decoding.
 */
package app.config;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ConfigRequest extends StringRequest {

    public ConfigRequest(AppConfigHolder appConfigHolder, int method, String urlWithAppId, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, urlWithAppId, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {

        // An empty map adds no form parameters to the request body.
        return new HashMap<String, String>();
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {

        Log.v("see error responce",response.toString());
        // Logging happens before the default StringRequest parsing, which hands the body as a
        // String to ConfigResponseListener.
        return super.parseNetworkResponse(response);

    }

}
