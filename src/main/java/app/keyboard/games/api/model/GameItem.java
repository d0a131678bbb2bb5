/*
 * A game entry as Gson fills it from JSON, reduced to its image's url.
 */
package app.keyboard.games.api.model;

public class GameItem {
    private Image image;

    public Image getImage() {
        return image;
    }

    public static class Image {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
