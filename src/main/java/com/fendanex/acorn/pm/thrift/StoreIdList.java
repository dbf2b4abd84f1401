/*
 * Carries a Thrift record of a list of StoreIdAndVersion entries, a 64-bit minFollowTime and a
 * 32-bit totalCount, and encodes it in two wire forms. read and write look up a scheme by the
 * protocol's getScheme() class. The standard scheme writes tagged fields. The tuple scheme writes
 * a presence bitset followed by the present values. Presence of the two primitives lives in a
 * shared bitfield, while the list counts as present only when non-null. Java serialization reuses
 * the same path through a compact protocol.
 */
package com.fendanex.acorn.pm.thrift;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class StoreIdList implements Serializable, Cloneable, Comparable<StoreIdList>, TBase<StoreIdList, StoreIdList._Fields> {
	private static final TStruct STRUCT_DESC = new TStruct("StoreIdList");

	/**
	 * Type bytes are Thrift TType codes (15 list, 10 i64, 8 i32), and the field ids 1 to 3 must
	 * stay in step with _Fields and with the case labels in the standard scheme's read.
	 */
	private static final TField STORES_FIELD_DESC = new TField("stores",
			(byte) 15, (short) 1);
	private static final TField MIN_FOLLOW_TIME_FIELD_DESC = new TField(
			"minFollowTime", (byte) 10, (short) 2);
	private static final TField TOTAL_COUNT_FIELD_DESC = new TField(
			"totalCount", (byte) 8, (short) 3);

	/**
	 * Filled once in static init with a factory for each of the two supported scheme classes,
	 * which read and write select by protocol.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
	static {
		schemes.put(StandardScheme.class, new StoreIdListStandardSchemeFactory());
		schemes.put(TupleScheme.class, new StoreIdListTupleSchemeFactory());
	}

	/**
	 * Has no isset bit; null is the only marker for an absent list.
	 */
	public List<StoreIdAndVersion> stores;
	public long minFollowTime;
	public int totalCount;

	public enum _Fields implements TFieldIdEnum {
		STORES((short) 1, "stores"), MIN_FOLLOW_TIME((short) 2,
				"minFollowTime"), TOTAL_COUNT((short) 3, "totalCount");

		/**
		 * Built in static init from each constant's getFieldName, so findByName matches the exact
		 * wire name, such as "minFollowTime".
		 */
		private static final Map<String, _Fields> byName = new HashMap<>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Returns null for ids outside 1 to 3, which lets fieldForId report unknown fields without
		 * throwing.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return STORES;
			case 2:
				return MIN_FOLLOW_TIME;
			case 3:
				return TOTAL_COUNT;
			default:
				return null;
			}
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

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		@Override
		public final short getThriftFieldId() {
			return _thriftId;
		}

		@Override
		public final String getFieldName() {
			return _fieldName;
		}
	}

	/**
	 * Requirement byte 3 is Thrift's default requirement, so none of the fields is required or
	 * optional. The map is registered globally with FieldMetaData under this class.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	static {
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
		tmpMap.put(_Fields.STORES, new FieldMetaData("stores",
				(byte) 3, new ListMetaData((byte) 15,
						new StructMetaData((byte) 12,
								StoreIdAndVersion.class))));
		tmpMap.put(_Fields.MIN_FOLLOW_TIME, new FieldMetaData(
				"minFollowTime", (byte) 3, new FieldValueMetaData(
								(byte) 10, "Long")));
		tmpMap.put(_Fields.TOTAL_COUNT, new FieldMetaData("totalCount",
				(byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(StoreIdList.class, metaDataMap);
	}

	/**
	 * Bit 0 marks minFollowTime and bit 1 marks totalCount. With both set the byte is 3, and with
	 * only totalCount set it is 2.
	 */
	private byte __isset_bitfield = 0;
	private static final int __MINFOLLOWTIME_ISSET_ID = 0;
	private static final int __TOTALCOUNT_ISSET_ID = 1;

	public StoreIdList() {
	}

	/**
	 * Rebuilds the list and copies each element through StoreIdAndVersion's copy constructor, so
	 * the copy shares no entries. The bitfield is copied whole, so presence carries over.
	 */
	public StoreIdList(StoreIdList other) {
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetStores()) {
			List<StoreIdAndVersion> __this__stores = new ArrayList<>(
					other.stores.size());
			for (StoreIdAndVersion other_element : other.stores) {
				__this__stores.add(new StoreIdAndVersion(other_element));
			}
			stores = __this__stores;
		}
		minFollowTime = other.minFollowTime;
		totalCount = other.totalCount;
	}

	/**
	 * Keeps the caller's list by reference and marks both primitives as set, even when their
	 * values are 0.
	 */
	public StoreIdList(List<StoreIdAndVersion> stores, long minFollowTime,
			int totalCount) {
		this();
		this.stores = stores;
		this.minFollowTime = minFollowTime;
		setMinFollowTimeIsSet(true);
		this.totalCount = totalCount;
		setTotalCountIsSet(true);
	}

	public StoreIdList deepCopy() {
		return new StoreIdList(this);
	}

	/**
	 * Returns every field to its default and clears both bits, so isSet reports all three fields
	 * as absent afterwards.
	 */
	public void clear() {
		this.stores = null;
		setMinFollowTimeIsSet(false);
		this.minFollowTime = 0;
		setTotalCountIsSet(false);
		this.totalCount = 0;
	}

	public int getStoresSize() {
		return (this.stores == null) ? 0 : this.stores.size();
	}

	/**
	 * Gives null, not an empty iterator, when the list is absent. Callers wanting zero iterations
	 * should test getStoresSize first.
	 */
	public Iterator<StoreIdAndVersion> getStoresIterator() {
		return (this.stores == null) ? null : this.stores.iterator();
	}

	/**
	 * Creates the list on first use, so adding to an absent list also makes it present.
	 */
	public void addToStores(StoreIdAndVersion elem) {
		if (this.stores == null) {
			this.stores = new ArrayList<>();
		}
		this.stores.add(elem);
	}

	public List<StoreIdAndVersion> getStores() {
		return this.stores;
	}

	public StoreIdList setStores(List<StoreIdAndVersion> stores) {
		this.stores = stores;
		return this;
	}

	public void unsetStores() {
		this.stores = null;
	}

	public boolean isSetStores() {
		return this.stores != null;
	}

	/**
	 * Passing true has no effect, because presence follows only from a non-null list.
	 */
	public void setStoresIsSet(boolean value) {
		if (!value) {
			this.stores = null;
		}
	}

	public long getMinFollowTime() {
		return this.minFollowTime;
	}

	public StoreIdList setMinFollowTime(long minFollowTime) {
		this.minFollowTime = minFollowTime;
		setMinFollowTimeIsSet(true);
		return this;
	}

	/**
	 * Clears only the bit; the stored value stays and is still returned by the getter.
	 */
	public void unsetMinFollowTime() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield,
				__MINFOLLOWTIME_ISSET_ID);
	}

	public boolean isSetMinFollowTime() {
		return EncodingUtils.testBit(__isset_bitfield,
				__MINFOLLOWTIME_ISSET_ID);
	}

	public void setMinFollowTimeIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield,
				__MINFOLLOWTIME_ISSET_ID, value);
	}

	public int getTotalCount() {
		return this.totalCount;
	}

	public StoreIdList setTotalCount(int totalCount) {
		this.totalCount = totalCount;
		setTotalCountIsSet(true);
		return this;
	}

	public void unsetTotalCount() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield,
				__TOTALCOUNT_ISSET_ID);
	}

	public boolean isSetTotalCount() {
		return EncodingUtils.testBit(__isset_bitfield, __TOTALCOUNT_ISSET_ID);
	}

	public void setTotalCountIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield,
				__TOTALCOUNT_ISSET_ID, value);
	}

	/**
	 * A null value unsets the field. Otherwise the value must be a List, a boxed Long or a boxed
	 * Integer to match the field, or the cast fails with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case STORES:
			if (value == null) {
				unsetStores();
			} else {
				setStores((List<StoreIdAndVersion>) value);
			}
			break;

		case MIN_FOLLOW_TIME:
			if (value == null) {
				unsetMinFollowTime();
			} else {
				setMinFollowTime((Long) value);
			}
			break;

		case TOTAL_COUNT:
			if (value == null) {
				unsetTotalCount();
			} else {
				setTotalCount((Integer) value);
			}
			break;

		}
	}

	/**
	 * Primitives come back boxed with their current value, whether or not their bit is set.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case STORES:
			return getStores();

		case MIN_FOLLOW_TIME:
			return getMinFollowTime();

		case TOTAL_COUNT:
			return getTotalCount();

		}
		throw new IllegalStateException();
	}

	/**
	 * A null field throws at once, and every enum constant is handled before the final throw.
	 */
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case STORES:
			return isSetStores();
		case MIN_FOLLOW_TIME:
			return isSetMinFollowTime();
		case TOTAL_COUNT:
			return isSetTotalCount();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof StoreIdList)
			return this.equals((StoreIdList) that);
		return false;
	}

	/**
	 * The list is compared only when both sides have one, and a one-sided list makes them unequal.
	 * The primitives are compared by value, ignoring set bits, so an unset 0 equals a set 0.
	 */
	public boolean equals(StoreIdList that) {
		if (that == null)
			return false;

		boolean this_present_stores = this.isSetStores();
		boolean that_present_stores = that.isSetStores();
		if (this_present_stores || that_present_stores) {
			if (!(this_present_stores && that_present_stores))
				return false;
			if (!this.stores.equals(that.stores))
				return false;
		}

		if (this.minFollowTime != that.minFollowTime)
			return false;

		if (this.totalCount != that.totalCount)
			return false;

		return true;
	}

	/**
	 * Adds true in place of a presence flag for both primitives. This matches equals, which
	 * ignores their bits, so equal objects hash alike.
	 */
	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<>();

		boolean present_stores = isSetStores();
		list.add(present_stores);
		if (present_stores)
			list.add(stores);

		list.add(true);
		list.add(minFollowTime);

		list.add(true);
		list.add(totalCount);

		return list.hashCode();
	}

	/**
	 * Ordering goes field by field: presence first, where absent sorts before present (Boolean
	 * false before true), then the value. Unlike equals, the set bits count here. If this has
	 * minFollowTime unset and other has it set, the result is negative even when both values are
	 * 0.
	 */
	@Override
	public int compareTo(StoreIdList other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetStores()).compareTo(
				other.isSetStores());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetStores()) {
			lastComparison = TBaseHelper.compareTo(this.stores, other.stores);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMinFollowTime()).compareTo(
				other.isSetMinFollowTime());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMinFollowTime()) {
			lastComparison = TBaseHelper.compareTo(this.minFollowTime,
					other.minFollowTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTotalCount()).compareTo(
				other.isSetTotalCount());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTotalCount()) {
			lastComparison = TBaseHelper.compareTo(this.totalCount,
					other.totalCount);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * The protocol's scheme class picks either the standard or the tuple decoder.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("StoreIdList(");

		sb.append("stores:");
		if (this.stores == null) {
			sb.append("null");
		} else {
			sb.append(this.stores);
		}
		sb.append(", ");
		sb.append("minFollowTime:");
		sb.append(this.minFollowTime);
		sb.append(", ");
		sb.append("totalCount:");
		sb.append(this.totalCount);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Checks nothing, since no field is declared required.
	 */
	public void validate() {
	}

	/**
	 * Java serialization writes the Thrift compact encoding straight onto the object stream,
	 * wrapping protocol errors as IOException.
	 */
	private void writeObject(ObjectOutputStream out)
			throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in)
			throws IOException {
		try {
			// Starts with no bits set, so only fields found in the stream end up marked present.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	static class StoreIdListStandardSchemeFactory implements
			SchemeFactory {
		private StoreIdListStandardSchemeFactory() {
		}

		public StoreIdListStandardScheme getScheme() {
			return new StoreIdListStandardScheme();
		}
	}

	static class StoreIdListStandardScheme
			extends StandardScheme<StoreIdList> {

		private StoreIdListStandardScheme() {
		}

		/**
		 * Reads fields until the STOP marker. An unknown id or a field with an unexpected type is
		 * skipped, not rejected. Fields missing from the input keep whatever the struct held
		 * before.
		 */
		public void read(TProtocol iprot, StoreIdList struct)
				throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == TType.LIST) {
						{
							// The list header's size presizes the ArrayList, and each element
							// decodes itself from the same protocol.
							TList storesList = iprot.readListBegin();
							struct.stores = new ArrayList<>(
									storesList.size);
							for (int i = 0; i < storesList.size; ++i) {
								StoreIdAndVersion store;
								store = new StoreIdAndVersion();
								store.read(iprot);
								struct.stores.add(store);
							}
							iprot.readListEnd();
						}
						// Has no effect, since the list was just assigned; presence already
						// follows from non-null.
						struct.setStoresIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == TType.I64) {
						struct.minFollowTime = iprot.readI64();
						struct.setMinFollowTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == TType.I32) {
						struct.totalCount = iprot.readI32();
						struct.setTotalCountIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		/**
		 * The list is written only when non-null. Both primitives are always written, even when
		 * unset, so a reader will then see them as set.
		 */
		public void write(TProtocol oprot, StoreIdList struct)
				throws TException {
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.stores != null) {
				oprot.writeFieldBegin(STORES_FIELD_DESC);
				{
					oprot.writeListBegin(new TList(TType.STRUCT,
							struct.stores.size()));
					for (StoreIdAndVersion store : struct.stores) {
						store.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(MIN_FOLLOW_TIME_FIELD_DESC);
			oprot.writeI64(struct.minFollowTime);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(TOTAL_COUNT_FIELD_DESC);
			oprot.writeI32(struct.totalCount);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	static class StoreIdListTupleSchemeFactory implements
			SchemeFactory {
		private StoreIdListTupleSchemeFactory() {
		}

		public StoreIdListTupleScheme getScheme() {
			return new StoreIdListTupleScheme();
		}
	}

	static class StoreIdListTupleScheme
			extends TupleScheme<StoreIdList> {

		private StoreIdListTupleScheme() {
		}

		@Override
		public void write(TProtocol prot, StoreIdList struct)
				throws TException {
			// This scheme needs a TTupleProtocol; any other protocol fails on this cast.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit 0 is stores, bit 1 is minFollowTime and bit 2 is totalCount, written in 3 bits.
			// With stores and totalCount set, bits 0 and 2 go out, followed by the list and then
			// the count.
			BitSet optionals = new BitSet();
			if (struct.isSetStores()) {
				optionals.set(0);
			}
			if (struct.isSetMinFollowTime()) {
				optionals.set(1);
			}
			if (struct.isSetTotalCount()) {
				optionals.set(2);
			}
			oprot.writeBitSet(optionals, 3);
			// Values follow in bit order. The list is sent as a bare i32 count and then its
			// elements, with no list header.
			if (struct.isSetStores()) {
				{
					oprot.writeI32(struct.stores.size());
					for (StoreIdAndVersion store : struct.stores) {
						store.write(oprot);
					}
				}
			}
			if (struct.isSetMinFollowTime()) {
				oprot.writeI64(struct.minFollowTime);
			}
			if (struct.isSetTotalCount()) {
				oprot.writeI32(struct.totalCount);
			}
		}

		@Override
		public void read(TProtocol prot, StoreIdList struct)
				throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// The order must mirror write exactly, because the tuple form carries no field ids or
			// types to resync on.
			BitSet incoming = iprot.readBitSet(3);
			if (incoming.get(0)) {
				{
					// The TList only holds the count read from the stream; STRUCT is assumed as
					// the element type rather than read.
					TList storesList = new TList(TType.STRUCT,
							iprot.readI32());
					struct.stores = new ArrayList<>(
							storesList.size);
					for (int i = 0; i < storesList.size; ++i) {
						StoreIdAndVersion store;
						store = new StoreIdAndVersion();
						store.read(iprot);
						struct.stores.add(store);
					}
				}
				struct.setStoresIsSet(true);
			}
			// Bits left clear leave the matching field and its set bit as they were before the
			// read.
			if (incoming.get(1)) {
				struct.minFollowTime = iprot.readI64();
				struct.setMinFollowTimeIsSet(true);
			}
			if (incoming.get(2)) {
				struct.totalCount = iprot.readI32();
				struct.setTotalCountIsSet(true);
			}
		}
	}
}
