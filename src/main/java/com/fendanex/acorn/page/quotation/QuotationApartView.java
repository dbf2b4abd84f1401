/*
 * Draws a list of quotation items as a three-column table, each column a third of the measured
 * width. The name sits on the left and wraps over as many lines as it needs. The labor price is
 * right-aligned at the end of the second column and the material price at the right edge. setData
 * stores the list and requests layout, onMeasure counts every name's wrapped lines to set the
 * height, and onDraw walks the same list to paint the rows.
 */
package com.fendanex.acorn.page.quotation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.fendanex.acorn.entity.QuotationItemEntity;

import java.util.List;

public class QuotationApartView extends TextView {
    /**
     * A third of the measured width, set in onMeasure; onDraw uses it as the name column's width
     * and its double as the labor price's right edge.
     */
    private int columnWidth;
    private List<QuotationItemEntity> items;
    private float lineSpacing;
    private float defaultSpacing;
	
    
    public QuotationApartView(Context context) {
        super(context);
        init();
    }

    public QuotationApartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public QuotationApartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    	defaultSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
    	lineSpacing = defaultSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        int width = getWidth();
        // The first baseline sits one line height minus the descent below the top, so the first
        // line's descenders stay inside the view.
        final float textBaseline = getLineHeight() - paint.descent();
        float top = textBaseline;
        float left = 0;
        for (int i=0; items != null && i < items.size(); i++){
        	QuotationItemEntity item = items.get(i);
        	paint.setTextAlign(Align.RIGHT);
        	// In a 300 px wide view, columnWidth is 100, so the labor price ends at x 200 and the
        	// material price at x 300; both print without decimals.
        	canvas.drawText(String.format("%.0f", item.getLaborPrice()), columnWidth<<1, top, paint);
        	canvas.drawText(String.format("%.0f", item.getMaterialPrice()), width, top, paint);
        	paint.setTextAlign(Align.LEFT);
        	float itemWidth = paint.measureText(item.getName());
        	if (itemWidth < columnWidth) {
        		canvas.drawText(item.getName(), left, top, paint);
        	} else {
        		// wrap the name over several lines within the first column
        		int start = 0;
        		String items = item.getName();
        		int j=0;
        		for (j = 0; j < item.getName().length(); j++) {
        			// When the text from start through j overflows the column, characters start to
        			// j-1 are drawn and character j begins the next line, one line height lower.
        			if (paint.measureText(item.getName().substring(start, j+1)) > columnWidth) {
        				canvas.drawText(items, start, j, left, top, paint);
        				top += getLineHeight();
        				start = j;
        			}
        			if (j == item.getName().length() - 1) {
        				canvas.drawText(items, start, item.getName().length(), left, top, paint);
        			}
        		}
        	}
        	top += getLineHeight();
        	top += lineSpacing;
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	columnWidth = getMeasuredWidth()/3;
    	Paint paint = getPaint();
    	int i = 0;
    	int j = 0;
    	int start = 0;
    	int x = 0;
    	int height = 0;
    	for (i=0; items != null && i < items.size(); i++) {
    		j = 0;
    		start = 0;
    		x = 0;
    		String entity = items.get(i).getName();
    		if (TextUtils.isEmpty(entity)) {
    			x = 0;
    		} else {
    			// A non-empty name takes one line plus one more each time the running substring
    			// overflows, the same rule onDraw wraps by; an empty name adds no line.
    			x=1;
    			for (j=0; j < entity.length(); j++) {
    				if (paint.measureText(entity.substring(start, j+1)) > columnWidth) {
    					x++;
    					start = j;
    				}
    			}
    		}
    		height += x*getLineHeight();
    		height += lineSpacing;
    	}
        setMeasuredDimension(getMeasuredWidth(), height);
    }
    
    public void setData(List<QuotationItemEntity> items) {
        // Only a different list reference triggers a new layout; changing the contents of the same
        // list does not remeasure.
        if (this.items != items) {
            this.items = items;
            requestLayout();
        }
    }

}
