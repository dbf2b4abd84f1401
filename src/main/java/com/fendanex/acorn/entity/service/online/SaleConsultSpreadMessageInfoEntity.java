/*
 * Keeps only the sale consult id from a Thrift TSaleConsultSpreadMessageInfo, in a serializable
 * form.
 */
package com.fendanex.acorn.entity.service.online;

import com.fendanex.acorn.pm.thrift.TSaleConsultSpreadMessageInfo;

import java.io.Serializable;

public class SaleConsultSpreadMessageInfoEntity implements Serializable {
	private long saleConsultId;

	public SaleConsultSpreadMessageInfoEntity(TSaleConsultSpreadMessageInfo info) {
		// For a null info the id stays at its default of 0.
		if (null != info) {
			this.saleConsultId = info.getSaleConsultId();
		}
	}

	public long getSaleConsultId() {
		return saleConsultId;
	}

	public void setSaleConsultId(long saleConsultId) {
		this.saleConsultId = saleConsultId;
	}
}
