/*
 * A designer variant of the media panel: the same button ids 101, 100, 103 and 102, with designer
 * icons and the designer text colour.
 */
package com.fendanex.acorn.page.message.letter.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;

public class MediaAddPanel4Designer extends MediaAddPanel {

	public MediaAddPanel4Designer(Context context) {
		super(context);
	}

	public MediaAddPanel4Designer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void addItems() {
		addItem(101, R.drawable.icon_bottom_option_media4designer,
				R.color.designer_color, "相册");
		addDivider();
		addItem(100, R.drawable.icon_bottom_option_camera4designer,
				R.color.designer_color, "拍照");
		addDivider();
		addItem(103, R.drawable.icon_bottom_option_collection4designer,
				R.color.designer_color, "收藏");
	}

	@Override
	public void addTakeMoneyButton() {
		// Same gate as the base: only a logged-on designer, and only while button 102 is absent.
		if (UserSession.getInstance().isLoggedOnAccount()
				&& UserSession.getInstance().isDesigner()) {
			if (!super.hasItem(102)) {
				super.addDivider();
				super.addItem(102,
						R.drawable.icon_bottom_option_payment4designer,
						R.color.designer_color, "收款");
			}
		}
	}
}
