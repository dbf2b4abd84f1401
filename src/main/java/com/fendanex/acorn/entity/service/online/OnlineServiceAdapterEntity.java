package com.fendanex.acorn.entity.service.online;

import java.io.Serializable;

/**
 * Marker interface for online service entities.
 */
public interface OnlineServiceAdapterEntity extends Serializable {
}
