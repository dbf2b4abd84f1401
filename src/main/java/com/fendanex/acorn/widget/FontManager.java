package com.fendanex.acorn.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives TextViews custom typefaces from the app's assets ("fonts/<name>"), each loaded once. A
 * view's font comes from its layout attribute "font" (app namespace) or from setFont; a font
 * that is not in the assets leaves the view's typeface as it is.
 */
public class FontManager {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static FontManager instance;

    private final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /** Applies the font named by the view's "font" attribute, if it has one. */
    public void setFont(TextView view, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        String name = attrs.getAttributeValue(APP_NS, "font");
        if (name != null && name.startsWith("@")) {
            int id = attrs.getAttributeResourceValue(APP_NS, "font", 0);
            name = id != 0 ? view.getContext().getString(id) : null;
        }
        setFont(view, name);
    }

    public void setFont(TextView view, String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return;
        }
        Typeface typeface = load(view.getContext(), fontName);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    private synchronized Typeface load(Context context, String fontName) {
        if (cache.containsKey(fontName)) {
            return cache.get(fontName);
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (RuntimeException notInAssets) {
            typeface = null;
        }
        cache.put(fontName, typeface);
        return typeface;
    }
}
