/*
 * Caps a text field at a weighted length: a char that encodes to at most two bytes in the default
 * charset counts 1, and any longer char counts 2. filter() measures the current text minus the
 * range being replaced, rejects the input when that already reaches the cap, and otherwise trims
 * the incoming chars with getByCount so the total fits.
 */
package com.fendanex.acorn.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class LengthFilter implements InputFilter {

    private final int MAX_EN;

    public LengthFilter(int maxEn) {
        this.MAX_EN = maxEn;
    }

    /**
     * Keeps the longest prefix that fits and stops at the first char that does not fit: with max 3
     * and two 2-unit chars followed by "a", only the first char is kept.
     */
    private String getByCount(String str,int max){
        char tempArray[] = str.toCharArray();

        String returnStr = "";
        int i = 0;
        for(char tempChar : tempArray){
            if(getCount(tempChar) + i <= max){
                i += getCount(tempChar);
                returnStr += tempChar;
            }else{
                break;
            }
        }

        return returnStr;
    }

    private int getCount(String str){
        if(TextUtils.isEmpty(str)){
            return 0;
        }

        char tempArray[] = str.toCharArray();
        int count = 0;
        for(char temp : tempArray){
            count += getCount(temp);
        }

        return count;
    }

    private int getCount(char c){
        return String.valueOf(c).getBytes().length <= 2 ? 1 : 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence sourceContent = source;
        if(TextUtils.isEmpty(source)){
            sourceContent = "";
        }else{
            // Counts dest without the range being replaced, and source from start to end.
            int destCount = getCount(dest.toString()) - getCount(dest.subSequence(dstart, dend).toString());
            if(destCount >= MAX_EN){
                return "";
            }

            String inserted = source.subSequence(start, end).toString();
            int sourceCount = getCount(inserted);
            // With a cap of 4, "ab" in place and two 2-unit chars typed, the total is 2 + 4 = 6,
            // so getByCount gets 2 units and keeps the first new char.
            if(destCount + sourceCount > MAX_EN){
                sourceContent = getByCount(inserted,MAX_EN - destCount);
            }
        }

        return sourceContent;
    }
}
