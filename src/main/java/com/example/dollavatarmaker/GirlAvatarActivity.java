/*
 * Builds a doll avatar from 13 stacked image layers and lets the user swap each layer's picture
 * from a tabbed thumbnail grid. onCreate fills the static avatarLayers list, optionally loads one
 * of five preset layer sets chosen in GirlSeeAllActivity, and sets up one AvatarFragment per tab.
 * Tabs follow tabNames order while layers follow categoryNames order; a tapped thumbnail finds its
 * layer by matching the two names. SaveAvatarTask writes a bitmap to a PNG and returns result 500
 * to the caller.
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

import app.avatar.binding.GirlAvatarBindingBase;
import app.avatar.maker.network.response.AvatarItem;
import app.avatar.resources.AvatarResources;
import app.avatar.ui.ColorAdapter;
import app.avatar.ui.ThemeGridAdapter;
import com.bumptech.glide.Glide;
import com.colorart.dollavatarmaker.R;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The static fields are shared state: the static AvatarFragment reads avatarLayers and tapSound,
 * and GirlSeeAllActivity writes isEdited and avatarStyle before starting this screen.
 */
public class GirlAvatarActivity extends AppCompatActivity {

    public GirlAvatarBindingBase binding;
    /**
     * Passed only to lipAdapter; hairAdapter is built without an explicit palette.
     */
    public String[] colors = new String[]{"#ffffff", "#FF80AB", "#8D6E63", "#795548", "#F44336", "#EA80FC", "#F50057", "#FFCDD2", "#EF9A9A", "#FF6E40", "#C62828", "#FF8A80", "#BCAAA4", "#F48FB1", "#FF9E80", "#F48FB1", "#FF3D00", "#FF1744", "#6D4C41"};
    /**
     * GirlSeeAllActivity sets this to true before opening the editor; when true, onCreate loads
     * the preset chosen by avatarStyle over the layout's default images.
     */
    public static boolean isEdited = false;
    /**
     * Written on the background thread by SaveAvatarTask.doInBackground and read in onPostExecute
     * to pick the toast and whether to finish.
     */
    public boolean saved = false;
    public ColorAdapter hairAdapter, lipAdapter;
    /**
     * Rows follow tabNames order, five options each. Here the row count sets the page count in
     * AvatarPagerAdapter, so it must stay equal to tabNames.length (13), or getPageTitle and
     * onPageSelected would index past the end of tabNames.
     */
    public static int[][] optionDrawables = new int[][]{
            {R.drawable.skin1_girl,
                    R.drawable.skin2_girl,
                    R.drawable.skin3_girl,
                    R.drawable.skin4_girl,
                    R.drawable.skin5_girl
            },
            {R.drawable.hair1_girl,
                    R.drawable.hair2_girl,
                    R.drawable.hair3_girl,
                    R.drawable.hair4_girl,
                    R.drawable.hair5_girl
            },
            {R.drawable.eye1_girl,
                    R.drawable.eye2_girl,
                    R.drawable.eye3_girl,
                    R.drawable.eye4_girl,
                    R.drawable.eye5_girl
            },
            {R.drawable.eyebrow1_girl,
                    R.drawable.eyebrow2_girl,
                    R.drawable.eyebrow3_girl,
                    R.drawable.eyebrow4_girl,
                    R.drawable.eyebrow5_girl
            },
            {R.drawable.eyelash1_girl,
                    R.drawable.eyelash2_girl,
                    R.drawable.eyelash3_girl,
                    R.drawable.eyelash4_girl,
                    R.drawable.eyelash5_girl
            },
            {R.drawable.lip1_girl,
                    R.drawable.lip2_girl,
                    R.drawable.lip3_girl,
                    R.drawable.lip4_girl,
                    R.drawable.lip5_girl
            },
            {R.drawable.hairband1_girl,
                    R.drawable.hairband2_girl,
                    R.drawable.hairband3_girl,
                    R.drawable.hairband4_girl,
                    R.drawable.hairband5_girl
            },
            {R.drawable.clothe1_girl,
                    R.drawable.clothe2_girl,
                    R.drawable.clothe3_girl,
                    R.drawable.clothe4_girl,
                    R.drawable.clothe5_girl
            },
            {R.drawable.freckle1_girl,
                    R.drawable.freckle2_girl,
                    R.drawable.freckle3_girl,
                    R.drawable.freckle4_girl,
                    R.drawable.freckle5_girl
            },
            {R.drawable.necklace1_girl,
                    R.drawable.necklace2_girl,
                    R.drawable.necklace3_girl,
                    R.drawable.necklace4_girl,
                    R.drawable.necklace5_girl
            },
            {R.drawable.earring1_girl,
                    R.drawable.earring2_girl,
                    R.drawable.earring3_girl,
                    R.drawable.earring4_girl,
                    R.drawable.earring5_girl
            },
            {R.drawable.glasses1_girl,
                    R.drawable.glasses2_girl,
                    R.drawable.glasses3_girl,
                    R.drawable.glasses4_girl,
                    R.drawable.glasses5_girl
            },
            {
                    R.drawable.bg1_girl,
                    R.drawable.bg2_girl,
                    R.drawable.bg3_girl,
                    R.drawable.bg4_girl,
                    R.drawable.bg5_girl
            }
    };
    /**
     * Index i here is also the index of the matching layer in avatarLayers, and of the entry used
     * from each AvatarResources.girlLayersN preset.
     */
    public static String[] categoryNames = new String[]{"Backgrounds", "Skin", "Clothes", "Eyes", "Eyebrows", "Eyelashes", "Lips", "Freckle", "Glasses", "Necklace", "Earrings", "Hair", "Hairbands"};
    /**
     * Page order of the tabs. A tab finds its layer by exact string match against categoryNames,
     * so each name must appear there with identical spelling or a tapped thumbnail changes no
     * layer.
     */
    public static String[] tabNames = new String[]{"Skin", "Hair", "Eyes", "Eyebrows", "Eyelashes", "Lips", "Hairbands", "Clothes", "Freckle", "Necklace", "Earrings", "Glasses", "Backgrounds"};
    public static MediaPlayer tapSound;
    public static ArrayList<ImageView> avatarLayers;
    public static ArrayList<AvatarItem> avatarParts;
    /**
     * Set by GirlSeeAllActivity to the list position plus one, so 1 to 5; any other value matches
     * no case and leaves the layout's own images.
     */
    public static int avatarStyle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_girl_avatar);
        // Gives the layout's bindings a ContextHolder, through which they reach this activity.
        binding.setHandler(new ContextHolder(this));
        // The player is static, so the one of an earlier editor is released before it is replaced.
        if (tapSound != null) {
            tapSound.release();
        }
        // Created after the release above; the fragments play it on each thumbnail tap.
        tapSound = MediaPlayer.create(this, R.raw.tap_sound);
        // Layer order matches categoryNames
        avatarLayers = new ArrayList<>();
        avatarLayers.add(binding.backgroundImage);
        avatarLayers.add(binding.skinImage);
        avatarLayers.add(binding.clothesImage);
        avatarLayers.add(binding.eyesImage);
        avatarLayers.add(binding.eyebrowsImage);
        avatarLayers.add(binding.eyelashesImage);
        avatarLayers.add(binding.lipsImage);
        avatarLayers.add(binding.freckleImage);
        avatarLayers.add(binding.glassesImage);
        avatarLayers.add(binding.necklaceImage);
        avatarLayers.add(binding.earringsImage);
        avatarLayers.add(binding.hairImage);
        avatarLayers.add(binding.hairbandsImage);

        ImageView hair = binding.hairImage;
        ImageView lip = binding.lipsImage;
        binding.colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Each adapter receives the ImageView of its own layer. Only one RecyclerView exists, so
        // onPageSelected swaps between these two adapters.
        hairAdapter = new ColorAdapter(this, hair);
        binding.colorList.setAdapter(hairAdapter);
        lipAdapter = new ColorAdapter(this, lip, colors);
        if (isEdited) {
            // Load the layers of the chosen preset avatar
            switch (avatarStyle) {
                case 1:
                    // Uses the same index for the view and the preset array, so each girlLayersN
                    // must have at least 13 entries in categoryNames order; for example, entry 11
                    // lands on hairImage.
                    for (int i = 0; i < avatarLayers.size(); i++)
                        avatarLayers.get(i).setImageResource(AvatarResources.girlLayers1[i]);
                    break;
                case 2:
                    for (int i = 0; i < avatarLayers.size(); i++)
                        avatarLayers.get(i).setImageResource(AvatarResources.girlLayers2[i]);
                    break;
                case 3:
                    for (int i = 0; i < avatarLayers.size(); i++)
                        avatarLayers.get(i).setImageResource(AvatarResources.girlLayers3[i]);
                    break;
                case 4:
                    for (int i = 0; i < avatarLayers.size(); i++)
                        avatarLayers.get(i).setImageResource(AvatarResources.girlLayers4[i]);
                    break;
                case 5:
                    for (int i = 0; i < avatarLayers.size(); i++)
                        avatarLayers.get(i).setImageResource(AvatarResources.girlLayers5[i]);
                    break;
            }
        }
        // getCount is optionDrawables.length, so there are 13 pages, each an AvatarFragment that
        // knows its page index.
        binding.viewPager.setAdapter(new AvatarPagerAdapter(getSupportFragmentManager()));
        // Tab labels come from AvatarPagerAdapter.getPageTitle, which is tabNames[position].
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes tabNames directly, since page order and tab order are the same.
                binding.categoryTitle.setText(" " + tabNames[position] + " ");
                // Hide the arrow that has no further tab in its direction
                if (position == 0) {
                    binding.prevButton.setVisibility(View.INVISIBLE);
                    binding.nextButton.setVisibility(View.VISIBLE);
                } else if (position == tabNames.length - 1) {
                    binding.nextButton.setVisibility(View.INVISIBLE);
                    binding.prevButton.setVisibility(View.VISIBLE);
                } else {
                    binding.prevButton.setVisibility(View.VISIBLE);
                    binding.nextButton.setVisibility(View.VISIBLE);
                }

                // The color list is shown only on the Hair and Lips tabs; every other tab hides it
                // but keeps whichever adapter was last set.
                if (tabNames[position].equals("Hair")) {
                    binding.colorList.setVisibility(View.VISIBLE);
                    binding.colorList.setAdapter(hairAdapter);
                } else if (tabNames[position].equals("Lips")) {
                    binding.colorList.setVisibility(View.VISIBLE);
                    binding.colorList.setAdapter(lipAdapter);
                } else {
                    binding.colorList.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is added after the pager already shows page 0, so onPageSelected never runs
        // for that first page; its title is set here instead, half a second after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.categoryTitle.setText(tabNames[0]);
            }
        }, 500);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a banner for the adView from the layout.
        binding.adView.loadAd(adRequest);
    }

    /**
     * Handler object for the data-binding layout; activity always points to the enclosing
     * GirlAvatarActivity, while context holds whatever the constructor was given.
     */
    public class ContextHolder {
        public Context context;
        public GirlAvatarActivity activity = GirlAvatarActivity.this;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }

    /**
     * Creates the page fragments. Each page gets a new AvatarFragment carrying its page index
     * under "section_number".
     */
    public class AvatarPagerAdapter extends FragmentPagerAdapter {

        public AvatarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new AvatarFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

        @Override
        public int getCount() {
            return optionDrawables.length;
        }
    }

    /**
     * Static nested fragment, so it reaches avatarLayers and tapSound only through the static
     * fields of the activity.
     */
    public static class AvatarFragment extends Fragment {


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_avatar, container, false);
            GridView gridViewCategory = rootView.findViewById(R.id.gridViewCategory);
            // The page index, which is also the index into tabNames and into
            // HomeActivity.girlThumbnails.
            int sectionNumber = getArguments().getInt("section_number");
            // A missing or empty thumbnail list leaves the grid without an adapter or click
            // listener, so that tab shows nothing to tap.
            if (HomeActivity.girlThumbnails.get(sectionNumber) != null && HomeActivity.girlThumbnails.get(sectionNumber).size() > 0) {
                gridViewCategory.setAdapter(new ThemeGridAdapter(getContext(), null, HomeActivity.girlThumbnails.get(sectionNumber)));
                gridViewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Turns the tab index into a layer index by name. For example, page 1 is
                        // "Hair", which equals categoryNames[11], so the thumbnail goes to
                        // hairImage; page 12, "Backgrounds", maps to layer 0.
                        for (int i = 0; i < categoryNames.length; i++) {
                            if (tabNames[sectionNumber].equals(categoryNames[i])) {
                                // Glide loads the tapped item's image into that layer, replacing
                                // whatever picture it had before.
                                Glide.with(getContext()).load(HomeActivity.girlThumbnails.get(sectionNumber).get(position).image).into(avatarLayers.get(i));
                                break;
                            }
                        }
                        // Plays even when no category name matched.
                        tapSound.start();
                    }
                });
            }
            return rootView;
        }
    }

    /**
     * Writes the given bitmap as a PNG under Pictures/<app name> on external storage, then
     * finishes the activity once the file is written.
     */
    public class SaveAvatarTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
         */
        public ProgressDialog progressDialog;
        public Bitmap bitmap = null;
        /**
         * Stays null until a name is built in doInBackground; onPostExecute passes it to the media
         * scanner.
         */
        public String filePath = null;

        public SaveAvatarTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(GirlAvatarActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public Void doInBackground(Void... params) {
            // The folder is Pictures/<app_name> on shared external storage. If mkdirs fails,
            // opening the stream below throws, the exception is printed, and saved keeps its
            // earlier value.
            File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/" + getResources().getString(R.string.app_name));
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            try {
                SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                Date date = new Date();
                // The name has one-second resolution. Two saves in the same second get the same
                // path, and the second save overwrites the first file.
                filePath = myDir.getAbsolutePath() + "/" + s.format(date) + ".png";
            } catch (Exception e) {
            }
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(filePath);
                // compress reports whether the PNG was fully written; that result alone drives
                // onPostExecute.
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Catching Throwable also covers fout being null when the stream could not be
                    // opened.
                    fout.close();
                } catch (Throwable th) {
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // saved holds whether the PNG was written; a failed write keeps the editor open.
            if (!saved) {
                Toast.makeText(getApplicationContext(), "Image not saved!", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "Image saved!", Toast.LENGTH_SHORT).show();
            // Adds the new file to the media index so gallery apps can list it.
            MediaScannerConnection.scanFile(GirlAvatarActivity.this, new String[]{filePath}, null, null);
            // GirlSeeAllActivity started this screen with request code 400 and closes itself when
            // it sees 500.
            setResult(500);
            finish();
        }
    }
}
