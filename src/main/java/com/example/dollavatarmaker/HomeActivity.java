/*
 * Runs the home screen: a full-screen layout bound to a MenuHandler, an interstitial ad that is
 * loaded again after each close, previews of saved avatar images read from the external Pictures
 * folder, and network loading of boy and girl avatar parts with one thumbnail list per part. The
 * static thumbnail lists are sized to match BoyAvatarActivity.avatarParts and
 * GirlAvatarActivity.avatarParts. The choose and edit dialogs open an editor only when a list and
 * its parts have equal sizes. Editors start with request code 400, and onActivityResult rebuilds
 * the saved-image list when they return. MenuHandler sets the selected avatar statics before
 * showing an edit dialog, and that dialog's share button reads them back.
 */
package com.example.dollavatarmaker;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.home.BoyAvatarCallback;
import app.home.GirlAvatarCallback;
import app.avatar.binding.HomeBaseBinding;
import app.avatar.maker.model.AvatarFile;
import app.avatar.maker.network.ApiService;
import app.avatar.maker.network.response.AvatarItem;
import app.avatar.maker.network.response.CategoryGroup;
import app.avatar.maker.network.response.ThemeGroup;
import app.avatar.resources.AvatarResources;
import com.colorart.dollavatarmaker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class HomeActivity extends AppCompatActivity {

    /**
     * Created in onCreate and released in onDestroy; most menu and dialog actions call start() on
     * it after doing their work.
     */
    public MediaPlayer clickSound;
    /**
     * Set true by the first back press and cleared by a delayed task 2 seconds later; a second
     * press while it is true ends the process.
     */
    public boolean exitPending = false;
    public HomeBaseBinding binding;
    /**
     * Static so showInterstitial can be called without an instance; it is replaced by each
     * onCreate.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Rebuilt by refreshSavedImages newest first; the share and delete dialogs index into it by
     * position.
     */
    public static ArrayList<AvatarFile> savedImages;
    /**
     * One slot per entry of BoyAvatarActivity.avatarParts, in the same order. It is null until
     * loadBoyThumbnails runs, and a slot stays null until its response brings images. The dialog
     * click handlers compare its size with the parts list.
     */
    public static ArrayList<ArrayList<CategoryGroup.CategoryImage>> boyThumbnails;
    /**
     * Same layout as boyThumbnails, indexed against GirlAvatarActivity.avatarParts.
     */
    public static ArrayList<ArrayList<ThemeGroup.ThemeImage>> girlThumbnails;

    public ArrayList<AvatarItem> avatarItems;

    /**
     * Does nothing until onCreate has assigned interstitialAd. Otherwise calls show() when isLoaded() is
     * true, and builds and passes a new request when it is false.
     */
    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
        } else if (interstitialAd != null) {
            // When the ad is not loaded yet, this call shows nothing and only asks for a new ad,
            // so a later call can show it.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        // binding must be assigned here before refreshSavedImages and checkConnectionAndLoad run
        // below, because both write to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        binding.setHandler(new MenuHandler(this));

        clickSound = MediaPlayer.create(this, R.raw.tap_sound);

        // The completion listener is empty, and the ad load below does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        interstitialAd = new InterstitialAd(HomeActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Each time the registered listener's onAdClosed() runs, another request is passed to the same
        // object.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed(){
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });

        // Fills the two preview image views from disk before any network work starts.
        refreshSavedImages();

        // Hides the splash view 3 seconds after creation, whether or not loading has finished; the
        // Handler belongs to the main thread, so the view change runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.splashView.setVisibility(View.INVISIBLE);
            }
        }, 3000);

        // Starts network loading, or shows the offline dialog, on every creation of the activity.
        checkConnectionAndLoad();

    }

    /**
     * Works out what is missing for each gender. If avatarParts is null, it enqueues the avatar
     * request with a callback that holds this activity. If parts exist but the thumbnail list is
     * null, it loads thumbnails. If both exist, nothing is requested for that gender. With no
     * connection it shows a dialog whose Refresh button runs this method again through
     * reloadAvatars.
     */
    public final void checkConnectionAndLoad() {
        if (AvatarResources.isNetworkConnected(this)) {
            // loadingView stays visible while loading; the thumbnail callbacks hide it.
            binding.loadingView.setVisibility(View.VISIBLE);
            if (BoyAvatarActivity.avatarParts == null) {
                ApiService.getApi().getBoyAvatars().enqueue(new BoyAvatarCallback(HomeActivity.this));
            } else {
                // Connectivity is checked again here; if it has dropped since the outer check, the
                // recursive call takes the offline branch and shows the dialog.
                if (AvatarResources.isNetworkConnected(HomeActivity.this)) {
                    if (boyThumbnails == null) {
                        loadBoyThumbnails();
                    }
                } else {
                    checkConnectionAndLoad();
                }
            }
            if (GirlAvatarActivity.avatarParts == null) {
                ApiService.getApi().getGirlAvatars().enqueue(new GirlAvatarCallback(HomeActivity.this));
            } else {
                if (AvatarResources.isNetworkConnected(HomeActivity.this)) {
                    if (girlThumbnails == null) {
                        loadGirlThumbnails();
                    }
                } else {
                    checkConnectionAndLoad();
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Connection");
            // Not cancelable, so the dialog can only be left through Close, which finishes the
            // activity, or Refresh, which retries.
            builder.setCancelable(false);
            builder.setMessage("No Internet Connection,check your settings");

            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton("Refresh", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    reloadAvatars(HomeActivity.this);
                }
            });
            builder.show();
            // Nothing is being fetched in this branch, so the loading view is hidden.
            binding.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * First fills boyThumbnails with one null per avatar part, so that each parallel response can
     * store its images with set(position, ...) whatever order the responses arrive in. For
     * example, with three parts the list starts as [null, null, null], and if the response for
     * position 2 arrives first it becomes [null, null, images]. In this method the loading view is
     * hidden only after an empty body or a failure; a successful response leaves it as it is.
     */
    public final void loadBoyThumbnails() {
        boyThumbnails = new ArrayList<>();
        for (int i = 0; i < BoyAvatarActivity.avatarParts.size(); i++) {
            boyThumbnails.add(null);
        }
        for (int i = 0; i < boyThumbnails.size(); i++) {
            // A final copy of the loop index, so each callback keeps its own slot number.
            final int position = i;
            // The part's id is appended to the query, so each request fetches the thumbnails of
            // one part.
            ApiService.getApi().getBoyThumbnails("http://cms.example/AvtarCms/api/boyMainThumbapi.aspx?ID=" + BoyAvatarActivity.avatarParts.get(i).id).enqueue(new Callback<CategoryGroup>() {
                @Override
                public void onResponse(Call<CategoryGroup> call, Response<CategoryGroup> response) {
                    // Retrofit gives a null body for an unsuccessful HTTP status, so that case
                    // also falls into the no-images branch.
                    CategoryGroup thumbnails = response.body();
                    if (thumbnails != null && thumbnails.images != null) {
                        boyThumbnails.set(position, thumbnails.images);
                        Log.e("HomeActivity", "onResponse: Response");
                    } else {
                        Log.e("HomeActivity", "onResponse: No Response");
                        binding.loadingView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<CategoryGroup> call, Throwable t) {
                    // Handled as a missing body: the slot stays null and the loading container hides.
                    Log.e("HomeActivity", "onFailure: " + t);
                    binding.loadingView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Same scheme as loadBoyThumbnails, for GirlAvatarActivity.avatarParts; this endpoint takes
     * a lowercase id parameter.
     */
    public final void loadGirlThumbnails() {
        girlThumbnails = new ArrayList<>();
        for (int i = 0; i < GirlAvatarActivity.avatarParts.size(); i++) {
            girlThumbnails.add(null);
        }
        for (int i = 0; i < girlThumbnails.size(); i++) {
            final int position = i;
            ApiService.getApi().getGirlThumbnails("http://cms.example/AvtarCms/api/girlMainorThumbapi.aspx?id=" + GirlAvatarActivity.avatarParts.get(i).id).enqueue(new Callback<ThemeGroup>() {
                @Override
                public void onResponse(Call<ThemeGroup> call, Response<ThemeGroup> response) {
                    ThemeGroup thumbnails = response.body();
                    if (thumbnails != null && thumbnails.images != null) {
                        girlThumbnails.set(position, thumbnails.images);
                    } else {
                        Log.e("HomeActivity", "onResponse: No Response");
                        binding.loadingView.setVisibility(View.INVISIBLE);
                    }
                    // Hides the loading view when the response for the last index arrives. The
                    // requests run in parallel, so earlier indices may still be pending at that
                    // moment. For example, with 4 parts, the response for position 3 triggers
                    // this.
                    if (girlThumbnails.size() - 1 == position) {
                        binding.loadingView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ThemeGroup> call, Throwable t) {
                    Log.e("HomeActivity", "onFailure: " + t);
                    binding.loadingView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Static entry point used by the offline dialog's Refresh button.
     */
    public static void reloadAvatars(HomeActivity context) {
        context.checkConnectionAndLoad();
    }

    /**
     * Builds a new list instead of clearing the old one, then swaps the static reference. A
     * missing folder gives an empty list. Both previews are then reset and filled with the newest
     * and second newest files. For example, files named A, B and C sort as A, B, C; after the
     * reversal the list is C, B, A, so C goes to the first preview and B to the second.
     */
    public void refreshSavedImages() {
        ArrayList<AvatarFile> images = new ArrayList<>();
        File folder = new File(Environment.getExternalStorageDirectory().toString() + '/' + "Pictures" + '/' + this
                .getResources().getString(R.string.app_name));
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            // The names are the save times (yyyy_MM_dd_HH_mm_ss), so name order is oldest first.
            Arrays.sort(files);
            for (final File file : files) {
                AvatarFile avatarFile = new AvatarFile();
                avatarFile.path = file.getAbsolutePath();
                images.add(avatarFile);
            }
        }

        // After the reversal, index 0 is the newest file, which the previews and the dialog
        // indices rely on.
        Collections.reverse(images);
        HomeActivity.savedImages = images;
        // Resetting to blank first keeps a deleted file's preview from staying on screen when
        // fewer than two images remain.
        binding.savedOneImage.setImageResource(R.drawable.blank);
        binding.savedTwoImage.setImageResource(R.drawable.blank);
        if (savedImages.size() > 0) binding.savedOneImage.setImageURI(Uri.parse(savedImages.get(0).path));
        if (savedImages.size() > 1) binding.savedTwoImage.setImageURI(Uri.parse(savedImages.get(1).path));
    }

    /**
     * Static wrapper used by the saved-image dialog's share button.
     */
    public static void shareSavedImage(HomeActivity context, int i) {
        context.shareImage(i);
    }

    /**
     * An index at or past the end of savedImages does nothing, so an index taken before a delete
     * cannot read past the list.
     */
    public final void shareImage(int i) {
        if (savedImages.size() > i) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            final AvatarFile image = savedImages.get(i);
            // Another app may read the file only through a content Uri that it is granted.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(image.path)));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Image!"));
        }
    }

    /**
     * Writes the bitmap as a new PNG entry in the shared image store through MediaStore, then
     * shares that entry's content Uri together with the promotional text. The bitmap is compressed
     * from an ARGB_8888 copy; PNG is lossless, so the quality value 100 has no effect.
     */
    public void shareBitmap(Bitmap image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");

        intent.putExtra(Intent.EXTRA_TEXT, "I love " + getString(R.string.app_name) + " App. Try it \n https://play.google.com/store/apps/details?id=" + getPackageName());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
            image.copy(Bitmap.Config.ARGB_8888, false).compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            System.err.println(e.toString());
            // No entry, or one that could not be written: there is nothing to share.
            return;
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 400 is the request code used when an editor is started; the list is rebuilt only
        // when the editor returns result code 500. Request code 1234 rebuilds the list whatever
        // the result is.
        if (requestCode == 400 && resultCode == 500) {
            refreshSavedImages();
            Log.e("HomeActivity", "onActivityResult: Call again.");
        } else if (requestCode == 1234) {
            refreshSavedImages();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used, so this must stay the last use of clickSound.
        clickSound.release();
    }

    @Override
    public void onBackPressed() {

        // The first press shows the toast and opens a 2-second window. A second press inside that
        // window calls System.exit(0), which ends the whole process instead of only finishing this
        // activity.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(HomeActivity.this, this.getResources().getString(R.string.pressback), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            System.exit(0);
        }

    }

    /**
     * The Edit button opens BoyAvatarActivity with fromEdit true and keeps the selectedAvatar
     * already set by MenuHandler. The Share button decodes boyThumbs[selectedAvatar - 1], so
     * selectedAvatar must be 1 or more. For example, chooseBoyTwo sets 2, which shares
     * boyThumbs[1].
     */
    public void showBoyEditDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_share_dialog);
        dialog.setCancelable(true);

        LinearLayout clickEdit = dialog.findViewById(R.id.clickEdit);
        clickEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AvatarResources.isNetworkConnected(HomeActivity.this)) {
                    // Equal sizes mean loadBoyThumbnails has run for the current parts, though
                    // some slots may still be null. Otherwise the dialog closes with a toast and
                    // no editor starts.
                    if (BoyAvatarActivity.avatarParts != null && BoyAvatarActivity.avatarParts.size() > 0 && BoyAvatarActivity.avatarParts.size() == boyThumbnails.size()) {
                        BoyAvatarActivity.fromEdit = true;
                        startActivityForResult(new Intent(HomeActivity.this, BoyAvatarActivity.class), 400);
                        dialog.dismiss();
                        // The ad is requested after the editor starts, so the ad appears over the
                        // editor.
                        showInterstitial();
                        clickSound.start();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(HomeActivity.this, "Come back again!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        LinearLayout clickShare = dialog.findViewById(R.id.clickShare);
        clickShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBitmap(BitmapFactory.decodeResource(getResources(), AvatarResources.boyThumbs[BoyAvatarActivity.selectedAvatar - 1]));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Starts a new avatar rather than an edit. Boy sets fromEdit false and selectedAvatar 0; girl
     * sets isEdited false and avatarStyle 0. Each applies the same size guard as the edit dialogs.
     * When offline, the dialog just closes without a message.
     */
    public void showChooseDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.choose_dialog);
        dialog.setCancelable(true);

        LinearLayout clickBoy = dialog.findViewById(R.id.clickBoy);
        clickBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AvatarResources.isNetworkConnected(HomeActivity.this)) {
                    if (BoyAvatarActivity.avatarParts != null && BoyAvatarActivity.avatarParts.size() > 0 && BoyAvatarActivity.avatarParts.size() == boyThumbnails.size()) {
                        BoyAvatarActivity.fromEdit = false;
                        BoyAvatarActivity.selectedAvatar = 0;
                        startActivityForResult(new Intent(HomeActivity.this, BoyAvatarActivity.class), 400);
                        dialog.dismiss();
                        showInterstitial();
                        clickSound.start();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(HomeActivity.this, "Come back again!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        LinearLayout clickGirl = dialog.findViewById(R.id.clickGirl);
        clickGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AvatarResources.isNetworkConnected(HomeActivity.this)) {
                    if (GirlAvatarActivity.avatarParts != null && GirlAvatarActivity.avatarParts.size() > 0 && GirlAvatarActivity.avatarParts.size() == girlThumbnails.size()) {
                        GirlAvatarActivity.isEdited = false;
                        GirlAvatarActivity.avatarStyle = 0;
                        startActivityForResult(new Intent(HomeActivity.this, GirlAvatarActivity.class), 400);
                        dialog.dismiss();
                        showInterstitial();
                        clickSound.start();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(HomeActivity.this, "Come back again!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Mirrors showBoyEditDialog for GirlAvatarActivity: Edit sets isEdited true and keeps
     * avatarStyle, and Share decodes girlThumbs[avatarStyle - 1]. For example, chooseGirlThree
     * sets 3, which shares girlThumbs[2].
     */
    public void showGirlEditDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_share_dialog);
        dialog.setCancelable(true);

        LinearLayout clickEdit = dialog.findViewById(R.id.clickEdit);
        clickEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AvatarResources.isNetworkConnected(HomeActivity.this)) {
                    if (GirlAvatarActivity.avatarParts != null && GirlAvatarActivity.avatarParts.size() > 0 && GirlAvatarActivity.avatarParts.size() == girlThumbnails.size()) {
                        GirlAvatarActivity.isEdited = true;
                        startActivityForResult(new Intent(HomeActivity.this, GirlAvatarActivity.class), 400);
                        dialog.dismiss();
                        showInterstitial();
                        clickSound.start();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(HomeActivity.this, "Come back again!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        LinearLayout clickShare = dialog.findViewById(R.id.clickShare);
        clickShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBitmap(BitmapFactory.decodeResource(getResources(), AvatarResources.girlThumbs[GirlAvatarActivity.avatarStyle - 1]));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The index is checked only when the dialog is built. Delete removes the file and rebuilds
     * savedImages from disk, so the indices shift afterwards. Share passes i through shareImage,
     * which checks it again.
     */
    public void showSavedImageDialog(final int i) {
        if (i < savedImages.size()) {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.delete_share_dialog);
            dialog.setCancelable(true);

            LinearLayout clickDelete = dialog.findViewById(R.id.clickDelete);
            clickDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AvatarFile image = savedImages.get(i);
                    // The result of delete is ignored; the rebuild that follows reads the folder
                    // again, so the list shows whatever is actually on disk.
                    new File(image.path).delete();
                    refreshSavedImages();
                    dialog.dismiss();
                    clickSound.start();
                }
            });

            LinearLayout clickShare = dialog.findViewById(R.id.clickShare);
            clickShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareSavedImage(HomeActivity.this, i);
                    dialog.dismiss();
                    showInterstitial();
                    clickSound.start();
                }
            });

            dialog.show();
        }
    }

    /**
     * The layout's click handler. Each choose method stores 1, 2 or 3 in the selected-avatar
     * static before showing the edit dialog, whose share button uses that value minus one as an
     * array index.
     */
    public class MenuHandler {

        public Context context;
        public HomeActivity activity = HomeActivity.this;

        public MenuHandler(Context context) {
            this.context = context;
        }

        // Click Categories
        public void chooseBoyOne() {
            BoyAvatarActivity.selectedAvatar = 1;
            showBoyEditDialog();
            clickSound.start();
        }

        public void chooseBoyTwo() {
            BoyAvatarActivity.selectedAvatar = 2;
            showBoyEditDialog();
            clickSound.start();
        }

        public void chooseBoyThree() {
            BoyAvatarActivity.selectedAvatar = 3;
            showBoyEditDialog();
            clickSound.start();
        }

        public void chooseGirlOne() {
            GirlAvatarActivity.avatarStyle = 1;
            showGirlEditDialog();
            clickSound.start();
        }

        public void chooseGirlTwo() {
            GirlAvatarActivity.avatarStyle = 2;
            showGirlEditDialog();
            clickSound.start();
        }

        public void chooseGirlThree() {
            GirlAvatarActivity.avatarStyle = 3;
            showGirlEditDialog();
            clickSound.start();
        }

        public void sendFeedback() {
            String[] TO = {"feedback@app.example"};
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Select Email Client"));
            clickSound.start();
        }

        public void shareApp() {
            String shareBody = "I just love " + getResources().getString(R.string.app_name) + " App and hope you will love it too." + " \n https://play.google.com/store/apps/details?id=" + getPackageName();

            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share App Via"));
            clickSound.start();
        }

        public void openDeveloperPage() {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
            clickSound.start();
        }

        public void openPrivacyPolicy() {
            String urlString = "https://privacy-policy.example/";
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
            startActivity(browserIntent);
            clickSound.start();
        }
    }

}
