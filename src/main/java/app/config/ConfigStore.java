/*
 * Persists one AdConfig as JSON text in SharedPreferences and reads it back with Gson. saveConfig
 * serializes the config and commits it under a fixed key, replacing any earlier value. loadConfig
 * reads that key, parses it leniently and rejects trailing content. Both methods share the file
 * and key names, so they must change together; the constructor keeps nothing.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

public class ConfigStore {

    public SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    public ConfigStore(Context context) {
    }

    public void saveConfig(Context context,AdConfig config) {

        sharedPreferences = context.getSharedPreferences("admobesharepref", Context.MODE_MULTI_PROCESS);
        editor=sharedPreferences.edit();

        Gson gson = new Gson();
        StringWriter writer = new StringWriter();
        try {
            gson.toJson(config, AdConfig.class, gson.newJsonWriter(writer));
        } catch (IOException e) {
            // Any IOException from serializing is rethrown unchecked as JsonIOException.
            throw new JsonIOException(e);
        }
        editor.putString("admobedata",writer.toString());
        // commit writes synchronously, so a loadConfig call made after this returns sees the new
        // value.
        editor.commit();

    }

    public AdConfig loadConfig(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("admobesharepref", Context.MODE_MULTI_PROCESS);

        Gson gson = new Gson();
        String json = preferences.getString("admobedata","");
        Object data = null;
        if (json != null) {
            JsonReader reader = gson.newJsonReader(new StringReader(json));
            boolean lenient = reader.isLenient();
            // Input that ends before any value makes peek throw EOFException while isEmpty is
            // still true, so data stays null and null is returned.
            boolean isEmpty = true;
            // Lenient mode is forced only for the read and restored in finally, so the
            // trailing-content check uses the reader's own setting.
            reader.setLenient(true);
            try {
                reader.peek();
                isEmpty = false;
                data = gson.getAdapter(TypeToken.get(AdConfig.class)).read(reader);
            } catch (EOFException e) {
                // An empty document yields null; a truncated one is a syntax error
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage(), e);
            } finally {
                reader.setLenient(lenient);
            }
            if (data != null) {
                try {
                    // Once a value was read, anything after it, such as a second object, is
                    // rejected.
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        // Primitives.wrap returns a non-primitive class unchanged, so this is a plain cast to
        // AdConfig that passes null through.
        Class wrapped = Primitives.wrap(AdConfig.class);
        return (AdConfig) (wrapped != null ? wrapped : AdConfig.class).cast(data);

    }
}
