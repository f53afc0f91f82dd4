// Stands in for the obfuscated Glide entry point that the adapters call; hands on to the real
// Glide 3.7.0 (Glide.with).
package com.bumptech.glide;

import android.content.Context;

public class i {
    private final RequestManager manager;

    private i(RequestManager manager) {
        this.manager = manager;
    }

    /** Glide.with(context). */
    public static i b(Context context) {
        return new i(Glide.with(context));
    }

    /** load(path), wrapped as a d_2 request. */
    public d_2 a(String path) {
        return new d_2(manager.load(path));
    }
}
