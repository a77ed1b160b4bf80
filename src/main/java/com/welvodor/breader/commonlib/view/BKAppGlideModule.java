/*
 * Empty app-level Glide module that lets Glide's annotation processor generate the app's Glide
 * API.
 */
package com.welvodor.breader.commonlib.view;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class BKAppGlideModule extends AppGlideModule {
}
