// Stand-in for the yingyongduoduo ad SDK's rounded-corner Glide transform: hands on to Glide's RoundedCorners.
package com.yingyongduoduo.ad.interfaceimpl;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

public class GlideRoundTransform implements Transformation<Bitmap> {
    private final RoundedCorners corners;

    public GlideRoundTransform(int radius) {
        corners = new RoundedCorners(radius);
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        return corners.transform(context, resource, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        corners.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && corners.equals(((GlideRoundTransform) o).corners);
    }

    @Override
    public int hashCode() {
        return corners.hashCode();
    }
}
