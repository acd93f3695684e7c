package app.home.network.model;

import app.avatar.maker.network.response.AvatarItem;

import java.util.ArrayList;

/**
 * The CMS answer for a parts list.
 */
public class AvatarListResponse {
    public ArrayList<AvatarItem> data;
}
