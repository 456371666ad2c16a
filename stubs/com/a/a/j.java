// Stand-in for the single-letter name com.a.a.j that no served package has:
// holds a served Gson and hands toJson and fromJson on to it.
package com.a.a;

import com.google.gson.Gson;

public class j {

    private final Gson gson = new Gson();

    public String a(Object src) { return gson.toJson(src); }

    public <T> T a(String json, Class<T> classOfT) { return gson.fromJson(json, classOfT); }
}
