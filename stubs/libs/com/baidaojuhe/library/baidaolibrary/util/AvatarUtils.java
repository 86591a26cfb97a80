// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): circular avatars through Glide.
package com.baidaojuhe.library.baidaolibrary.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class AvatarUtils {

    /** Loads url as a circle; a grey disc stands in while loading, for a null url and on failure. */
    public static void setCircleAvatar(String url, final ImageView imageView) {
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(Color.LTGRAY);
        Glide.with(imageView.getContext()).load(url).asBitmap().placeholder(placeholder).error(placeholder)
                .centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                drawable.setCircular(true);
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
