package app.avatar.maker.network.response;

import java.util.ArrayList;

/**
 * The CMS answer for one boy part: its images.
 */
public class CategoryGroup {
    public ArrayList<CategoryImage> images;

    /**
     * url is the grid thumbnail, image the picture loaded into the part's layer.
     */
    public static class CategoryImage {
        public String url;
        public String image;
    }
}
