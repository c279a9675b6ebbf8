/*
 * Extends the AppCompat seek bar so the drawable last passed to setThumb can be read back through
 * getSeekBarThumb.
 */
package com.evtelix.content.players.epub;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Has no initializer, so a thumb set while the superclass constructor runs is not overwritten
     * afterwards.
     */
    private Drawable thumb;
    public Drawable getSeekBarThumb(){
        return thumb;
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.thumb = thumb;
    }

}
