// Stand-in for Gson's TypeToken under the obfuscated name com.google.a.c.a_2: a subclass names the
// type in its type argument, and b() gives that type (the real TypeToken refuses to be subclassed
// twice, so this reads the argument itself).
package com.google.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    public Type b() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
