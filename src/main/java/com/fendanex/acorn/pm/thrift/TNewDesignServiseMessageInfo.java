/*
 * Defines a Thrift struct that carries a 64-bit service id plus nullable title and link address
 * strings, and converts it to and from Thrift protocols. Whether the id counts as set is kept in a
 * one-bit field, while each string counts as set when it is non-null. The read and write methods
 * pick a scheme by the protocol's scheme class: the standard scheme writes tagged fields ending in
 * a stop marker, and the tuple scheme writes a presence bitset followed by the present values.
 * Java serialization goes through the same path using a compact protocol over the object streams.
 * Equality, hashing and ordering all use the same three fields.
 */
package com.fendanex.acorn.pm.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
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

public class TNewDesignServiseMessageInfo implements org.apache.thrift.TBase<com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo, com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo._Fields>, java.io.Serializable, Cloneable, Comparable<com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo> {
	/**
	 * Read-only map from each field enum to its name, requirement and wire type, registered
	 * globally in the static block so generic Thrift code can inspect the struct.
	 */
	public static final Map<TNewDesignServiseMessageInfo._Fields, FieldMetaData> metaDataMap;

	/**
	 * Wire descriptors: type 10 is Thrift's I64 and 11 is STRING, and the shorts 1 to 3 are the
	 * field ids that both schemes and findByThriftId must agree on.
	 */
	private static final TStruct STRUCT_DESC = new TStruct(
			"TNewDesignServiseMessageInfo");
	private static final TField SERVISE_ID_FIELD_DESC = new TField("serviseId",
			(byte) 10, (short) 1);
	private static final TField TITLE_FIELD_DESC = new TField("title",
			(byte) 11, (short) 2);
	private static final TField LINK_ADDRESS_FIELD_DESC = new TField(
			"linkAddress", (byte) 11, (short) 3);
	/**
	 * Maps a protocol's scheme class to the factory that builds the matching reader and writer;
	 * read and write look up the protocol's scheme here, so a protocol whose scheme class is not
	 * one of the two keys gets no factory.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	/**
	 * Bit position of the id's set flag inside __isset_bitfield; only bit 0 is used, because the
	 * strings track presence by null instead.
	 */
	private static final int __SERVISEID_ISSET_ID = 0;
	private byte __isset_bitfield = 0;

	static {
		schemes.put(StandardScheme.class,
				new TNewDesignServiseMessageInfoStandardSchemeFactory());
		schemes.put(TupleScheme.class,
				new TNewDesignServiseMessageInfoTupleSchemeFactory());
		Map<TNewDesignServiseMessageInfo._Fields, FieldMetaData> tmpMap = new EnumMap<TNewDesignServiseMessageInfo._Fields, FieldMetaData>(
				TNewDesignServiseMessageInfo._Fields.class);
		// Requirement byte 3 is Thrift's DEFAULT requirement, so none of the three fields is
		// marked required or optional.
		tmpMap.put(TNewDesignServiseMessageInfo._Fields.SERVISE_ID,
				new FieldMetaData("serviseId", (byte) 3,
						new FieldValueMetaData((byte) 10, "Long")));
		tmpMap.put(TNewDesignServiseMessageInfo._Fields.TITLE, new FieldMetaData(
				"title", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(TNewDesignServiseMessageInfo._Fields.LINK_ADDRESS,
				new FieldMetaData("linkAddress", (byte) 3, new FieldValueMetaData(
						(byte) 11)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(
				com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo.class,
				metaDataMap);
	}

	public long serviseId;
	public String title;
	public String linkAddress;

	public TNewDesignServiseMessageInfo() {
	}

	/**
	 * Sets the id flag explicitly, because assigning a primitive long cannot show presence on its
	 * own; the strings count as set only if the arguments are non-null.
	 */
	public TNewDesignServiseMessageInfo(long serviseId, String title,
			String linkAddress) {
		this();
		this.serviseId = serviseId;
		setServiseIdIsSet(true);
		this.title = title;
		this.linkAddress = linkAddress;
	}

	/**
	 * Copies the bitfield first so the id keeps its set or unset state; the id value is copied
	 * either way, and the strings are shared rather than duplicated, which is harmless since
	 * String is immutable.
	 */
	public TNewDesignServiseMessageInfo(
			TNewDesignServiseMessageInfo other) {
		__isset_bitfield = other.__isset_bitfield;
		this.serviseId = other.serviseId;
		if (other.isSetTitle()) {
			this.title = other.title;
		}
		if (other.isSetLinkAddress()) {
			this.linkAddress = other.linkAddress;
		}
	}

	@Override
	public TNewDesignServiseMessageInfo deepCopy() {
		return new TNewDesignServiseMessageInfo(
				this);
	}

	/**
	 * Returns every field to its unset default: id 0 with its flag cleared, and both strings null.
	 */
	@Override
	public void clear() {
		setServiseIdIsSet(false);
		this.serviseId = 0;
		this.title = null;
		this.linkAddress = null;
	}

	public long getServiseId() {
		return this.serviseId;
	}

	public TNewDesignServiseMessageInfo setServiseId(
			long serviseId) {
		this.serviseId = serviseId;
		setServiseIdIsSet(true);
		return this;
	}

	/**
	 * Clears only the flag and leaves the stored number in place, so getServiseId still returns
	 * the old value after an unset.
	 */
	public void unsetServiseId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__SERVISEID_ISSET_ID);
	}

	public boolean isSetServiseId() {
		return EncodingUtils.testBit(__isset_bitfield, __SERVISEID_ISSET_ID);
	}

	public void setServiseIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__SERVISEID_ISSET_ID, value);
	}

