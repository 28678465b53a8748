/*
 * Serializes a value to UTF-8 JSON with the gson instance and adapter that GsonConverterFactory
 * passes in, and wraps the resulting bytes with a JSON media type.
 */
package app.json;

import Jb.s_2;
import Jb.x_2;

import Nc.h_2;

import Wb.f_2;
import Wb.g_2;
import Wb.j_2;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import o6.i_2;
import o6.z_2;

import v6.c_2;

public final class JsonRequestBodyConverter<T> implements h_2 {
    public static final s_2 JSON_MEDIA_TYPE;
    public final i_2 gson;
    public final z_2<T> adapter;

    static {
        Pattern pattern = s_2.d;
        // Built once when the class loads and shared by every converter; its charset matches the
        // UTF-8 writer used in a.
        JSON_MEDIA_TYPE = s_2.a_2.a("application/json; charset=UTF-8");
    }

    public JsonRequestBodyConverter(i_2 gson, z_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object a(Object value) {
        f_2 buffer = new f_2();
        OutputStreamWriter writer = new OutputStreamWriter(new g_2(buffer), StandardCharsets.UTF_8);
        c_2 jsonWriter = gson.f(writer);
        adapter.b(jsonWriter, (T) value);

        // Closed before the buffer is read, so output still held by the writers reaches the buffer
        // first.
        jsonWriter.close();
        j_2 content = buffer.p(buffer.z);
        fb.j_2.f("content", content);
        return new x_2(JSON_MEDIA_TYPE, content);
    }
}
