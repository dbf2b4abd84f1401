/*
 * Holds one shop order as a Thrift struct of 29 numbered fields and converts it between Java
 * objects and Thrift protocols. Presence is tracked in two ways: each of the ten long fields owns
 * a bit in __isset_bitfield, while string, enum, map, list and struct fields count as present when
 * they are non-null. read and write look up a scheme in the static schemes map by the protocol's
 * scheme class. The standard scheme reads and writes fields tagged with id and type, while the
 * tuple scheme writes a 29-bit presence mask followed by bare values in id order. Java
 * serialization is routed through the compact protocol, and equals, hashCode, compareTo and
 * toString each walk the fields in id order.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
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

public class TShopOrder implements Serializable, Cloneable, Comparable<TShopOrder>, TBase<TShopOrder, TShopOrder._Fields> {
  /**
   * Struct name passed to writeStructBegin by the standard writer; the tuple writer never emits
   * it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TShopOrder");

  /**
   * Each descriptor pairs a field name with its wire type and id. The id must agree with the
   * matching _Fields constant and with the case label in the standard reader's switch, or incoming
   * values are skipped or land in the wrong field.
   */
  private static final TField SHOP_ORDER_ID_FIELD_DESC = new TField("shopOrderId", TType.I64, (short)1);
  private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", TType.STRING, (short)2);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)3);
  private static final TField ORDER_DESC_FIELD_DESC = new TField("orderDesc", TType.STRING, (short)4);
  private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.I64, (short)5);
  private static final TField SHOP_ID_FIELD_DESC = new TField("shopId", TType.I64, (short)6);
  private static final TField BUYER_ID_FIELD_DESC = new TField("buyerId", TType.I64, (short)7);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short)8);
  /**
   * The map travels with a header of I32 keys, which are the ShopOrderOp int values, and BOOL
   * values.
   */
  private static final TField OP_CONTROL_FIELD_DESC = new TField("opControl", TType.MAP, (short)9);
  /**
   * Enum fields such as this one go on the wire as I32, not as a separate enum type.
   */
  private static final TField F_PAYMENT_METHOD_FIELD_DESC = new TField("fPaymentMethod", TType.I32, (short)10);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", TType.I64, (short)11);
  private static final TField PAY_TIME_FIELD_DESC = new TField("payTime", TType.I64, (short)12);
  private static final TField BUYER_NAME_FIELD_DESC = new TField("buyerName", TType.STRING, (short)13);
  private static final TField BUYER_AVATAR_FIELD_DESC = new TField("buyerAvatar", TType.STRING, (short)14);
  private static final TField SHOP_ITEM_ID_FIELD_DESC = new TField("shopItemId", TType.I64, (short)15);
  private static final TField FEE_TITLE_FIELD_DESC = new TField("feeTitle", TType.STRING, (short)16);
  private static final TField SHOP_ITEM_IMAGE_FIELD_DESC = new TField("shopItemImage", TType.STRING, (short)17);
  private static final TField CUSTOMER_MEMO_FIELD_DESC = new TField("customerMemo", TType.STRING, (short)18);
  private static final TField CUSTOMER_NAME_FIELD_DESC = new TField("customerName", TType.STRING, (short)19);
  private static final TField CUSTOMER_MOBILE_FIELD_DESC = new TField("customerMobile", TType.STRING, (short)20);
  private static final TField CUSTOMER_ADDRESS_FIELD_DESC = new TField("customerAddress", TType.STRING, (short)21);
  /**
   * Nested struct field; its contents are produced and consumed by TOrderComment's own read and
   * write.
   */
  private static final TField COMMENT_FIELD_DESC = new TField("comment", TType.STRUCT, (short)22);
  private static final TField SELLER_NAME_FIELD_DESC = new TField("sellerName", TType.STRING, (short)23);
  private static final TField SELLER_AVATAR_FIELD_DESC = new TField("sellerAvatar", TType.STRING, (short)24);
  private static final TField SHOP_MOBILE_FIELD_DESC = new TField("shopMobile", TType.STRING, (short)25);
  private static final TField REFUND_TIME_FIELD_DESC = new TField("refundTime", TType.I64, (short)26);
  private static final TField SELLER_ID_FIELD_DESC = new TField("sellerId", TType.I64, (short)27);
  private static final TField PAY_AMOUNT_FIELD_DESC = new TField("payAmount", TType.I64, (short)28);
  /**
   * List field whose elements are TShopOrderDetail structs, each encoded through that type's own
   * write.
   */
  private static final TField DETAILS_FIELD_DESC = new TField("details", TType.LIST, (short)29);

  /**
   * Maps a scheme class to the factory that builds its reader and writer; read and write index it
   * with the protocol's getScheme(). Only StandardScheme and TupleScheme have entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Tagged protocols such as binary, compact and JSON report StandardScheme and land here.
    schemes.put(StandardScheme.class, new TShopOrderStandardSchemeFactory());
    // TTupleProtocol reports TupleScheme, which selects the positional encoding further down.
    schemes.put(TupleScheme.class, new TShopOrderTupleSchemeFactory());
  }

  /**
   * A primitive, so it can never be null; whether it was assigned lives in bit 0 of
   * __isset_bitfield, not in the value. A value of 0 can therefore be set or unset.
   */
  public long shopOrderId; // required
  /**
   * Reference fields like this one are unset exactly when null; they have no separate flag.
   */
  public String orderNo; // required
  public String title; // required
  public String orderDesc; // required
  public long amount; // required
  public long shopId; // required
  public long buyerId; // required
  /**
   * 
   * @see TPaymentStatus
   */
  public TPaymentStatus status; // required
  /**
   * Maps each operation to a Boolean flag; null means unset. getOpControl returns this live map,
   * so edits made through it change the struct.
   */
  public Map<ShopOrderOp,Boolean> opControl; // required
  /**
   * 
   * @see FPaymentMethod
   */
  public FPaymentMethod fPaymentMethod; // required
  /**
   * Its assigned flag is bit 4 of __isset_bitfield.
   */
  public long createTime; // required
  /**
   * Its assigned flag is bit 5 of __isset_bitfield.
   */
  public long payTime; // required
  public String buyerName; // optional
  public String buyerAvatar; // optional
  /**
   * First optional long, bit 6. The standard writer sends it only when that bit is set, unlike the
   * six long fields above it, which it always sends.
   */
  public long shopItemId; // optional
  public String feeTitle; // optional
  public String shopItemImage; // optional
  public String customerMemo; // optional
  public String customerName; // optional
  public String customerMobile; // optional
  public String customerAddress; // optional
  /**
   * Nested struct. The copy constructor duplicates it through TOrderComment's copy constructor,
   * and validate delegates to it.
   */
  public TOrderComment comment; // optional
  public String sellerName; // optional
  public String sellerAvatar; // optional
  public String shopMobile; // optional
  /**
   * refundTime, sellerId and payAmount own bits 7, 8 and 9 of __isset_bitfield respectively.
   */
  public long refundTime; // optional
  public long sellerId; // optional
  public long payAmount; // optional
  /**
   * Null means unset. An empty list is still set and is written as a list of length zero.
   */
  public List<TShopOrderDetail> details; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the wire id and the field name, and both must agree with the TField
     * descriptor of the same field at the top of the class.
     */
    SHOP_ORDER_ID((short)1, "shopOrderId"),
    ORDER_NO((short)2, "orderNo"),
    TITLE((short)3, "title"),
    ORDER_DESC((short)4, "orderDesc"),
    AMOUNT((short)5, "amount"),
    SHOP_ID((short)6, "shopId"),
    BUYER_ID((short)7, "buyerId"),
    /**
     * 
     * @see TPaymentStatus
     */
    STATUS((short)8, "status"),
    OP_CONTROL((short)9, "opControl"),
    /**
     * 
     * @see FPaymentMethod
     */
    F_PAYMENT_METHOD((short)10, "fPaymentMethod"),
    CREATE_TIME((short)11, "createTime"),
    PAY_TIME((short)12, "payTime"),
    BUYER_NAME((short)13, "buyerName"),
    BUYER_AVATAR((short)14, "buyerAvatar"),
    SHOP_ITEM_ID((short)15, "shopItemId"),
    FEE_TITLE((short)16, "feeTitle"),
    SHOP_ITEM_IMAGE((short)17, "shopItemImage"),
    CUSTOMER_MEMO((short)18, "customerMemo"),
    CUSTOMER_NAME((short)19, "customerName"),
    CUSTOMER_MOBILE((short)20, "customerMobile"),
    CUSTOMER_ADDRESS((short)21, "customerAddress"),
    COMMENT((short)22, "comment"),
    SELLER_NAME((short)23, "sellerName"),
    SELLER_AVATAR((short)24, "sellerAvatar"),
    SHOP_MOBILE((short)25, "shopMobile"),
    REFUND_TIME((short)26, "refundTime"),
    SELLER_ID((short)27, "sellerId"),
    PAY_AMOUNT((short)28, "payAmount"),
    DETAILS((short)29, "details");

    /**
     * Lookup table keyed by the camelCase field name: findByName("orderNo") returns ORDER_NO,
     * while findByName("ORDER_NO") returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once, when the enum class initializes; EnumSet.allOf visits all 29 constants in
      // declaration order.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids 1 to 29 map to their constants. Any other id, including 0 and negative values, falls
      // through to default.
      switch(fieldId) {
        case 1: // SHOP_ORDER_ID
          return SHOP_ORDER_ID;
        case 2: // ORDER_NO
          return ORDER_NO;
        case 3: // TITLE
          return TITLE;
        case 4: // ORDER_DESC
          return ORDER_DESC;
        case 5: // AMOUNT
          return AMOUNT;
        case 6: // SHOP_ID
          return SHOP_ID;
        case 7: // BUYER_ID
          return BUYER_ID;
        case 8: // STATUS
          return STATUS;
        case 9: // OP_CONTROL
          return OP_CONTROL;
        case 10: // F_PAYMENT_METHOD
          return F_PAYMENT_METHOD;
        case 11: // CREATE_TIME
          return CREATE_TIME;
        case 12: // PAY_TIME
          return PAY_TIME;
        case 13: // BUYER_NAME
          return BUYER_NAME;
        case 14: // BUYER_AVATAR
          return BUYER_AVATAR;
        case 15: // SHOP_ITEM_ID
          return SHOP_ITEM_ID;
        case 16: // FEE_TITLE
          return FEE_TITLE;
        case 17: // SHOP_ITEM_IMAGE
          return SHOP_ITEM_IMAGE;
        case 18: // CUSTOMER_MEMO
          return CUSTOMER_MEMO;
        case 19: // CUSTOMER_NAME
          return CUSTOMER_NAME;
        case 20: // CUSTOMER_MOBILE
          return CUSTOMER_MOBILE;
        case 21: // CUSTOMER_ADDRESS
          return CUSTOMER_ADDRESS;
        case 22: // COMMENT
          return COMMENT;
        case 23: // SELLER_NAME
          return SELLER_NAME;
        case 24: // SELLER_AVATAR
          return SELLER_AVATAR;
        case 25: // SHOP_MOBILE
          return SHOP_MOBILE;
        case 26: // REFUND_TIME
          return REFUND_TIME;
        case 27: // SELLER_ID
          return SELLER_ID;
        case 28: // PAY_AMOUNT
          return PAY_AMOUNT;
        case 29: // DETAILS
          return DETAILS;
        default:
          // Callers such as fieldForId get null for any id this struct does not define.
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Strict form of the lookup. For example, id 30 produces an IllegalArgumentException with
      // the message "Field 30 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // HashMap.get returns null both for an unknown name and for a null name.
      return byName.get(name);
    }

    /**
     * Fixed for each constant; getThriftFieldId and getFieldName expose them as TFieldIdEnum
     * requires.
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
  private static final int __SHOPORDERID_ISSET_ID = 0;
  /**
   * Bit positions 0 to 9 belong to the ten long fields, so all of them fit in the 16 bits of the
   * short bitfield.
   */
  private static final int __AMOUNT_ISSET_ID = 1;
  private static final int __SHOPID_ISSET_ID = 2;
  private static final int __BUYERID_ISSET_ID = 3;
  private static final int __CREATETIME_ISSET_ID = 4;
  private static final int __PAYTIME_ISSET_ID = 5;
  private static final int __SHOPITEMID_ISSET_ID = 6;
  private static final int __REFUNDTIME_ISSET_ID = 7;
  private static final int __SELLERID_ISSET_ID = 8;
  private static final int __PAYAMOUNT_ISSET_ID = 9;
  /**
   * Holds one assigned flag per long field. Example: on a fresh object, setAmount(5) followed by
   * setShopId(7) sets bits 1 and 2, making the value 6. The copy constructor copies it whole, and
   * readObject resets it to 0 before reading.
   */
  private short __isset_bitfield = 0;
  /**
   * Lists the seventeen fields marked OPTIONAL in metaDataMap, which are ids 13 through 29.
   */
  private static final _Fields optionals[] = {_Fields.BUYER_NAME,_Fields.BUYER_AVATAR,_Fields.SHOP_ITEM_ID,_Fields.FEE_TITLE,_Fields.SHOP_ITEM_IMAGE,_Fields.CUSTOMER_MEMO,_Fields.CUSTOMER_NAME,_Fields.CUSTOMER_MOBILE,_Fields.CUSTOMER_ADDRESS,_Fields.COMMENT,_Fields.SELLER_NAME,_Fields.SELLER_AVATAR,_Fields.SHOP_MOBILE,_Fields.REFUND_TIME,_Fields.SELLER_ID,_Fields.PAY_AMOUNT,_Fields.DETAILS};
  /**
   * Per-field metadata keyed by _Fields and exposed read-only. The EnumMap iterates in declaration
   * order, which is also id order.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Ids 1 to 12 carry DEFAULT requirement and ids 13 to 29 carry OPTIONAL. For the I64 fields,
    // the second FieldValueMetaData argument records the type name "Long".
    tmpMap.put(_Fields.SHOP_ORDER_ID, new FieldMetaData("shopOrderId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.ORDER_NO, new FieldMetaData("orderNo", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORDER_DESC, new FieldMetaData("orderDesc", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.SHOP_ID, new FieldMetaData("shopId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.BUYER_ID, new FieldMetaData("buyerId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    // EnumMetaData carries the Java enum class, so metadata readers can map an I32 wire value back
    // to its enum type.
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, TPaymentStatus.class)));
    // Describes the map as ShopOrderOp enum keys mapped to BOOL values.
    tmpMap.put(_Fields.OP_CONTROL, new FieldMetaData("opControl", TFieldRequirementType.DEFAULT, 
        new MapMetaData(TType.MAP, 
            new EnumMetaData(TType.ENUM, ShopOrderOp.class), 
            new FieldValueMetaData(TType.BOOL))));
    tmpMap.put(_Fields.F_PAYMENT_METHOD, new FieldMetaData("fPaymentMethod", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, FPaymentMethod.class)));
    tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.PAY_TIME, new FieldMetaData("payTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.BUYER_NAME, new FieldMetaData("buyerName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BUYER_AVATAR, new FieldMetaData("buyerAvatar", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHOP_ITEM_ID, new FieldMetaData("shopItemId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.FEE_TITLE, new FieldMetaData("feeTitle", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHOP_ITEM_IMAGE, new FieldMetaData("shopItemImage", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CUSTOMER_MEMO, new FieldMetaData("customerMemo", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CUSTOMER_NAME, new FieldMetaData("customerName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CUSTOMER_MOBILE, new FieldMetaData("customerMobile", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CUSTOMER_ADDRESS, new FieldMetaData("customerAddress", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COMMENT, new FieldMetaData("comment", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TOrderComment.class)));
    tmpMap.put(_Fields.SELLER_NAME, new FieldMetaData("sellerName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SELLER_AVATAR, new FieldMetaData("sellerAvatar", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHOP_MOBILE, new FieldMetaData("shopMobile", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REFUND_TIME, new FieldMetaData("refundTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.SELLER_ID, new FieldMetaData("sellerId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.PAY_AMOUNT, new FieldMetaData("payAmount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64, "Long")));
    // Describes a list whose elements are TShopOrderDetail structs.
    tmpMap.put(_Fields.DETAILS, new FieldMetaData("details", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, TShopOrderDetail.class))));
    // Wrapped as unmodifiable so code using the public field cannot change it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in FieldMetaData's global registry, so
    // FieldMetaData.getStructMetaDataMap(TShopOrder.class) can return it.
    FieldMetaData.addStructMetaDataMap(TShopOrder.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and the bitfield at 0, so isSet reports false for all 29
   * fields.
   */
  public TShopOrder() {
  }

  /**
   * Takes the twelve fields with ids 1 to 12. Each long argument also sets its isset bit, so all
   * six long fields read as set even when 0 is passed. Reference arguments are stored as given,
   * and a null one leaves that field unset.
   */
  public TShopOrder(
    long shopOrderId,
    String orderNo,
    String title,
    String orderDesc,
    long amount,
    long shopId,
    long buyerId,
    TPaymentStatus status,
    Map<ShopOrderOp,Boolean> opControl,
    FPaymentMethod fPaymentMethod,
    long createTime,
    long payTime)
  {
    // Delegates to the no-argument constructor, which has an empty body, so only the lines below
    // set state.
    this();
    this.shopOrderId = shopOrderId;
    setShopOrderIdIsSet(true);
    this.orderNo = orderNo;
    this.title = title;
    this.orderDesc = orderDesc;
    this.amount = amount;
    setAmountIsSet(true);
    this.shopId = shopId;
    setShopIdIsSet(true);
    this.buyerId = buyerId;
    setBuyerIdIsSet(true);
    this.status = status;
    // The map is stored by reference, so later changes the caller makes to it show through this
    // struct.
    this.opControl = opControl;
    this.fPaymentMethod = fPaymentMethod;
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    this.payTime = payTime;
    setPayTimeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TShopOrder(TShopOrder other) {
    // The bitfield comes across first because it carries presence for all ten long fields; their
    // values are then copied unconditionally below.
    __isset_bitfield = other.__isset_bitfield;
    this.shopOrderId = other.shopOrderId;
    if (other.isSetOrderNo()) {
      // Strings are immutable, so sharing the reference is enough for a deep copy.
      this.orderNo = other.orderNo;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetOrderDesc()) {
      this.orderDesc = other.orderDesc;
    }
    this.amount = other.amount;
    this.shopId = other.shopId;
    this.buyerId = other.buyerId;
    if (other.isSetStatus()) {
      this.status = other.status;
    }
    if (other.isSetOpControl()) {
      // A fresh HashMap sized to the source. Keys are enum constants and values are Booleans, both
      // immutable, so copying the references is enough.
      Map<ShopOrderOp,Boolean> __this__opControl = new HashMap<ShopOrderOp,Boolean>(other.opControl.size());
      for (Map.Entry<ShopOrderOp, Boolean> other_element : other.opControl.entrySet()) {

        ShopOrderOp other_element_key = other_element.getKey();
        Boolean other_element_value = other_element.getValue();

        ShopOrderOp __this__opControl_copy_key = other_element_key;

        Boolean __this__opControl_copy_value = other_element_value;

        __this__opControl.put(__this__opControl_copy_key, __this__opControl_copy_value);
      }
      this.opControl = __this__opControl;
    }
    if (other.isSetFPaymentMethod()) {
      this.fPaymentMethod = other.fPaymentMethod;
    }
    this.createTime = other.createTime;
    this.payTime = other.payTime;
    if (other.isSetBuyerName()) {
      this.buyerName = other.buyerName;
    }
    if (other.isSetBuyerAvatar()) {
      this.buyerAvatar = other.buyerAvatar;
    }
    this.shopItemId = other.shopItemId;
    if (other.isSetFeeTitle()) {
      this.feeTitle = other.feeTitle;
    }
    if (other.isSetShopItemImage()) {
      this.shopItemImage = other.shopItemImage;
    }
    if (other.isSetCustomerMemo()) {
      this.customerMemo = other.customerMemo;
    }
    if (other.isSetCustomerName()) {
      this.customerName = other.customerName;
    }
    if (other.isSetCustomerMobile()) {
      this.customerMobile = other.customerMobile;
    }
    if (other.isSetCustomerAddress()) {
      this.customerAddress = other.customerAddress;
    }
    if (other.isSetComment()) {
      // Copied through TOrderComment's copy constructor, so edits to one order's comment do not
      // reach the other.
      this.comment = new TOrderComment(other.comment);
    }
    if (other.isSetSellerName()) {
      this.sellerName = other.sellerName;
    }
    if (other.isSetSellerAvatar()) {
      this.sellerAvatar = other.sellerAvatar;
    }
    if (other.isSetShopMobile()) {
      this.shopMobile = other.shopMobile;
    }
    this.refundTime = other.refundTime;
    this.sellerId = other.sellerId;
    this.payAmount = other.payAmount;
    if (other.isSetDetails()) {
      // Each detail is duplicated with its own copy constructor. An empty source list yields an
      // empty list that still counts as set.
      List<TShopOrderDetail> __this__details = new ArrayList<TShopOrderDetail>(other.details.size());
      for (TShopOrderDetail other_element : other.details) {
        __this__details.add(new TShopOrderDetail(other_element));
      }
      this.details = __this__details;
    }
  }

  /**
   * Same as the copy constructor; the result shares no mutable container with this instance.
   */
  public TShopOrder deepCopy() {
    return new TShopOrder(this);
  }

  @Override
  public void clear() {
    setShopOrderIdIsSet(false);
    this.shopOrderId = 0L;
    this.orderNo = null;
    this.title = null;
    this.orderDesc = null;
    setAmountIsSet(false);
    this.amount = 0L;
    setShopIdIsSet(false);
    this.shopId = 0L;
    setBuyerIdIsSet(false);
    this.buyerId = 0L;
    this.status = null;
    this.opControl = null;
    this.fPaymentMethod = null;
    setCreateTimeIsSet(false);
    this.createTime = 0L;
    setPayTimeIsSet(false);
    this.payTime = 0L;
    this.buyerName = null;
    this.buyerAvatar = null;
    setShopItemIdIsSet(false);
    this.shopItemId = 0L;
    this.feeTitle = null;
    this.shopItemImage = null;
    this.customerMemo = null;
    this.customerName = null;
    this.customerMobile = null;
    this.customerAddress = null;
    this.comment = null;
    this.sellerName = null;
    this.sellerAvatar = null;
    this.shopMobile = null;
    setRefundTimeIsSet(false);
    this.refundTime = 0L;
    setSellerIdIsSet(false);
    this.sellerId = 0L;
    setPayAmountIsSet(false);
    this.payAmount = 0L;
    this.details = null;
  }

  public long getShopOrderId() {
    return this.shopOrderId;
  }

  /**
   * Returns this so setters can be chained, as in new
   * TShopOrder().setShopOrderId(9).setAmount(100).
   */
  public TShopOrder setShopOrderId(long shopOrderId) {
    this.shopOrderId = shopOrderId;
    setShopOrderIdIsSet(true);
    return this;
  }

  /**
   * Clears only the bit and leaves the old value in the field, so getShopOrderId still returns it
   * while isSetShopOrderId reports false.
   */
  public void unsetShopOrderId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHOPORDERID_ISSET_ID);
  }

  /** Returns true if field shopOrderId is set (has been assigned a value) and false otherwise */
  public boolean isSetShopOrderId() {
    // EncodingUtils.testBit reads bit 0 of the bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __SHOPORDERID_ISSET_ID);
  }

  public void setShopOrderIdIsSet(boolean value) {
    // EncodingUtils.setBit returns a new short with the bit set or cleared, so the result has to
    // be stored back into the field.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOPORDERID_ISSET_ID, value);
  }

  public String getOrderNo() {
    return this.orderNo;
  }

  /**
   * Passing null here has the same effect as unsetOrderNo.
   */
  public TShopOrder setOrderNo(String orderNo) {
    this.orderNo = orderNo;
    return this;
  }

  public void unsetOrderNo() {
    this.orderNo = null;
  }

  /** Returns true if field orderNo is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderNo() {
    return this.orderNo != null;
  }

  /**
   * Only false has an effect. true cannot create a value, so the field must already hold one, as
   * it does when the read schemes call this right after assigning.
   */
  public void setOrderNoIsSet(boolean value) {
    if (!value) {
      this.orderNo = null;
    }
  }

  public String getTitle() {
    return this.title;
  }

  public TShopOrder setTitle(String title) {
    this.title = title;
    return this;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public String getOrderDesc() {
    return this.orderDesc;
  }

  public TShopOrder setOrderDesc(String orderDesc) {
    this.orderDesc = orderDesc;
    return this;
  }

  public void unsetOrderDesc() {
    this.orderDesc = null;
  }

  /** Returns true if field orderDesc is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderDesc() {
    return this.orderDesc != null;
  }

  public void setOrderDescIsSet(boolean value) {
    if (!value) {
      this.orderDesc = null;
    }
  }

  public long getAmount() {
    return this.amount;
  }

  /**
   * Same pattern as setShopOrderId, using bit 1.
   */
  public TShopOrder setAmount(long amount) {
    this.amount = amount;
    setAmountIsSet(true);
    return this;
  }

  public void unsetAmount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AMOUNT_ISSET_ID);
  }

  /** Returns true if field amount is set (has been assigned a value) and false otherwise */
  public boolean isSetAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
  }

  public void setAmountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
  }

  public long getShopId() {
    return this.shopId;
  }

  /**
   * Same pattern, using bit 2.
   */
  public TShopOrder setShopId(long shopId) {
    this.shopId = shopId;
    setShopIdIsSet(true);
    return this;
  }

  public void unsetShopId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHOPID_ISSET_ID);
  }

  /** Returns true if field shopId is set (has been assigned a value) and false otherwise */
  public boolean isSetShopId() {
    return EncodingUtils.testBit(__isset_bitfield, __SHOPID_ISSET_ID);
  }

  public void setShopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOPID_ISSET_ID, value);
  }

  public long getBuyerId() {
    return this.buyerId;
  }

  /**
   * Same pattern, using bit 3.
   */
  public TShopOrder setBuyerId(long buyerId) {
    this.buyerId = buyerId;
    setBuyerIdIsSet(true);
    return this;
  }

  public void unsetBuyerId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BUYERID_ISSET_ID);
  }

  /** Returns true if field buyerId is set (has been assigned a value) and false otherwise */
  public boolean isSetBuyerId() {
    return EncodingUtils.testBit(__isset_bitfield, __BUYERID_ISSET_ID);
  }

  public void setBuyerIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BUYERID_ISSET_ID, value);
  }

  /**
   * 
   * @see TPaymentStatus
   */
  public TPaymentStatus getStatus() {
    return this.status;
  }

  /**
   * 
   * @see TPaymentStatus
   */
  public TShopOrder setStatus(TPaymentStatus status) {
    // Storing null unsets status, and both writers then leave it out.
    this.status = status;
    return this;
  }

  public void unsetStatus() {
    this.status = null;
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    return this.status != null;
  }

  public void setStatusIsSet(boolean value) {
    if (!value) {
      this.status = null;
    }
  }

  /**
   * Counts the entries and treats an unset map as size 0, so a result of 0 cannot tell unset from
   * empty.
   */
  public int getOpControlSize() {
    return (this.opControl == null) ? 0 : this.opControl.size();
  }

  /**
   * Creates a HashMap on first use, which also marks opControl as set. val is boxed to a Boolean,
   * and a repeated key replaces its earlier flag.
   */
  public void putToOpControl(ShopOrderOp key, boolean val) {
    if (this.opControl == null) {
      this.opControl = new HashMap<ShopOrderOp,Boolean>();
    }
    this.opControl.put(key, val);
  }

  /**
   * Returns the stored map itself rather than a copy, or null when unset.
   */
  public Map<ShopOrderOp,Boolean> getOpControl() {
    return this.opControl;
  }

  /**
   * Stores the caller's map by reference without copying it.
   */
  public TShopOrder setOpControl(Map<ShopOrderOp,Boolean> opControl) {
    this.opControl = opControl;
    return this;
  }

  public void unsetOpControl() {
    this.opControl = null;
  }

  /** Returns true if field opControl is set (has been assigned a value) and false otherwise */
  public boolean isSetOpControl() {
    return this.opControl != null;
  }

  public void setOpControlIsSet(boolean value) {
    if (!value) {
      this.opControl = null;
    }
  }

  /**
   * 
   * @see FPaymentMethod
   */
  public FPaymentMethod getFPaymentMethod() {
    return this.fPaymentMethod;
  }

  /**
   * 
   * @see FPaymentMethod
   */
  public TShopOrder setFPaymentMethod(FPaymentMethod fPaymentMethod) {
    this.fPaymentMethod = fPaymentMethod;
    return this;
  }

  public void unsetFPaymentMethod() {
    this.fPaymentMethod = null;
  }

  /** Returns true if field fPaymentMethod is set (has been assigned a value) and false otherwise */
  public boolean isSetFPaymentMethod() {
    return this.fPaymentMethod != null;
  }

  public void setFPaymentMethodIsSet(boolean value) {
    if (!value) {
      this.fPaymentMethod = null;
    }
  }

  public long getCreateTime() {
    return this.createTime;
  }

  /**
   * Same pattern as the other long setters, using bit 4.
   */
  public TShopOrder setCreateTime(long createTime) {
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    return this;
  }

  public void unsetCreateTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  /** Returns true if field createTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreateTime() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  public void setCreateTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATETIME_ISSET_ID, value);
  }

  public long getPayTime() {
    return this.payTime;
  }

  /**
   * Same pattern, using bit 5.
   */
  public TShopOrder setPayTime(long payTime) {
    this.payTime = payTime;
    setPayTimeIsSet(true);
    return this;
  }

  public void unsetPayTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYTIME_ISSET_ID);
  }

  /** Returns true if field payTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPayTime() {
    return EncodingUtils.testBit(__isset_bitfield, __PAYTIME_ISSET_ID);
  }

  public void setPayTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYTIME_ISSET_ID, value);
  }

  public String getBuyerName() {
    return this.buyerName;
  }

  public TShopOrder setBuyerName(String buyerName) {
    this.buyerName = buyerName;
    return this;
  }

  public void unsetBuyerName() {
    this.buyerName = null;
  }

  /** Returns true if field buyerName is set (has been assigned a value) and false otherwise */
  public boolean isSetBuyerName() {
    return this.buyerName != null;
  }

  public void setBuyerNameIsSet(boolean value) {
    if (!value) {
      this.buyerName = null;
    }
  }

  public String getBuyerAvatar() {
    return this.buyerAvatar;
  }

  public TShopOrder setBuyerAvatar(String buyerAvatar) {
    this.buyerAvatar = buyerAvatar;
    return this;
  }

  public void unsetBuyerAvatar() {
    this.buyerAvatar = null;
  }

  /** Returns true if field buyerAvatar is set (has been assigned a value) and false otherwise */
  public boolean isSetBuyerAvatar() {
    return this.buyerAvatar != null;
  }

  public void setBuyerAvatarIsSet(boolean value) {
    if (!value) {
      this.buyerAvatar = null;
    }
  }

  public long getShopItemId() {
    return this.shopItemId;
  }

  /**
   * Sets bit 6; from then on the standard writer includes shopItemId.
   */
  public TShopOrder setShopItemId(long shopItemId) {
    this.shopItemId = shopItemId;
    setShopItemIdIsSet(true);
    return this;
  }

  public void unsetShopItemId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHOPITEMID_ISSET_ID);
  }

  /** Returns true if field shopItemId is set (has been assigned a value) and false otherwise */
  public boolean isSetShopItemId() {
    return EncodingUtils.testBit(__isset_bitfield, __SHOPITEMID_ISSET_ID);
  }

  public void setShopItemIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOPITEMID_ISSET_ID, value);
  }

  public String getFeeTitle() {
    return this.feeTitle;
  }

  public TShopOrder setFeeTitle(String feeTitle) {
    this.feeTitle = feeTitle;
    return this;
  }

  public void unsetFeeTitle() {
    this.feeTitle = null;
  }

  /** Returns true if field feeTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetFeeTitle() {
    return this.feeTitle != null;
  }

  public void setFeeTitleIsSet(boolean value) {
    if (!value) {
      this.feeTitle = null;
    }
  }

  public String getShopItemImage() {
    return this.shopItemImage;
  }

  public TShopOrder setShopItemImage(String shopItemImage) {
    this.shopItemImage = shopItemImage;
    return this;
  }

  public void unsetShopItemImage() {
    this.shopItemImage = null;
  }

  /** Returns true if field shopItemImage is set (has been assigned a value) and false otherwise */
  public boolean isSetShopItemImage() {
    return this.shopItemImage != null;
  }

  public void setShopItemImageIsSet(boolean value) {
    if (!value) {
      this.shopItemImage = null;
    }
  }

  public String getCustomerMemo() {
    return this.customerMemo;
  }

  public TShopOrder setCustomerMemo(String customerMemo) {
    this.customerMemo = customerMemo;
    return this;
  }

  public void unsetCustomerMemo() {
    this.customerMemo = null;
  }

  /** Returns true if field customerMemo is set (has been assigned a value) and false otherwise */
  public boolean isSetCustomerMemo() {
    return this.customerMemo != null;
  }

  public void setCustomerMemoIsSet(boolean value) {
    if (!value) {
      this.customerMemo = null;
    }
  }

  public String getCustomerName() {
    return this.customerName;
  }

  public TShopOrder setCustomerName(String customerName) {
    this.customerName = customerName;
    return this;
  }

  public void unsetCustomerName() {
    this.customerName = null;
  }

  /** Returns true if field customerName is set (has been assigned a value) and false otherwise */
  public boolean isSetCustomerName() {
    return this.customerName != null;
  }

  public void setCustomerNameIsSet(boolean value) {
    if (!value) {
      this.customerName = null;
    }
  }

  public String getCustomerMobile() {
    return this.customerMobile;
  }

  public TShopOrder setCustomerMobile(String customerMobile) {
    this.customerMobile = customerMobile;
    return this;
  }

  public void unsetCustomerMobile() {
    this.customerMobile = null;
  }

  /** Returns true if field customerMobile is set (has been assigned a value) and false otherwise */
  public boolean isSetCustomerMobile() {
    return this.customerMobile != null;
  }

  public void setCustomerMobileIsSet(boolean value) {
    if (!value) {
      this.customerMobile = null;
    }
  }

  public String getCustomerAddress() {
    return this.customerAddress;
  }

  public TShopOrder setCustomerAddress(String customerAddress) {
    this.customerAddress = customerAddress;
    return this;
  }

  public void unsetCustomerAddress() {
    this.customerAddress = null;
  }

  /** Returns true if field customerAddress is set (has been assigned a value) and false otherwise */
  public boolean isSetCustomerAddress() {
    return this.customerAddress != null;
  }

  public void setCustomerAddressIsSet(boolean value) {
    if (!value) {
      this.customerAddress = null;
    }
  }

  public TOrderComment getComment() {
    return this.comment;
  }

  /**
   * Stored by reference, so later edits to the passed comment show in this order.
   */
  public TShopOrder setComment(TOrderComment comment) {
    this.comment = comment;
    return this;
  }

  public void unsetComment() {
    this.comment = null;
  }

  /** Returns true if field comment is set (has been assigned a value) and false otherwise */
  public boolean isSetComment() {
    return this.comment != null;
  }

  public void setCommentIsSet(boolean value) {
    if (!value) {
      this.comment = null;
    }
  }

  public String getSellerName() {
    return this.sellerName;
  }

  public TShopOrder setSellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

  public void unsetSellerName() {
    this.sellerName = null;
  }

  /** Returns true if field sellerName is set (has been assigned a value) and false otherwise */
  public boolean isSetSellerName() {
    return this.sellerName != null;
  }

  public void setSellerNameIsSet(boolean value) {
    if (!value) {
      this.sellerName = null;
    }
  }

  public String getSellerAvatar() {
    return this.sellerAvatar;
  }

  public TShopOrder setSellerAvatar(String sellerAvatar) {
    this.sellerAvatar = sellerAvatar;
    return this;
  }

  public void unsetSellerAvatar() {
    this.sellerAvatar = null;
  }

  /** Returns true if field sellerAvatar is set (has been assigned a value) and false otherwise */
  public boolean isSetSellerAvatar() {
    return this.sellerAvatar != null;
  }

  public void setSellerAvatarIsSet(boolean value) {
    if (!value) {
      this.sellerAvatar = null;
    }
  }

  public String getShopMobile() {
    return this.shopMobile;
  }

  public TShopOrder setShopMobile(String shopMobile) {
    this.shopMobile = shopMobile;
    return this;
  }

  public void unsetShopMobile() {
    this.shopMobile = null;
  }

  /** Returns true if field shopMobile is set (has been assigned a value) and false otherwise */
  public boolean isSetShopMobile() {
    return this.shopMobile != null;
  }

  public void setShopMobileIsSet(boolean value) {
    if (!value) {
      this.shopMobile = null;
    }
  }

  public long getRefundTime() {
    return this.refundTime;
  }

  /**
   * Same pattern, using bit 7.
   */
  public TShopOrder setRefundTime(long refundTime) {
    this.refundTime = refundTime;
    setRefundTimeIsSet(true);
    return this;
  }

  public void unsetRefundTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REFUNDTIME_ISSET_ID);
  }

  /** Returns true if field refundTime is set (has been assigned a value) and false otherwise */
  public boolean isSetRefundTime() {
    return EncodingUtils.testBit(__isset_bitfield, __REFUNDTIME_ISSET_ID);
  }

  public void setRefundTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REFUNDTIME_ISSET_ID, value);
  }

  public long getSellerId() {
    return this.sellerId;
  }

  /**
   * Same pattern, using bit 8.
   */
  public TShopOrder setSellerId(long sellerId) {
    this.sellerId = sellerId;
    setSellerIdIsSet(true);
    return this;
  }

  public void unsetSellerId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SELLERID_ISSET_ID);
  }

  /** Returns true if field sellerId is set (has been assigned a value) and false otherwise */
  public boolean isSetSellerId() {
    return EncodingUtils.testBit(__isset_bitfield, __SELLERID_ISSET_ID);
  }

  public void setSellerIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SELLERID_ISSET_ID, value);
  }

  public long getPayAmount() {
    return this.payAmount;
  }

  /**
   * Same pattern, using bit 9.
   */
  public TShopOrder setPayAmount(long payAmount) {
    this.payAmount = payAmount;
    setPayAmountIsSet(true);
    return this;
  }

  public void unsetPayAmount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID);
  }

  /** Returns true if field payAmount is set (has been assigned a value) and false otherwise */
  public boolean isSetPayAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID);
  }

  public void setPayAmountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID, value);
  }

  /**
   * Returns 0 both for an unset list and for an empty one.
   */
  public int getDetailsSize() {
    return (this.details == null) ? 0 : this.details.size();
  }

  /**
   * Returns null rather than an empty iterator when details is unset, so callers must check before
   * looping.
   */
  public Iterator<TShopOrderDetail> getDetailsIterator() {
    return (this.details == null) ? null : this.details.iterator();
  }

  /**
   * Creates the ArrayList on the first add, which marks details as set. Elements keep insertion
   * order, which is also the order in which they are written.
   */
  public void addToDetails(TShopOrderDetail elem) {
    if (this.details == null) {
      this.details = new ArrayList<TShopOrderDetail>();
    }
    this.details.add(elem);
  }

  /**
   * Returns the live list, so changes made through it alter what gets written.
   */
  public List<TShopOrderDetail> getDetails() {
    return this.details;
  }

  /**
   * Stored by reference, not copied.
   */
  public TShopOrder setDetails(List<TShopOrderDetail> details) {
    this.details = details;
    return this;
  }

  public void unsetDetails() {
    this.details = null;
  }

  /** Returns true if field details is set (has been assigned a value) and false otherwise */
  public boolean isSetDetails() {
    return this.details != null;
  }

  public void setDetailsIsSet(boolean value) {
    if (!value) {
      this.details = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: null unsets the field, and any other value is cast to the
   * field's type and passed to the typed setter. Long fields need a boxed Long, so passing the
   * Integer 5 throws ClassCastException while 5L works.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SHOP_ORDER_ID:
      if (value == null) {
        unsetShopOrderId();
      } else {
        // Unboxes the Long and, through setShopOrderId, also sets bit 0.
        setShopOrderId((Long)value);
      }
      break;

    case ORDER_NO:
      if (value == null) {
        unsetOrderNo();
      } else {
        setOrderNo((String)value);
      }
      break;

    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        setTitle((String)value);
      }
      break;

    case ORDER_DESC:
      if (value == null) {
        unsetOrderDesc();
      } else {
        setOrderDesc((String)value);
      }
      break;

    case AMOUNT:
      if (value == null) {
        unsetAmount();
      } else {
        setAmount((Long)value);
      }
      break;

    case SHOP_ID:
      if (value == null) {
        unsetShopId();
      } else {
        setShopId((Long)value);
      }
      break;

    case BUYER_ID:
      if (value == null) {
        unsetBuyerId();
      } else {
        setBuyerId((Long)value);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((TPaymentStatus)value);
      }
      break;

    case OP_CONTROL:
      if (value == null) {
        unsetOpControl();
      } else {
        // The cast is unchecked: only the Map type is verified here, not its key and value types.
        setOpControl((Map<ShopOrderOp,Boolean>)value);
      }
      break;

    case F_PAYMENT_METHOD:
      if (value == null) {
        unsetFPaymentMethod();
      } else {
        setFPaymentMethod((FPaymentMethod)value);
      }
      break;

    case CREATE_TIME:
      if (value == null) {
        unsetCreateTime();
      } else {
        setCreateTime((Long)value);
      }
      break;

    case PAY_TIME:
      if (value == null) {
        unsetPayTime();
      } else {
        setPayTime((Long)value);
      }
      break;

    case BUYER_NAME:
      if (value == null) {
        unsetBuyerName();
      } else {
        setBuyerName((String)value);
      }
      break;

    case BUYER_AVATAR:
      if (value == null) {
        unsetBuyerAvatar();
      } else {
        setBuyerAvatar((String)value);
      }
      break;

    case SHOP_ITEM_ID:
      if (value == null) {
        unsetShopItemId();
      } else {
        setShopItemId((Long)value);
      }
      break;

    case FEE_TITLE:
      if (value == null) {
        unsetFeeTitle();
      } else {
        setFeeTitle((String)value);
      }
      break;

    case SHOP_ITEM_IMAGE:
      if (value == null) {
        unsetShopItemImage();
      } else {
        setShopItemImage((String)value);
      }
      break;

    case CUSTOMER_MEMO:
      if (value == null) {
        unsetCustomerMemo();
      } else {
        setCustomerMemo((String)value);
      }
      break;

    case CUSTOMER_NAME:
      if (value == null) {
        unsetCustomerName();
      } else {
        setCustomerName((String)value);
      }
      break;

    case CUSTOMER_MOBILE:
      if (value == null) {
        unsetCustomerMobile();
      } else {
        setCustomerMobile((String)value);
      }
      break;

    case CUSTOMER_ADDRESS:
      if (value == null) {
        unsetCustomerAddress();
      } else {
        setCustomerAddress((String)value);
      }
      break;

    case COMMENT:
      if (value == null) {
        unsetComment();
      } else {
        setComment((TOrderComment)value);
      }
      break;

    case SELLER_NAME:
      if (value == null) {
        unsetSellerName();
      } else {
        setSellerName((String)value);
      }
      break;

    case SELLER_AVATAR:
      if (value == null) {
        unsetSellerAvatar();
      } else {
        setSellerAvatar((String)value);
      }
      break;

    case SHOP_MOBILE:
      if (value == null) {
        unsetShopMobile();
      } else {
        setShopMobile((String)value);
      }
      break;

    case REFUND_TIME:
      if (value == null) {
        unsetRefundTime();
      } else {
        setRefundTime((Long)value);
      }
      break;

    case SELLER_ID:
      if (value == null) {
        unsetSellerId();
      } else {
        setSellerId((Long)value);
      }
      break;

    case PAY_AMOUNT:
      if (value == null) {
        unsetPayAmount();
      } else {
        setPayAmount((Long)value);
      }
      break;

    case DETAILS:
      if (value == null) {
        unsetDetails();
      } else {
        // As with opControl, only the List type is verified here, not its element type.
        setDetails((List<TShopOrderDetail>)value);
      }
      break;

    }
  }

  /**
   * Long fields come back boxed through Long.valueOf whether or not their bit is set, so an unset
   * amount reads as its current value, 0 after construction. Reference fields come back null when
   * unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SHOP_ORDER_ID:
      return Long.valueOf(getShopOrderId());

    case ORDER_NO:
      return getOrderNo();

    case TITLE:
      return getTitle();

    case ORDER_DESC:
      return getOrderDesc();

    case AMOUNT:
      return Long.valueOf(getAmount());

    case SHOP_ID:
      return Long.valueOf(getShopId());

    case BUYER_ID:
      return Long.valueOf(getBuyerId());

    case STATUS:
      return getStatus();

    case OP_CONTROL:
      return getOpControl();

    case F_PAYMENT_METHOD:
      return getFPaymentMethod();

    case CREATE_TIME:
      return Long.valueOf(getCreateTime());

    case PAY_TIME:
      return Long.valueOf(getPayTime());

    case BUYER_NAME:
      return getBuyerName();

    case BUYER_AVATAR:
      return getBuyerAvatar();

    case SHOP_ITEM_ID:
      return Long.valueOf(getShopItemId());

    case FEE_TITLE:
      return getFeeTitle();

    case SHOP_ITEM_IMAGE:
      return getShopItemImage();

    case CUSTOMER_MEMO:
      return getCustomerMemo();

    case CUSTOMER_NAME:
      return getCustomerName();

    case CUSTOMER_MOBILE:
      return getCustomerMobile();

    case CUSTOMER_ADDRESS:
      return getCustomerAddress();

    case COMMENT:
      return getComment();

    case SELLER_NAME:
      return getSellerName();

    case SELLER_AVATAR:
      return getSellerAvatar();

    case SHOP_MOBILE:
      return getShopMobile();

    case REFUND_TIME:
      return Long.valueOf(getRefundTime());

    case SELLER_ID:
      return Long.valueOf(getSellerId());

    case PAY_AMOUNT:
      return Long.valueOf(getPayAmount());

    case DETAILS:
      return getDetails();

    }
    // Each of the 29 _Fields constants returns from the switch above, so none of them reaches this
    // throw.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException before the switch would dereference
    // it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SHOP_ORDER_ID:
      return isSetShopOrderId();
    case ORDER_NO:
      return isSetOrderNo();
    case TITLE:
      return isSetTitle();
    case ORDER_DESC:
      return isSetOrderDesc();
    case AMOUNT:
      return isSetAmount();
    case SHOP_ID:
      return isSetShopId();
    case BUYER_ID:
      return isSetBuyerId();
    case STATUS:
      return isSetStatus();
    case OP_CONTROL:
      return isSetOpControl();
    case F_PAYMENT_METHOD:
      return isSetFPaymentMethod();
    case CREATE_TIME:
      return isSetCreateTime();
    case PAY_TIME:
      return isSetPayTime();
    case BUYER_NAME:
      return isSetBuyerName();
    case BUYER_AVATAR:
      return isSetBuyerAvatar();
    case SHOP_ITEM_ID:
      return isSetShopItemId();
    case FEE_TITLE:
      return isSetFeeTitle();
    case SHOP_ITEM_IMAGE:
      return isSetShopItemImage();
    case CUSTOMER_MEMO:
      return isSetCustomerMemo();
    case CUSTOMER_NAME:
      return isSetCustomerName();
    case CUSTOMER_MOBILE:
      return isSetCustomerMobile();
    case CUSTOMER_ADDRESS:
      return isSetCustomerAddress();
    case COMMENT:
      return isSetComment();
    case SELLER_NAME:
      return isSetSellerName();
    case SELLER_AVATAR:
      return isSetSellerAvatar();
    case SHOP_MOBILE:
      return isSetShopMobile();
    case REFUND_TIME:
      return isSetRefundTime();
    case SELLER_ID:
      return isSetSellerId();
    case PAY_AMOUNT:
      return isSetPayAmount();
    case DETAILS:
      return isSetDetails();
    }
    // As in getFieldValue, every constant returns from the switch, so none reaches this throw.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Rejects null and any object that is not a TShopOrder; a subclass instance passes the
    // instanceof test and is compared field by field.
    if (that == null)
      return false;
    if (that instanceof TShopOrder)
      return this.equals((TShopOrder)that);
    return false;
  }

  /**
   * Compares field by field in id order and stops at the first difference. A field counts as
   * present through isSet, except the six long fields with ids 1, 5, 6, 7, 11 and 12, whose
   * presence is fixed at true. Two absent fields match; a present field against an absent one does
   * not.
   */
  public boolean equals(TShopOrder that) {
    if (that == null)
      return false;

    // Fixed at true, so shopOrderId is compared by value whatever its isset bit holds, and an
    // unset 0 equals a set 0.
    boolean this_present_shopOrderId = true;
    boolean that_present_shopOrderId = true;
    if (this_present_shopOrderId || that_present_shopOrderId) {
      if (!(this_present_shopOrderId && that_present_shopOrderId))
        return false;
      if (this.shopOrderId != that.shopOrderId)
        return false;
    }

    // Presence is non-null here; when both sides are null the block is skipped and the field
    // counts as matching.
    boolean this_present_orderNo = true && this.isSetOrderNo();
    boolean that_present_orderNo = true && that.isSetOrderNo();
    if (this_present_orderNo || that_present_orderNo) {
      if (!(this_present_orderNo && that_present_orderNo))
        return false;
      // Reached only when both sides are non-null, so the presence check guards this dereference.
      if (!this.orderNo.equals(that.orderNo))
        return false;
    }

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_orderDesc = true && this.isSetOrderDesc();
    boolean that_present_orderDesc = true && that.isSetOrderDesc();
    if (this_present_orderDesc || that_present_orderDesc) {
      if (!(this_present_orderDesc && that_present_orderDesc))
        return false;
      if (!this.orderDesc.equals(that.orderDesc))
        return false;
    }

    boolean this_present_amount = true;
    boolean that_present_amount = true;
    if (this_present_amount || that_present_amount) {
      if (!(this_present_amount && that_present_amount))
        return false;
      if (this.amount != that.amount)
        return false;
    }

    boolean this_present_shopId = true;
    boolean that_present_shopId = true;
    if (this_present_shopId || that_present_shopId) {
      if (!(this_present_shopId && that_present_shopId))
        return false;
      if (this.shopId != that.shopId)
        return false;
    }

    boolean this_present_buyerId = true;
    boolean that_present_buyerId = true;
    if (this_present_buyerId || that_present_buyerId) {
      if (!(this_present_buyerId && that_present_buyerId))
        return false;
      if (this.buyerId != that.buyerId)
        return false;
    }

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      // Enum comparison; for enum constants, equals matches identity.
      if (!this.status.equals(that.status))
        return false;
    }

    boolean this_present_opControl = true && this.isSetOpControl();
    boolean that_present_opControl = true && that.isSetOpControl();
    if (this_present_opControl || that_present_opControl) {
      if (!(this_present_opControl && that_present_opControl))
        return false;
      // java.util Map equality: same key set and equal values for each key, with iteration order
      // ignored.
      if (!this.opControl.equals(that.opControl))
        return false;
    }

    boolean this_present_fPaymentMethod = true && this.isSetFPaymentMethod();
    boolean that_present_fPaymentMethod = true && that.isSetFPaymentMethod();
    if (this_present_fPaymentMethod || that_present_fPaymentMethod) {
      if (!(this_present_fPaymentMethod && that_present_fPaymentMethod))
        return false;
      if (!this.fPaymentMethod.equals(that.fPaymentMethod))
        return false;
    }

    boolean this_present_createTime = true;
    boolean that_present_createTime = true;
    if (this_present_createTime || that_present_createTime) {
      if (!(this_present_createTime && that_present_createTime))
        return false;
      if (this.createTime != that.createTime)
        return false;
    }

    boolean this_present_payTime = true;
    boolean that_present_payTime = true;
    if (this_present_payTime || that_present_payTime) {
      if (!(this_present_payTime && that_present_payTime))
        return false;
      if (this.payTime != that.payTime)
        return false;
    }

    boolean this_present_buyerName = true && this.isSetBuyerName();
    boolean that_present_buyerName = true && that.isSetBuyerName();
    if (this_present_buyerName || that_present_buyerName) {
      if (!(this_present_buyerName && that_present_buyerName))
        return false;
      if (!this.buyerName.equals(that.buyerName))
        return false;
    }

    boolean this_present_buyerAvatar = true && this.isSetBuyerAvatar();
    boolean that_present_buyerAvatar = true && that.isSetBuyerAvatar();
    if (this_present_buyerAvatar || that_present_buyerAvatar) {
      if (!(this_present_buyerAvatar && that_present_buyerAvatar))
        return false;
      if (!this.buyerAvatar.equals(that.buyerAvatar))
        return false;
    }

    // Optional long, compared only when both objects have bit 6 set. If neither has it, differing
    // leftover values are ignored.
    boolean this_present_shopItemId = true && this.isSetShopItemId();
    boolean that_present_shopItemId = true && that.isSetShopItemId();
    if (this_present_shopItemId || that_present_shopItemId) {
      if (!(this_present_shopItemId && that_present_shopItemId))
        return false;
      if (this.shopItemId != that.shopItemId)
        return false;
    }

    boolean this_present_feeTitle = true && this.isSetFeeTitle();
    boolean that_present_feeTitle = true && that.isSetFeeTitle();
    if (this_present_feeTitle || that_present_feeTitle) {
      if (!(this_present_feeTitle && that_present_feeTitle))
        return false;
      if (!this.feeTitle.equals(that.feeTitle))
        return false;
    }

    boolean this_present_shopItemImage = true && this.isSetShopItemImage();
    boolean that_present_shopItemImage = true && that.isSetShopItemImage();
    if (this_present_shopItemImage || that_present_shopItemImage) {
      if (!(this_present_shopItemImage && that_present_shopItemImage))
        return false;
      if (!this.shopItemImage.equals(that.shopItemImage))
        return false;
    }

    boolean this_present_customerMemo = true && this.isSetCustomerMemo();
    boolean that_present_customerMemo = true && that.isSetCustomerMemo();
    if (this_present_customerMemo || that_present_customerMemo) {
      if (!(this_present_customerMemo && that_present_customerMemo))
        return false;
      if (!this.customerMemo.equals(that.customerMemo))
        return false;
    }

    boolean this_present_customerName = true && this.isSetCustomerName();
    boolean that_present_customerName = true && that.isSetCustomerName();
    if (this_present_customerName || that_present_customerName) {
      if (!(this_present_customerName && that_present_customerName))
        return false;
      if (!this.customerName.equals(that.customerName))
        return false;
    }

    boolean this_present_customerMobile = true && this.isSetCustomerMobile();
    boolean that_present_customerMobile = true && that.isSetCustomerMobile();
    if (this_present_customerMobile || that_present_customerMobile) {
      if (!(this_present_customerMobile && that_present_customerMobile))
        return false;
      if (!this.customerMobile.equals(that.customerMobile))
        return false;
    }

    boolean this_present_customerAddress = true && this.isSetCustomerAddress();
    boolean that_present_customerAddress = true && that.isSetCustomerAddress();
    if (this_present_customerAddress || that_present_customerAddress) {
      if (!(this_present_customerAddress && that_present_customerAddress))
        return false;
      if (!this.customerAddress.equals(that.customerAddress))
        return false;
    }

    boolean this_present_comment = true && this.isSetComment();
    boolean that_present_comment = true && that.isSetComment();
    if (this_present_comment || that_present_comment) {
      if (!(this_present_comment && that_present_comment))
        return false;
      // Delegates to TOrderComment.equals.
      if (!this.comment.equals(that.comment))
        return false;
    }

    boolean this_present_sellerName = true && this.isSetSellerName();
    boolean that_present_sellerName = true && that.isSetSellerName();
    if (this_present_sellerName || that_present_sellerName) {
      if (!(this_present_sellerName && that_present_sellerName))
        return false;
      if (!this.sellerName.equals(that.sellerName))
        return false;
    }

    boolean this_present_sellerAvatar = true && this.isSetSellerAvatar();
    boolean that_present_sellerAvatar = true && that.isSetSellerAvatar();
    if (this_present_sellerAvatar || that_present_sellerAvatar) {
      if (!(this_present_sellerAvatar && that_present_sellerAvatar))
        return false;
      if (!this.sellerAvatar.equals(that.sellerAvatar))
        return false;
    }

    boolean this_present_shopMobile = true && this.isSetShopMobile();
    boolean that_present_shopMobile = true && that.isSetShopMobile();
    if (this_present_shopMobile || that_present_shopMobile) {
      if (!(this_present_shopMobile && that_present_shopMobile))
        return false;
      if (!this.shopMobile.equals(that.shopMobile))
        return false;
    }

    boolean this_present_refundTime = true && this.isSetRefundTime();
    boolean that_present_refundTime = true && that.isSetRefundTime();
    if (this_present_refundTime || that_present_refundTime) {
      if (!(this_present_refundTime && that_present_refundTime))
        return false;
      if (this.refundTime != that.refundTime)
        return false;
    }

    boolean this_present_sellerId = true && this.isSetSellerId();
    boolean that_present_sellerId = true && that.isSetSellerId();
    if (this_present_sellerId || that_present_sellerId) {
      if (!(this_present_sellerId && that_present_sellerId))
        return false;
      if (this.sellerId != that.sellerId)
        return false;
    }

    boolean this_present_payAmount = true && this.isSetPayAmount();
    boolean that_present_payAmount = true && that.isSetPayAmount();
    if (this_present_payAmount || that_present_payAmount) {
      if (!(this_present_payAmount && that_present_payAmount))
        return false;
      if (this.payAmount != that.payAmount)
        return false;
    }

    boolean this_present_details = true && this.isSetDetails();
    boolean that_present_details = true && that.isSetDetails();
    if (this_present_details || that_present_details) {
      if (!(this_present_details && that_present_details))
        return false;
      // List equality: same size and pairwise equal TShopOrderDetail elements in the same order.
      if (!this.details.equals(that.details))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Collects, for each field in id order, a Boolean presence flag and, when present, the value,
    // then hashes the list. Presence follows the same rules as equals, so equal orders build equal
    // lists and get the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_shopOrderId = true;
    // The long value is autoboxed to a Long when added, so its contribution follows Long.hashCode.
    list.add(present_shopOrderId);
    if (present_shopOrderId)
      list.add(shopOrderId);

    boolean present_orderNo = true && (isSetOrderNo());
    list.add(present_orderNo);
    if (present_orderNo)
      list.add(orderNo);

    boolean present_title = true && (isSetTitle());
    list.add(present_title);
    if (present_title)
      list.add(title);

    boolean present_orderDesc = true && (isSetOrderDesc());
    list.add(present_orderDesc);
    if (present_orderDesc)
      list.add(orderDesc);

    boolean present_amount = true;
    list.add(present_amount);
    if (present_amount)
      list.add(amount);

    boolean present_shopId = true;
    list.add(present_shopId);
    if (present_shopId)
      list.add(shopId);

    boolean present_buyerId = true;
    list.add(present_buyerId);
    if (present_buyerId)
      list.add(buyerId);

    boolean present_status = true && (isSetStatus());
    list.add(present_status);
    // Hashes the enum's int value rather than the constant, so this part depends only on the value
    // that goes on the wire.
    if (present_status)
      list.add(status.getValue());

    boolean present_opControl = true && (isSetOpControl());
    list.add(present_opControl);
    if (present_opControl)
      list.add(opControl);

    boolean present_fPaymentMethod = true && (isSetFPaymentMethod());
    list.add(present_fPaymentMethod);
    if (present_fPaymentMethod)
      list.add(fPaymentMethod.getValue());

    boolean present_createTime = true;
    list.add(present_createTime);
    if (present_createTime)
      list.add(createTime);

    boolean present_payTime = true;
    list.add(present_payTime);
    if (present_payTime)
      list.add(payTime);

    boolean present_buyerName = true && (isSetBuyerName());
    list.add(present_buyerName);
    if (present_buyerName)
      list.add(buyerName);

    boolean present_buyerAvatar = true && (isSetBuyerAvatar());
    list.add(present_buyerAvatar);
    if (present_buyerAvatar)
      list.add(buyerAvatar);

    boolean present_shopItemId = true && (isSetShopItemId());
    list.add(present_shopItemId);
    if (present_shopItemId)
      list.add(shopItemId);

    boolean present_feeTitle = true && (isSetFeeTitle());
    list.add(present_feeTitle);
    if (present_feeTitle)
      list.add(feeTitle);

    boolean present_shopItemImage = true && (isSetShopItemImage());
    list.add(present_shopItemImage);
    if (present_shopItemImage)
      list.add(shopItemImage);

    boolean present_customerMemo = true && (isSetCustomerMemo());
    list.add(present_customerMemo);
    if (present_customerMemo)
      list.add(customerMemo);

    boolean present_customerName = true && (isSetCustomerName());
    list.add(present_customerName);
    if (present_customerName)
      list.add(customerName);

    boolean present_customerMobile = true && (isSetCustomerMobile());
    list.add(present_customerMobile);
    if (present_customerMobile)
      list.add(customerMobile);

    boolean present_customerAddress = true && (isSetCustomerAddress());
    list.add(present_customerAddress);
    if (present_customerAddress)
      list.add(customerAddress);

    boolean present_comment = true && (isSetComment());
    list.add(present_comment);
    if (present_comment)
      list.add(comment);

    boolean present_sellerName = true && (isSetSellerName());
    list.add(present_sellerName);
    if (present_sellerName)
      list.add(sellerName);

    boolean present_sellerAvatar = true && (isSetSellerAvatar());
    list.add(present_sellerAvatar);
    if (present_sellerAvatar)
      list.add(sellerAvatar);

    boolean present_shopMobile = true && (isSetShopMobile());
    list.add(present_shopMobile);
    if (present_shopMobile)
      list.add(shopMobile);

    boolean present_refundTime = true && (isSetRefundTime());
    list.add(present_refundTime);
    if (present_refundTime)
      list.add(refundTime);

    boolean present_sellerId = true && (isSetSellerId());
    list.add(present_sellerId);
    if (present_sellerId)
      list.add(sellerId);

    boolean present_payAmount = true && (isSetPayAmount());
    list.add(present_payAmount);
    if (present_payAmount)
      list.add(payAmount);

    boolean present_details = true && (isSetDetails());
    list.add(present_details);
    if (present_details)
      list.add(details);

    // ArrayList.hashCode folds element hashes in order, so each value's position in the list
    // affects the result.
    return list.hashCode();
  }

  /**
   * Orders by each field in id order, first by presence and then by value through
   * TBaseHelper.compareTo. An unset field sorts before a set one because Boolean false compares
   * below true. The first non-zero result is returned, and 0 means every field tied.
   */
  @Override
  public int compareTo(TShopOrder other) {
    // Objects of different runtime classes, such as a subclass, are ordered by class name instead
    // of by field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence here comes from isSetShopOrderId, which reads the isset bit, so an order whose
    // shopOrderId bit is clear sorts before one whose bit is set.
    lastComparison = Boolean.valueOf(isSetShopOrderId()).compareTo(other.isSetShopOrderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopOrderId()) {
      // Reached only when both are set, because the presence comparison above returned 0.
      lastComparison = TBaseHelper.compareTo(this.shopOrderId, other.shopOrderId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderNo()).compareTo(other.isSetOrderNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderNo()) {
      lastComparison = TBaseHelper.compareTo(this.orderNo, other.orderNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderDesc()).compareTo(other.isSetOrderDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderDesc()) {
      lastComparison = TBaseHelper.compareTo(this.orderDesc, other.orderDesc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAmount()) {
      lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShopId()).compareTo(other.isSetShopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopId()) {
      lastComparison = TBaseHelper.compareTo(this.shopId, other.shopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBuyerId()).compareTo(other.isSetBuyerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBuyerId()) {
      lastComparison = TBaseHelper.compareTo(this.buyerId, other.buyerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOpControl()).compareTo(other.isSetOpControl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOpControl()) {
      lastComparison = TBaseHelper.compareTo(this.opControl, other.opControl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFPaymentMethod()).compareTo(other.isSetFPaymentMethod());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFPaymentMethod()) {
      lastComparison = TBaseHelper.compareTo(this.fPaymentMethod, other.fPaymentMethod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(other.isSetCreateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateTime()) {
      lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayTime()).compareTo(other.isSetPayTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayTime()) {
      lastComparison = TBaseHelper.compareTo(this.payTime, other.payTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBuyerName()).compareTo(other.isSetBuyerName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBuyerName()) {
      lastComparison = TBaseHelper.compareTo(this.buyerName, other.buyerName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBuyerAvatar()).compareTo(other.isSetBuyerAvatar());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBuyerAvatar()) {
      lastComparison = TBaseHelper.compareTo(this.buyerAvatar, other.buyerAvatar);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShopItemId()).compareTo(other.isSetShopItemId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopItemId()) {
      lastComparison = TBaseHelper.compareTo(this.shopItemId, other.shopItemId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFeeTitle()).compareTo(other.isSetFeeTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFeeTitle()) {
      lastComparison = TBaseHelper.compareTo(this.feeTitle, other.feeTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShopItemImage()).compareTo(other.isSetShopItemImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopItemImage()) {
      lastComparison = TBaseHelper.compareTo(this.shopItemImage, other.shopItemImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCustomerMemo()).compareTo(other.isSetCustomerMemo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCustomerMemo()) {
      lastComparison = TBaseHelper.compareTo(this.customerMemo, other.customerMemo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCustomerName()).compareTo(other.isSetCustomerName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCustomerName()) {
      lastComparison = TBaseHelper.compareTo(this.customerName, other.customerName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCustomerMobile()).compareTo(other.isSetCustomerMobile());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCustomerMobile()) {
      lastComparison = TBaseHelper.compareTo(this.customerMobile, other.customerMobile);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCustomerAddress()).compareTo(other.isSetCustomerAddress());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCustomerAddress()) {
      lastComparison = TBaseHelper.compareTo(this.customerAddress, other.customerAddress);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComment()).compareTo(other.isSetComment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComment()) {
      lastComparison = TBaseHelper.compareTo(this.comment, other.comment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSellerName()).compareTo(other.isSetSellerName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSellerName()) {
      lastComparison = TBaseHelper.compareTo(this.sellerName, other.sellerName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSellerAvatar()).compareTo(other.isSetSellerAvatar());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSellerAvatar()) {
      lastComparison = TBaseHelper.compareTo(this.sellerAvatar, other.sellerAvatar);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShopMobile()).compareTo(other.isSetShopMobile());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopMobile()) {
      lastComparison = TBaseHelper.compareTo(this.shopMobile, other.shopMobile);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRefundTime()).compareTo(other.isSetRefundTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRefundTime()) {
      lastComparison = TBaseHelper.compareTo(this.refundTime, other.refundTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSellerId()).compareTo(other.isSetSellerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSellerId()) {
      lastComparison = TBaseHelper.compareTo(this.sellerId, other.sellerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayAmount()).compareTo(other.isSetPayAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayAmount()) {
      lastComparison = TBaseHelper.compareTo(this.payAmount, other.payAmount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDetails()).compareTo(other.isSetDetails());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDetails()) {
      lastComparison = TBaseHelper.compareTo(this.details, other.details);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All 29 fields tied.
    return 0;
  }

  /**
   * Looks the field up by id and returns null for any id outside 1 to 29.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme by the protocol's scheme class and lets it fill this object. Fields absent
   * from the input keep whatever values and bits they already had.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch for output; on the standard path, validate runs before anything is written.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Fields 1 to 12 are printed whether set or not, with null shown as "null", while fields 13 to
   * 29 appear only when set. Example: a fresh object prints shopOrderId:0, orderNo:null and so on
   * through payTime:0, with no optional field at all.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TShopOrder(");
    boolean first = true;

    sb.append("shopOrderId:");
    sb.append(this.shopOrderId);
    // first is false once the first field is out, so every later field is preceded by ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderNo:");
    if (this.orderNo == null) {
      sb.append("null");
    } else {
      sb.append(this.orderNo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderDesc:");
    if (this.orderDesc == null) {
      sb.append("null");
    } else {
      sb.append(this.orderDesc);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("amount:");
    sb.append(this.amount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("shopId:");
    sb.append(this.shopId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("buyerId:");
    sb.append(this.buyerId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("status:");
    if (this.status == null) {
      sb.append("null");
    } else {
      sb.append(this.status);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("opControl:");
    if (this.opControl == null) {
      sb.append("null");
    } else {
      sb.append(this.opControl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("fPaymentMethod:");
    if (this.fPaymentMethod == null) {
      sb.append("null");
    } else {
      sb.append(this.fPaymentMethod);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("createTime:");
    sb.append(this.createTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("payTime:");
    sb.append(this.payTime);
    first = false;
    // Optional fields are guarded by isSet, and first still ensures ", " appears only between
    // printed fields.
    if (isSetBuyerName()) {
      if (!first) sb.append(", ");
      sb.append("buyerName:");
      if (this.buyerName == null) {
        sb.append("null");
      } else {
        sb.append(this.buyerName);
      }
      first = false;
    }
    if (isSetBuyerAvatar()) {
      if (!first) sb.append(", ");
      sb.append("buyerAvatar:");
      if (this.buyerAvatar == null) {
        sb.append("null");
      } else {
        sb.append(this.buyerAvatar);
      }
      first = false;
    }
    if (isSetShopItemId()) {
      if (!first) sb.append(", ");
      sb.append("shopItemId:");
      sb.append(this.shopItemId);
      first = false;
    }
    if (isSetFeeTitle()) {
      if (!first) sb.append(", ");
      sb.append("feeTitle:");
      if (this.feeTitle == null) {
        sb.append("null");
      } else {
        sb.append(this.feeTitle);
      }
      first = false;
    }
    if (isSetShopItemImage()) {
      if (!first) sb.append(", ");
      sb.append("shopItemImage:");
      if (this.shopItemImage == null) {
        sb.append("null");
      } else {
        sb.append(this.shopItemImage);
      }
      first = false;
    }
    if (isSetCustomerMemo()) {
      if (!first) sb.append(", ");
      sb.append("customerMemo:");
      if (this.customerMemo == null) {
        sb.append("null");
      } else {
        sb.append(this.customerMemo);
      }
      first = false;
    }
    if (isSetCustomerName()) {
      if (!first) sb.append(", ");
      sb.append("customerName:");
      if (this.customerName == null) {
        sb.append("null");
      } else {
        sb.append(this.customerName);
      }
      first = false;
    }
    if (isSetCustomerMobile()) {
      if (!first) sb.append(", ");
      sb.append("customerMobile:");
      if (this.customerMobile == null) {
        sb.append("null");
      } else {
        sb.append(this.customerMobile);
      }
      first = false;
    }
    if (isSetCustomerAddress()) {
      if (!first) sb.append(", ");
      sb.append("customerAddress:");
      if (this.customerAddress == null) {
        sb.append("null");
      } else {
        sb.append(this.customerAddress);
      }
      first = false;
    }
    if (isSetComment()) {
      if (!first) sb.append(", ");
      sb.append("comment:");
      if (this.comment == null) {
        sb.append("null");
      } else {
        // Uses TOrderComment's toString for the nested text.
        sb.append(this.comment);
      }
      first = false;
    }
    if (isSetSellerName()) {
      if (!first) sb.append(", ");
      sb.append("sellerName:");
      if (this.sellerName == null) {
        sb.append("null");
      } else {
        sb.append(this.sellerName);
      }
      first = false;
    }
    if (isSetSellerAvatar()) {
      if (!first) sb.append(", ");
      sb.append("sellerAvatar:");
      if (this.sellerAvatar == null) {
        sb.append("null");
      } else {
        sb.append(this.sellerAvatar);
      }
      first = false;
    }
    if (isSetShopMobile()) {
      if (!first) sb.append(", ");
      sb.append("shopMobile:");
      if (this.shopMobile == null) {
        sb.append("null");
      } else {
        sb.append(this.shopMobile);
      }
      first = false;
    }
    if (isSetRefundTime()) {
      if (!first) sb.append(", ");
      sb.append("refundTime:");
      sb.append(this.refundTime);
      first = false;
    }
    if (isSetSellerId()) {
      if (!first) sb.append(", ");
      sb.append("sellerId:");
      sb.append(this.sellerId);
      first = false;
    }
    if (isSetPayAmount()) {
      if (!first) sb.append(", ");
      sb.append("payAmount:");
      sb.append(this.payAmount);
      first = false;
    }
    if (isSetDetails()) {
      if (!first) sb.append(", ");
      sb.append("details:");
      if (this.details == null) {
        sb.append("null");
      } else {
        sb.append(this.details);
      }
      first = false;
    }
    // The closing parenthesis ends the struct text.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called by the standard scheme after reading and before writing. It puts no rule on this
   * struct's own fields; only a non-null comment is checked, through TOrderComment.validate.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (comment != null) {
      comment.validate();
    }
  }

  /**
   * Java serialization hook: instead of default field serialization, the struct is encoded with
   * the compact protocol onto the object stream, and a TException is wrapped as the cause of an
   * IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // The compact protocol reports StandardScheme, so this goes through the tagged writer,
      // validate included.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Counterpart of writeObject; it must read the same compact encoding that writeObject produced.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization bypasses the constructors, so reset the isset flags here
      __isset_bitfield = 0;
      // Decodes through the standard scheme; any TException, including one raised by validate, is
      // rethrown as an IOException.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Builds a new scheme object on each getScheme call; the scheme keeps no state between calls.
   */
  private static class TShopOrderStandardSchemeFactory implements SchemeFactory {
    public TShopOrderStandardScheme getScheme() {
      return new TShopOrderStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field carries its id and type, so fields may arrive in any order and
   * unknown ones can be skipped.
   */
  private static class TShopOrderStandardScheme extends StandardScheme<TShopOrder> {

    /**
     * Reads field headers until STOP and dispatches on the id. A field whose type differs from the
     * expected one is skipped rather than rejected, and so is any unknown id. The struct is not
     * cleared first, so reading into a reused object keeps old values for fields missing from the
     * input. validate runs last.
     */
    public void read(TProtocol iprot, TShopOrder struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of this struct's fields and carries no id.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SHOP_ORDER_ID
            // The type check handles a peer that sent field 1 with a different type;
            // TProtocolUtil.skip then consumes that value.
            if (schemeField.type == TType.I64) {
              struct.shopOrderId = iprot.readI64();
              // Marks the long as assigned; without this, isSetShopOrderId, compareTo and the
              // tuple writer would all treat the value read here as absent.
              struct.setShopOrderIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ORDER_NO
            if (schemeField.type == TType.STRING) {
              struct.orderNo = iprot.readString();
              // Has no effect, because the field was just assigned and passing true never changes
              // a reference field.
              struct.setOrderNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ORDER_DESC
            if (schemeField.type == TType.STRING) {
              struct.orderDesc = iprot.readString();
              struct.setOrderDescIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // AMOUNT
            if (schemeField.type == TType.I64) {
              struct.amount = iprot.readI64();
              struct.setAmountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SHOP_ID
            if (schemeField.type == TType.I64) {
              struct.shopId = iprot.readI64();
              struct.setShopIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // BUYER_ID
            if (schemeField.type == TType.I64) {
              struct.buyerId = iprot.readI64();
              struct.setBuyerIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // STATUS
            if (schemeField.type == TType.I32) {
              // The enum is decoded from an I32 through TPaymentStatus.findByValue.
              struct.status = TPaymentStatus.findByValue(iprot.readI32());
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // OP_CONTROL
            if (schemeField.type == TType.MAP) {
              {
                TMap map = iprot.readMapBegin();
                // A capacity of twice the entry count gives the HashMap room before its first
                // resize at the default 0.75 load factor. For example, 6 entries request 12, which
                // HashMap rounds up to a table of 16.
                struct.opControl = new HashMap<ShopOrderOp,Boolean>(2*map.size);
                // Reads exactly map.size key/value pairs; if a key repeats, the later value wins.
                for (int i = 0; i < map.size; ++i)
                {
                  ShopOrderOp key;
                  boolean val;
                  // Keys arrive as I32 and are mapped to ShopOrderOp constants.
                  key = ShopOrderOp.findByValue(iprot.readI32());
                  val = iprot.readBool();
                  struct.opControl.put(key, val);
                }
                // readMapEnd must follow the last pair to keep the protocol's nesting in step.
                iprot.readMapEnd();
              }
              struct.setOpControlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // F_PAYMENT_METHOD
            if (schemeField.type == TType.I32) {
              struct.fPaymentMethod = FPaymentMethod.findByValue(iprot.readI32());
              struct.setFPaymentMethodIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // CREATE_TIME
            if (schemeField.type == TType.I64) {
              struct.createTime = iprot.readI64();
              struct.setCreateTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // PAY_TIME
            if (schemeField.type == TType.I64) {
              struct.payTime = iprot.readI64();
              struct.setPayTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // BUYER_NAME
            if (schemeField.type == TType.STRING) {
              struct.buyerName = iprot.readString();
              struct.setBuyerNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // BUYER_AVATAR
            if (schemeField.type == TType.STRING) {
              struct.buyerAvatar = iprot.readString();
              struct.setBuyerAvatarIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SHOP_ITEM_ID
            if (schemeField.type == TType.I64) {
              struct.shopItemId = iprot.readI64();
              struct.setShopItemIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // FEE_TITLE
            if (schemeField.type == TType.STRING) {
              struct.feeTitle = iprot.readString();
              struct.setFeeTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // SHOP_ITEM_IMAGE
            if (schemeField.type == TType.STRING) {
              struct.shopItemImage = iprot.readString();
              struct.setShopItemImageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // CUSTOMER_MEMO
            if (schemeField.type == TType.STRING) {
              struct.customerMemo = iprot.readString();
              struct.setCustomerMemoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // CUSTOMER_NAME
            if (schemeField.type == TType.STRING) {
              struct.customerName = iprot.readString();
              struct.setCustomerNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // CUSTOMER_MOBILE
            if (schemeField.type == TType.STRING) {
              struct.customerMobile = iprot.readString();
              struct.setCustomerMobileIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // CUSTOMER_ADDRESS
            if (schemeField.type == TType.STRING) {
              struct.customerAddress = iprot.readString();
              struct.setCustomerAddressIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // COMMENT
            if (schemeField.type == TType.STRUCT) {
              // A new TOrderComment replaces any earlier one and then reads its own fields from
              // the same stream, up to its own STOP.
              struct.comment = new TOrderComment();
              struct.comment.read(iprot);
              struct.setCommentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // SELLER_NAME
            if (schemeField.type == TType.STRING) {
              struct.sellerName = iprot.readString();
              struct.setSellerNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // SELLER_AVATAR
            if (schemeField.type == TType.STRING) {
              struct.sellerAvatar = iprot.readString();
              struct.setSellerAvatarIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // SHOP_MOBILE
            if (schemeField.type == TType.STRING) {
              struct.shopMobile = iprot.readString();
              struct.setShopMobileIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // REFUND_TIME
            if (schemeField.type == TType.I64) {
              struct.refundTime = iprot.readI64();
              struct.setRefundTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // SELLER_ID
            if (schemeField.type == TType.I64) {
              struct.sellerId = iprot.readI64();
              struct.setSellerIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // PAY_AMOUNT
            if (schemeField.type == TType.I64) {
              struct.payAmount = iprot.readI64();
              struct.setPayAmountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // DETAILS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Presized to the declared count; each element is read as a nested struct in wire
                // order.
                struct.details = new ArrayList<TShopOrderDetail>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  TShopOrderDetail elem;
                  elem = new TShopOrderDetail();
                  elem.read(iprot);
                  struct.details.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setDetailsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole, nested containers and structs included, so input with
            // fields this class does not know still decodes.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd closes every field, whether it was read or skipped.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs once the whole struct is read, and a TException from the nested comment propagates to
      // the caller.
      struct.validate();
    }

    /**
     * Writes fields in id order. The six long fields with ids 1, 5, 6, 7, 11 and 12 are written
     * whether set or not, the other fields up to id 12 when non-null, and the optional fields 13
     * to 29 only when set. A STOP marker ends the struct.
     */
    public void write(TProtocol oprot, TShopOrder struct) throws TException {
      // Validation happens before any output, so a failing comment leaves nothing half-written by
      // this call.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(SHOP_ORDER_ID_FIELD_DESC);
      // An unset shopOrderId still goes out, as whatever value the field currently holds.
      oprot.writeI64(struct.shopOrderId);
      oprot.writeFieldEnd();
      if (struct.orderNo != null) {
        oprot.writeFieldBegin(ORDER_NO_FIELD_DESC);
        oprot.writeString(struct.orderNo);
        oprot.writeFieldEnd();
      }
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.orderDesc != null) {
        oprot.writeFieldBegin(ORDER_DESC_FIELD_DESC);
        oprot.writeString(struct.orderDesc);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
      oprot.writeI64(struct.amount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SHOP_ID_FIELD_DESC);
      oprot.writeI64(struct.shopId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BUYER_ID_FIELD_DESC);
      oprot.writeI64(struct.buyerId);
      oprot.writeFieldEnd();
      if (struct.status != null) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        // The enum is written as its int value.
        oprot.writeI32(struct.status.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.opControl != null) {
        oprot.writeFieldBegin(OP_CONTROL_FIELD_DESC);
        {
          // The header gives key type I32, value type BOOL and the entry count, so the reader can
          // presize its map and know how many pairs to read.
          oprot.writeMapBegin(new TMap(TType.I32, TType.BOOL, struct.opControl.size()));
          for (Map.Entry<ShopOrderOp, Boolean> entry : struct.opControl.entrySet())
          {
            // Each key is written as its ShopOrderOp int value, followed by its flag unboxed to a
            // boolean.
            oprot.writeI32(entry.getKey().getValue());
            oprot.writeBool(entry.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.fPaymentMethod != null) {
        oprot.writeFieldBegin(F_PAYMENT_METHOD_FIELD_DESC);
        oprot.writeI32(struct.fPaymentMethod.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
      oprot.writeI64(struct.createTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PAY_TIME_FIELD_DESC);
      oprot.writeI64(struct.payTime);
      oprot.writeFieldEnd();
      if (struct.buyerName != null) {
        // For reference optionals, isSet is the same non-null test, so any non-null buyerName is
        // written.
        if (struct.isSetBuyerName()) {
          oprot.writeFieldBegin(BUYER_NAME_FIELD_DESC);
          oprot.writeString(struct.buyerName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.buyerAvatar != null) {
        if (struct.isSetBuyerAvatar()) {
          oprot.writeFieldBegin(BUYER_AVATAR_FIELD_DESC);
          oprot.writeString(struct.buyerAvatar);
          oprot.writeFieldEnd();
        }
      }
      // Optional long, written only when bit 6 is set, unlike the DEFAULT longs written earlier.
      if (struct.isSetShopItemId()) {
        oprot.writeFieldBegin(SHOP_ITEM_ID_FIELD_DESC);
        oprot.writeI64(struct.shopItemId);
        oprot.writeFieldEnd();
      }
      if (struct.feeTitle != null) {
        if (struct.isSetFeeTitle()) {
          oprot.writeFieldBegin(FEE_TITLE_FIELD_DESC);
          oprot.writeString(struct.feeTitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shopItemImage != null) {
        if (struct.isSetShopItemImage()) {
          oprot.writeFieldBegin(SHOP_ITEM_IMAGE_FIELD_DESC);
          oprot.writeString(struct.shopItemImage);
          oprot.writeFieldEnd();
        }
      }
      if (struct.customerMemo != null) {
        if (struct.isSetCustomerMemo()) {
          oprot.writeFieldBegin(CUSTOMER_MEMO_FIELD_DESC);
          oprot.writeString(struct.customerMemo);
          oprot.writeFieldEnd();
        }
      }
      if (struct.customerName != null) {
        if (struct.isSetCustomerName()) {
          oprot.writeFieldBegin(CUSTOMER_NAME_FIELD_DESC);
          oprot.writeString(struct.customerName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.customerMobile != null) {
        if (struct.isSetCustomerMobile()) {
          oprot.writeFieldBegin(CUSTOMER_MOBILE_FIELD_DESC);
          oprot.writeString(struct.customerMobile);
          oprot.writeFieldEnd();
        }
      }
      if (struct.customerAddress != null) {
        if (struct.isSetCustomerAddress()) {
          oprot.writeFieldBegin(CUSTOMER_ADDRESS_FIELD_DESC);
          oprot.writeString(struct.customerAddress);
          oprot.writeFieldEnd();
        }
      }
      if (struct.comment != null) {
        if (struct.isSetComment()) {
          oprot.writeFieldBegin(COMMENT_FIELD_DESC);
          // The nested comment writes its own fields and its own STOP inside this field's
          // begin/end pair.
          struct.comment.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sellerName != null) {
        if (struct.isSetSellerName()) {
          oprot.writeFieldBegin(SELLER_NAME_FIELD_DESC);
          oprot.writeString(struct.sellerName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sellerAvatar != null) {
        if (struct.isSetSellerAvatar()) {
          oprot.writeFieldBegin(SELLER_AVATAR_FIELD_DESC);
          oprot.writeString(struct.sellerAvatar);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shopMobile != null) {
        if (struct.isSetShopMobile()) {
          oprot.writeFieldBegin(SHOP_MOBILE_FIELD_DESC);
          oprot.writeString(struct.shopMobile);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetRefundTime()) {
        oprot.writeFieldBegin(REFUND_TIME_FIELD_DESC);
        oprot.writeI64(struct.refundTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSellerId()) {
        oprot.writeFieldBegin(SELLER_ID_FIELD_DESC);
        oprot.writeI64(struct.sellerId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPayAmount()) {
        oprot.writeFieldBegin(PAY_AMOUNT_FIELD_DESC);
        oprot.writeI64(struct.payAmount);
        oprot.writeFieldEnd();
      }
      if (struct.details != null) {
        if (struct.isSetDetails()) {
          oprot.writeFieldBegin(DETAILS_FIELD_DESC);
          {
            // The list header gives element type STRUCT and the count, and the elements follow in
            // list order.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.details.size()));
            for (TShopOrderDetail elem : struct.details)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // STOP marks the end of the fields; the standard reader loops until it sees it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory for the tuple encoding, returning a new scheme instance on each call.
   */
  private static class TShopOrderTupleSchemeFactory implements SchemeFactory {
    public TShopOrderTupleScheme getScheme() {
      return new TShopOrderTupleScheme();
    }
  }

  /**
   * Positional encoding for TTupleProtocol: a 29-bit mask of which fields are present, followed by
   * only those values in id order, with no ids or types. Reader and writer must share this exact
   * field list and order, since bit i stands for field id i+1.
   */
  private static class TShopOrderTupleScheme extends TupleScheme<TShopOrder> {

    @Override
    public void write(TProtocol prot, TShopOrder struct) throws TException {
      // The cast throws ClassCastException unless the protocol is a TTupleProtocol, the protocol
      // that selects this scheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Unlike the standard writer, this one decides presence through isSet for every field, the
      // six DEFAULT long fields included, so an unset shopOrderId is not sent at all. validate is
      // not called on this path.
      BitSet optionals = new BitSet();
      if (struct.isSetShopOrderId()) {
        // Bit 0 stands for field id 1; in every check below, the bit index is the field id minus
        // one.
        optionals.set(0);
      }
      if (struct.isSetOrderNo()) {
        optionals.set(1);
      }
      if (struct.isSetTitle()) {
        optionals.set(2);
      }
      if (struct.isSetOrderDesc()) {
        optionals.set(3);
      }
      if (struct.isSetAmount()) {
        optionals.set(4);
      }
      if (struct.isSetShopId()) {
        optionals.set(5);
      }
      if (struct.isSetBuyerId()) {
        optionals.set(6);
      }
      if (struct.isSetStatus()) {
        optionals.set(7);
      }
      if (struct.isSetOpControl()) {
        optionals.set(8);
      }
      if (struct.isSetFPaymentMethod()) {
        optionals.set(9);
      }
      if (struct.isSetCreateTime()) {
        optionals.set(10);
      }
      if (struct.isSetPayTime()) {
        optionals.set(11);
      }
      if (struct.isSetBuyerName()) {
        optionals.set(12);
      }
      if (struct.isSetBuyerAvatar()) {
        optionals.set(13);
      }
      if (struct.isSetShopItemId()) {
        optionals.set(14);
      }
      if (struct.isSetFeeTitle()) {
        optionals.set(15);
      }
      if (struct.isSetShopItemImage()) {
        optionals.set(16);
      }
      if (struct.isSetCustomerMemo()) {
        optionals.set(17);
      }
      if (struct.isSetCustomerName()) {
        optionals.set(18);
      }
      if (struct.isSetCustomerMobile()) {
        optionals.set(19);
      }
      if (struct.isSetCustomerAddress()) {
        optionals.set(20);
      }
      if (struct.isSetComment()) {
        optionals.set(21);
      }
      if (struct.isSetSellerName()) {
        optionals.set(22);
      }
      if (struct.isSetSellerAvatar()) {
        optionals.set(23);
      }
      if (struct.isSetShopMobile()) {
        optionals.set(24);
      }
      if (struct.isSetRefundTime()) {
        optionals.set(25);
      }
      if (struct.isSetSellerId()) {
        optionals.set(26);
      }
      if (struct.isSetPayAmount()) {
        optionals.set(27);
      }
      if (struct.isSetDetails()) {
        optionals.set(28);
      }
      // Writes the mask with a fixed width of 29 bits. Example: if only shopOrderId and amount are
      // set, bits 0 and 4 are on, binary 10001.
      oprot.writeBitSet(optionals, 29);
      if (struct.isSetShopOrderId()) {
        oprot.writeI64(struct.shopOrderId);
      }
      if (struct.isSetOrderNo()) {
        oprot.writeString(struct.orderNo);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetOrderDesc()) {
        oprot.writeString(struct.orderDesc);
      }
      if (struct.isSetAmount()) {
        oprot.writeI64(struct.amount);
      }
      if (struct.isSetShopId()) {
        oprot.writeI64(struct.shopId);
      }
      if (struct.isSetBuyerId()) {
        oprot.writeI64(struct.buyerId);
      }
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status.getValue());
      }
      if (struct.isSetOpControl()) {
        {
          // The map goes out as a bare I32 count followed by key/value pairs, with none of the
          // type header used in the tagged form.
          oprot.writeI32(struct.opControl.size());
          for (Map.Entry<ShopOrderOp, Boolean> entry : struct.opControl.entrySet())
          {
            oprot.writeI32(entry.getKey().getValue());
            oprot.writeBool(entry.getValue());
          }
        }
      }
      if (struct.isSetFPaymentMethod()) {
        oprot.writeI32(struct.fPaymentMethod.getValue());
      }
      if (struct.isSetCreateTime()) {
        oprot.writeI64(struct.createTime);
      }
      if (struct.isSetPayTime()) {
        oprot.writeI64(struct.payTime);
      }
      if (struct.isSetBuyerName()) {
        oprot.writeString(struct.buyerName);
      }
      if (struct.isSetBuyerAvatar()) {
        oprot.writeString(struct.buyerAvatar);
      }
      if (struct.isSetShopItemId()) {
        oprot.writeI64(struct.shopItemId);
      }
      if (struct.isSetFeeTitle()) {
        oprot.writeString(struct.feeTitle);
      }
      if (struct.isSetShopItemImage()) {
        oprot.writeString(struct.shopItemImage);
      }
      if (struct.isSetCustomerMemo()) {
        oprot.writeString(struct.customerMemo);
      }
      if (struct.isSetCustomerName()) {
        oprot.writeString(struct.customerName);
      }
      if (struct.isSetCustomerMobile()) {
        oprot.writeString(struct.customerMobile);
      }
      if (struct.isSetCustomerAddress()) {
        oprot.writeString(struct.customerAddress);
      }
      if (struct.isSetComment()) {
        // The nested comment is written through its own write on the same protocol.
        struct.comment.write(oprot);
      }
      if (struct.isSetSellerName()) {
        oprot.writeString(struct.sellerName);
      }
      if (struct.isSetSellerAvatar()) {
        oprot.writeString(struct.sellerAvatar);
      }
      if (struct.isSetShopMobile()) {
        oprot.writeString(struct.shopMobile);
      }
      if (struct.isSetRefundTime()) {
        oprot.writeI64(struct.refundTime);
      }
      if (struct.isSetSellerId()) {
        oprot.writeI64(struct.sellerId);
      }
      if (struct.isSetPayAmount()) {
        oprot.writeI64(struct.payAmount);
      }
      if (struct.isSetDetails()) {
        {
          // A bare I32 count, then each detail through its own write.
          oprot.writeI32(struct.details.size());
          for (TShopOrderDetail elem : struct.details)
          {
            elem.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, TShopOrder struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 29 must match the width passed to writeBitSet by the writer.
      BitSet incoming = iprot.readBitSet(29);
      if (incoming.get(0)) {
        struct.shopOrderId = iprot.readI64();
        // Setting the bit makes the received long count as present, matching the writer's isSet
        // check.
        struct.setShopOrderIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.orderNo = iprot.readString();
        struct.setOrderNoIsSet(true);
      }
      if (incoming.get(2)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(3)) {
        struct.orderDesc = iprot.readString();
        struct.setOrderDescIsSet(true);
      }
      if (incoming.get(4)) {
        struct.amount = iprot.readI64();
        struct.setAmountIsSet(true);
      }
      if (incoming.get(5)) {
        struct.shopId = iprot.readI64();
        struct.setShopIdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.buyerId = iprot.readI64();
        struct.setBuyerIdIsSet(true);
      }
      if (incoming.get(7)) {
        struct.status = TPaymentStatus.findByValue(iprot.readI32());
        struct.setStatusIsSet(true);
      }
      if (incoming.get(8)) {
        {
          // The TMap is built here only to carry the count read from the stream; no map header is
          // read.
          TMap map = new TMap(TType.I32, TType.BOOL, iprot.readI32());
          // Same doubled capacity as in the tagged reader.
          struct.opControl = new HashMap<ShopOrderOp,Boolean>(2*map.size);
          for (int i = 0; i < map.size; ++i)
          {
            ShopOrderOp key;
            boolean val;
            // Each key is read as an I32 and mapped through ShopOrderOp.findByValue, then its
            // boolean flag follows.
            key = ShopOrderOp.findByValue(iprot.readI32());
            val = iprot.readBool();
            struct.opControl.put(key, val);
          }
        }
        struct.setOpControlIsSet(true);
      }
      if (incoming.get(9)) {
        struct.fPaymentMethod = FPaymentMethod.findByValue(iprot.readI32());
        struct.setFPaymentMethodIsSet(true);
      }
      if (incoming.get(10)) {
        struct.createTime = iprot.readI64();
        struct.setCreateTimeIsSet(true);
      }
      if (incoming.get(11)) {
        struct.payTime = iprot.readI64();
        struct.setPayTimeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.buyerName = iprot.readString();
        struct.setBuyerNameIsSet(true);
      }
      if (incoming.get(13)) {
        struct.buyerAvatar = iprot.readString();
        struct.setBuyerAvatarIsSet(true);
      }
      if (incoming.get(14)) {
        struct.shopItemId = iprot.readI64();
        struct.setShopItemIdIsSet(true);
      }
      if (incoming.get(15)) {
        struct.feeTitle = iprot.readString();
        struct.setFeeTitleIsSet(true);
      }
      if (incoming.get(16)) {
        struct.shopItemImage = iprot.readString();
        struct.setShopItemImageIsSet(true);
      }
      if (incoming.get(17)) {
        struct.customerMemo = iprot.readString();
        struct.setCustomerMemoIsSet(true);
      }
      if (incoming.get(18)) {
        struct.customerName = iprot.readString();
        struct.setCustomerNameIsSet(true);
      }
      if (incoming.get(19)) {
        struct.customerMobile = iprot.readString();
        struct.setCustomerMobileIsSet(true);
      }
      if (incoming.get(20)) {
        struct.customerAddress = iprot.readString();
        struct.setCustomerAddressIsSet(true);
      }
      if (incoming.get(21)) {
        // A fresh comment is created and filled from the same tuple stream.
        struct.comment = new TOrderComment();
        struct.comment.read(iprot);
        struct.setCommentIsSet(true);
      }
      if (incoming.get(22)) {
        struct.sellerName = iprot.readString();
        struct.setSellerNameIsSet(true);
      }
      if (incoming.get(23)) {
        struct.sellerAvatar = iprot.readString();
        struct.setSellerAvatarIsSet(true);
      }
      if (incoming.get(24)) {
        struct.shopMobile = iprot.readString();
        struct.setShopMobileIsSet(true);
      }
      if (incoming.get(25)) {
        struct.refundTime = iprot.readI64();
        struct.setRefundTimeIsSet(true);
      }
      if (incoming.get(26)) {
        struct.sellerId = iprot.readI64();
        struct.setSellerIdIsSet(true);
      }
      if (incoming.get(27)) {
        struct.payAmount = iprot.readI64();
        struct.setPayAmountIsSet(true);
      }
      if (incoming.get(28)) {
        {
          // The TList likewise only carries the element count read just before.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.details = new ArrayList<TShopOrderDetail>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            TShopOrderDetail elem;
            elem = new TShopOrderDetail();
            // Each detail reads itself from the same protocol.
            elem.read(iprot);
            struct.details.add(elem);
          }
        }
        // Has no effect, because details is already non-null at this point.
        struct.setDetailsIsSet(true);
      }
    }
  }

}
