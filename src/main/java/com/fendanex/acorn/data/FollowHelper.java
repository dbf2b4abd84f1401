package com.fendanex.acorn.data;

import com.fendanex.acorn.convert.FollowedDesignerDao;

/**
 * Writes the follow and unfollow of the old designer page into the followed-designer table.
 */
public class FollowHelper extends FollowedDesignerDao {
}
