package com.fendanex.acorn.widget.image.tag.hide;

/**
 * The tag layout's contract for its items: each shown tag names itself. The layout itself is
 * used nowhere in this code; only the item contract (ShopCategoryEntity implements it) is.
 */
public class HiddenTagLayout {

    public interface GetTagName {
        String getTagName();
    }
}
