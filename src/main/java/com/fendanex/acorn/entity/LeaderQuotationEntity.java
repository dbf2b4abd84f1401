package com.fendanex.acorn.entity;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Mapped to the quotation table while declaring no fields of its own.
 */
@DatabaseTable(tableName = "quotation")
public class LeaderQuotationEntity implements Serializable {
}
