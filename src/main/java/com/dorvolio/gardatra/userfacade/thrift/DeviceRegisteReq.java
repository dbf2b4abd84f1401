/*
 * Holds a request record of seven string fields and one long, and converts it to and from the
 * Apache Thrift wire formats. A string counts as present when it is non-null, while cityId, being
 * a primitive, keeps its presence in bit 0 of a private byte. That presence drives the rest of the
 * class: equals, hashCode, compareTo and toString inspect it field by field, and the two nested
 * schemes encode only present values. read and write pick the standard or the tuple scheme through
 * a static map keyed by the protocol's scheme class, and Java serialization routes through the
 * same write and read using the compact protocol.
 */
package com.dorvolio.gardatra.userfacade.thrift;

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
 * Field ids 1 to 8 appear three times, in the TField descriptors, in the _Fields enum and in the
 * standard scheme's switch, and all three must stay in step whenever a field is added or
 * renumbered.
 */
public class DeviceRegisteReq implements Serializable, Cloneable, Comparable<DeviceRegisteReq>, TBase<DeviceRegisteReq, DeviceRegisteReq._Fields> {
    /**
     * Bit index inside __isset_bitfield that records whether cityId holds a value; the cityId
     * accessors pass the literal 0, which matches this constant.
     */
    private static final int __CITYID_ISSET_ID = 0;
    /**
     * Descriptors written by the standard scheme: in each TField the byte is the Thrift type (11
     * for STRING, 10 for I64) and the short is the field id that goes on the wire.
     */
    private static final TStruct STRUCT_DESC = new TStruct("DeviceRegisteReq");
    private static final TField UUID_FIELD_DESC = new TField("uuid", (byte) 11, (short) 1);
    private static final TField PLAT_FORM_FIELD_DESC = new TField("platForm", (byte) 11, (short) 2);
    private static final TField PLAT_FORM_VERSION_FIELD_DESC = new TField("platFormVersion", (byte) 11, (short) 3);
    private static final TField DEVICE_MODEL_FIELD_DESC = new TField("deviceModel", (byte) 11, (short) 4);
    private static final TField IDFA_FIELD_DESC = new TField("idfa", (byte) 11, (short) 5);
    private static final TField MAC_FIELD_DESC = new TField("mac", (byte) 11, (short) 6);
    private static final TField APP_VERSION_FIELD_DESC = new TField("appVersion", (byte) 11, (short) 7);
    private static final TField CITY_ID_FIELD_DESC = new TField("cityId", (byte) 10, (short) 8);
    /**
     * Maps StandardScheme and TupleScheme to their factories; read and write look the protocol's
     * scheme class up here, so a protocol reporting any other scheme class has no entry.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    /**
     * Per-field metadata built once in the static block below and published read-only, so callers
     * cannot add or replace entries.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence flags for primitive fields; only bit 0 is used, for cityId, because a long has no
     * null to signal absence.
     */
    private byte __isset_bitfield = 0;
    public String uuid;
    public String platForm;
    public String platFormVersion;
    public String deviceModel;
    public String idfa;
    public String mac;
    public String appVersion;
    /**
     * Meaningful only while bit 0 of __isset_bitfield is set; after unsetCityId the old number
     * stays here but every presence-aware method ignores it.
     */
    public long cityId;

    /**
     * Lists the four fields that the metadata marks with requirement type 2, optional.
     */
    private static final _Fields[] optionals = new _Fields[]{_Fields.IDFA, _Fields.MAC, _Fields.APP_VERSION, _Fields.CITY_ID};

    /**
     * Leaves every string null and the cityId bit clear, so nothing is present and the standard
     * scheme would write an empty struct.
     */
    public DeviceRegisteReq() {
    }

    /**
     * Fills the four fields whose metadata requirement is default; idfa, mac and appVersion stay
     * null and cityId stays unset.
     */
    public DeviceRegisteReq(String uuid, String platForm, String platFormVersion, String deviceModel) {
        this();
        this.uuid = uuid;
        this.platForm = platForm;
        this.platFormVersion = platFormVersion;
        this.deviceModel = deviceModel;
    }

    /**
     * Copying the bitfield first carries cityId presence across; String references are shared,
     * which is enough because String is immutable.
     */
    public DeviceRegisteReq(DeviceRegisteReq other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetUuid()) {
            this.uuid = other.uuid;
        }

