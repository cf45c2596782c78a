package com.zentevo.guangxi.student.util;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 配置
 */

@com.bumptech.glide.annotation.GlideModule(glideName = "GlideApp")
public class HWGlideModule extends AppGlideModule {
}
