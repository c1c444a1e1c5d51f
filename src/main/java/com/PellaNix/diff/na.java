/*
 * Shows the na layout and nothing else, with no state and no input handling.
 */
package com.PellaNix.diff;

import android.app.Activity;
import android.os.Bundle;

/** The page that sf's newapp button opens. */
public class na extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.na);
    }
}
