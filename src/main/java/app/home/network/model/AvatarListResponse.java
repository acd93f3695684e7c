package app.home.network.model;

import app.avatar.maker.network.response.AvatarItem;

import java.util.List;

/**
 * The CMS answer for a parts list.
 */
public class AvatarListResponse {
    public List<AvatarItem> data;
}
