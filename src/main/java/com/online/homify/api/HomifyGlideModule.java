/*
 * Glide module that routes every Glide URL load through the shared OkHttpClient from
 * RetrofitClient.
 */
package com.online.homify.api;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import app.network.RetrofitClient;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class HomifyGlideModule extends AppGlideModule {

  @Override
  public void registerComponents(Context themeContext, Glide glide, Registry registry) {
    OkHttpUrlLoader.Factory okFactory =
        new OkHttpUrlLoader.Factory(RetrofitClient.INSTANCE.getOkHttpClient());
    // replace drops Glide's default GlideUrl loaders, so image requests use the same client
    // configuration as the API calls.
    glide.getRegistry().replace(GlideUrl.class, InputStream.class, okFactory);
  }
}
