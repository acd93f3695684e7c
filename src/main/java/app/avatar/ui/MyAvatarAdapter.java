/*
 * Lists the user's saved avatar images and offers deleting or sharing each one. Rows read the
 * static HomeActivity.savedImages list, so the item count and binding follow whatever that list
 * holds at the time. Tapping a row opens an options dialog. Delete removes the file, rebuilds the
 * list from the Pictures folder through loadImages and refreshes the view, while share sends the
 * file as a FileProvider content Uri. The Context must be a MyActivity, whose click sound plays
 * after each action.
 */
package app.avatar.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.avatar.binding.ImageItemBaseBinding;
import app.avatar.maker.model.AvatarFile;

import com.colorart.dollavatarmaker.R;
import com.example.dollavatarmaker.HomeActivity;
import com.example.dollavatarmaker.MyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MyAvatarAdapter extends RecyclerView.Adapter {
    public Context context;

    public MyAvatarAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBaseBinding itemBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_my, parent, false);
        return new MyAvatarViewHolder(itemBaseBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyAvatarViewHolder myHolder = (MyAvatarViewHolder) holder;
        // Each stored path is turned into a Uri and loaded straight into the image view.
        myHolder.binding.itemImage.setImageURI(Uri.parse(HomeActivity.savedImages.get(position).path));
        myHolder.setIsRecyclable(false);
        myHolder.itemView.setOnClickListener(new MyAvatarClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return HomeActivity.savedImages.size();
    }

    public void showOptionsDialog(final int position) {
        // The dialog uses a full-screen wallpaper theme with no title bar, and because it is
        // cancelable, back closes it without taking any action.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_share_dialog);
        dialog.setCancelable(true);

        LinearLayout clickDelete = dialog.findViewById(R.id.clickDelete);
        clickDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position was captured when the dialog opened. The file is deleted first so
                // that the rescan in loadImages no longer finds it. notifyDataSetChanged runs
                // after the list is replaced so the rows read the new contents.
                new File(HomeActivity.savedImages.get(position).path).delete();
                loadImages();
                notifyDataSetChanged();
                dialog.dismiss();
                ((MyActivity) context).clickSound.start();
            }
        });

        LinearLayout clickShare = dialog.findViewById(R.id.clickShare);
        clickShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareImage(position);
                dialog.dismiss();
                // Shows an interstitial from HomeActivity after the chooser has been started.
                HomeActivity.showInterstitial();
                ((MyActivity) context).clickSound.start();
            }
        });

        dialog.show();
    }

    /**
     * Sends the saved file, as a content Uri that the receiver may read, through a chooser to any
     * app handling ACTION_SEND for images.
     */
    public final void shareImage(int position) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        String filePath = HomeActivity.savedImages.get(position).path;
        // The authority is the package name plus ".fileprovider", which must match a provider
        // declared for this app, or getUriForFile throws IllegalArgumentException.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath)));
        // Grants the receiving app temporary read access to the content Uri.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share Image!"));
    }

    // Rebuilds the saved image list from the app's Pictures folder, newest first
    public void loadImages() {
        ArrayList<AvatarFile> files = new ArrayList<>();
        File path = new File(Environment.getExternalStorageDirectory().toString()
                + "/Pictures/" + context.getResources().getString(R.string.app_name));

        // When the folder does not exist, the list ends up empty rather than null.
        if (path.isDirectory()) {
            File[] saved = path.listFiles();
            // The names are the save times, so name order is oldest first until the reverse below.
            Arrays.sort(saved);
            for (File f : saved) {
                AvatarFile avFile = new AvatarFile();
                avFile.path = f.getAbsolutePath();
                files.add(avFile);
            }
        }
        Collections.reverse(files);
        HomeActivity.savedImages = files;
    }

    public class MyAvatarViewHolder extends RecyclerView.ViewHolder {
        public ImageItemBaseBinding binding;

        public MyAvatarViewHolder(@NonNull ImageItemBaseBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
