package com.fendanex.acorn.data;

import com.fendanex.acorn.convert.FollowedDesignerDao;

/**
 * Local record of the followed stores of the store info page (the followed-designer table).
 */
public class FavoriteDesignerState extends FollowedDesignerDao {
}
