/*
 * Defines a Thrift struct for a named group that holds topic tags and, recursively, child groups,
 * so instances form a tree. Each of the three fields is optional, and a field counts as set
 * exactly when its reference is non-null, so no separate presence flags are kept. Reads and writes
 * go through the schemes map, chosen by the protocol's scheme class. The standard scheme writes
 * tagged fields ended by a stop marker. The tuple scheme writes a three-bit presence mask followed
 * by only the present values, in field order. Java serialization reuses the same path over a
 * compact protocol, and equality, hashing and ordering all check presence before values.
 */
package com.dorvolio.gardatra.topicgroup.thrift;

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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TTopicTagGroup implements Serializable, Cloneable, Comparable<TTopicTagGroup>, TBase<TTopicTagGroup, TTopicTagGroup._Fields> {
	private static final TStruct STRUCT_DESC = new TStruct("TTopicTagGroup");

	/**
	 * The byte codes are Thrift wire types (11 string, 15 list) and the shorts are the field ids
	 * readers match on, so renumbering an id sends existing encoded data into the readers' skip
	 * branch.
	 */
	private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 1);
	private static final TField TOPIC_TAGS_FIELD_DESC = new TField("topicTags", (byte) 15, (short) 2);
	private static final TField TOPIC_TAG_GROUPS_FIELD_DESC = new TField("topicTagGroups", (byte) 15, (short) 3);

	/**
	 * Keyed by the scheme class a protocol reports; read and write look up here, and only
	 * StandardScheme and TupleScheme are registered, in the static block below.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
	private static final _Fields[] optionals;
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	/**
	 * Public and directly assignable; for each of the three fields null means unset, which is
	 * exactly what the isSet methods test.
	 */
	public String name;
	public List<TTopicTag> topicTags;
	public List<TTopicTagGroup> topicTagGroups;

	public TTopicTagGroup() {
	}

	/**
	 * Copies only the fields set on other; name is shared because strings are immutable, and each
	 * tag goes through TTopicTag's copy constructor into a new list presized to the source's
	 * length.
	 */
	public TTopicTagGroup(TTopicTagGroup other) {
		if (other.isSetName()) {
			this.name = other.name;
		}

		if (other.isSetTopicTags()) {
			List<TTopicTag> __this__topicTags = new ArrayList(other.topicTags.size());
			Iterator tagIterator = other.topicTags.iterator();

			while (tagIterator.hasNext()) {
				TTopicTag other_element = (TTopicTag) tagIterator.next();
				__this__topicTags.add(new TTopicTag(other_element));
			}

			this.topicTags = __this__topicTags;
		}

		// Nested groups are copied recursively, so the two instances share no nested group.
		if (other.isSetTopicTagGroups()) {
			List<TTopicTagGroup> __this__topicTagGroups = new ArrayList(other.topicTagGroups.size());
			Iterator groupIterator = other.topicTagGroups.iterator();

			// nested groups are copied, not shared with the source
			while (groupIterator.hasNext()) {
				TTopicTagGroup other_element = (TTopicTagGroup) groupIterator.next();
				__this__topicTagGroups.add(new TTopicTagGroup(other_element));
			}

			this.topicTagGroups = __this__topicTagGroups;
		}

	}

	/**
	 * Tags are copied element by element, and nested groups are copied recursively, so the copy
	 * shares no nested group with this instance.
	 */
	public TTopicTagGroup deepCopy() {
		return new TTopicTagGroup(this);
	}

	/**
	 * Nulling the references is all that unsetting needs, since presence is derived from null.
	 */
	public void clear() {
		this.name = null;
		this.topicTags = null;
		this.topicTagGroups = null;
	}

	public String getName() {
		return this.name;
	}

	public TTopicTagGroup setName(String name) {
		this.name = name;
		return this;
	}

	public void unsetName() {
		this.name = null;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	/**
	 * Passing true does nothing, because a field becomes set only by holding a non-null value;
	 * only false changes state, by clearing it.
	 */
	public void setNameIsSet(boolean value) {
		if (!value) {
			this.name = null;
		}

	}

	public int getTopicTagsSize() {
		return this.topicTags == null ? 0 : this.topicTags.size();
	}

	/**
	 * Returns null rather than an empty iterator when unset, unlike getTopicTagsSize, which
	 * reports 0.
	 */
	public Iterator<TTopicTag> getTopicTagsIterator() {
		return this.topicTags == null ? null : this.topicTags.iterator();
	}

	/**
	 * Creates the list on first use, so adding one element also makes the field set.
	 */
	public void addToTopicTags(TTopicTag elem) {
		if (this.topicTags == null) {
			this.topicTags = new ArrayList();
		}

		this.topicTags.add(elem);
	}

	public List<TTopicTag> getTopicTags() {
		return this.topicTags;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through this object; a
	 * null argument unsets the field.
	 */
	public TTopicTagGroup setTopicTags(List<TTopicTag> topicTags) {
		this.topicTags = topicTags;
		return this;
	}

	public void unsetTopicTags() {
		this.topicTags = null;
	}

	public boolean isSetTopicTags() {
		return this.topicTags != null;
	}

	public void setTopicTagsIsSet(boolean value) {
		if (!value) {
			this.topicTags = null;
		}

	}

	public int getTopicTagGroupsSize() {
		return this.topicTagGroups == null ? 0 : this.topicTagGroups.size();
	}

	public Iterator<TTopicTagGroup> getTopicTagGroupsIterator() {
		return this.topicTagGroups == null ? null : this.topicTagGroups.iterator();
	}

	public void addToTopicTagGroups(TTopicTagGroup elem) {
		if (this.topicTagGroups == null) {
			this.topicTagGroups = new ArrayList();
		}

		this.topicTagGroups.add(elem);
	}

	public List<TTopicTagGroup> getTopicTagGroups() {
		return this.topicTagGroups;
	}

	public TTopicTagGroup setTopicTagGroups(List<TTopicTagGroup> topicTagGroups) {
		this.topicTagGroups = topicTagGroups;
		return this;
	}

	public void unsetTopicTagGroups() {
		this.topicTagGroups = null;
	}

	public boolean isSetTopicTagGroups() {
		return this.topicTagGroups != null;
	}

	public void setTopicTagGroupsIsSet(boolean value) {
		if (!value) {
			this.topicTagGroups = null;
		}

	}

	/**
	 * A null value unsets the field; otherwise the value is cast, so a value that is not a String
	 * or List fails here with ClassCastException, while list elements are not checked until used.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case NAME:
				if (value == null) {
					this.unsetName();
				} else {
					this.setName((String) value);
				}
				break;
			case TOPIC_TAGS:
				if (value == null) {
					this.unsetTopicTags();
				} else {
					this.setTopicTags((List) value);
				}
				break;
			case TOPIC_TAG_GROUPS:
				if (value == null) {
					this.unsetTopicTagGroups();
				} else {
					this.setTopicTagGroups((List) value);
				}
		}

	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case NAME:
				return this.getName();
			case TOPIC_TAGS:
				return this.getTopicTags();
			case TOPIC_TAG_GROUPS:
				return this.getTopicTagGroups();
			default:
				throw new IllegalStateException();
		}
	}

	/**
	 * A null field is rejected before the switch.
	 */
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		} else {
			switch (field) {
				case NAME:
					return this.isSetName();
				case TOPIC_TAGS:
					return this.isSetTopicTags();
				case TOPIC_TAG_GROUPS:
					return this.isSetTopicTagGroups();
				default:
					throw new IllegalStateException();
			}
		}
	}

	public boolean equals(Object that) {
		return that == null ? false : (that instanceof TTopicTagGroup ? this.equals((TTopicTagGroup) that) : false);
	}

	/**
	 * A field is compared only when present on either side: absent on both counts as equal,
	 * present on just one makes the objects differ, and lists use List.equals, which recurses into
	 * nested groups.
	 */
	public boolean equals(TTopicTagGroup that) {
		if (that == null) {
			return false;
		} else {
			boolean this_present_name = this.isSetName();
			boolean that_present_name = that.isSetName();
			if (this_present_name || that_present_name) {
				if (!this_present_name || !that_present_name) {
					return false;
				}

				if (!this.name.equals(that.name)) {
					return false;
				}
			}

			boolean this_present_topicTags = this.isSetTopicTags();
			boolean that_present_topicTags = that.isSetTopicTags();
			if (this_present_topicTags || that_present_topicTags) {
				if (!this_present_topicTags || !that_present_topicTags) {
					return false;
				}

				if (!this.topicTags.equals(that.topicTags)) {
					return false;
				}
			}

			boolean this_present_topicTagGroups = this.isSetTopicTagGroups();
			boolean that_present_topicTagGroups = that.isSetTopicTagGroups();
			if (this_present_topicTagGroups || that_present_topicTagGroups) {
				if (!this_present_topicTagGroups || !that_present_topicTagGroups) {
					return false;
				}

				if (!this.topicTagGroups.equals(that.topicTagGroups)) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Hashes presence flags interleaved with present values, matching equals; e.g. with only name
	 * set the hashed list is [true, name, false, false].
	 */
	public int hashCode() {
		List<Object> list = new ArrayList();
		boolean present_name = this.isSetName();
		list.add(present_name);
		if (present_name) {
			list.add(this.name);
		}

		boolean present_topicTags = this.isSetTopicTags();
		list.add(present_topicTags);
		if (present_topicTags) {
			list.add(this.topicTags);
		}

		boolean present_topicTagGroups = this.isSetTopicTagGroups();
		list.add(present_topicTagGroups);
		if (present_topicTagGroups) {
			list.add(this.topicTagGroups);
		}

		return list.hashCode();
	}

	/**
	 * Orders field by field in id order, first by presence, where Boolean ordering puts unset
	 * (false) before set, then by value; e.g. a group with no name sorts before any named group,
	 * whatever its tags.
	 */
	public int compareTo(TTopicTagGroup other) {
		// Objects of different classes, such as subclasses, are ordered by class name instead of
		// by fields.
		if (!this.getClass().equals(other.getClass())) {
			return this.getClass().getName().compareTo(other.getClass().getName());
		} else {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(this.isSetName()).compareTo(other.isSetName());
			if (lastComparison != 0) {
				return lastComparison;
			} else {
				if (this.isSetName()) {
					lastComparison = TBaseHelper.compareTo(this.name, other.name);
					if (lastComparison != 0) {
						return lastComparison;
					}
				}

				lastComparison = Boolean.valueOf(this.isSetTopicTags()).compareTo(other.isSetTopicTags());
				if (lastComparison != 0) {
					return lastComparison;
				} else {
					if (this.isSetTopicTags()) {
						// TBaseHelper compares lists by size first and then element by element, so
						// a shorter tag list sorts before a longer one.
						lastComparison = TBaseHelper.compareTo(this.topicTags, other.topicTags);
						if (lastComparison != 0) {
							return lastComparison;
						}
					}

					lastComparison = Boolean.valueOf(this.isSetTopicTagGroups()).compareTo(other.isSetTopicTagGroups());
					if (lastComparison != 0) {
						return lastComparison;
					} else {
						if (this.isSetTopicTagGroups()) {
							lastComparison = TBaseHelper.compareTo(this.topicTagGroups, other.topicTagGroups);
							if (lastComparison != 0) {
								return lastComparison;
							}
						}

						return 0;
					}
				}
			}
		}
	}

	/**
	 * Returns null for any id other than 1, 2 or 3.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Fills this instance in place without clearing it first, so fields absent from the input keep
	 * their earlier values.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Only set fields appear, separated by commas; e.g. with only name "a" set the result is
	 * TTopicTagGroup(name:a).
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("TTopicTagGroup(");
		boolean first = true;
		if (this.isSetName()) {
			sb.append("name:");
			if (this.name == null) {
				sb.append("null");
			} else {
				sb.append(this.name);
			}

			first = false;
		}

		if (this.isSetTopicTags()) {
			if (!first) {
				sb.append(", ");
			}

			sb.append("topicTags:");
			if (this.topicTags == null) {
				sb.append("null");
			} else {
				sb.append(this.topicTags);
			}

			first = false;
		}

		if (this.isSetTopicTagGroups()) {
			if (!first) {
				sb.append(", ");
			}

			sb.append("topicTagGroups:");
			if (this.topicTagGroups == null) {
				sb.append("null");
			} else {
				sb.append(this.topicTagGroups);
			}
		}

		sb.append(")");
		return sb.toString();
	}

	/**
	 * All three fields are optional, so there is nothing to check; the standard scheme calls this
	 * on both read and write.
	 */
	public void validate() {
	}

	/**
	 * Java serialization is replaced by the compact Thrift encoding of the fields, with protocol
	 * errors rethrown as IOException.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			this.write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
		try {
			this.read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	static {
		// Both schemes must be registered before any read or write, since every such call looks up
		// this map.
		schemes.put(StandardScheme.class, new TTopicTagGroupStandardSchemeFactory());
		schemes.put(TupleScheme.class, new TTopicTagGroupTupleSchemeFactory());
		optionals = new _Fields[]{TTopicTagGroup._Fields.NAME, TTopicTagGroup._Fields.TOPIC_TAGS, TTopicTagGroup._Fields.TOPIC_TAG_GROUPS};
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
		// Requirement byte 2 marks each field optional, and the type bytes repeat the wire types
		// used by the field descriptors above.
		tmpMap.put(TTopicTagGroup._Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(TTopicTagGroup._Fields.TOPIC_TAGS, new FieldMetaData("topicTags", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, TTopicTag.class))));
		// The nested-group element type is given as struct code 12 plus the name TTopicTagGroup,
		// not as a class reference.
		tmpMap.put(TTopicTagGroup._Fields.TOPIC_TAG_GROUPS, new FieldMetaData("topicTagGroups", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 12,
		"TTopicTagGroup"))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers this map in Thrift's global metadata registry under this class.
		FieldMetaData.addStructMetaDataMap(TTopicTagGroup.class, metaDataMap);
	}

	/**
	 * Lookup by id uses the switch in findByThriftId, and lookup by name uses byName, filled once
	 * when the enum loads.
	 */
	public static enum _Fields implements TFieldIdEnum {
		NAME((short) 1, "name"),
		TOPIC_TAGS((short) 2, "topicTags"),
		TOPIC_TAG_GROUPS((short) 3, "topicTagGroups");

		private static final Map<String, _Fields> byName = new HashMap();
		private final short _thriftId;
		private final String _fieldName;

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1:
					return NAME;
				case 2:
					return TOPIC_TAGS;
				case 3:
					return TOPIC_TAG_GROUPS;
				default:
					return null;
			}
		}

		/**
		 * Unlike findByThriftId, an unknown id throws; e.g. id 4 gives "Field 4 doesn't exist!".
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			} else {
				return fields;
			}
		}

		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		private _Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		public short getThriftFieldId() {
			return this._thriftId;
		}

		public String getFieldName() {
			return this._fieldName;
		}

		static {
			Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

			while (iterator.hasNext()) {
				_Fields field = (_Fields) iterator.next();
				byName.put(field.getFieldName(), field);
			}

		}
	}

	static class TTopicTagGroupTupleSchemeFactory implements SchemeFactory {
		private TTopicTagGroupTupleSchemeFactory() {
		}

		public TTopicTagGroup.TTopicTagGroupTupleScheme getScheme() {
			return new TTopicTagGroup.TTopicTagGroupTupleScheme();
		}
	}

	/**
	 * Carries no field ids or element types, so writer and reader must agree on the schema and
	 * field order; the leading presence mask alone tells which values follow.
	 */
	static class TTopicTagGroupTupleScheme extends TupleScheme<TTopicTagGroup> {
		private TTopicTagGroupTupleScheme() {
		}

		public void write(TProtocol prot, TTopicTagGroup struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit i stands for field id i+1; e.g. with name and nested groups set, bits 0 and 2
			// are written, then a string, then a count and the groups, with nothing for tags.
			BitSet optionals = new BitSet();
			if (struct.isSetName()) {
				optionals.set(0);
			}

			if (struct.isSetTopicTags()) {
				optionals.set(1);
			}

			if (struct.isSetTopicTagGroups()) {
				optionals.set(2);
			}

			oprot.writeBitSet(optionals, 3);
			if (struct.isSetName()) {
				oprot.writeString(struct.name);
			}

			Iterator iterator;
			if (struct.isSetTopicTags()) {
				// A list goes out as a bare 32-bit count followed by each element's own encoding,
				// with no element type.
				oprot.writeI32(struct.topicTags.size());
				iterator = struct.topicTags.iterator();

				while (iterator.hasNext()) {
					TTopicTag tag = (TTopicTag) iterator.next();
					tag.write(oprot);
				}
			}

			if (struct.isSetTopicTagGroups()) {
				oprot.writeI32(struct.topicTagGroups.size());
				iterator = struct.topicTagGroups.iterator();

				while (iterator.hasNext()) {
					TTopicTagGroup group = (TTopicTagGroup) iterator.next();
					// Each nested group writes itself through the same protocol, so the recursion
					// takes one stack level per level of nesting.
					group.write(oprot);
				}
			}

		}

		public void read(TProtocol prot, TTopicTagGroup struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// The value reads that follow must keep the writer's order of name, tags, then groups.
			BitSet incoming = iprot.readBitSet(3);
			if (incoming.get(0)) {
				struct.name = iprot.readString();
				struct.setNameIsSet(true);
			}

			int i;
			if (incoming.get(1)) {
				// Element type 12 (struct) is supplied here because the tuple encoding does not
				// carry it.
				TList tagList = new TList((byte) 12, iprot.readI32());
				struct.topicTags = new ArrayList(tagList.size);

				for (i = 0; i < tagList.size; ++i) {
					TTopicTag tag = new TTopicTag();
					tag.read(iprot);
					struct.topicTags.add(tag);
				}

				struct.setTopicTagsIsSet(true);
			}

			if (incoming.get(2)) {
				TList groupList = new TList((byte) 12, iprot.readI32());
				struct.topicTagGroups = new ArrayList(groupList.size);

				for (i = 0; i < groupList.size; ++i) {
					TTopicTagGroup group = new TTopicTagGroup();
					group.read(iprot);
					struct.topicTagGroups.add(group);
				}

				struct.setTopicTagGroupsIsSet(true);
			}

		}
	}

	static class TTopicTagGroupStandardSchemeFactory implements SchemeFactory {
		private TTopicTagGroupStandardSchemeFactory() {
		}

		public TTopicTagGroup.TTopicTagGroupStandardScheme getScheme() {
			return new TTopicTagGroup.TTopicTagGroupStandardScheme();
		}
	}

	/**
	 * Self-describing form: every field carries its id and wire type, so a reader can skip fields
	 * it does not recognise.
	 */
	static class TTopicTagGroupStandardScheme extends StandardScheme<TTopicTagGroup> {
		private TTopicTagGroupStandardScheme() {
		}

		public void read(TProtocol iprot, TTopicTagGroup struct) throws TException {
			iprot.readStructBegin();

			// Runs until the stop marker (type 0); each pass reads one field header, its value and
			// readFieldEnd.
			while (true) {
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == 0) {
						iprot.readStructEnd();
						struct.validate();
						return;
					}

					TList list;
					int i;
					switch (schemeField.id) {
						case 1:
							// A known id with an unexpected wire type is skipped rather than
							// failing, and a repeated id overwrites the earlier value.
							if (schemeField.type == 11) {
								struct.name = iprot.readString();
								struct.setNameIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2:
							if (schemeField.type == 15) {
								list = iprot.readListBegin();
								// The list header's size presizes the ArrayList and bounds the
								// element loop.
								struct.topicTags = new ArrayList(list.size);

								for (i = 0; i < list.size; ++i) {
									TTopicTag tag = new TTopicTag();
									tag.read(iprot);
									struct.topicTags.add(tag);
								}

								iprot.readListEnd();
								struct.setTopicTagsIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 3:
							if (schemeField.type == 15) {
								list = iprot.readListBegin();
								struct.topicTagGroups = new ArrayList(list.size);

								for (i = 0; i < list.size; ++i) {
									TTopicTagGroup group = new TTopicTagGroup();
									group.read(iprot);
									struct.topicTagGroups.add(group);
								}

								iprot.readListEnd();
								struct.setTopicTagGroupsIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						// Ids other than 1 to 3 are skipped, so input with extra fields can still
						// be read.
						default:
							TProtocolUtil.skip(iprot, schemeField.type);
					}

					iprot.readFieldEnd();
				}
			}
		}

		public void write(TProtocol oprot, TTopicTagGroup struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(TTopicTagGroup.STRUCT_DESC);
			// Unset fields are left out entirely rather than written as empty values.
			if (struct.name != null && struct.isSetName()) {
				oprot.writeFieldBegin(TTopicTagGroup.NAME_FIELD_DESC);
				oprot.writeString(struct.name);
				oprot.writeFieldEnd();
			}

			Iterator iterator;
			if (struct.topicTags != null && struct.isSetTopicTags()) {
				oprot.writeFieldBegin(TTopicTagGroup.TOPIC_TAGS_FIELD_DESC);
				// The header records struct element type 12 and the size, which the reader uses
				// for allocation and its loop count.
				oprot.writeListBegin(new TList((byte) 12, struct.topicTags.size()));
				iterator = struct.topicTags.iterator();

				while (iterator.hasNext()) {
					TTopicTag tag = (TTopicTag) iterator.next();
					tag.write(oprot);
				}

				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}

			if (struct.topicTagGroups != null && struct.isSetTopicTagGroups()) {
				oprot.writeFieldBegin(TTopicTagGroup.TOPIC_TAG_GROUPS_FIELD_DESC);
				oprot.writeListBegin(new TList((byte) 12, struct.topicTagGroups.size()));
				iterator = struct.topicTagGroups.iterator();

				while (iterator.hasNext()) {
					TTopicTagGroup group = (TTopicTagGroup) iterator.next();
					group.write(oprot);
				}

				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}

			// The stop marker is what ends the reader's field loop, so it must follow the last
			// field.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
