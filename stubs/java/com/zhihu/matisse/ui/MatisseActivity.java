// Stand-in for Matisse's picker screen (image picker, unserved library); own code written from the callers.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen. There is no gallery to browse here: it returns at once the files handed to
 * it with {@link #hand}, at most the number the caller allows, or cancels when none were handed.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_MAX_SELECTABLE = "max_selectable";

    private static final List<Uri> handed = new ArrayList<>();

    /** The files the next pick returns. */
    public static void hand(List<Uri> files) {
        handed.clear();
        handed.addAll(files);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        if (handed.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<Uri> picked = new ArrayList<>(handed.subList(0, Math.min(max, handed.size())));
            handed.clear();
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }
}
