/*
 * Stateless implementation of the OnlineServiceAdapterEntity marker interface.
 */
package com.fendanex.acorn.entity.service.online;

public class OnlineServiceProceedEntity implements OnlineServiceAdapterEntity {
}