	public String getTitle() {
		return this.title;
	}

	public TNewDesignServiseMessageInfo setTitle(String title) {
		this.title = title;
		return this;
	}

	public void unsetTitle() {
		this.title = null;
	}

	public boolean isSetTitle() {
		return this.title != null;
	}

	/**
	 * Passing true does nothing, because a string counts as set by being non-null; only false
	 * changes state, by nulling the title.
	 */
	public void setTitleIsSet(boolean value) {
		if (!value) {
			this.title = null;
		}
	}

	public String getLinkAddress() {
		return this.linkAddress;
	}

	public TNewDesignServiseMessageInfo setLinkAddress(
			String linkAddress) {
		this.linkAddress = linkAddress;
		return this;
	}

	public void unsetLinkAddress() {
		this.linkAddress = null;
	}

	public boolean isSetLinkAddress() {
		return this.linkAddress != null;
	}

	public void setLinkAddressIsSet(boolean value) {
		if (!value) {
			this.linkAddress = null;
		}
	}

	/**
	 * Generic setter keyed by field enum; a null value unsets the field, and otherwise the value
	 * must be a Long for SERVISE_ID or a String for the other two, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void setFieldValue(TNewDesignServiseMessageInfo._Fields field,
			Object value) {
		switch (field) {
		case SERVISE_ID:
			if (value == null) {
				unsetServiseId();
			} else {
				setServiseId((Long) value);
			}
			break;
		case TITLE:
			if (value == null) {
				unsetTitle();
			} else {
				setTitle((String) value);
			}
			break;
		case LINK_ADDRESS:
			if (value == null) {
				unsetLinkAddress();
			} else {
				setLinkAddress((String) value);
			}
			break;
		}
	}

	@Override
	public Object getFieldValue(TNewDesignServiseMessageInfo._Fields field) {
		switch (field) {
		case SERVISE_ID:
			// Boxes the id whether or not it is set, so an unset id comes back as 0 rather than
			// null.
			return Long.valueOf(getServiseId());
		case TITLE:
			return getTitle();
		case LINK_ADDRESS:
			return getLinkAddress();
		}
		throw new IllegalStateException();
	}

	/**
	 * A null field is rejected up front, before the switch would dereference it.
	 */
	@Override
	public boolean isSet(TNewDesignServiseMessageInfo._Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case SERVISE_ID:
			return isSetServiseId();
		case TITLE:
			return isSetTitle();
		case LINK_ADDRESS:
			return isSetLinkAddress();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if ((that instanceof com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo)) {
			return equals((com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo) that);
		}
		return false;
	}

