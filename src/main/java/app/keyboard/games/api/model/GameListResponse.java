/*
 * The games.json body as Gson reads it: the list under games.
 */
package app.keyboard.games.api.model;

import java.util.List;

public class GameListResponse {
    private List<GameItem> games;

    public List<GameItem> getGames() {
        return games;
    }
}
