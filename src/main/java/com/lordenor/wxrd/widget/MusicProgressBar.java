/*
 * Turns a SeekBar's change callback into a single callback that carries the bar, its maximum and
 * the new progress. setOnProgressChangeListener wraps the given listener in the SeekBar's own
 * change listener.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A horizontal slider; the listener hears each progress change the user makes, together with
 * the maximum.
 */
public class MusicProgressBar extends SeekBar {

    public interface OnProgressChangeListener {
        void onProgressChange(MusicProgressBar bar, int max, int progress);
    }

    public MusicProgressBar(Context context) {
        this(context, null);
    }

    public MusicProgressBar(Context context, AttributeSet attrs) {
        // Passing the seekBarStyle theme attribute gives the platform slider look whether the bar
        // is built in code or from XML.
        super(context, attrs, android.R.attr.seekBarStyle);
    }

    public void setMax(float max) {
        // The fraction is dropped: 99.9 becomes a maximum of 99.
        setMax((int) max);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        // Null clears the listener. Otherwise the wrapper replaces any previous one, since a
        // SeekBar holds only one change listener.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made in code through setProgress are filtered out; only the user's drags
                // and taps reach the listener.
                if (fromUser) {
                    listener.onProgressChange(MusicProgressBar.this, getMax(), progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
