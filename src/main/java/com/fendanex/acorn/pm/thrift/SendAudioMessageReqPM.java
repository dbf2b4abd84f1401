/*
 * Holds one audio-message send request as a Thrift struct and converts it to and from Thrift
 * protocols and Java serialization. The string, binary and enum fields count as present when they
 * are non-null. The five primitive fields record presence in one shared bit field, which equals,
 * hashCode, compareTo, toString and both schemes consult. read and write pick a scheme factory by
 * the protocol's scheme class: the standard scheme writes tagged fields ending in a stop marker,
 * and the tuple scheme writes a presence bit set followed by bare values in field-id order. Java
 * serialization reuses that read and write path over a compact protocol.
 */
package com.fendanex.acorn.pm.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.apache.thrift.meta_data.EnumMetaData;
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

/**
 * Besides the Thrift contract, the class orders instances field by field in id order through
 * compareTo, and exposes each field by _Fields constant for generic access.
 */
public class SendAudioMessageReqPM implements Serializable, Cloneable, Comparable<SendAudioMessageReqPM>, TBase<SendAudioMessageReqPM, SendAudioMessageReqPM._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("SendAudioMessageReqPM");
    /**
     * Each descriptor pairs a wire name with a Thrift type code (11 string or binary, 8 i32, 10
     * i64, 2 bool) and the field id that the standard read switch matches on.
     */
    private static final TField SEND_TOKEN_FIELD_DESC = new TField("sendToken", (byte) 11, (short) 1);
    private static final TField FROM_USER_ID_FIELD_DESC = new TField("fromUserId", (byte) 8, (short) 2);
    private static final TField TO_USER_ID_FIELD_DESC = new TField("toUserId", (byte) 8, (short) 3);
    private static final TField MEDIA_CONTENT_FIELD_DESC = new TField("mediaContent", (byte) 11, (short) 4);
    private static final TField AUDIO_LENGTH_FIELD_DESC = new TField("audioLength", (byte) 8, (short) 5);
    private static final TField CASE_ID_FIELD_DESC = new TField("caseId", (byte) 10, (short) 6);
    private static final TField PRIVATE_MESSAGE_SCENE_FIELD_DESC = new TField("privateMessageScene", (byte) 8, (short) 7);
    private static final TField NEW_VERSION_FIELD_DESC = new TField("newVersion", (byte) 2, (short) 8);
    /**
     * Filled once in the static block with one factory for StandardScheme and one for TupleScheme.
     * read and write look up by protocol.getScheme(), so a protocol that reports any other scheme
     * class finds null here and fails with a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * The three fields marked optional (requirement 2) in metaDataMap; the other five carry
     * requirement 3, the default.
     */
    private static final _Fields[] optionals = new _Fields[]{_Fields.CASE_ID, _Fields.PRIVATE_MESSAGE_SCENE, _Fields.NEW_VERSION};
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit positions inside __isset_bitfield for the primitive fields. The accessors below use the
     * same numbers 0 to 4 as literals, so any change here must be matched there.
     */
    private static final int __FROMUSERID_ISSET_ID = 0;
    private static final int __TOUSERID_ISSET_ID = 1;
    private static final int __AUDIOLENGTH_ISSET_ID = 2;
    private static final int __CASEID_ISSET_ID = 3;
    private static final int __NEWVERSION_ISSET_ID = 4;
    /**
     * Presence flags for the five primitive fields, which cannot use null to mean absent; only
     * bits 0 to 4 are ever touched.
     */
    private byte __isset_bitfield;
    public String sendToken;
    public int fromUserId;
    public int toUserId;
    /**
     * Setters store a copy of the incoming bytes (Arrays.copyOf for arrays, TBaseHelper.copyBinary
     * for buffers), so the caller's array or buffer is not shared.
     */
    public ByteBuffer mediaContent;
    public int audioLength;
    public long caseId;
    /**
     * Travels on the wire as its getValue() integer and is turned back into the enum with
     * PrivateMessageScene.findByValue.
     */
    public PrivateMessageScene privateMessageScene;
    public boolean newVersion;

    /**
     * Starts with every presence bit clear and every reference null, so isSet reports false for
     * all eight fields.
     */
    public SendAudioMessageReqPM() {
        this.__isset_bitfield = 0;
    }

    /**
     * Fills the five fields that are not optional and marks the three primitive ones present.
     * sendToken and mediaContent count as present only when non-null arguments are passed.
     * mediaContent is copied, so later changes to the caller's buffer do not reach this object.
     */
    public SendAudioMessageReqPM(String sendToken, int fromUserId, int toUserId, ByteBuffer mediaContent, int audioLength) {
        this();
        this.sendToken = sendToken;
        this.fromUserId = fromUserId;
        this.setFromUserIdIsSet(true);
        this.toUserId = toUserId;
        this.setToUserIdIsSet(true);
        this.mediaContent = TBaseHelper.copyBinary(mediaContent);
        this.audioLength = audioLength;
        this.setAudioLengthIsSet(true);
    }

    /**
     * Copies the presence bits first and then the values. Primitives are copied even when unset,
     * so an unset value survives next to its clear bit. The String and enum references are shared,
     * while mediaContent gets its own copy.
     */
    public SendAudioMessageReqPM(SendAudioMessageReqPM other) {
        this.__isset_bitfield = 0;
        // Taking the other object's bit field in one assignment carries over the presence of all
        // five primitives at once.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetSendToken()) {
            this.sendToken = other.sendToken;
        }

        this.fromUserId = other.fromUserId;
        this.toUserId = other.toUserId;
        // The media bytes are copied so the two objects never share a buffer; a null source leaves
        // this one unset.
        if (other.isSetMediaContent()) {
            this.mediaContent = TBaseHelper.copyBinary(other.mediaContent);
        }

        this.audioLength = other.audioLength;
        this.caseId = other.caseId;
        if (other.isSetPrivateMessageScene()) {
            this.privateMessageScene = other.privateMessageScene;
        }

        this.newVersion = other.newVersion;
    }

    public SendAudioMessageReqPM deepCopy() {
        return new SendAudioMessageReqPM(this);
    }

    /**
     * Returns the object to the state left by the no-arg constructor: references are nulled, each
     * presence bit is cleared and each primitive is zeroed, so a later read starts from nothing.
     */
    public void clear() {
        this.sendToken = null;
        this.setFromUserIdIsSet(false);
        this.fromUserId = 0;
        this.setToUserIdIsSet(false);
        this.toUserId = 0;
        this.mediaContent = null;
        this.setAudioLengthIsSet(false);
        this.audioLength = 0;
        this.setCaseIdIsSet(false);
        this.caseId = 0L;
        this.privateMessageScene = null;
        this.setNewVersionIsSet(false);
        this.newVersion = false;
    }

    public String getSendToken() {
        return this.sendToken;
    }

    /**
     * Presence follows the reference, so passing null here does the same as unsetSendToken.
     * Setters return this so that calls can be chained.
     */
    public SendAudioMessageReqPM setSendToken(String sendToken) {
        this.sendToken = sendToken;
        return this;
    }

    public void unsetSendToken() {
        this.sendToken = null;
    }

    public boolean isSetSendToken() {
        return this.sendToken != null;
    }

    /**
     * Passing true has no effect. For the three reference fields (sendToken, mediaContent,
     * privateMessageScene), presence can only be gained by assigning a non-null value.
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
     * Assigning a primitive also sets its presence bit; the value and the bit together make up
     * presence for these fields.
     */
    public SendAudioMessageReqPM setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
        this.setFromUserIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit and leaves the stored number in place. getFromUserId still
     * returns that number, and the standard scheme still writes it.
     */
    public void unsetFromUserId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetFromUserId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * setBit sets or clears bit 0 according to value. For example, a bit field of 0 with value
     * true becomes 1, and with value false it stays 0.
     */
    public void setFromUserIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public int getToUserId() {
        return this.toUserId;
    }

    public SendAudioMessageReqPM setToUserId(int toUserId) {
        this.toUserId = toUserId;
        this.setToUserIdIsSet(true);
        return this;
    }

    public void unsetToUserId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetToUserId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setToUserIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * rightSize first turns the buffer into one whose backing array holds exactly its remaining
     * bytes, and setMediaContent stores a copy of that, so array() yields just the content. A
     * 3-byte window into a 10-byte array comes back as a 3-byte array. The returned array backs
     * the stored buffer, so writing into it changes this object's content. Returns null when the
     * field is unset.
     */
    public byte[] getMediaContent() {
        this.setMediaContent(TBaseHelper.rightSize(this.mediaContent));
        return this.mediaContent == null ? null : this.mediaContent.array();
    }

    /**
     * Returns a copy rather than the stored buffer, so reading from the copy, which moves its
     * position, leaves the stored content untouched.
     */
    public ByteBuffer bufferForMediaContent() {
        return TBaseHelper.copyBinary(this.mediaContent);
    }

    /**
     * Copies the array with Arrays.copyOf and wraps the copy, giving position 0 and limit equal to
     * the array length; null unsets the field.
     */
    public SendAudioMessageReqPM setMediaContent(byte[] mediaContent) {
        this.mediaContent = mediaContent == null ? (ByteBuffer) null : ByteBuffer.wrap(Arrays.copyOf(mediaContent, mediaContent.length));
        return this;
    }

    /**
     * Stores the copy made by TBaseHelper.copyBinary instead of the caller's buffer, so the caller
     * may keep using its own buffer.
     */
    public SendAudioMessageReqPM setMediaContent(ByteBuffer mediaContent) {
        this.mediaContent = TBaseHelper.copyBinary(mediaContent);
        return this;
    }

    public void unsetMediaContent() {
        this.mediaContent = null;
    }

    public boolean isSetMediaContent() {
        return this.mediaContent != null;
    }

    public void setMediaContentIsSet(boolean value) {
        if (!value) {
            this.mediaContent = null;
        }

    }

    public int getAudioLength() {
        return this.audioLength;
    }

    public SendAudioMessageReqPM setAudioLength(int audioLength) {
        this.audioLength = audioLength;
        this.setAudioLengthIsSet(true);
        return this;
    }

    public void unsetAudioLength() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetAudioLength() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setAudioLengthIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public long getCaseId() {
        return this.caseId;
    }

    /**
     * caseId is optional, so its presence bit decides whether the standard scheme writes it,
     * whether toString shows it and whether equals compares it.
     */
    public SendAudioMessageReqPM setCaseId(long caseId) {
        this.caseId = caseId;
        this.setCaseIdIsSet(true);
        return this;
    }

    public void unsetCaseId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetCaseId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setCaseIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public PrivateMessageScene getPrivateMessageScene() {
        return this.privateMessageScene;
    }

    /**
     * Null unsets the field. The standard scheme writes this field only when it is non-null.
     */
    public SendAudioMessageReqPM setPrivateMessageScene(PrivateMessageScene privateMessageScene) {
        this.privateMessageScene = privateMessageScene;
        return this;
    }

    public void unsetPrivateMessageScene() {
        this.privateMessageScene = null;
    }

    public boolean isSetPrivateMessageScene() {
        return this.privateMessageScene != null;
    }

    public void setPrivateMessageSceneIsSet(boolean value) {
        if (!value) {
            this.privateMessageScene = null;
        }

    }

    public boolean isNewVersion() {
        return this.newVersion;
    }

    /**
     * Presence matters here because false is a real value. An unset flag is left off the wire and
     * is not equal to a set false.
     */
    public SendAudioMessageReqPM setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
        this.setNewVersionIsSet(true);
        return this;
    }

    public void unsetNewVersion() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    public boolean isSetNewVersion() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public void setNewVersionIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
    }

    /**
     * Generic setter from TBase. Null unsets the field; any other value is cast to the field's
     * boxed type, so an Integer passed for CASE_ID throws ClassCastException. MEDIA_CONTENT
     * expects a ByteBuffer, not the byte[] that getFieldValue hands back.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case SEND_TOKEN:
                if (value == null) {
                    this.unsetSendToken();
                } else {
                    this.setSendToken((String) value);
                }
                break;
            case FROM_USER_ID:
                if (value == null) {
                    this.unsetFromUserId();
                } else {
                    this.setFromUserId((Integer) value);
                }
                break;
            case TO_USER_ID:
                if (value == null) {
                    this.unsetToUserId();
                } else {
                    this.setToUserId((Integer) value);
                }
                break;
            case MEDIA_CONTENT:
                if (value == null) {
                    this.unsetMediaContent();
                } else {
                    this.setMediaContent((ByteBuffer) value);
                }
                break;
            case AUDIO_LENGTH:
                if (value == null) {
                    this.unsetAudioLength();
                } else {
                    this.setAudioLength((Integer) value);
                }
                break;
            case CASE_ID:
                if (value == null) {
                    this.unsetCaseId();
                } else {
                    this.setCaseId((Long) value);
                }
                break;
            case PRIVATE_MESSAGE_SCENE:
                if (value == null) {
                    this.unsetPrivateMessageScene();
                } else {
                    this.setPrivateMessageScene((PrivateMessageScene) value);
                }
                break;
            case NEW_VERSION:
                if (value == null) {
                    this.unsetNewVersion();
                } else {
                    this.setNewVersion((Boolean) value);
                }
        }

    }

    /**
     * Boxes primitives whatever their presence bit says, so an unset caseId reads back as 0L
     * rather than null. MEDIA_CONTENT goes through getMediaContent, so it returns a byte[] and
     * right-sizes the stored buffer.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case SEND_TOKEN:
                return this.getSendToken();
            case FROM_USER_ID:
                return Integer.valueOf(this.getFromUserId());
            case TO_USER_ID:
                return Integer.valueOf(this.getToUserId());
            case MEDIA_CONTENT:
                return this.getMediaContent();
            case AUDIO_LENGTH:
                return Integer.valueOf(this.getAudioLength());
            case CASE_ID:
                return Long.valueOf(this.getCaseId());
            case PRIVATE_MESSAGE_SCENE:
                return this.getPrivateMessageScene();
            case NEW_VERSION:
                return Boolean.valueOf(this.isNewVersion());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Dispatches to the per-field presence test; a null field is rejected first with
     * IllegalArgumentException.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case SEND_TOKEN:
                    return this.isSetSendToken();
                case FROM_USER_ID:
                    return this.isSetFromUserId();
                case TO_USER_ID:
                    return this.isSetToUserId();
                case MEDIA_CONTENT:
                    return this.isSetMediaContent();
                case AUDIO_LENGTH:
                    return this.isSetAudioLength();
                case CASE_ID:
                    return this.isSetCaseId();
                case PRIVATE_MESSAGE_SCENE:
                    return this.isSetPrivateMessageScene();
                case NEW_VERSION:
                    return this.isSetNewVersion();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null ? false : (that instanceof SendAudioMessageReqPM ? this.equals((SendAudioMessageReqPM) that) : false);
    }

    /**
     * Fields whose presence is tracked by null or by an optional bit differ when only one side has
     * them, and are compared by value when both do. fromUserId, toUserId and audioLength are
     * compared by value alone, so an object with fromUserId unset and 0 equals one with fromUserId
     * set to 0. mediaContent uses ByteBuffer.equals, which compares the remaining bytes, not the
     * backing arrays.
     */
    public boolean equals(SendAudioMessageReqPM that) {
        if (that == null) {
            return false;
        } else {
            boolean thisPresent = this.isSetSendToken();
            boolean thatPresent = that.isSetSendToken();
            if (thisPresent || thatPresent) {
                if (!thisPresent || !thatPresent) {
                    return false;
                }

                if (!this.sendToken.equals(that.sendToken)) {
                    return false;
                }
            }

            if (this.fromUserId != that.fromUserId) {
                return false;
            } else if (this.toUserId != that.toUserId) {
                return false;
            } else {
                thisPresent = this.isSetMediaContent();
                thatPresent = that.isSetMediaContent();
                if (thisPresent || thatPresent) {
                    if (!thisPresent || !thatPresent) {
                        return false;
                    }

                    if (!this.mediaContent.equals(that.mediaContent)) {
                        return false;
                    }
                }

                if (this.audioLength != that.audioLength) {
                    return false;
                } else {
                    thisPresent = this.isSetCaseId();
                    thatPresent = that.isSetCaseId();
                    if (thisPresent || thatPresent) {
                        if (!thisPresent || !thatPresent) {
                            return false;
                        }

                        if (this.caseId != that.caseId) {
                            return false;
                        }
                    }

                    thisPresent = this.isSetPrivateMessageScene();
                    thatPresent = that.isSetPrivateMessageScene();
                    if (thisPresent || thatPresent) {
                        if (!thisPresent || !thatPresent) {
                            return false;
                        }

                        if (!this.privateMessageScene.equals(that.privateMessageScene)) {
                            return false;
                        }
                    }

                    thisPresent = this.isSetNewVersion();
                    thatPresent = that.isSetNewVersion();
                    if (thisPresent || thatPresent) {
                        if (!thisPresent || !thatPresent) {
                            return false;
                        }

                        if (this.newVersion != that.newVersion) {
                            return false;
                        }
                    }

                    return true;
                }
            }
        }
    }

    /**
     * Builds a list of presence flags and values in field order and hashes the list, in step with
     * equals. The three primitives that equals always compares push a constant true, so their
     * presence bits never change the hash. Two objects that are equal therefore produce the same
     * list and the same hash.
     */
    public int hashCode() {
        List list = new ArrayList();
        boolean present = this.isSetSendToken();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.sendToken);
        }

        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.fromUserId));
        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.toUserId));
        present = this.isSetMediaContent();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.mediaContent);
        }

        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.audioLength));
        present = this.isSetCaseId();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Long.valueOf(this.caseId));
        }

        present = this.isSetPrivateMessageScene();
        list.add(Boolean.valueOf(present));
        if (present) {
            // The enum contributes its getValue() integer rather than its identity-based hashCode,
            // so the hash depends only on field contents.
            list.add(Integer.valueOf(this.privateMessageScene.getValue()));
        }

        present = this.isSetNewVersion();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Boolean.valueOf(this.newVersion));
        }

        return list.hashCode();
    }

    /**
     * Orders field by field in id order. Presence is checked first, and an unset field sorts
     * before a set one because Boolean false is less than true; values are compared only when both
     * sides have the field. Here presence counts for every field, including the three primitives
     * that equals compares by value alone. The first difference decides, and other must not be
     * null.
     */
    public int compareTo(SendAudioMessageReqPM other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            // For example, this with sendToken null against other with "a" gives
            // false.compareTo(true), a negative result, without comparing the strings.
            int lastComparison = Boolean.valueOf(this.isSetSendToken()).compareTo(Boolean.valueOf(other.isSetSendToken()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                int valueComparison;
                if (this.isSetSendToken()) {
                    valueComparison = TBaseHelper.compareTo(this.sendToken, other.sendToken);
                    if (valueComparison != 0) {
                        return valueComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetFromUserId()).compareTo(Boolean.valueOf(other.isSetFromUserId()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetFromUserId()) {
                        valueComparison = TBaseHelper.compareTo(this.fromUserId, other.fromUserId);
                        if (valueComparison != 0) {
                            return valueComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetToUserId()).compareTo(Boolean.valueOf(other.isSetToUserId()));
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetToUserId()) {
                            valueComparison = TBaseHelper.compareTo(this.toUserId, other.toUserId);
                            if (valueComparison != 0) {
                                return valueComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetMediaContent()).compareTo(Boolean.valueOf(other.isSetMediaContent()));
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetMediaContent()) {
                                valueComparison = TBaseHelper.compareTo(this.mediaContent, other.mediaContent);
                                if (valueComparison != 0) {
                                    return valueComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetAudioLength()).compareTo(Boolean.valueOf(other.isSetAudioLength()));
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetAudioLength()) {
                                    valueComparison = TBaseHelper.compareTo(this.audioLength, other.audioLength);
                                    if (valueComparison != 0) {
                                        return valueComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetCaseId()).compareTo(Boolean.valueOf(other.isSetCaseId()));
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSetCaseId()) {
                                        valueComparison = TBaseHelper.compareTo(this.caseId, other.caseId);
                                        if (valueComparison != 0) {
                                            return valueComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetPrivateMessageScene()).compareTo(Boolean.valueOf(other.isSetPrivateMessageScene()));
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if (this.isSetPrivateMessageScene()) {
                                            // Enums are Comparable, so this orders by declaration
                                            // position in PrivateMessageScene rather than by
                                            // getValue().
                                            valueComparison = TBaseHelper.compareTo(this.privateMessageScene, other.privateMessageScene);
                                            if (valueComparison != 0) {
                                                return valueComparison;
                                            }
                                        }

                                        lastComparison = Boolean.valueOf(this.isSetNewVersion()).compareTo(Boolean.valueOf(other.isSetNewVersion()));
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        } else {
                                            if (this.isSetNewVersion()) {
                                                valueComparison = TBaseHelper.compareTo(this.newVersion, other.newVersion);
                                                if (valueComparison != 0) {
                                                    return valueComparison;
                                                }
                                            }

                                            return 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unknown ids give null rather than an exception.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * A new scheme instance comes from the factory on each call. TTupleProtocol reports
     * TupleScheme, while the binary and compact protocols report StandardScheme.
     */
    public void read(TProtocol protocol) throws TException {
        (schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    public void write(TProtocol protocol) throws TException {
        (schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    /**
     * The five fields that are not optional always appear, even when unset, with "null" for
     * missing references. caseId, privateMessageScene and newVersion appear only when set. Binary
     * content is rendered through TBaseHelper.toString instead of the buffer's own text.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("SendAudioMessageReqPM(");
        builder.append("sendToken:");
        if (this.sendToken == null) {
            builder.append("null");
        } else {
            builder.append(this.sendToken);
        }

        builder.append(", ");
        builder.append("fromUserId:");
        builder.append(this.fromUserId);
        builder.append(", ");
        builder.append("toUserId:");
        builder.append(this.toUserId);
        builder.append(", ");
        builder.append("mediaContent:");
        if (this.mediaContent == null) {
            builder.append("null");
        } else {
            TBaseHelper.toString(this.mediaContent, builder);
        }

        builder.append(", ");
        builder.append("audioLength:");
        builder.append(this.audioLength);
        // An unset caseId that still holds a value is left out of the text.
        if (this.isSetCaseId()) {
            builder.append(", ");
            builder.append("caseId:");
            builder.append(this.caseId);
        }

        if (this.isSetPrivateMessageScene()) {
            builder.append(", ");
            builder.append("privateMessageScene:");
            if (this.privateMessageScene == null) {
                builder.append("null");
            } else {
                builder.append(this.privateMessageScene);
            }
        }

        if (this.isSetNewVersion()) {
            builder.append(", ");
            builder.append("newVersion:");
            builder.append(this.newVersion);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Empty, so neither scheme rejects a struct for missing fields. A message carrying only
     * fromUserId reads without error and leaves the rest unset.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct through the Thrift compact protocol over the object
     * stream. TException is wrapped in IOException to fit the serialization signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Deserialization runs no constructor of this class, so the presence bits are cleared first.
     * The standard-scheme read that follows then marks only the fields found in the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Registers both scheme factories before any read or write can look them up. It then
        // builds metaDataMap with each field's name, requirement (3 default, 2 optional) and type
        // (11 string, where the true flag marks mediaContent as binary; 8 i32; 10 i64; 16 enum; 2
        // bool) and publishes the map read-only.
        schemes.put(StandardScheme.class, new SendAudioMessageReqPM.SendAudioMessageReqPMStandardSchemeFactory());
        schemes.put(TupleScheme.class, new SendAudioMessageReqPM.SendAudioMessageReqPMTupleSchemeFactory());
        EnumMap tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(SendAudioMessageReqPM._Fields.SEND_TOKEN, new FieldMetaData("sendToken", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(SendAudioMessageReqPM._Fields.FROM_USER_ID, new FieldMetaData("fromUserId", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(SendAudioMessageReqPM._Fields.TO_USER_ID, new FieldMetaData("toUserId", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(SendAudioMessageReqPM._Fields.MEDIA_CONTENT, new FieldMetaData("mediaContent", (byte) 3, new FieldValueMetaData((byte) 11, true)));
        tmpMap.put(SendAudioMessageReqPM._Fields.AUDIO_LENGTH, new FieldMetaData("audioLength", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(SendAudioMessageReqPM._Fields.CASE_ID, new FieldMetaData("caseId", (byte) 2, new FieldValueMetaData((byte) 10, "Long")));
        tmpMap.put(SendAudioMessageReqPM._Fields.PRIVATE_MESSAGE_SCENE, new FieldMetaData("privateMessageScene", (byte) 2, new EnumMetaData((byte) 16, PrivateMessageScene.class)));
        tmpMap.put(SendAudioMessageReqPM._Fields.NEW_VERSION, new FieldMetaData("newVersion", (byte) 2, new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Adds the map to FieldMetaData's global table under this class, where
        // FieldMetaData.getStructMetaDataMap can find it.
        FieldMetaData.addStructMetaDataMap(SendAudioMessageReqPM.class, metaDataMap);
    }

    /**
     * Hands out a new tuple scheme on each call; the scheme keeps no state, so any instance
     * serves.
     */
    private static class SendAudioMessageReqPMTupleSchemeFactory implements SchemeFactory {
        private SendAudioMessageReqPMTupleSchemeFactory() {
        }

        public SendAudioMessageReqPM.SendAudioMessageReqPMTupleScheme getScheme() {
            return new SendAudioMessageReqPM.SendAudioMessageReqPMTupleScheme();
        }
    }

    /**
     * The tuple layout carries no field ids or types, so the writer and reader must agree on this
     * exact field list and order. The protocol is cast to TTupleProtocol, and any other protocol
     * fails with ClassCastException.
     */
    private static class SendAudioMessageReqPMTupleScheme extends TupleScheme<SendAudioMessageReqPM> {
        private SendAudioMessageReqPMTupleScheme() {
        }

        public void write(TProtocol protocol, SendAudioMessageReqPM struct) throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // Bit i marks field id i+1 as present. If only sendToken and audioLength are set, bits
            // 0 and 4 are written, and only those two values follow.
            BitSet optionalsSet = new BitSet();
            if (struct.isSetSendToken()) {
                optionalsSet.set(0);
            }

            if (struct.isSetFromUserId()) {
                optionalsSet.set(1);
            }

            if (struct.isSetToUserId()) {
                optionalsSet.set(2);
            }

            if (struct.isSetMediaContent()) {
                optionalsSet.set(3);
            }

            if (struct.isSetAudioLength()) {
                optionalsSet.set(4);
            }

            if (struct.isSetCaseId()) {
                optionalsSet.set(5);
            }

            if (struct.isSetPrivateMessageScene()) {
                optionalsSet.set(6);
            }

            if (struct.isSetNewVersion()) {
                optionalsSet.set(7);
            }

            // Writes exactly 8 bits to match readBitSet(8) on the reading side; adding a field
            // means widening both.
            tupleProtocol.writeBitSet(optionalsSet, 8);
            // Values follow in bit order. Unlike the standard scheme, the tuple scheme writes
            // fromUserId, toUserId and audioLength only when their bits are set.
            if (struct.isSetSendToken()) {
                tupleProtocol.writeString(struct.sendToken);
            }

            if (struct.isSetFromUserId()) {
                tupleProtocol.writeI32(struct.fromUserId);
            }

            if (struct.isSetToUserId()) {
                tupleProtocol.writeI32(struct.toUserId);
            }

            if (struct.isSetMediaContent()) {
                tupleProtocol.writeBinary(struct.mediaContent);
            }

            if (struct.isSetAudioLength()) {
                tupleProtocol.writeI32(struct.audioLength);
            }

            if (struct.isSetCaseId()) {
                tupleProtocol.writeI64(struct.caseId);
            }

            if (struct.isSetPrivateMessageScene()) {
                tupleProtocol.writeI32(struct.privateMessageScene.getValue());
            }

            if (struct.isSetNewVersion()) {
                tupleProtocol.writeBool(struct.newVersion);
            }

        }

        /**
         * Mirrors write: reads the 8-bit mask, then each present value in bit order, marking it
         * set. Fields whose bit is clear keep whatever the struct already held.
         */
        public void read(TProtocol protocol, SendAudioMessageReqPM struct) throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            BitSet incoming = tupleProtocol.readBitSet(8);
            if (incoming.get(0)) {
                struct.sendToken = tupleProtocol.readString();
                struct.setSendTokenIsSet(true);
            }

            if (incoming.get(1)) {
                struct.fromUserId = tupleProtocol.readI32();
                struct.setFromUserIdIsSet(true);
            }

            if (incoming.get(2)) {
                struct.toUserId = tupleProtocol.readI32();
                struct.setToUserIdIsSet(true);
            }

            if (incoming.get(3)) {
                // The buffer returned by readBinary is stored as it is, without the copy that the
                // public setters make.
                struct.mediaContent = tupleProtocol.readBinary();
                struct.setMediaContentIsSet(true);
            }

            if (incoming.get(4)) {
                struct.audioLength = tupleProtocol.readI32();
                struct.setAudioLengthIsSet(true);
            }

            if (incoming.get(5)) {
                struct.caseId = tupleProtocol.readI64();
                struct.setCaseIdIsSet(true);
            }

            if (incoming.get(6)) {
                // The integer is mapped back with findByValue. Presence then depends only on
                // whether that call returned null, because setPrivateMessageSceneIsSet(true) does
                // nothing.
                struct.privateMessageScene = PrivateMessageScene.findByValue(tupleProtocol.readI32());
                struct.setPrivateMessageSceneIsSet(true);
            }

            if (incoming.get(7)) {
                struct.newVersion = tupleProtocol.readBool();
                struct.setNewVersionIsSet(true);
            }

        }
    }

    /**
     * Same role as the tuple factory: returns a fresh stateless standard scheme per call.
     */
    private static class SendAudioMessageReqPMStandardSchemeFactory implements SchemeFactory {
        private SendAudioMessageReqPMStandardSchemeFactory() {
        }

        public SendAudioMessageReqPM.SendAudioMessageReqPMStandardScheme getScheme() {
            return new SendAudioMessageReqPM.SendAudioMessageReqPMStandardScheme();
        }
    }

    /**
     * Tagged layout in which each field carries its id and type, so fields may arrive in any order
     * and ones this code does not know are passed over.
     */
    private static class SendAudioMessageReqPMStandardScheme extends StandardScheme<SendAudioMessageReqPM> {
        private SendAudioMessageReqPMStandardScheme() {
        }

        public void read(TProtocol protocol, SendAudioMessageReqPM struct) throws TException {
            protocol.readStructBegin();

            while (true) {
                // Type 0 is the stop marker that ends the struct; validate runs after it and
                // checks nothing.
                TField field = protocol.readFieldBegin();
                if (field.type == 0) {
                    protocol.readStructEnd();
                    struct.validate();
                    return;
                }

                // Each id is accepted only with its expected type code. A known id with another
                // type, or an id outside 1 to 8, is skipped with TProtocolUtil.skip so the stream
                // stays aligned. A repeated id overwrites the earlier value.
                switch (field.id) {
                    case 1:
                        if (field.type == 11) {
                            struct.sendToken = protocol.readString();
                            struct.setSendTokenIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 2:
                        if (field.type == 8) {
                            struct.fromUserId = protocol.readI32();
                            struct.setFromUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 3:
                        if (field.type == 8) {
                            struct.toUserId = protocol.readI32();
                            struct.setToUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 4:
                        if (field.type == 11) {
                            struct.mediaContent = protocol.readBinary();
                            struct.setMediaContentIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 5:
                        if (field.type == 8) {
                            struct.audioLength = protocol.readI32();
                            struct.setAudioLengthIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 6:
                        if (field.type == 10) {
                            struct.caseId = protocol.readI64();
                            struct.setCaseIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 7:
                        if (field.type == 8) {
                            struct.privateMessageScene = PrivateMessageScene.findByValue(protocol.readI32());
                            struct.setPrivateMessageSceneIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 8:
                        if (field.type == 2) {
                            struct.newVersion = protocol.readBool();
                            struct.setNewVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(protocol, field.type);
                }

                // Runs after every field, including skipped ones, so each readFieldBegin is paired
                // with a readFieldEnd.
                protocol.readFieldEnd();
            }
        }

        /**
         * String and binary fields are written only when non-null, and the three optional fields
         * only when set. fromUserId, toUserId and audioLength are written unconditionally, so a
         * fresh struct still sends fromUserId 0, and the reader marks it present.
         */
        public void write(TProtocol protocol, SendAudioMessageReqPM struct) throws TException {
            struct.validate();
            protocol.writeStructBegin(SendAudioMessageReqPM.STRUCT_DESC);
            if (struct.sendToken != null) {
                protocol.writeFieldBegin(SendAudioMessageReqPM.SEND_TOKEN_FIELD_DESC);
                protocol.writeString(struct.sendToken);
                protocol.writeFieldEnd();
            }

            protocol.writeFieldBegin(SendAudioMessageReqPM.FROM_USER_ID_FIELD_DESC);
            protocol.writeI32(struct.fromUserId);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin(SendAudioMessageReqPM.TO_USER_ID_FIELD_DESC);
            protocol.writeI32(struct.toUserId);
            protocol.writeFieldEnd();
            if (struct.mediaContent != null) {
                protocol.writeFieldBegin(SendAudioMessageReqPM.MEDIA_CONTENT_FIELD_DESC);
                protocol.writeBinary(struct.mediaContent);
                protocol.writeFieldEnd();
            }

            protocol.writeFieldBegin(SendAudioMessageReqPM.AUDIO_LENGTH_FIELD_DESC);
            protocol.writeI32(struct.audioLength);
            protocol.writeFieldEnd();
            if (struct.isSetCaseId()) {
                protocol.writeFieldBegin(SendAudioMessageReqPM.CASE_ID_FIELD_DESC);
                protocol.writeI64(struct.caseId);
                protocol.writeFieldEnd();
            }

            if (struct.privateMessageScene != null && struct.isSetPrivateMessageScene()) {
                protocol.writeFieldBegin(SendAudioMessageReqPM.PRIVATE_MESSAGE_SCENE_FIELD_DESC);
                protocol.writeI32(struct.privateMessageScene.getValue());
                protocol.writeFieldEnd();
            }

            if (struct.isSetNewVersion()) {
                protocol.writeFieldBegin(SendAudioMessageReqPM.NEW_VERSION_FIELD_DESC);
                protocol.writeBool(struct.newVersion);
                protocol.writeFieldEnd();
            }

            // The stop field ends the struct so that the reader's loop exits.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Maps each field to its Thrift id and wire name for the generic TBase methods and
     * metaDataMap. The ids must stay in step with the field descriptors and with both read paths.
     */
    public static enum _Fields implements TFieldIdEnum {
        SEND_TOKEN((short) 1, "sendToken"),
        FROM_USER_ID((short) 2, "fromUserId"),
        TO_USER_ID((short) 3, "toUserId"),
        MEDIA_CONTENT((short) 4, "mediaContent"),
        AUDIO_LENGTH((short) 5, "audioLength"),
        CASE_ID((short) 6, "caseId"),
        PRIVATE_MESSAGE_SCENE((short) 7, "privateMessageScene"),
        NEW_VERSION((short) 8, "newVersion");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for unknown ids, and fieldForId passes that null through.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return SEND_TOKEN;
                case 2:
                    return FROM_USER_ID;
                case 3:
                    return TO_USER_ID;
                case 4:
                    return MEDIA_CONTENT;
                case 5:
                    return AUDIO_LENGTH;
                case 6:
                    return CASE_ID;
                case 7:
                    return PRIVATE_MESSAGE_SCENE;
                case 8:
                    return NEW_VERSION;
                default:
                    return null;
            }
        }

        /**
         * Variant that throws IllegalArgumentException naming the id; for example, 9 gives "Field
         * 9 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return field;
            }
        }

        /**
         * Looks up by wire name, for example "caseId"; returns null when no field has that name.
         */
        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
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
            // Runs once when the enum class initializes, after byName is created, because static
            // initializers run in text order; the map is only filled here.
            Iterator iterator = EnumSet.allOf(SendAudioMessageReqPM._Fields.class).iterator();

            while (iterator.hasNext()) {
                _Fields field = (_Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }
        }
    }
}
