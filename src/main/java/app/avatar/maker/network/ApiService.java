/*
 * Builds one Retrofit client for the parts CMS and exposes four GET calls. Two fixed list
 * endpoints are resolved against BASE_URL, and two calls take a whole URL. Gson turns each
 * response body into the response classes, and every caller shares the instance that getApi
 * returns.
 */
package app.avatar.maker.network;

import android.os.Handler;
import android.os.Looper;

import app.avatar.maker.network.response.CategoryGroup;
import app.avatar.maker.network.response.ThemeGroup;
import app.home.network.model.AvatarListResponse;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The CMS that serves the part lists and their images. The thumbnail requests take full URLs.
 */
public final class ApiService {
    public static final String BASE_URL = "http://cms.example/AvtarCms/api/";

    public interface Api {
        @GET("boyMainapi.aspx")
        Call<AvatarListResponse> getBoyAvatars();

        @GET("girlMainapi.aspx")
        Call<AvatarListResponse> getGirlAvatars();

        @GET
        Call<CategoryGroup> getBoyThumbnails(@Url String url);

        @GET
        Call<ThemeGroup> getGirlThumbnails(@Url String url);
    }

    public static Api api;

    /**
     * Built once; its callbacks run on the main thread, where they touch the views.
     */
    public static synchronized Api getApi() {
        // Because the method is synchronized, this check and the build happen as one step, so two
        // threads cannot each build a client.
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
