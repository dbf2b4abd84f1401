/*
 * Text view that passes itself to the FontManager singleton for its font, set either from XML
 * attributes or by name.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 自定义字体
 */
public class TextViewWithFont extends AppCompatTextView {

  public TextViewWithFont(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Skipped in the layout editor preview, where isInEditMode is true.
    if (!isInEditMode()) {
      FontManager.getInstance().setFont(this, attrs);
    }
  }

  public void setFont(String fontName) {
    FontManager.getInstance().setFont(this, fontName);
  }

  public void setFont(int fontName) {
    setFont(getContext().getString(fontName));
  }
}
