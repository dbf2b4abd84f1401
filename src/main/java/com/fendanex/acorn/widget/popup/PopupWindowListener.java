/*
 * Callback contract through which a popup reports a clicked view.
 */
package com.fendanex.acorn.widget.popup;

import android.view.View;

public interface PopupWindowListener {

	void onClick(View v);
	
}
