/*
 * Holds a sale package title and id, copied from a Thrift TSalePackageServiseMessageInfo or set by
 * hand.
 */
package com.fendanex.acorn.entity.service.online;

import com.fendanex.acorn.pm.thrift.TSalePackageServiseMessageInfo;

import java.io.Serializable;

public class SalePackageServiseMessageInfoEntity implements Serializable {
	private String title;
	private long salePackageId;

	/**
	 * Lets callers build an empty instance and fill it through the setters.
	 */
	public SalePackageServiseMessageInfoEntity() {

	}

	public SalePackageServiseMessageInfoEntity(TSalePackageServiseMessageInfo info) {
		// For a null info the title stays null and salePackageId stays 0.
		if (null != info) {
			this.title = info.getTitle();
			this.salePackageId = info.getSalePackageId();
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getSalePackageId() {
		return salePackageId;
	}

	public void setSalePackageId(long salePackageId) {
		this.salePackageId = salePackageId;
	}

}
