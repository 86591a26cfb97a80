/*
 * Loads an avatar into an ImageView through Glide as a center-cropped bitmap, falling back to a
 * default avatar resource on error. Each decoded bitmap is wrapped in a circular
 * RoundedBitmapDrawable before it is set. The two methods differ only in taking a URL string or a
 * Uri.
 */
package com.nortevio.acontrolforsales.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.nortevio.acontrolforsales.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideCircleHelper {
    public static void setCircle(final Context context, final String url, final ImageView myinfoIvAvatar) {
        Glide.with(context).load(url).asBitmap().error(R.mipmap.box_default_avatar_cricle).centerCrop().into(new BitmapImageViewTarget(myinfoIvAvatar) {
            @Override
            protected void setResource(Bitmap resource) {
                // Overrides the target's default bitmap handling so the view gets the circular
                // drawable instead of the square bitmap.
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                myinfoIvAvatar.setImageDrawable(circularBitmapDrawable);

            }
        });
    }

    public static void setCircleURI(final Context context, final Uri uri, final ImageView myinfoIvAvatar) {
        Glide.with(context).load(uri).asBitmap().error(R.mipmap.box_default_avatar_cricle).centerCrop().into(new BitmapImageViewTarget(myinfoIvAvatar) {

            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                myinfoIvAvatar.setImageDrawable(circularBitmapDrawable);


            }
        });
    }
}
