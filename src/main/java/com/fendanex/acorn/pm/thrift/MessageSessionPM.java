/*
 * Holds one private-message session record as an Apache Thrift struct and converts it to and from
 * Thrift protocols. Eleven fields, each with a fixed numeric id, are read and written through
 * either a field-tagged standard scheme or a positional tuple scheme, chosen at runtime from the
 * protocol's scheme class via the static schemes map. Primitive fields record whether they were
 * assigned through bits in one shared byte, while object fields count as set when non-null.
 * Equality, hashing, ordering, copying and both schemes all consult that notion of set. Java
 * serialization is routed through the same Thrift write and read over a compact protocol.
 */
package com.fendanex.acorn.pm.thrift;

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

/**
 * Implements TBase so generic Thrift code can reach each field through the _Fields enum, and
 * Comparable with the field-by-field order defined in compareTo. It is Serializable only through
 * the custom writeObject and readObject further down, which delegate to Thrift rather than default
 * Java field serialization.
 */
public class MessageSessionPM implements org.apache.thrift.TBase<MessageSessionPM, MessageSessionPM._Fields>, java.io.Serializable, Cloneable, Comparable<MessageSessionPM> {
  /**
   * Struct name handed to writeStructBegin by the standard scheme's writer.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("MessageSessionPM");

  /**
   * Each descriptor pairs a wire name, a wire type and a numeric id. The standard writer emits
   * these ids and types, and the standard reader switches on the same ids and checks the same
   * types, so changing either one stops data written with the old value from being read back into
   * this field.
   */
  private static final org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.I64, (short)1);
  /**
   * creater, joiner and lastMessage travel as nested STRUCT values, each written and read by the
   * nested object's own write and read methods.
   */
  private static final org.apache.thrift.protocol.TField CREATER_FIELD_DESC = new org.apache.thrift.protocol.TField("creater", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  private static final org.apache.thrift.protocol.TField JOINER_FIELD_DESC = new org.apache.thrift.protocol.TField("joiner", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField CREATER_UNREAD_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("createrUnreadCount", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField JOINER_UNREAD_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("joinerUnreadCount", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField LAST_MESSAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("lastMessage", org.apache.thrift.protocol.TType.STRUCT, (short)6);
  private static final org.apache.thrift.protocol.TField IS_CREATER_DISABLE_FIELD_DESC = new org.apache.thrift.protocol.TField("isCreaterDisable", org.apache.thrift.protocol.TType.BOOL, (short)7);
  private static final org.apache.thrift.protocol.TField IS_JOINER_DISABLE_FIELD_DESC = new org.apache.thrift.protocol.TField("isJoinerDisable", org.apache.thrift.protocol.TType.BOOL, (short)8);
  private static final org.apache.thrift.protocol.TField SECURITY_SESSION_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("securitySessionId", org.apache.thrift.protocol.TType.STRING, (short)9);
  /**
   * Both enum fields travel as I32, carrying the number returned by the enum's getValue() rather
   * than the constant's name.
   */
  private static final org.apache.thrift.protocol.TField PRIVATE_MESSAGE_SESSION_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("privateMessageSessionType", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField PRIVATE_MESSAGE_SCENE_FIELD_DESC = new org.apache.thrift.protocol.TField("privateMessageScene", org.apache.thrift.protocol.TType.I32, (short)11);

  /**
   * Keyed by scheme class; read and write look up the entry for the protocol's getScheme(). Only
   * the standard and tuple scheme classes have entries here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Registered once at class load, before any instance can call read or write.
    schemes.put(StandardScheme.class, new MessageSessionPMStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MessageSessionPMTupleSchemeFactory());
  }

  /**
   * The fields are public and may be assigned directly. A direct assignment to id, a count or a
   * flag does not touch __isset_bitfield, so isSet and the tuple writer reflect only values that
   * went through the setters, the constructors or the readers.
   */
  public long id;
  /**
   * Object-typed fields have no isset bit: a null reference is what makes them unset.
   */
  public PMUser creater;
  public PMUser joiner;
  public int createrUnreadCount;
  public int joinerUnreadCount;
  public MessagePM lastMessage;
  public boolean isCreaterDisable;
  public boolean isJoinerDisable;
  public String securitySessionId;
  /**
   * The two enum fields are the only ones marked OPTIONAL in metaDataMap and are absent from the
   * full-argument constructor.
   */
  public PrivateMessageSessionType privateMessageSessionType;
  public PrivateMessageScene privateMessageScene;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    ID((short)1, "id"),
    CREATER((short)2, "creater"),
    JOINER((short)3, "joiner"),
    CREATER_UNREAD_COUNT((short)4, "createrUnreadCount"),
    JOINER_UNREAD_COUNT((short)5, "joinerUnreadCount"),
    LAST_MESSAGE((short)6, "lastMessage"),
    IS_CREATER_DISABLE((short)7, "isCreaterDisable"),
    IS_JOINER_DISABLE((short)8, "isJoinerDisable"),
    SECURITY_SESSION_ID((short)9, "securitySessionId"),
    /**
     * 私聊的会话类型
     */
    PRIVATE_MESSAGE_SESSION_TYPE((short)10, "privateMessageSessionType"),
    /**
     * 私聊消息的场景
     */
    PRIVATE_MESSAGE_SCENE((short)11, "privateMessageScene");

    /**
     * Built once from every constant's wire name, so findByName needs no scan.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits every constant, so each declared field gets an entry keyed by its
      // wire name.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids 1 to 11 to their constants; every other id, including 0 and negatives, gives
      // null. fieldForId delegates here.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // CREATER
          return CREATER;
        case 3: // JOINER
          return JOINER;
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
        case 9: // SECURITY_SESSION_ID
          return SECURITY_SESSION_ID;
        case 10: // PRIVATE_MESSAGE_SESSION_TYPE
          return PRIVATE_MESSAGE_SESSION_TYPE;
        case 11: // PRIVATE_MESSAGE_SCENE
          return PRIVATE_MESSAGE_SCENE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup but fails loudly, e.g. id 12 throws IllegalArgumentException with the message
      // "Field 12 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire name, so "creater" finds CREATER while "CREATER"
      // returns null.
      return byName.get(name);
    }

    /**
     * The wire id and wire name are fixed per constant at construction and never change.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one for each primitive field. After setId alone the
   * byte is 1; after setId and then setIsJoinerDisable it is 1 | 16 = 17.
   */
  private static final int __CREATERUNREADCOUNT_ISSET_ID = 1;
  private static final int __JOINERUNREADCOUNT_ISSET_ID = 2;
  private static final int __ISCREATERDISABLE_ISSET_ID = 3;
  private static final int __ISJOINERDISABLE_ISSET_ID = 4;
  /**
   * Only five of the eight bits are used; object fields are tracked by null instead. The copy
   * constructor copies this whole byte in one assignment, and readObject zeroes it.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.PRIVATE_MESSAGE_SESSION_TYPE,_Fields.PRIVATE_MESSAGE_SCENE};
  /**
   * Read-only field metadata keyed by _Fields, filled once in the static block below.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, which is wire-id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new org.apache.thrift.meta_data.FieldMetaData("id", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64, "Long")));
    tmpMap.put(_Fields.CREATER, new org.apache.thrift.meta_data.FieldMetaData("creater", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PMUser.class)));
    tmpMap.put(_Fields.JOINER, new org.apache.thrift.meta_data.FieldMetaData("joiner", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PMUser.class)));
    tmpMap.put(_Fields.CREATER_UNREAD_COUNT, new org.apache.thrift.meta_data.FieldMetaData("createrUnreadCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "Integer")));
    tmpMap.put(_Fields.JOINER_UNREAD_COUNT, new org.apache.thrift.meta_data.FieldMetaData("joinerUnreadCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "Integer")));
    tmpMap.put(_Fields.LAST_MESSAGE, new org.apache.thrift.meta_data.FieldMetaData("lastMessage", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, MessagePM.class)));
    tmpMap.put(_Fields.IS_CREATER_DISABLE, new org.apache.thrift.meta_data.FieldMetaData("isCreaterDisable", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.IS_JOINER_DISABLE, new org.apache.thrift.meta_data.FieldMetaData("isJoinerDisable", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.SECURITY_SESSION_ID, new org.apache.thrift.meta_data.FieldMetaData("securitySessionId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Only this entry and the next are OPTIONAL; every other field is registered as DEFAULT.
    tmpMap.put(_Fields.PRIVATE_MESSAGE_SESSION_TYPE, new org.apache.thrift.meta_data.FieldMetaData("privateMessageSessionType", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, PrivateMessageSessionType.class)));
    tmpMap.put(_Fields.PRIVATE_MESSAGE_SCENE, new org.apache.thrift.meta_data.FieldMetaData("privateMessageScene", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, PrivateMessageScene.class)));
    // Wrapped unmodifiable so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class, so generic Thrift helpers can find field
    // metadata from the class alone.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MessageSessionPM.class, metaDataMap);
  }

  /**
   * Leaves every isset bit clear and every object field null, so nothing reports as set while id,
   * the counts and the flags hold 0 and false.
   */
  public MessageSessionPM() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MessageSessionPM(MessageSessionPM other) {
    // Copying the byte wholesale carries over the set state of all five primitive fields at once,
    // including a field whose value was set and later unset.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    if (other.isSetCreater()) {
      // Nested structs are copied through their own copy constructors, so changing the copy's
      // creater, joiner or lastMessage does not affect the source. The String and enum references
      // are shared rather than copied.
      this.creater = new PMUser(other.creater);
    }
    if (other.isSetJoiner()) {
      this.joiner = new PMUser(other.joiner);
    }
    this.createrUnreadCount = other.createrUnreadCount;
    this.joinerUnreadCount = other.joinerUnreadCount;
    if (other.isSetLastMessage()) {
      this.lastMessage = new MessagePM(other.lastMessage);
    }
    this.isCreaterDisable = other.isCreaterDisable;
    this.isJoinerDisable = other.isJoinerDisable;
    if (other.isSetSecuritySessionId()) {
      this.securitySessionId = other.securitySessionId;
    }
    if (other.isSetPrivateMessageSessionType()) {
      this.privateMessageSessionType = other.privateMessageSessionType;
    }
    if (other.isSetPrivateMessageScene()) {
      this.privateMessageScene = other.privateMessageScene;
    }
  }

  /**
   * Marks all five primitive fields as set. The object arguments are stored by reference without
   * copying, and a null argument leaves that field unset. The two optional enum fields stay null.
   */
  public MessageSessionPM(
    long id,
    PMUser creater,
    PMUser joiner,
    int createrUnreadCount,
    int joinerUnreadCount,
    MessagePM lastMessage,
    boolean isCreaterDisable,
    boolean isJoinerDisable,
    String securitySessionId)
  {
    // Runs the no-argument constructor first so the bitfield starts from zero before the set bits
    // are added.
    this();
    this.id = id;
    setIdIsSet(true);
    this.creater = creater;
    this.joiner = joiner;
    this.createrUnreadCount = createrUnreadCount;
    setCreaterUnreadCountIsSet(true);
    this.joinerUnreadCount = joinerUnreadCount;
    setJoinerUnreadCountIsSet(true);
    this.lastMessage = lastMessage;
    this.isCreaterDisable = isCreaterDisable;
    setIsCreaterDisableIsSet(true);
    this.isJoinerDisable = isJoinerDisable;
    setIsJoinerDisableIsSet(true);
    this.securitySessionId = securitySessionId;
  }

  /**
   * Delegates to the copy constructor, so the result shares no nested struct with this object.
   */
  public MessageSessionPM deepCopy() {
    return new MessageSessionPM(this);
  }

  @Override
  public void clear() {
    setIdIsSet(false);
    this.id = 0;
    this.creater = null;
    this.joiner = null;
    setCreaterUnreadCountIsSet(false);
    this.createrUnreadCount = 0;
    setJoinerUnreadCountIsSet(false);
    this.joinerUnreadCount = 0;
    this.lastMessage = null;
    setIsCreaterDisableIsSet(false);
    this.isCreaterDisable = false;
    setIsJoinerDisableIsSet(false);
    this.isJoinerDisable = false;
    this.securitySessionId = null;
    this.privateMessageSessionType = null;
    this.privateMessageScene = null;
  }

  public long getId() {
    return this.id;
  }

  /**
   * Stores the value and marks it set, returning this so setters can be chained, e.g. new
   * MessageSessionPM().setId(7).setJoinerUnreadCount(2).
   */
  public MessageSessionPM setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  /**
   * Clears only the isset bit and leaves the value in place. After setId(5) and unsetId(), getId()
   * still returns 5 while isSetId() is false; the tuple writer then omits id, but the standard
   * writer still writes 5.
   */
  public void unsetId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /**
   * With true, marks id as set without changing its value, so a field left at 0 can be made to
   * count as assigned.
   */
  public void setIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public PMUser getCreater() {
    return this.creater;
  }

  /**
   * No isset bit is involved: passing null here has the same effect as unsetCreater.
   */
  public MessageSessionPM setCreater(PMUser creater) {
    this.creater = creater;
    return this;
  }

  public void unsetCreater() {
    this.creater = null;
  }

  /** Returns true if field creater is set (has been assigned a value) and false otherwise */
  public boolean isSetCreater() {
    return this.creater != null;
  }

  /**
   * Only false has an effect, by nulling the field. true does nothing, because a reference counts
   * as set only when it is non-null.
   */
  public void setCreaterIsSet(boolean value) {
    if (!value) {
      this.creater = null;
    }
  }

  public PMUser getJoiner() {
    return this.joiner;
  }

  public MessageSessionPM setJoiner(PMUser joiner) {
    this.joiner = joiner;
    return this;
  }

  public void unsetJoiner() {
    this.joiner = null;
  }

  /** Returns true if field joiner is set (has been assigned a value) and false otherwise */
  public boolean isSetJoiner() {
    return this.joiner != null;
  }

  /**
   * As with creater, true is a no-op and false nulls the field.
   */
  public void setJoinerIsSet(boolean value) {
    if (!value) {
      this.joiner = null;
    }
  }

  public int getCreaterUnreadCount() {
    return this.createrUnreadCount;
  }

  public MessageSessionPM setCreaterUnreadCount(int createrUnreadCount) {
    this.createrUnreadCount = createrUnreadCount;
    setCreaterUnreadCountIsSet(true);
    return this;
  }

  /**
   * Clears the bit only; the count keeps its last value and is still written by the standard
   * scheme.
   */
  public void unsetCreaterUnreadCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATERUNREADCOUNT_ISSET_ID);
  }

  /** Returns true if field createrUnreadCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCreaterUnreadCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATERUNREADCOUNT_ISSET_ID);
  }

  /**
   * Both counts are plain ints with no range check, so negative values are stored and written as
   * given.
   */
  public void setCreaterUnreadCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATERUNREADCOUNT_ISSET_ID, value);
  }

  public int getJoinerUnreadCount() {
    return this.joinerUnreadCount;
  }

  public MessageSessionPM setJoinerUnreadCount(int joinerUnreadCount) {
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

  public MessagePM getLastMessage() {
    return this.lastMessage;
  }

  public MessageSessionPM setLastMessage(MessagePM lastMessage) {
    this.lastMessage = lastMessage;
    return this;
  }

  public void unsetLastMessage() {
    this.lastMessage = null;
  }

  /** Returns true if field lastMessage is set (has been assigned a value) and false otherwise */
  public boolean isSetLastMessage() {
    return this.lastMessage != null;
  }

  /**
   * true is a no-op; the last message counts as set only while the reference is non-null.
   */
  public void setLastMessageIsSet(boolean value) {
    if (!value) {
      this.lastMessage = null;
    }
  }

  public boolean isIsCreaterDisable() {
    return this.isCreaterDisable;
  }

  public MessageSessionPM setIsCreaterDisable(boolean isCreaterDisable) {
    this.isCreaterDisable = isCreaterDisable;
    setIsCreaterDisableIsSet(true);
    return this;
  }

  /**
   * Clears the bit only; isIsCreaterDisable keeps returning the stored boolean.
   */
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

  public MessageSessionPM setIsJoinerDisable(boolean isJoinerDisable) {
    this.isJoinerDisable = isJoinerDisable;
    setIsJoinerDisableIsSet(true);
    return this;
  }

  /**
   * Clears the bit only; isIsJoinerDisable keeps returning the stored boolean.
   */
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

  public String getSecuritySessionId() {
    return this.securitySessionId;
  }

  public MessageSessionPM setSecuritySessionId(String securitySessionId) {
    this.securitySessionId = securitySessionId;
    return this;
  }

  public void unsetSecuritySessionId() {
    this.securitySessionId = null;
  }

  /** Returns true if field securitySessionId is set (has been assigned a value) and false otherwise */
  public boolean isSetSecuritySessionId() {
    return this.securitySessionId != null;
  }

  /**
   * true is a no-op; an empty string still counts as set, since only null makes the field unset.
   */
  public void setSecuritySessionIdIsSet(boolean value) {
    if (!value) {
      this.securitySessionId = null;
    }
  }

  /**
   * 私聊的会话类型
   */
  public PrivateMessageSessionType getPrivateMessageSessionType() {
    return this.privateMessageSessionType;
  }

  /**
   * 私聊的会话类型
   */
  public MessageSessionPM setPrivateMessageSessionType(PrivateMessageSessionType privateMessageSessionType) {
    this.privateMessageSessionType = privateMessageSessionType;
    return this;
  }

  public void unsetPrivateMessageSessionType() {
    this.privateMessageSessionType = null;
  }

  /** Returns true if field privateMessageSessionType is set (has been assigned a value) and false otherwise */
  public boolean isSetPrivateMessageSessionType() {
    return this.privateMessageSessionType != null;
  }

  /**
   * true is a no-op; the field counts as set exactly when a constant is stored.
   */
  public void setPrivateMessageSessionTypeIsSet(boolean value) {
    if (!value) {
      this.privateMessageSessionType = null;
    }
  }

  /**
   * 私聊消息的场景
   */
  public PrivateMessageScene getPrivateMessageScene() {
    return this.privateMessageScene;
  }

  /**
   * 私聊消息的场景
   */
  public MessageSessionPM setPrivateMessageScene(PrivateMessageScene privateMessageScene) {
    this.privateMessageScene = privateMessageScene;
    return this;
  }

  public void unsetPrivateMessageScene() {
    this.privateMessageScene = null;
  }

  /** Returns true if field privateMessageScene is set (has been assigned a value) and false otherwise */
  public boolean isSetPrivateMessageScene() {
    return this.privateMessageScene != null;
  }

  /**
   * true is a no-op; the field counts as set exactly when a constant is stored.
   */
  public void setPrivateMessageSceneIsSet(boolean value) {
    if (!value) {
      this.privateMessageScene = null;
    }
  }

  /**
   * Generic setter used by reflective Thrift code. A null value unsets the field; any other value
   * is cast to the field's boxed or object type and passed to the typed setter, so a wrong type
   * throws ClassCastException. For example, a Long passed for CREATER_UNREAD_COUNT fails, while an
   * Integer is unboxed and also marks the field set.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        setId((Long)value);
      }
      break;

    case CREATER:
      if (value == null) {
        unsetCreater();
      } else {
        setCreater((PMUser)value);
      }
      break;

    case JOINER:
      if (value == null) {
        unsetJoiner();
      } else {
        setJoiner((PMUser)value);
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
        setLastMessage((MessagePM)value);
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

    case SECURITY_SESSION_ID:
      if (value == null) {
        unsetSecuritySessionId();
      } else {
        setSecuritySessionId((String)value);
      }
      break;

    case PRIVATE_MESSAGE_SESSION_TYPE:
      if (value == null) {
        unsetPrivateMessageSessionType();
      } else {
        setPrivateMessageSessionType((PrivateMessageSessionType)value);
      }
      break;

    case PRIVATE_MESSAGE_SCENE:
      if (value == null) {
        unsetPrivateMessageScene();
      } else {
        setPrivateMessageScene((PrivateMessageScene)value);
      }
      break;

    }
  }

  /**
   * Boxes primitive fields whatever their isset bit, so an unset id comes back as 0L rather than
   * null. Object fields return their reference, which is null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return Long.valueOf(getId());

    case CREATER:
      return getCreater();

    case JOINER:
      return getJoiner();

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

    case SECURITY_SESSION_ID:
      return getSecuritySessionId();

    case PRIVATE_MESSAGE_SESSION_TYPE:
      return getPrivateMessageSessionType();

    case PRIVATE_MESSAGE_SCENE:
      return getPrivateMessageScene();

    }
    // Reached only by a _Fields constant with no case above. A null field makes the switch itself
    // throw NullPointerException before this line.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException before the switch, which would
    // otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ID:
      return isSetId();
    case CREATER:
      return isSetCreater();
    case JOINER:
      return isSetJoiner();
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
    case SECURITY_SESSION_ID:
      return isSetSecuritySessionId();
    case PRIVATE_MESSAGE_SESSION_TYPE:
      return isSetPrivateMessageSessionType();
    case PRIVATE_MESSAGE_SCENE:
      return isSetPrivateMessageScene();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Non-null objects of any other type are never equal; matching instances go to the typed
    // overload.
    if (that == null)
      return false;
    if (that instanceof MessageSessionPM)
      return this.equals((MessageSessionPM)that);
    return false;
  }

  /**
   * Primitive fields are compared by value alone, ignoring their isset bits, so an unset id of 0
   * equals a set id of 0. Object fields match when both are null, or when both are non-null and
   * equal. The first mismatch, in wire-id order, returns false.
   */
  public boolean equals(MessageSessionPM that) {
    if (that == null)
      return false;

    boolean this_present_id = true;
    boolean that_present_id = true;
    // Both presence flags are constant true here, so this block reduces to comparing the two id
    // values.
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    boolean this_present_creater = true && this.isSetCreater();
    boolean that_present_creater = true && that.isSetCreater();
    if (this_present_creater || that_present_creater) {
      if (!(this_present_creater && that_present_creater))
        return false;
      // Both references are known non-null here, so PMUser.equals decides.
      if (!this.creater.equals(that.creater))
        return false;
    }

    boolean this_present_joiner = true && this.isSetJoiner();
    boolean that_present_joiner = true && that.isSetJoiner();
    if (this_present_joiner || that_present_joiner) {
      if (!(this_present_joiner && that_present_joiner))
        return false;
      if (!this.joiner.equals(that.joiner))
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

    boolean this_present_lastMessage = true && this.isSetLastMessage();
    boolean that_present_lastMessage = true && that.isSetLastMessage();
    if (this_present_lastMessage || that_present_lastMessage) {
      if (!(this_present_lastMessage && that_present_lastMessage))
        return false;
      // Both references are known non-null here, so MessagePM.equals decides.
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

    boolean this_present_securitySessionId = true && this.isSetSecuritySessionId();
    boolean that_present_securitySessionId = true && that.isSetSecuritySessionId();
    if (this_present_securitySessionId || that_present_securitySessionId) {
      if (!(this_present_securitySessionId && that_present_securitySessionId))
        return false;
      // String.equals is exact and case-sensitive.
      if (!this.securitySessionId.equals(that.securitySessionId))
        return false;
    }

    boolean this_present_privateMessageSessionType = true && this.isSetPrivateMessageSessionType();
    boolean that_present_privateMessageSessionType = true && that.isSetPrivateMessageSessionType();
    if (this_present_privateMessageSessionType || that_present_privateMessageSessionType) {
      if (!(this_present_privateMessageSessionType && that_present_privateMessageSessionType))
        return false;
      if (!this.privateMessageSessionType.equals(that.privateMessageSessionType))
        return false;
    }

    boolean this_present_privateMessageScene = true && this.isSetPrivateMessageScene();
    boolean that_present_privateMessageScene = true && that.isSetPrivateMessageScene();
    if (this_present_privateMessageScene || that_present_privateMessageScene) {
      if (!(this_present_privateMessageScene && that_present_privateMessageScene))
        return false;
      if (!this.privateMessageScene.equals(that.privateMessageScene))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_id = true;
    // Primitive fields always add true plus their value, matching equals, which also ignores their
    // isset bits.
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_creater = true && (isSetCreater());
    list.add(present_creater);
    if (present_creater)
      list.add(creater);

    boolean present_joiner = true && (isSetJoiner());
    list.add(present_joiner);
    if (present_joiner)
      list.add(joiner);

    boolean present_createrUnreadCount = true;
    list.add(present_createrUnreadCount);
    if (present_createrUnreadCount)
      list.add(createrUnreadCount);

    boolean present_joinerUnreadCount = true;
    list.add(present_joinerUnreadCount);
    if (present_joinerUnreadCount)
      list.add(joinerUnreadCount);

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

    boolean present_securitySessionId = true && (isSetSecuritySessionId());
    list.add(present_securitySessionId);
    if (present_securitySessionId)
      list.add(securitySessionId);

    boolean present_privateMessageSessionType = true && (isSetPrivateMessageSessionType());
    list.add(present_privateMessageSessionType);
    // Enums are hashed through their getValue() number rather than Enum.hashCode, which is
    // identity-based, so equal objects get equal hashes across JVM runs.
    if (present_privateMessageSessionType)
      list.add(privateMessageSessionType.getValue());

    boolean present_privateMessageScene = true && (isSetPrivateMessageScene());
    list.add(present_privateMessageScene);
    if (present_privateMessageScene)
      list.add(privateMessageScene.getValue());

    // List.hashCode folds elements in order, so the same values in different fields give different
    // hashes.
    return list.hashCode();
  }

  @Override
  public int compareTo(MessageSessionPM other) {
    // Objects of different runtime classes are ordered by class name instead of by field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Compares set state before the value, so an unset id sorts ahead of any set id whatever the
    // stored numbers.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Reached only when both sides are set, since a differing set state already returned.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreater()).compareTo(other.isSetCreater());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreater()) {
      // TBaseHelper compares the nested PMUser values through their own compareTo.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.creater, other.creater);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJoiner()).compareTo(other.isSetJoiner());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJoiner()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.joiner, other.joiner);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreaterUnreadCount()).compareTo(other.isSetCreaterUnreadCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreaterUnreadCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.createrUnreadCount, other.createrUnreadCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJoinerUnreadCount()).compareTo(other.isSetJoinerUnreadCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJoinerUnreadCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.joinerUnreadCount, other.joinerUnreadCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastMessage()).compareTo(other.isSetLastMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastMessage()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.lastMessage, other.lastMessage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsCreaterDisable()).compareTo(other.isSetIsCreaterDisable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsCreaterDisable()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isCreaterDisable, other.isCreaterDisable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsJoinerDisable()).compareTo(other.isSetIsJoinerDisable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsJoinerDisable()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isJoinerDisable, other.isJoinerDisable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSecuritySessionId()).compareTo(other.isSetSecuritySessionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSecuritySessionId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.securitySessionId, other.securitySessionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrivateMessageSessionType()).compareTo(other.isSetPrivateMessageSessionType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrivateMessageSessionType()) {
      // Enums are compared through their Comparable order, which follows constant declaration
      // order rather than getValue numbers.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.privateMessageSessionType, other.privateMessageSessionType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrivateMessageScene()).compareTo(other.isSetPrivateMessageScene());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrivateMessageScene()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.privateMessageScene, other.privateMessageScene);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All eleven fields matched in both set state and value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Same lookup as findByThriftId: null for any id outside 1 to 11.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol's getScheme() selects the standard or tuple scheme, and a new scheme object is
    // made for each call. Reading does not clear the object first, so fields absent from the input
    // keep their previous values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // The protocol's getScheme() selects which scheme serializes this object; both schemes call
    // the nested structs' own write for creater, joiner and lastMessage.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MessageSessionPM(");
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
    // id is always printed first, so every later field is preceded by a separator.
    first = false;
    if (!first) sb.append(", ");
    sb.append("creater:");
    if (this.creater == null) {
      sb.append("null");
    } else {
      sb.append(this.creater);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("joiner:");
    if (this.joiner == null) {
      sb.append("null");
    } else {
      sb.append(this.joiner);
    }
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
    if (!first) sb.append(", ");
    sb.append("securitySessionId:");
    if (this.securitySessionId == null) {
      sb.append("null");
    } else {
      sb.append(this.securitySessionId);
    }
    first = false;
    // Optional fields are skipped entirely when unset, not printed as null.
    if (isSetPrivateMessageSessionType()) {
      if (!first) sb.append(", ");
      sb.append("privateMessageSessionType:");
      if (this.privateMessageSessionType == null) {
        sb.append("null");
      } else {
        sb.append(this.privateMessageSessionType);
      }
      first = false;
    }
    if (isSetPrivateMessageScene()) {
      if (!first) sb.append(", ");
      sb.append("privateMessageScene:");
      if (this.privateMessageScene == null) {
        sb.append("null");
      } else {
        sb.append(this.privateMessageScene);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks no fields of its own and recurses only into the nested structs that are non-null, so a
   * missing creater, joiner or lastMessage passes. The standard scheme calls this after reading
   * and before writing.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (creater != null) {
      creater.validate();
    }
    if (joiner != null) {
      joiner.validate();
    }
    if (lastMessage != null) {
      lastMessage.validate();
    }
  }

  /**
   * Java serialization writes the Thrift compact encoding to the object stream. A TException
   * becomes an IOException, so callers see only the standard serialization exception.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Java deserialization fills the object from the compact Thrift encoding written by writeObject.
   * A TException becomes an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // reset the isset flags before reading
      __isset_bitfield = 0;
      // The protocol reports the standard scheme, so this goes through the field-tagged reader,
      // which ends with validate.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new stateless standard scheme.
   */
  private static class MessageSessionPMStandardSchemeFactory implements SchemeFactory {
    public MessageSessionPMStandardScheme getScheme() {
      return new MessageSessionPMStandardScheme();
    }
  }

  private static class MessageSessionPMStandardScheme extends StandardScheme<MessageSessionPM> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, MessageSessionPM struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; the writer's writeFieldStop is what produces it.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            // A type mismatch is skipped rather than rejected. An id arriving as I32 leaves id and
            // its isset bit exactly as they were.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.id = iprot.readI64();
              struct.setIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CREATER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh PMUser replaces any existing creater, so nested fields from an earlier
              // value do not leak into the new one.
              struct.creater = new PMUser();
              struct.creater.read(iprot);
              // setCreaterIsSet(true) changes nothing; creater already counts as set because it is
              // now non-null.
              struct.setCreaterIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // JOINER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.joiner = new PMUser();
              struct.joiner.read(iprot);
              struct.setJoinerIsSet(true);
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
              struct.lastMessage = new MessagePM();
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
          case 9: // SECURITY_SESSION_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              // An empty string read here still counts as set, since only null is unset.
              struct.securitySessionId = iprot.readString();
              struct.setSecuritySessionIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // PRIVATE_MESSAGE_SESSION_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // findByValue maps the wire number to a constant. Because set state is the non-null
              // test and setPrivateMessageSessionTypeIsSet(true) changes nothing, the field counts
              // as set only if findByValue returned a constant.
              struct.privateMessageSessionType = PrivateMessageSessionType.findByValue(iprot.readI32());
              struct.setPrivateMessageSessionTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PRIVATE_MESSAGE_SCENE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.privateMessageScene = PrivateMessageScene.findByValue(iprot.readI32());
              struct.setPrivateMessageSceneIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are consumed by skipping their value with the reported type, so the
            // stream stays aligned on the next field.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, including skipped ones, is closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct has been consumed, so a validation failure happens only once
      // the stream position is past this struct.
      struct.validate();
    }

    /**
     * Writes id, both counts and both flags on every call regardless of their isset bits; null
     * references are left out entirely; the optional enums are written only when set. validate
     * runs before writeStructBegin, so a failing nested struct throws before anything is written.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, MessageSessionPM struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset id is still written, as its stored value, which is 0 on a new instance.
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
      // A null nested struct is left out, so the reader keeps whatever creater it already had.
      if (struct.creater != null) {
        oprot.writeFieldBegin(CREATER_FIELD_DESC);
        struct.creater.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.joiner != null) {
        oprot.writeFieldBegin(JOINER_FIELD_DESC);
        struct.joiner.write(oprot);
        oprot.writeFieldEnd();
      }
      // Both counts are written even when unset, so the reader always marks them set.
      oprot.writeFieldBegin(CREATER_UNREAD_COUNT_FIELD_DESC);
      oprot.writeI32(struct.createrUnreadCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(JOINER_UNREAD_COUNT_FIELD_DESC);
      oprot.writeI32(struct.joinerUnreadCount);
      oprot.writeFieldEnd();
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
      if (struct.securitySessionId != null) {
        oprot.writeFieldBegin(SECURITY_SESSION_ID_FIELD_DESC);
        oprot.writeString(struct.securitySessionId);
        oprot.writeFieldEnd();
      }
      // The inner check repeats the outer one, because set for this field means non-null.
      if (struct.privateMessageSessionType != null) {
        if (struct.isSetPrivateMessageSessionType()) {
          oprot.writeFieldBegin(PRIVATE_MESSAGE_SESSION_TYPE_FIELD_DESC);
          oprot.writeI32(struct.privateMessageSessionType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.privateMessageScene != null) {
        if (struct.isSetPrivateMessageScene()) {
          oprot.writeFieldBegin(PRIVATE_MESSAGE_SCENE_FIELD_DESC);
          oprot.writeI32(struct.privateMessageScene.getValue());
          oprot.writeFieldEnd();
        }
      }
      // Terminates the field list; the reader's loop ends only on this marker.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Each getScheme call returns a new stateless tuple scheme.
   */
  private static class MessageSessionPMTupleSchemeFactory implements SchemeFactory {
    public MessageSessionPMTupleScheme getScheme() {
      return new MessageSessionPMTupleScheme();
    }
  }

  /**
   * Writes no field headers: an 11-bit mask says which fields follow, then the present values
   * appear in wire-id order. Reader and writer must agree on bit order and value order, since
   * nothing in the data identifies a field. Unlike the standard scheme, primitive fields are left
   * out whenever their isset bit is clear.
   */
  private static class MessageSessionPMTupleScheme extends TupleScheme<MessageSessionPM> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, MessageSessionPM struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; any other protocol throws ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for wire id i + 1, e.g. bit 8 is securitySessionId.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetCreater()) {
        optionals.set(1);
      }
      if (struct.isSetJoiner()) {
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
      if (struct.isSetSecuritySessionId()) {
        optionals.set(8);
      }
      if (struct.isSetPrivateMessageSessionType()) {
        optionals.set(9);
      }
      if (struct.isSetPrivateMessageScene()) {
        optionals.set(10);
      }
      // Writes all 11 flag bits. With only id and securitySessionId set, bits 0 and 8 are on,
      // followed by an I64 and then a string.
      oprot.writeBitSet(optionals, 11);
      // Values go out in the same order as the bits so the reader can consume them positionally.
      if (struct.isSetId()) {
        oprot.writeI64(struct.id);
      }
      // A nested struct is written with its own write method on the same tuple protocol.
      if (struct.isSetCreater()) {
        struct.creater.write(oprot);
      }
      if (struct.isSetJoiner()) {
        struct.joiner.write(oprot);
      }
      if (struct.isSetCreaterUnreadCount()) {
        oprot.writeI32(struct.createrUnreadCount);
      }
      if (struct.isSetJoinerUnreadCount()) {
        oprot.writeI32(struct.joinerUnreadCount);
      }
      if (struct.isSetLastMessage()) {
        struct.lastMessage.write(oprot);
      }
      if (struct.isSetIsCreaterDisable()) {
        oprot.writeBool(struct.isCreaterDisable);
      }
      if (struct.isSetIsJoinerDisable()) {
        oprot.writeBool(struct.isJoinerDisable);
      }
      if (struct.isSetSecuritySessionId()) {
        oprot.writeString(struct.securitySessionId);
      }
      if (struct.isSetPrivateMessageSessionType()) {
        oprot.writeI32(struct.privateMessageSessionType.getValue());
      }
      if (struct.isSetPrivateMessageScene()) {
        oprot.writeI32(struct.privateMessageScene.getValue());
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, MessageSessionPM struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The bit count must equal the 11 used by the writer, or the values that follow are read as
      // the wrong fields.
      BitSet incoming = iprot.readBitSet(11);
      if (incoming.get(0)) {
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        // A fresh PMUser replaces any existing creater before its nested fields are read.
        struct.creater = new PMUser();
        struct.creater.read(iprot);
        struct.setCreaterIsSet(true);
      }
      if (incoming.get(2)) {
        struct.joiner = new PMUser();
        struct.joiner.read(iprot);
        struct.setJoinerIsSet(true);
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
        struct.lastMessage = new MessagePM();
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
      if (incoming.get(8)) {
        struct.securitySessionId = iprot.readString();
        struct.setSecuritySessionIdIsSet(true);
      }
      if (incoming.get(9)) {
        // As in the standard reader, the field counts as set only if findByValue returned a
        // constant for the number read.
        struct.privateMessageSessionType = PrivateMessageSessionType.findByValue(iprot.readI32());
        struct.setPrivateMessageSessionTypeIsSet(true);
      }
      if (incoming.get(10)) {
        // The last flagged value; nothing follows it in the tuple encoding, so no end marker is
        // read.
        struct.privateMessageScene = PrivateMessageScene.findByValue(iprot.readI32());
        struct.setPrivateMessageSceneIsSet(true);
      }
    }
  }

}
