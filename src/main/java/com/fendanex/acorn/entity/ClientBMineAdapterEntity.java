/*
 * A marker interface with no methods; implementers gain only Serializable through it.
 */
package com.fendanex.acorn.entity;

import java.io.Serializable;

public interface ClientBMineAdapterEntity extends Serializable {
}