        if (other.isSetPlatForm()) {
            this.platForm = other.platForm;
        }

        if (other.isSetPlatFormVersion()) {
            this.platFormVersion = other.platFormVersion;
        }

        if (other.isSetDeviceModel()) {
            this.deviceModel = other.deviceModel;
        }

        if (other.isSetIdfa()) {
            this.idfa = other.idfa;
        }

        if (other.isSetMac()) {
            this.mac = other.mac;
        }

        if (other.isSetAppVersion()) {
            this.appVersion = other.appVersion;
        }

        // Copied unconditionally; if the source bit is clear the copied number is ignored just as
        // it is in the source.
        this.cityId = other.cityId;
    }

    /**
     * Returns an independent instance via the copy constructor, so later setters on either object
     * do not affect the other.
     */
    public DeviceRegisteReq deepCopy() {
        return new DeviceRegisteReq(this);
    }

    /**
     * Clears the cityId bit before zeroing the value, returning the object to the same state as
     * the no-arg constructor.
     */
    public void clear() {
        this.uuid = null;
        this.platForm = null;
        this.platFormVersion = null;
        this.deviceModel = null;
        this.idfa = null;
        this.mac = null;
        this.appVersion = null;
        this.setCityIdIsSet(false);
        this.cityId = 0L;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Returns this so setters can be chained, for example new
     * DeviceRegisteReq().setUuid("a").setCityId(7).
     */
    public DeviceRegisteReq setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Presence of a string field is just non-null, so unsetting means nulling the reference.
     */
    public void unsetUuid() {
        this.uuid = null;
    }

    /**
     * An empty string still counts as set; only null means absent.
     */
    public boolean isSetUuid() {
        return this.uuid != null;
    }

    /**
     * Passing true does nothing because presence follows the value itself; passing false nulls the
     * field, and the other string fields follow the same pattern.
     */
    public void setUuidIsSet(boolean value) {
        if (!value) {
            this.uuid = null;
        }

    }

    public String getPlatForm() {
        return this.platForm;
    }

    /**
     * Passing null here has the same effect as unsetPlatForm.
     */
    public DeviceRegisteReq setPlatForm(String platForm) {
        this.platForm = platForm;
        return this;
    }

    public void unsetPlatForm() {
        this.platForm = null;
    }

    public boolean isSetPlatForm() {
        return this.platForm != null;
    }

    public void setPlatFormIsSet(boolean value) {
        if (!value) {
            this.platForm = null;
        }

    }

    public String getPlatFormVersion() {
        return this.platFormVersion;
    }

    /**
     * Passing null here has the same effect as unsetPlatFormVersion.
     */
    public DeviceRegisteReq setPlatFormVersion(String platFormVersion) {
        this.platFormVersion = platFormVersion;
        return this;
    }

    public void unsetPlatFormVersion() {
        this.platFormVersion = null;
    }

    public boolean isSetPlatFormVersion() {
        return this.platFormVersion != null;
    }

    public void setPlatFormVersionIsSet(boolean value) {
        if (!value) {
            this.platFormVersion = null;
        }

    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    /**
     * Passing null here has the same effect as unsetDeviceModel.
     */
    public DeviceRegisteReq setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public void unsetDeviceModel() {
        this.deviceModel = null;
    }

    public boolean isSetDeviceModel() {
        return this.deviceModel != null;
    }

    public void setDeviceModelIsSet(boolean value) {
        if (!value) {
            this.deviceModel = null;
        }

    }

    public String getIdfa() {
        return this.idfa;
    }

    /**
     * Passing null unsets the field, and toString and both schemes then leave it out entirely.
     */
    public DeviceRegisteReq setIdfa(String idfa) {
        this.idfa = idfa;
        return this;
    }

    public void unsetIdfa() {
        this.idfa = null;
    }

    public boolean isSetIdfa() {
        return this.idfa != null;
    }

    public void setIdfaIsSet(boolean value) {
        if (!value) {
            this.idfa = null;
        }

    }

    public String getMac() {
        return this.mac;
    }

    /**
     * Passing null unsets the field, and toString and both schemes then leave it out entirely.
     */
    public DeviceRegisteReq setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public void unsetMac() {
        this.mac = null;
    }

    public boolean isSetMac() {
        return this.mac != null;
    }

    public void setMacIsSet(boolean value) {
        if (!value) {
            this.mac = null;
        }

    }

    public String getAppVersion() {
        return this.appVersion;
    }

    /**
     * Passing null unsets the field, and toString and both schemes then leave it out entirely.
     */
    public DeviceRegisteReq setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public void unsetAppVersion() {
        this.appVersion = null;
    }

    public boolean isSetAppVersion() {
        return this.appVersion != null;
    }

    public void setAppVersionIsSet(boolean value) {
        if (!value) {
            this.appVersion = null;
        }

    }

    /**
     * Returns the stored number whether or not it is set, so 0 can mean either absent or an
     * explicit zero; check isSetCityId to tell them apart.
     */
    public long getCityId() {
        return this.cityId;
    }

    /**
     * Marking the bit after storing the value lets an explicit 0 be told apart from an absent
     * value and be written to the wire.
     */
    public DeviceRegisteReq setCityId(long cityId) {
        this.cityId = cityId;
        this.setCityIdIsSet(true);
        return this;
    }

    /**
     * Clears only the bit and keeps the number: after setCityId(5) then unsetCityId(), getCityId()
     * still returns 5 while isSetCityId() returns false.
     */
    public void unsetCityId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    /**
     * Tests bit 0 of the presence byte.
     */
    public boolean isSetCityId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Sets or clears bit 0 without touching cityId itself.
     */
    public void setCityIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * Generic setter used by reflective Thrift code: null unsets the field and anything else is
     * cast to the field's type, so a wrong type such as an Integer for CITY_ID fails with
     * ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case UUID:
                if (value == null) {
                    this.unsetUuid();
                } else {
                    this.setUuid((String) value);
                }
                break;
            case PLAT_FORM:
                if (value == null) {
                    this.unsetPlatForm();
                } else {
                    this.setPlatForm((String) value);
                }
                break;
            case PLAT_FORM_VERSION:
                if (value == null) {
                    this.unsetPlatFormVersion();
                } else {
                    this.setPlatFormVersion((String) value);
                }
                break;
            case DEVICE_MODEL:
                if (value == null) {
                    this.unsetDeviceModel();
                } else {
                    this.setDeviceModel((String) value);
                }
                break;
            case IDFA:
                if (value == null) {
                    this.unsetIdfa();
                } else {
                    this.setIdfa((String) value);
                }
                break;
            case MAC:
                if (value == null) {
                    this.unsetMac();
                } else {
                    this.setMac((String) value);
                }
                break;
            case APP_VERSION:
                if (value == null) {
                    this.unsetAppVersion();
                } else {
                    this.setAppVersion((String) value);
                }
                break;
            case CITY_ID:
                if (value == null) {
                    this.unsetCityId();
                } else {
                    this.setCityId((Long) value);
                }
        }

    }

    /**
     * For CITY_ID the primitive is boxed into a Long and returned even when unset, for example 0
     * after clear().
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case UUID:
                return this.getUuid();
            case PLAT_FORM:
                return this.getPlatForm();
            case PLAT_FORM_VERSION:
                return this.getPlatFormVersion();
            case DEVICE_MODEL:
                return this.getDeviceModel();
            case IDFA:
                return this.getIdfa();
            case MAC:
                return this.getMac();
            case APP_VERSION:
                return this.getAppVersion();
            case CITY_ID:
                return this.getCityId();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field id is rejected up front with IllegalArgumentException before the switch.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case UUID:
                    return this.isSetUuid();
                case PLAT_FORM:
                    return this.isSetPlatForm();
                case PLAT_FORM_VERSION:
                    return this.isSetPlatFormVersion();
                case DEVICE_MODEL:
                    return this.isSetDeviceModel();
                case IDFA:
                    return this.isSetIdfa();
                case MAC:
                    return this.isSetMac();
                case APP_VERSION:
                    return this.isSetAppVersion();
                case CITY_ID:
                    return this.isSetCityId();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * instanceof already rejects null, so any non-DeviceRegisteReq argument yields false.
     */
    public boolean equals(Object that) {
        return that != null && that instanceof DeviceRegisteReq ? this.equals((DeviceRegisteReq) that) : false;
    }

    /**
     * For each field, both absent counts as equal, exactly one absent means unequal, and both
     * present compares values; fields are checked in id order and the first mismatch returns
     * false.
     */
    public boolean equals(DeviceRegisteReq that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_uuid = this.isSetUuid();
            boolean that_present_uuid = that.isSetUuid();
            if (this_present_uuid || that_present_uuid) {
                if (!this_present_uuid || !that_present_uuid) {
                    return false;
                }

                if (!this.uuid.equals(that.uuid)) {
                    return false;
                }
            }

            boolean this_present_platForm = this.isSetPlatForm();
            boolean that_present_platForm = that.isSetPlatForm();
            if (this_present_platForm || that_present_platForm) {
                if (!this_present_platForm || !that_present_platForm) {
                    return false;
                }

                if (!this.platForm.equals(that.platForm)) {
                    return false;
                }
            }

            boolean this_present_platFormVersion = this.isSetPlatFormVersion();
            boolean that_present_platFormVersion = that.isSetPlatFormVersion();
            if (this_present_platFormVersion || that_present_platFormVersion) {
                if (!this_present_platFormVersion || !that_present_platFormVersion) {
                    return false;
                }

                if (!this.platFormVersion.equals(that.platFormVersion)) {
                    return false;
                }
            }

            boolean this_present_deviceModel = this.isSetDeviceModel();
            boolean that_present_deviceModel = that.isSetDeviceModel();
            if (this_present_deviceModel || that_present_deviceModel) {
                if (!this_present_deviceModel || !that_present_deviceModel) {
                    return false;
                }

                if (!this.deviceModel.equals(that.deviceModel)) {
                    return false;
                }
            }

            boolean this_present_idfa = this.isSetIdfa();
            boolean that_present_idfa = that.isSetIdfa();
            if (this_present_idfa || that_present_idfa) {
                if (!this_present_idfa || !that_present_idfa) {
                    return false;
                }

                if (!this.idfa.equals(that.idfa)) {
                    return false;
                }
            }

            boolean this_present_mac = this.isSetMac();
            boolean that_present_mac = that.isSetMac();
            if (this_present_mac || that_present_mac) {
                if (!this_present_mac || !that_present_mac) {
                    return false;
                }

                if (!this.mac.equals(that.mac)) {
                    return false;
                }
            }

            boolean this_present_appVersion = this.isSetAppVersion();
            boolean that_present_appVersion = that.isSetAppVersion();
            if (this_present_appVersion || that_present_appVersion) {
                if (!this_present_appVersion || !that_present_appVersion) {
                    return false;
                }

                if (!this.appVersion.equals(that.appVersion)) {
                    return false;
                }
            }

            // cityId values are compared only when both bits are set, so a stale number behind a
            // cleared bit cannot make two objects differ.
            boolean this_present_cityId = this.isSetCityId();
            boolean that_present_cityId = that.isSetCityId();
            if (this_present_cityId || that_present_cityId) {
                return !this_present_cityId || !that_present_cityId ? false : this.cityId == that.cityId;
            } else {
                return true;
            }
        }
    }

    /**
     * Hashes a list of presence flags, each followed by its value when present, which mirrors
     * equals; with only uuid "a" set the list is [true, "a", false, false, false, false, false,
     * false, false].
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_uuid = this.isSetUuid();
        list.add(present_uuid);
        if (present_uuid) {
            list.add(this.uuid);
        }

        boolean present_platForm = this.isSetPlatForm();
        list.add(present_platForm);
        if (present_platForm) {
            list.add(this.platForm);
        }

        boolean present_platFormVersion = this.isSetPlatFormVersion();
        list.add(present_platFormVersion);
        if (present_platFormVersion) {
            list.add(this.platFormVersion);
        }

        boolean present_deviceModel = this.isSetDeviceModel();
        list.add(present_deviceModel);
        if (present_deviceModel) {
            list.add(this.deviceModel);
        }

        boolean present_idfa = this.isSetIdfa();
        list.add(present_idfa);
        if (present_idfa) {
            list.add(this.idfa);
        }

        boolean present_mac = this.isSetMac();
        list.add(present_mac);
        if (present_mac) {
            list.add(this.mac);
        }

        boolean present_appVersion = this.isSetAppVersion();
        list.add(present_appVersion);
        if (present_appVersion) {
            list.add(this.appVersion);
        }

        boolean present_cityId = this.isSetCityId();
        list.add(present_cityId);
        if (present_cityId) {
            // The long is boxed to a Long here, so its contribution comes from Long.hashCode.
            list.add(this.cityId);
        }

        return list.hashCode();
    }

    /**
     * Orders first by class name, then field by field in id order; other must not be null because
     * other.getClass() is called first.
     */
    public int compareTo(DeviceRegisteReq other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Boolean ordering puts false before true, so an object missing uuid sorts before one
            // that has it: false compared with true gives -1.
            lastComparison = Boolean.valueOf(this.isSetUuid()).compareTo(other.isSetUuid());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetUuid()) {
                    // Both uuids are non-null at this point, since their presence flags were just
                    // found equal and true, and TBaseHelper compares them by their natural String
                    // ordering.
                    lastComparison = TBaseHelper.compareTo(this.uuid, other.uuid);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetPlatForm()).compareTo(other.isSetPlatForm());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetPlatForm()) {
                        lastComparison = TBaseHelper.compareTo(this.platForm, other.platForm);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetPlatFormVersion()).compareTo(other.isSetPlatFormVersion());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetPlatFormVersion()) {
                            lastComparison = TBaseHelper.compareTo(this.platFormVersion, other.platFormVersion);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetDeviceModel()).compareTo(other.isSetDeviceModel());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetDeviceModel()) {
                                lastComparison = TBaseHelper.compareTo(this.deviceModel, other.deviceModel);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetIdfa()).compareTo(other.isSetIdfa());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetIdfa()) {
                                    lastComparison = TBaseHelper.compareTo(this.idfa, other.idfa);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetMac()).compareTo(other.isSetMac());
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSetMac()) {
                                        lastComparison = TBaseHelper.compareTo(this.mac, other.mac);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetAppVersion()).compareTo(other.isSetAppVersion());
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if (this.isSetAppVersion()) {
                                            lastComparison = TBaseHelper.compareTo(this.appVersion, other.appVersion);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        // cityId presence comes from the bitfield, so the same
                                        // unset-before-set rule applies to the long as to the
                                        // strings.
                                        lastComparison = Boolean.valueOf(this.isSetCityId()).compareTo(other.isSetCityId());
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        } else {
                                            if (this.isSetCityId()) {
                                                // Numeric comparison of the longs, for example 3
                                                // against 10 gives a negative result.
                                                lastComparison = TBaseHelper.compareTo(this.cityId, other.cityId);
                                                if (lastComparison != 0) {
                                                    return lastComparison;
                                                }
                                            }

                                            // Reached only when every presence flag and every
                                            // present value match, which agrees with equals
                                            // returning true.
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
     * Returns null rather than throwing for ids outside 1 to 8.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Decoding delegates to the scheme registered for the protocol's scheme class; fields absent
     * from the input keep whatever values this object already held.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Encoding is delegated the same way, so the protocol's scheme decides between the tagged
     * standard form and the compact tuple form.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * The first four fields always print, with "null" when absent, and the last four print only
     * when set; new DeviceRegisteReq("u","p","v","m").setCityId(3) renders as
     * DeviceRegisteReq(uuid:u, platForm:p, platFormVersion:v, deviceModel:m, cityId:3).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DeviceRegisteReq(");
        boolean first = true;
        sb.append("uuid:");
        if (this.uuid == null) {
            sb.append("null");
        } else {
            sb.append(this.uuid);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("platForm:");
        if (this.platForm == null) {
            sb.append("null");
        } else {
            sb.append(this.platForm);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("platFormVersion:");
        if (this.platFormVersion == null) {
            sb.append("null");
        } else {
            sb.append(this.platFormVersion);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("deviceModel:");
        if (this.deviceModel == null) {
            sb.append("null");
        } else {
            sb.append(this.deviceModel);
        }

        first = false;
        if (this.isSetIdfa()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("idfa:");
            if (this.idfa == null) {
                sb.append("null");
            } else {
                sb.append(this.idfa);
            }

            first = false;
        }

        if (this.isSetMac()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("mac:");
            if (this.mac == null) {
                sb.append("null");
            } else {
                sb.append(this.mac);
            }

            first = false;
        }

        if (this.isSetAppVersion()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("appVersion:");
            if (this.appVersion == null) {
                sb.append("null");
            } else {
                sb.append(this.appVersion);
            }

            first = false;
        }

        if (this.isSetCityId()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("cityId:");
            sb.append(this.cityId);
            first = false;
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, so the standard scheme accepts and emits any combination of present and
     * absent fields.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization is routed through Thrift's compact protocol; TException is wrapped
     * because writeObject may only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Clears the presence byte before decoding so cityId counts as set only if the stream carries
     * it, and wraps TException in IOException for the same reason as writeObject.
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
        // Registers one factory per scheme class; both factories hand out a new scheme object on
        // each lookup.
        schemes = new HashMap();
        schemes.put(StandardScheme.class, new DeviceRegisteReq.DeviceRegisteReqStandardSchemeFactory());
        schemes.put(TupleScheme.class, new DeviceRegisteReq.DeviceRegisteReqTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement byte 3 is Thrift's default requirement and 2 is optional; every value type
        // here is 11, STRING, apart from cityId.
        tmpMap.put(DeviceRegisteReq._Fields.UUID, new FieldMetaData("uuid", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(DeviceRegisteReq._Fields.PLAT_FORM, new FieldMetaData("platForm", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(DeviceRegisteReq._Fields.PLAT_FORM_VERSION, new FieldMetaData("platFormVersion", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(DeviceRegisteReq._Fields.DEVICE_MODEL, new FieldMetaData("deviceModel", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(DeviceRegisteReq._Fields.IDFA, new FieldMetaData("idfa", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(DeviceRegisteReq._Fields.MAC, new FieldMetaData("mac", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(DeviceRegisteReq._Fields.APP_VERSION, new FieldMetaData("appVersion", (byte) 2, new FieldValueMetaData((byte) 11)));
        // cityId is described with type 10, I64, matching its descriptor and the readI64 and
        // writeI64 calls in both schemes.
        tmpMap.put(DeviceRegisteReq._Fields.CITY_ID, new FieldMetaData("cityId", (byte) 2, new FieldValueMetaData((byte) 10, "Long")));
        // Wrapped read-only after filling, so the published map cannot change once the class is
        // initialised.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class so FieldMetaData can return it when asked for this
        // struct's metadata.
        FieldMetaData.addStructMetaDataMap(DeviceRegisteReq.class, metaDataMap);
    }

    /**
     * Tuple encoding carries no field ids, types or stop marker, only a presence bitmap followed
     * by values, so both ends must use this exact field order.
     */
    private static class DeviceRegisteReqTupleScheme extends TupleScheme<DeviceRegisteReq> {
        private DeviceRegisteReqTupleScheme() {
        }

        public void write(TProtocol prot, DeviceRegisteReq struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks the field with Thrift id i + 1; with only uuid and cityId set, bits 0
            // and 7 are on.
            BitSet optionals = new BitSet();
            if (struct.isSetUuid()) {
                optionals.set(0);
            }

            if (struct.isSetPlatForm()) {
                optionals.set(1);
            }

            if (struct.isSetPlatFormVersion()) {
                optionals.set(2);
            }

            if (struct.isSetDeviceModel()) {
                optionals.set(3);
            }

            if (struct.isSetIdfa()) {
                optionals.set(4);
            }

            if (struct.isSetMac()) {
                optionals.set(5);
            }

            if (struct.isSetAppVersion()) {
                optionals.set(6);
            }

            if (struct.isSetCityId()) {
                optionals.set(7);
            }

            // Writes a fixed 8-bit bitmap, one bit per field, whichever fields are present.
            oprot.writeBitSet(optionals, 8);
            // Values follow in the same order as the bits; in the uuid-and-cityId example the uuid
            // string comes next and then the 64-bit cityId.
            if (struct.isSetUuid()) {
                oprot.writeString(struct.uuid);
            }

            if (struct.isSetPlatForm()) {
                oprot.writeString(struct.platForm);
            }

            if (struct.isSetPlatFormVersion()) {
                oprot.writeString(struct.platFormVersion);
            }

            if (struct.isSetDeviceModel()) {
                oprot.writeString(struct.deviceModel);
            }

            if (struct.isSetIdfa()) {
                oprot.writeString(struct.idfa);
            }

            if (struct.isSetMac()) {
                oprot.writeString(struct.mac);
            }

            if (struct.isSetAppVersion()) {
                oprot.writeString(struct.appVersion);
            }

            if (struct.isSetCityId()) {
                oprot.writeI64(struct.cityId);
            }

        }

        /**
         * Reads the 8-bit bitmap first, then one value for each set bit in ascending order,
         * mirroring write exactly; a field whose bit is clear keeps its current value.
         */
        public void read(TProtocol prot, DeviceRegisteReq struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(8);
            if (incoming.get(0)) {
                struct.uuid = iprot.readString();
                // For a string field this call changes nothing, because the assignment above
                // already made the field present.
                struct.setUuidIsSet(true);
            }

            if (incoming.get(1)) {
                struct.platForm = iprot.readString();
                struct.setPlatFormIsSet(true);
            }

            if (incoming.get(2)) {
                struct.platFormVersion = iprot.readString();
                struct.setPlatFormVersionIsSet(true);
            }

            if (incoming.get(3)) {
                struct.deviceModel = iprot.readString();
                struct.setDeviceModelIsSet(true);
            }

            if (incoming.get(4)) {
                struct.idfa = iprot.readString();
                struct.setIdfaIsSet(true);
            }

            if (incoming.get(5)) {
                struct.mac = iprot.readString();
                struct.setMacIsSet(true);
            }

            if (incoming.get(6)) {
                struct.appVersion = iprot.readString();
                struct.setAppVersionIsSet(true);
            }

            if (incoming.get(7)) {
                struct.cityId = iprot.readI64();
                // The bit must be set explicitly here, since assigning the primitive alone would
                // leave cityId counted as absent.
                struct.setCityIdIsSet(true);
            }

        }
    }

    /**
     * Each getScheme call returns a new tuple scheme; the scheme objects hold no state of their
     * own.
     */
    private static class DeviceRegisteReqTupleSchemeFactory implements SchemeFactory {
        private DeviceRegisteReqTupleSchemeFactory() {
        }

        public DeviceRegisteReq.DeviceRegisteReqTupleScheme getScheme() {
            return new DeviceRegisteReq.DeviceRegisteReqTupleScheme();
        }
    }

    /**
     * Tagged encoding: each value carries its field id and type, so fields can arrive in any order
     * and unknown fields can be skipped.
     */
    private static class DeviceRegisteReqStandardScheme extends StandardScheme<DeviceRegisteReq> {
        private DeviceRegisteReqStandardScheme() {
        }

        public void read(TProtocol iprot, DeviceRegisteReq struct) throws TException {
            // Loops one field at a time until the stop marker, dispatching on field id.
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker, which ends the struct.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    // validate runs only after every field has been read, so it would see the
                    // fully decoded object.
                    struct.validate();
                    return;
                }

                // Any id outside 1 to 8 lands in default and is skipped, so input containing extra
                // fields still decodes.
                switch (schemeField.id) {
                    case 1:
                        // A known id carrying an unexpected type is skipped rather than cast,
                        // leaving the field's earlier value in place.
                        if (schemeField.type == 11) {
                            struct.uuid = iprot.readString();
                            struct.setUuidIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.platForm = iprot.readString();
                            struct.setPlatFormIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            struct.platFormVersion = iprot.readString();
                            struct.setPlatFormVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 11) {
                            struct.deviceModel = iprot.readString();
                            struct.setDeviceModelIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 11) {
                            struct.idfa = iprot.readString();
                            struct.setIdfaIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == 11) {
                            struct.mac = iprot.readString();
                            struct.setMacIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == 11) {
                            struct.appVersion = iprot.readString();
                            struct.setAppVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8:
                        if (schemeField.type == 10) {
                            struct.cityId = iprot.readI64();
                            struct.setCityIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes each field before the next readFieldBegin, including skipped ones, so the
                // loop stays in step with the input.
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes present fields in id order, each framed by a field header, and ends with the stop
         * marker that read looks for.
         */
        public void write(TProtocol oprot, DeviceRegisteReq struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(DeviceRegisteReq.STRUCT_DESC);
            // The four default-requirement strings are written whenever they are non-null; a null
            // one is left out rather than written as empty.
            if (struct.uuid != null) {
                oprot.writeFieldBegin(DeviceRegisteReq.UUID_FIELD_DESC);
                oprot.writeString(struct.uuid);
                oprot.writeFieldEnd();
            }

            if (struct.platForm != null) {
                oprot.writeFieldBegin(DeviceRegisteReq.PLAT_FORM_FIELD_DESC);
                oprot.writeString(struct.platForm);
                oprot.writeFieldEnd();
            }

            if (struct.platFormVersion != null) {
                oprot.writeFieldBegin(DeviceRegisteReq.PLAT_FORM_VERSION_FIELD_DESC);
                oprot.writeString(struct.platFormVersion);
                oprot.writeFieldEnd();
            }

            if (struct.deviceModel != null) {
                oprot.writeFieldBegin(DeviceRegisteReq.DEVICE_MODEL_FIELD_DESC);
                oprot.writeString(struct.deviceModel);
                oprot.writeFieldEnd();
            }

            // The optional strings are written only when present; since presence for a string is
            // non-null, both conditions agree.
            if (struct.idfa != null && struct.isSetIdfa()) {
                oprot.writeFieldBegin(DeviceRegisteReq.IDFA_FIELD_DESC);
                oprot.writeString(struct.idfa);
                oprot.writeFieldEnd();
            }

            if (struct.mac != null && struct.isSetMac()) {
                oprot.writeFieldBegin(DeviceRegisteReq.MAC_FIELD_DESC);
                oprot.writeString(struct.mac);
                oprot.writeFieldEnd();
            }

            if (struct.appVersion != null && struct.isSetAppVersion()) {
                oprot.writeFieldBegin(DeviceRegisteReq.APP_VERSION_FIELD_DESC);
                oprot.writeString(struct.appVersion);
                oprot.writeFieldEnd();
            }

            // Driven by the bit rather than the value, so an explicit 0 is sent while a number
            // left behind by unsetCityId is not.
            if (struct.isSetCityId()) {
                oprot.writeFieldBegin(DeviceRegisteReq.CITY_ID_FIELD_DESC);
                oprot.writeI64(struct.cityId);
                oprot.writeFieldEnd();
            }

            // The stop marker is what ends the reader's loop; without it the reader would keep
            // reading past this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Each getScheme call returns a new standard scheme.
     */
    private static class DeviceRegisteReqStandardSchemeFactory implements SchemeFactory {
        private DeviceRegisteReqStandardSchemeFactory() {
        }

        public DeviceRegisteReq.DeviceRegisteReqStandardScheme getScheme() {
            return new DeviceRegisteReq.DeviceRegisteReqStandardScheme();
        }
    }

    /**
     * Maps each Thrift field id to its name; the ids here must match the descriptors and the
     * standard scheme's switch.
     */
    public static enum _Fields implements TFieldIdEnum {
        UUID((short) 1, "uuid"),
        PLAT_FORM((short) 2, "platForm"),
        PLAT_FORM_VERSION((short) 3, "platFormVersion"),
        DEVICE_MODEL((short) 4, "deviceModel"),
        IDFA((short) 5, "idfa"),
        MAC((short) 6, "mac"),
        APP_VERSION((short) 7, "appVersion"),
        CITY_ID((short) 8, "cityId");

        /**
         * Filled by the static block below, after every constant has been constructed.
         */
        private static final Map<String, DeviceRegisteReq._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Uses a switch over ids 1 to 8 and returns null for any other id.
         */
        public static DeviceRegisteReq._Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return UUID;
                case 2:
                    return PLAT_FORM;
                case 3:
                    return PLAT_FORM_VERSION;
                case 4:
                    return DEVICE_MODEL;
                case 5:
                    return IDFA;
                case 6:
                    return MAC;
                case 7:
                    return APP_VERSION;
                case 8:
                    return CITY_ID;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id fails fast, for example 9 gives "Field 9 doesn't exist!".
         */
        public static DeviceRegisteReq._Fields findByThriftIdOrThrow(int fieldId) {
            DeviceRegisteReq._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Keys are the wire names such as "platForm", not the constant names, so
         * findByName("PLAT_FORM") returns null.
         */
        public static DeviceRegisteReq._Fields findByName(String name) {
            return byName.get(name);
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
            // Enum static blocks run after all constants are created, so every field is available
            // here to index by its name.
            DeviceRegisteReq._Fields[] allFields = EnumSet.allOf(DeviceRegisteReq._Fields.class).toArray(
                    new DeviceRegisteReq._Fields[0]);
            int count = allFields.length;

            for (int i = 0; i < count; ++i) {
                DeviceRegisteReq._Fields field = allFields[i];
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
