// Stand-in for com.bumptech.glide.load.engine.Resource (Glide 4): holds a decoded resource.
package com.bumptech.glide.load.engine;

import androidx.annotation.NonNull;

public interface Resource<Z> {

    @NonNull
    Z get();
}
