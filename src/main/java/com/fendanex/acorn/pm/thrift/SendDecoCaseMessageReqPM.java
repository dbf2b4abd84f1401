/*
 * Holds a Thrift request message with a token, two int user ids, a long case id and three optional
 * fields (a second long id, a PrivateMessageScene value and a boolean), and converts it to and
 * from Thrift protocols. Reference fields count as set when non-null, and the five primitive
 * fields keep their set flags as bits in one shared byte that setters, unsetters, copying,
 * equality, hashing, ordering and both serializers consult. read and write look up the protocol's
 * scheme class in a static map and hand the struct to a field-tagged standard scheme or a
 * bit-mask-prefixed tuple scheme. Java serialization goes through the compact protocol.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 
 * 装修案例信息发送请求
 * 
 */
public class SendDecoCaseMessageReqPM implements org.apache.thrift.TBase<SendDecoCaseMessageReqPM, SendDecoCaseMessageReqPM._Fields>, java.io.Serializable, Cloneable, Comparable<SendDecoCaseMessageReqPM> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SendDecoCaseMessageReqPM");

  /**
   * Each descriptor pairs a wire field id with its wire type; the ids must match the _Fields
   * constants and the case labels in the standard read switch, or fields are skipped on read.
   */
  private static final org.apache.thrift.protocol.TField SEND_TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField("sendToken", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField FROM_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("fromUserId", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField TO_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("toUserId", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField DECO_CASE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("decoCaseId", org.apache.thrift.protocol.TType.I64, (short)4);
  private static final org.apache.thrift.protocol.TField CASE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("caseId", org.apache.thrift.protocol.TType.I64, (short)5);
  /**
   * Declared as I32 because the enum goes on the wire as its integer value, not as its name.
   */
  private static final org.apache.thrift.protocol.TField PRIVATE_MESSAGE_SCENE_FIELD_DESC = new org.apache.thrift.protocol.TField("privateMessageScene", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField NEW_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("newVersion", org.apache.thrift.protocol.TType.BOOL, (short)7);

  /**
   * Keyed by the class each protocol reports from getScheme(), so read and write can pick the
   * standard or tuple implementation without knowing the protocol type.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SendDecoCaseMessageReqPMStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SendDecoCaseMessageReqPMTupleSchemeFactory());
  }

  /**
   * Presence of this field is its non-null state; it has no bit in __isset_bitfield.
   */
  public String sendToken; // required
  /**
   * Primitive fields can't be null, so whether each one is set lives in __isset_bitfield, not in
   * the value; 0 here may be unset or set to 0.
   */
  public int fromUserId; // required
  public int toUserId; // required
  public long decoCaseId; // required
  public long caseId; // optional
  /**
   * 
   * @see PrivateMessageScene
   */
  public PrivateMessageScene privateMessageScene; // optional
  /**
   * Set state is bit 4 of __isset_bitfield; a false value alone does not tell whether it was
   * assigned.
   */
  public boolean newVersion; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and field name used by the lookups below and by
     * metaDataMap.
     */
    SEND_TOKEN((short)1, "sendToken"),
    FROM_USER_ID((short)2, "fromUserId"),
    TO_USER_ID((short)3, "toUserId"),
    DECO_CASE_ID((short)4, "decoCaseId"),
    CASE_ID((short)5, "caseId"),
    /**
     * 
     * @see PrivateMessageScene
     */
    PRIVATE_MESSAGE_SCENE((short)6, "privateMessageScene"),
    NEW_VERSION((short)7, "newVersion");

    /**
     * Built once at class load from every constant's field name, so findByName is a single hash
     * lookup.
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
      // Maps a wire id to its constant; any id outside 1 to 7 yields null, and fieldForId passes
      // that null straight to callers.
      switch(fieldId) {
        case 1: // SEND_TOKEN
          return SEND_TOKEN;
        case 2: // FROM_USER_ID
          return FROM_USER_ID;
        case 3: // TO_USER_ID
          return TO_USER_ID;
        case 4: // DECO_CASE_ID
          return DECO_CASE_ID;
        case 5: // CASE_ID
          return CASE_ID;
        case 6: // PRIVATE_MESSAGE_SCENE
          return PRIVATE_MESSAGE_SCENE;
        case 7: // NEW_VERSION
          return NEW_VERSION;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup, but an unknown id such as 9 raises IllegalArgumentException instead of
      // returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the names in byName; "SendToken" returns null, only
      // "sendToken" finds SEND_TOKEN.
      return byName.get(name);
    }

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
  private static final int __FROMUSERID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per primitive field; a byte holds at most eight
   * such flags.
   */
  private static final int __TOUSERID_ISSET_ID = 1;
  private static final int __DECOCASEID_ISSET_ID = 2;
  private static final int __CASEID_ISSET_ID = 3;
  private static final int __NEWVERSION_ISSET_ID = 4;
  /**
   * Example: after the four-argument constructor bits 0, 1 and 2 are set, so the byte is 7;
   * setCaseId then makes it 15.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.CASE_ID,_Fields.PRIVATE_MESSAGE_SCENE,_Fields.NEW_VERSION};
  /**
   * Read-only per-field metadata, keyed by _Fields in an EnumMap, which iterates in declaration
   * order.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // sendToken and the two user ids and decoCaseId carry DEFAULT requirement; only the last three
    // entries are OPTIONAL.
    tmpMap.put(_Fields.SEND_TOKEN, new FieldMetaData("sendToken", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FROM_USER_ID, new FieldMetaData("fromUserId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.TO_USER_ID, new FieldMetaData("toUserId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.DECO_CASE_ID, new FieldMetaData("decoCaseId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64        , "Long")));
    tmpMap.put(_Fields.CASE_ID, new FieldMetaData("caseId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64        , "Long")));
    // The enum entry records the PrivateMessageScene class so metadata consumers can map wire
    // integers back to constants.
    tmpMap.put(_Fields.PRIVATE_MESSAGE_SCENE, new FieldMetaData("privateMessageScene", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, PrivateMessageScene.class)));
    tmpMap.put(_Fields.NEW_VERSION, new FieldMetaData("newVersion", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class with Thrift's global metadata registry so it can be found
    // by struct class.
    FieldMetaData.addStructMetaDataMap(SendDecoCaseMessageReqPM.class, metaDataMap);
  }

  /**
   * Leaves every field unset: references null and the bitfield 0.
   */
  public SendDecoCaseMessageReqPM() {
  }

  /**
   * Marks the three primitives as set while assigning them; sendToken counts as set only if the
   * argument is non-null.
   */
  public SendDecoCaseMessageReqPM(
    String sendToken,
    int fromUserId,
    int toUserId,
    long decoCaseId)
  {
    this();
    this.sendToken = sendToken;
    this.fromUserId = fromUserId;
    setFromUserIdIsSet(true);
    this.toUserId = toUserId;
    setToUserIdIsSet(true);
    this.decoCaseId = decoCaseId;
    setDecoCaseIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SendDecoCaseMessageReqPM(SendDecoCaseMessageReqPM other) {
    // Copying the bitfield first carries over the set flags of all five primitives in one step;
    // the string and enum are assigned by reference.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetSendToken()) {
      this.sendToken = other.sendToken;
    }
    this.fromUserId = other.fromUserId;
    this.toUserId = other.toUserId;
    this.decoCaseId = other.decoCaseId;
    this.caseId = other.caseId;
    if (other.isSetPrivateMessageScene()) {
      this.privateMessageScene = other.privateMessageScene;
    }
    this.newVersion = other.newVersion;
  }

  /**
   * Delegates to the copy constructor, so the copy has the same values and set flags.
   */
  public SendDecoCaseMessageReqPM deepCopy() {
    return new SendDecoCaseMessageReqPM(this);
  }

  @Override
  public void clear() {
    // Clears both the flag and the value of each primitive, so a cleared struct equals a newly
    // constructed one.
    this.sendToken = null;
    setFromUserIdIsSet(false);
    this.fromUserId = 0;
    setToUserIdIsSet(false);
    this.toUserId = 0;
    setDecoCaseIdIsSet(false);
    this.decoCaseId = 0;
    setCaseIdIsSet(false);
    this.caseId = 0;
    this.privateMessageScene = null;
    setNewVersionIsSet(false);
    this.newVersion = false;
  }

  public String getSendToken() {
    return this.sendToken;
  }

  /**
   * Passing null here is the same as unsetSendToken, since presence is the non-null check.
   */
  public SendDecoCaseMessageReqPM setSendToken(String sendToken) {
    this.sendToken = sendToken;
    return this;
  }

  public void unsetSendToken() {
    this.sendToken = null;
  }

  /** Returns true if field sendToken is set (has been assigned a value) and false otherwise */
  public boolean isSetSendToken() {
    return this.sendToken != null;
  }

  /**
   * Only false has an effect (it nulls the field); true cannot mark a null string as set.
   */
  public void setSendTokenIsSet(boolean value) {
    if (!value) {
      this.sendToken = null;
    }
  }

  public int getFromUserId() {
    return this.fromUserId;
  }

  /**
   * Assigns the value and sets bit 0 together, returning this so setters can be chained.
   */
  public SendDecoCaseMessageReqPM setFromUserId(int fromUserId) {
    this.fromUserId = fromUserId;
    setFromUserIdIsSet(true);
    return this;
  }

  /**
   * Clears only the flag; the old value stays, so after setFromUserId(5) and this call
   * getFromUserId still returns 5 while isSetFromUserId is false.
   */
  public void unsetFromUserId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FROMUSERID_ISSET_ID);
  }

  /** Returns true if field fromUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetFromUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __FROMUSERID_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit returns a new byte with the one bit set or cleared, which is stored back.
   */
  public void setFromUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FROMUSERID_ISSET_ID, value);
  }

  public int getToUserId() {
    return this.toUserId;
  }

  public SendDecoCaseMessageReqPM setToUserId(int toUserId) {
    this.toUserId = toUserId;
    setToUserIdIsSet(true);
    return this;
  }

  public void unsetToUserId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOUSERID_ISSET_ID);
  }

  /** Returns true if field toUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetToUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __TOUSERID_ISSET_ID);
  }

  public void setToUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOUSERID_ISSET_ID, value);
  }

  public long getDecoCaseId() {
    return this.decoCaseId;
  }

  public SendDecoCaseMessageReqPM setDecoCaseId(long decoCaseId) {
    this.decoCaseId = decoCaseId;
    setDecoCaseIdIsSet(true);
    return this;
  }

  /**
   * Like the other unsetters, leaves decoCaseId's value in place and only clears bit 2.
   */
  public void unsetDecoCaseId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DECOCASEID_ISSET_ID);
  }

  /** Returns true if field decoCaseId is set (has been assigned a value) and false otherwise */
  public boolean isSetDecoCaseId() {
    return EncodingUtils.testBit(__isset_bitfield, __DECOCASEID_ISSET_ID);
  }

  public void setDecoCaseIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DECOCASEID_ISSET_ID, value);
  }

  public long getCaseId() {
    return this.caseId;
  }

  /**
   * Setting caseId is what makes the standard scheme write field 5 and toString print it.
   */
  public SendDecoCaseMessageReqPM setCaseId(long caseId) {
    this.caseId = caseId;
    setCaseIdIsSet(true);
    return this;
  }

  public void unsetCaseId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CASEID_ISSET_ID);
  }

  /** Returns true if field caseId is set (has been assigned a value) and false otherwise */
  public boolean isSetCaseId() {
    return EncodingUtils.testBit(__isset_bitfield, __CASEID_ISSET_ID);
  }

  public void setCaseIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASEID_ISSET_ID, value);
  }

  /**
   * 
   * @see PrivateMessageScene
   */
  public PrivateMessageScene getPrivateMessageScene() {
    return this.privateMessageScene;
  }

  /**
   * 
   * @see PrivateMessageScene
   */
  public SendDecoCaseMessageReqPM setPrivateMessageScene(PrivateMessageScene privateMessageScene) {
    // Passing null unsets the field, as presence is the non-null check.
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
   * As with sendToken, true does nothing and false nulls the field.
   */
  public void setPrivateMessageSceneIsSet(boolean value) {
    if (!value) {
      this.privateMessageScene = null;
    }
  }

  public boolean isNewVersion() {
    return this.newVersion;
  }

  /**
   * Sets bit 4 as well, which is what causes newVersion to be written and compared even when the
   * value is false.
   */
  public SendDecoCaseMessageReqPM setNewVersion(boolean newVersion) {
    this.newVersion = newVersion;
    setNewVersionIsSet(true);
    return this;
  }

  public void unsetNewVersion() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEWVERSION_ISSET_ID);
  }

  /** Returns true if field newVersion is set (has been assigned a value) and false otherwise */
  public boolean isSetNewVersion() {
    return EncodingUtils.testBit(__isset_bitfield, __NEWVERSION_ISSET_ID);
  }

  public void setNewVersionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEWVERSION_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's boxed type, so a
   * wrong type throws ClassCastException, and a null field throws NullPointerException from the
   * enum switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SEND_TOKEN:
      if (value == null) {
        unsetSendToken();
      } else {
        setSendToken((String)value);
      }
      break;

    case FROM_USER_ID:
      if (value == null) {
        unsetFromUserId();
      } else {
        setFromUserId((Integer)value);
      }
      break;

    case TO_USER_ID:
      if (value == null) {
        unsetToUserId();
      } else {
        setToUserId((Integer)value);
      }
      break;

    case DECO_CASE_ID:
      if (value == null) {
        unsetDecoCaseId();
      } else {
        setDecoCaseId((Long)value);
      }
      break;

    case CASE_ID:
      if (value == null) {
        unsetCaseId();
      } else {
        setCaseId((Long)value);
      }
      break;

    case PRIVATE_MESSAGE_SCENE:
      if (value == null) {
        unsetPrivateMessageScene();
      } else {
        setPrivateMessageScene((PrivateMessageScene)value);
      }
      break;

    case NEW_VERSION:
      if (value == null) {
        unsetNewVersion();
      } else {
        setNewVersion((Boolean)value);
      }
      break;

    }
  }

  /**
   * Primitives are boxed and returned even when unset, so an unset caseId reads as 0L; use isSet
   * to tell them apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SEND_TOKEN:
      return getSendToken();

    case FROM_USER_ID:
      return Integer.valueOf(getFromUserId());

    case TO_USER_ID:
      return Integer.valueOf(getToUserId());

    case DECO_CASE_ID:
      return Long.valueOf(getDecoCaseId());

    case CASE_ID:
      return Long.valueOf(getCaseId());

    case PRIVATE_MESSAGE_SCENE:
      return getPrivateMessageScene();

    case NEW_VERSION:
      return Boolean.valueOf(isNewVersion());

    }
    // Reached only if a constant has no case above; every current constant returns.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly here, unlike setFieldValue and getFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SEND_TOKEN:
      return isSetSendToken();
    case FROM_USER_ID:
      return isSetFromUserId();
    case TO_USER_ID:
      return isSetToUserId();
    case DECO_CASE_ID:
      return isSetDecoCaseId();
    case CASE_ID:
      return isSetCaseId();
    case PRIVATE_MESSAGE_SCENE:
      return isSetPrivateMessageScene();
    case NEW_VERSION:
      return isSetNewVersion();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SendDecoCaseMessageReqPM)
      return this.equals((SendDecoCaseMessageReqPM)that);
    return false;
  }

  /**
   * sendToken, caseId, privateMessageScene and newVersion must agree on presence and then on
   * value; the two user ids and decoCaseId are compared by value alone.
   */
  public boolean equals(SendDecoCaseMessageReqPM that) {
    if (that == null)
      return false;

    boolean this_present_sendToken = true && this.isSetSendToken();
    boolean that_present_sendToken = true && that.isSetSendToken();
    if (this_present_sendToken || that_present_sendToken) {
      if (!(this_present_sendToken && that_present_sendToken))
        return false;
      if (!this.sendToken.equals(that.sendToken))
        return false;
    }

    // Hardwired true, so fromUserId is compared whatever its set flag: two structs with fromUserId
    // 0, one set and one unset, are equal on this field.
    boolean this_present_fromUserId = true;
    boolean that_present_fromUserId = true;
    if (this_present_fromUserId || that_present_fromUserId) {
      if (!(this_present_fromUserId && that_present_fromUserId))
        return false;
      if (this.fromUserId != that.fromUserId)
        return false;
    }

    boolean this_present_toUserId = true;
    boolean that_present_toUserId = true;
    if (this_present_toUserId || that_present_toUserId) {
      if (!(this_present_toUserId && that_present_toUserId))
        return false;
      if (this.toUserId != that.toUserId)
        return false;
    }

    boolean this_present_decoCaseId = true;
    boolean that_present_decoCaseId = true;
    if (this_present_decoCaseId || that_present_decoCaseId) {
      if (!(this_present_decoCaseId && that_present_decoCaseId))
        return false;
      if (this.decoCaseId != that.decoCaseId)
        return false;
    }

    // Presence is checked first, so two structs with caseId unset are equal on this field even if
    // their stored caseId values differ.
    boolean this_present_caseId = true && this.isSetCaseId();
    boolean that_present_caseId = true && that.isSetCaseId();
    if (this_present_caseId || that_present_caseId) {
      if (!(this_present_caseId && that_present_caseId))
        return false;
      if (this.caseId != that.caseId)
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

    boolean this_present_newVersion = true && this.isSetNewVersion();
    boolean that_present_newVersion = true && that.isSetNewVersion();
    if (this_present_newVersion || that_present_newVersion) {
      if (!(this_present_newVersion && that_present_newVersion))
        return false;
      if (this.newVersion != that.newVersion)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of presence flags each followed by the value when present, matching which
    // fields equals looks at, so equal structs hash alike.
    List<Object> list = new ArrayList<Object>();

    boolean present_sendToken = true && (isSetSendToken());
    list.add(present_sendToken);
    if (present_sendToken)
      list.add(sendToken);

    boolean present_fromUserId = true;
    list.add(present_fromUserId);
    if (present_fromUserId)
      list.add(fromUserId);

    boolean present_toUserId = true;
    list.add(present_toUserId);
    if (present_toUserId)
      list.add(toUserId);

    boolean present_decoCaseId = true;
    list.add(present_decoCaseId);
    if (present_decoCaseId)
      list.add(decoCaseId);

    boolean present_caseId = true && (isSetCaseId());
    list.add(present_caseId);
    if (present_caseId)
      list.add(caseId);

    boolean present_privateMessageScene = true && (isSetPrivateMessageScene());
    list.add(present_privateMessageScene);
    // The enum contributes its integer value, the same number the schemes write on the wire.
    if (present_privateMessageScene)
      list.add(privateMessageScene.getValue());

    boolean present_newVersion = true && (isSetNewVersion());
    list.add(present_newVersion);
    if (present_newVersion)
      list.add(newVersion);

    return list.hashCode();
  }

  @Override
  public int compareTo(SendDecoCaseMessageReqPM other) {
    // Instances of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field an unset one sorts before a set one (false before true); only when both are
    // set are values compared, e.g. unset caseId sorts before caseId 1, which sorts before caseId
    // 2.
    lastComparison = Boolean.valueOf(isSetSendToken()).compareTo(other.isSetSendToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSendToken()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sendToken, other.sendToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFromUserId()).compareTo(other.isSetFromUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFromUserId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.fromUserId, other.fromUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToUserId()).compareTo(other.isSetToUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToUserId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.toUserId, other.toUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDecoCaseId()).compareTo(other.isSetDecoCaseId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDecoCaseId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.decoCaseId, other.decoCaseId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaseId()).compareTo(other.isSetCaseId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaseId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.caseId, other.caseId);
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
    lastComparison = Boolean.valueOf(isSetNewVersion()).compareTo(other.isSetNewVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNewVersion()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.newVersion, other.newVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for unknown ids, via findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Chooses the scheme from the protocol's reported scheme class and fills this struct from the
   * stream.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The first four fields always appear, sendToken as "null" when absent; the optional three
    // appear only when set, e.g. "SendDecoCaseMessageReqPM(sendToken:t, fromUserId:1, toUserId:2,
    // decoCaseId:3)".
    StringBuilder sb = new StringBuilder("SendDecoCaseMessageReqPM(");
    boolean first = true;

    sb.append("sendToken:");
    if (this.sendToken == null) {
      sb.append("null");
    } else {
      sb.append(this.sendToken);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("fromUserId:");
    sb.append(this.fromUserId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("toUserId:");
    sb.append(this.toUserId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("decoCaseId:");
    sb.append(this.decoCaseId);
    first = false;
    if (isSetCaseId()) {
      if (!first) sb.append(", ");
      sb.append("caseId:");
      sb.append(this.caseId);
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
    if (isSetNewVersion()) {
      if (!first) sb.append(", ");
      sb.append("newVersion:");
      sb.append(this.newVersion);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so both standard read and write accept a struct with any mix of fields set.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the struct in Thrift's compact protocol on top of the object stream,
   * wrapping TException as IOException.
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
      // Java deserialization doesn't run the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call builds a new scheme instance; schemes keep no state between calls.
   */
  private static class SendDecoCaseMessageReqPMStandardSchemeFactory implements SchemeFactory {
    public SendDecoCaseMessageReqPMStandardScheme getScheme() {
      return new SendDecoCaseMessageReqPMStandardScheme();
    }
  }

  private static class SendDecoCaseMessageReqPMStandardScheme extends StandardScheme<SendDecoCaseMessageReqPM> {

    /**
     * Reads field headers until STOP, filling the matching member and flag for each known id;
     * fields can arrive in any order.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, SendDecoCaseMessageReqPM struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // A known id with an unexpected wire type is skipped rather than read, which keeps the
        // stream position in step.
        switch (schemeField.id) {
          case 1: // SEND_TOKEN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sendToken = iprot.readString();
              struct.setSendTokenIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FROM_USER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.fromUserId = iprot.readI32();
              struct.setFromUserIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TO_USER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.toUserId = iprot.readI32();
              struct.setToUserIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DECO_CASE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.decoCaseId = iprot.readI64();
              struct.setDecoCaseIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CASE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.caseId = iprot.readI64();
              struct.setCaseIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PRIVATE_MESSAGE_SCENE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The wire integer is turned into a constant by findByValue; if that yields null the
              // field reads back as unset.
              struct.privateMessageScene = com.fendanex.acorn.pm.thrift.PrivateMessageScene.findByValue(iprot.readI32());
              struct.setPrivateMessageSceneIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // NEW_VERSION
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.newVersion = iprot.readBool();
              struct.setNewVersionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so a message with fields beyond 7 still reads.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after STOP so it sees the struct with all read fields in place.
      struct.validate();
    }

    /**
     * sendToken is written only when non-null and the three optionals only when their flags are
     * set, but the two user ids and decoCaseId are written every time, so a reader sees them as
     * set even if they were unset here.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, SendDecoCaseMessageReqPM struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.sendToken != null) {
        oprot.writeFieldBegin(SEND_TOKEN_FIELD_DESC);
        oprot.writeString(struct.sendToken);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(FROM_USER_ID_FIELD_DESC);
      oprot.writeI32(struct.fromUserId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TO_USER_ID_FIELD_DESC);
      oprot.writeI32(struct.toUserId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(DECO_CASE_ID_FIELD_DESC);
      oprot.writeI64(struct.decoCaseId);
      oprot.writeFieldEnd();
      if (struct.isSetCaseId()) {
        oprot.writeFieldBegin(CASE_ID_FIELD_DESC);
        oprot.writeI64(struct.caseId);
        oprot.writeFieldEnd();
      }
      // Both checks test the same non-null condition.
      if (struct.privateMessageScene != null) {
        if (struct.isSetPrivateMessageScene()) {
          oprot.writeFieldBegin(PRIVATE_MESSAGE_SCENE_FIELD_DESC);
          oprot.writeI32(struct.privateMessageScene.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetNewVersion()) {
        oprot.writeFieldBegin(NEW_VERSION_FIELD_DESC);
        oprot.writeBool(struct.newVersion);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SendDecoCaseMessageReqPMTupleSchemeFactory implements SchemeFactory {
    public SendDecoCaseMessageReqPMTupleScheme getScheme() {
      return new SendDecoCaseMessageReqPMTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, only a presence mask and values, so both sides must share the
   * same field list and order.
   */
  private static class SendDecoCaseMessageReqPMTupleScheme extends TupleScheme<SendDecoCaseMessageReqPM> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, SendDecoCaseMessageReqPM struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with wire id i+1, covering all seven fields, not only the
      // optional ones.
      BitSet optionals = new BitSet();
      if (struct.isSetSendToken()) {
        optionals.set(0);
      }
      if (struct.isSetFromUserId()) {
        optionals.set(1);
      }
      if (struct.isSetToUserId()) {
        optionals.set(2);
      }
      if (struct.isSetDecoCaseId()) {
        optionals.set(3);
      }
      if (struct.isSetCaseId()) {
        optionals.set(4);
      }
      if (struct.isSetPrivateMessageScene()) {
        optionals.set(5);
      }
      if (struct.isSetNewVersion()) {
        optionals.set(6);
      }
      // Writes the mask as exactly 7 bits; e.g. only the first four fields set gives bits 0 to 3.
      oprot.writeBitSet(optionals, 7);
      // Values follow in the same field order as the mask bits, with nothing written for unset
      // fields.
      if (struct.isSetSendToken()) {
        oprot.writeString(struct.sendToken);
      }
      if (struct.isSetFromUserId()) {
        oprot.writeI32(struct.fromUserId);
      }
      if (struct.isSetToUserId()) {
        oprot.writeI32(struct.toUserId);
      }
      if (struct.isSetDecoCaseId()) {
        oprot.writeI64(struct.decoCaseId);
      }
      if (struct.isSetCaseId()) {
        oprot.writeI64(struct.caseId);
      }
      if (struct.isSetPrivateMessageScene()) {
        oprot.writeI32(struct.privateMessageScene.getValue());
      }
      if (struct.isSetNewVersion()) {
        oprot.writeBool(struct.newVersion);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, SendDecoCaseMessageReqPM struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The 7-bit width and the read order below must match write exactly, or later values are
      // read from the wrong bytes.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.sendToken = iprot.readString();
        struct.setSendTokenIsSet(true);
      }
      if (incoming.get(1)) {
        struct.fromUserId = iprot.readI32();
        struct.setFromUserIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.toUserId = iprot.readI32();
        struct.setToUserIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.decoCaseId = iprot.readI64();
        struct.setDecoCaseIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.caseId = iprot.readI64();
        struct.setCaseIdIsSet(true);
      }
      if (incoming.get(5)) {
        // As in the standard scheme, a wire integer that findByValue cannot map leaves the field
        // unset.
        struct.privateMessageScene = com.fendanex.acorn.pm.thrift.PrivateMessageScene.findByValue(iprot.readI32());
        struct.setPrivateMessageSceneIsSet(true);
      }
      if (incoming.get(6)) {
        struct.newVersion = iprot.readBool();
        struct.setNewVersionIsSet(true);
      }
    }
  }

}
