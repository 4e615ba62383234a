package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import c.e.d.a0.u;
import c.e.d.i_2;
import c.e.d.o;
import c.e.d.v;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

public class ConfigStore {

    public SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    /**
     * Nothing is kept from the context; each method takes its own Context.
     */
    public ConfigStore(Context context) {
    }

    public void saveConfig(Context context,AdConfig config) {

        // The file name "admobesharepref" and key "admobedata" must match loadConfig exactly.
        sharedPreferences = context.getSharedPreferences("admobesharepref", Context.MODE_MULTI_PROCESS);
        editor=sharedPreferences.edit();

        i_2 gson = new i_2();
        StringWriter writer = new StringWriter();
        try {
            gson.f(config, AdConfig.class, gson.e(writer));
        } catch (IOException e) {
            throw new o(e);
        }
        editor.putString("admobedata",writer.toString());
        // commit writes synchronously, so the value is stored by the time this returns.
        editor.commit();

    }

    public AdConfig loadConfig(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("admobesharepref", Context.MODE_MULTI_PROCESS);

        i_2 gson = new i_2();
        // A missing key gives an empty string, which reads as an empty document and makes this
        // method return null.
        String json = preferences.getString("admobedata","");
        Object data = null;
        if (json != null) {
            c.e.d.c0.a_2 reader = gson.d(new StringReader(json));
            boolean lenient = reader.e;
            boolean isEmpty = true;
            // Lenient reading is forced only for this parse and restored in the finally block.
            reader.e = true;
            try {
                reader.a0();
                isEmpty = false;
                data = gson.b(new c.e.d.b0.a_2<>(AdConfig.class)).a(reader);
            } catch (EOFException e) {
                // An empty document yields null; a truncated one is a syntax error
                if (!isEmpty) {
                    throw new v(e);
                }
            } catch (IllegalStateException e) {
                throw new v(e);
            } catch (IOException e) {
                throw new v(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage(), e);
            } finally {
                reader.e = lenient;
            }
            // After a value, anything other than end of document is rejected, so trailing text
            // makes the load fail.
            if (data != null) {
                try {
                    if (reader.a0() != c.e.d.c0.b_2.END_DOCUMENT) {
                        throw new o("JSON document was not fully consumed.");
                    }
                } catch (c.e.d.c0.d_2 e) {
                    throw new v(e);
                } catch (IOException e) {
                    throw new o(e);
                }
            }
        }
        Class wrapped = u.a.get(AdConfig.class);
        // A null data value casts to null, so an empty store returns a null config.
        return (AdConfig) (wrapped != null ? wrapped : AdConfig.class).cast(data);

    }
}