	/**
	 * The id is compared by value alone, ignoring its set flag, while a string matches only when
	 * both are null or both are equal.
	 */
	public boolean equals(com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo that) {
		if (that == null) {
			return false;
		}
		if (this.serviseId != that.serviseId) {
			return false;
		}
		boolean this_present_title = isSetTitle();
		boolean that_present_title = that.isSetTitle();
		if ((this_present_title) || (that_present_title)) {
			if ((!this_present_title) || (!that_present_title)) {
				return false;
			}
			if (!this.title.equals(that.title)) {
				return false;
			}
		}
		boolean this_present_linkAddress = isSetLinkAddress();
		boolean that_present_linkAddress = that.isSetLinkAddress();
		if ((this_present_linkAddress) || (that_present_linkAddress)) {
			if ((!this_present_linkAddress) || (!that_present_linkAddress)) {
				return false;
			}
			if (!this.linkAddress.equals(that.linkAddress)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Builds a list of presence flags and values and hashes it; the id slot always records
		// true, which matches equals ignoring the id's set flag.
		List<Object> list = new ArrayList<Object>();

		list.add(Boolean.valueOf(true));
		list.add(Long.valueOf(this.serviseId));

		boolean present_title = isSetTitle();
		list.add(Boolean.valueOf(present_title));
		if (present_title) {
			list.add(this.title);
		}
		boolean present_linkAddress = isSetLinkAddress();
		list.add(Boolean.valueOf(present_linkAddress));
		if (present_linkAddress) {
			list.add(this.linkAddress);
		}
		return list.hashCode();
	}

	/**
	 * Orders field by field in id order, comparing set flags before values; since false sorts
	 * before true, an instance with an unset id orders before one whose id is set, whatever the
	 * numbers are.
	 */
	@Override
	public int compareTo(
			com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo other) {
		// Only a subclass instance could give a different class here, in which case the class
		// names decide the order.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetServiseId()).compareTo(
				Boolean.valueOf(other.isSetServiseId()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetServiseId()) {
			lastComparison = TBaseHelper.compareTo(this.serviseId,
					other.serviseId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTitle()).compareTo(
				Boolean.valueOf(other.isSetTitle()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTitle()) {
			lastComparison = TBaseHelper.compareTo(this.title, other.title);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLinkAddress()).compareTo(
				Boolean.valueOf(other.isSetLinkAddress()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLinkAddress()) {
			lastComparison = TBaseHelper.compareTo(this.linkAddress,
					other.linkAddress);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	@Override
	public TNewDesignServiseMessageInfo._Fields fieldForId(
			int fieldId) {
		return TNewDesignServiseMessageInfo._Fields.findByThriftId(fieldId);
	}

	/**
	 * Delegates to the scheme matching the protocol, so a single struct can be decoded from either
	 * tagged or tuple encodings.
	 */
	@Override
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(
				"TNewDesignServiseMessageInfo(");
		sb.append("serviseId:");
		sb.append(this.serviseId);
		sb.append(", ");
		sb.append("title:");
		if (this.title == null)
			sb.append("null");
		else {
			sb.append(this.title);
		}
		sb.append(", ");
		sb.append("linkAddress:");
		if (this.linkAddress == null)
			sb.append("null");
		else {
			sb.append(this.linkAddress);
		}
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
	}

	/**
	 * Java serialization writes the struct in Thrift compact form instead of the default field
	 * dump, and wraps any TException in an IOException.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			// Resets the presence bits before decoding so that only fields found in the stream end
			// up marked as set.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private static class TNewDesignServiseMessageInfoStandardSchemeFactory implements
			SchemeFactory {
		@Override
		public com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo.TNewDesignServiseMessageInfoStandardScheme getScheme() {
			return new TNewDesignServiseMessageInfoStandardScheme();
		}
	}

	/**
	 * Tagged-field encoding: reading loops over field headers until the stop marker, and writing
	 * emits each present field with its id and type.
	 */
	private static class TNewDesignServiseMessageInfoStandardScheme extends
			StandardScheme<TNewDesignServiseMessageInfo> {
		@Override
		public void read(
				TProtocol iprot,
				com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo struct)
				throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				// Type 0 is Thrift's STOP marker, which ends the struct.
				if (schemeField.type == 0) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 10) {
						struct.serviseId = iprot.readI64();
						struct.setServiseIdIsSet(true);
					} else {
						// A known id that arrives with an unexpected type is skipped rather than
						// failing; for example, id 2 sent as an I64 leaves the title untouched.
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.title = iprot.readString();
						struct.setTitleIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.linkAddress = iprot.readString();
						struct.setLinkAddressIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Ids this struct does not know are skipped, so data written with extra fields can
				// still be decoded.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}

				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			struct.validate();
		}

		@Override
		public void write(
				TProtocol oprot,
				com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo struct)
				throws TException {
			struct.validate();

			oprot.writeStructBegin(TNewDesignServiseMessageInfo.STRUCT_DESC);
			// The id is written unconditionally, even when its flag is unset; in that case the
			// reader will see 0 or whatever value was left behind, and mark it set.
			oprot.writeFieldBegin(TNewDesignServiseMessageInfo.SERVISE_ID_FIELD_DESC);
			oprot.writeI64(struct.serviseId);
			oprot.writeFieldEnd();
			// Null strings are left out entirely, so a reader leaves those fields null.
			if (struct.title != null) {
				oprot.writeFieldBegin(TNewDesignServiseMessageInfo.TITLE_FIELD_DESC);
				oprot.writeString(struct.title);
				oprot.writeFieldEnd();
			}
			if (struct.linkAddress != null) {
				oprot.writeFieldBegin(TNewDesignServiseMessageInfo.LINK_ADDRESS_FIELD_DESC);
				oprot.writeString(struct.linkAddress);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	private static class TNewDesignServiseMessageInfoTupleSchemeFactory implements
			SchemeFactory {
		@Override
		public com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo.TNewDesignServiseMessageInfoTupleScheme getScheme() {
			return new TNewDesignServiseMessageInfoTupleScheme();
		}
	}

	/**
	 * Compact positional encoding: no field headers, only a 3-bit presence set followed by the
	 * present values in id order, so the reader and writer must use exactly the same bit and field
	 * order.
	 */
	private static class TNewDesignServiseMessageInfoTupleScheme extends
			TupleScheme<TNewDesignServiseMessageInfo> {
		@Override
		public void write(
				TProtocol prot,
				com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo struct)
				throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit i stands for the field with id i+1; for example, with only the title set the
			// bitset is {1}, and just the title string follows it.
			BitSet optionals = new BitSet();
			if (struct.isSetServiseId()) {
				optionals.set(0);
			}
			if (struct.isSetTitle()) {
				optionals.set(1);
			}
			if (struct.isSetLinkAddress()) {
				optionals.set(2);
			}
			oprot.writeBitSet(optionals, 3);
			if (struct.isSetServiseId()) {
				oprot.writeI64(struct.serviseId);
			}
			if (struct.isSetTitle()) {
				oprot.writeString(struct.title);
			}
			if (struct.isSetLinkAddress()) {
				oprot.writeString(struct.linkAddress);
			}
		}

		@Override
		public void read(
				TProtocol prot,
				com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo struct)
				throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Reads the same 3-bit width the writer used, and fills in only the flagged fields,
			// leaving the others as they were in struct.
			BitSet incoming = iprot.readBitSet(3);
			if (incoming.get(0)) {
				struct.serviseId = iprot.readI64();
				struct.setServiseIdIsSet(true);
			}
			if (incoming.get(1)) {
				struct.title = iprot.readString();
				struct.setTitleIsSet(true);
			}
			if (incoming.get(2)) {
				struct.linkAddress = iprot.readString();
				struct.setLinkAddressIsSet(true);
			}
		}
	}

	/**
	 * Links each field to its wire id and name; used by fieldForId, the metadata map and the
	 * generic accessors.
	 */
	public static enum _Fields implements TFieldIdEnum {
		SERVISE_ID((short) 1, "serviseId"), TITLE((short) 2, "title"), LINK_ADDRESS(
				(short) 3, "linkAddress");

		/**
		 * Name lookup table filled once when the enum is initialized; findByName returns null for
		 * an unknown name.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		private final short _thriftId;
		private final String _fieldName;

		static {
			for (TNewDesignServiseMessageInfo._Fields field : EnumSet
					.allOf(TNewDesignServiseMessageInfo._Fields.class))
				byName.put(field.getFieldName(), field);
		}

		/**
		 * Returns null for any id other than 1, 2 or 3, for example 4; findByThriftIdOrThrow turns
		 * that case into an IllegalArgumentException.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return SERVISE_ID;
			case 2:
				return TITLE;
			case 3:
				return LINK_ADDRESS;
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

		_Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		@Override
		public short getThriftFieldId() {
			return this._thriftId;
		}

		@Override
		public String getFieldName() {
			return this._fieldName;
		}
	}
}
