package com.fendanex.acorn.data;

import com.fendanex.acorn.convert.FollowedDesignerDao;

/**
 * Answers whether a designer is followed, from the followed-designer table.
 */
public class FollowedIds extends FollowedDesignerDao {

    public boolean contains(long designerId) {
        return contains((int) designerId);
    }
}
