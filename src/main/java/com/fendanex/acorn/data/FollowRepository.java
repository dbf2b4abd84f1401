package com.fendanex.acorn.data;

import com.fendanex.acorn.convert.FollowedDesignerDao;

/**
 * Local record of the followed stores, kept in the followed-designer table (a store is a
 * designer's shop and has the designer's id).
 */
public class FollowRepository extends FollowedDesignerDao {
}
