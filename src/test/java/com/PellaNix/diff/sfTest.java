/*
 * Robolectric tests for the launcher activity sf and the screens it opens. download writes PNG
 * files into the app's private folder before sf is set up, so the grid can pick them up. Each test
 * sets up a fresh activity, then checks its views, window flags or the intent it started, read
 * through Robolectric shadows. The network test clears the active network before setup.
 */
package com.PellaNix.diff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class sfTest {
    /**
     * The immersive flags together, so checks mask the decor's visibility and ignore other bits.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** Two downloaded frames, one landscape and one portrait, and a file that is no frame. */
    private File[] download() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The grid test below shows sf lists frames from this folder, named by the
        // server_folder_name string.
        File dir = app.getDir(app.getString(R.string.server_folder_name), Context.MODE_PRIVATE);
        File[] files = { new File(dir, "pnf_wide.png"), new File(dir, "pnf_tall.png"), new File(dir, "other.png") };
        // Width and height per file. other.png is landscape like pnf_wide but lacks the pnf_
        // prefix, and the grid test expects it left out.
        int[][] sizes = { { 600, 400 }, { 400, 600 }, { 600, 400 } };
        for (int i = 0; i < files.length; i++) {
            FileOutputStream out = new FileOutputStream(files[i]);
            Bitmap.createBitmap(sizes[i][0], sizes[i][1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        return files;
    }

    @Test
    public void gridShowsDownloadedFramesFirstThenBundledOnes() throws Exception {
        File dir = download()[0].getParentFile();
        sf activity = Robolectric.setupActivity(sf.class);

        // sf must hide the action bar and set the fullscreen and immersive flags. After the flags
        // are cleared, regaining focus must set them again.
        assertNull(activity.getActionBar());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View decor = activity.getWindow().getDecorView();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);

        GridView grid = activity.findViewById(R.id.gridviewframes);
        // The two downloaded frames plus the bundled ones give 15 cells.
        assertEquals(15, grid.getAdapter().getCount());
        int landscape = 0; // one landscape thumbnail, among the two downloaded cells first
        for (int i = 0; i < 15; i++) {
            Bitmap thumb = (Bitmap) grid.getAdapter().getItem(i);
            // Thumbnails are always 250x200 or 200x250, whatever the source size.
            boolean wide = thumb.getWidth() == 250 && thumb.getHeight() == 200;
            assertTrue(wide || thumb.getWidth() == 200 && thumb.getHeight() == 250);
            // A landscape cell at position 0 or 1 adds 1 and any later one adds 10. A total of 1
            // thus means exactly one landscape thumbnail, among the downloaded cells. A wide
            // bundled frame, or other.png listed, would make it 11 or more.
            landscape += wide ? (i < 2 ? 1 : 10) : 0;
        }
        assertEquals(1, landscape);

        // Named like a frame so it is listed, but its bytes are not an image.
        FileOutputStream out = new FileOutputStream(new File(dir, "pnf_broken.png"));
        out.write("not an image".getBytes());
        out.close();
        // A fresh sf is set up so the grid is built again with the new file present.
        grid = Robolectric.setupActivity(sf.class).findViewById(R.id.gridviewframes);
        assertEquals(16, grid.getAdapter().getCount()); // a file that does not decode leaves an empty cell
    }

    @Test
    public void pickingACellStartsFfWithThatFrameAndFinishes() throws Exception {
        File[] files = download();
        // Position 0 is a downloaded frame, where either file may come first. Position 3 is a
        // bundled frame, expected as frame/sub02.png.
        for (int position : new int[] { 0, 3 }) {
            sf activity = Robolectric.setupActivity(sf.class);
            GridView grid = activity.findViewById(R.id.gridviewframes);
            // performItemClick needs a view, so the adapter builds one, and the id passed equals
            // the position, as getItemId returns it.
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
            Intent started = shadowOf(activity).getNextStartedActivity();
            String framepath = started.getStringExtra("framepath");
            assertEquals(ff.class.getName(), started.getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // ff is set up from the exact intent sf started, so the path from click to decoded
            // bitmap is checked end to end.
            Bitmap shown = ((BitmapDrawable) ((ImageView) Robolectric.buildActivity(ff.class, started).setup().get()
                    .findViewById(R.id.frame)).getDrawable()).getBitmap();
            if (position == 0) {
                assertTrue(framepath.equals(files[0].getPath()) || framepath.equals(files[1].getPath()));
                // The landscape file is 600 wide and the portrait one 400, so the width shows
                // which file ff decoded, at full size rather than as a thumbnail.
                assertEquals(framepath.equals(files[0].getPath()) ? 600 : 400, shown.getWidth());
            } else {
                assertEquals("frame/sub02.png", framepath);
                assertEquals(400, shown.getWidth());
                assertEquals(500, shown.getHeight());
            }
        }
    }

    @Test
    public void closeappLeavesTheGrid() {
        sf activity = Robolectric.setupActivity(sf.class);
        activity.findViewById(R.id.closeapp).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerIsGoneWithoutANetwork() {
        // Built but not yet set up, the controller lets the network be cleared before sf's
        // onCreate runs.
        assertEquals(View.VISIBLE, Robolectric.setupActivity(sf.class).findViewById(R.id.adView).getVisibility());
        ActivityController<sf> controller = Robolectric.buildActivity(sf.class);
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, controller.setup().get().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void newAppOpensNa() {
        sf activity = Robolectric.setupActivity(sf.class);
        activity.findViewById(R.id.newapp).performClick();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(na.class.getName(), started.getComponent().getClassName());
        // Setting na up checks that its layout inflates without error.
        Robolectric.buildActivity(na.class, started).setup();
    }
}
