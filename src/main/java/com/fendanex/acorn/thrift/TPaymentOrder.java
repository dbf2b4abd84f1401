/*
 * Holds one payment order as a Thrift struct of twenty-six numbered fields and converts it to and
 * from Thrift protocols. Reference fields count as set when they are non-null. The six primitive
 * fields record presence in a one-byte bit field, so a value of 0 can still mean unset. read and
 * write pick a scheme by the protocol's scheme class: the field-tagged scheme puts an id and a
 * type before each value and skips unknown or mistyped fields, while the tuple scheme writes a
 * 26-bit presence mask followed by the set values in id order. Java serialization goes through the
 * same write and read using the compact protocol, and equals, hashCode, compareTo and toString all
 * visit the fields in id order.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

public class TPaymentOrder implements Serializable, Cloneable, Comparable<TPaymentOrder>, TBase<TPaymentOrder, TPaymentOrder._Fields> {
	/**
	 * Struct name passed to writeStructBegin by the field-tagged writer; the tuple writer never
	 * uses it.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TPaymentOrder");

	/**
	 * Each descriptor pairs a name, a Thrift type code and a field id. The codes follow
	 * org.apache.thrift.protocol.TType, where 11 is STRING, 10 is I64 and 8 is I32. The ids must
	 * match the _Fields constants and the case labels in the standard reader, since the reader
	 * dispatches on the id alone.
	 */
	private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", (byte) 11, (short) 1);
	private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", (byte) 10, (short) 2);
	private static final TField AMOUNT_FIELD_DESC = new TField("amount", (byte) 8, (short) 3);
	private static final TField SALE_UNIT_ID_FIELD_DESC = new TField("saleUnitId", (byte) 10, (short) 4);
	/**
	 * Enum fields use type 8, I32, because they travel as the number returned by getValue() and
	 * not as a separate enum type.
	 */
	private static final TField SALE_UNIT_TYPE_FIELD_DESC = new TField("saleUnitType", (byte) 8, (short) 5);
	private static final TField SALE_UNIT_NAME_FIELD_DESC = new TField("saleUnitName", (byte) 11, (short) 6);
	private static final TField FEE_TITLE_FIELD_DESC = new TField("feeTitle", (byte) 11, (short) 7);
	private static final TField MEMO_FIELD_DESC = new TField("memo", (byte) 11, (short) 8);
	private static final TField CONTACT_NAME_FIELD_DESC = new TField("contactName", (byte) 11, (short) 9);
	private static final TField CONTACT_MOBILE_FIELD_DESC = new TField("contactMobile", (byte) 11, (short) 10);
	private static final TField COMPLEX_NAME_FIELD_DESC = new TField("complexName", (byte) 11, (short) 11);
	private static final TField SERVISE_ADDRESS_FIELD_DESC = new TField("serviseAddress", (byte) 11, (short) 12);
	private static final TField AREA_FIELD_DESC = new TField("area", (byte) 11, (short) 13);
	private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 14);
	private static final TField TRADE_URL_FIELD_DESC = new TField("tradeUrl", (byte) 11, (short) 15);
	/**
	 * Type 13 is MAP; the entries are written with I32 keys and BOOL values, as the writeMapBegin
	 * call in the standard writer spells out.
	 */
	private static final TField OP_CONTROL_FIELD_DESC = new TField("opControl", (byte) 13, (short) 16);
	/**
	 * Type 12 is STRUCT; buyer and seller share this layout, and their contents are read and
	 * written by User itself.
	 */
	private static final TField BUYER_FIELD_DESC = new TField("buyer", (byte) 12, (short) 17);
	private static final TField SELLER_FIELD_DESC = new TField("seller", (byte) 12, (short) 18);
	private static final TField SESSION_SID_FIELD_DESC = new TField("sessionSid", (byte) 11, (short) 19);
	private static final TField SETTLEMENT_STATE_FIELD_DESC = new TField("settlementState", (byte) 8, (short) 20);
	/**
	 * Also a nested struct (type 12), but an optional one, so the standard writer emits it only
	 * when it is present.
	 */
	private static final TField PAYMENT_ORDER_COMMENT_FIELD_DESC = new TField("paymentOrderComment", (byte) 12, (short) 21);
	private static final TField SERVISE_CASE_ID_FIELD_DESC = new TField("serviseCaseId", (byte) 10, (short) 22);
	private static final TField PAYMENT_METHOD_FIELD_DESC = new TField("paymentMethod", (byte) 8, (short) 23);
	private static final TField APPLY_REFUND_STATUS_FIELD_DESC = new TField("applyRefundStatus", (byte) 8, (short) 24);
	private static final TField PAYABLE_AMOUNT_FIELD_DESC = new TField("payableAmount", (byte) 10, (short) 25);
	private static final TField PAY_AMOUNT_FIELD_DESC = new TField("payAmount", (byte) 10, (short) 26);

	/**
	 * Maps a scheme class to its factory. read and write look up the entry for the protocol's
	 * getScheme() result, and only the two scheme classes registered below have entries.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		// StandardScheme serves field-tagged protocols such as the compact protocol used by
		// writeObject; TupleScheme serves TTupleProtocol.
		schemes.put(StandardScheme.class, new TPaymentOrderStandardSchemeFactory());
		schemes.put(TupleScheme.class, new TPaymentOrderTupleSchemeFactory());
	}

	/**
	 * The fields are public and can be assigned directly, but a direct assignment to a primitive
	 * leaves its isset bit untouched; the typed setters keep the value and the bit together.
	 */
	public String orderNo;
	/**
	 * createTime, amount and saleUnitId default to 0, and the standard writer sends them whether
	 * or not their isset bit is on.
	 */
	public long createTime;
	public int amount;
	public long saleUnitId;
	/**
	 * Enum-typed fields, like strings and nested structs, count as set exactly when they are
	 * non-null.
	 */
	public SaleUnitType saleUnitType;
	public String saleUnitName;
	public String feeTitle;
	public String memo;
	public String contactName;
	public String contactMobile;
	public String complexName;
	public String serviseAddress;
	public String area;
	public TPaymentStatus status;
	public String tradeUrl;
	/**
	 * A null map means the field is absent; putToOpControl creates the map on the first insert.
	 */
	public Map<PaymentOrderOp, Boolean> opControl;
	/**
	 * Nested structs; null means absent, and the copy constructor rebuilds them instead of sharing
	 * them.
	 */
	public User buyer;
	public User seller;
	public String sessionSid;
	public TSettlementBizState settlementState;
	public TPaymentOrderComment paymentOrderComment;
	/**
	 * serviseCaseId, payableAmount and payAmount are optional primitives: both writers emit them
	 * only when their isset bit is on, so the bit decides presence, not the value.
	 */
	public long serviseCaseId;
	public FPaymentMethod paymentMethod;
	public TApplyRefundStatus applyRefundStatus;
	public long payableAmount;
	public long payAmount;

	/**
	 * Links each field to its numeric id and its name. The constants are declared in id order 1 to
	 * 26, which is the order metaDataMap's EnumMap follows. The tuple scheme's bit positions are
	 * the id minus one.
	 */
	public enum _Fields implements TFieldIdEnum {
		ORDER_NO((short) 1, "orderNo"),
		CREATE_TIME((short) 2, "createTime"),
		AMOUNT((short) 3, "amount"),
		SALE_UNIT_ID((short) 4, "saleUnitId"),
		SALE_UNIT_TYPE((short) 5, "saleUnitType"),
		SALE_UNIT_NAME((short) 6, "saleUnitName"),
		FEE_TITLE((short) 7, "feeTitle"),
		MEMO((short) 8, "memo"),
		CONTACT_NAME((short) 9, "contactName"),
		CONTACT_MOBILE((short) 10, "contactMobile"),
		COMPLEX_NAME((short) 11, "complexName"),
		SERVISE_ADDRESS((short) 12, "serviseAddress"),
		AREA((short) 13, "area"),
		STATUS((short) 14, "status"),
		TRADE_URL((short) 15, "tradeUrl"),
		OP_CONTROL((short) 16, "opControl"),
		BUYER((short) 17, "buyer"),
		SELLER((short) 18, "seller"),
		SESSION_SID((short) 19, "sessionSid"),
		SETTLEMENT_STATE((short) 20, "settlementState"),
		PAYMENT_ORDER_COMMENT((short) 21, "paymentOrderComment"),
		SERVISE_CASE_ID((short) 22, "serviseCaseId"),
		PAYMENT_METHOD((short) 23, "paymentMethod"),
		APPLY_REFUND_STATUS((short) 24, "applyRefundStatus"),
		PAYABLE_AMOUNT((short) 25, "payableAmount"),
		PAY_AMOUNT((short) 26, "payAmount");

		/**
		 * Filled once from every constant in the static block below, so findByName is a plain
		 * lookup that returns null for an unknown name.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Maps a numeric field id to its constant. Ids outside 1 to 26, such as 0 or 27, give
		 * null.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1: // ORDER_NO
				return ORDER_NO;
			case 2: // CREATE_TIME
				return CREATE_TIME;
			case 3: // AMOUNT
				return AMOUNT;
			case 4: // SALE_UNIT_ID
				return SALE_UNIT_ID;
			case 5: // SALE_UNIT_TYPE
				return SALE_UNIT_TYPE;
			case 6: // SALE_UNIT_NAME
				return SALE_UNIT_NAME;
			case 7: // FEE_TITLE
				return FEE_TITLE;
			case 8: // MEMO
				return MEMO;
			case 9: // CONTACT_NAME
				return CONTACT_NAME;
			case 10: // CONTACT_MOBILE
				return CONTACT_MOBILE;
			case 11: // COMPLEX_NAME
				return COMPLEX_NAME;
			case 12: // SERVISE_ADDRESS
				return SERVISE_ADDRESS;
			case 13: // AREA
				return AREA;
			case 14: // STATUS
				return STATUS;
			case 15: // TRADE_URL
				return TRADE_URL;
			case 16: // OP_CONTROL
				return OP_CONTROL;
			case 17: // BUYER
				return BUYER;
			case 18: // SELLER
				return SELLER;
			case 19: // SESSION_SID
				return SESSION_SID;
			case 20: // SETTLEMENT_STATE
				return SETTLEMENT_STATE;
			case 21: // PAYMENT_ORDER_COMMENT
				return PAYMENT_ORDER_COMMENT;
			case 22: // SERVISE_CASE_ID
				return SERVISE_CASE_ID;
			case 23: // PAYMENT_METHOD
				return PAYMENT_METHOD;
			case 24: // APPLY_REFUND_STATUS
				return APPLY_REFUND_STATUS;
			case 25: // PAYABLE_AMOUNT
				return PAYABLE_AMOUNT;
			case 26: // PAY_AMOUNT
				return PAY_AMOUNT;
			default:
				return null;
			}
		}

		/**
		 * Same lookup as findByThriftId, but an unknown id raises an IllegalArgumentException that
		 * names it, e.g. "Field 30 doesn't exist!".
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			}
			return fields;
		}

		/**
		 * Looks a field up by its name. "payAmount" gives PAY_AMOUNT, but the String keys are
		 * case-sensitive, so "PayAmount" gives null.
		 */
		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		/**
		 * Fixed for each constant; these back the two TFieldIdEnum accessors below.
		 */
		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		@Override
		public short getThriftFieldId() {
			return _thriftId;
		}

		@Override
		public String getFieldName() {
			return _fieldName;
		}
	}

	// isset id assignments
	private static final int __CREATETIME_ISSET_ID = 0;
	/**
	 * Together with the createTime position 0 above, these give each primitive field its own bit,
	 * numbered 0 to 5 in id order. Reference fields have no bit.
	 */
	private static final int __AMOUNT_ISSET_ID = 1;
	private static final int __SALEUNITID_ISSET_ID = 2;
	private static final int __SERVISECASEID_ISSET_ID = 3;
	private static final int __PAYABLEAMOUNT_ISSET_ID = 4;
	private static final int __PAYAMOUNT_ISSET_ID = 5;
	/**
	 * Presence flags for the six primitive fields, one bit each. Example: if createTime and
	 * payAmount are set, bits 0 and 5 are on, so the byte is 1 + 32 = 33.
	 */
	private byte __isset_bitfield = 0;
	/**
	 * The six fields that the metadata marks optional; they are the last six ids, 21 to 26.
	 */
	private static final _Fields optionals[] = { _Fields.PAYMENT_ORDER_COMMENT, _Fields.SERVISE_CASE_ID, _Fields.PAYMENT_METHOD, _Fields.APPLY_REFUND_STATUS,
			_Fields.PAYABLE_AMOUNT, _Fields.PAY_AMOUNT };
	/**
	 * Per-field metadata. It is read-only after the static block and is also registered with
	 * FieldMetaData so library code can find it by class.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	static {
		// EnumMap keeps its entries in _Fields ordinal order, which here is also id order.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		// The second argument is the requirement type from
		// org.apache.thrift.TFieldRequirementType. Ids 1 to 20 use 3, which is DEFAULT, and ids 21
		// to 26 use 2, which is OPTIONAL.
		tmpMap.put(_Fields.ORDER_NO, new FieldMetaData("orderNo", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", (byte) 3, new FieldValueMetaData((byte) 10, "Long")));
		tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
		tmpMap.put(_Fields.SALE_UNIT_ID, new FieldMetaData("saleUnitId", (byte) 3, new FieldValueMetaData((byte) 10, "Long")));
		// Code 16 is TType.ENUM and appears only in the metadata; the value itself still goes out
		// as an I32.
		tmpMap.put(_Fields.SALE_UNIT_TYPE, new FieldMetaData("saleUnitType", (byte) 3, new EnumMetaData((byte) 16, SaleUnitType.class)));
		tmpMap.put(_Fields.SALE_UNIT_NAME, new FieldMetaData("saleUnitName", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.FEE_TITLE, new FieldMetaData("feeTitle", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.MEMO, new FieldMetaData("memo", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.CONTACT_NAME, new FieldMetaData("contactName", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.CONTACT_MOBILE, new FieldMetaData("contactMobile", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.COMPLEX_NAME, new FieldMetaData("complexName", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.SERVISE_ADDRESS, new FieldMetaData("serviseAddress", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.AREA, new FieldMetaData("area", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 3, new EnumMetaData((byte) 16, TPaymentStatus.class)));
		tmpMap.put(_Fields.TRADE_URL, new FieldMetaData("tradeUrl", (byte) 3, new FieldValueMetaData((byte) 11)));
		// Map metadata nests the key description, an enum of PaymentOrderOp, and the value
		// description, type 2, which is BOOL.
		tmpMap.put(_Fields.OP_CONTROL, new FieldMetaData("opControl", (byte) 3,
				new MapMetaData((byte) 13, new EnumMetaData((byte) 16, PaymentOrderOp.class), new FieldValueMetaData((byte) 2))));
		tmpMap.put(_Fields.BUYER, new FieldMetaData("buyer", (byte) 3, new StructMetaData((byte) 12, User.class)));
		tmpMap.put(_Fields.SELLER, new FieldMetaData("seller", (byte) 3, new StructMetaData((byte) 12, User.class)));
		tmpMap.put(_Fields.SESSION_SID, new FieldMetaData("sessionSid", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.SETTLEMENT_STATE, new FieldMetaData("settlementState", (byte) 3, new EnumMetaData((byte) 16, TSettlementBizState.class)));
		// From this entry on the fields are OPTIONAL, and the writers omit them when they are
		// unset instead of sending a default.
		tmpMap.put(_Fields.PAYMENT_ORDER_COMMENT, new FieldMetaData("paymentOrderComment", (byte) 2, new StructMetaData((byte) 12, TPaymentOrderComment.class)));
		tmpMap.put(_Fields.SERVISE_CASE_ID, new FieldMetaData("serviseCaseId", (byte) 2, new FieldValueMetaData((byte) 10, "Long")));
		tmpMap.put(_Fields.PAYMENT_METHOD, new FieldMetaData("paymentMethod", (byte) 2, new EnumMetaData((byte) 16, FPaymentMethod.class)));
		tmpMap.put(_Fields.APPLY_REFUND_STATUS, new FieldMetaData("applyRefundStatus", (byte) 2, new EnumMetaData((byte) 16, TApplyRefundStatus.class)));
		tmpMap.put(_Fields.PAYABLE_AMOUNT, new FieldMetaData("payableAmount", (byte) 2, new FieldValueMetaData((byte) 10, "Long")));
		tmpMap.put(_Fields.PAY_AMOUNT, new FieldMetaData("payAmount", (byte) 2, new FieldValueMetaData((byte) 10, "Long")));
		// Wrapped read-only so that callers cannot change the metadata that every instance shares.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the map under this class, so
		// FieldMetaData.getStructMetaDataMap(TPaymentOrder.class) returns it.
		FieldMetaData.addStructMetaDataMap(TPaymentOrder.class, metaDataMap);
	}

	/**
	 * Every reference field starts null and every isset bit starts clear, so all twenty-six fields
	 * begin unset.
	 */
	public TPaymentOrder() {
	}

	/**
	 * Sets ids 1 to 20 from the arguments. The three primitive ones get their isset bits turned on
	 * even when the value passed is 0, while the six optional fields from id 21 stay unset. Each
	 * argument is stored as given, so opControl, buyer and seller are shared with the caller and
	 * not copied.
	 */
	public TPaymentOrder(String orderNo, long createTime, int amount, long saleUnitId, SaleUnitType saleUnitType, String saleUnitName, String feeTitle, String memo,
			String contactName, String contactMobile, String complexName, String serviseAddress, String area, TPaymentStatus status, String tradeUrl,
			Map<PaymentOrderOp, Boolean> opControl, User buyer, User seller, String sessionSid, TSettlementBizState settlementState) {
		this();
		this.orderNo = orderNo;
		this.createTime = createTime;
		// Without this bit the standard writer would still send createTime, but the tuple writer
		// and compareTo would treat it as absent.
		setCreateTimeIsSet(true);
		this.amount = amount;
		setAmountIsSet(true);
		this.saleUnitId = saleUnitId;
		setSaleUnitIdIsSet(true);
		this.saleUnitType = saleUnitType;
		this.saleUnitName = saleUnitName;
		this.feeTitle = feeTitle;
		this.memo = memo;
		this.contactName = contactName;
		this.contactMobile = contactMobile;
		this.complexName = complexName;
		this.serviseAddress = serviseAddress;
		this.area = area;
		this.status = status;
		this.tradeUrl = tradeUrl;
		this.opControl = opControl;
		this.buyer = buyer;
		this.seller = seller;
		this.sessionSid = sessionSid;
		this.settlementState = settlementState;
	}

	/**
	 * Makes a deep copy of other. The nested User and TPaymentOrderComment values are rebuilt with
	 * their own copy constructors, and opControl gets a new HashMap. Strings and enum constants
	 * are shared, since neither can change.
	 */
	public TPaymentOrder(TPaymentOrder other) {
		// Copying the whole byte carries over the presence of all six primitive fields at once,
		// which is why the plain value copies below need no per-field checks.
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetOrderNo()) {
			this.orderNo = other.orderNo;
		}
		this.createTime = other.createTime;
		this.amount = other.amount;
		this.saleUnitId = other.saleUnitId;
		if (other.isSetSaleUnitType()) {
			this.saleUnitType = other.saleUnitType;
		}
		if (other.isSetSaleUnitName()) {
			this.saleUnitName = other.saleUnitName;
		}
		if (other.isSetFeeTitle()) {
			this.feeTitle = other.feeTitle;
		}
		if (other.isSetMemo()) {
			this.memo = other.memo;
		}
		if (other.isSetContactName()) {
			this.contactName = other.contactName;
		}
		if (other.isSetContactMobile()) {
			this.contactMobile = other.contactMobile;
		}
		if (other.isSetComplexName()) {
			this.complexName = other.complexName;
		}
		if (other.isSetServiseAddress()) {
			this.serviseAddress = other.serviseAddress;
		}
		if (other.isSetArea()) {
			this.area = other.area;
		}
		if (other.isSetStatus()) {
			this.status = other.status;
		}
		if (other.isSetTradeUrl()) {
			this.tradeUrl = other.tradeUrl;
		}
		if (other.isSetOpControl()) {
			// The new map is presized to the source's size. Keys are enum constants and values are
			// Boolean objects, both shared as they are, so only the map itself is new; later puts
			// on either map do not show in the other.
			Map<PaymentOrderOp, Boolean> __this__opControl = new HashMap<PaymentOrderOp, Boolean>(other.opControl.size());
			for (Map.Entry<PaymentOrderOp, Boolean> other_element : other.opControl.entrySet()) {

				PaymentOrderOp other_element_key = other_element.getKey();
				Boolean other_element_value = other_element.getValue();

				PaymentOrderOp __this__opControl_copy_key = other_element_key;

				Boolean __this__opControl_copy_value = other_element_value;

				__this__opControl.put(__this__opControl_copy_key, __this__opControl_copy_value);
			}
			this.opControl = __this__opControl;
		}
		if (other.isSetBuyer()) {
			// A new User built from the source, so later changes to one buyer leave the other
			// untouched.
			this.buyer = new User(other.buyer);
		}
		if (other.isSetSeller()) {
			this.seller = new User(other.seller);
		}
		if (other.isSetSessionSid()) {
			this.sessionSid = other.sessionSid;
		}
		if (other.isSetSettlementState()) {
			this.settlementState = other.settlementState;
		}
		if (other.isSetPaymentOrderComment()) {
			// The comment struct is copied the same way, so the two orders never share it.
			this.paymentOrderComment = new TPaymentOrderComment(other.paymentOrderComment);
		}
		this.serviseCaseId = other.serviseCaseId;
		if (other.isSetPaymentMethod()) {
			this.paymentMethod = other.paymentMethod;
		}
		if (other.isSetApplyRefundStatus()) {
			this.applyRefundStatus = other.applyRefundStatus;
		}
		this.payableAmount = other.payableAmount;
		this.payAmount = other.payAmount;
	}

	/**
	 * Gives the same result as the copy constructor; it is part of the TBase contract that library
	 * code uses to duplicate structs.
	 */
	public TPaymentOrder deepCopy() {
		return new TPaymentOrder(this);
	}

	@Override
	public void clear() {
		this.orderNo = null;
		setCreateTimeIsSet(false);
		this.createTime = 0;
		setAmountIsSet(false);
		this.amount = 0;
		setSaleUnitIdIsSet(false);
		this.saleUnitId = 0;
		this.saleUnitType = null;
		this.saleUnitName = null;
		this.feeTitle = null;
		this.memo = null;
		this.contactName = null;
		this.contactMobile = null;
		this.complexName = null;
		this.serviseAddress = null;
		this.area = null;
		this.status = null;
		this.tradeUrl = null;
		this.opControl = null;
		this.buyer = null;
		this.seller = null;
		this.sessionSid = null;
		this.settlementState = null;
		this.paymentOrderComment = null;
		setServiseCaseIdIsSet(false);
		this.serviseCaseId = 0;
		this.paymentMethod = null;
		this.applyRefundStatus = null;
		setPayableAmountIsSet(false);
		this.payableAmount = 0;
		setPayAmountIsSet(false);
		this.payAmount = 0;
	}

	public String getOrderNo() {
		return this.orderNo;
	}

	/**
	 * Setters return this so calls can be chained, e.g. new
	 * TPaymentOrder().setOrderNo(no).setAmount(100). Passing null here leaves orderNo unset.
	 */
	public TPaymentOrder setOrderNo(String orderNo) {
		this.orderNo = orderNo;
		return this;
	}

	/**
	 * For a reference field, unsetting is just nulling, after which isSetOrderNo reports false.
	 */
	public void unsetOrderNo() {
		this.orderNo = null;
	}

	public boolean isSetOrderNo() {
		return this.orderNo != null;
	}

	/**
	 * Passing true does nothing, since a String field counts as set only by holding a value; only
	 * false has an effect, and it nulls the field. The readers call this with true right after
	 * storing a value.
	 */
	public void setOrderNoIsSet(boolean value) {
		if (!value) {
			this.orderNo = null;
		}
	}

	public long getCreateTime() {
		return this.createTime;
	}

	/**
	 * Storing through the setter also turns on bit 0, which the tuple writer and compareTo check.
	 */
	public TPaymentOrder setCreateTime(long createTime) {
		this.createTime = createTime;
		setCreateTimeIsSet(true);
		return this;
	}

	/**
	 * Clears only the presence bit. createTime keeps its old value, so getCreateTime still returns
	 * it and the standard writer, which ignores this bit, still sends it.
	 */
	public void unsetCreateTime() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATETIME_ISSET_ID);
	}

	/**
	 * True when bit 0 of __isset_bitfield is on; a value of 0 with the bit on still counts as set.
	 */
	public boolean isSetCreateTime() {
		return EncodingUtils.testBit(__isset_bitfield, __CREATETIME_ISSET_ID);
	}

	/**
	 * Sets or clears bit 0 without touching the value. EncodingUtils.setBit returns a new byte, so
	 * its result has to be assigned back.
	 */
	public void setCreateTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATETIME_ISSET_ID, value);
	}

	public int getAmount() {
		return this.amount;
	}

	/**
	 * Stores the value and turns on bit 1.
	 */
	public TPaymentOrder setAmount(int amount) {
		this.amount = amount;
		setAmountIsSet(true);
		return this;
	}

	public void unsetAmount() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AMOUNT_ISSET_ID);
	}

	public boolean isSetAmount() {
		return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
	}

	public void setAmountIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
	}

	public long getSaleUnitId() {
		return this.saleUnitId;
	}

	/**
	 * Stores the value and turns on bit 2.
	 */
	public TPaymentOrder setSaleUnitId(long saleUnitId) {
		this.saleUnitId = saleUnitId;
		setSaleUnitIdIsSet(true);
		return this;
	}

	public void unsetSaleUnitId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SALEUNITID_ISSET_ID);
	}

	public boolean isSetSaleUnitId() {
		return EncodingUtils.testBit(__isset_bitfield, __SALEUNITID_ISSET_ID);
	}

	public void setSaleUnitIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SALEUNITID_ISSET_ID, value);
	}

	public SaleUnitType getSaleUnitType() {
		return this.saleUnitType;
	}

	/**
	 * Passing null makes the field unset, since presence for an enum field is a null test.
	 */
	public TPaymentOrder setSaleUnitType(SaleUnitType saleUnitType) {
		this.saleUnitType = saleUnitType;
		return this;
	}

	public void unsetSaleUnitType() {
		this.saleUnitType = null;
	}

	public boolean isSetSaleUnitType() {
		return this.saleUnitType != null;
	}

	/**
	 * As with every reference field, true is a no-op and false nulls the value.
	 */
	public void setSaleUnitTypeIsSet(boolean value) {
		if (!value) {
			this.saleUnitType = null;
		}
	}

	public String getSaleUnitName() {
		return this.saleUnitName;
	}

	public TPaymentOrder setSaleUnitName(String saleUnitName) {
		this.saleUnitName = saleUnitName;
		return this;
	}

	public void unsetSaleUnitName() {
		this.saleUnitName = null;
	}

	public boolean isSetSaleUnitName() {
		return this.saleUnitName != null;
	}

	public void setSaleUnitNameIsSet(boolean value) {
		if (!value) {
			this.saleUnitName = null;
		}
	}

	public String getFeeTitle() {
		return this.feeTitle;
	}

	public TPaymentOrder setFeeTitle(String feeTitle) {
		this.feeTitle = feeTitle;
		return this;
	}

	public void unsetFeeTitle() {
		this.feeTitle = null;
	}

	public boolean isSetFeeTitle() {
		return this.feeTitle != null;
	}

	public void setFeeTitleIsSet(boolean value) {
		if (!value) {
			this.feeTitle = null;
		}
	}

	public String getMemo() {
		return this.memo;
	}

	public TPaymentOrder setMemo(String memo) {
		this.memo = memo;
		return this;
	}

	public void unsetMemo() {
		this.memo = null;
	}

	public boolean isSetMemo() {
		return this.memo != null;
	}

	public void setMemoIsSet(boolean value) {
		if (!value) {
			this.memo = null;
		}
	}

	public String getContactName() {
		return this.contactName;
	}

	public TPaymentOrder setContactName(String contactName) {
		this.contactName = contactName;
		return this;
	}

	public void unsetContactName() {
		this.contactName = null;
	}

	public boolean isSetContactName() {
		return this.contactName != null;
	}

	public void setContactNameIsSet(boolean value) {
		if (!value) {
			this.contactName = null;
		}
	}

	public String getContactMobile() {
		return this.contactMobile;
	}

	public TPaymentOrder setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
		return this;
	}

	public void unsetContactMobile() {
		this.contactMobile = null;
	}

	public boolean isSetContactMobile() {
		return this.contactMobile != null;
	}

	public void setContactMobileIsSet(boolean value) {
		if (!value) {
			this.contactMobile = null;
		}
	}

	public String getComplexName() {
		return this.complexName;
	}

	public TPaymentOrder setComplexName(String complexName) {
		this.complexName = complexName;
		return this;
	}

	public void unsetComplexName() {
		this.complexName = null;
	}

	public boolean isSetComplexName() {
		return this.complexName != null;
	}

	public void setComplexNameIsSet(boolean value) {
		if (!value) {
			this.complexName = null;
		}
	}

	public String getServiseAddress() {
		return this.serviseAddress;
	}

	public TPaymentOrder setServiseAddress(String serviseAddress) {
		this.serviseAddress = serviseAddress;
		return this;
	}

	public void unsetServiseAddress() {
		this.serviseAddress = null;
	}

	public boolean isSetServiseAddress() {
		return this.serviseAddress != null;
	}

	public void setServiseAddressIsSet(boolean value) {
		if (!value) {
			this.serviseAddress = null;
		}
	}

	public String getArea() {
		return this.area;
	}

	public TPaymentOrder setArea(String area) {
		this.area = area;
		return this;
	}

	public void unsetArea() {
		this.area = null;
	}

	public boolean isSetArea() {
		return this.area != null;
	}

	public void setAreaIsSet(boolean value) {
		if (!value) {
			this.area = null;
		}
	}

	public TPaymentStatus getStatus() {
		return this.status;
	}

	public TPaymentOrder setStatus(TPaymentStatus status) {
		this.status = status;
		return this;
	}

	public void unsetStatus() {
		this.status = null;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public void setStatusIsSet(boolean value) {
		if (!value) {
			this.status = null;
		}
	}

	public String getTradeUrl() {
		return this.tradeUrl;
	}

	public TPaymentOrder setTradeUrl(String tradeUrl) {
		this.tradeUrl = tradeUrl;
		return this;
	}

	public void unsetTradeUrl() {
		this.tradeUrl = null;
	}

	public boolean isSetTradeUrl() {
		return this.tradeUrl != null;
	}

	public void setTradeUrlIsSet(boolean value) {
		if (!value) {
			this.tradeUrl = null;
		}
	}

	/**
	 * Returns 0 both when the map is absent and when it is present but empty; use isSetOpControl
	 * to tell these apart.
	 */
	public int getOpControlSize() {
		return (this.opControl == null) ? 0 : this.opControl.size();
	}

	/**
	 * Creates the map on the first call. A repeated key overwrites its earlier value, as
	 * HashMap.put does, and the primitive val is boxed to Boolean.
	 */
	public void putToOpControl(PaymentOrderOp key, boolean val) {
		if (this.opControl == null) {
			this.opControl = new HashMap<PaymentOrderOp, Boolean>();
		}
		this.opControl.put(key, val);
	}

	/**
	 * Returns the live map and not a copy, so changes made through it show up in this struct.
	 */
	public Map<PaymentOrderOp, Boolean> getOpControl() {
		return this.opControl;
	}

	/**
	 * Stores the caller's map itself, and a null argument makes the field unset.
	 */
	public TPaymentOrder setOpControl(Map<PaymentOrderOp, Boolean> opControl) {
		this.opControl = opControl;
		return this;
	}

	public void unsetOpControl() {
		this.opControl = null;
	}

	public boolean isSetOpControl() {
		return this.opControl != null;
	}

	public void setOpControlIsSet(boolean value) {
		if (!value) {
			this.opControl = null;
		}
	}

	public User getBuyer() {
		return this.buyer;
	}

	/**
	 * Keeps a reference to the caller's User, so later changes to that object show up in this
	 * order.
	 */
	public TPaymentOrder setBuyer(User buyer) {
		this.buyer = buyer;
		return this;
	}

	public void unsetBuyer() {
		this.buyer = null;
	}

	public boolean isSetBuyer() {
		return this.buyer != null;
	}

	public void setBuyerIsSet(boolean value) {
		if (!value) {
			this.buyer = null;
		}
	}

	public User getSeller() {
		return this.seller;
	}

	public TPaymentOrder setSeller(User seller) {
		this.seller = seller;
		return this;
	}

	public void unsetSeller() {
		this.seller = null;
	}

	public boolean isSetSeller() {
		return this.seller != null;
	}

	public void setSellerIsSet(boolean value) {
		if (!value) {
			this.seller = null;
		}
	}

	public String getSessionSid() {
		return this.sessionSid;
	}

	public TPaymentOrder setSessionSid(String sessionSid) {
		this.sessionSid = sessionSid;
		return this;
	}

	public void unsetSessionSid() {
		this.sessionSid = null;
	}

	public boolean isSetSessionSid() {
		return this.sessionSid != null;
	}

	public void setSessionSidIsSet(boolean value) {
		if (!value) {
			this.sessionSid = null;
		}
	}

	public TSettlementBizState getSettlementState() {
		return this.settlementState;
	}

	public TPaymentOrder setSettlementState(TSettlementBizState settlementState) {
		this.settlementState = settlementState;
		return this;
	}

	public void unsetSettlementState() {
		this.settlementState = null;
	}

	public boolean isSetSettlementState() {
		return this.settlementState != null;
	}

	public void setSettlementStateIsSet(boolean value) {
		if (!value) {
			this.settlementState = null;
		}
	}

	public TPaymentOrderComment getPaymentOrderComment() {
		return this.paymentOrderComment;
	}

	/**
	 * Passing null unsets the optional comment, and both writers then leave it out.
	 */
	public TPaymentOrder setPaymentOrderComment(TPaymentOrderComment paymentOrderComment) {
		this.paymentOrderComment = paymentOrderComment;
		return this;
	}

	public void unsetPaymentOrderComment() {
		this.paymentOrderComment = null;
	}

	public boolean isSetPaymentOrderComment() {
		return this.paymentOrderComment != null;
	}

	public void setPaymentOrderCommentIsSet(boolean value) {
		if (!value) {
			this.paymentOrderComment = null;
		}
	}

	public long getServiseCaseId() {
		return this.serviseCaseId;
	}

	/**
	 * Stores the value and turns on bit 3; from then on both writers include this optional field.
	 */
	public TPaymentOrder setServiseCaseId(long serviseCaseId) {
		this.serviseCaseId = serviseCaseId;
		setServiseCaseIdIsSet(true);
		return this;
	}

	/**
	 * After this the field drops out of both writers' output and out of equals and hashCode,
	 * although its value stays in memory.
	 */
	public void unsetServiseCaseId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SERVISECASEID_ISSET_ID);
	}

	public boolean isSetServiseCaseId() {
		return EncodingUtils.testBit(__isset_bitfield, __SERVISECASEID_ISSET_ID);
	}

	public void setServiseCaseIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SERVISECASEID_ISSET_ID, value);
	}

	public FPaymentMethod getPaymentMethod() {
		return this.paymentMethod;
	}

	public TPaymentOrder setPaymentMethod(FPaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
		return this;
	}

	public void unsetPaymentMethod() {
		this.paymentMethod = null;
	}

	public boolean isSetPaymentMethod() {
		return this.paymentMethod != null;
	}

	public void setPaymentMethodIsSet(boolean value) {
		if (!value) {
			this.paymentMethod = null;
		}
	}

	public TApplyRefundStatus getApplyRefundStatus() {
		return this.applyRefundStatus;
	}

	public TPaymentOrder setApplyRefundStatus(TApplyRefundStatus applyRefundStatus) {
		this.applyRefundStatus = applyRefundStatus;
		return this;
	}

	public void unsetApplyRefundStatus() {
		this.applyRefundStatus = null;
	}

	public boolean isSetApplyRefundStatus() {
		return this.applyRefundStatus != null;
	}

	public void setApplyRefundStatusIsSet(boolean value) {
		if (!value) {
			this.applyRefundStatus = null;
		}
	}

	public long getPayableAmount() {
		return this.payableAmount;
	}

	/**
	 * Stores the value and turns on bit 4.
	 */
	public TPaymentOrder setPayableAmount(long payableAmount) {
		this.payableAmount = payableAmount;
		setPayableAmountIsSet(true);
		return this;
	}

	public void unsetPayableAmount() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYABLEAMOUNT_ISSET_ID);
	}

	public boolean isSetPayableAmount() {
		return EncodingUtils.testBit(__isset_bitfield, __PAYABLEAMOUNT_ISSET_ID);
	}

	public void setPayableAmountIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYABLEAMOUNT_ISSET_ID, value);
	}

	public long getPayAmount() {
		return this.payAmount;
	}

	/**
	 * Stores the value and turns on bit 5.
	 */
	public TPaymentOrder setPayAmount(long payAmount) {
		this.payAmount = payAmount;
		setPayAmountIsSet(true);
		return this;
	}

	public void unsetPayAmount() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID);
	}

	public boolean isSetPayAmount() {
		return EncodingUtils.testBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID);
	}

	public void setPayAmountIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID, value);
	}

	/**
	 * Generic setter keyed by _Fields. A null value unsets the field; any other value goes through
	 * the typed setter, so primitive fields also get their isset bit. The value must be of the
	 * field's boxed type, e.g. Long for CREATE_TIME; an Integer there fails the cast with a
	 * ClassCastException.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case ORDER_NO:
			if (value == null) {
				unsetOrderNo();
			} else {
				setOrderNo((String) value);
			}
			break;

		case CREATE_TIME:
			if (value == null) {
				unsetCreateTime();
			} else {
				setCreateTime((Long) value);
			}
			break;

		case AMOUNT:
			if (value == null) {
				unsetAmount();
			} else {
				setAmount((Integer) value);
			}
			break;

		case SALE_UNIT_ID:
			if (value == null) {
				unsetSaleUnitId();
			} else {
				setSaleUnitId((Long) value);
			}
			break;

		case SALE_UNIT_TYPE:
			if (value == null) {
				unsetSaleUnitType();
			} else {
				setSaleUnitType((SaleUnitType) value);
			}
			break;

		case SALE_UNIT_NAME:
			if (value == null) {
				unsetSaleUnitName();
			} else {
				setSaleUnitName((String) value);
			}
			break;

		case FEE_TITLE:
			if (value == null) {
				unsetFeeTitle();
			} else {
				setFeeTitle((String) value);
			}
			break;

		case MEMO:
			if (value == null) {
				unsetMemo();
			} else {
				setMemo((String) value);
			}
			break;

		case CONTACT_NAME:
			if (value == null) {
				unsetContactName();
			} else {
				setContactName((String) value);
			}
			break;

		case CONTACT_MOBILE:
			if (value == null) {
				unsetContactMobile();
			} else {
				setContactMobile((String) value);
			}
			break;

		case COMPLEX_NAME:
			if (value == null) {
				unsetComplexName();
			} else {
				setComplexName((String) value);
			}
			break;

		case SERVISE_ADDRESS:
			if (value == null) {
				unsetServiseAddress();
			} else {
				setServiseAddress((String) value);
			}
			break;

		case AREA:
			if (value == null) {
				unsetArea();
			} else {
				setArea((String) value);
			}
			break;

		case STATUS:
			if (value == null) {
				unsetStatus();
			} else {
				setStatus((TPaymentStatus) value);
			}
			break;

		case TRADE_URL:
			if (value == null) {
				unsetTradeUrl();
			} else {
				setTradeUrl((String) value);
			}
			break;

		// Generic types are erased, so this cast checks only that the value is a Map; the caller
		// must supply PaymentOrderOp keys and Boolean values.
		case OP_CONTROL:
			if (value == null) {
				unsetOpControl();
			} else {
				setOpControl((Map<PaymentOrderOp, Boolean>) value);
			}
			break;

		case BUYER:
			if (value == null) {
				unsetBuyer();
			} else {
				setBuyer((User) value);
			}
			break;

		case SELLER:
			if (value == null) {
				unsetSeller();
			} else {
				setSeller((User) value);
			}
			break;

		case SESSION_SID:
			if (value == null) {
				unsetSessionSid();
			} else {
				setSessionSid((String) value);
			}
			break;

		case SETTLEMENT_STATE:
			if (value == null) {
				unsetSettlementState();
			} else {
				setSettlementState((TSettlementBizState) value);
			}
			break;

		case PAYMENT_ORDER_COMMENT:
			if (value == null) {
				unsetPaymentOrderComment();
			} else {
				setPaymentOrderComment((TPaymentOrderComment) value);
			}
			break;

		case SERVISE_CASE_ID:
			if (value == null) {
				unsetServiseCaseId();
			} else {
				setServiseCaseId((Long) value);
			}
			break;

		case PAYMENT_METHOD:
			if (value == null) {
				unsetPaymentMethod();
			} else {
				setPaymentMethod((FPaymentMethod) value);
			}
			break;

		case APPLY_REFUND_STATUS:
			if (value == null) {
				unsetApplyRefundStatus();
			} else {
				setApplyRefundStatus((TApplyRefundStatus) value);
			}
			break;

		case PAYABLE_AMOUNT:
			if (value == null) {
				unsetPayableAmount();
			} else {
				setPayableAmount((Long) value);
			}
			break;

		case PAY_AMOUNT:
			if (value == null) {
				unsetPayAmount();
			} else {
				setPayAmount((Long) value);
			}
			break;

		}
	}

	/**
	 * Returns the field's value and boxes primitives. It does not consult the isset bits, so an
	 * unset primitive comes back as 0 and not null. A null field makes the switch throw a
	 * NullPointerException, and the throw after the switch is reached only if a constant is added
	 * to _Fields without a case here.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case ORDER_NO:
			return getOrderNo();

		case CREATE_TIME:
			// Boxed with Long.valueOf, so the caller receives a Long for this I64 field.
			return Long.valueOf(getCreateTime());

		case AMOUNT:
			return Integer.valueOf(getAmount());

		case SALE_UNIT_ID:
			return Long.valueOf(getSaleUnitId());

		case SALE_UNIT_TYPE:
			return getSaleUnitType();

		case SALE_UNIT_NAME:
			return getSaleUnitName();

		case FEE_TITLE:
			return getFeeTitle();

		case MEMO:
			return getMemo();

		case CONTACT_NAME:
			return getContactName();

		case CONTACT_MOBILE:
			return getContactMobile();

		case COMPLEX_NAME:
			return getComplexName();

		case SERVISE_ADDRESS:
			return getServiseAddress();

		case AREA:
			return getArea();

		case STATUS:
			return getStatus();

		case TRADE_URL:
			return getTradeUrl();

		case OP_CONTROL:
			return getOpControl();

		case BUYER:
			return getBuyer();

		case SELLER:
			return getSeller();

		case SESSION_SID:
			return getSessionSid();

		case SETTLEMENT_STATE:
			return getSettlementState();

		case PAYMENT_ORDER_COMMENT:
			return getPaymentOrderComment();

		case SERVISE_CASE_ID:
			return Long.valueOf(getServiseCaseId());

		case PAYMENT_METHOD:
			return getPaymentMethod();

		case APPLY_REFUND_STATUS:
			return getApplyRefundStatus();

		case PAYABLE_AMOUNT:
			return Long.valueOf(getPayableAmount());

		case PAY_AMOUNT:
			return Long.valueOf(getPayAmount());

		}
		throw new IllegalStateException();
	}

	/**
	 * Delegates to the per-field isSet check. Unlike getFieldValue, it rejects a null field
	 * explicitly with an IllegalArgumentException, and a constant added to _Fields without a case
	 * here would reach the final IllegalStateException.
	 */
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case ORDER_NO:
			return isSetOrderNo();
		case CREATE_TIME:
			return isSetCreateTime();
		case AMOUNT:
			return isSetAmount();
		case SALE_UNIT_ID:
			return isSetSaleUnitId();
		case SALE_UNIT_TYPE:
			return isSetSaleUnitType();
		case SALE_UNIT_NAME:
			return isSetSaleUnitName();
		case FEE_TITLE:
			return isSetFeeTitle();
		case MEMO:
			return isSetMemo();
		case CONTACT_NAME:
			return isSetContactName();
		case CONTACT_MOBILE:
			return isSetContactMobile();
		case COMPLEX_NAME:
			return isSetComplexName();
		case SERVISE_ADDRESS:
			return isSetServiseAddress();
		case AREA:
			return isSetArea();
		case STATUS:
			return isSetStatus();
		case TRADE_URL:
			return isSetTradeUrl();
		case OP_CONTROL:
			return isSetOpControl();
		case BUYER:
			return isSetBuyer();
		case SELLER:
			return isSetSeller();
		case SESSION_SID:
			return isSetSessionSid();
		case SETTLEMENT_STATE:
			return isSetSettlementState();
		case PAYMENT_ORDER_COMMENT:
			return isSetPaymentOrderComment();
		case SERVISE_CASE_ID:
			return isSetServiseCaseId();
		case PAYMENT_METHOD:
			return isSetPaymentMethod();
		case APPLY_REFUND_STATUS:
			return isSetApplyRefundStatus();
		case PAYABLE_AMOUNT:
			return isSetPayableAmount();
		case PAY_AMOUNT:
			return isSetPayAmount();
		}
		throw new IllegalStateException();
	}

	/**
	 * Takes any Object and delegates to the typed overload only for a TPaymentOrder; anything
	 * else, including null, is unequal.
	 */
	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof TPaymentOrder)
			return this.equals((TPaymentOrder) that);
		return false;
	}

	/**
	 * Compares the fields in id order and returns false at the first difference. For each field,
	 * presence must match first: if only one side has it, they differ; if neither has it, the
	 * field is skipped; if both have it, the values decide.
	 */
	public boolean equals(TPaymentOrder that) {
		if (that == null)
			return false;

		// The "true &&" prefix is a constant with no effect; presence comes from isSetOrderNo
		// alone.
		boolean this_present_orderNo = true && this.isSetOrderNo();
		boolean that_present_orderNo = true && that.isSetOrderNo();
		if (this_present_orderNo || that_present_orderNo) {
			if (!(this_present_orderNo && that_present_orderNo))
				return false;
			if (!this.orderNo.equals(that.orderNo))
				return false;
		}

		// Both presence flags are fixed at true for createTime, amount and saleUnitId, so these
		// three are compared by value alone and their isset bits play no part. Two orders with
		// createTime 0, one marked set and one not, are equal here.
		boolean this_present_createTime = true;
		boolean that_present_createTime = true;
		if (this_present_createTime || that_present_createTime) {
			if (!(this_present_createTime && that_present_createTime))
				return false;
			if (this.createTime != that.createTime)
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

		boolean this_present_saleUnitId = true;
		boolean that_present_saleUnitId = true;
		if (this_present_saleUnitId || that_present_saleUnitId) {
			if (!(this_present_saleUnitId && that_present_saleUnitId))
				return false;
			if (this.saleUnitId != that.saleUnitId)
				return false;
		}

		boolean this_present_saleUnitType = true && this.isSetSaleUnitType();
		boolean that_present_saleUnitType = true && that.isSetSaleUnitType();
		if (this_present_saleUnitType || that_present_saleUnitType) {
			if (!(this_present_saleUnitType && that_present_saleUnitType))
				return false;
			if (!this.saleUnitType.equals(that.saleUnitType))
				return false;
		}

		boolean this_present_saleUnitName = true && this.isSetSaleUnitName();
		boolean that_present_saleUnitName = true && that.isSetSaleUnitName();
		if (this_present_saleUnitName || that_present_saleUnitName) {
			if (!(this_present_saleUnitName && that_present_saleUnitName))
				return false;
			if (!this.saleUnitName.equals(that.saleUnitName))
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

		boolean this_present_memo = true && this.isSetMemo();
		boolean that_present_memo = true && that.isSetMemo();
		if (this_present_memo || that_present_memo) {
			if (!(this_present_memo && that_present_memo))
				return false;
			if (!this.memo.equals(that.memo))
				return false;
		}

		boolean this_present_contactName = true && this.isSetContactName();
		boolean that_present_contactName = true && that.isSetContactName();
		if (this_present_contactName || that_present_contactName) {
			if (!(this_present_contactName && that_present_contactName))
				return false;
			if (!this.contactName.equals(that.contactName))
				return false;
		}

		boolean this_present_contactMobile = true && this.isSetContactMobile();
		boolean that_present_contactMobile = true && that.isSetContactMobile();
		if (this_present_contactMobile || that_present_contactMobile) {
			if (!(this_present_contactMobile && that_present_contactMobile))
				return false;
			if (!this.contactMobile.equals(that.contactMobile))
				return false;
		}

		boolean this_present_complexName = true && this.isSetComplexName();
		boolean that_present_complexName = true && that.isSetComplexName();
		if (this_present_complexName || that_present_complexName) {
			if (!(this_present_complexName && that_present_complexName))
				return false;
			if (!this.complexName.equals(that.complexName))
				return false;
		}

		boolean this_present_serviseAddress = true && this.isSetServiseAddress();
		boolean that_present_serviseAddress = true && that.isSetServiseAddress();
		if (this_present_serviseAddress || that_present_serviseAddress) {
			if (!(this_present_serviseAddress && that_present_serviseAddress))
				return false;
			if (!this.serviseAddress.equals(that.serviseAddress))
				return false;
		}

		boolean this_present_area = true && this.isSetArea();
		boolean that_present_area = true && that.isSetArea();
		if (this_present_area || that_present_area) {
			if (!(this_present_area && that_present_area))
				return false;
			if (!this.area.equals(that.area))
				return false;
		}

		boolean this_present_status = true && this.isSetStatus();
		boolean that_present_status = true && that.isSetStatus();
		if (this_present_status || that_present_status) {
			if (!(this_present_status && that_present_status))
				return false;
			if (!this.status.equals(that.status))
				return false;
		}

		boolean this_present_tradeUrl = true && this.isSetTradeUrl();
		boolean that_present_tradeUrl = true && that.isSetTradeUrl();
		if (this_present_tradeUrl || that_present_tradeUrl) {
			if (!(this_present_tradeUrl && that_present_tradeUrl))
				return false;
			if (!this.tradeUrl.equals(that.tradeUrl))
				return false;
		}

		// Uses Map.equals: the same keys with equal Boolean values, whatever the map class or
		// insertion order.
		boolean this_present_opControl = true && this.isSetOpControl();
		boolean that_present_opControl = true && that.isSetOpControl();
		if (this_present_opControl || that_present_opControl) {
			if (!(this_present_opControl && that_present_opControl))
				return false;
			if (!this.opControl.equals(that.opControl))
				return false;
		}

		boolean this_present_buyer = true && this.isSetBuyer();
		boolean that_present_buyer = true && that.isSetBuyer();
		if (this_present_buyer || that_present_buyer) {
			if (!(this_present_buyer && that_present_buyer))
				return false;
			// Delegates to User.equals for the nested buyer.
			if (!this.buyer.equals(that.buyer))
				return false;
		}

		boolean this_present_seller = true && this.isSetSeller();
		boolean that_present_seller = true && that.isSetSeller();
		if (this_present_seller || that_present_seller) {
			if (!(this_present_seller && that_present_seller))
				return false;
			if (!this.seller.equals(that.seller))
				return false;
		}

		boolean this_present_sessionSid = true && this.isSetSessionSid();
		boolean that_present_sessionSid = true && that.isSetSessionSid();
		if (this_present_sessionSid || that_present_sessionSid) {
			if (!(this_present_sessionSid && that_present_sessionSid))
				return false;
			if (!this.sessionSid.equals(that.sessionSid))
				return false;
		}

		boolean this_present_settlementState = true && this.isSetSettlementState();
		boolean that_present_settlementState = true && that.isSetSettlementState();
		if (this_present_settlementState || that_present_settlementState) {
			if (!(this_present_settlementState && that_present_settlementState))
				return false;
			if (!this.settlementState.equals(that.settlementState))
				return false;
		}

		boolean this_present_paymentOrderComment = true && this.isSetPaymentOrderComment();
		boolean that_present_paymentOrderComment = true && that.isSetPaymentOrderComment();
		if (this_present_paymentOrderComment || that_present_paymentOrderComment) {
			if (!(this_present_paymentOrderComment && that_present_paymentOrderComment))
				return false;
			if (!this.paymentOrderComment.equals(that.paymentOrderComment))
				return false;
		}

		// For the optional primitives, presence does come from the isset bits, so a set 0 and an
		// unset field differ.
		boolean this_present_serviseCaseId = true && this.isSetServiseCaseId();
		boolean that_present_serviseCaseId = true && that.isSetServiseCaseId();
		if (this_present_serviseCaseId || that_present_serviseCaseId) {
			if (!(this_present_serviseCaseId && that_present_serviseCaseId))
				return false;
			if (this.serviseCaseId != that.serviseCaseId)
				return false;
		}

		boolean this_present_paymentMethod = true && this.isSetPaymentMethod();
		boolean that_present_paymentMethod = true && that.isSetPaymentMethod();
		if (this_present_paymentMethod || that_present_paymentMethod) {
			if (!(this_present_paymentMethod && that_present_paymentMethod))
				return false;
			if (!this.paymentMethod.equals(that.paymentMethod))
				return false;
		}

		boolean this_present_applyRefundStatus = true && this.isSetApplyRefundStatus();
		boolean that_present_applyRefundStatus = true && that.isSetApplyRefundStatus();
		if (this_present_applyRefundStatus || that_present_applyRefundStatus) {
			if (!(this_present_applyRefundStatus && that_present_applyRefundStatus))
				return false;
			if (!this.applyRefundStatus.equals(that.applyRefundStatus))
				return false;
		}

		boolean this_present_payableAmount = true && this.isSetPayableAmount();
		boolean that_present_payableAmount = true && that.isSetPayableAmount();
		if (this_present_payableAmount || that_present_payableAmount) {
			if (!(this_present_payableAmount && that_present_payableAmount))
				return false;
			if (this.payableAmount != that.payableAmount)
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

		// Reached only when every field has matched.
		return true;
	}

	/**
	 * Builds a list holding, for each field in id order, a presence flag followed by the value
	 * when the field is present, and returns that list's hash. It mirrors equals: the three
	 * always-compared primitives add the flag true and their value without checking isset bits.
	 */
	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();

		boolean present_orderNo = true && (isSetOrderNo());
		// The flag is added even when the field is absent, so absence itself contributes to the
		// hash.
		list.add(present_orderNo);
		if (present_orderNo)
			list.add(orderNo);

		boolean present_createTime = true;
		list.add(present_createTime);
		// Primitives are autoboxed, so createTime enters the list as a Long and amount as an
		// Integer.
		if (present_createTime)
			list.add(createTime);

		boolean present_amount = true;
		list.add(present_amount);
		if (present_amount)
			list.add(amount);

		boolean present_saleUnitId = true;
		list.add(present_saleUnitId);
		if (present_saleUnitId)
			list.add(saleUnitId);

		boolean present_saleUnitType = true && (isSetSaleUnitType());
		list.add(present_saleUnitType);
		// The enum's numeric value is used instead of the constant itself, because an enum's own
		// hashCode is identity-based and can differ from one JVM run to the next.
		if (present_saleUnitType)
			list.add(saleUnitType.getValue());

		boolean present_saleUnitName = true && (isSetSaleUnitName());
		list.add(present_saleUnitName);
		if (present_saleUnitName)
			list.add(saleUnitName);

		boolean present_feeTitle = true && (isSetFeeTitle());
		list.add(present_feeTitle);
		if (present_feeTitle)
			list.add(feeTitle);

		boolean present_memo = true && (isSetMemo());
		list.add(present_memo);
		if (present_memo)
			list.add(memo);

		boolean present_contactName = true && (isSetContactName());
		list.add(present_contactName);
		if (present_contactName)
			list.add(contactName);

		boolean present_contactMobile = true && (isSetContactMobile());
		list.add(present_contactMobile);
		if (present_contactMobile)
			list.add(contactMobile);

		boolean present_complexName = true && (isSetComplexName());
		list.add(present_complexName);
		if (present_complexName)
			list.add(complexName);

		boolean present_serviseAddress = true && (isSetServiseAddress());
		list.add(present_serviseAddress);
		if (present_serviseAddress)
			list.add(serviseAddress);

		boolean present_area = true && (isSetArea());
		list.add(present_area);
		if (present_area)
			list.add(area);

		boolean present_status = true && (isSetStatus());
		list.add(present_status);
		if (present_status)
			list.add(status.getValue());

		boolean present_tradeUrl = true && (isSetTradeUrl());
		list.add(present_tradeUrl);
		if (present_tradeUrl)
			list.add(tradeUrl);

		boolean present_opControl = true && (isSetOpControl());
		list.add(present_opControl);
		// The map's own hashCode is used; Map.hashCode sums the entry hashes, so it does not
		// depend on iteration order.
		if (present_opControl)
			list.add(opControl);

		boolean present_buyer = true && (isSetBuyer());
		list.add(present_buyer);
		if (present_buyer)
			list.add(buyer);

		boolean present_seller = true && (isSetSeller());
		list.add(present_seller);
		if (present_seller)
			list.add(seller);

		boolean present_sessionSid = true && (isSetSessionSid());
		list.add(present_sessionSid);
		if (present_sessionSid)
			list.add(sessionSid);

		boolean present_settlementState = true && (isSetSettlementState());
		list.add(present_settlementState);
		if (present_settlementState)
			list.add(settlementState.getValue());

		boolean present_paymentOrderComment = true && (isSetPaymentOrderComment());
		list.add(present_paymentOrderComment);
		if (present_paymentOrderComment)
			list.add(paymentOrderComment);

		boolean present_serviseCaseId = true && (isSetServiseCaseId());
		list.add(present_serviseCaseId);
		if (present_serviseCaseId)
			list.add(serviseCaseId);

		boolean present_paymentMethod = true && (isSetPaymentMethod());
		list.add(present_paymentMethod);
		if (present_paymentMethod)
			list.add(paymentMethod.getValue());

		boolean present_applyRefundStatus = true && (isSetApplyRefundStatus());
		list.add(present_applyRefundStatus);
		if (present_applyRefundStatus)
			list.add(applyRefundStatus.getValue());

		boolean present_payableAmount = true && (isSetPayableAmount());
		list.add(present_payableAmount);
		if (present_payableAmount)
			list.add(payableAmount);

		boolean present_payAmount = true && (isSetPayAmount());
		list.add(present_payAmount);
		if (present_payAmount)
			list.add(payAmount);

		// List.hashCode starts at 1 and folds in each element as 31 * h + elementHash, so both the
		// order and the presence flags shape the result.
		return list.hashCode();
	}

	/**
	 * Orders two structs field by field in id order. For each field an unset value sorts before a
	 * set one, since Boolean false compares below true; when both are set, TBaseHelper.compareTo
	 * compares the values, and the first nonzero result is returned. Unlike equals, this method
	 * checks the isset bits of createTime, amount and saleUnitId. A null other throws a
	 * NullPointerException at getClass.
	 */
	@Override
	public int compareTo(TPaymentOrder other) {
		// Objects of different runtime classes, such as a subclass, are ordered by class name
		// before any field is examined.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// Example: if this order has no orderNo and other has one, false.compareTo(true) is
		// negative and this order sorts first.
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
		lastComparison = Boolean.valueOf(isSetSaleUnitId()).compareTo(other.isSetSaleUnitId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSaleUnitId()) {
			lastComparison = TBaseHelper.compareTo(this.saleUnitId, other.saleUnitId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSaleUnitType()).compareTo(other.isSetSaleUnitType());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSaleUnitType()) {
			lastComparison = TBaseHelper.compareTo(this.saleUnitType, other.saleUnitType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSaleUnitName()).compareTo(other.isSetSaleUnitName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSaleUnitName()) {
			lastComparison = TBaseHelper.compareTo(this.saleUnitName, other.saleUnitName);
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
		lastComparison = Boolean.valueOf(isSetMemo()).compareTo(other.isSetMemo());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMemo()) {
			lastComparison = TBaseHelper.compareTo(this.memo, other.memo);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetContactName()).compareTo(other.isSetContactName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetContactName()) {
			lastComparison = TBaseHelper.compareTo(this.contactName, other.contactName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetContactMobile()).compareTo(other.isSetContactMobile());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetContactMobile()) {
			lastComparison = TBaseHelper.compareTo(this.contactMobile, other.contactMobile);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetComplexName()).compareTo(other.isSetComplexName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetComplexName()) {
			lastComparison = TBaseHelper.compareTo(this.complexName, other.complexName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetServiseAddress()).compareTo(other.isSetServiseAddress());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetServiseAddress()) {
			lastComparison = TBaseHelper.compareTo(this.serviseAddress, other.serviseAddress);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetArea()).compareTo(other.isSetArea());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetArea()) {
			lastComparison = TBaseHelper.compareTo(this.area, other.area);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetStatus()) {
			// Enum fields are compared with Enum.compareTo, which follows the constants'
			// declaration order and not their numeric values.
			lastComparison = TBaseHelper.compareTo(this.status, other.status);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTradeUrl()).compareTo(other.isSetTradeUrl());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTradeUrl()) {
			lastComparison = TBaseHelper.compareTo(this.tradeUrl, other.tradeUrl);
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
		lastComparison = Boolean.valueOf(isSetBuyer()).compareTo(other.isSetBuyer());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetBuyer()) {
			lastComparison = TBaseHelper.compareTo(this.buyer, other.buyer);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSeller()).compareTo(other.isSetSeller());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSeller()) {
			lastComparison = TBaseHelper.compareTo(this.seller, other.seller);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSessionSid()).compareTo(other.isSetSessionSid());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSessionSid()) {
			lastComparison = TBaseHelper.compareTo(this.sessionSid, other.sessionSid);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSettlementState()).compareTo(other.isSetSettlementState());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSettlementState()) {
			lastComparison = TBaseHelper.compareTo(this.settlementState, other.settlementState);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPaymentOrderComment()).compareTo(other.isSetPaymentOrderComment());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPaymentOrderComment()) {
			lastComparison = TBaseHelper.compareTo(this.paymentOrderComment, other.paymentOrderComment);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetServiseCaseId()).compareTo(other.isSetServiseCaseId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetServiseCaseId()) {
			lastComparison = TBaseHelper.compareTo(this.serviseCaseId, other.serviseCaseId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPaymentMethod()).compareTo(other.isSetPaymentMethod());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPaymentMethod()) {
			lastComparison = TBaseHelper.compareTo(this.paymentMethod, other.paymentMethod);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetApplyRefundStatus()).compareTo(other.isSetApplyRefundStatus());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetApplyRefundStatus()) {
			lastComparison = TBaseHelper.compareTo(this.applyRefundStatus, other.applyRefundStatus);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPayableAmount()).compareTo(other.isSetPayableAmount());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPayableAmount()) {
			lastComparison = TBaseHelper.compareTo(this.payableAmount, other.payableAmount);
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
		return 0;
	}

	/**
	 * Resolves a numeric id through _Fields; an unknown id gives null.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Picks the scheme matching the protocol and lets it fill this object. Fields absent from the
	 * input keep whatever values this object already had.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	/**
	 * Writes through the scheme matching the protocol; the standard scheme runs validate before
	 * writing anything.
	 */
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Prints ids 1 to 20 every time, with "null" for absent references and the raw number for
	 * primitives whatever their isset bits; ids 21 to 26 appear only when set. Output begins like
	 * "TPaymentOrder(orderNo:A1, createTime:0, amount:…".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("TPaymentOrder(");
		boolean first = true;

		sb.append("orderNo:");
		if (this.orderNo == null) {
			sb.append("null");
		} else {
			sb.append(this.orderNo);
		}
		// orderNo is always printed, so first is false from here on and every later field is
		// preceded by ", ".
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("createTime:");
		sb.append(this.createTime);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("amount:");
		sb.append(this.amount);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("saleUnitId:");
		sb.append(this.saleUnitId);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("saleUnitType:");
		if (this.saleUnitType == null) {
			sb.append("null");
		} else {
			sb.append(this.saleUnitType);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("saleUnitName:");
		if (this.saleUnitName == null) {
			sb.append("null");
		} else {
			sb.append(this.saleUnitName);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("feeTitle:");
		if (this.feeTitle == null) {
			sb.append("null");
		} else {
			sb.append(this.feeTitle);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("memo:");
		if (this.memo == null) {
			sb.append("null");
		} else {
			sb.append(this.memo);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("contactName:");
		if (this.contactName == null) {
			sb.append("null");
		} else {
			sb.append(this.contactName);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("contactMobile:");
		if (this.contactMobile == null) {
			sb.append("null");
		} else {
			sb.append(this.contactMobile);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("complexName:");
		if (this.complexName == null) {
			sb.append("null");
		} else {
			sb.append(this.complexName);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("serviseAddress:");
		if (this.serviseAddress == null) {
			sb.append("null");
		} else {
			sb.append(this.serviseAddress);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("area:");
		if (this.area == null) {
			sb.append("null");
		} else {
			sb.append(this.area);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("status:");
		if (this.status == null) {
			sb.append("null");
		} else {
			sb.append(this.status);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("tradeUrl:");
		if (this.tradeUrl == null) {
			sb.append("null");
		} else {
			sb.append(this.tradeUrl);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("opControl:");
		if (this.opControl == null) {
			sb.append("null");
		} else {
			sb.append(this.opControl);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("buyer:");
		if (this.buyer == null) {
			sb.append("null");
		} else {
			sb.append(this.buyer);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("seller:");
		if (this.seller == null) {
			sb.append("null");
		} else {
			sb.append(this.seller);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("sessionSid:");
		if (this.sessionSid == null) {
			sb.append("null");
		} else {
			sb.append(this.sessionSid);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("settlementState:");
		if (this.settlementState == null) {
			sb.append("null");
		} else {
			sb.append(this.settlementState);
		}
		first = false;
		// An optional field appears only when set; an unset one is left out entirely rather than
		// printed as null.
		if (isSetPaymentOrderComment()) {
			if (!first)
				sb.append(", ");
			sb.append("paymentOrderComment:");
			if (this.paymentOrderComment == null) {
				sb.append("null");
			} else {
				sb.append(this.paymentOrderComment);
			}
			first = false;
		}
		if (isSetServiseCaseId()) {
			if (!first)
				sb.append(", ");
			sb.append("serviseCaseId:");
			// The number is printed only behind the isset check, so a 0 that was never set does
			// not appear.
			sb.append(this.serviseCaseId);
			first = false;
		}
		if (isSetPaymentMethod()) {
			if (!first)
				sb.append(", ");
			sb.append("paymentMethod:");
			if (this.paymentMethod == null) {
				sb.append("null");
			} else {
				sb.append(this.paymentMethod);
			}
			first = false;
		}
		if (isSetApplyRefundStatus()) {
			if (!first)
				sb.append(", ");
			sb.append("applyRefundStatus:");
			if (this.applyRefundStatus == null) {
				sb.append("null");
			} else {
				sb.append(this.applyRefundStatus);
			}
			first = false;
		}
		if (isSetPayableAmount()) {
			if (!first)
				sb.append(", ");
			sb.append("payableAmount:");
			sb.append(this.payableAmount);
			first = false;
		}
		if (isSetPayAmount()) {
			if (!first)
				sb.append(", ");
			sb.append("payAmount:");
			sb.append(this.payAmount);
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Checks no field of its own. It runs validate only on the nested buyer, seller and
	 * paymentOrderComment when they are present, and a TException from any of them propagates. The
	 * standard reader and writer both call it.
	 */
	public void validate() throws TException {
		if (buyer != null) {
			buyer.validate();
		}
		if (seller != null) {
			seller.validate();
		}
		if (paymentOrderComment != null) {
			paymentOrderComment.validate();
		}
	}

	/**
	 * Java serialization hook that writes the struct with the compact protocol straight onto the
	 * object stream in place of default field serialization.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			// The TException is kept as the cause, so callers of ObjectOutputStream get an
			// IOException that still carries the original error.
			throw new IOException(te);
		}
	}

	/**
	 * Counterpart of writeObject: reads the compact encoding from the object stream, and a
	 * TException surfaces as an IOException.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// Clears every presence bit so that only fields found in the stream end up marked set.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	/**
	 * Returns a new scheme on each call; the scheme keeps no state of its own.
	 */
	private static class TPaymentOrderStandardSchemeFactory implements SchemeFactory {
		public TPaymentOrderStandardScheme getScheme() {
			return new TPaymentOrderStandardScheme();
		}
	}

	/**
	 * Field-tagged encoding: each value is preceded by its id and type, so a reader can skip ids
	 * it does not know and fields may arrive in any order.
	 */
	private static class TPaymentOrderStandardScheme extends StandardScheme<TPaymentOrder> {

		/**
		 * Reads field headers until STOP. A known id with the expected type is decoded into struct
		 * and marked set; an unknown id or a mismatched type is skipped with TProtocolUtil.skip,
		 * so the stream stays aligned on the next header. No field is required, so input holding
		 * only a STOP reads as all fields unset. validate then runs on whatever nested structs
		 * arrived.
		 */
		public void read(TProtocol iprot, TPaymentOrder struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				// STOP ends the struct, and no readFieldEnd is called for it.
				if (schemeField.type == TType.STOP) {
					break;
				}
				// Dispatch uses the numeric id from the stream and never the name, so the ids, not
				// the names, tie this code to the data.
				switch (schemeField.id) {
				case 1: // ORDER_NO
					// The type check guards against id 1 arriving with another type, e.g. an I32;
					// that value is skipped, and orderNo keeps whatever it held before.
					if (schemeField.type == TType.STRING) {
						struct.orderNo = iprot.readString();
						struct.setOrderNoIsSet(true);
					} else {
						// skip consumes one whole value of the given type, including any nested
						// contents.
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // CREATE_TIME
					if (schemeField.type == TType.I64) {
						struct.createTime = iprot.readI64();
						struct.setCreateTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3: // AMOUNT
					if (schemeField.type == TType.I32) {
						struct.amount = iprot.readI32();
						struct.setAmountIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4: // SALE_UNIT_ID
					if (schemeField.type == TType.I64) {
						struct.saleUnitId = iprot.readI64();
						struct.setSaleUnitIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5: // SALE_UNIT_TYPE
					if (schemeField.type == TType.I32) {
						// The enum arrives as an I32 and is turned into a constant by
						// SaleUnitType.findByValue.
						struct.saleUnitType = SaleUnitType.findByValue(iprot.readI32());
						struct.setSaleUnitTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6: // SALE_UNIT_NAME
					if (schemeField.type == TType.STRING) {
						struct.saleUnitName = iprot.readString();
						struct.setSaleUnitNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7: // FEE_TITLE
					if (schemeField.type == TType.STRING) {
						struct.feeTitle = iprot.readString();
						struct.setFeeTitleIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8: // MEMO
					if (schemeField.type == TType.STRING) {
						struct.memo = iprot.readString();
						struct.setMemoIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 9: // CONTACT_NAME
					if (schemeField.type == TType.STRING) {
						struct.contactName = iprot.readString();
						struct.setContactNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 10: // CONTACT_MOBILE
					if (schemeField.type == TType.STRING) {
						struct.contactMobile = iprot.readString();
						struct.setContactMobileIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 11: // COMPLEX_NAME
					if (schemeField.type == TType.STRING) {
						struct.complexName = iprot.readString();
						struct.setComplexNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 12: // SERVISE_ADDRESS
					if (schemeField.type == TType.STRING) {
						struct.serviseAddress = iprot.readString();
						struct.setServiseAddressIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 13: // AREA
					if (schemeField.type == TType.STRING) {
						struct.area = iprot.readString();
						struct.setAreaIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 14: // STATUS
					if (schemeField.type == TType.I32) {
						struct.status = TPaymentStatus.findByValue(iprot.readI32());
						struct.setStatusIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 15: // TRADE_URL
					if (schemeField.type == TType.STRING) {
						struct.tradeUrl = iprot.readString();
						struct.setTradeUrlIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 16: // OP_CONTROL
					// The map header carries the key type, the value type and the entry count,
					// after which exactly that many I32-key, bool-value pairs are read.
					if (schemeField.type == TType.MAP) {
						{
							TMap map = iprot.readMapBegin();
							// The capacity is twice the entry count, which keeps the map below
							// HashMap's 0.75 load factor while it fills; e.g. 3 entries ask for 6,
							// rounded up to 8, with a resize threshold of 6.
							struct.opControl = new HashMap<PaymentOrderOp, Boolean>(2 * map.size);
							for (int i = 0; i < map.size; ++i) {
								PaymentOrderOp key;
								boolean value;
								// Keys are decoded from their numbers with
								// PaymentOrderOp.findByValue, and a repeated key keeps the last
								// value read.
								key = PaymentOrderOp.findByValue(iprot.readI32());
								value = iprot.readBool();
								struct.opControl.put(key, value);
							}
							iprot.readMapEnd();
						}
						struct.setOpControlIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 17: // BUYER
					// A fresh User is built on each read, so any buyer already on struct is
					// replaced and not merged.
					if (schemeField.type == TType.STRUCT) {
						struct.buyer = new User();
						struct.buyer.read(iprot);
						struct.setBuyerIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 18: // SELLER
					if (schemeField.type == TType.STRUCT) {
						struct.seller = new User();
						struct.seller.read(iprot);
						struct.setSellerIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 19: // SESSION_SID
					if (schemeField.type == TType.STRING) {
						struct.sessionSid = iprot.readString();
						struct.setSessionSidIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 20: // SETTLEMENT_STATE
					if (schemeField.type == TType.I32) {
						struct.settlementState = TSettlementBizState.findByValue(iprot.readI32());
						struct.setSettlementStateIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 21: // PAYMENT_ORDER_COMMENT
					if (schemeField.type == TType.STRUCT) {
						struct.paymentOrderComment = new TPaymentOrderComment();
						struct.paymentOrderComment.read(iprot);
						struct.setPaymentOrderCommentIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 22: // SERVISE_CASE_ID
					if (schemeField.type == TType.I64) {
						struct.serviseCaseId = iprot.readI64();
						struct.setServiseCaseIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 23: // PAYMENT_METHOD
					if (schemeField.type == TType.I32) {
						struct.paymentMethod = FPaymentMethod.findByValue(iprot.readI32());
						struct.setPaymentMethodIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 24: // APPLY_REFUND_STATUS
					if (schemeField.type == TType.I32) {
						struct.applyRefundStatus = TApplyRefundStatus.findByValue(iprot.readI32());
						struct.setApplyRefundStatusIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 25: // PAYABLE_AMOUNT
					if (schemeField.type == TType.I64) {
						struct.payableAmount = iprot.readI64();
						struct.setPayableAmountIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 26: // PAY_AMOUNT
					if (schemeField.type == TType.I64) {
						struct.payAmount = iprot.readI64();
						struct.setPayAmountIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Ids outside 1 to 26 are skipped whole, nested contents included, which lets this
				// reader accept data carrying fields it does not define.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				// Closes every field, whether read or skipped, before the next header is read.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			// validate runs only after the whole struct has been read, so nested structs are
			// checked once they are complete.
			struct.validate();
		}

		/**
		 * Validates first, then writes the fields in id order and ends with a STOP marker.
		 * Reference fields are written only when non-null; createTime, amount and saleUnitId are
		 * always written, even when unset and 0; the optional primitives from id 22 on are written
		 * only when their isset bit is on.
		 */
		public void write(TProtocol oprot, TPaymentOrder struct) throws TException {
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.orderNo != null) {
				oprot.writeFieldBegin(ORDER_NO_FIELD_DESC);
				oprot.writeString(struct.orderNo);
				oprot.writeFieldEnd();
			}
			// No presence check for these three, so the reader will mark them set even if the
			// sender never set them.
			oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
			oprot.writeI64(struct.createTime);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
			oprot.writeI32(struct.amount);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(SALE_UNIT_ID_FIELD_DESC);
			oprot.writeI64(struct.saleUnitId);
			oprot.writeFieldEnd();
			// The enum is written as the number returned by getValue(), under the I32 type.
			if (struct.saleUnitType != null) {
				oprot.writeFieldBegin(SALE_UNIT_TYPE_FIELD_DESC);
				oprot.writeI32(struct.saleUnitType.getValue());
				oprot.writeFieldEnd();
			}
			if (struct.saleUnitName != null) {
				oprot.writeFieldBegin(SALE_UNIT_NAME_FIELD_DESC);
				oprot.writeString(struct.saleUnitName);
				oprot.writeFieldEnd();
			}
			if (struct.feeTitle != null) {
				oprot.writeFieldBegin(FEE_TITLE_FIELD_DESC);
				oprot.writeString(struct.feeTitle);
				oprot.writeFieldEnd();
			}
			if (struct.memo != null) {
				oprot.writeFieldBegin(MEMO_FIELD_DESC);
				oprot.writeString(struct.memo);
				oprot.writeFieldEnd();
			}
			if (struct.contactName != null) {
				oprot.writeFieldBegin(CONTACT_NAME_FIELD_DESC);
				oprot.writeString(struct.contactName);
				oprot.writeFieldEnd();
			}
			if (struct.contactMobile != null) {
				oprot.writeFieldBegin(CONTACT_MOBILE_FIELD_DESC);
				oprot.writeString(struct.contactMobile);
				oprot.writeFieldEnd();
			}
			if (struct.complexName != null) {
				oprot.writeFieldBegin(COMPLEX_NAME_FIELD_DESC);
				oprot.writeString(struct.complexName);
				oprot.writeFieldEnd();
			}
			if (struct.serviseAddress != null) {
				oprot.writeFieldBegin(SERVISE_ADDRESS_FIELD_DESC);
				oprot.writeString(struct.serviseAddress);
				oprot.writeFieldEnd();
			}
			if (struct.area != null) {
				oprot.writeFieldBegin(AREA_FIELD_DESC);
				oprot.writeString(struct.area);
				oprot.writeFieldEnd();
			}
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				oprot.writeI32(struct.status.getValue());
				oprot.writeFieldEnd();
			}
			if (struct.tradeUrl != null) {
				oprot.writeFieldBegin(TRADE_URL_FIELD_DESC);
				oprot.writeString(struct.tradeUrl);
				oprot.writeFieldEnd();
			}
			if (struct.opControl != null) {
				oprot.writeFieldBegin(OP_CONTROL_FIELD_DESC);
				{
					// The map header gives I32 keys, BOOL values and the entry count, and each key
					// is written as its enum number. Entries go out in the map's own iteration
					// order.
					oprot.writeMapBegin(new TMap(TType.I32, TType.BOOL, struct.opControl.size()));
					for (Map.Entry<PaymentOrderOp, Boolean> entry : struct.opControl.entrySet()) {
						oprot.writeI32(entry.getKey().getValue());
						// Map values must be non-null, since each Boolean is unboxed here.
						oprot.writeBool(entry.getValue());
					}
					oprot.writeMapEnd();
				}
				oprot.writeFieldEnd();
			}
			if (struct.buyer != null) {
				oprot.writeFieldBegin(BUYER_FIELD_DESC);
				struct.buyer.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.seller != null) {
				oprot.writeFieldBegin(SELLER_FIELD_DESC);
				struct.seller.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.sessionSid != null) {
				oprot.writeFieldBegin(SESSION_SID_FIELD_DESC);
				oprot.writeString(struct.sessionSid);
				oprot.writeFieldEnd();
			}
			if (struct.settlementState != null) {
				oprot.writeFieldBegin(SETTLEMENT_STATE_FIELD_DESC);
				oprot.writeI32(struct.settlementState.getValue());
				oprot.writeFieldEnd();
			}
			// For a reference field the null test and the isset test are the same condition,
			// because isSetPaymentOrderComment is itself a null test.
			if (struct.paymentOrderComment != null && struct.isSetPaymentOrderComment()) {
				oprot.writeFieldBegin(PAYMENT_ORDER_COMMENT_FIELD_DESC);
				struct.paymentOrderComment.write(oprot);
				oprot.writeFieldEnd();
			}
			// An optional primitive depends on its isset bit alone: a set value of 0 is written,
			// and an unset one is not.
			if (struct.isSetServiseCaseId()) {
				oprot.writeFieldBegin(SERVISE_CASE_ID_FIELD_DESC);
				oprot.writeI64(struct.serviseCaseId);
				oprot.writeFieldEnd();
			}
			if (struct.paymentMethod != null && struct.isSetPaymentMethod()) {
				oprot.writeFieldBegin(PAYMENT_METHOD_FIELD_DESC);
				oprot.writeI32(struct.paymentMethod.getValue());
				oprot.writeFieldEnd();
			}
			if (struct.applyRefundStatus != null && struct.isSetApplyRefundStatus()) {
				oprot.writeFieldBegin(APPLY_REFUND_STATUS_FIELD_DESC);
				oprot.writeI32(struct.applyRefundStatus.getValue());
				oprot.writeFieldEnd();
			}
			if (struct.isSetPayableAmount()) {
				oprot.writeFieldBegin(PAYABLE_AMOUNT_FIELD_DESC);
				oprot.writeI64(struct.payableAmount);
				oprot.writeFieldEnd();
			}
			if (struct.isSetPayAmount()) {
				oprot.writeFieldBegin(PAY_AMOUNT_FIELD_DESC);
				oprot.writeI64(struct.payAmount);
				oprot.writeFieldEnd();
			}
			// The STOP marker tells the reader that the struct is finished.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	/**
	 * Hands out a new tuple scheme on each call; like the standard one, it keeps no state.
	 */
	private static class TPaymentOrderTupleSchemeFactory implements SchemeFactory {
		public TPaymentOrderTupleScheme getScheme() {
			return new TPaymentOrderTupleScheme();
		}
	}

	/**
	 * Compact positional encoding for TTupleProtocol: a 26-bit presence mask, then only the set
	 * values, with no ids or types. Writer and reader must agree exactly on the field list and its
	 * order, since nothing in the data says which value is which.
	 */
	private static class TPaymentOrderTupleScheme extends TupleScheme<TPaymentOrder> {

		/**
		 * Builds the mask with bit i standing for the field with id i+1, writes it, then writes
		 * each set value in the same order.
		 */
		@Override
		public void write(TProtocol prot, TPaymentOrder struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Example: if only orderNo, amount and payAmount are set, bits 0, 2 and 25 are on and
			// exactly three values follow the mask.
			BitSet optionals = new BitSet();
			if (struct.isSetOrderNo()) {
				optionals.set(0);
			}
			// Unlike the standard writer, this writer sends createTime only when its isset bit is
			// on.
			if (struct.isSetCreateTime()) {
				optionals.set(1);
			}
			if (struct.isSetAmount()) {
				optionals.set(2);
			}
			if (struct.isSetSaleUnitId()) {
				optionals.set(3);
			}
			if (struct.isSetSaleUnitType()) {
				optionals.set(4);
			}
			if (struct.isSetSaleUnitName()) {
				optionals.set(5);
			}
			if (struct.isSetFeeTitle()) {
				optionals.set(6);
			}
			if (struct.isSetMemo()) {
				optionals.set(7);
			}
			if (struct.isSetContactName()) {
				optionals.set(8);
			}
			if (struct.isSetContactMobile()) {
				optionals.set(9);
			}
			if (struct.isSetComplexName()) {
				optionals.set(10);
			}
			if (struct.isSetServiseAddress()) {
				optionals.set(11);
			}
			if (struct.isSetArea()) {
				optionals.set(12);
			}
			if (struct.isSetStatus()) {
				optionals.set(13);
			}
			if (struct.isSetTradeUrl()) {
				optionals.set(14);
			}
			if (struct.isSetOpControl()) {
				optionals.set(15);
			}
			if (struct.isSetBuyer()) {
				optionals.set(16);
			}
			if (struct.isSetSeller()) {
				optionals.set(17);
			}
			if (struct.isSetSessionSid()) {
				optionals.set(18);
			}
			if (struct.isSetSettlementState()) {
				optionals.set(19);
			}
			if (struct.isSetPaymentOrderComment()) {
				optionals.set(20);
			}
			if (struct.isSetServiseCaseId()) {
				optionals.set(21);
			}
			if (struct.isSetPaymentMethod()) {
				optionals.set(22);
			}
			if (struct.isSetApplyRefundStatus()) {
				optionals.set(23);
			}
			if (struct.isSetPayableAmount()) {
				optionals.set(24);
			}
			if (struct.isSetPayAmount()) {
				optionals.set(25);
			}
			// The mask is written at a fixed width of 26 bits, one per field, and the reader must
			// ask for the same width.
			oprot.writeBitSet(optionals, 26);
			if (struct.isSetOrderNo()) {
				oprot.writeString(struct.orderNo);
			}
			if (struct.isSetCreateTime()) {
				oprot.writeI64(struct.createTime);
			}
			if (struct.isSetAmount()) {
				oprot.writeI32(struct.amount);
			}
			if (struct.isSetSaleUnitId()) {
				oprot.writeI64(struct.saleUnitId);
			}
			if (struct.isSetSaleUnitType()) {
				oprot.writeI32(struct.saleUnitType.getValue());
			}
			if (struct.isSetSaleUnitName()) {
				oprot.writeString(struct.saleUnitName);
			}
			if (struct.isSetFeeTitle()) {
				oprot.writeString(struct.feeTitle);
			}
			if (struct.isSetMemo()) {
				oprot.writeString(struct.memo);
			}
			if (struct.isSetContactName()) {
				oprot.writeString(struct.contactName);
			}
			if (struct.isSetContactMobile()) {
				oprot.writeString(struct.contactMobile);
			}
			if (struct.isSetComplexName()) {
				oprot.writeString(struct.complexName);
			}
			if (struct.isSetServiseAddress()) {
				oprot.writeString(struct.serviseAddress);
			}
			if (struct.isSetArea()) {
				oprot.writeString(struct.area);
			}
			if (struct.isSetStatus()) {
				oprot.writeI32(struct.status.getValue());
			}
			if (struct.isSetTradeUrl()) {
				oprot.writeString(struct.tradeUrl);
			}
			if (struct.isSetOpControl()) {
				{
					// The map is written as a bare I32 count followed by its key/value pairs,
					// without the type header the standard writer uses.
					oprot.writeI32(struct.opControl.size());
					for (Map.Entry<PaymentOrderOp, Boolean> entry : struct.opControl.entrySet()) {
						oprot.writeI32(entry.getKey().getValue());
						oprot.writeBool(entry.getValue());
					}
				}
			}
			if (struct.isSetBuyer()) {
				// Nested structs are written by their own write method on the same protocol, with
				// no field header around them.
				struct.buyer.write(oprot);
			}
			if (struct.isSetSeller()) {
				struct.seller.write(oprot);
			}
			if (struct.isSetSessionSid()) {
				oprot.writeString(struct.sessionSid);
			}
			if (struct.isSetSettlementState()) {
				oprot.writeI32(struct.settlementState.getValue());
			}
			if (struct.isSetPaymentOrderComment()) {
				struct.paymentOrderComment.write(oprot);
			}
			if (struct.isSetServiseCaseId()) {
				oprot.writeI64(struct.serviseCaseId);
			}
			if (struct.isSetPaymentMethod()) {
				oprot.writeI32(struct.paymentMethod.getValue());
			}
			if (struct.isSetApplyRefundStatus()) {
				oprot.writeI32(struct.applyRefundStatus.getValue());
			}
			if (struct.isSetPayableAmount()) {
				oprot.writeI64(struct.payableAmount);
			}
			if (struct.isSetPayAmount()) {
				oprot.writeI64(struct.payAmount);
			}
		}

		/**
		 * Reads the 26-bit mask, then, for each set bit in id order, reads that field's value and
		 * marks it set. Fields whose bit is clear keep whatever struct already held. Unlike the
		 * standard reader, this reader does not call validate.
		 */
		@Override
		public void read(TProtocol prot, TPaymentOrder struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// The width must equal the writer's 26; any other width would misread the mask and
			// every value after it.
			BitSet incoming = iprot.readBitSet(26);
			// Bit 0 stands for id 1, orderNo, and each later bit for the next id.
			if (incoming.get(0)) {
				struct.orderNo = iprot.readString();
				struct.setOrderNoIsSet(true);
			}
			if (incoming.get(1)) {
				struct.createTime = iprot.readI64();
				struct.setCreateTimeIsSet(true);
			}
			if (incoming.get(2)) {
				struct.amount = iprot.readI32();
				struct.setAmountIsSet(true);
			}
			if (incoming.get(3)) {
				struct.saleUnitId = iprot.readI64();
				struct.setSaleUnitIdIsSet(true);
			}
			if (incoming.get(4)) {
				struct.saleUnitType = SaleUnitType.findByValue(iprot.readI32());
				struct.setSaleUnitTypeIsSet(true);
			}
			if (incoming.get(5)) {
				struct.saleUnitName = iprot.readString();
				struct.setSaleUnitNameIsSet(true);
			}
			if (incoming.get(6)) {
				struct.feeTitle = iprot.readString();
				struct.setFeeTitleIsSet(true);
			}
			if (incoming.get(7)) {
				struct.memo = iprot.readString();
				struct.setMemoIsSet(true);
			}
			if (incoming.get(8)) {
				struct.contactName = iprot.readString();
				struct.setContactNameIsSet(true);
			}
			if (incoming.get(9)) {
				struct.contactMobile = iprot.readString();
				struct.setContactMobileIsSet(true);
			}
			if (incoming.get(10)) {
				struct.complexName = iprot.readString();
				struct.setComplexNameIsSet(true);
			}
			if (incoming.get(11)) {
				struct.serviseAddress = iprot.readString();
				struct.setServiseAddressIsSet(true);
			}
			if (incoming.get(12)) {
				struct.area = iprot.readString();
				struct.setAreaIsSet(true);
			}
			if (incoming.get(13)) {
				struct.status = TPaymentStatus.findByValue(iprot.readI32());
				struct.setStatusIsSet(true);
			}
			if (incoming.get(14)) {
				struct.tradeUrl = iprot.readString();
				struct.setTradeUrlIsSet(true);
			}
			if (incoming.get(15)) {
				{
					// The count is read as a bare I32 and wrapped in a TMap only to drive the same
					// loop as the standard reader; the key and value types are fixed at I32 and
					// BOOL.
					TMap map = new TMap(TType.I32, TType.BOOL, iprot.readI32());
					// Same sizing as the standard reader: twice the count keeps the map from
					// resizing while it fills.
					struct.opControl = new HashMap<PaymentOrderOp, Boolean>(2 * map.size);
					for (int i = 0; i < map.size; ++i) {
						PaymentOrderOp key;
						boolean value;
						key = PaymentOrderOp.findByValue(iprot.readI32());
						value = iprot.readBool();
						struct.opControl.put(key, value);
					}
				}
				struct.setOpControlIsSet(true);
			}
			if (incoming.get(16)) {
				// A new User replaces any buyer struct already held, then reads its own contents
				// from the same protocol.
				struct.buyer = new User();
				struct.buyer.read(iprot);
				struct.setBuyerIsSet(true);
			}
			if (incoming.get(17)) {
				struct.seller = new User();
				struct.seller.read(iprot);
				struct.setSellerIsSet(true);
			}
			if (incoming.get(18)) {
				struct.sessionSid = iprot.readString();
				struct.setSessionSidIsSet(true);
			}
			if (incoming.get(19)) {
				struct.settlementState = TSettlementBizState.findByValue(iprot.readI32());
				struct.setSettlementStateIsSet(true);
			}
			if (incoming.get(20)) {
				struct.paymentOrderComment = new TPaymentOrderComment();
				struct.paymentOrderComment.read(iprot);
				struct.setPaymentOrderCommentIsSet(true);
			}
			if (incoming.get(21)) {
				struct.serviseCaseId = iprot.readI64();
				struct.setServiseCaseIdIsSet(true);
			}
			if (incoming.get(22)) {
				struct.paymentMethod = FPaymentMethod.findByValue(iprot.readI32());
				struct.setPaymentMethodIsSet(true);
			}
			if (incoming.get(23)) {
				struct.applyRefundStatus = TApplyRefundStatus.findByValue(iprot.readI32());
				struct.setApplyRefundStatusIsSet(true);
			}
			if (incoming.get(24)) {
				struct.payableAmount = iprot.readI64();
				struct.setPayableAmountIsSet(true);
			}
			if (incoming.get(25)) {
				struct.payAmount = iprot.readI64();
				struct.setPayAmountIsSet(true);
			}
		}
	}

}
