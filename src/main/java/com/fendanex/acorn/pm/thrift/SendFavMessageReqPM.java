/*
 * Holds one request record with a string token, two int user ids, a long message id and three
 * optional values (a long case id, a PrivateMessageScene value and a boolean flag), and moves it
 * to and from Thrift protocols. The five primitive fields record whether they were assigned in
 * bits of one shared byte, while the string and the scene count as present when non-null. The
 * setters, unsetters, clear, the copy constructor, equals, hashCode, compareTo and both wire
 * schemes all read that same presence state. read and write pick a scheme object by the protocol's
 * scheme class: the standard scheme tags each field with its id and type, and the tuple scheme
 * writes a seven-bit presence mask followed by the present values in a fixed order. Java
 * serialization is routed through the same write and read using a compact protocol.
 */
package com.fendanex.acorn.pm.thrift;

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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SendFavMessageReqPM implements Serializable, Cloneable, Comparable<SendFavMessageReqPM>, TBase<SendFavMessageReqPM, SendFavMessageReqPM._Fields> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the field descriptors below
   * pair each wire name with the type tag and id that the read switch matches on, so an id or type
   * changed here must also change in the read cases.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SendFavMessageReqPM");

  private static final org.apache.thrift.protocol.TField SEND_TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField("sendToken", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField FROM_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("fromUserId", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField TO_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("toUserId", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField MESSAGE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("messageId", org.apache.thrift.protocol.TType.I64, (short)4);
  private static final org.apache.thrift.protocol.TField CASE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("caseId", org.apache.thrift.protocol.TType.I64, (short)5);
  /**
   * The scene goes on the wire as a plain I32 of its numeric value, which is why the standard
   * reader accepts field 6 only when it is tagged I32.
   */
  private static final org.apache.thrift.protocol.TField PRIVATE_MESSAGE_SCENE_FIELD_DESC = new org.apache.thrift.protocol.TField("privateMessageScene", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField NEW_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("newVersion", org.apache.thrift.protocol.TType.BOOL, (short)7);

  /**
   * Maps a protocol's scheme class to the factory for this struct; read and write look up the
   * protocol's getScheme() result here, and only these two scheme classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SendFavMessageReqPMStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SendFavMessageReqPMTupleSchemeFactory());
  }

  /**
   * Presence of sendToken is simply its non-null state; it has no bit in __isset_bitfield.
   */
  public String sendToken; // required
  /**
   * fromUserId, toUserId, messageId, caseId and newVersion are primitives, so each carries its own
   * presence bit; a stored value of 0 or false alone does not mean unset.
   */
  public int fromUserId; // required
  public int toUserId; // required
  public long messageId; // required
  public long caseId; // optional
  /**
   * 
   * @see PrivateMessageScene
   */
  public PrivateMessageScene privateMessageScene; // optional
  /**
   * 话题新版
   */
  public boolean newVersion; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Thrift field ids 1 to 7 in declaration order; findByThriftId, the metadata map and the
     * scheme switch cases all rely on these numbers matching the field descriptors above.
     */
    SEND_TOKEN((short)1, "sendToken"),
    FROM_USER_ID((short)2, "fromUserId"),
    TO_USER_ID((short)3, "toUserId"),
    MESSAGE_ID((short)4, "messageId"),
    CASE_ID((short)5, "caseId"),
    /**
     * 
     * @see PrivateMessageScene
     */
    PRIVATE_MESSAGE_SCENE((short)6, "privateMessageScene"),
    /**
     * 话题新版
     */
    NEW_VERSION((short)7, "newVersion");

    /**
     * Built once from every constant's wire name, so findByName needs an exact, case-sensitive
     * match such as "toUserId"; any other string gives null.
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
      // Ids outside 1..7, such as 0 or 8, fall to default and return null, which fieldForId passes
      // on unchanged.
      switch(fieldId) {
        case 1: // SEND_TOKEN
          return SEND_TOKEN;
        case 2: // FROM_USER_ID
          return FROM_USER_ID;
        case 3: // TO_USER_ID
          return TO_USER_ID;
        case 4: // MESSAGE_ID
          return MESSAGE_ID;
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
     * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: fieldId 9 gives null from the lookup and ends in IllegalArgumentException with
      // the message "Field 9 doesn't exist!".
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
   * Bit positions inside __isset_bitfield: fromUserId uses bit 0, toUserId bit 1, messageId bit 2,
   * caseId bit 3 and newVersion bit 4, so five of the byte's eight bits are taken and a new
   * primitive field needs an unused position.
   */
  private static final int __TOUSERID_ISSET_ID = 1;
  private static final int __MESSAGEID_ISSET_ID = 2;
  private static final int __CASEID_ISSET_ID = 3;
  private static final int __NEWVERSION_ISSET_ID = 4;
  /**
   * Starts at 0, so a fresh struct reports every primitive as unset; after setFromUserId and
   * setCaseId it holds binary 01001, which is 9.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists the three fields marked OPTIONAL in the metadata below.
   */
  private static final _Fields optionals[] = {_Fields.CASE_ID,_Fields.PRIVATE_MESSAGE_SCENE,_Fields.NEW_VERSION};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in _Fields order; the first four fields get requirement DEFAULT
    // and the last three OPTIONAL.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SEND_TOKEN, new FieldMetaData("sendToken", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FROM_USER_ID, new FieldMetaData("fromUserId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.TO_USER_ID, new FieldMetaData("toUserId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.MESSAGE_ID, new FieldMetaData("messageId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64        , "Long")));
    tmpMap.put(_Fields.CASE_ID, new FieldMetaData("caseId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64        , "Long")));
    // The metadata records the scene as an ENUM bound to PrivateMessageScene, although both
    // schemes write it as its I32 value.
    tmpMap.put(_Fields.PRIVATE_MESSAGE_SCENE, new FieldMetaData("privateMessageScene", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, PrivateMessageScene.class)));
    tmpMap.put(_Fields.NEW_VERSION, new FieldMetaData("newVersion", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    // Wrapped read-only and registered under this class with FieldMetaData, so code that looks
    // struct metadata up by class sees these same entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SendFavMessageReqPM.class, metaDataMap);
  }

  /**
   * Leaves every reference null, every primitive 0 or false and every presence bit clear.
   */
  public SendFavMessageReqPM() {
  }

  /**
   * Sets the four non-optional fields and marks the three primitive ones present; sendToken counts
   * as present only if the argument is non-null, and caseId, the scene and newVersion stay unset.
   */
  public SendFavMessageReqPM(
    String sendToken,
    int fromUserId,
    int toUserId,
    long messageId)
  {
    this();
    this.sendToken = sendToken;
    this.fromUserId = fromUserId;
    setFromUserIdIsSet(true);
    this.toUserId = toUserId;
    setToUserIdIsSet(true);
    this.messageId = messageId;
    setMessageIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SendFavMessageReqPM(SendFavMessageReqPM other) {
    // Copying the whole byte carries over all five presence bits at once, so the primitive values
    // below can be copied unconditionally and still read as unset where the source was unset.
    __isset_bitfield = other.__isset_bitfield;
    // The string and scene references are assigned, not duplicated; a null source simply leaves
    // the target null.
    if (other.isSetSendToken()) {
      this.sendToken = other.sendToken;
    }
    this.fromUserId = other.fromUserId;
    this.toUserId = other.toUserId;
    this.messageId = other.messageId;
    this.caseId = other.caseId;
    if (other.isSetPrivateMessageScene()) {
      this.privateMessageScene = other.privateMessageScene;
    }
    this.newVersion = other.newVersion;
  }

  /**
   * Goes through the copy constructor, so the result has the same values and presence bits as this
   * struct.
   */
  public SendFavMessageReqPM deepCopy() {
    return new SendFavMessageReqPM(this);
  }

  /**
   * Resets each field to the state the no-argument constructor leaves: references null, primitives
   * 0 or false and all presence bits cleared.
   */
  @Override
  public void clear() {
    this.sendToken = null;
    setFromUserIdIsSet(false);
    this.fromUserId = 0;
    setToUserIdIsSet(false);
    this.toUserId = 0;
    setMessageIdIsSet(false);
    this.messageId = 0;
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
   * Passing null here has the same effect as unsetSendToken, because presence is only the non-null
   * test.
   */
  public SendFavMessageReqPM setSendToken(String sendToken) {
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
   * Only false does anything; passing true cannot mark a null token present, so a token has to be
   * assigned through setSendToken or the field itself.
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
   * Sets the value and its presence bit together; assigning the public field directly leaves the
   * bit unchanged, so isSetFromUserId would still report false.
   */
  public SendFavMessageReqPM setFromUserId(int fromUserId) {
    this.fromUserId = fromUserId;
    setFromUserIdIsSet(true);
    return this;
  }

  /**
   * Clears only bit 0; the stored number stays and getFromUserId still returns it.
   */
  public void unsetFromUserId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FROMUSERID_ISSET_ID);
  }

  /** Returns true if field fromUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetFromUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __FROMUSERID_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit returns a new byte with bit 0 set or cleared, and that result is written
   * back into the shared bitfield.
   */
  public void setFromUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FROMUSERID_ISSET_ID, value);
  }

  public int getToUserId() {
    return this.toUserId;
  }

  /**
   * Same pattern as fromUserId, using bit 1 of the shared byte.
   */
  public SendFavMessageReqPM setToUserId(int toUserId) {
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

  public long getMessageId() {
    return this.messageId;
  }

  public SendFavMessageReqPM setMessageId(long messageId) {
    this.messageId = messageId;
    setMessageIdIsSet(true);
    return this;
  }

  public void unsetMessageId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MESSAGEID_ISSET_ID);
  }

  /** Returns true if field messageId is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageId() {
    return EncodingUtils.testBit(__isset_bitfield, __MESSAGEID_ISSET_ID);
  }

  public void setMessageIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MESSAGEID_ISSET_ID, value);
  }

  public long getCaseId() {
    return this.caseId;
  }

  /**
   * caseId is optional: the standard writer emits field 5 only once bit 3 is set, so a value
   * stored without the bit never reaches the wire.
   */
  public SendFavMessageReqPM setCaseId(long caseId) {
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
  public SendFavMessageReqPM setPrivateMessageScene(PrivateMessageScene privateMessageScene) {
    // Presence follows the reference, so passing null removes the scene from the written output
    // and from equals and hashCode.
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
   * As with sendToken, true is ignored; only a non-null scene makes the field present.
   */
  public void setPrivateMessageSceneIsSet(boolean value) {
    if (!value) {
      this.privateMessageScene = null;
    }
  }

  /**
   * 话题新版
   */
  public boolean isNewVersion() {
    return this.newVersion;
  }

  /**
   * 话题新版
   */
  public SendFavMessageReqPM setNewVersion(boolean newVersion) {
    // Setting false still marks the field present, so false is written on the wire, whereas an
    // unset flag is left out entirely.
    this.newVersion = newVersion;
    setNewVersionIsSet(true);
    return this;
  }

  /**
   * Clears bit 4 only; isNewVersion keeps returning the last stored value.
   */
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
   * Generic setter keyed by _Fields: null routes to the matching unset method, otherwise the value
   * is cast to the field's boxed type, so a mismatched object such as a Long for FROM_USER_ID
   * throws ClassCastException.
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
        // The Integer is unboxed and passed to setFromUserId, which also sets the presence bit.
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

    case MESSAGE_ID:
      if (value == null) {
        unsetMessageId();
      } else {
        setMessageId((Long)value);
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
   * Boxes the current value without checking presence, so an unset numeric field comes back as its
   * stored number, 0 after construction, and an unset string or scene as null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SEND_TOKEN:
      return getSendToken();

    case FROM_USER_ID:
      return Integer.valueOf(getFromUserId());

    case TO_USER_ID:
      return Integer.valueOf(getToUserId());

    case MESSAGE_ID:
      return Long.valueOf(getMessageId());

    case CASE_ID:
      return Long.valueOf(getCaseId());

    case PRIVATE_MESSAGE_SCENE:
      return getPrivateMessageScene();

    case NEW_VERSION:
      return Boolean.valueOf(isNewVersion());

    }
    // Reached only if the switch matches no case; a null field already fails on the switch itself
    // with NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected explicitly here with
    // IllegalArgumentException.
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
    case MESSAGE_ID:
      return isSetMessageId();
    case CASE_ID:
      return isSetCaseId();
    case PRIVATE_MESSAGE_SCENE:
      return isSetPrivateMessageScene();
    case NEW_VERSION:
      return isSetNewVersion();
    }
    throw new IllegalStateException();
  }

  /**
   * Accepts any object, but only another SendFavMessageReqPM can compare equal; every other
   * argument, null included, gives false.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SendFavMessageReqPM)
      return this.equals((SendFavMessageReqPM)that);
    return false;
  }

  public boolean equals(SendFavMessageReqPM that) {
    if (that == null)
      return false;

    // For the string, scene, caseId and newVersion, equality needs both sides present with equal
    // values or both absent; one present and one absent is unequal.
    boolean this_present_sendToken = true && this.isSetSendToken();
    boolean that_present_sendToken = true && that.isSetSendToken();
    if (this_present_sendToken || that_present_sendToken) {
      if (!(this_present_sendToken && that_present_sendToken))
        return false;
      if (!this.sendToken.equals(that.sendToken))
        return false;
    }

    // The three non-optional primitives are treated as always present, so they are compared by
    // value alone and their presence bits play no part; an unset fromUserId and a set fromUserId
    // of 0 match here.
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

    boolean this_present_messageId = true;
    boolean that_present_messageId = true;
    if (this_present_messageId || that_present_messageId) {
      if (!(this_present_messageId && that_present_messageId))
        return false;
      if (this.messageId != that.messageId)
        return false;
    }

    // caseId is checked by presence bit first, so two structs both holding caseId 0, one set and
    // one unset, are unequal.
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
      // Reached only when both scenes are non-null, so calling equals on this side cannot meet a
      // null.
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

  /**
   * Builds a list of presence flags and values in field order and hashes it, following the same
   * rules as equals: the three non-optional primitives always contribute their value, the others
   * only when present.
   */
  @Override
  public int hashCode() {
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

    boolean present_messageId = true;
    list.add(present_messageId);
    if (present_messageId)
      list.add(messageId);

    boolean present_caseId = true && (isSetCaseId());
    list.add(present_caseId);
    if (present_caseId)
      list.add(caseId);

    boolean present_privateMessageScene = true && (isSetPrivateMessageScene());
    list.add(present_privateMessageScene);
    // The scene contributes its numeric getValue result rather than the enum object itself.
    if (present_privateMessageScene)
      list.add(privateMessageScene.getValue());

    boolean present_newVersion = true && (isSetNewVersion());
    list.add(present_newVersion);
    if (present_newVersion)
      list.add(newVersion);

    // List.hashCode combines the elements in order, so where a value sits in the list affects the
    // hash.
    return list.hashCode();
  }

  /**
   * Orders field by field in id order: presence first, where an unset field sorts before a set one
   * because false is less than true, then the value through TBaseHelper; the first non-zero result
   * is returned.
   */
  @Override
  public int compareTo(SendFavMessageReqPM other) {
    // Differing runtime classes are ordered by class name instead of by their fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSendToken()).compareTo(other.isSetSendToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSendToken()) {
      lastComparison = TBaseHelper.compareTo(this.sendToken, other.sendToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the presence bit of every primitive is compared, including the three that equals reads
    // by value only.
    lastComparison = Boolean.valueOf(isSetFromUserId()).compareTo(other.isSetFromUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFromUserId()) {
      lastComparison = TBaseHelper.compareTo(this.fromUserId, other.fromUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToUserId()).compareTo(other.isSetToUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToUserId()) {
      lastComparison = TBaseHelper.compareTo(this.toUserId, other.toUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageId()).compareTo(other.isSetMessageId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageId()) {
      lastComparison = TBaseHelper.compareTo(this.messageId, other.messageId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaseId()).compareTo(other.isSetCaseId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaseId()) {
      lastComparison = TBaseHelper.compareTo(this.caseId, other.caseId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrivateMessageScene()).compareTo(other.isSetPrivateMessageScene());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrivateMessageScene()) {
      // The scenes are compared through TBaseHelper as Comparable values once both are known to be
      // present.
      lastComparison = TBaseHelper.compareTo(this.privateMessageScene, other.privateMessageScene);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNewVersion()).compareTo(other.isSetNewVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNewVersion()) {
      lastComparison = TBaseHelper.compareTo(this.newVersion, other.newVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Same lookup as _Fields.findByThriftId, so unknown ids return null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Looks up the factory by the protocol's scheme class and reads into this instance; fields
   * absent from the input keep their current values and presence.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * The wire layout depends on the scheme chosen here, so the reading side must use the same kind
   * of protocol.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Always prints sendToken, fromUserId, toUserId and messageId, even when unset; the optional
   * three appear only when set, so a fresh struct prints as SendFavMessageReqPM(sendToken:null,
   * fromUserId:0, toUserId:0, messageId:0).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SendFavMessageReqPM(");
    boolean first = true;

    sb.append("sendToken:");
    if (this.sendToken == null) {
      sb.append("null");
    } else {
      sb.append(this.sendToken);
    }
    // first is false after the leading field, so every later field gets a comma and space before
    // it.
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
    sb.append("messageId:");
    sb.append(this.messageId);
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
   * Contains no checks, so both schemes accept a struct with any mix of fields set, including a
   * null sendToken.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the struct through a compact protocol over the object stream; a
   * TException is wrapped in IOException to fit the serialization signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject produced, using the same compact protocol so the field tags line
   * up.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call; the scheme keeps no state between calls.
   */
  private static class SendFavMessageReqPMStandardSchemeFactory implements SchemeFactory {
    public SendFavMessageReqPMStandardScheme getScheme() {
      return new SendFavMessageReqPMStandardScheme();
    }
  }

  private static class SendFavMessageReqPMStandardScheme extends StandardScheme<SendFavMessageReqPM> {

    /**
     * Reads tagged fields until STOP, in whatever order they arrive; each known id is stored only
     * when its wire type matches, and any other value is skipped, as are ids outside 1..7.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, SendFavMessageReqPM struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SEND_TOKEN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              // setSendTokenIsSet(true) changes nothing; the token counts as present because it is
              // now non-null.
              struct.sendToken = iprot.readString();
              struct.setSendTokenIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FROM_USER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // If the same id arrives twice, the later value simply overwrites the earlier one.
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
          case 4: // MESSAGE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.messageId = iprot.readI64();
              struct.setMessageIdIsSet(true);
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
              // The I32 is mapped back through PrivateMessageScene.findByValue; the scene counts
              // as present only if that result is non-null.
              struct.privateMessageScene = PrivateMessageScene.findByValue(iprot.readI32());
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
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct has been consumed; with validate empty it adds no check.
      struct.validate();
    }

    /**
     * Emits fields in id order: sendToken only when non-null, the user and message ids always, and
     * caseId, the scene and newVersion only when set, then a STOP marker.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, SendFavMessageReqPM struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.sendToken != null) {
        oprot.writeFieldBegin(SEND_TOKEN_FIELD_DESC);
        oprot.writeString(struct.sendToken);
        oprot.writeFieldEnd();
      }
      // These three are written even when their presence bits are clear, so the standard reader
      // marks them set, with value 0 if they were never assigned.
      oprot.writeFieldBegin(FROM_USER_ID_FIELD_DESC);
      oprot.writeI32(struct.fromUserId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TO_USER_ID_FIELD_DESC);
      oprot.writeI32(struct.toUserId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MESSAGE_ID_FIELD_DESC);
      oprot.writeI64(struct.messageId);
      oprot.writeFieldEnd();
      if (struct.isSetCaseId()) {
        oprot.writeFieldBegin(CASE_ID_FIELD_DESC);
        oprot.writeI64(struct.caseId);
        oprot.writeFieldEnd();
      }
      // Both conditions test the same non-null state of the scene.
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
      // The STOP field is what ends the loop in the standard reader.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SendFavMessageReqPMTupleSchemeFactory implements SchemeFactory {
    public SendFavMessageReqPMTupleScheme getScheme() {
      return new SendFavMessageReqPMTupleScheme();
    }
  }

  /**
   * Tuple encoding carries no field ids or types, so writer and reader must agree on the same
   * seven fields in the same order.
   */
  private static class SendFavMessageReqPMTupleScheme extends TupleScheme<SendFavMessageReqPM> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, SendFavMessageReqPM struct) throws org.apache.thrift.TException {
      // The cast needs a TTupleProtocol; any other protocol type throws ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present; unlike the standard scheme, the three ids are also sent
      // only when their bits are set.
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
      if (struct.isSetMessageId()) {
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
      // Exactly seven bits are written; with only sendToken and fromUserId set, bits 0 and 1 are
      // on and the values that follow are one string and one I32.
      oprot.writeBitSet(optionals, 7);
      // Values follow in the same order as the bits, and only for bits that are on.
      if (struct.isSetSendToken()) {
        oprot.writeString(struct.sendToken);
      }
      if (struct.isSetFromUserId()) {
        oprot.writeI32(struct.fromUserId);
      }
      if (struct.isSetToUserId()) {
        oprot.writeI32(struct.toUserId);
      }
      if (struct.isSetMessageId()) {
        oprot.writeI64(struct.messageId);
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
    public void read(org.apache.thrift.protocol.TProtocol prot, SendFavMessageReqPM struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same seven bits the writer sent, otherwise every value after the mask is
      // read at the wrong position.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        // Fields whose bit is off are left untouched, so reading into a reused struct keeps its
        // older values there.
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
        struct.messageId = iprot.readI64();
        struct.setMessageIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.caseId = iprot.readI64();
        struct.setCaseIdIsSet(true);
      }
      if (incoming.get(5)) {
        // The scene is rebuilt from its I32 value the same way as in the standard reader.
        struct.privateMessageScene = PrivateMessageScene.findByValue(iprot.readI32());
        struct.setPrivateMessageSceneIsSet(true);
      }
      if (incoming.get(6)) {
        struct.newVersion = iprot.readBool();
        struct.setNewVersionIsSet(true);
      }
    }
  }

}
