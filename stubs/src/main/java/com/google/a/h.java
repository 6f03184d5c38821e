// Stand-in for Gson under the obfuscated name com.google.a.h that the scoreboard code calls:
// it hands both calls on to the real com.google.gson.Gson.
package com.google.a;

import com.google.gson.Gson;

import java.io.Reader;
import java.lang.reflect.Type;

public class h {
    private final Gson gson = new Gson();

    public String a(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }

    public <T> T a(Reader json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
