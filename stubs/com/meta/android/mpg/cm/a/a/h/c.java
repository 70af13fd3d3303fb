// Stand-in for the ad SDK's HTTP result holder (the ad SDK is not rebuilt here).
package com.meta.android.mpg.cm.a.a.h;

import com.meta.android.mpg.cm.a.a.g;

public class c<T> implements g<T> {

    private final int code;
    private final String message;
    private final T data;

    public c(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public int a() {
        return code;
    }

    @Override
    public String b() {
        return message;
    }

    @Override
    public T c() {
        return data;
    }
}
