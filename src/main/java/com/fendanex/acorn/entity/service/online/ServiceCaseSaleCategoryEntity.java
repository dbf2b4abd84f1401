/*
 * Turns a Thrift TServiseCaseSaleCategory into a serializable entity. It converts the sale units
 * through EntityConverter and copies the total price without scaling. The constructor also builds
 * saleUnitStr, a display string with one unit name per line. Names are numbered only for design
 * package categories.
 */
package com.fendanex.acorn.entity.service.online;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TServiseCaseSaleCategory;

import java.io.Serializable;
import java.util.List;

public class ServiceCaseSaleCategoryEntity implements Serializable {

	private SaleUnitType saleUnitType;
	private String typeName;
	private List<ServiceCaseSaleUnitEntity> saleUnits;
	private int totalPrice;
	/**
	 * Derived once in the constructor from saleUnits and saleUnitType; later calls to setSaleUnits
	 * do not rebuild it.
	 */
	private String saleUnitStr;

	public ServiceCaseSaleCategoryEntity(TServiseCaseSaleCategory category) {
		// A null category leaves every reference field null and totalPrice at 0.
		if (null != category) {
			this.saleUnitType = category.getSaleUnitType();
			this.typeName = category.getTypeName();
			this.saleUnits = EntityConverter.TServiseCaseSaleUnit2Entity(category.getSaleUnits());
			this.totalPrice = category.getTotalPrice();
			// With a null or empty unit list, saleUnitStr stays null rather than an empty string.
			if (null != this.saleUnits && !this.saleUnits.isEmpty()) {
				StringBuilder builder = new StringBuilder();
				int i = 1;
				for (ServiceCaseSaleUnitEntity entity : this.saleUnits) {
					// Numbering depends on the category type. For DESIGN_PACKAGE with names A and
					// B, the builder holds "1.A\n2.B\n", and other types give "A\nB\n".
					if (saleUnitType == SaleUnitType.DESIGN_PACKAGE) {
						builder.append(i).append(".");
						i++;
					}
					builder.append(entity.getName()).append("\n");
				}
				// drop the trailing line break
				builder.delete(builder.lastIndexOf("\n"), builder.length());
				this.saleUnitStr = builder.toString();
			}
		}
	}

	public SaleUnitType getSaleUnitType() {
		return saleUnitType;
	}

	public void setSaleUnitType(SaleUnitType saleUnitType) {
		this.saleUnitType = saleUnitType;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<ServiceCaseSaleUnitEntity> getSaleUnits() {
		return saleUnits;
	}

	public void setSaleUnits(List<ServiceCaseSaleUnitEntity> saleUnits) {
		this.saleUnits = saleUnits;
	}

	public int getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getSaleUnitStr() {
		return saleUnitStr;
	}

	public void setSaleUnitStr(String saleUnitStr) {
		this.saleUnitStr = saleUnitStr;
	}
}
