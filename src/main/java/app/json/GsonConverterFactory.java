package app.json;

import D4.K0_2;

import Jb.B_2;

import Nc.D_2;
import Nc.h_2;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import o6.i_2;
import o6.z_2;

/**
 * Converts request and response bodies through one shared gson instance. Each converter gets the
 * adapter for its exact type.
 */
public final class GsonConverterFactory extends h_2.a_2 {
    public final i_2 gson;

    public GsonConverterFactory(i_2 gson) {
        this.gson = gson;
    }

    // Converts request values into JSON request bodies
    @Override
    public final h_2 a(Type type) {
        // The adapter is looked up once, when the converter is made, not for each value converted.
        z_2 adapter = gson.d(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    // Converts response bodies into values of the given type
    @Override
    public final h_2<B_2, ?> b(Type type, Annotation[] annotations, D_2 retrofit) {
        // Same per-type lookup as for requests. The adapter is bound to the response converter.
        z_2 adapter = gson.d(TypeToken.get(type));
        return new K0_2(gson, adapter);
    }
}
