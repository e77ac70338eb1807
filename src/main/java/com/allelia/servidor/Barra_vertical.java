package com.allelia.servidor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The vertical bar beside the server's song list (share_download_fragment). */
public class Barra_vertical extends View {

    public Barra_vertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
