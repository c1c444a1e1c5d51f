/*
 * Runs sf through Robolectric's full create-start-resume setup. Draws its window's decor view into
 * an ARGB bitmap of the same size and writes that bitmap as a PNG. The target folder must already
 * exist, since FileOutputStream creates no directories.
 */
package com.PellaNix.diff;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start here, not a test: runs the launcher activity sf and saves its screen as target/sf.png. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        View screen = Robolectric.setupActivity(sf.class).getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        FileOutputStream out = new FileOutputStream("target/sf.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
