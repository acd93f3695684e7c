/*
 * Runs the boy avatar editor: twelve stacked ImageView layers form the picture, a tabbed ViewPager
 * shows one grid of thumbnails per category, and tapping a thumbnail loads that item into the
 * matching layer with Glide. Static fields carry state between this activity, its static category
 * fragment and BoySeeAllActivity. BoySeeAllActivity sets fromEdit and selectedAvatar before
 * starting the editor, so onCreate can preload one of five stored layer sets. A nested AsyncTask
 * writes a bitmap as a PNG in the background and, on success, returns result 500 and closes the
 * editor. The hair page also shows a colour list bound to the hair layer.
 */
package com.example.dollavatarmaker;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.avatar.binding.AvatarBinding;
import app.avatar.maker.network.response.AvatarItem;
import app.avatar.resources.AvatarResources;
import app.avatar.ui.CategoryGridAdapter;
import app.avatar.ui.ColorAdapter;
import com.bumptech.glide.Glide;
import com.colorart.dollavatarmaker.R;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BoyAvatarActivity extends AppCompatActivity {


    /**
     * Order of the layers in avatarLayers, from bottom to top. The category fragment finds a layer
     * by looking up a page's category name here, so a name that differs from the one in categories
     * stops that page from changing any layer.
     */
    public static String[] itemTypes = {"Backgrounds", "Skin", "Clothes", "Eyes", "Eyebrows", "Lip", "Freckle", "Glasses", "Necklace", "Earrings", "Hair", "Beard"};

    /**
     * Page order of the ViewPager and its tab titles. Index i is the section number passed to each
     * AvatarCategoryFragment and the label shown on page i.
     */
    public static String[] categories = {"Skin", "Hair", "Eyes", "Eyebrows", "Lip","Beard","Clothes", "Freckle", "Necklace", "Earrings", "Glasses", "Backgrounds"};

    /**
     * One row of five drawables per category, in the same order as categories. The code here reads
     * only its row count, 12, as the pager's page count, so the count must stay equal to
     * categories.length or getPageTitle reads past the titles.
     */
    public static int[][] partResIds = {
            {//Skin
                    R.drawable.skin1_boy,
                    R.drawable.skin2_boy,
                    R.drawable.skin3_boy,
                    R.drawable.skin4_boy,
                    R.drawable.skin5_boy,
            },
            {//Hair
                    R.drawable.hair1_boy,
                    R.drawable.hair2_boy,
                    R.drawable.hair3_boy,
                    R.drawable.hair4_boy,
                    R.drawable.hair5_boy,
            },
            {//Eyes
                    R.drawable.eye1_boy,
                    R.drawable.eye2_boy,
                    R.drawable.eye3_boy,
                    R.drawable.eye4_boy,
                    R.drawable.eye5_boy,
            },
            {//Eyebrows
                    R.drawable.eyebrow1_boy,
                    R.drawable.eyebrow2_boy,
                    R.drawable.eyebrow3_boy,
                    R.drawable.eyebrow4_boy,
                    R.drawable.eyebrow5_boy,
            },
            {//Lip
                    R.drawable.lip1_boy,
                    R.drawable.lip2_boy,
                    R.drawable.lip3_boy,
                    R.drawable.lip4_boy,
                    R.drawable.lip5_boy,
            },
            {//Beard
                    R.drawable.beard1_boy,
                    R.drawable.beard2_boy,
                    R.drawable.beard3_boy,
                    R.drawable.beard4_boy,
                    R.drawable.beard5_boy,
            },
            {//Clothes
                    R.drawable.clothe1_boy,
                    R.drawable.clothe2_boy,
                    R.drawable.clothe3_boy,
                    R.drawable.clothe4_boy,
                    R.drawable.clothe5_boy,
            },
            {//Freckle
                    R.drawable.freckle1_boy,
                    R.drawable.freckle2_boy,
                    R.drawable.freckle3_boy,
                    R.drawable.freckle4_boy,
                    R.drawable.freckle5_boy,
            },
            {//Necklace
                    R.drawable.necklace1_boy,
                    R.drawable.necklace2_boy,
                    R.drawable.necklace3_boy,
                    R.drawable.necklace4_boy,
                    R.drawable.necklace5_boy,
            },
            {//Earrings
                    R.drawable.earring1_boy,
                    R.drawable.earring2_boy,
                    R.drawable.earring3_boy,
                    R.drawable.earring4_boy,
                    R.drawable.earring5_boy,
            },
            {//Glasses
                    R.drawable.glasses1_boy,
                    R.drawable.glasses2_boy,
                    R.drawable.glasses3_boy,
                    R.drawable.glasses4_boy,
                    R.drawable.glasses5_boy,
            },
            {//Backgrounds
                    R.drawable.bg1_boy,
                    R.drawable.bg2_boy,
                    R.drawable.bg3_boy,
                    R.drawable.bg4_boy,
                    R.drawable.bg5_boy
            }
    };
    /**
     * Written through setSaved from the save task's background thread and read in onPostExecute;
     * it starts false for each new activity.
     */
    public boolean isSaved = false;
    /**
     * Static so the static fragment class can play it on each thumbnail tap; all editor instances
     * share it.
     */
    public static MediaPlayer tapSound;
    /**
     * BoySeeAllActivity's edit button sets this to true; when it is true, onCreate fills the
     * layers from the stored set picked by selectedAvatar.
     */
    public static boolean fromEdit = false;
    /**
     * Static so AvatarCategoryFragment, which holds no reference to the activity, can reach the
     * layer views. Each onCreate rebuilds it, so it points at the newest editor's views.
     */
    public static ArrayList<ImageView> avatarLayers;
    public static ArrayList<AvatarItem> avatarParts;
    /**
     * One-based number of the stored avatar, written by BoySeeAllActivity as list position plus
     * one. Values 1 to 5 pick a layer set, and any other value leaves the layout's default images.
     */
    public static int selectedAvatar;

    public AvatarBinding binding;

    /**
     * Handed to the data-binding layout as its handler, giving the layout a context and this
     * activity.
     */
    public class ContextHolder {
        public Context context;
        public BoyAvatarActivity activity = BoyAvatarActivity.this;

        public ContextHolder(Context context) {
            this.context = context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen window; the second flag lets the device lock while this window is showing
        // and the screen is on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_boy_avatar);
        binding.setHandler(new ContextHolder(this));

        // The player is static, so the one of an earlier editor is released before it is replaced.
        if (tapSound != null) {
            tapSound.release();
        }
        tapSound = MediaPlayer.create(this, R.raw.tap_sound);

        // Layer order matches itemTypes
        avatarLayers = new ArrayList<>();
        avatarLayers.add(binding.imgBackground);
        avatarLayers.add(binding.imgSkin);
        avatarLayers.add(binding.imgClothes);
        avatarLayers.add(binding.imgEyes);
        avatarLayers.add(binding.imgEyebrows);
        avatarLayers.add(binding.imgLip);
        avatarLayers.add(binding.imgFreckle);
        avatarLayers.add(binding.imgGlasses);
        avatarLayers.add(binding.imgNecklace);
        avatarLayers.add(binding.imgEarrings);
        avatarLayers.add(binding.imgHair);
        avatarLayers.add(binding.imgBeard);

        RecyclerView colorList = binding.colorList;
        // The colour list is tied to the hair layer only; the page listener shows the list on the
        // Hair page alone.
        ImageView defaultAvatarLayer = binding.imgHair;

        colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ColorAdapter colorAdapter = new ColorAdapter(this, defaultAvatarLayer);

        colorList.setAdapter(colorAdapter);

        // Each case copies stored resources into all twelve layers by index, so every boyLayersN
        // array needs at least avatarLayers.size() entries in itemTypes order. Example:
        // selectedAvatar 3 sets layer i from boyLayers3[i], with layer 0 being the background.
        if (fromEdit) {
            switch (BoyAvatarActivity.selectedAvatar) {
                case 1:
                    for (int i = 0; i < avatarLayers.size(); i++) {
                        avatarLayers.get(i).setImageResource(AvatarResources.boyLayers1[i]);
                    }
                    break;
                case 2:
                    for (int i = 0; i < avatarLayers.size(); i++) {
                        avatarLayers.get(i).setImageResource(AvatarResources.boyLayers2[i]);
                    }
                    break;
                case 3:
                    for (int i = 0; i < avatarLayers.size(); i++) {
                        avatarLayers.get(i).setImageResource(AvatarResources.boyLayers3[i]);
                    }
                    break;
                case 4:
                    for (int i = 0; i < avatarLayers.size(); i++) {
                        avatarLayers.get(i).setImageResource(AvatarResources.boyLayers4[i]);
                    }
                    break;
                case 5:
                    for (int i = 0; i < avatarLayers.size(); i++) {
                        avatarLayers.get(i).setImageResource(AvatarResources.boyLayers5[i]);
                    }
                    break;
            }
        }

        // The adapter makes one fragment per category, and setupWithViewPager then builds the tabs
        // from getPageTitle.
        binding.viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The label is padded with a space on each side here.
                binding.txtCategory.setText(" " + categories[i] + " ");

                // Page 0 hides the previous arrow, and the last page (index 11) hides the next
                // arrow; every other page shows both.
                if (i == 0) {
                    binding.prevButton.setVisibility(View.INVISIBLE);
                    binding.nextButton.setVisibility(View.VISIBLE);
                } else if (i == categories.length - 1) {
                    binding.nextButton.setVisibility(View.INVISIBLE);
                    binding.prevButton.setVisibility(View.VISIBLE);
                } else {
                    binding.prevButton.setVisibility(View.VISIBLE);
                    binding.nextButton.setVisibility(View.VISIBLE);
                }


                // Only the Hair page shows the colour list; on every other page it is made
                // invisible.
                if (categories[i].equals("Hair")) {
                    binding.colorList.setVisibility(View.VISIBLE);
                } else {
                    binding.colorList.setVisibility(View.INVISIBLE);
                }
            }
        });


        // The listener fires only on page changes, so the first page's label is set here, half a
        // second after creation, without the padding spaces.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.txtCategory.setText(categories[0]);
            }
        }, 500L);


        // Loads a default ad request into the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    /**
     * Saves the bitmap as a PNG file under Pictures/<app name>.
     */
    public class SaveAvatarTask extends AsyncTask<Void, Void, Void> {
        /**
         * The image to write, given to the constructor and compressed in doInBackground.
         */
        public Bitmap bitmap = null;
        /**
         * Built in doInBackground and read in onPostExecute, which scans the new file into the
         * media store.
         */
        public String filePath = null;
        public ProgressDialog progressDialog;

        public SaveAvatarTask(Bitmap result) {
            this.bitmap = result;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before the write, so the dialog stays up until
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(BoyAvatarActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The folder is Pictures/<app name> under external storage. mkdirs also creates
            // missing parents; if the folder still doesn't exist, opening the file below fails and
            // the failure is caught.
            File fileDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/" + getResources().getString(R.string.app_name));
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }
            try {
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                Date now = new Date();
                filePath = fileDirectory.getAbsolutePath() + "/" + formatter.format(now) + ".png";
            } catch (Exception ignored) {
            }

            FileOutputStream outStream = null;
            try {
                // A failure to open or write is caught and printed, which skips setSaved and
                // leaves isSaved as it was.
                outStream = new FileOutputStream(filePath);
                // Stores whether compress succeeded; a file that can't be opened leaves it false.
                setSaved(BoyAvatarActivity.this, bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing is attempted in every case, and anything it throws is ignored, so the
                // task always reaches its return.
                try {
                    outStream.close();
                } catch (Throwable ignore) {
                }
            }
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground returns.
            progressDialog.dismiss();
            // A failed write keeps the editor open, so the avatar can be saved again.
            if (!isSaved) {
                Toast.makeText(getApplicationContext(), "Image not saved!", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "Image saved!", Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(BoyAvatarActivity.this, new String[]{filePath}, null, null);
            // Result 500 tells the caller that the avatar was saved; BoySeeAllActivity passes the
            // same code up and finishes as well.
            setResult(500);
            finish();
        }
    }

    /**
     * Supplies one AvatarCategoryFragment per page, with the page index in its arguments, and
     * takes tab titles from categories.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // The index travels in the fragment's arguments, so a fragment that the system
            // recreates still knows its page.
            Fragment fragment = new BoyAvatarActivity.AvatarCategoryFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", i);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return partResIds.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories[position];
        }
    }

    /**
     * One page of the editor: it shows the thumbnails of one category and, on a tap, loads the
     * chosen image into the matching layer.
     */
    public static class AvatarCategoryFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_avatar, container, false);
            final GridView gridView = rootView.findViewById(R.id.gridViewCategory);

            // Section index set by SectionsPagerAdapter.getItem; it indexes both categories and
            // HomeActivity.boyThumbnails.
            final int section = getArguments().getInt("section_number");

            // If this section has no list or an empty list, the grid gets no adapter and no click
            // listener, so the page stays empty.
            if (HomeActivity.boyThumbnails.get(section) != null) {
                if (HomeActivity.boyThumbnails.get(section).size() > 0) {
                    gridView.setAdapter(new CategoryGridAdapter(getContext(), null, HomeActivity.boyThumbnails.get(section)));
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Find the layer for this category and load the chosen item into it
                            for (int i = 0; i < itemTypes.length; i++) {
                                if (categories[section].equals(itemTypes[i])) {
                                    Glide.with(getContext())
                                            .load(HomeActivity.boyThumbnails.get(section).get(position).image)
                                            .into(avatarLayers.get(i));
                                    break;
                                }
                            }
                            tapSound.start();
                        }
                    });
                }
            }

            return rootView;
        }
    }

    /**
     * Writes the flag on the given activity and returns the value just stored; the save task calls
     * it from its background thread.
     */
    public static boolean setSaved(BoyAvatarActivity avatarActivity, boolean saved) {
        avatarActivity.isSaved = saved;
        return avatarActivity.isSaved;
    }
}
