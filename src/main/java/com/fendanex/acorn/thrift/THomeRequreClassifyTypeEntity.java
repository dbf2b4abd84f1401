/*
 * Holds one classify-type entry (a type code, its name, a tag flag and two lists of nested
 * records) and converts it to and from Thrift protocols. The three reference fields and both lists
 * count as unset when null, while the primitive isNeedTag tracks its set state in a separate bit
 * of __isset_bitfield. Reading and writing go through the schemes map, which picks a field-tagged
 * standard codec or a compact tuple codec from the protocol's scheme class. Java serialization
 * goes through the same path using the compact protocol. equals, hashCode and compareTo all walk
 * the fields in id order 1 to 5.
 */
package com.fendanex.acorn.thrift;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class THomeRequreClassifyTypeEntity implements org.apache.thrift.TBase<THomeRequreClassifyTypeEntity, THomeRequreClassifyTypeEntity._Fields>, java.io.Serializable, Cloneable, Comparable<THomeRequreClassifyTypeEntity> {
    /**
     * Struct name written by the standard scheme's writeStructBegin; the tuple scheme writes no
     * struct header.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("THomeRequreClassifyTypeEntity");

    /**
     * Each descriptor pairs a wire type with a field id; ids 1 to 5 here must match the _Fields
     * constants and the case labels in both scheme read methods, or fields are skipped as unknown
     * on read.
     */
    private static final org.apache.thrift.protocol.TField CLASSIFY_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("classifyType", org.apache.thrift.protocol.TType.I32, (short) 1);
    private static final org.apache.thrift.protocol.TField CLASSIFY_TYPE_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("classifyTypeName", org.apache.thrift.protocol.TType.STRING, (short) 2);
    private static final org.apache.thrift.protocol.TField IS_NEED_TAG_FIELD_DESC = new org.apache.thrift.protocol.TField("isNeedTag", org.apache.thrift.protocol.TType.BOOL, (short) 3);
    private static final org.apache.thrift.protocol.TField USER_CLASSIFY_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("userClassifyList", org.apache.thrift.protocol.TType.LIST, (short) 4);
    private static final org.apache.thrift.protocol.TField ANCHOR_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("anchorList", org.apache.thrift.protocol.TType.LIST, (short) 5);

    /**
     * Keyed by scheme class so read and write can look up a codec from TProtocol.getScheme(); only
     * the standard and tuple entries are put in the static block below.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    // isset id assignments
    private static final int __ISNEEDTAG_ISSET_ID = 0;
    /**
     * One byte holds up to eight flags; only bit 0 is used. Copied whole by the copy constructor
     * and reset by readObject.
     */
    private byte __isset_bitfield = 0;
    /**
     * The fields are public, so assigning isNeedTag directly does not set its bit; setIsNeedTag or
     * setIsNeedTagIsSet must be used for the tuple scheme to send it.
     */
    public THomeRequreClassifyType classifyType;
    public String classifyTypeName;
    public boolean isNeedTag;
    public List<THomeRequireUserClassify> userClassifyList;
    public List<THomeRequireAnchor> anchorList;

    static {
        schemes.put(StandardScheme.class, new THomeRequreClassifyTypeEntityStandardSchemeFactory());
        schemes.put(TupleScheme.class, new THomeRequreClassifyTypeEntityTupleSchemeFactory());
    }

    /**
     * Per-field metadata (name, requirement, value type), keyed by _Fields and made unmodifiable
     * once built.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;

    static {
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // Every field is marked DEFAULT rather than required, which is why validate has nothing to
        // check.
        tmpMap.put(_Fields.CLASSIFY_TYPE, new org.apache.thrift.meta_data.FieldMetaData("classifyType", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, THomeRequreClassifyType.class)));
        tmpMap.put(_Fields.CLASSIFY_TYPE_NAME, new org.apache.thrift.meta_data.FieldMetaData("classifyTypeName", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.IS_NEED_TAG, new org.apache.thrift.meta_data.FieldMetaData("isNeedTag", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.USER_CLASSIFY_LIST, new org.apache.thrift.meta_data.FieldMetaData("userClassifyList", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST,
                        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, THomeRequireUserClassify.class))));
        tmpMap.put(_Fields.ANCHOR_LIST, new org.apache.thrift.meta_data.FieldMetaData("anchorList", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST,
                        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, THomeRequireAnchor.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map in Thrift's global metadata registry so library code can look up the
        // struct's fields by class.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(THomeRequreClassifyTypeEntity.class, metaDataMap);
    }

    /**
     * Leaves every reference field null and the isNeedTag bit clear, so isSet reports false for
     * all five fields.
     */
    public THomeRequreClassifyTypeEntity() {
    }

    /**
     * Stores the lists as given, without copying, so later changes to the caller's lists show
     * through this object.
     */
    public THomeRequreClassifyTypeEntity(
            THomeRequreClassifyType classifyType,
            String classifyTypeName,
            boolean isNeedTag,
            List<THomeRequireUserClassify> userClassifyList,
            List<THomeRequireAnchor> anchorList) {
        this();
        this.classifyType = classifyType;
        this.classifyTypeName = classifyTypeName;
        this.isNeedTag = isNeedTag;
        // Needed because assigning the boolean alone would leave its bit clear and isSetIsNeedTag
        // would still report false.
        setIsNeedTagIsSet(true);
        this.userClassifyList = userClassifyList;
        this.anchorList = anchorList;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public THomeRequreClassifyTypeEntity(THomeRequreClassifyTypeEntity other) {
        // Copies the isset bits first so isNeedTag keeps the same set/unset state as the source.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetClassifyType()) {
            // The type code and name are copied by reference; only the two lists get new element
            // objects below.
            this.classifyType = other.classifyType;
        }
        if (other.isSetClassifyTypeName()) {
            this.classifyTypeName = other.classifyTypeName;
        }
        // Copied without checking the bit, since the bitfield copy above already carries its set
        // state.
        this.isNeedTag = other.isNeedTag;
        if (other.isSetUserClassifyList()) {
            // Builds a new list and copies each element with its own copy constructor, so edits to
            // nested records in the copy do not reach the source.
            List<THomeRequireUserClassify> __this__userClassifyList = new ArrayList<THomeRequireUserClassify>(other.userClassifyList.size());
            for (THomeRequireUserClassify other_element : other.userClassifyList) {
                __this__userClassifyList.add(new THomeRequireUserClassify(other_element));
            }
            this.userClassifyList = __this__userClassifyList;
        }
        if (other.isSetAnchorList()) {
            List<THomeRequireAnchor> __this__anchorList = new ArrayList<THomeRequireAnchor>(other.anchorList.size());
            for (THomeRequireAnchor other_element : other.anchorList) {
                __this__anchorList.add(new THomeRequireAnchor(other_element));
            }
            this.anchorList = __this__anchorList;
        }
    }

    /**
     * Same as the copy constructor: new lists and new elements, shared type code and name.
     */
    public THomeRequreClassifyTypeEntity deepCopy() {
        return new THomeRequreClassifyTypeEntity(this);
    }

    @Override
    public void clear() {
        this.classifyType = null;
        this.classifyTypeName = null;
        // Clears the bit as well as the value, so isSetIsNeedTag goes back to false rather than
        // reporting a set false.
        setIsNeedTagIsSet(false);
        this.isNeedTag = false;
        this.userClassifyList = null;
        this.anchorList = null;
    }

    public THomeRequreClassifyType getClassifyType() {
        return this.classifyType;
    }

    /**
     * Returns this so setters can be chained; passing null is the same as unsetClassifyType.
     */
    public THomeRequreClassifyTypeEntity setClassifyType(THomeRequreClassifyType classifyType) {
        this.classifyType = classifyType;
        return this;
    }

    public void unsetClassifyType() {
        this.classifyType = null;
    }

    /**
     * Returns true if field classifyType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetClassifyType() {
        return this.classifyType != null;
    }

    /**
     * Only the false case acts: it nulls the field. Passing true does nothing, because for this
     * field being set just means being non-null.
     */
    public void setClassifyTypeIsSet(boolean value) {
        if (!value) {
            this.classifyType = null;
        }
    }

    public String getClassifyTypeName() {
        return this.classifyTypeName;
    }

    public THomeRequreClassifyTypeEntity setClassifyTypeName(String classifyTypeName) {
        this.classifyTypeName = classifyTypeName;
        return this;
    }

    public void unsetClassifyTypeName() {
        this.classifyTypeName = null;
    }

    /**
     * Returns true if field classifyTypeName is set (has been assigned a value) and false otherwise
     */
    public boolean isSetClassifyTypeName() {
        return this.classifyTypeName != null;
    }

    public void setClassifyTypeNameIsSet(boolean value) {
        if (!value) {
            this.classifyTypeName = null;
        }
    }

    public boolean isIsNeedTag() {
        return this.isNeedTag;
    }

    /**
     * Sets the value and its bit together; this is the path that makes the tuple scheme include
     * the flag.
     */
    public THomeRequreClassifyTypeEntity setIsNeedTag(boolean isNeedTag) {
        this.isNeedTag = isNeedTag;
        setIsNeedTagIsSet(true);
        return this;
    }

    /**
     * Clears only the bit; the boolean keeps its last value, which equals, hashCode and the
     * standard scheme still use.
     */
    public void unsetIsNeedTag() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISNEEDTAG_ISSET_ID);
    }

    /**
     * Returns true if field isNeedTag is set (has been assigned a value) and false otherwise
     */
    public boolean isSetIsNeedTag() {
        return EncodingUtils.testBit(__isset_bitfield, __ISNEEDTAG_ISSET_ID);
    }

    public void setIsNeedTagIsSet(boolean value) {
        // setBit turns bit 0 on or off according to value without touching other bits.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISNEEDTAG_ISSET_ID, value);
    }

    /**
     * Returns 0 for a null list, so callers cannot tell unset from empty by size alone.
     */
    public int getUserClassifyListSize() {
        return (this.userClassifyList == null) ? 0 : this.userClassifyList.size();
    }

    /**
     * Unlike the size method, this returns null rather than an empty iterator when the list is
     * unset.
     */
    public java.util.Iterator<THomeRequireUserClassify> getUserClassifyListIterator() {
        return (this.userClassifyList == null) ? null : this.userClassifyList.iterator();
    }

    /**
     * Creates an ArrayList on first add, so adding to an unset list also marks the field set.
     */
    public void addToUserClassifyList(THomeRequireUserClassify elem) {
        if (this.userClassifyList == null) {
            this.userClassifyList = new ArrayList<THomeRequireUserClassify>();
        }
        this.userClassifyList.add(elem);
    }

    public List<THomeRequireUserClassify> getUserClassifyList() {
        return this.userClassifyList;
    }

    public THomeRequreClassifyTypeEntity setUserClassifyList(List<THomeRequireUserClassify> userClassifyList) {
        this.userClassifyList = userClassifyList;
        return this;
    }

    public void unsetUserClassifyList() {
        this.userClassifyList = null;
    }

    /**
     * Returns true if field userClassifyList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetUserClassifyList() {
        return this.userClassifyList != null;
    }

    /**
     * As with the other reference fields, true is a no-op and false nulls the list.
     */
    public void setUserClassifyListIsSet(boolean value) {
        if (!value) {
            this.userClassifyList = null;
        }
    }

    public int getAnchorListSize() {
        return (this.anchorList == null) ? 0 : this.anchorList.size();
    }

    public java.util.Iterator<THomeRequireAnchor> getAnchorListIterator() {
        return (this.anchorList == null) ? null : this.anchorList.iterator();
    }

    public void addToAnchorList(THomeRequireAnchor elem) {
        if (this.anchorList == null) {
            this.anchorList = new ArrayList<THomeRequireAnchor>();
        }
        this.anchorList.add(elem);
    }

    public List<THomeRequireAnchor> getAnchorList() {
        return this.anchorList;
    }

    public THomeRequreClassifyTypeEntity setAnchorList(List<THomeRequireAnchor> anchorList) {
        this.anchorList = anchorList;
        return this;
    }

    public void unsetAnchorList() {
        this.anchorList = null;
    }

    /**
     * Returns true if field anchorList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAnchorList() {
        return this.anchorList != null;
    }

    public void setAnchorListIsSet(boolean value) {
        if (!value) {
            this.anchorList = null;
        }
    }

    /**
     * Generic setter keyed by _Fields; null unsets the field and other values are cast to the
     * field's type, so a wrong type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CLASSIFY_TYPE:
                if (value == null) {
                    unsetClassifyType();
                } else {
                    setClassifyType((THomeRequreClassifyType) value);
                }
                break;

            case CLASSIFY_TYPE_NAME:
                if (value == null) {
                    unsetClassifyTypeName();
                } else {
                    setClassifyTypeName((String) value);
                }
                break;

            case IS_NEED_TAG:
                if (value == null) {
                    unsetIsNeedTag();
                } else {
                    // Casts to Boolean and unboxes, then goes through setIsNeedTag so the isset
                    // bit is turned on.
                    setIsNeedTag((Boolean) value);
                }
                break;

            case USER_CLASSIFY_LIST:
                if (value == null) {
                    unsetUserClassifyList();
                } else {
                    setUserClassifyList((List<THomeRequireUserClassify>) value);
                }
                break;

            case ANCHOR_LIST:
                if (value == null) {
                    unsetAnchorList();
                } else {
                    setAnchorList((List<THomeRequireAnchor>) value);
                }
                break;

        }
    }

    /**
     * Generic getter; isNeedTag is returned boxed and is returned even when its bit is clear.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CLASSIFY_TYPE:
                return getClassifyType();

            case CLASSIFY_TYPE_NAME:
                return getClassifyTypeName();

            case IS_NEED_TAG:
                return isIsNeedTag();

            case USER_CLASSIFY_LIST:
                return getUserClassifyList();

            case ANCHOR_LIST:
                return getAnchorList();

        }
        // Reached only if a new _Fields constant is added without a case here.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // A null field is rejected up front with IllegalArgumentException rather than failing in
        // the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case CLASSIFY_TYPE:
                return isSetClassifyType();
            case CLASSIFY_TYPE_NAME:
                return isSetClassifyTypeName();
            case IS_NEED_TAG:
                return isSetIsNeedTag();
            case USER_CLASSIFY_LIST:
                return isSetUserClassifyList();
            case ANCHOR_LIST:
                return isSetAnchorList();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof THomeRequreClassifyTypeEntity)
            return this.equals((THomeRequreClassifyTypeEntity) that);
        return false;
    }

    /**
     * Two reference fields match when both are unset, or both are set and equal; one set and one
     * unset makes them differ. isNeedTag is compared by value alone, ignoring its isset bit.
     */
    public boolean equals(THomeRequreClassifyTypeEntity that) {
        if (that == null)
            return false;

        boolean this_present_classifyType = true && this.isSetClassifyType();
        boolean that_present_classifyType = true && that.isSetClassifyType();
        if (this_present_classifyType || that_present_classifyType) {
            if (!(this_present_classifyType && that_present_classifyType))
                return false;
            // Only reached when both sides are set, so classifyType is non-null here.
            if (!this.classifyType.equals(that.classifyType))
                return false;
        }

        boolean this_present_classifyTypeName = true && this.isSetClassifyTypeName();
        boolean that_present_classifyTypeName = true && that.isSetClassifyTypeName();
        if (this_present_classifyTypeName || that_present_classifyTypeName) {
            if (!(this_present_classifyTypeName && that_present_classifyTypeName))
                return false;
            if (!this.classifyTypeName.equals(that.classifyTypeName))
                return false;
        }

        // No presence check here: an unset flag and a set false flag compare equal because both
        // hold false.
        if (this.isNeedTag != that.isNeedTag)
            return false;

        boolean this_present_userClassifyList = true && this.isSetUserClassifyList();
        boolean that_present_userClassifyList = true && that.isSetUserClassifyList();
        if (this_present_userClassifyList || that_present_userClassifyList) {
            if (!(this_present_userClassifyList && that_present_userClassifyList))
                return false;
            // List equality is ordered and element-wise, delegating to each nested record's
            // equals.
            if (!this.userClassifyList.equals(that.userClassifyList))
                return false;
        }

        boolean this_present_anchorList = true && this.isSetAnchorList();
        boolean that_present_anchorList = true && that.isSetAnchorList();
        if (this_present_anchorList || that_present_anchorList) {
            if (!(this_present_anchorList && that_present_anchorList))
                return false;
            if (!this.anchorList.equals(that.anchorList))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes a list of presence flags each followed by the value when present. For example,
        // with only classifyTypeName set to "x" and isNeedTag false the list is [false, true, "x",
        // true, false, false, false].
        List<Object> list = new ArrayList<Object>();

        boolean present_classifyType = true && (isSetClassifyType());
        list.add(present_classifyType);
        if (present_classifyType)
            list.add(classifyType.getValue());

        boolean present_classifyTypeName = true && (isSetClassifyTypeName());
        list.add(present_classifyTypeName);
        if (present_classifyTypeName)
            list.add(classifyTypeName);

        // isNeedTag is always counted as present
        list.add(true);
        // Added with a constant true before it, mirroring equals, which also ignores the isset bit
        // for this field.
        list.add(isNeedTag);

        boolean present_userClassifyList = true && (isSetUserClassifyList());
        list.add(present_userClassifyList);
        if (present_userClassifyList)
            list.add(userClassifyList);

        boolean present_anchorList = true && (isSetAnchorList());
        list.add(present_anchorList);
        if (present_anchorList)
            list.add(anchorList);

        return list.hashCode();
    }

    /**
     * Orders field by field in id order; for each, unset sorts before set (Boolean false before
     * true), then set values are compared, and the first nonzero result wins.
     */
    @Override
    public int compareTo(THomeRequreClassifyTypeEntity other) {
        // Objects of different runtime classes are ordered by class name, before any fields are
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetClassifyType()).compareTo(other.isSetClassifyType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetClassifyType()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classifyType, other.classifyType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetClassifyTypeName()).compareTo(other.isSetClassifyTypeName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetClassifyTypeName()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classifyTypeName, other.classifyTypeName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Unlike equals and hashCode, this uses the isset bit for isNeedTag, so an unset flag
        // sorts before a set false one.
        lastComparison = Boolean.valueOf(isSetIsNeedTag()).compareTo(other.isSetIsNeedTag());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsNeedTag()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isNeedTag, other.isNeedTag);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserClassifyList()).compareTo(other.isSetUserClassifyList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserClassifyList()) {
            // TBaseHelper compares lists by size first and then element by element.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userClassifyList, other.userClassifyList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAnchorList()).compareTo(other.isSetAnchorList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAnchorList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.anchorList, other.anchorList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Maps a numeric field id to its constant, returning null for ids outside 1 to 5.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // Looks up the codec by the protocol's scheme class and makes a new scheme object for each
        // call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("THomeRequreClassifyTypeEntity(");

        sb.append("classifyType:");
        if (this.classifyType == null) {
            sb.append("null");
        } else {
            sb.append(this.classifyType);
        }
        sb.append(", ");
        sb.append("classifyTypeName:");
        if (this.classifyTypeName == null) {
            sb.append("null");
        } else {
            sb.append(this.classifyTypeName);
        }
        sb.append(", ");
        sb.append("isNeedTag:");
        sb.append(this.isNeedTag);
        sb.append(", ");
        sb.append("userClassifyList:");
        if (this.userClassifyList == null) {
            sb.append("null");
        } else {
            sb.append(this.userClassifyList);
        }
        sb.append(", ");
        sb.append("anchorList:");
        if (this.anchorList == null) {
            sb.append("null");
        } else {
            sb.append(this.anchorList);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * All fields are optional on the wire, so there is nothing to check; both standard scheme
     * methods still call it.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Java serialization writes the struct with Thrift's compact protocol over the object stream,
     * wrapping any TException in an IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Java deserialization does not run this class's constructors or field initializers,
            // so the bits are zeroed before read sets only those for fields found in the stream.
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * The short is the Thrift field id used on the wire; the string is the name used by
         * findByName and the metadata.
         */
        CLASSIFY_TYPE((short) 1, "classifyType"),
        CLASSIFY_TYPE_NAME((short) 2, "classifyTypeName"),
        IS_NEED_TAG((short) 3, "isNeedTag"),
        USER_CLASSIFY_LIST((short) 4, "userClassifyList"),
        ANCHOR_LIST((short) 5, "anchorList");

        /**
         * Filled once from every constant so findByName is a single map lookup; unknown names give
         * null.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // The switch must cover the same ids as the constants above; any other id, such as 0
            // or 6, gives null.
            switch (fieldId) {
                case 1: // CLASSIFY_TYPE
                    return CLASSIFY_TYPE;
                case 2: // CLASSIFY_TYPE_NAME
                    return CLASSIFY_TYPE_NAME;
                case 3: // IS_NEED_TAG
                    return IS_NEED_TAG;
                case 4: // USER_CLASSIFY_LIST
                    return USER_CLASSIFY_LIST;
                case 5: // ANCHOR_LIST
                    return ANCHOR_LIST;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup, but an unknown id becomes IllegalArgumentException naming the id.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    private static class THomeRequreClassifyTypeEntityStandardSchemeFactory implements SchemeFactory {
        public THomeRequreClassifyTypeEntityStandardScheme getScheme() {
            return new THomeRequreClassifyTypeEntityStandardScheme();
        }
    }

    /**
     * Field-tagged codec: each value is written with its id and type, so a reader can skip fields
     * it does not know and fields may arrive in any order.
     */
    private static class THomeRequreClassifyTypeEntityStandardScheme extends StandardScheme<THomeRequreClassifyTypeEntity> {

        public void read(org.apache.thrift.protocol.TProtocol iprot, THomeRequreClassifyTypeEntity struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            // Reads field headers until a STOP marker; every field, known or not, is followed by
            // readFieldEnd.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // CLASSIFY_TYPE
                        // A known id with an unexpected wire type is skipped rather than failing,
                        // so the field keeps its previous value.
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // The wire carries the numeric code, which findByValue turns back into
                            // a THomeRequreClassifyType.
                            struct.classifyType = THomeRequreClassifyType.findByValue(iprot.readI32());
                            struct.setClassifyTypeIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // CLASSIFY_TYPE_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.classifyTypeName = iprot.readString();
                            struct.setClassifyTypeNameIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // IS_NEED_TAG
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.isNeedTag = iprot.readBool();
                            struct.setIsNeedTagIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // USER_CLASSIFY_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                // Sized from the count in the list header, then filled by reading
                                // each nested record in turn with its own read.
                                struct.userClassifyList = new ArrayList<THomeRequireUserClassify>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    THomeRequireUserClassify elem;
                                    elem = new THomeRequireUserClassify();
                                    elem.read(iprot);
                                    struct.userClassifyList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            // Does nothing for a list field since the flag only acts on false; the
                            // non-null list is what marks the field set.
                            struct.setUserClassifyListIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // ANCHOR_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.anchorList = new ArrayList<THomeRequireAnchor>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    THomeRequireAnchor elem;
                                    elem = new THomeRequireAnchor();
                                    elem.read(iprot);
                                    struct.anchorList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setAnchorListIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped by type, which lets older readers accept data
                        // that carries extra fields.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Called after the STOP marker so checks see the fully read struct.
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, THomeRequreClassifyTypeEntity struct) throws org.apache.thrift.TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Null reference fields are left out entirely, which a reader sees as the field being
            // unset.
            if (struct.classifyType != null) {
                oprot.writeFieldBegin(CLASSIFY_TYPE_FIELD_DESC);
                oprot.writeI32(struct.classifyType.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.classifyTypeName != null) {
                oprot.writeFieldBegin(CLASSIFY_TYPE_NAME_FIELD_DESC);
                oprot.writeString(struct.classifyTypeName);
                oprot.writeFieldEnd();
            }
            // Written every time, whatever its isset bit, so a reader of this scheme always finds
            // field 3 and sets its bit.
            oprot.writeFieldBegin(IS_NEED_TAG_FIELD_DESC);
            oprot.writeBool(struct.isNeedTag);
            oprot.writeFieldEnd();
            if (struct.userClassifyList != null) {
                oprot.writeFieldBegin(USER_CLASSIFY_LIST_FIELD_DESC);
                {
                    // The list header records element type STRUCT and the count, which read uses
                    // to size its loop.
                    oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.userClassifyList.size()));
                    for (THomeRequireUserClassify elem : struct.userClassifyList) {
                        elem.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.anchorList != null) {
                oprot.writeFieldBegin(ANCHOR_LIST_FIELD_DESC);
                {
                    oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.anchorList.size()));
                    for (THomeRequireAnchor elem : struct.anchorList) {
                        elem.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            // Marks the end of the struct; read's loop stops on it.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class THomeRequreClassifyTypeEntityTupleSchemeFactory implements SchemeFactory {
        public THomeRequreClassifyTypeEntityTupleScheme getScheme() {
            return new THomeRequreClassifyTypeEntityTupleScheme();
        }
    }

    /**
     * Compact positional codec: no field ids or types are sent, only a presence bitmask and then
     * the present values in fixed order, so writer and reader must agree on the field order
     * exactly.
     */
    private static class THomeRequreClassifyTypeEntityTupleScheme extends TupleScheme<THomeRequreClassifyTypeEntity> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, THomeRequreClassifyTypeEntity struct) throws org.apache.thrift.TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks that field id i+1 is present; for example, a struct with only
            // classifyTypeName and userClassifyList set gets bits 1 and 3.
            BitSet optionals = new BitSet();
            if (struct.isSetClassifyType()) {
                optionals.set(0);
            }
            if (struct.isSetClassifyTypeName()) {
                optionals.set(1);
            }
            // Unlike the standard scheme, the flag is sent only when its bit is set, so a value
            // assigned straight to the public field without setting the bit is dropped here.
            if (struct.isSetIsNeedTag()) {
                optionals.set(2);
            }
            if (struct.isSetUserClassifyList()) {
                optionals.set(3);
            }
            if (struct.isSetAnchorList()) {
                optionals.set(4);
            }
            // Writes exactly five bits; read must ask for the same count to stay aligned with the
            // data after it.
            oprot.writeBitSet(optionals, 5);
            // Values follow in the same order as the bits so read can consume them positionally.
            if (struct.isSetClassifyType()) {
                oprot.writeI32(struct.classifyType.getValue());
            }
            if (struct.isSetClassifyTypeName()) {
                oprot.writeString(struct.classifyTypeName);
            }
            if (struct.isSetIsNeedTag()) {
                oprot.writeBool(struct.isNeedTag);
            }
            if (struct.isSetUserClassifyList()) {
                {
                    // Only the element count is written, with no element type, as this codec
                    // assumes both sides know the list's type.
                    oprot.writeI32(struct.userClassifyList.size());
                    for (THomeRequireUserClassify elem : struct.userClassifyList) {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetAnchorList()) {
                {
                    oprot.writeI32(struct.anchorList.size());
                    for (THomeRequireAnchor elem : struct.anchorList) {
                        elem.write(oprot);
                    }
                }
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, THomeRequreClassifyTypeEntity struct) throws org.apache.thrift.TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the five presence bits written by write; each set bit means the matching value
            // follows, in field order.
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                // Reads are in the same order as write's values; reading out of order would
                // misread every later field.
                struct.classifyType = THomeRequreClassifyType.findByValue(iprot.readI32());
                struct.setClassifyTypeIsSet(true);
            }
            if (incoming.get(1)) {
                struct.classifyTypeName = iprot.readString();
                struct.setClassifyTypeNameIsSet(true);
            }
            if (incoming.get(2)) {
                // Reading the flag here also sets its bit, so after a round trip the set state
                // matches the sender.
                struct.isNeedTag = iprot.readBool();
                struct.setIsNeedTagIsSet(true);
            }
            if (incoming.get(3)) {
                {
                    // Builds a list descriptor from the bare count because the tuple format
                    // carries no list header; the element type is fixed to STRUCT here.
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.userClassifyList = new ArrayList<THomeRequireUserClassify>(list.size);
                    // Each nested record reads itself from the same protocol, consuming exactly
                    // what its own write produced.
                    for (int i = 0; i < list.size; ++i) {
                        THomeRequireUserClassify elem;
                        elem = new THomeRequireUserClassify();
                        elem.read(iprot);
                        struct.userClassifyList.add(elem);
                    }
                }
                struct.setUserClassifyListIsSet(true);
            }
            if (incoming.get(4)) {
                {
                    // Same count-then-elements layout as userClassifyList, read last because it is
                    // the last field in write's order.
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.anchorList = new ArrayList<THomeRequireAnchor>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        THomeRequireAnchor elem;
                        elem = new THomeRequireAnchor();
                        elem.read(iprot);
                        struct.anchorList.add(elem);
                    }
                }
                struct.setAnchorListIsSet(true);
            }
        }
    }

}
