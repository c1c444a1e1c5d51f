/*
 * Builds a full-screen picker that shows every available frame as a thumbnail in a grid and opens
 * the chosen one in ff. Downloaded frames come first, taken from the app's private server folder
 * (only names starting with "pnf"), followed by the bundled frames listed in Frames. The thumbnail
 * array and the click handler share one index scheme: positions below the downloaded count map to
 * files, and the rest map to Frames entries. Tapping a cell starts ff with the frame's path and
 * closes this page. A banner ad is loaded only when a network is connected, and an interstitial is
 * requested as soon as the page opens.
 */
package com.PellaNix.diff;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class sf extends Activity {
    /**
     * Bundled frame names: each appears as thumb/<name> in the grid and frame/<name> when opened,
     * after all downloaded frames.
     */
    String[] Frames = { "sub01.png", "sub02.png", "sub03.png", "sub04.png", "sub05.png", "sub06.png", "sub07.png", "sub08.png", "sub09.png", "sub10.png", "sub11.png","sub12.png","sub13.png"};

    Button newAppButton;
    ImageView closeapp = null;
    /**
     * Downloaded frame files in directory listing order; index i here is grid position i.
     */
    private ArrayList<File> frameFiles = new ArrayList<File>();
    private GridView gridview = null;
    private ImageAdapter imageAdapter = null;
    /**
     * One bitmap per grid cell, downloaded thumbnails first and then bundled ones, so its length
     * is frameFiles.size() plus 13.
     */
    Bitmap[] mThumbIds;
    SharedPreferences sharedpreferences;
    AdView mAdView;
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();

        // Window features must be requested before setContentView adds content, so this step
        // cannot move below it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The immersive flags exist only from KitKat on; older devices keep just the fullscreen
        // window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        setContentView(R.layout.frames);

        newAppButton = (Button) findViewById(R.id.newapp);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale);
        newAppButton.setAnimation(anim);
        newAppButton.startAnimation(anim);
        newAppButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goToAnotherPage();
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id_imageview1));

        // The request starts in the background right away; the listener set below does nothing
        // when the ad loads.
        requestNewInterstitial();
        interstitialAd.setAdListener(new AdListener()
        {

            public void onAdLoaded()
            {
            }
        });

        this.mAdView = (AdView) findViewById(R.id.adView);
        // Without a connection the banner is set to GONE, which frees its space in the layout
        // instead of leaving a blank area.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.mAdView.loadAd(adRequest);
        } else {
            this.mAdView.setVisibility(View.GONE);
        }


        closeapp = (ImageView) findViewById(R.id.closeapp);
        closeapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                System.gc();

                // Leaves through normal back navigation, so the page closes just as it would with
                // the system back key.
                onBackPressed();

            }
        });

        gridview = (GridView) findViewById(R.id.gridviewframes);

        String serverFolderName = getString(R.string.server_folder_name);
        // getDir creates the folder if it does not exist yet, so with nothing downloaded the
        // listing is simply empty.
        File dir = getDir(serverFolderName,Activity.MODE_PRIVATE);

        File frameDir = dir.getAbsoluteFile();
        File[] files = frameDir.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith("pnf");
            }
        });

        for (File file : files) {

            frameFiles.add(file);
        }

        // For example, with 2 downloaded files the array has 2 + 13 = 15 slots.
        mThumbIds = new Bitmap[(frameFiles == null ? 0 : frameFiles.size()) + Frames.length];
        try {
            int i = 0;
            if(frameFiles != null) {
                while (i < frameFiles.size()) {
                    File file = frameFiles.get(i);

                    // Landscape and portrait frames get differently oriented thumbnails
                    Bitmap bm = BitmapFactory.decodeFile(file.getPath());
                    Bitmap tp;
                    // Square images fall into the else branch and get the 200x250 thumbnail.
                    // A file that does not decode leaves its cell empty.
                    if (bm == null)
                        tp = null;
                    else if (bm.getWidth() > bm.getHeight())
                        tp = Bitmap.createScaledBitmap(bm, 250, 200, false);
                    else
                        tp = Bitmap.createScaledBitmap(bm, 200, 250, false);

                    mThumbIds[i] = tp;
                    i++;
                }
            }

            // i continues from the downloaded count, so bundled thumbnails fill the remaining
            // slots in Frames order; an IOException from any asset ends the loop and leaves the
            // later slots null.
            for(int k = 0; k < Frames.length; k++) {
                mThumbIds[i] = getBitmapFromAsset("thumb/" + Frames[k]);
                i++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // pass parameters to image adapter
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;

        // The adapter is told how many leading entries are downloaded frames and the screen density
        // in dpi.
        imageAdapter = new ImageAdapter(sf.this, mThumbIds, frameFiles == null ? 0 : frameFiles.size(), densityDpi);
        gridview.setAdapter(imageAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                String framepath;
                // With 2 downloaded files, position 1 gives that file's absolute path, and
                // position 4 gives "frame/" + Frames[2], i.e. "frame/sub03.png".
                if(frameFiles == null)
                    framepath = "frame/" + Frames[position];
                else if(position < frameFiles.size())
                    framepath = frameFiles.get(position).getPath();
                else
                    framepath = "frame/" + Frames[position - frameFiles.size()];

                if (framepath != "") {
                    // The extra holds either an absolute file path or an asset-relative path
                    // beginning with "frame/"; finishing afterwards keeps this picker out of the
                    // back stack.
                    Intent intent = new Intent(sf.this, ff.class);
                    intent.putExtra("framepath", framepath);
                    startActivity(intent);

                    System.gc();

                    sf.this.finish();
                } else {
                    Toast.makeText(sf.this, getString(R.string.tryagain),
                                Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Used only to decide whether the banner ad is requested or hidden.
     */
    private boolean isNetworkAvailable()
    {
        // With no active network, this reports false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (activeNetworkInfo != null) && (activeNetworkInfo.isConnected());
    }

    /**
     * Opens a path relative to the assets root; BitmapFactory returns null for data it cannot
     * decode, and a missing asset throws an IOException that reaches the catch in onCreate.
     */
    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        AssetManager assetManager = getAssets();

        InputStream istr = assetManager.open(strName);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
        return bitmap;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the same flags as onCreate whenever focus changes, so the bars are hidden
        // again after focus returns to this window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void onClick(View v) {

    }

    private void requestNewInterstitial() {
        // A default request with no extra targeting, loaded into the interstitial created in
        // onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void goToAnotherPage() {
        // Opens na without finishing this page, so going back from na returns to the grid.
        Context context = getApplicationContext();
        Intent myIntent = new Intent(context, na.class);
        startActivity(myIntent);
    }
}
