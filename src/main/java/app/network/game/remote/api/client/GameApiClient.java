/*
 * Each getService call builds a new Retrofit and service; getGames requests games.json relative to
 * the shared base URL and yields a GameListResponse.
 */
package app.network.game.remote.api.client;

import app.keyboard.games.api.model.GameListResponse;

import keyboard.common.base.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The game list, from the same backend and Retrofit set-up as ApiClient.
 */
public class GameApiClient {

    public interface Service {
        @GET("games.json")
        Call<GameListResponse> getGames();
    }

    public static Service getService() {
        return ApiClient.getRetrofit().create(Service.class);
    }
}
