package com.platform.lib.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.m;

import java.io.File;

/**
 * Each override only narrows the return type to GlideRequestBuilder so chained calls keep this
 * type.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.j_2<TranscodeType> implements Cloneable {

    GlideRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n0(com.bumptech.glide.q.g_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.n0(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.q.a<?> requestOptions) {
        return (GlideRequestBuilder) super.a(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.g(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(com.bumptech.glide.load.n.j_2 diskCacheStrategy) {
        return (GlideRequestBuilder) super.h(diskCacheStrategy);
    }

    /**
     * Named wrapper around super.i().
     */
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j(com.bumptech.glide.load.p.d.l downsampleStrategy) {
        return (GlideRequestBuilder) super.j(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k(int value) {
        return (GlideRequestBuilder) super.k(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> B0(File model) {
        return (GlideRequestBuilder) super.B0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> C0(Integer model) {
        return (GlideRequestBuilder) super.C0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> D0(Object model) {
        return (GlideRequestBuilder) super.D0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> E0(String model) {
        return (GlideRequestBuilder) super.E0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder) super.Q();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> R() {
        return (GlideRequestBuilder) super.R();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S() {
        return (GlideRequestBuilder) super.S();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> T() {
        return (GlideRequestBuilder) super.T();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> X(int width, int height) {
        return (GlideRequestBuilder) super.X(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Y(int value) {
        return (GlideRequestBuilder) super.Y(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z(com.bumptech.glide.h_2 priority) {
        return (GlideRequestBuilder) super.Z(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> e0(com.bumptech.glide.load.h_2<Y> option, Y value) {
        return (GlideRequestBuilder) super.e0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f0(com.bumptech.glide.load.g_2 ro) {
        return (GlideRequestBuilder) super.f0(ro);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g0(float sizeMultiplier) {
        return (GlideRequestBuilder) super.g0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h0(boolean skipMemoryCache) {
        return (GlideRequestBuilder) super.h0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(m<Bitmap> transformation) {
        return (GlideRequestBuilder) super.i0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> I0(com.bumptech.glide.l<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder) super.I0(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> m0(boolean isRequired) {
        return (GlideRequestBuilder) super.m0(isRequired);
    }

    /**
     * Named wrapper around super.W(resId).
     */
    public GlideRequestBuilder<TranscodeType> errorRes(int resId) {
        return (GlideRequestBuilder) super.W(resId);
    }
}
