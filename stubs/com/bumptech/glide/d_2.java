// Stands in for the obfuscated Glide request builder that the adapters call; hands on to the real
// Glide 3.7.0 DrawableRequestBuilder.
package com.bumptech.glide;

import android.widget.ImageView;

public class d_2 {
    private DrawableRequestBuilder<String> request;

    d_2(DrawableRequestBuilder<String> request) {
        this.request = request;
    }

    /** centerCrop(). */
    public void c() {
        request = request.centerCrop();
    }

    /** placeholder(resource). */
    public void a_5(int resourceId) {
        request = request.placeholder(resourceId);
    }

    /** crossFade(). */
    public void d() {
        request = request.crossFade();
    }

    /** into(view). */
    public void a(ImageView view) {
        request.into(view);
    }
}
