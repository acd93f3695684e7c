/*
 * Stores the girl avatar list on HomeActivity, rebuilds GirlAvatarActivity's static avatarParts in
 * id order and takes tabNames from those parts, so the parts must be ordered before any title is
 * read. A missing body or data list only logs and hides the loading view.
 */
package app.home;

import android.util.Log;
import android.view.View;

import app.avatar.maker.network.response.AvatarItem;
import app.home.network.model.AvatarListResponse;
import app.avatar.resources.AvatarResources;

import com.example.dollavatarmaker.GirlAvatarActivity;
import com.example.dollavatarmaker.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Handles the avatar list response by filling the static avatarParts and tabNames of
 * GirlAvatarActivity.
 */
public class GirlAvatarCallback implements Callback<AvatarListResponse> {
    public final HomeActivity activity;

    public GirlAvatarCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onResponse(Call<AvatarListResponse> call, Response<AvatarListResponse> response) {
        AvatarListResponse body = response.body();
        if (body != null && body.data != null) {
            this.activity.avatarItems = body.data;
            for (AvatarItem item : this.activity.avatarItems) {
                Log.e("HomeActivity", "onResponse: " + item.title);
            }
            GirlAvatarActivity.avatarParts = new ArrayList<>();
            int i;
            // Padding with nulls lets set place each item at any index below the item count.
            for (i = 0; i < this.activity.avatarItems.size(); i++) {
                GirlAvatarActivity.avatarParts.add(null);
            }
            for (i = 0; i < this.activity.avatarItems.size(); i++) {
                // The item with id n goes to index n - 1, so for ids 3, 1, 2 the list reads 1, 2,
                // 3. An id outside 1 to the item count throws, and a duplicate id leaves some slot
                // null.
                GirlAvatarActivity.avatarParts.set(this.activity.avatarItems.get(i).id.intValue() - 1, this.activity.avatarItems.get(i));
            }
            for (i = 0; i < GirlAvatarActivity.tabNames.length; i++) {
                // tabNames must be no longer than avatarParts, and each slot read must be
                // filled, or this throws.
                GirlAvatarActivity.tabNames[i] = GirlAvatarActivity.avatarParts.get(i).title.trim();
            }
            // When online, girl thumbnails load next; when offline, checkConnectionAndLoad takes
            // over.
            if (AvatarResources.isNetworkConnected(this.activity)) {
                this.activity.loadGirlThumbnails();
            } else {
                this.activity.checkConnectionAndLoad();
            }
        } else {
            Log.e("HomeActivity", "onResponse: No Response");
            this.activity.binding.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<AvatarListResponse> call, Throwable throwable) {
        // A failed call leaves avatarParts and tabNames as they were and only hides the loading
        // view.
        this.activity.binding.loadingView.setVisibility(View.INVISIBLE);
    }
}
