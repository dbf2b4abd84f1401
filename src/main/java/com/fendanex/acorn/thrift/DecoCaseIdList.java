/*
 * Holds two optional lists for Thrift, one of DecoCaseIdAndVersion entries and one of
 * StoreIdAndVersion entries, and moves them to and from the wire. A list counts as present only
 * when it is non-null, and that test drives equality, hashing, ordering and which fields are
 * written. read and write look up the scheme factory registered for the protocol's scheme class:
 * the standard scheme uses tagged field headers and skips what it does not know, while the tuple
 * scheme sends a presence bitset and then bare lists. Java serialization is routed through the
 * compact protocol, so both paths share one encoding.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class DecoCaseIdList implements Serializable, Cloneable, Comparable<DecoCaseIdList>, TBase<DecoCaseIdList, DecoCaseIdList._Fields> {
   private static final TStruct STRUCT_DESC = new TStruct("DecoCaseIdList");
   /**
    * Field id 1 with type code 15, Thrift's list type; the standard scheme writes this header
    * before the decoCases elements and matches id 1 on read.
    */
   private static final TField DECO_CASES_FIELD_DESC = new TField("decoCases", (byte)15, (short)1);
   private static final TField STORES_FIELD_DESC = new TField("stores", (byte)15, (short)2);
   /**
    * Maps a scheme class to its factory; filled once in the static block, and read and write look
    * up entries in it by the protocol's getScheme() value.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   public List<DecoCaseIdAndVersion> decoCases;
   public List<StoreIdAndVersion> stores;
   public static final Map<DecoCaseIdList._Fields, FieldMetaData> metaDataMap;

   public DecoCaseIdList() {
   }

   /**
    * The given lists are stored as passed, not copied, so later changes by the caller show through
    * this struct and the reverse.
    */
   public DecoCaseIdList(List<DecoCaseIdAndVersion> decoCases, List<StoreIdAndVersion> stores) {
      this();
      this.decoCases = decoCases;
      this.stores = stores;
   }

   /**
    * Builds new lists and adds a copy of each element made with that element's own copy
    * constructor, so the copy's lists are not shared with other. An unset list on other stays null
    * here rather than becoming empty.
    */
   public DecoCaseIdList(DecoCaseIdList other) {
      if(other.isSetDecoCases()) {
         ArrayList stores = new ArrayList(other.decoCases.size());
         Iterator iterator = other.decoCases.iterator();

         while(iterator.hasNext()) {
            DecoCaseIdAndVersion other_element = (DecoCaseIdAndVersion)iterator.next();
            stores.add(new DecoCaseIdAndVersion(other_element));
         }

         this.decoCases = stores;
      }

      if(other.isSetStores()) {
         ArrayList stores1 = new ArrayList(other.stores.size());
         Iterator iterator1 = other.stores.iterator();

         while(iterator1.hasNext()) {
            StoreIdAndVersion other_element1 = (StoreIdAndVersion)iterator1.next();
            stores1.add(new StoreIdAndVersion(other_element1));
         }

         this.stores = stores1;
      }

   }

   public DecoCaseIdList deepCopy() {
      return new DecoCaseIdList(this);
   }

   /**
    * Resets both lists to null, which marks both fields as absent for isSet, equals and write.
    */
   public void clear() {
      this.decoCases = null;
      this.stores = null;
   }

   public int getDecoCasesSize() {
      return this.decoCases == null?0:this.decoCases.size();
   }

   /**
    * Returns null, not an empty iterator, when the list is unset, so callers must check before
    * iterating.
    */
   public Iterator<DecoCaseIdAndVersion> getDecoCasesIterator() {
      return this.decoCases == null?null:this.decoCases.iterator();
   }

   /**
    * Creates the list on first use, so adding one element to an unset field makes it present with
    * size 1.
    */
   public void addToDecoCases(DecoCaseIdAndVersion elem) {
      if(this.decoCases == null) {
         this.decoCases = new ArrayList();
      }

      this.decoCases.add(elem);
   }

   public List<DecoCaseIdAndVersion> getDecoCases() {
      return this.decoCases;
   }

   public DecoCaseIdList setDecoCases(List<DecoCaseIdAndVersion> decoCases) {
      this.decoCases = decoCases;
      return this;
   }

   public void unsetDecoCases() {
      this.decoCases = null;
   }

   public boolean isSetDecoCases() {
      return this.decoCases != null;
   }

   /**
    * Only false has an effect, clearing the list; passing true leaves the field unchanged because
    * presence follows from the list being non-null.
    */
   public void setDecoCasesIsSet(boolean value) {
      if(!value) {
         this.decoCases = null;
      }

   }

   public int getStoresSize() {
      return this.stores == null?0:this.stores.size();
   }

   public Iterator<StoreIdAndVersion> getStoresIterator() {
      return this.stores == null?null:this.stores.iterator();
   }

   public void addToStores(StoreIdAndVersion elem) {
      if(this.stores == null) {
         this.stores = new ArrayList();
      }

      this.stores.add(elem);
   }

   public List<StoreIdAndVersion> getStores() {
      return this.stores;
   }

   public DecoCaseIdList setStores(List<StoreIdAndVersion> stores) {
      this.stores = stores;
      return this;
   }

   public void unsetStores() {
      this.stores = null;
   }

   public boolean isSetStores() {
      return this.stores != null;
   }

   public void setStoresIsSet(boolean value) {
      if(!value) {
         this.stores = null;
      }

   }

   /**
    * A null value unsets the field; any other value is cast to List without checking its element
    * type.
    */
   public void setFieldValue(DecoCaseIdList._Fields field, Object value) {
      switch(field) {
      case DECO_CASES:
         if(value == null) {
            this.unsetDecoCases();
         } else {
            this.setDecoCases((List)value);
         }
         break;
      case STORES:
         if(value == null) {
            this.unsetStores();
         } else {
            this.setStores((List)value);
         }
      }

   }

   public Object getFieldValue(DecoCaseIdList._Fields field) {
      switch(field) {
      case DECO_CASES:
         return this.getDecoCases();
      case STORES:
         return this.getStores();
      default:
         throw new IllegalStateException();
      }
   }

   /**
    * Reports presence as the matching list being non-null, so an empty list still counts as set.
    */
   public boolean isSet(DecoCaseIdList._Fields field) {
      if(field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case DECO_CASES:
            return this.isSetDecoCases();
         case STORES:
            return this.isSetStores();
         default:
            throw new IllegalStateException();
         }
      }
   }

   public boolean equals(Object that) {
      return that == null?false:(that instanceof DecoCaseIdList?this.equals((DecoCaseIdList)that):false);
   }

   /**
    * Two absent fields match each other, a present and an absent field never match, and two
    * present lists are compared with List.equals, so element order matters.
    */
   public boolean equals(DecoCaseIdList that) {
      if(that == null) {
         return false;
      } else {
         boolean this_present_decoCases = this.isSetDecoCases();
         boolean that_present_decoCases = that.isSetDecoCases();
         if(this_present_decoCases || that_present_decoCases) {
            if(!this_present_decoCases || !that_present_decoCases) {
               return false;
            }

            if(!this.decoCases.equals(that.decoCases)) {
               return false;
            }
         }

         boolean this_present_stores = this.isSetStores();
         boolean that_present_stores = that.isSetStores();
         if(this_present_stores || that_present_stores) {
            if(!this_present_stores || !that_present_stores) {
               return false;
            }

            if(!this.stores.equals(that.stores)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Hashes a list of each field's presence flag followed by its value when present, which agrees
    * with equals: an unset field adds only false, while a set but empty list adds true and the
    * empty list.
    */
   public int hashCode() {
      ArrayList list = new ArrayList();
      boolean present_decoCases = this.isSetDecoCases();
      list.add(Boolean.valueOf(present_decoCases));
      if(present_decoCases) {
         list.add(this.decoCases);
      }

      boolean present_stores = this.isSetStores();
      list.add(Boolean.valueOf(present_stores));
      if(present_stores) {
         list.add(this.stores);
      }

      return list.hashCode();
   }

   /**
    * Orders first by class name when classes differ, then field by field in id order: presence
    * first, where unset sorts before set because false is less than true, then list contents via
    * TBaseHelper. For example, a struct with no decoCases sorts before one holding an empty
    * decoCases list.
    */
   public int compareTo(DecoCaseIdList other) {
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int comparison = Boolean.valueOf(this.isSetDecoCases()).compareTo(Boolean.valueOf(other.isSetDecoCases()));
         if(comparison != 0) {
            return comparison;
         } else {
            if(this.isSetDecoCases()) {
               comparison = TBaseHelper.compareTo(this.decoCases, other.decoCases);
               if(comparison != 0) {
                  return comparison;
               }
            }

            comparison = Boolean.valueOf(this.isSetStores()).compareTo(Boolean.valueOf(other.isSetStores()));
            if(comparison != 0) {
               return comparison;
            } else {
               if(this.isSetStores()) {
                  comparison = TBaseHelper.compareTo(this.stores, other.stores);
                  if(comparison != 0) {
                     return comparison;
                  }
               }

               return 0;
            }
         }
      }
   }

   public DecoCaseIdList._Fields fieldForId(int fieldId) {
      return DecoCaseIdList._Fields.findByThriftId(fieldId);
   }

   /**
    * Looks up the factory for the protocol's scheme class; a TTupleProtocol selects the tuple
    * scheme and the usual tagged protocols the standard one.
    */
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   public void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   /**
    * Prints an unset list as null, so an absent field is distinct from an empty one, which shows
    * as [].
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("DecoCaseIdList(");
      sb.append("decoCases:");
      if(this.decoCases == null) {
         sb.append("null");
      } else {
         sb.append(this.decoCases);
      }

      sb.append(", ");
      sb.append("stores:");
      if(this.stores == null) {
         sb.append("null");
      } else {
         sb.append(this.stores);
      }

      sb.append(")");
      return sb.toString();
   }

   public void validate() {
   }

   /**
    * Replaces default serialization: the whole struct is written as compact-protocol bytes
    * straight onto the object stream, and a TException is wrapped in an IOException.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   /**
    * Mirrors writeObject, so the bytes read here must have been produced by it; a TException is
    * wrapped in an IOException.
    */
   private void readObject(ObjectInputStream in) throws IOException {
      try {
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   static {
      // Registers both scheme factories under their scheme classes before any read or write can
      // look them up.
      schemes.put(StandardScheme.class, new DecoCaseIdList.DecoCaseIdListStandardSchemeFactory());
      schemes.put(TupleScheme.class, new DecoCaseIdList.DecoCaseIdListTupleSchemeFactory());
      Map tmpMap = new EnumMap(DecoCaseIdList._Fields.class);
      // Declares decoCases as a list, type 15, of structs, type 12, of DecoCaseIdAndVersion; the
      // map is made unmodifiable and registered globally for this class.
      tmpMap.put(DecoCaseIdList._Fields.DECO_CASES, new FieldMetaData("decoCases", (byte)3, new ListMetaData((byte)15, new StructMetaData((byte)12, DecoCaseIdAndVersion.class))));
      tmpMap.put(DecoCaseIdList._Fields.STORES, new FieldMetaData("stores", (byte)3, new ListMetaData((byte)15, new StructMetaData((byte)12, StoreIdAndVersion.class))));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(DecoCaseIdList.class, metaDataMap);
   }

   static class DecoCaseIdListTupleScheme extends TupleScheme<DecoCaseIdList> {
      private DecoCaseIdListTupleScheme() {
      }

      /**
       * Writes a two-bit presence mask, bit 0 for decoCases and bit 1 for stores, then each
       * present list as an i32 count followed by its elements with no field or element-type
       * headers. For example, three decoCases and no stores give bits {0}, the count 3 and three
       * structs.
       */
      public void write(TProtocol prot, DecoCaseIdList struct) throws TException {
         TTupleProtocol oprot = (TTupleProtocol)prot;
         BitSet optionals = new BitSet();
         if(struct.isSetDecoCases()) {
            optionals.set(0);
         }

         if(struct.isSetStores()) {
            optionals.set(1);
         }

         // The bit count 2 must match readBitSet(2) in read, or the two sides decode the mask
         // differently.
         oprot.writeBitSet(optionals, 2);
         if(struct.isSetDecoCases()) {
            oprot.writeI32(struct.decoCases.size());
            Iterator iterator = struct.decoCases.iterator();

            while(iterator.hasNext()) {
               DecoCaseIdAndVersion _iter8 = (DecoCaseIdAndVersion)iterator.next();
               _iter8.write(oprot);
            }
         }

         if(struct.isSetStores()) {
            oprot.writeI32(struct.stores.size());
            Iterator iterator1 = struct.stores.iterator();

            while(iterator1.hasNext()) {
               StoreIdAndVersion _iter9 = (StoreIdAndVersion)iterator1.next();
               _iter9.write(oprot);
            }
         }

      }

      /**
       * Depends on the writer's field order and mask width, since nothing on the wire names the
       * fields; the element type is fixed at struct (12) here instead of being read.
       */
      public void read(TProtocol prot, DecoCaseIdList struct) throws TException {
         TTupleProtocol iprot = (TTupleProtocol)prot;
         // A clear bit leaves that field as it already was on the struct, because nothing is reset
         // before reading.
         BitSet incoming = iprot.readBitSet(2);
         if(incoming.get(0)) {
            // The count is read as a plain i32, and the list is presized to it before any element
            // is read.
            TList _list10 = new TList((byte)12, iprot.readI32());
            struct.decoCases = new ArrayList(_list10.size);

            for(int _i11 = 0; _i11 < _list10.size; ++_i11) {
               DecoCaseIdAndVersion _elem12 = new DecoCaseIdAndVersion();
               _elem12.read(iprot);
               struct.decoCases.add(_elem12);
            }

            struct.setDecoCasesIsSet(true);
         }

         if(incoming.get(1)) {
            TList _list13 = new TList((byte)12, iprot.readI32());
            struct.stores = new ArrayList(_list13.size);

            for(int _i14 = 0; _i14 < _list13.size; ++_i14) {
               StoreIdAndVersion _elem15 = new StoreIdAndVersion();
               _elem15.read(iprot);
               struct.stores.add(_elem15);
            }

            struct.setStoresIsSet(true);
         }

      }
   }

   static class DecoCaseIdListTupleSchemeFactory implements SchemeFactory {
      private DecoCaseIdListTupleSchemeFactory() {
      }

      public DecoCaseIdList.DecoCaseIdListTupleScheme getScheme() {
         return new DecoCaseIdList.DecoCaseIdListTupleScheme();
      }
   }

   static class DecoCaseIdListStandardScheme extends StandardScheme<DecoCaseIdList> {
      private DecoCaseIdListStandardScheme() {
      }

      /**
       * Reads field headers until the stop marker, whose type is 0, then calls validate. A known
       * id with a wrong type, or an unknown id, is skipped, so data with extra or changed fields
       * can still be read. A field absent from the input keeps the value the struct already had,
       * and a field sent twice keeps the last list read.
       */
      public void read(TProtocol iprot, DecoCaseIdList struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            if(schemeField.type == 0) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            switch(schemeField.id) {
            case 1:
               // Type 15 is the list type; any other type for id 1 is skipped rather than read as
               // a list.
               if(schemeField.type == 15) {
                  TList _list0 = iprot.readListBegin();
                  // Presizes the list to the count in the list header, then reads exactly that
                  // many DecoCaseIdAndVersion structs.
                  struct.decoCases = new ArrayList(_list0.size);

                  for(int _i1 = 0; _i1 < _list0.size; ++_i1) {
                     DecoCaseIdAndVersion _elem2 = new DecoCaseIdAndVersion();
                     _elem2.read(iprot);
                     struct.decoCases.add(_elem2);
                  }

                  iprot.readListEnd();
                  struct.setDecoCasesIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               // Same rule as id 1: stores is filled only when the header carries the list type
               // 15, and otherwise the field is skipped.
               if(schemeField.type == 15) {
                  TList _list3 = iprot.readListBegin();
                  struct.stores = new ArrayList(_list3.size);

                  for(int _i4 = 0; _i4 < _list3.size; ++_i4) {
                     StoreIdAndVersion _elem5 = new StoreIdAndVersion();
                     _elem5.read(iprot);
                     struct.stores.add(_elem5);
                  }

                  iprot.readListEnd();
                  struct.setStoresIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
         }
      }

      /**
       * Writes only non-null lists, so an unset field is left out entirely while an empty one is
       * written with a count of 0 and reads back as set. The field stop written after the last
       * field is what ends the read loop on the other side.
       */
      public void write(TProtocol oprot, DecoCaseIdList struct) throws TException {
         struct.validate();
         oprot.writeStructBegin(DecoCaseIdList.STRUCT_DESC);
         if(struct.decoCases != null) {
            oprot.writeFieldBegin(DecoCaseIdList.DECO_CASES_FIELD_DESC);
            // The list header carries element type 12, struct, and the current size, and the loop
            // then writes exactly that many elements.
            oprot.writeListBegin(new TList((byte)12, struct.decoCases.size()));
            Iterator iterator = struct.decoCases.iterator();

            while(iterator.hasNext()) {
               DecoCaseIdAndVersion _iter6 = (DecoCaseIdAndVersion)iterator.next();
               _iter6.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
         }

         if(struct.stores != null) {
            oprot.writeFieldBegin(DecoCaseIdList.STORES_FIELD_DESC);
            oprot.writeListBegin(new TList((byte)12, struct.stores.size()));
            Iterator iterator1 = struct.stores.iterator();

            while(iterator1.hasNext()) {
               StoreIdAndVersion _iter7 = (StoreIdAndVersion)iterator1.next();
               _iter7.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
         }

         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }

   static class DecoCaseIdListStandardSchemeFactory implements SchemeFactory {
      private DecoCaseIdListStandardSchemeFactory() {
      }

      public DecoCaseIdList.DecoCaseIdListStandardScheme getScheme() {
         return new DecoCaseIdList.DecoCaseIdListStandardScheme();
      }
   }

   /**
    * Ties each field to its Thrift id and its name as used on the wire and in metaDataMap.
    */
   public static enum _Fields implements TFieldIdEnum {
      DECO_CASES((short)1, "decoCases"),
      STORES((short)2, "stores");

      /**
       * Filled by the static block below from each constant's field name, so findByName accepts
       * only "decoCases" and "stores".
       */
      private static final Map<String, DecoCaseIdList._Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;

      /**
       * Returns null for an unknown id, which lets callers such as fieldForId treat it as a field
       * to ignore.
       */
      public static DecoCaseIdList._Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return DECO_CASES;
         case 2:
            return STORES;
         default:
            return null;
         }
      }

      /**
       * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException naming
       * that id instead of returning null.
       */
      public static DecoCaseIdList._Fields findByThriftIdOrThrow(int fieldId) {
         DecoCaseIdList._Fields fields = findByThriftId(fieldId);
         if(fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
         } else {
            return fields;
         }
      }

      /**
       * Matches on the exact field name and returns null for an unknown name.
       */
      public static DecoCaseIdList._Fields findByName(String name) {
         return (DecoCaseIdList._Fields)byName.get(name);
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
         Iterator iterator = EnumSet.allOf(DecoCaseIdList._Fields.class).iterator();

         while(iterator.hasNext()) {
            DecoCaseIdList._Fields field = (DecoCaseIdList._Fields)iterator.next();
            byName.put(field.getFieldName(), field);
         }

      }
   }
}
