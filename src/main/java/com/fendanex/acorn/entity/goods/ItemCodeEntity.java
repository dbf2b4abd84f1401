package com.fendanex.acorn.entity.goods;

import java.io.Serializable;

/**
 * A goods entry among the consult-type tabs of the Q&A page (OnlineServiceRvFragment): a tap on it
 * opens the goods catalogue instead of a consult type.
 */
public class ItemCodeEntity implements Serializable {
}
