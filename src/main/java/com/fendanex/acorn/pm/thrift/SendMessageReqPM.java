/*
 * Holds one send-message request, with a token, sender and recipient ids, text, a binary media
 * payload with its type and pixel size, and three optional fields (a long case id, a scene enum
 * and a flag), and moves it through Apache Thrift protocols. String, binary and enum fields count
 * as present when non-null, while the six primitive fields keep presence in a one-byte bit mask
 * that the setters, unsetters and both readers update. read and write hand the work to one of two
 * nested codecs, chosen by the protocol's scheme. equals, hashCode, compareTo and toString all
 * walk the fields in field-id order.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class SendMessageReqPM implements Serializable, Cloneable, Comparable<SendMessageReqPM>, TBase<SendMessageReqPM, SendMessageReqPM._Fields> {
    /**
     * Struct name passed to writeStructBegin by the tagged codec; the tuple codec below never
     * calls writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("SendMessageReqPM");

    /**
     * Each descriptor pairs a wire name with a Thrift type code and a field id: 11 is STRING (also
     * used for the binary mediaContent), 8 is I32, 10 is I64 and 2 is BOOL. The ids 1 to 11 must
     * agree with the _Fields constants and with the case labels in both codecs.
     */
    private static final TField SEND_TOKEN_FIELD_DESC = new TField("sendToken", (byte) 11, (short) 1);
    private static final TField FROM_USER_ID_FIELD_DESC = new TField("fromUserId", (byte) 8, (short) 2);
    private static final TField TO_USER_ID_FIELD_DESC = new TField("toUserId", (byte) 8, (short) 3);
    private static final TField TEXT_CONTENT_FIELD_DESC = new TField("textContent", (byte) 11, (short) 4);
    private static final TField MEDIA_CONTENT_FIELD_DESC = new TField("mediaContent", (byte) 11, (short) 5);
    private static final TField MEDIA_TYPE_FIELD_DESC = new TField("mediaType", (byte) 11, (short) 6);
    private static final TField WIDTH_FIELD_DESC = new TField("width", (byte) 8, (short) 7);
    private static final TField HEIGHT_FIELD_DESC = new TField("height", (byte) 8, (short) 8);
    private static final TField CASE_ID_FIELD_DESC = new TField("caseId", (byte) 10, (short) 9);
    /**
     * The scene enum is declared as I32 because it travels as the integer returned by its
     * getValue().
     */
    private static final TField PRIVATE_MESSAGE_SCENE_FIELD_DESC = new TField("privateMessageScene", (byte) 8, (short) 10);
    private static final TField NEW_VERSION_FIELD_DESC = new TField("newVersion", (byte) 2, (short) 11);

    /**
     * Maps the scheme class reported by a protocol to the factory of the matching codec; read and
     * write look up here, and only StandardScheme and TupleScheme are registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new SendMessageReqPMStandardSchemeFactory());
        schemes.put(TupleScheme.class, new SendMessageReqPMTupleSchemeFactory());
    }

    /**
     * These public fields can be assigned directly, but doing so for an int, long or boolean
     * leaves its presence bit unchanged, so isSet, compareTo and the tuple codec would not see the
     * new value as present; the setters keep value and bit together.
     */
    public String sendToken;
    public int fromUserId;
    public int toUserId;
    public String textContent;
    /**
     * Binary payload; equals and hashCode look only at the buffer's remaining bytes, so its
     * position and limit matter.
     */
    public ByteBuffer mediaContent;
    public String mediaType;
    public int width;
    public int height;
    /**
     * The three optional fields are left out of the tagged stream unless present: caseId and
     * newVersion depend on their bits, privateMessageScene on being non-null.
     */
    public long caseId; // optional
    public PrivateMessageScene privateMessageScene; // optional
    public boolean newVersion; // optional

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant carries the field id and wire name used in the descriptors above; the id
         * must never be reused for a different field.
         */
        SEND_TOKEN((short) 1, "sendToken"),
        FROM_USER_ID((short) 2, "fromUserId"),
        TO_USER_ID((short) 3, "toUserId"),
        TEXT_CONTENT((short) 4, "textContent"),
        MEDIA_CONTENT((short) 5, "mediaContent"),
        MEDIA_TYPE((short) 6, "mediaType"),
        WIDTH((short) 7, "width"),
        HEIGHT((short) 8, "height"),
        CASE_ID((short) 9, "caseId"),
        PRIVATE_MESSAGE_SCENE((short) 10, "privateMessageScene"),
        NEW_VERSION((short) 11, "newVersion");

        /**
         * Filled once in the static block below from every constant, keyed by wire name, so
         * findByName is a single map lookup and unknown names give null.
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
            // Ids outside 1 to 11, for example a field known only to a newer peer, give null so
            // callers can skip them.
            switch (fieldId) {
                case 1: // SEND_TOKEN
                    return SEND_TOKEN;
                case 2: // FROM_USER_ID
                    return FROM_USER_ID;
                case 3: // TO_USER_ID
                    return TO_USER_ID;
                case 4: // TEXT_CONTENT
                    return TEXT_CONTENT;
                case 5: // MEDIA_CONTENT
                    return MEDIA_CONTENT;
                case 6: // MEDIA_TYPE
                    return MEDIA_TYPE;
                case 7: // WIDTH
                    return WIDTH;
                case 8: // HEIGHT
                    return HEIGHT;
                case 9: // CASE_ID
                    return CASE_ID;
                case 10: // PRIVATE_MESSAGE_SCENE
                    return PRIVATE_MESSAGE_SCENE;
                case 11: // NEW_VERSION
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
            // Same lookup as findByThriftId, but an unknown id such as 12 becomes
            // IllegalArgumentException with the message "Field 12 doesn't exist!".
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

        /**
         * The id here is the one written in field headers by the tagged codec and looked up by
         * findByThriftId.
         */
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Bit positions inside __isset_bitfield for the six primitive fields; positions 0 to 5 all fit
     * in the one byte.
     */
    private static final int __FROMUSERID_ISSET_ID = 0;
    private static final int __TOUSERID_ISSET_ID = 1;
    private static final int __WIDTH_ISSET_ID = 2;
    private static final int __HEIGHT_ISSET_ID = 3;
    private static final int __CASEID_ISSET_ID = 4;
    private static final int __NEWVERSION_ISSET_ID = 5;
    /**
     * Presence mask for primitives, which cannot be null; 0 means none is set. Example: the
     * eight-argument constructor sets bits 0 to 3 (fromUserId, toUserId, width, height), giving 1
     * + 2 + 4 + 8 = 15.
     */
    private byte __isset_bitfield = 0;
    /**
     * Lists the three fields whose metadata requirement below is OPTIONAL (code 2); the other
     * eight use DEFAULT (code 3).
     */
    private static final _Fields optionals[] = {_Fields.CASE_ID, _Fields.PRIVATE_MESSAGE_SCENE, _Fields.NEW_VERSION};
    /**
     * Read-only map from each field to its name, requirement and value type, filled in the static
     * block that follows.
     */
    public static final Map<SendMessageReqPM._Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps entries in _Fields declaration order, which is field-id order; the map is
        // wrapped read-only before it is published.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.SEND_TOKEN, new FieldMetaData("sendToken", (byte) 3,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.FROM_USER_ID, new FieldMetaData("fromUserId", (byte) 3,
                new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(_Fields.TO_USER_ID, new FieldMetaData("toUserId", (byte) 3,
                new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(_Fields.TEXT_CONTENT, new FieldMetaData("textContent", (byte) 3,
                new FieldValueMetaData((byte) 11)));
        // The extra true marks this STRING field as binary, which is how mediaContent differs from
        // the text fields in the metadata.
        tmpMap.put(_Fields.MEDIA_CONTENT, new FieldMetaData("mediaContent", (byte) 3,
                new FieldValueMetaData((byte) 11, true)));
        tmpMap.put(_Fields.MEDIA_TYPE, new FieldMetaData("mediaType", (byte) 3,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.WIDTH, new FieldMetaData("width", (byte) 3,
                new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(_Fields.HEIGHT, new FieldMetaData("height", (byte) 3,
                new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(_Fields.CASE_ID, new FieldMetaData("caseId", (byte) 2,
                new FieldValueMetaData((byte) 10, "Long")));
        // Type code 16 is ENUM; the enum class is recorded so reflective tools can map integers
        // back to constants.
        tmpMap.put(_Fields.PRIVATE_MESSAGE_SCENE, new FieldMetaData("privateMessageScene", (byte) 2,
                new EnumMetaData((byte) 16, PrivateMessageScene.class)));
        tmpMap.put(_Fields.NEW_VERSION, new FieldMetaData("newVersion", (byte) 2,
                new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata under this class in Thrift's global registry, so lookups by class
        // through FieldMetaData find it.
        FieldMetaData.addStructMetaDataMap(SendMessageReqPM.class, metaDataMap);
    }

    /**
     * Leaves object fields null, primitives at 0 or false and the mask at 0, so isSet reports
     * every field as unset.
     */
    public SendMessageReqPM() {
    }

    /**
     * Fills the eight non-optional fields and marks the four ints present; caseId,
     * privateMessageScene and newVersion stay unset. The media buffer is stored through
     * TBaseHelper.copyBinary, the same path as setMediaContent(ByteBuffer).
     */
    public SendMessageReqPM(
            String sendToken,
            int fromUserId,
            int toUserId,
            String textContent,
            ByteBuffer mediaContent,
            String mediaType,
            int width,
            int height) {
        this();
        this.sendToken = sendToken;
        this.fromUserId = fromUserId;
        setFromUserIdIsSet(true);
        this.toUserId = toUserId;
        setToUserIdIsSet(true);
        this.textContent = textContent;
        this.mediaContent = TBaseHelper.copyBinary(mediaContent);
        this.mediaType = mediaType;
        this.width = width;
        setWidthIsSet(true);
        this.height = height;
        setHeightIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public SendMessageReqPM(SendMessageReqPM other) {
        // The whole mask is copied first, so the copy's primitives keep other's presence flags,
        // including clear ones whose values are still copied below.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetSendToken()) {
            // Strings are immutable, so sharing the reference is enough; the media buffer below
            // goes through copyBinary instead.
            this.sendToken = other.sendToken;
        }
        this.fromUserId = other.fromUserId;
        this.toUserId = other.toUserId;
        if (other.isSetTextContent()) {
            this.textContent = other.textContent;
        }
        if (other.isSetMediaContent()) {
            this.mediaContent = TBaseHelper.copyBinary(other.mediaContent);
        }
        if (other.isSetMediaType()) {
            this.mediaType = other.mediaType;
        }
        this.width = other.width;
        this.height = other.height;
        this.caseId = other.caseId;
        if (other.isSetPrivateMessageScene()) {
            // Enum constants are singletons, so the same reference is kept.
            this.privateMessageScene = other.privateMessageScene;
        }
        this.newVersion = other.newVersion;
    }

    /**
     * Builds a new instance through the copy constructor, so assigning fields or presence flags on
     * one never changes the other.
     */
    public SendMessageReqPM deepCopy() {
        return new SendMessageReqPM(this);
    }

    @Override
    public void clear() {
        // Each primitive has its bit cleared as well as its value zeroed, so isSet and the tuple
        // codec treat it as absent afterwards, while the tagged codec still writes the four ints,
        // now as 0.
        this.sendToken = null;
        setFromUserIdIsSet(false);
        this.fromUserId = 0;
        setToUserIdIsSet(false);
        this.toUserId = 0;
        this.textContent = null;
        this.mediaContent = null;
        this.mediaType = null;
        setWidthIsSet(false);
        this.width = 0;
        setHeightIsSet(false);
        this.height = 0;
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
     * Passing null here leaves the token absent, the same as unsetSendToken.
     */
    public SendMessageReqPM setSendToken(String sendToken) {
        this.sendToken = sendToken;
        return this;
    }

    public void unsetSendToken() {
        this.sendToken = null;
    }
    /**
     * Returns true if field sendToken is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSendToken() {
        // Presence for object fields is simply a non-null reference; there is no bit for them.
        return this.sendToken != null;
    }

    /**
     * Only false has an effect, nulling the token; true does nothing because presence is the value
     * itself. Both readers call this with true right after assigning, which is then a no-op.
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
     * Stores the value and sets its bit together; every setter returns this so calls chain, e.g.
     * new SendMessageReqPM().setFromUserId(7).setToUserId(9).
     */
    public SendMessageReqPM setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
        setFromUserIdIsSet(true);
        return this;
    }

    /**
     * Clears only the bit; the stored number stays, so getFromUserId still returns it and the
     * tagged write still sends it.
     */
    public void unsetFromUserId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FROMUSERID_ISSET_ID);
    }

    /** Returns true if field fromUserId is set (has been assigned a value) and false otherwise */
    public boolean isSetFromUserId() {
        // Reads bit 0 of the mask; the value itself may be any int, including 0, whether or not
        // this is true.
        return EncodingUtils.testBit(__isset_bitfield, __FROMUSERID_ISSET_ID);
    }

    public void setFromUserIdIsSet(boolean value) {
        // Sets or clears bit 0 without touching the stored value.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FROMUSERID_ISSET_ID, value);
    }

    public int getToUserId() {
        return this.toUserId;
    }

    /**
     * Same pattern as setFromUserId, using bit 1 of the mask.
     */
    public SendMessageReqPM setToUserId(int toUserId) {
        this.toUserId = toUserId;
        setToUserIdIsSet(true);
        return this;
    }

    public void unsetToUserId() {
        // Clears bit 1 only; the stored recipient id is kept.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOUSERID_ISSET_ID);
    }

    /** Returns true if field toUserId is set (has been assigned a value) and false otherwise */
    public boolean isSetToUserId() {
        return EncodingUtils.testBit(__isset_bitfield, __TOUSERID_ISSET_ID);
    }

    public void setToUserIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOUSERID_ISSET_ID, value);
    }

    public String getTextContent() {
        return this.textContent;
    }

    /**
     * A null argument leaves the text absent, so the tagged write omits field 4 and the tuple
     * write leaves bit 3 clear.
     */
    public SendMessageReqPM setTextContent(String textContent) {
        this.textContent = textContent;
        return this;
    }

    public void unsetTextContent() {
        this.textContent = null;
    }

    /** Returns true if field textContent is set (has been assigned a value) and false otherwise */
    public boolean isSetTextContent() {
        return this.textContent != null;
    }

    public void setTextContentIsSet(boolean value) {
        if (!value) {
            this.textContent = null;
        }
    }

    /**
     * Before returning, the buffer is re-stored in right-sized form via TBaseHelper.rightSize, so
     * that array() spans exactly the payload bytes rather than a larger backing array. The array
     * returned is the backing array of the buffer now held in the field, so writing into it
     * changes this struct's payload.
     */
    public byte[] getMediaContent() {
        setMediaContent(TBaseHelper.rightSize(mediaContent));
        return mediaContent == null ? null : mediaContent.array();
    }

    /**
     * Hands back the payload through copyBinary without re-storing the field, unlike
     * getMediaContent.
     */
    public ByteBuffer bufferForMediaContent() {
        return TBaseHelper.copyBinary(mediaContent);
    }

    public SendMessageReqPM setMediaContent(byte[] mediaContent) {
        // The array is copied with Arrays.copyOf before wrapping, so later changes to the caller's
        // array do not reach this struct; null clears the field.
        this.mediaContent = mediaContent == null ? (ByteBuffer) null : ByteBuffer.wrap(Arrays.copyOf(mediaContent, mediaContent.length));
        return this;
    }

    /**
     * This overload is the one setFieldValue and the constructors rely on; it stores the buffer
     * through TBaseHelper.copyBinary.
     */
    public SendMessageReqPM setMediaContent(ByteBuffer mediaContent) {
        this.mediaContent = TBaseHelper.copyBinary(mediaContent);
        return this;
    }

    public void unsetMediaContent() {
        this.mediaContent = null;
    }

    /** Returns true if field mediaContent is set (has been assigned a value) and false otherwise */
    public boolean isSetMediaContent() {
        return this.mediaContent != null;
    }

    /**
     * As with the other object fields, only false has an effect.
     */
    public void setMediaContentIsSet(boolean value) {
        if (!value) {
            this.mediaContent = null;
        }
    }

    public String getMediaType() {
        return this.mediaType;
    }

    /**
     * mediaType is an independent string; nothing here checks that it agrees with mediaContent.
     */
    public SendMessageReqPM setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public void unsetMediaType() {
        this.mediaType = null;
    }

    /** Returns true if field mediaType is set (has been assigned a value) and false otherwise */
    public boolean isSetMediaType() {
        return this.mediaType != null;
    }

    public void setMediaTypeIsSet(boolean value) {
        if (!value) {
            this.mediaType = null;
        }
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Stores the width and sets bit 2; there is no range check, so negative values pass through
     * unchanged.
     */
    public SendMessageReqPM setWidth(int width) {
        this.width = width;
        setWidthIsSet(true);
        return this;
    }

    public void unsetWidth() {
        // Clears bit 2 only; the stored width is kept and still compared by equals.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WIDTH_ISSET_ID);
    }

    /** Returns true if field width is set (has been assigned a value) and false otherwise */
    public boolean isSetWidth() {
        return EncodingUtils.testBit(__isset_bitfield, __WIDTH_ISSET_ID);
    }

    public void setWidthIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WIDTH_ISSET_ID, value);
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Stores the height and sets bit 3; like width, any int is accepted.
     */
    public SendMessageReqPM setHeight(int height) {
        this.height = height;
        setHeightIsSet(true);
        return this;
    }

    public void unsetHeight() {
        // Clears bit 3 only; the stored height is kept.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HEIGHT_ISSET_ID);
    }

    /** Returns true if field height is set (has been assigned a value) and false otherwise */
    public boolean isSetHeight() {
        return EncodingUtils.testBit(__isset_bitfield, __HEIGHT_ISSET_ID);
    }

    public void setHeightIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HEIGHT_ISSET_ID, value);
    }

    public long getCaseId() {
        return this.caseId;
    }

    /**
     * Sets bit 4, which makes the tagged codec start writing field 9 and toString start printing
     * caseId.
     */
    public SendMessageReqPM setCaseId(long caseId) {
        this.caseId = caseId;
        setCaseIdIsSet(true);
        return this;
    }

    public void unsetCaseId() {
        // Clears bit 4 so field 9 is no longer written; the stored long is kept but ignored by
        // equals, hashCode and toString.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CASEID_ISSET_ID);
    }

    /** Returns true if field caseId is set (has been assigned a value) and false otherwise */
    public boolean isSetCaseId() {
        return EncodingUtils.testBit(__isset_bitfield, __CASEID_ISSET_ID);
    }

    public void setCaseIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASEID_ISSET_ID, value);
    }

    public PrivateMessageScene getPrivateMessageScene() {
        return this.privateMessageScene;
    }

    /**
     * A null argument leaves the scene absent, so field 10 is omitted on write.
     */
    public SendMessageReqPM setPrivateMessageScene(PrivateMessageScene privateMessageScene) {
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

    public void setPrivateMessageSceneIsSet(boolean value) {
        if (!value) {
            this.privateMessageScene = null;
        }
    }

    public boolean isNewVersion() {
        return this.newVersion;
    }

    /**
     * Sets bit 5 as well, so even false is written and compared once set; an unset flag and a set
     * false are told apart.
     */
    public SendMessageReqPM setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
        setNewVersionIsSet(true);
        return this;
    }

    public void unsetNewVersion() {
        // Clears bit 5 so field 11 is omitted on write; the stored boolean is kept.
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
     * Null unsets the field; otherwise the value is cast to the field's boxed type, so a wrong
     * type raises ClassCastException and MEDIA_CONTENT expects a ByteBuffer. A null field makes
     * the switch throw NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case SEND_TOKEN:
                if (value == null) {
                    unsetSendToken();
                } else {
                    setSendToken((String) value);
                }
                break;

            case FROM_USER_ID:
                if (value == null) {
                    unsetFromUserId();
                } else {
                    // The Integer is unboxed before the call, and setFromUserId then marks the
                    // field present.
                    setFromUserId((Integer) value);
                }
                break;

            case TO_USER_ID:
                if (value == null) {
                    unsetToUserId();
                } else {
                    setToUserId((Integer) value);
                }
                break;

            case TEXT_CONTENT:
                if (value == null) {
                    unsetTextContent();
                } else {
                    setTextContent((String) value);
                }
                break;

            case MEDIA_CONTENT:
                if (value == null) {
                    unsetMediaContent();
                } else {
                    setMediaContent((ByteBuffer) value);
                }
                break;

            case MEDIA_TYPE:
                if (value == null) {
                    unsetMediaType();
                } else {
                    setMediaType((String) value);
                }
                break;

            case WIDTH:
                if (value == null) {
                    unsetWidth();
                } else {
                    setWidth((Integer) value);
                }
                break;

            case HEIGHT:
                if (value == null) {
                    unsetHeight();
                } else {
                    setHeight((Integer) value);
                }
                break;

            case CASE_ID:
                if (value == null) {
                    unsetCaseId();
                } else {
                    setCaseId((Long) value);
                }
                break;

            case PRIVATE_MESSAGE_SCENE:
                if (value == null) {
                    unsetPrivateMessageScene();
                } else {
                    setPrivateMessageScene((PrivateMessageScene) value);
                }
                break;

            case NEW_VERSION:
                if (value == null) {
                    unsetNewVersion();
                } else {
                    // Boolean is unboxed here; setNewVersion then sets bit 5 even for false.
                    setNewVersion((Boolean) value);
                }
                break;

        }
    }

    /**
     * Primitives are boxed and returned even when unset, e.g. an unset width yields Integer 0, so
     * use isSet to tell absence from zero. A null field makes the switch throw
     * NullPointerException; the trailing throw is reached only if a constant has no case.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case SEND_TOKEN:
                return getSendToken();

            case FROM_USER_ID:
                return Integer.valueOf(getFromUserId());

            case TO_USER_ID:
                return Integer.valueOf(getToUserId());

            case TEXT_CONTENT:
                return getTextContent();

            case MEDIA_CONTENT:
                // Goes through getMediaContent, so the result is a byte array, not the stored
                // ByteBuffer, and the stored buffer is right-sized as a side effect.
                return getMediaContent();

            case MEDIA_TYPE:
                return getMediaType();

            case WIDTH:
                return Integer.valueOf(getWidth());

            case HEIGHT:
                return Integer.valueOf(getHeight());

            case CASE_ID:
                return Long.valueOf(getCaseId());

            case PRIVATE_MESSAGE_SCENE:
                return getPrivateMessageScene();

            case NEW_VERSION:
                return Boolean.valueOf(isNewVersion());

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue and setFieldValue, a null field is rejected with
        // IllegalArgumentException before the switch.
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
            case TEXT_CONTENT:
                return isSetTextContent();
            case MEDIA_CONTENT:
                return isSetMediaContent();
            case MEDIA_TYPE:
                return isSetMediaType();
            case WIDTH:
                return isSetWidth();
            case HEIGHT:
                return isSetHeight();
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
     * Delegates to the typed overload for any SendMessageReqPM, subclasses included; any other
     * object, and null, is unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof SendMessageReqPM)
            return this.equals((SendMessageReqPM) that);
        return false;
    }

    /**
     * Walks the fields in id order and stops at the first difference: a field present on only one
     * side makes the objects unequal, present on both requires equal values, and absent on both is
     * skipped.
     */
    public boolean equals(SendMessageReqPM that) {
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

        // The four int fields count as always present, so their values are compared whether or not
        // their bits are set, and the bits themselves are not compared.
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

        boolean this_present_textContent = true && this.isSetTextContent();
        boolean that_present_textContent = true && that.isSetTextContent();
        if (this_present_textContent || that_present_textContent) {
            if (!(this_present_textContent && that_present_textContent))
                return false;
            if (!this.textContent.equals(that.textContent))
                return false;
        }

        boolean this_present_mediaContent = true && this.isSetMediaContent();
        boolean that_present_mediaContent = true && that.isSetMediaContent();
        if (this_present_mediaContent || that_present_mediaContent) {
            if (!(this_present_mediaContent && that_present_mediaContent))
                return false;
            // ByteBuffer.equals compares the remaining bytes, so two buffers holding the same
            // payload are equal even with different backing arrays.
            if (!this.mediaContent.equals(that.mediaContent))
                return false;
        }

        boolean this_present_mediaType = true && this.isSetMediaType();
        boolean that_present_mediaType = true && that.isSetMediaType();
        if (this_present_mediaType || that_present_mediaType) {
            if (!(this_present_mediaType && that_present_mediaType))
                return false;
            if (!this.mediaType.equals(that.mediaType))
                return false;
        }

        boolean this_present_width = true;
        boolean that_present_width = true;
        if (this_present_width || that_present_width) {
            if (!(this_present_width && that_present_width))
                return false;
            if (this.width != that.width)
                return false;
        }

        boolean this_present_height = true;
        boolean that_present_height = true;
        if (this_present_height || that_present_height) {
            if (!(this_present_height && that_present_height))
                return false;
            if (this.height != that.height)
                return false;
        }

        // caseId and newVersion count as present only when their bits are set; an unset caseId of
        // 5 therefore equals an unset caseId of 0.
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
            // Enum constants are singletons, so equals here matches the same constant.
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
        // Mirrors equals: for each field it appends a presence flag and, when present, the value,
        // then hashes the list, so instances that equals accepts produce equal lists. Example:
        // with sendToken null the list begins false, true, fromUserId, true, toUserId.
        List<Object> list = new ArrayList<Object>();

        boolean present_sendToken = true && (isSetSendToken());
        list.add(present_sendToken);
        if (present_sendToken)
            list.add(sendToken);

        // The ints are always treated as present here too, matching equals, so their bits do not
        // affect the hash.
        boolean present_fromUserId = true;
        list.add(present_fromUserId);
        if (present_fromUserId)
            list.add(fromUserId);

        boolean present_toUserId = true;
        list.add(present_toUserId);
        if (present_toUserId)
            list.add(toUserId);

        boolean present_textContent = true && (isSetTextContent());
        list.add(present_textContent);
        if (present_textContent)
            list.add(textContent);

        boolean present_mediaContent = true && (isSetMediaContent());
        list.add(present_mediaContent);
        // ByteBuffer.hashCode also depends only on the remaining bytes, in step with the equals
        // check above.
        if (present_mediaContent)
            list.add(mediaContent);

        boolean present_mediaType = true && (isSetMediaType());
        list.add(present_mediaType);
        if (present_mediaType)
            list.add(mediaType);

        boolean present_width = true;
        list.add(present_width);
        if (present_width)
            list.add(width);

        boolean present_height = true;
        list.add(present_height);
        if (present_height)
            list.add(height);

        boolean present_caseId = true && (isSetCaseId());
        list.add(present_caseId);
        if (present_caseId)
            list.add(caseId);

        boolean present_privateMessageScene = true && (isSetPrivateMessageScene());
        list.add(present_privateMessageScene);
        if (present_privateMessageScene)
            list.add(privateMessageScene.getValue());

        boolean present_newVersion = true && (isSetNewVersion());
        list.add(present_newVersion);
        if (present_newVersion)
            list.add(newVersion);

        // List.hashCode combines element hashes in order, so the order of adds fixes the result.
        return list.hashCode();
    }

    @Override
    public int compareTo(SendMessageReqPM other) {
        // Different runtime classes, such as a subclass, are ordered by class name before any
        // field is compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // For each field the presence flags are compared first; Boolean ordering puts false before
        // true, so an unset field sorts before a set one. Values are compared only when both are
        // set. Example: if all earlier fields tie and only other has caseId set, the result is -1.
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
        // The int fields follow the same presence-then-value pattern, using their bits from the
        // mask.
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
        lastComparison = Boolean.valueOf(isSetTextContent()).compareTo(other.isSetTextContent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTextContent()) {
            lastComparison = TBaseHelper.compareTo(this.textContent, other.textContent);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMediaContent()).compareTo(other.isSetMediaContent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMediaContent()) {
            lastComparison = TBaseHelper.compareTo(this.mediaContent, other.mediaContent);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMediaType()).compareTo(other.isSetMediaType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMediaType()) {
            lastComparison = TBaseHelper.compareTo(this.mediaType, other.mediaType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWidth()).compareTo(other.isSetWidth());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWidth()) {
            lastComparison = TBaseHelper.compareTo(this.width, other.width);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHeight()).compareTo(other.isSetHeight());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHeight()) {
            lastComparison = TBaseHelper.compareTo(this.height, other.height);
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
            lastComparison = TBaseHelper.compareTo(this.privateMessageScene, other.privateMessageScene);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // newVersion is the last key; when it also ties, the instances compare as 0.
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
     * Same as _Fields.findByThriftId; unknown ids give null.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the codec by the protocol's scheme class and lets it fill this instance; a scheme with
     * no registered factory leaves the lookup null and the call fails with NullPointerException.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Same dispatch for output: a field-tagged protocol gets the per-field form, a TTupleProtocol
     * the bit-mask form.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Output has the form SendMessageReqPM(sendToken:..., fromUserId:..., ...), with null
        // printed for absent object fields.
        StringBuilder sb = new StringBuilder("SendMessageReqPM(");
        boolean first = true;

        sb.append("sendToken:");
        if (this.sendToken == null) {
            sb.append("null");
        } else {
            sb.append(this.sendToken);
        }
        // first is cleared after the first field, so each later field is preceded by ", "; the
        // eight non-optional fields are always printed, unset ints as 0.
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
        sb.append("textContent:");
        if (this.textContent == null) {
            sb.append("null");
        } else {
            sb.append(this.textContent);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("mediaContent:");
        if (this.mediaContent == null) {
            sb.append("null");
        } else {
            // The payload is rendered through TBaseHelper.toString rather than appended as a raw
            // buffer.
            TBaseHelper.toString(this.mediaContent, sb);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("mediaType:");
        if (this.mediaType == null) {
            sb.append("null");
        } else {
            sb.append(this.mediaType);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("width:");
        sb.append(this.width);
        first = false;
        if (!first) sb.append(", ");
        sb.append("height:");
        sb.append(this.height);
        first = false;
        // Optional fields appear only when present, so an instance with none of them ends right
        // after height.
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
     * Performs no checks, so reading a stream that lacks, say, fromUserId succeeds and leaves 0
     * with its bit clear; the tagged codec calls this on both read and write.
     */
    public void validate() throws TException {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization writes the struct in Thrift compact form instead of the default
            // field-by-field form; any TException is wrapped in IOException.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // The mask is zeroed before reading, so only primitives found in the stream end up
            // marked present.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class SendMessageReqPMStandardSchemeFactory implements SchemeFactory {
        /**
         * Returns a new codec on every call, since read and write call getScheme each time; the
         * codecs hold no state of their own.
         */
        public SendMessageReqPMStandardScheme getScheme() {
            return new SendMessageReqPMStandardScheme();
        }
    }

    /**
     * Codec for field-tagged protocols: each value carries its id and type, so fields may arrive
     * in any order and unknown ones can be skipped.
     */
    private static class SendMessageReqPMStandardScheme extends StandardScheme<SendMessageReqPM> {

        /**
         * Reads into the given instance without clearing it first, so fields missing from the
         * stream keep whatever struct already held.
         */
        public void read(TProtocol iprot, SendMessageReqPM struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Loops over field headers until the STOP type; each header's id picks a case, and its
            // type must match the expected one.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // SEND_TOKEN
                        // A field whose wire type does not match, e.g. sendToken arriving as I32,
                        // is skipped rather than read and the old value stays; every case below
                        // works the same way.
                        if (schemeField.type == TType.STRING) {
                            struct.sendToken = iprot.readString();
                            struct.setSendTokenIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // FROM_USER_ID
                        if (schemeField.type == TType.I32) {
                            // Assigning the public field and then setting the bit keeps value and
                            // presence in step without going through the chaining setter.
                            struct.fromUserId = iprot.readI32();
                            struct.setFromUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // TO_USER_ID
                        if (schemeField.type == TType.I32) {
                            struct.toUserId = iprot.readI32();
                            struct.setToUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // TEXT_CONTENT
                        if (schemeField.type == TType.STRING) {
                            struct.textContent = iprot.readString();
                            struct.setTextContentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // MEDIA_CONTENT
                        if (schemeField.type == TType.STRING) {
                            // readBinary returns a ByteBuffer from the protocol, which is stored
                            // as returned.
                            struct.mediaContent = iprot.readBinary();
                            struct.setMediaContentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // MEDIA_TYPE
                        if (schemeField.type == TType.STRING) {
                            struct.mediaType = iprot.readString();
                            struct.setMediaTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // WIDTH
                        if (schemeField.type == TType.I32) {
                            struct.width = iprot.readI32();
                            struct.setWidthIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // HEIGHT
                        if (schemeField.type == TType.I32) {
                            struct.height = iprot.readI32();
                            struct.setHeightIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // CASE_ID
                        if (schemeField.type == TType.I64) {
                            struct.caseId = iprot.readI64();
                            struct.setCaseIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // PRIVATE_MESSAGE_SCENE
                        if (schemeField.type == TType.I32) {
                            // The i32 becomes a constant through PrivateMessageScene.findByValue;
                            // since setPrivateMessageSceneIsSet(true) does nothing, presence
                            // afterwards depends only on whether that result is non-null.
                            struct.privateMessageScene = PrivateMessageScene.findByValue(iprot.readI32());
                            struct.setPrivateMessageSceneIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // NEW_VERSION
                        if (schemeField.type == TType.BOOL) {
                            struct.newVersion = iprot.readBool();
                            struct.setNewVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are skipped whole, nested containers included, so extra fields
                    // from a newer sender do not break reading.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Each field must be closed with readFieldEnd before the next header is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        /**
         * Writes fields in id order. Object fields go out only when non-null and optional
         * primitives only when their bit is set, but the four ints are always written, so a reader
         * always receives ids 2, 3, 7 and 8.
         */
        public void write(TProtocol oprot, SendMessageReqPM struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.sendToken != null) {
                oprot.writeFieldBegin(SEND_TOKEN_FIELD_DESC);
                oprot.writeString(struct.sendToken);
                oprot.writeFieldEnd();
            }
            // Written without a bit check, so an unset fromUserId goes out as its stored value.
            oprot.writeFieldBegin(FROM_USER_ID_FIELD_DESC);
            oprot.writeI32(struct.fromUserId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TO_USER_ID_FIELD_DESC);
            oprot.writeI32(struct.toUserId);
            oprot.writeFieldEnd();
            if (struct.textContent != null) {
                oprot.writeFieldBegin(TEXT_CONTENT_FIELD_DESC);
                oprot.writeString(struct.textContent);
                oprot.writeFieldEnd();
            }
            if (struct.mediaContent != null) {
                oprot.writeFieldBegin(MEDIA_CONTENT_FIELD_DESC);
                oprot.writeBinary(struct.mediaContent);
                oprot.writeFieldEnd();
            }
            if (struct.mediaType != null) {
                oprot.writeFieldBegin(MEDIA_TYPE_FIELD_DESC);
                oprot.writeString(struct.mediaType);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(WIDTH_FIELD_DESC);
            oprot.writeI32(struct.width);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(HEIGHT_FIELD_DESC);
            oprot.writeI32(struct.height);
            oprot.writeFieldEnd();
            // caseId is gated on its bit, not its value, so a present caseId of 0 is still
            // written.
            if (struct.isSetCaseId()) {
                oprot.writeFieldBegin(CASE_ID_FIELD_DESC);
                oprot.writeI64(struct.caseId);
                oprot.writeFieldEnd();
            }
            if (struct.privateMessageScene != null) {
                if (struct.isSetPrivateMessageScene()) {
                    oprot.writeFieldBegin(PRIVATE_MESSAGE_SCENE_FIELD_DESC);
                    // The scene goes out as its getValue() integer, the form findByValue maps back
                    // on read.
                    oprot.writeI32(struct.privateMessageScene.getValue());
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetNewVersion()) {
                oprot.writeFieldBegin(NEW_VERSION_FIELD_DESC);
                oprot.writeBool(struct.newVersion);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the struct; the reading loop relies on it to finish.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class SendMessageReqPMTupleSchemeFactory implements SchemeFactory {
        /**
         * Hands out a fresh tuple codec on each call, like the standard factory.
         */
        public SendMessageReqPMTupleScheme getScheme() {
            return new SendMessageReqPMTupleScheme();
        }
    }

    /**
     * Codec for TTupleProtocol: no names, ids or types go on the wire, only a presence mask and
     * bare values, so both sides must have the same eleven fields in the same order.
     */
    private static class SendMessageReqPMTupleScheme extends TupleScheme<SendMessageReqPM> {

        @Override
        public void write(TProtocol prot, SendMessageReqPM struct) throws TException {
            // The cast throws ClassCastException for any protocol that is not a TTupleProtocol;
            // read and write route only TupleScheme protocols here.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for the field with id i + 1, for all eleven fields, the non-optional
            // ones included. Example: token, both user ids and text present with nothing else
            // gives bits 0 to 3.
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
            if (struct.isSetTextContent()) {
                optionals.set(3);
            }
            if (struct.isSetMediaContent()) {
                optionals.set(4);
            }
            if (struct.isSetMediaType()) {
                optionals.set(5);
            }
            if (struct.isSetWidth()) {
                optionals.set(6);
            }
            if (struct.isSetHeight()) {
                optionals.set(7);
            }
            if (struct.isSetCaseId()) {
                optionals.set(8);
            }
            if (struct.isSetPrivateMessageScene()) {
                optionals.set(9);
            }
            if (struct.isSetNewVersion()) {
                optionals.set(10);
            }
            // The width 11 must equal the width passed to readBitSet on the reading side; the
            // values then follow in bit order.
            oprot.writeBitSet(optionals, 11);
            // Each value is written only if its bit was set above, keeping mask and values
            // aligned; unlike the tagged form, unset ints are left out here.
            if (struct.isSetSendToken()) {
                oprot.writeString(struct.sendToken);
            }
            if (struct.isSetFromUserId()) {
                oprot.writeI32(struct.fromUserId);
            }
            if (struct.isSetToUserId()) {
                oprot.writeI32(struct.toUserId);
            }
            if (struct.isSetTextContent()) {
                oprot.writeString(struct.textContent);
            }
            if (struct.isSetMediaContent()) {
                oprot.writeBinary(struct.mediaContent);
            }
            if (struct.isSetMediaType()) {
                oprot.writeString(struct.mediaType);
            }
            if (struct.isSetWidth()) {
                oprot.writeI32(struct.width);
            }
            if (struct.isSetHeight()) {
                oprot.writeI32(struct.height);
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
        public void read(TProtocol prot, SendMessageReqPM struct) throws TException {
            // Reads into struct without clearing it, as the tagged read does, and calls no
            // validation.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The mask says which values follow; each is read in bit order, which must match the
            // writer exactly since nothing else identifies the bytes.
            BitSet incoming = iprot.readBitSet(11);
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
                struct.textContent = iprot.readString();
                struct.setTextContentIsSet(true);
            }
            if (incoming.get(4)) {
                // The buffer from readBinary is stored as returned, as in the tagged codec.
                struct.mediaContent = iprot.readBinary();
                struct.setMediaContentIsSet(true);
            }
            if (incoming.get(5)) {
                struct.mediaType = iprot.readString();
                struct.setMediaTypeIsSet(true);
            }
            if (incoming.get(6)) {
                struct.width = iprot.readI32();
                struct.setWidthIsSet(true);
            }
            if (incoming.get(7)) {
                struct.height = iprot.readI32();
                struct.setHeightIsSet(true);
            }
            if (incoming.get(8)) {
                struct.caseId = iprot.readI64();
                struct.setCaseIdIsSet(true);
            }
            if (incoming.get(9)) {
                // As in the tagged codec, presence afterwards depends on findByValue returning
                // non-null.
                struct.privateMessageScene = PrivateMessageScene.findByValue(iprot.readI32());
                struct.setPrivateMessageSceneIsSet(true);
            }
            if (incoming.get(10)) {
                // Reading sets bit 5, so a received false still counts as present.
                struct.newVersion = iprot.readBool();
                struct.setNewVersionIsSet(true);
            }
        }
    }

}
