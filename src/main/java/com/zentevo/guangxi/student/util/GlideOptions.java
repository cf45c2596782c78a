package com.zentevo.guangxi.student.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions type that GlideRequests keeps as its defaults. Written by hand in place of the
 * class Glide's annotation processor would generate; HWGlideModule adds no extensions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
