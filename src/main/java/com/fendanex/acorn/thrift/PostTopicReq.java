/*
 * Holds a request that pairs an integer poster user id with a nested PostContent, and encodes it
 * as a Thrift struct with field ids 1 and 2. The _Fields enum maps those ids and names to the two
 * members, and metaDataMap describes them for Thrift tooling. read and write look up a scheme
 * factory by the protocol's scheme class, then use either a tagged standard scheme or a tuple
 * scheme that writes a two-bit presence set first. The id's presence is kept in a one-bit
 * bitfield, while content counts as present whenever it is non-null. Java serialization uses the
 * same write and read path through the compact protocol.
 */
package com.fendanex.acorn.thrift;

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
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

public class PostTopicReq implements Serializable, Cloneable, Comparable<PostTopicReq>, TBase<PostTopicReq, PostTopicReq._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("PostTopicReq");

  /**
   * Type byte 8 is Thrift's I32 and 12 is STRUCT. The short is the wire field id that the standard
   * scheme matches on when reading.
   */
  private static final TField POSTER_USER_ID_FIELD_DESC = new TField("posterUserId", (byte)8, (short)1);
  private static final TField CONTENT_FIELD_DESC = new TField("content", (byte)12, (short)2);

  /**
   * Keyed by scheme class so that read and write can pick a codec from the protocol's getScheme()
   * result.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PostTopicReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PostTopicReqTupleSchemeFactory());
  }

  /**
   * Public and directly assignable, but assigning it does not touch the isset bit. Only the
   * setters, constructors and readers update isSetPosterUserId.
   */
  public int posterUserId;
  public PostContent content;

  public static enum _Fields
    implements TFieldIdEnum
  {
    POSTER_USER_ID((short)1, "posterUserId"), 
    CONTENT((short)2, "content");

    /**
     * Filled by the static block below from each constant's field name. For example,
     * findByName("content") returns CONTENT, and an unknown name returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for any id other than 1 or 2, so fieldForId reports an unknown id as absent
     * instead of failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      _Fields fields;
      switch(fieldId) {
      case 1:
        fields = POSTER_USER_ID;
        break;
      case 2:
        fields = CONTENT;
        break;
      default:
        fields = null;
      }
      return fields;
    }

    /**
     * Throwing variant for callers that need the id to exist; for example,
     * findByThriftIdOrThrow(3) throws IllegalArgumentException.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static _Fields findByName(String name) {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public final short getThriftFieldId() {
      return this._thriftId;
    }

    public final String getFieldName() {
      return this._fieldName;
    }

    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Bit 0 (__POSTERUSERID_ISSET_ID) records whether posterUserId was assigned, because an int
   * cannot be null to mark absence. Content needs no bit because null already marks it absent.
   */
  private byte __isset_bitfield = 0;
  private static final int __POSTERUSERID_ISSET_ID = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public PostTopicReq() {
  }

  /**
   * Marks the id as set, but stores content by reference, so the caller's PostContent is shared
   * with this object.
   */
  public PostTopicReq(int posterUserId, PostContent content)
  {
    this();
    this.posterUserId = posterUserId;
    setPosterUserIdIsSet(true);
    this.content = content;
  }

  /**
   * Copies the isset bits and the int as they are, and builds a new PostContent from the other's
   * content so the copy does not share that nested object.
   */
  public PostTopicReq(PostTopicReq other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.posterUserId = other.posterUserId;
    if (other.isSetContent())
      this.content = new PostContent(other.content);
  }

  public PostTopicReq deepCopy()
  {
    return new PostTopicReq(this);
  }

  /**
   * Returns to the no-arg state: bit 0 cleared, id 0 and content null.
   */
  public void clear() {
    setPosterUserIdIsSet(false);
    this.posterUserId = 0;

    this.content = null;
  }

  public int getPosterUserId()
  {
    return this.posterUserId;
  }

  public PostTopicReq setPosterUserId(int posterUserId) {
    this.posterUserId = posterUserId;
    setPosterUserIdIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored int keeps its value, so getPosterUserId still returns
   * it.
   */
  public void unsetPosterUserId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetPosterUserId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setPosterUserIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public PostContent getContent()
  {
    return this.content;
  }

  public PostTopicReq setContent(PostContent content) {
    this.content = content;
    return this;
  }

  public void unsetContent() {
    this.content = null;
  }

  public boolean isSetContent()
  {
    return this.content != null;
  }

  /**
   * Passing true does nothing, because content counts as present whenever it is non-null. Only
   * false has an effect, and it nulls the field.
   */
  public void setContentIsSet(boolean value) {
    if (!value)
      this.content = null;
  }

  /**
   * A null value unsets the field. Otherwise the value must be an Integer for POSTER_USER_ID or a
   * PostContent for CONTENT, or the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field) {
    case POSTER_USER_ID:
      if (value == null)
        unsetPosterUserId();
      else
        setPosterUserId(((Integer)value).intValue());
      break;
    case CONTENT:
      if (value == null)
        unsetContent();
      else
        setContent((PostContent)value);
      break;
    }
  }

  /**
   * The int is boxed, so POSTER_USER_ID never yields null, even when it was never set.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case POSTER_USER_ID:
      return Integer.valueOf(getPosterUserId());
    case CONTENT:
      return getContent();
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case POSTER_USER_ID:
      return isSetPosterUserId();
    case CONTENT:
      return isSetContent();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof PostTopicReq)) {
      return equals((PostTopicReq)that);
    }
    return false;
  }

  /**
   * posterUserId is treated as always present, so two requests with the same id are equal whatever
   * their isset bits are. Content is compared first by presence and then by PostContent.equals.
   */
  public boolean equals(PostTopicReq that) {
    if (that == null) {
      return false;
    }
    boolean this_present_posterUserId = true;
    boolean that_present_posterUserId = true;
    if ((this_present_posterUserId) || (that_present_posterUserId)) {
      if ((!this_present_posterUserId) || (!that_present_posterUserId))
        return false;
      if (this.posterUserId != that.posterUserId) {
        return false;
      }
    }
    boolean this_present_content = isSetContent();
    boolean that_present_content = that.isSetContent();
    if ((this_present_content) || (that_present_content)) {
      if ((!this_present_content) || (!that_present_content))
        return false;
      if (!this.content.equals(that.content)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Hashes a list of a presence flag followed by the value for each field, e.g. [true, 7, false]
   * for id 7 with no content. Like equals, it always counts the id as present.
   */
  public int hashCode() {
    List list = new ArrayList();

    boolean present_posterUserId = true;
    list.add(Boolean.valueOf(present_posterUserId));
    if (present_posterUserId) {
      list.add(Integer.valueOf(this.posterUserId));
    }
    boolean present_content = isSetContent();
    list.add(Boolean.valueOf(present_content));
    if (present_content) {
      list.add(this.content);
    }
    return list.hashCode();
  }

  /**
   * Ordering checks the isset bit first, so a request with the bit unset sorts before one with it
   * set (false < true). Ties are then broken by id, then content presence, then content.
   */
  public int compareTo(PostTopicReq other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetPosterUserId()).compareTo(Boolean.valueOf(other.isSetPosterUserId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPosterUserId()) {
      lastComparison = TBaseHelper.compareTo(this.posterUserId, other.posterUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(Boolean.valueOf(other.isSetContent()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = TBaseHelper.compareTo(this.content, other.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public PostTopicReq._Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Dispatches on the protocol's scheme class, and the chosen scheme fills this object's fields in
   * place.
   */
  public void read(TProtocol iprot) throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * The id is always printed, even when unset, and content prints as "null" when absent.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("PostTopicReq(");
    boolean first = true;

    sb.append("posterUserId:");
    sb.append(this.posterUserId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("content:");
    if (this.content == null) {
      sb.append("null");
    } else {
      sb.append(this.content);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the nested content is checked, since this struct has no required fields of its own; an
   * empty request passes.
   */
  public void validate() throws TException
  {
    if (this.content != null)
      this.content.validate();
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      // Encodes with the compact protocol over the object stream, so Java serialization uses the
      // Thrift field layout. Any TException is wrapped as an IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in)
    throws IOException
  {
    try
    {
      // Java deserialization skips constructors and field initializers, so the bitfield is reset
      // before reading to start from a known state.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  static
  {
    Map tmpMap = new EnumMap(_Fields.class);
    // Requirement type 3 is Thrift's DEFAULT, so neither field is marked required or optional.
    tmpMap.put(_Fields.POSTER_USER_ID, new FieldMetaData("posterUserId", (byte)3, new FieldValueMetaData((byte)8, "Integer")));

    tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", (byte)3, new StructMetaData((byte)12, PostContent.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so that Thrift metadata lookups by class find these fields.
    FieldMetaData.addStructMetaDataMap(PostTopicReq.class, metaDataMap);
  }

  static class PostTopicReqTupleSchemeFactory
    implements SchemeFactory
  {
    private PostTopicReqTupleSchemeFactory() {
    }

    public PostTopicReq.PostTopicReqTupleScheme getScheme()
    {
      return new PostTopicReq.PostTopicReqTupleScheme();
    }
  }

  static class PostTopicReqTupleScheme extends TupleScheme<PostTopicReq>
  {
    private PostTopicReqTupleScheme() {
    }

    /**
     * Writes a two-bit set first (bit 0 for the id, bit 1 for content), then only the present
     * values in that order. For example, an id with no content writes the bits {0} followed by one
     * i32.
     */
    public void write(TProtocol prot, PostTopicReq struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetPosterUserId()) {
        optionals.set(0);
      }
      if (struct.isSetContent()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetPosterUserId()) {
        oprot.writeI32(struct.posterUserId);
      }
      if (struct.isSetContent())
        struct.content.write(oprot);
    }

    /**
     * Must mirror write exactly, because the tuple protocol carries no field ids or types. The
     * bitset alone decides which values follow and in what order.
     */
    public void read(TProtocol prot, PostTopicReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.posterUserId = iprot.readI32();
        struct.setPosterUserIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.content = new PostContent();
        struct.content.read(iprot);
        struct.setContentIsSet(true);
      }
    }
  }

  static class PostTopicReqStandardSchemeFactory
    implements SchemeFactory
  {
    private PostTopicReqStandardSchemeFactory() {
    }

    public PostTopicReq.PostTopicReqStandardScheme getScheme()
    {
      return new PostTopicReq.PostTopicReqStandardScheme();
    }
  }

  static class PostTopicReqStandardScheme extends StandardScheme<PostTopicReq>
  {
    private PostTopicReqStandardScheme() {
    }

    /**
     * Reads tagged fields until a STOP field (type 0). A known id with an unexpected type, or any
     * unknown id, is skipped instead of causing a failure.
     */
    public void read(TProtocol iprot, PostTopicReq struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == 8) {
            struct.posterUserId = iprot.readI32();
            struct.setPosterUserIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 12) {
            struct.content = new PostContent();
            struct.content.read(iprot);
            struct.setContentIsSet(true);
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

      // Runs after all fields are read, so validation of the nested content sees the fully
      // populated struct.
      struct.validate();
    }

    public void write(TProtocol oprot, PostTopicReq struct) throws TException
    {
      struct.validate();

      oprot.writeStructBegin(PostTopicReq.STRUCT_DESC);
      // posterUserId is written unconditionally, including 0 when it was never set, while content
      // is written only when non-null.
      oprot.writeFieldBegin(PostTopicReq.POSTER_USER_ID_FIELD_DESC);
      oprot.writeI32(struct.posterUserId);
      oprot.writeFieldEnd();
      if (struct.content != null) {
        oprot.writeFieldBegin(PostTopicReq.CONTENT_FIELD_DESC);
        struct.content.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list; the standard reader's loop exits on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
