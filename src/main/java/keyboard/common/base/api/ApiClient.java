/*
 * Builds a new Retrofit on every getRetrofit and getInstance call, with Gson converting the JSON
 * bodies into AdConfig or a list of Quote.
 */
package keyboard.common.base.api;

import android.os.Handler;
import android.os.Looper;

import com.bangla.voice.typing.keyboard.R;
import com.pribeno.BanglaKbApp;

import keyboard.common.base.api.model.AdConfig;
import keyboard.common.base.api.model.Quote;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The app's backend: the ad config and the quotes. getRetrofit is the one set-up that GameApiClient
 * shares: its base URL is the string resource api_base_url, and callbacks run on the main thread.
 */
public class ApiClient {

    public interface Service {
        @GET("ad_config.json")
        Call<AdConfig> getAdConfig();

        @GET("quotes.json")
        Call<List<Quote>> getQuotes();
    }

    public static Retrofit getRetrofit() {
        // The base URL is read through BanglaKbApp.context, so this needs the application created
        // first, and AppTestSupport takes the backend's port from the same resource; Handler::post
        // hands each callback to the main looper, so callback code can touch views and the shared
        // static lists.
        return new Retrofit.Builder()
                .baseUrl(BanglaKbApp.context.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static Service getInstance() {
        return getRetrofit().create(Service.class);
    }
}
