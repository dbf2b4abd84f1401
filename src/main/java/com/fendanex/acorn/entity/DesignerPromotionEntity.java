/*
 * Copies a designer id and a logo image URL from a TDesignerPromotion into a Serializable holder.
 * The content passed to the constructor must be non-null, because the constructor dereferences it
 * at once.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.TDesignerPromotion;

import java.io.Serializable;

public class DesignerPromotionEntity implements Serializable {
	private long desingerId;
	private String logoImgUrl;
	
	public DesignerPromotionEntity(TDesignerPromotion content) {
		desingerId = content.getDesingerId();
		logoImgUrl = content.getLogoImgUrl();
	}
	
	public long getDesingerId() {
		return desingerId;
	}
	public void setDesingerId(long desingerId) {
		this.desingerId = desingerId;
	}
	public String getLogoImgUrl() {
		return logoImgUrl;
	}
	public void setLogoImgUrl(String logoImgUrl) {
		this.logoImgUrl = logoImgUrl;
	}
}
