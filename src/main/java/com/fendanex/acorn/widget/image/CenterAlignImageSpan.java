/*
 * Draws an image span with its drawable centred vertically on the text between ascent and descent,
 * not sitting on the baseline, by moving the canvas to the span's x and a computed top.
 */
package com.fendanex.acorn.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

	public CenterAlignImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
			int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Takes the midpoint of baseline+descent and baseline+ascent, less half the bounds'
		// bottom; for y=100, ascent=-40, descent=10 and bottom=30 this gives 85-15=70.
		int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();

	}
}
