/*
 * Hooks a PicturesView so that each file it reports is uploaded at once. uploads sends the file
 * through HttpMethods.uploads and passes the reply string to action. cardFrontUpload sends it
 * through HttpMethods.cardFrontUpload and passes back an IdCard. Callback.inclusion wraps the
 * nullable action to receive the reply.
 */
package com.nortevio.acontrolforsales.compat;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nortevio.acontrolforsales.entity.IdCard;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.widget.PicturesView;

import me.box.retrofit.impl.RetrofitContext;
import me.box.retrofit.observer.Callback;

import rx.functions.Action1;

public class UploadCompat {

    /**
     * 资料上传
     *
     * @param action 返回url地址
     */
    public static void uploads(@NonNull RetrofitContext context, PicturesView view, @Nullable Action1<String> action) {
        view.setOnFileCallback((file) -> {
            // The boolean goes back to the view: false when there is no file, true once the upload
            // has been started.
            if (file == null) {
                return false;
            }
            HttpMethods.uploads(context, file, Callback.inclusion(action));
            return true;
        });
    }

    /**
     * 身份证信息
     *
     * @param action 返回客户信息
     */
    public static void cardFrontUpload(@NonNull RetrofitContext context, PicturesView view, @Nullable Action1<IdCard> action) {
        view.setOnFileCallback((file) -> {
            // As in uploads: a null file returns false and starts nothing.
            if (file == null) {
                return false;
            }
            HttpMethods.cardFrontUpload(context, file, Callback.inclusion(action));
            return true;
        });
    }

}
