/*
 * Holds one record of eight values (a long id, two int ids, two int unread counts, a nested
 * Message and two booleans) and converts it to and from Thrift protocols. Presence of the seven
 * primitive values is tracked in a one-byte bitfield, while lastMessage counts as present whenever
 * it is non-null. Reading and writing go through the schemes map: the protocol names a scheme
 * class, and the matching factory builds either a standard scheme that uses tagged fields or a
 * tuple scheme that writes a presence bitset followed by only the set values. Java serialization
 * reuses the same path by wrapping the object streams in a compact protocol. Equality, hashing,
 * ordering, copying and generic field access all walk the fields in id order.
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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * equals compares the raw primitive values, while compareTo first compares their set flags and
 * only then the values, so the two can answer differently for objects whose flags differ.
 */
public class MessageSession implements org.apache.thrift.TBase<MessageSession, MessageSession._Fields>, java.io.Serializable, Cloneable, Comparable<MessageSession> {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("MessageSession");

  /**
   * Each descriptor pairs a wire type with a field id. The ids must match the case labels in
   * MessageSessionStandardScheme.read and the _Fields constants, or a written field is skipped on
   * read as unknown or mistyped.
   */
  private static final org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField CREATER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("createrId", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField JOINER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("joinerId", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField CREATER_UNREAD_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("createrUnreadCount", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField JOINER_UNREAD_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("joinerUnreadCount", org.apache.thrift.protocol.TType.I32, (short)5);
  /**
   * lastMessage travels as a nested STRUCT, so its bytes come from Message.write rather than from
   * a primitive writer.
   */
  private static final org.apache.thrift.protocol.TField LAST_MESSAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("lastMessage", org.apache.thrift.protocol.TType.STRUCT, (short)6);
  private static final org.apache.thrift.protocol.TField IS_CREATER_DISABLE_FIELD_DESC = new org.apache.thrift.protocol.TField("isCreaterDisable", org.apache.thrift.protocol.TType.BOOL, (short)7);
  private static final org.apache.thrift.protocol.TField IS_JOINER_DISABLE_FIELD_DESC = new org.apache.thrift.protocol.TField("isJoinerDisable", org.apache.thrift.protocol.TType.BOOL, (short)8);

  /**
   * Maps the scheme class a protocol reports through getScheme() to the factory that builds the
   * matching reader and writer; read and write consult this map on every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Standard scheme: tagged fields with type codes, so unknown or reordered fields can be
    // skipped.
    schemes.put(StandardScheme.class, new MessageSessionStandardSchemeFactory());
    // Tuple scheme: a presence bitset and then the values in fixed order, with no field tags.
    schemes.put(TupleScheme.class, new MessageSessionTupleSchemeFactory());
  }

  /**
   * The public fields can be assigned directly, but that does not touch __isset_bitfield; only the
   * setters, the constructors and the readers mark a primitive as set.
   */
  public long id;
  public int createrId;
  public int joinerId;
  public int createrUnreadCount;
  public int joinerUnreadCount;
  /**
   * Unlike the primitives, lastMessage is present exactly when it is non-null; it has no bit in
   * __isset_bitfield.
   */
  public Message lastMessage;
  public boolean isCreaterDisable;
  public boolean isJoinerDisable;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire field id and the camel-case name used by findByName and the
     * metadata map.
     */
    ID((short)1, "id"),
    CREATER_ID((short)2, "createrId"),
    JOINER_ID((short)3, "joinerId"),
    CREATER_UNREAD_COUNT((short)4, "createrUnreadCount"),
    JOINER_UNREAD_COUNT((short)5, "joinerUnreadCount"),
    LAST_MESSAGE((short)6, "lastMessage"),
    IS_CREATER_DISABLE((short)7, "isCreaterDisable"),
    IS_JOINER_DISABLE((short)8, "isJoinerDisable");

    /**
     * Name-to-constant index, filled once during enum initialization from every constant's field
     * name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Any id outside 1 to 8, for example 0 or 9, falls to the default branch and yields null.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // CREATER_ID
          return CREATER_ID;
        case 3: // JOINER_ID
          return JOINER_ID;
        case 4: // CREATER_UNREAD_COUNT
          return CREATER_UNREAD_COUNT;
        case 5: // JOINER_UNREAD_COUNT
          return JOINER_UNREAD_COUNT;
        case 6: // LAST_MESSAGE
          return LAST_MESSAGE;
        case 7: // IS_CREATER_DISABLE
          return IS_CREATER_DISABLE;
        case 8: // IS_JOINER_DISABLE
          return IS_JOINER_DISABLE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: findByThriftIdOrThrow(9) finds no constant and throws IllegalArgumentException
      // with the message "Field 9 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Lookup is an exact, case-sensitive match on the camel-case names, so "createrId" matches
      // while "CREATER_ID" returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public final short getThriftFieldId() {
      return _thriftId;
    }

    public final String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ID_ISSET_ID = 0;
  private static final int __CREATERID_ISSET_ID = 1;
  private static final int __JOINERID_ISSET_ID = 2;
  private static final int __CREATERUNREADCOUNT_ISSET_ID = 3;
  private static final int __JOINERUNREADCOUNT_ISSET_ID = 4;
  private static final int __ISCREATERDISABLE_ISSET_ID = 5;
  private static final int __ISJOINERDISABLE_ISSET_ID = 6;
  /**
   * One bit per primitive field, at positions 0 to 6 from the constants above. For example, after
   * clear() followed by setCreaterId(7), only bit 1 is set, so the byte is 2. Construction starts
   * with every bit clear.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field requirement and type descriptions; read-only once the static block finishes.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in _Fields declaration order, so iterating metaDataMap visits
    // field ids 1 to 8 in turn.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64, "Long")));
    tmpMap.put(_Fields.CREATER_ID, new FieldMetaData("createrId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "Integer")));
    tmpMap.put(_Fields.JOINER_ID, new FieldMetaData("joinerId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "Integer")));
    tmpMap.put(_Fields.CREATER_UNREAD_COUNT, new FieldMetaData("createrUnreadCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "Integer")));
    tmpMap.put(_Fields.JOINER_UNREAD_COUNT, new FieldMetaData("joinerUnreadCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "Integer")));
    // StructMetaData records the nested Message class, so metadata walkers can descend into it.
    tmpMap.put(_Fields.LAST_MESSAGE, new FieldMetaData("lastMessage", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Message.class)));
    tmpMap.put(_Fields.IS_CREATER_DISABLE, new FieldMetaData("isCreaterDisable", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.IS_JOINER_DISABLE, new FieldMetaData("isJoinerDisable", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    // Wrapped as unmodifiable before publishing, so callers cannot alter the shared descriptions.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in the library's global registry, so code holding only
    // the class object can look up its fields.
    FieldMetaData.addStructMetaDataMap(MessageSession.class, metaDataMap);
  }

  /**
   * Leaves every primitive at zero or false with its set flag clear, and lastMessage null.
   */
  public MessageSession() {
  }

  public MessageSession(
    long id,
    int createrId,
    int joinerId,
    int createrUnreadCount,
    int joinerUnreadCount,
    Message lastMessage,
    boolean isCreaterDisable,
    boolean isJoinerDisable)
  {
    // Every primitive is marked set even when passed its default, so a session built with id 0
    // still reports isSetId() true and the tuple scheme still writes it.
    this();
    this.id = id;
    setIdIsSet(true);
    this.createrId = createrId;
    setCreaterIdIsSet(true);
    this.joinerId = joinerId;
    setJoinerIdIsSet(true);
    this.createrUnreadCount = createrUnreadCount;
    setCreaterUnreadCountIsSet(true);
    this.joinerUnreadCount = joinerUnreadCount;
    setJoinerUnreadCountIsSet(true);
    // No flag call here, because passing null leaves lastMessage unset and any other reference
    // makes it set.
    this.lastMessage = lastMessage;
    this.isCreaterDisable = isCreaterDisable;
    setIsCreaterDisableIsSet(true);
    this.isJoinerDisable = isJoinerDisable;
    setIsJoinerDisableIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MessageSession(MessageSession other) {
    // Copying the whole byte carries over every primitive's set flag in one step, matching the
    // values copied below.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    this.createrId = other.createrId;
    this.joinerId = other.joinerId;
    this.createrUnreadCount = other.createrUnreadCount;
    this.joinerUnreadCount = other.joinerUnreadCount;
    // The nested Message is duplicated through its own copy constructor so the two sessions do not
    // share it; when the source has none, this copy's field stays null.
    if (other.isSetLastMessage()) {
      this.lastMessage = new Message(other.lastMessage);
    }
    this.isCreaterDisable = other.isCreaterDisable;
    this.isJoinerDisable = other.isJoinerDisable;
  }

  public MessageSession deepCopy() {
    return new MessageSession(this);
  }

  /**
   * Resets each primitive to zero or false, clears its flag and drops lastMessage, returning the
   * object to the state the no-argument constructor gives.
   */
  public void clear() {
    setIdIsSet(false);
    this.id = 0;
    setCreaterIdIsSet(false);
    this.createrId = 0;
    setJoinerIdIsSet(false);
    this.joinerId = 0;
    setCreaterUnreadCountIsSet(false);
    this.createrUnreadCount = 0;
    setJoinerUnreadCountIsSet(false);
    this.joinerUnreadCount = 0;
    this.lastMessage = null;
    setIsCreaterDisableIsSet(false);
    this.isCreaterDisable = false;
    setIsJoinerDisableIsSet(false);
    this.isJoinerDisable = false;
  }

  public long getId() {
    return this.id;
  }

  /**
   * Setters return this so calls can be chained. For example, new
   * MessageSession().setId(5).setJoinerId(9) leaves bits 0 and 2 set, so the byte is 5.
   */
  public MessageSession setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  /**
   * Clears only the flag: the stored id keeps its value, so getId() still returns it and the
   * standard scheme still writes it.
   */
  public void unsetId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    // True after setId, the full constructor, a copy of a session whose id was set, or a read that
    // found field 1.
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /**
   * Passing false has the same effect as unsetId(); the readers call this with true right after
   * assigning the field directly.
   */
  public void setIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public int getCreaterId() {
    return this.createrId;
  }

  public MessageSession setCreaterId(int createrId) {
    this.createrId = createrId;
    setCreaterIdIsSet(true);
    return this;
  }

  public void unsetCreaterId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATERID_ISSET_ID);
  }

  /** Returns true if field createrId is set (has been assigned a value) and false otherwise */
  public boolean isSetCreaterId() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATERID_ISSET_ID);
  }

