/*
 * Moves a view vertically by adding the gesture's delta to its current Y translation, for both
 * upward and downward moves.
 */
package com.fendanex.acorn.page.detail;

import com.fendanex.acorn.widget.gesture.BaseGestureControlImpl;
import com.fendanex.acorn.widget.gesture.GestureControl;

public class DetailGestureControl extends BaseGestureControlImpl {

    @Override public void moveVertical(GestureControl.GestureParam param) {
        // Other gesture types fall through without moving the view.
        switch (param.getGestureType()) {
            case moveUp:
                param.getView().setTranslationY(param.getView().getTranslationY() + param.getDleta());
                break;
            case moveDown:
                param.getView().setTranslationY(param.getView().getTranslationY() + param.getDleta());
                break;
        }

    }
}
