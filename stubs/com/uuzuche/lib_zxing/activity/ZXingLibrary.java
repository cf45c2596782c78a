/* Plain stand-in for the QR scanner (uuzuche zxing-library): the library only records display metrics here; nothing is needed without a camera preview. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
