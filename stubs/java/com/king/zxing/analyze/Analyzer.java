// Stand-in for zxing-lite's Analyzer (not served here): finds a code in a still picture.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public interface Analyzer {

    /** @return the decoded code, or null when there is none */
    Result analyze(Bitmap bitmap);
}
