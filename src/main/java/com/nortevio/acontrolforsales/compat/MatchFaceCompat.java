/*
 * Checks a captured face photo against the server and calls back only on a match. The one-argument
 * matchFace passes a callback to ShadowActivity.Caller.call and forwards the value it yields, cast
 * to File, into the two-argument form. That form Base64-encodes the image, posts it with
 * HttpMethods.allMatchFace, and sorts the Score it gets back into a toast, a dialog, or the
 * action.
 */
package com.nortevio.acontrolforsales.compat;

import android.support.annotation.Nullable;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.activity.ShadowActivity;
import com.nortevio.acontrolforsales.base.BaseActivity;
import com.nortevio.acontrolforsales.entity.FaceParams;
import com.nortevio.acontrolforsales.entity.Score;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.utils.Base64Utils;

import java.io.File;

import me.box.retrofit.observer.Callback;

import rx.functions.Action1;

public class MatchFaceCompat {

    /**
     * 人脸验证
     *
     * @param action 回调
     */
    public static void matchFace(BaseActivity activity, @Nullable Action1<String> action) {
        // The value is cast to File; if it is null, the overload below returns without any
        // message.
        ShadowActivity.Caller.call(0, (v) -> matchFace(activity, (File) v, action));
    }

    public static void matchFace(BaseActivity activity, File file, @Nullable Action1<String> action) {
        if (file == null) {
            return;
        }
        try {
            FaceParams params = new FaceParams();
            String base64File = Base64Utils.encodeBase64File(file);//转成base64
            params.setFace(base64File);
            // deleteOnExit only marks the file to be removed when the JVM ends; the Base64 copy is
            // what is sent.
            file.deleteOnExit();
            HttpMethods.allMatchFace(activity, params, new Callback<Score>() {
                @Override
                public void onNext(Score result) {
                    int staffId = result.getId();
                    int code = result.getCode();
                    // Code 1 shows a no-face toast. Code 2, or any result whose id equals
                    // AccountHelper's staff id, counts as a match and passes the Base64 image to
                    // action. Anything else shows an error dialog.
                    if (code == 1) {
                        activity.showText(R.string.prompt_no_face_match_failure);
                    } else if (code == 2 || staffId == AccountHelper.getStaffId()) {
                        if (action != null) { action.call(base64File); }
                    } else {
                        DialogCompat.showMessage(activity, R.string.prompt_has_face_error, null);
                    }
                }
            });
        } catch (Exception e) {
            // Failures while reading or encoding the file, or while starting the request, end here
            // as a failure toast.
            activity.showText(R.string.prompt_face_match_failure);
        }
    }

}
