package app.avatar.maker.network.response;

import java.util.ArrayList;

/**
 * The CMS answer for one girl part: its images.
 */
public class ThemeGroup {
    public ArrayList<ThemeImage> images;

    /**
     * url is the grid thumbnail, image the picture loaded into the part's layer.
     */
    public static class ThemeImage {
        public String url;
        public String image;
    }
}
