// Stand-in for me.box.retrofit (no registry serves it): request bodies and multipart parts.
package me.box.retrofit.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtils {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    /** The Gson of every request and answer. */
    public static Gson getGson() {
        return GSON;
    }

    public static RequestBody getRequestBody(Object params) {
        return RequestBody.create(JSON, GSON.toJson(params));
    }

    public static MultipartBody.Part getPart(String name, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null && type.startsWith("image/")
                ? "image/*" : "application/octet-stream");
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(mediaType, file));
    }
}