  public void setCreaterIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATERID_ISSET_ID, value);
  }

  public int getJoinerId() {
    return this.joinerId;
  }

  public MessageSession setJoinerId(int joinerId) {
    this.joinerId = joinerId;
    setJoinerIdIsSet(true);
    return this;
  }

  public void unsetJoinerId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __JOINERID_ISSET_ID);
  }

  /** Returns true if field joinerId is set (has been assigned a value) and false otherwise */
  public boolean isSetJoinerId() {
    return EncodingUtils.testBit(__isset_bitfield, __JOINERID_ISSET_ID);
  }

  public void setJoinerIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __JOINERID_ISSET_ID, value);
  }

  public int getCreaterUnreadCount() {
    return this.createrUnreadCount;
  }

  public MessageSession setCreaterUnreadCount(int createrUnreadCount) {
    this.createrUnreadCount = createrUnreadCount;
    setCreaterUnreadCountIsSet(true);
    return this;
  }

  public void unsetCreaterUnreadCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATERUNREADCOUNT_ISSET_ID);
  }

  /** Returns true if field createrUnreadCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCreaterUnreadCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATERUNREADCOUNT_ISSET_ID);
  }

  public void setCreaterUnreadCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATERUNREADCOUNT_ISSET_ID, value);
  }

  public int getJoinerUnreadCount() {
    return this.joinerUnreadCount;
  }

  public MessageSession setJoinerUnreadCount(int joinerUnreadCount) {
    this.joinerUnreadCount = joinerUnreadCount;
    setJoinerUnreadCountIsSet(true);
    return this;
  }

  public void unsetJoinerUnreadCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __JOINERUNREADCOUNT_ISSET_ID);
  }

  /** Returns true if field joinerUnreadCount is set (has been assigned a value) and false otherwise */
  public boolean isSetJoinerUnreadCount() {
    return EncodingUtils.testBit(__isset_bitfield, __JOINERUNREADCOUNT_ISSET_ID);
  }

  public void setJoinerUnreadCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __JOINERUNREADCOUNT_ISSET_ID, value);
  }

  public Message getLastMessage() {
    return this.lastMessage;
  }

  /**
   * Stores the given reference as is, so later changes to that Message are visible through this
   * session; passing null makes the field unset.
   */
  public MessageSession setLastMessage(Message lastMessage) {
    this.lastMessage = lastMessage;
    return this;
  }

  public void unsetLastMessage() {
    this.lastMessage = null;
  }

  /** Returns true if field lastMessage is set (has been assigned a value) and false otherwise */
  public boolean isSetLastMessage() {
    // Presence is a null check, so assigning the public field directly changes this result too.
    return this.lastMessage != null;
  }

  /**
   * Passing true does nothing, since a non-null reference is already what counts as set; passing
   * false discards the message.
   */
  public void setLastMessageIsSet(boolean value) {
    if (!value) {
      this.lastMessage = null;
    }
  }

  public boolean isIsCreaterDisable() {
    return this.isCreaterDisable;
  }

  public MessageSession setIsCreaterDisable(boolean isCreaterDisable) {
    this.isCreaterDisable = isCreaterDisable;
    setIsCreaterDisableIsSet(true);
    return this;
  }

  public void unsetIsCreaterDisable() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISCREATERDISABLE_ISSET_ID);
  }

  /** Returns true if field isCreaterDisable is set (has been assigned a value) and false otherwise */
  public boolean isSetIsCreaterDisable() {
    return EncodingUtils.testBit(__isset_bitfield, __ISCREATERDISABLE_ISSET_ID);
  }

  public void setIsCreaterDisableIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISCREATERDISABLE_ISSET_ID, value);
  }

  public boolean isIsJoinerDisable() {
    return this.isJoinerDisable;
  }

  public MessageSession setIsJoinerDisable(boolean isJoinerDisable) {
    this.isJoinerDisable = isJoinerDisable;
    setIsJoinerDisableIsSet(true);
    return this;
  }

  public void unsetIsJoinerDisable() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISJOINERDISABLE_ISSET_ID);
  }

  /** Returns true if field isJoinerDisable is set (has been assigned a value) and false otherwise */
  public boolean isSetIsJoinerDisable() {
    return EncodingUtils.testBit(__isset_bitfield, __ISJOINERDISABLE_ISSET_ID);
  }

  public void setIsJoinerDisableIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISJOINERDISABLE_ISSET_ID, value);
  }

  /**
   * The casts below are exact, so a value of the wrong boxed type, such as an Integer for ID,
   * throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field instead of storing a default; for a primitive this clears only
    // the flag and keeps the old number.
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        // The Long is unboxed before setId marks the field set; the cast does not widen, so an
        // Integer here fails.
        setId((Long)value);
      }
      break;

    case CREATER_ID:
      if (value == null) {
        unsetCreaterId();
      } else {
        setCreaterId((Integer)value);
      }
      break;

    case JOINER_ID:
      if (value == null) {
        unsetJoinerId();
      } else {
        setJoinerId((Integer)value);
      }
      break;

    case CREATER_UNREAD_COUNT:
      if (value == null) {
        unsetCreaterUnreadCount();
      } else {
        setCreaterUnreadCount((Integer)value);
      }
      break;

    case JOINER_UNREAD_COUNT:
      if (value == null) {
        unsetJoinerUnreadCount();
      } else {
        setJoinerUnreadCount((Integer)value);
      }
      break;

    case LAST_MESSAGE:
      if (value == null) {
        unsetLastMessage();
      } else {
        setLastMessage((Message)value);
      }
      break;

    case IS_CREATER_DISABLE:
      if (value == null) {
        unsetIsCreaterDisable();
      } else {
        setIsCreaterDisable((Boolean)value);
      }
      break;

    case IS_JOINER_DISABLE:
      if (value == null) {
        unsetIsJoinerDisable();
      } else {
        setIsJoinerDisable((Boolean)value);
      }
      break;

    }
  }

  /**
   * Primitives come back boxed whether or not they are set, so an unset id yields its stored
   * value, 0 after clear(); only lastMessage can return null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return Long.valueOf(getId());

    case CREATER_ID:
      return Integer.valueOf(getCreaterId());

    case JOINER_ID:
      return Integer.valueOf(getJoinerId());

    case CREATER_UNREAD_COUNT:
      return Integer.valueOf(getCreaterUnreadCount());

    case JOINER_UNREAD_COUNT:
      return Integer.valueOf(getJoinerUnreadCount());

    case LAST_MESSAGE:
      return getLastMessage();

    case IS_CREATER_DISABLE:
      return Boolean.valueOf(isIsCreaterDisable());

    case IS_JOINER_DISABLE:
      return Boolean.valueOf(isIsJoinerDisable());

    }
    // A null field makes the switch throw NullPointerException before this point is reached.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected here with IllegalArgumentException rather than the NullPointerException a
    // switch on null would throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ID:
      return isSetId();
    case CREATER_ID:
      return isSetCreaterId();
    case JOINER_ID:
      return isSetJoinerId();
    case CREATER_UNREAD_COUNT:
      return isSetCreaterUnreadCount();
    case JOINER_UNREAD_COUNT:
      return isSetJoinerUnreadCount();
    case LAST_MESSAGE:
      return isSetLastMessage();
    case IS_CREATER_DISABLE:
      return isSetIsCreaterDisable();
    case IS_JOINER_DISABLE:
      return isSetIsJoinerDisable();
    }
    throw new IllegalStateException();
  }

  /**
   * Any argument that is not a MessageSession, including null, is unequal; MessageSession
   * arguments go to the typed overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MessageSession)
      return this.equals((MessageSession)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns false at the first difference.
   */
  public boolean equals(MessageSession that) {
    if (that == null)
      return false;

    // Presence of each primitive is fixed at true on both sides, so set flags never affect
    // equality: a session whose id 0 is unset equals one whose id 0 is set.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    boolean this_present_createrId = true;
    boolean that_present_createrId = true;
    if (this_present_createrId || that_present_createrId) {
      if (!(this_present_createrId && that_present_createrId))
        return false;
      if (this.createrId != that.createrId)
        return false;
    }

    boolean this_present_joinerId = true;
    boolean that_present_joinerId = true;
    if (this_present_joinerId || that_present_joinerId) {
      if (!(this_present_joinerId && that_present_joinerId))
        return false;
      if (this.joinerId != that.joinerId)
        return false;
    }

    boolean this_present_createrUnreadCount = true;
    boolean that_present_createrUnreadCount = true;
    if (this_present_createrUnreadCount || that_present_createrUnreadCount) {
      if (!(this_present_createrUnreadCount && that_present_createrUnreadCount))
        return false;
      if (this.createrUnreadCount != that.createrUnreadCount)
        return false;
    }

    boolean this_present_joinerUnreadCount = true;
    boolean that_present_joinerUnreadCount = true;
    if (this_present_joinerUnreadCount || that_present_joinerUnreadCount) {
      if (!(this_present_joinerUnreadCount && that_present_joinerUnreadCount))
        return false;
      if (this.joinerUnreadCount != that.joinerUnreadCount)
        return false;
    }

    // Here presence is real: both messages null counts as equal, exactly one null as unequal, and
    // two non-null messages are compared with Message.equals.
    boolean this_present_lastMessage = true && this.isSetLastMessage();
    boolean that_present_lastMessage = true && that.isSetLastMessage();
    if (this_present_lastMessage || that_present_lastMessage) {
      if (!(this_present_lastMessage && that_present_lastMessage))
        return false;
      if (!this.lastMessage.equals(that.lastMessage))
        return false;
    }

    boolean this_present_isCreaterDisable = true;
    boolean that_present_isCreaterDisable = true;
    if (this_present_isCreaterDisable || that_present_isCreaterDisable) {
      if (!(this_present_isCreaterDisable && that_present_isCreaterDisable))
        return false;
      if (this.isCreaterDisable != that.isCreaterDisable)
        return false;
    }

    boolean this_present_isJoinerDisable = true;
    boolean that_present_isJoinerDisable = true;
    if (this_present_isJoinerDisable || that_present_isJoinerDisable) {
      if (!(this_present_isJoinerDisable && that_present_isJoinerDisable))
        return false;
      if (this.isJoinerDisable != that.isJoinerDisable)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The hash is built from the same presence markers and values that equals uses, so equal
    // sessions hash alike; List.hashCode folds each element in as 31 times the running hash plus
    // that element's hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = true;
    // Primitives are autoboxed into Boolean, Long or Integer, so each contributes its boxed
    // hashCode.
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_createrId = true;
    list.add(present_createrId);
    if (present_createrId)
      list.add(createrId);

    boolean present_joinerId = true;
    list.add(present_joinerId);
    if (present_joinerId)
      list.add(joinerId);

    boolean present_createrUnreadCount = true;
    list.add(present_createrUnreadCount);
    if (present_createrUnreadCount)
      list.add(createrUnreadCount);

    boolean present_joinerUnreadCount = true;
    list.add(present_joinerUnreadCount);
    if (present_joinerUnreadCount)
      list.add(joinerUnreadCount);

    // When lastMessage is null, only a false marker is added, so every session without a message
    // contributes the same term here.
    boolean present_lastMessage = true && (isSetLastMessage());
    list.add(present_lastMessage);
    if (present_lastMessage)
      list.add(lastMessage);

    boolean present_isCreaterDisable = true;
    list.add(present_isCreaterDisable);
    if (present_isCreaterDisable)
      list.add(isCreaterDisable);

    boolean present_isJoinerDisable = true;
    list.add(present_isJoinerDisable);
    if (present_isJoinerDisable)
      list.add(isJoinerDisable);

    return list.hashCode();
  }

  /**
   * Orders field by field in id order. For each field it compares the set flags first, and
   * compares the values only when both are set.
   */
  @Override
  public int compareTo(MessageSession other) {
    // Runtime classes that differ, such as a subclass, are ordered by class name before any field
    // is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a session with id unset sorts before one with id
    // set whatever the values; for example, unset id 9 against set id 1 gives a negative result.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Both flags are equal at this point, so checking only this side is enough.
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreaterId()).compareTo(other.isSetCreaterId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreaterId()) {
      lastComparison = TBaseHelper.compareTo(this.createrId, other.createrId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJoinerId()).compareTo(other.isSetJoinerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJoinerId()) {
      lastComparison = TBaseHelper.compareTo(this.joinerId, other.joinerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreaterUnreadCount()).compareTo(other.isSetCreaterUnreadCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreaterUnreadCount()) {
      lastComparison = TBaseHelper.compareTo(this.createrUnreadCount, other.createrUnreadCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJoinerUnreadCount()).compareTo(other.isSetJoinerUnreadCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJoinerUnreadCount()) {
      lastComparison = TBaseHelper.compareTo(this.joinerUnreadCount, other.joinerUnreadCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastMessage()).compareTo(other.isSetLastMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastMessage()) {
      // Delegates to Message's own ordering through the helper, so sessions that match on every
      // earlier field are ordered by their messages.
      lastComparison = TBaseHelper.compareTo(this.lastMessage, other.lastMessage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsCreaterDisable()).compareTo(other.isSetIsCreaterDisable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsCreaterDisable()) {
      lastComparison = TBaseHelper.compareTo(this.isCreaterDisable, other.isCreaterDisable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsJoinerDisable()).compareTo(other.isSetIsJoinerDisable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsJoinerDisable()) {
      lastComparison = TBaseHelper.compareTo(this.isJoinerDisable, other.isJoinerDisable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every flag and every set value matched; unset primitives holding different stored
    // values still compare as zero here.
    return 0;
  }

  /**
   * Maps a numeric wire id to its constant, or null for ids outside 1 to 8.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol reports which scheme class it uses, and a fresh scheme from the registered
    // factory fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // The standard scheme validates before writing, while the tuple scheme writes without
    // validating.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field, including unset primitives, which show their stored values; a null
    // message prints as null.
    StringBuilder sb = new StringBuilder("MessageSession(");
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
    first = false;
    // first is always false by this point, so each later field is preceded by a comma and a space.
    if (!first) sb.append(", ");
    sb.append("createrId:");
    sb.append(this.createrId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("joinerId:");
    sb.append(this.joinerId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("createrUnreadCount:");
    sb.append(this.createrUnreadCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("joinerUnreadCount:");
    sb.append(this.joinerUnreadCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("lastMessage:");
    if (this.lastMessage == null) {
      sb.append("null");
    } else {
      sb.append(this.lastMessage);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isCreaterDisable:");
    sb.append(this.isCreaterDisable);
    first = false;
    if (!first) sb.append(", ");
    sb.append("isJoinerDisable:");
    sb.append(this.isJoinerDisable);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only recurses into the nested message when one is present.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (lastMessage != null) {
      lastMessage.validate();
    }
  }

  /**
   * Java serialization writes the object as a compact-protocol stream over the ObjectOutputStream
   * instead of default field serialization; a TException is wrapped so callers see an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // The flags are cleared first because the reader marks only the fields it finds in the
      // stream.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Factory registered under StandardScheme.class; each getScheme call creates a new scheme object
   * that keeps no state.
   */
  static class MessageSessionStandardSchemeFactory implements SchemeFactory {
    private MessageSessionStandardSchemeFactory() {
    }

    public MessageSessionStandardScheme getScheme() {
      return new MessageSessionStandardScheme();
    }
  }

  static class MessageSessionStandardScheme extends StandardScheme<MessageSession> {

    private MessageSessionStandardScheme() {
    }

    /**
     * Reads tagged fields in any order until the STOP marker; fields absent from the input keep
     * whatever values and flags the object already had.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, MessageSession struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP type ends this struct; the bytes after it belong to the enclosing data.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the field id, then checks the wire type. A known id arriving with an
        // unexpected type is skipped rather than read, so a createrId sent as a string leaves
        // createrId untouched.
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.id = iprot.readI64();
              struct.setIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CREATER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.createrId = iprot.readI32();
              struct.setCreaterIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // JOINER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.joinerId = iprot.readI32();
              struct.setJoinerIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CREATER_UNREAD_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.createrUnreadCount = iprot.readI32();
              struct.setCreaterUnreadCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // JOINER_UNREAD_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.joinerUnreadCount = iprot.readI32();
              struct.setJoinerUnreadCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // LAST_MESSAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new Message is created for each occurrence, replacing any earlier one, and reads
              // its own nested fields up to its own STOP.
              struct.lastMessage = new Message();
              struct.lastMessage.read(iprot);
              struct.setLastMessageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // IS_CREATER_DISABLE
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.isCreaterDisable = iprot.readBool();
              struct.setIsCreaterDisableIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // IS_JOINER_DISABLE
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.isJoinerDisable = iprot.readBool();
              struct.setIsJoinerDisableIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, such as a field 9, are skipped according to their wire type so the
          // remaining fields still parse.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs after the whole struct is consumed, so a failing nested message aborts the
      // read only once its bytes are off the stream.
      struct.validate();
    }

    /**
     * Validates before emitting anything, so a failing nested message writes nothing for this
     * struct.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, MessageSession struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // All seven primitives are written whatever their set flags, so an unset field goes out with
      // its stored value and arrives as set on the reading side.
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CREATER_ID_FIELD_DESC);
      oprot.writeI32(struct.createrId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(JOINER_ID_FIELD_DESC);
      oprot.writeI32(struct.joinerId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CREATER_UNREAD_COUNT_FIELD_DESC);
      oprot.writeI32(struct.createrUnreadCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(JOINER_UNREAD_COUNT_FIELD_DESC);
      oprot.writeI32(struct.joinerUnreadCount);
      oprot.writeFieldEnd();
      // lastMessage is the only field that can be left out; a null message produces no field
      // header at all.
      if (struct.lastMessage != null) {
        oprot.writeFieldBegin(LAST_MESSAGE_FIELD_DESC);
        struct.lastMessage.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(IS_CREATER_DISABLE_FIELD_DESC);
      oprot.writeBool(struct.isCreaterDisable);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IS_JOINER_DISABLE_FIELD_DESC);
      oprot.writeBool(struct.isJoinerDisable);
      oprot.writeFieldEnd();
      // The stop marker tells the reader where this struct's fields end.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered under TupleScheme.class.
   */
  static class MessageSessionTupleSchemeFactory implements SchemeFactory {
    private MessageSessionTupleSchemeFactory() {
    }

    public MessageSessionTupleScheme getScheme() {
      return new MessageSessionTupleScheme();
    }
  }

  static class MessageSessionTupleScheme extends TupleScheme<MessageSession> {

    private MessageSessionTupleScheme() {
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, MessageSession struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol, since writeBitSet and readBitSet exist only there.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks whether the i-th field in id order is present. These indices run from 0 to 7
      // and differ from the isset ids, because lastMessage takes index 5 here but has no isset
      // bit.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetCreaterId()) {
        optionals.set(1);
      }
      if (struct.isSetJoinerId()) {
        optionals.set(2);
      }
      if (struct.isSetCreaterUnreadCount()) {
        optionals.set(3);
      }
      if (struct.isSetJoinerUnreadCount()) {
        optionals.set(4);
      }
      if (struct.isSetLastMessage()) {
        optionals.set(5);
      }
      if (struct.isSetIsCreaterDisable()) {
        optionals.set(6);
      }
      if (struct.isSetIsJoinerDisable()) {
        optionals.set(7);
      }
      // Writes exactly 8 presence bits up front. Example: with only id and lastMessage set, bits 0
      // and 5 go out, followed by an I64 and then the nested Message.
      oprot.writeBitSet(optionals, 8);
      // Values follow in the same order as the bits, with no tags or types, so reader and writer
      // must agree field for field.
      if (struct.isSetId()) {
        oprot.writeI64(struct.id);
      }
      if (struct.isSetCreaterId()) {
        oprot.writeI32(struct.createrId);
      }
      if (struct.isSetJoinerId()) {
        oprot.writeI32(struct.joinerId);
      }
      if (struct.isSetCreaterUnreadCount()) {
        oprot.writeI32(struct.createrUnreadCount);
      }
      if (struct.isSetJoinerUnreadCount()) {
        oprot.writeI32(struct.joinerUnreadCount);
      }
      if (struct.isSetLastMessage()) {
        // The nested Message is written through the same tuple protocol, so it uses Message's own
        // tuple layout.
        struct.lastMessage.write(oprot);
      }
      if (struct.isSetIsCreaterDisable()) {
        oprot.writeBool(struct.isCreaterDisable);
      }
      if (struct.isSetIsJoinerDisable()) {
        oprot.writeBool(struct.isJoinerDisable);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, MessageSession struct) throws org.apache.thrift.TException {
      // Reads the presence bits first and then only the values they announce, in the writer's
      // order; unlike the standard reader, this path does not call validate.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 8 must equal the width the writer passed to writeBitSet, or the values that
      // follow are misread.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.createrId = iprot.readI32();
        struct.setCreaterIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.joinerId = iprot.readI32();
        struct.setJoinerIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.createrUnreadCount = iprot.readI32();
        struct.setCreaterUnreadCountIsSet(true);
      }
      if (incoming.get(4)) {
        struct.joinerUnreadCount = iprot.readI32();
        struct.setJoinerUnreadCountIsSet(true);
      }
      if (incoming.get(5)) {
        // A new Message replaces any existing one before its nested tuple data is read.
        struct.lastMessage = new Message();
        struct.lastMessage.read(iprot);
        struct.setLastMessageIsSet(true);
      }
      if (incoming.get(6)) {
        struct.isCreaterDisable = iprot.readBool();
        struct.setIsCreaterDisableIsSet(true);
      }
      if (incoming.get(7)) {
        struct.isJoinerDisable = iprot.readBool();
        struct.setIsJoinerDisableIsSet(true);
      }
    }
  }

}
