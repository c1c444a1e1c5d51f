/*
 * Decodes one frame image and shows it in the layout's frame view. An absolute path is read
 * straight from the file system. Any other path is opened as an app asset and decoded from that
 * stream. An IOException from opening the asset is only printed, and the view stays empty.
 */
package com.PellaNix.diff;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the frame picked in sf. The "framepath" extra is an absolute file path for a downloaded
 * frame, or an asset-relative "frame/subNN.png" path for a bundled one.
 */
public class ff extends Activity {
    ImageView frame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff);

        frame = (ImageView) findViewById(R.id.frame);
        String framepath = getIntent().getStringExtra("framepath");
        try {
            Bitmap bm;
            // new File(null) throws NullPointerException, so the intent must carry the framepath
            // extra.
            if (new File(framepath).isAbsolute()) {
                // BitmapFactory returns null for a file it cannot decode, which leaves the view
                // without an image.
                bm = BitmapFactory.decodeFile(framepath);
            } else {
                InputStream istr = getAssets().open(framepath);
                bm = BitmapFactory.decodeStream(istr);
                istr.close();
            }
            frame.setImageBitmap(bm);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
