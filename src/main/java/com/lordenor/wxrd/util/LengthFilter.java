/*
 * An input filter that caps the text's total length at maxByteLength UTF-16 chars, trimming an
 * insertion to fit without splitting a surrogate pair. Example: max 10, 8 chars kept, inserting
 * "abcd" gives room 2, so "ab" is inserted.
 */
package com.lordenor.wxrd.util;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthFilter implements InputFilter {
    private int maxByteLength ;

    public LengthFilter(int maxByteLength ){
        this.maxByteLength = maxByteLength;
    }
    @Override
    public CharSequence filter(CharSequence source,int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Room left after the replaced range dest[dstart, dend) is removed from the count.
        int spaceLength =  maxByteLength  - (dest.length() - (dend -dstart));
        if(spaceLength <= 0){
            return "";
        }else if(spaceLength >= end - start){
            return null;
        }else{
            int endIndex = start + spaceLength - 1;
            char endChar = source.charAt(endIndex);
            // If the cut would keep a high surrogate without its low half, it drops that char as
            // well; when that leaves nothing, returns empty.
            if(Character.isHighSurrogate(endChar)) {
                if(endIndex-- == start)
                    return "";
            }
            return source.subSequence(start, endIndex + 1);
        }
    }
}
