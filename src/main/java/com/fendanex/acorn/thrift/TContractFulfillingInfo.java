/*
 * Holds a Thrift record made of an integer area (field id 1) and a string remark (field id 2), and
 * moves it to and from the wire. read and write look up a scheme in the static schemes map by the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker. The
 * tuple scheme writes a presence bit set followed by bare values. Presence of area is kept in a
 * private bit field, while remark counts as present whenever it is non-null. Java serialization
 * routes through the same write and read over a compact protocol.
 */
package com.fendanex.acorn.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TContractFulfillingInfo implements Serializable,
		Cloneable, Comparable<TContractFulfillingInfo>,
		TBase<TContractFulfillingInfo, TContractFulfillingInfo._Fields> {

	private static final TStruct STRUCT_DESC = new TStruct(
			"TContractFulfillingInfo");
	/**
	 * Type codes 8 and 11 are Thrift's i32 and string type ids. The ids 1 and 2 must match the
	 * cases in the standard scheme's read switch and in _Fields.findByThriftId.
	 */
	private static final TField AREA_FIELD_DESC = new TField("area",
			(byte) 8, (short) 1);
	private static final TField REMARK_FIELD_DESC = new TField("remark",
			(byte) 11, (short) 2);
	/**
	 * Filled once in the static block with one factory per scheme class. read and write index it
	 * by the protocol's getScheme(), so a protocol reporting any other scheme class gets null back
	 * and fails with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
	public static final Map<TContractFulfillingInfo._Fields, FieldMetaData> metaDataMap;
	private static final int __AREA_ISSET_ID = 0;
	/**
	 * Bit 0 records whether area was assigned, since an int cannot be null. An area of 0 with the
	 * bit clear reads as unset.
	 */
	private byte __isset_bitfield = 0;
	public int area;
	public String remark;

	static {
		schemes
				.put(StandardScheme.class,
						new TContractFulfillingInfoStandardSchemeFactory());
		schemes.put(TupleScheme.class,
				new TContractFulfillingInfoTupleSchemeFactory());

		// Requirement type 3 marks both fields as default, neither required nor optional. The
		// finished map is registered with FieldMetaData so generic Thrift code can find it by
		// class.
		Map tmpMap = new EnumMap(TContractFulfillingInfo._Fields.class);
		tmpMap.put(TContractFulfillingInfo._Fields.AREA, new FieldMetaData(
				"area", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));

		tmpMap.put(
				TContractFulfillingInfo._Fields.REMARK,
				new FieldMetaData("remark", (byte) 3, new FieldValueMetaData(
						(byte) 11)));

		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TContractFulfillingInfo.class,
				metaDataMap);
	}

	public TContractFulfillingInfo() {
	}

	/**
	 * Marks area present even when 0 is passed. A null remark leaves remark unset.
	 */
	public TContractFulfillingInfo(int area, String remark) {
		this();
		this.area = area;
		setAreaIsSet(true);
		this.remark = remark;
	}

	/**
	 * Copies the presence bits together with area. The remark string is shared, which is harmless
	 * because strings are immutable.
	 */
	public TContractFulfillingInfo(TContractFulfillingInfo other) {
		this.__isset_bitfield = other.__isset_bitfield;
		this.area = other.area;
		if (other.isSetRemark()) {
			this.remark = other.remark;
		}
	}

	public TContractFulfillingInfo deepCopy() {
		return new TContractFulfillingInfo(this);
	}

	public void clear() {
		setAreaIsSet(false);
		this.area = 0;
		this.remark = null;
	}

	public int getArea() {
		return this.area;
	}

	public TContractFulfillingInfo setArea(int area) {
		this.area = area;
		setAreaIsSet(true);
		return this;
	}

	public void unsetArea() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield,
				0);
	}

	public boolean isSetArea() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	public void setAreaIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0,
				value);
	}

	public String getRemark() {
		return this.remark;
	}

	public TContractFulfillingInfo setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public void unsetRemark() {
		this.remark = null;
	}

	public boolean isSetRemark() {
		return this.remark != null;
	}

	public void setRemarkIsSet(boolean value) {
		if (!value)
			this.remark = null;
	}

	/**
	 * A null value unsets the field. A non-null area value must be an Integer, or the cast throws
	 * ClassCastException. An unlisted field falls to default and is ignored.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case AREA:

			if (value == null)
				unsetArea();
			else
				setArea(((Integer) value).intValue());
			break;
		case REMARK:
			if (value == null)
				unsetRemark();
			else
				setRemark((String) value);
			break;
		default:

			break;
		}
	}

	/**
	 * Area is returned boxed even when its bit is clear, so an unset area comes back as 0. A null
	 * field makes the switch throw NullPointerException.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case AREA:
			return Integer.valueOf(getArea());
		case REMARK:
			return getRemark();
		}

		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case AREA:
			return isSetArea();
		case REMARK:
			return isSetRemark();
		}

		throw new IllegalStateException();
	}

	public boolean equals(Object that) {
		if ((that == null) || (!(that instanceof TContractFulfillingInfo))) {
			return false;
		}
		return equals((TContractFulfillingInfo) that);
	}

	public boolean equals(TContractFulfillingInfo that) {
		if (that == null) {
			return false;
		}

		// Area presence is fixed to true here, so objects with equal area values compare equal
		// even when only one has its bit set. Remarks match only when both are null or both are
		// equal strings.
		boolean this_present_area = true;
		boolean that_present_area = true;
		if ((this_present_area) || (that_present_area)) {
			if (!this_present_area || !that_present_area) {
				return false;
			}
			if (this.area != that.area) {
				return false;
			}

		}

		boolean this_present_remark = isSetRemark();
		boolean that_present_remark = that.isSetRemark();
		if ((this_present_remark) || (that_present_remark)) {
			if (!this_present_remark || !that_present_remark) {
				return false;
			}
			if (!this.remark.equals(that.remark)) {
				return false;
			}

		}

		return true;
	}

	/**
	 * Hashes the same parts equals compares, area included regardless of its bit. For example,
	 * area 3 with a null remark hashes the list [true, 3, false].
	 */
	public int hashCode() {
		List list = new ArrayList();

		boolean present_area = true;
		list.add(Boolean.valueOf(present_area));
		if (present_area) {
			list.add(Integer.valueOf(this.area));
		}
		boolean present_remark = isSetRemark();
		list.add(Boolean.valueOf(present_remark));
		if (present_remark) {
			list.add(this.remark);
		}

		return list.hashCode();
	}

	/**
	 * Objects of different classes order by class name. Otherwise each field is compared first by
	 * presence, where unset sorts before set, and then by value. For example, area 5 set against
	 * area unset gives true.compareTo(false), a positive result, before any value is looked at.
	 */
	public int compareTo(TContractFulfillingInfo other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = Boolean.valueOf(isSetArea()).compareTo(
				Boolean.valueOf(other.isSetArea()));
		if (lastComparison != 0)
			return lastComparison;

		if (isSetArea()) {
			lastComparison = TBaseHelper.compareTo(this.area, other.area);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRemark()).compareTo(
				Boolean.valueOf(other.isSetRemark()));
		if (lastComparison != 0)
			return lastComparison;

		if (isSetRemark()) {
			lastComparison = TBaseHelper
					.compareTo(this.remark, other.remark);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		return 0;
	}

	public TContractFulfillingInfo._Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Delegates to a fresh scheme instance from the factory matching the protocol.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(
				iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(
				oprot, this);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(
				"TContractFulfillingInfo(");
		sb.append("area:");
		sb.append(this.area);
		sb.append(", ");
		sb.append("remark:");
		if (this.remark == null)
			sb.append("null");
		else {
			sb.append(this.remark);
		}
		sb.append(")");
		return sb.toString();
	}

	public void validate() {
	}

	/**
	 * Java serialization reuses the Thrift encoding over TCompactProtocol. TException is wrapped
	 * in IOException because writeObject may only throw the latter.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
		try {
			// Clears every presence bit first, so only fields actually found in the stream end up
			// marked set.
			this.__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	static class TContractFulfillingInfoStandardSchemeFactory
			implements SchemeFactory {
		private TContractFulfillingInfoStandardSchemeFactory() {
		}

		public TContractFulfillingInfoStandardScheme getScheme() {
			return new TContractFulfillingInfoStandardScheme();
		}
	}

	static class TContractFulfillingInfoStandardScheme extends
			StandardScheme<TContractFulfillingInfo> {
		private TContractFulfillingInfoStandardScheme() {
		}

		public void read(TProtocol iprot, TContractFulfillingInfo struct)
				throws TException {
			// Reads tagged fields in any order until the stop marker. A field whose id repeats
			// overwrites the earlier value.
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				// Type 0 is the stop marker that writeFieldStop emits.
				if (schemeField.type == 0) {

					break;
				}
				switch (schemeField.id) {
				case 1:
					// An expected id carrying a different type is skipped rather than read, which
					// leaves that field as it was.
					if (schemeField.type == 8) {
						struct.area = iprot.readI32();
						struct.setAreaIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}

					break;
				case 2:
					if (schemeField.type == 11) {
						struct.remark = iprot.readString();
						struct.setRemarkIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}

					break;
				default:
					// Unknown ids are skipped, so data carrying extra fields still reads.
					TProtocolUtil.skip(iprot, schemeField.type);
				}

				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			struct.validate();
		}

		public void write(TProtocol oprot, TContractFulfillingInfo struct)
				throws TException {
			// Area is always written, even when its bit is clear, so a reader will mark it set.
			// Remark is written only when non-null.
			struct.validate();

			oprot.writeStructBegin(TContractFulfillingInfo.STRUCT_DESC);
			oprot.writeFieldBegin(TContractFulfillingInfo.AREA_FIELD_DESC);
			oprot.writeI32(struct.area);
			oprot.writeFieldEnd();
			if (struct.remark != null) {
				oprot.writeFieldBegin(TContractFulfillingInfo.REMARK_FIELD_DESC);
				oprot.writeString(struct.remark);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	static class TContractFulfillingInfoTupleSchemeFactory implements
			SchemeFactory {
		private TContractFulfillingInfoTupleSchemeFactory() {
		}

		public TContractFulfillingInfoTupleScheme getScheme() {
			return new TContractFulfillingInfoTupleScheme();
		}
	}

	static class TContractFulfillingInfoTupleScheme extends
			TupleScheme<TContractFulfillingInfo> {
		private TContractFulfillingInfoTupleScheme() {
		}

		/**
		 * Writes a 2-bit presence mask and then only the present values, area before remark. read
		 * must consume them in that same order. For example, area 7 with a null remark writes mask
		 * bit 0 and then the i32 7, with no string.
		 */
		public void write(TProtocol prot, TContractFulfillingInfo struct)
				throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			BitSet optionals = new BitSet();
			if (struct.isSetArea()) {
				optionals.set(0);
			}
			if (struct.isSetRemark()) {
				optionals.set(1);
			}
			oprot.writeBitSet(optionals, 2);
			if (struct.isSetArea()) {
				oprot.writeI32(struct.area);
			}
			if (struct.isSetRemark())
				oprot.writeString(struct.remark);
		}

		public void read(TProtocol prot, TContractFulfillingInfo struct)
				throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// The width 2 must match the writer's mask width. Fields whose bit is clear are left
			// untouched on struct.
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				struct.area = iprot.readI32();
				struct.setAreaIsSet(true);
			}
			if (incoming.get(1)) {
				struct.remark = iprot.readString();
				struct.setRemarkIsSet(true);
			}
		}
	}

	/**
	 * Maps Thrift field ids and names to constants for the generic TBase accessors.
	 */
	public static enum _Fields implements TFieldIdEnum {
		
		AREA((short) 1, "area"), REMARK((short) 2, "remark");

		/**
		 * Filled by the static block at the end of the enum, which runs after every constant
		 * exists.
		 */
		private static final Map<String, _Fields> byName = new HashMap();

		private final short _thriftId;
		private final String _fieldName;

		/**
		 * Returns null for an unknown id. findByThriftIdOrThrow turns that null into an
		 * IllegalArgumentException.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return AREA;
			case 2:
				return REMARK;
			}
			return null;
		}

		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			return fields;
		}

		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		private _Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		public final short getThriftFieldId() {
			return this._thriftId;
		}

		public final String getFieldName() {
			return this._fieldName;
		}

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class))
				byName.put(field.getFieldName(), field);
		}
	}
}
