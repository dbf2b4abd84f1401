/*
 * Holds one reply to a topic as a serializable record with nine numbered fields, and encodes or
 * decodes it through either a field-tagged stream or a compact tuple stream. Primitive fields
 * track whether they were assigned in a shared bit field, while string, enum and list fields count
 * as assigned when non-null; equals, hashCode, compareTo, toString and both encoders all consult
 * these same presence checks. read and write pick an encoder by looking up the protocol's scheme
 * class in a static map filled at class load. Java serialization is routed through the same write
 * and read using a compact protocol.
 */
package com.dorvolio.gardatra.topicgroup.thrift;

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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class TTopicReply implements Serializable, Cloneable, Comparable<TTopicReply>, TBase<TTopicReply, TTopicReply._Fields> 
{

	/**
	 * Each field descriptor pairs a wire name and field id with a type code. The standard reader
	 * accepts id 1 only with code 8, which it reads with readI32; id 3 only with code 11, read by
	 * readString; id 8 with code 10, read by readI64; and id 9 with code 15, read as a list. These
	 * codes must stay in step with the reader's checks.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TTopicReply");
	private static final TField ID_FIELD_DESC = new TField("id", (byte)8, (short)1);
	private static final TField TOPIC_ID_FIELD_DESC = new TField("topicId", (byte)8, (short)2);
	private static final TField CONTENT_FIELD_DESC = new TField("content", (byte)11, (short)3);
	private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte)8, (short)4);
	private static final TField USER_NAME_FIELD_DESC = new TField("userName", (byte)11, (short)5);
	private static final TField USER_AVATAR_FIELD_DESC = new TField("userAvatar", (byte)11, (short)6);
	private static final TField USER_TOLE_TYPE_FIELD_DESC = new TField("userToleType", (byte)8, (short)7);
	private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", (byte)10, (short)8);
	private static final TField TOPIC_IMGS_FIELD_DESC = new TField("topicImgs", (byte)15, (short)9);
	/**
	 * Maps a scheme class to the factory that builds its encoder; it is filled in the static block
	 * below with exactly two entries, and read and write look up the protocol's scheme here on
	 * every call.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	/**
	 * Public fields can be assigned directly, but doing so for id, topicId, userId or createTime
	 * does not raise their presence bit, so equals, toString and the writers that test that bit
	 * treat such a value as absent; the setters raise it.
	 */
	public int id;
	public int topicId;
	public String content;
	public int userId;
	public String userName;
	public String userAvatar;
	public TUserRoleType userToleType;
	public long createTime;
	public List<TTopicImg> topicImgs;
	/**
	 * Bit positions inside __isset_bitfield for the four primitive fields; the accessor methods
	 * use the same positions 0 to 3 as literals, so changing one side means changing the other.
	 */
	private static final int __ID_ISSET_ID = 0;
	private static final int __TOPICID_ISSET_ID = 1;
	private static final int __USERID_ISSET_ID = 2;
	private static final int __CREATETIME_ISSET_ID = 3;
	// Bit flags recording which primitive fields have been assigned
	private byte __isset_bitfield;
	/**
	 * Lists the seven fields whose metadata below carries requirement code 2; topicId and content
	 * are the two left out.
	 */
	private static final _Fields optionals[] = {
		_Fields.ID, _Fields.USER_ID, _Fields.USER_NAME, _Fields.USER_AVATAR, _Fields.USER_TOLE_TYPE, _Fields.CREATE_TIME, _Fields.TOPIC_IMGS
	};
	/**
	 * Unmodifiable field-to-metadata map built in the last static block and also registered
	 * globally under this class.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	public TTopicReply()
	{
		__isset_bitfield = 0;
	}

	/**
	 * Sets the two fields that are not in optionals; topicId's flag is raised explicitly because
	 * an int has no null to signal absence, while content counts as set simply by being non-null.
	 */
	public TTopicReply(int topicId, String content)
	{
		this();
		this.topicId = topicId;
		setTopicIdIsSet(true);
		this.content = content;
	}

	/**
	 * Copy constructor used by deepCopy. Primitive values and the whole bit field are copied as
	 * they are, so presence flags carry over; strings and the enum are shared by reference, and
	 * the image list is rebuilt as a new ArrayList whose entries are each passed through new
	 * TTopicImg(element), so adding or removing images on the copy leaves the source list
	 * untouched.
	 */
	public TTopicReply(TTopicReply another)
	{
		__isset_bitfield = 0;
		// Copying the bit field as a whole keeps the four primitive presence flags in line with
		// the values copied on the following lines, including a value that is 0 but marked set.
		__isset_bitfield = another.__isset_bitfield;
		id = another.id;
		topicId = another.topicId;
		if(another.isSetContent())
			content = another.content;
		userId = another.userId;
		if(another.isSetUserName())
			userName = another.userName;
		if(another.isSetUserAvatar())
			userAvatar = another.userAvatar;
		if(another.isSetUserToleType())
			userToleType = another.userToleType;
		createTime = another.createTime;
		if(another.isSetTopicImgs())
		{
			List<TTopicImg> __this__topicImgs = new ArrayList<TTopicImg>(another.topicImgs.size());
			TTopicImg other_element;
			// The loop body only fetches the next element and the update clause adds its copy, so
			// each element is copied once per pass.
			for(Iterator<TTopicImg> iterator = another.topicImgs.iterator(); iterator.hasNext(); __this__topicImgs.add(new TTopicImg(other_element)))
				other_element = iterator.next();

			topicImgs = __this__topicImgs;
		}
	}

	/**
	 * Returns an independent copy through the copy constructor above.
	 */
	public TTopicReply deepCopy()
	{
		return new TTopicReply(this);
	}

	/**
	 * Returns the object to its freshly constructed state: every primitive goes back to zero with
	 * its flag cleared, and every object field becomes null, which is itself how those fields read
	 * as unset.
	 */
	public void clear()
	{
		setIdIsSet(false);
		id = 0;
		setTopicIdIsSet(false);
		topicId = 0;
		content = null;
		setUserIdIsSet(false);
		userId = 0;
		userName = null;
		userAvatar = null;
		userToleType = null;
		setCreateTimeIsSet(false);
		createTime = 0L;
		topicImgs = null;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Setters for primitive fields raise the matching presence bit as well as storing the value,
	 * and return this so calls can be chained; for example new TTopicReply().setId(3).setUserId(7)
	 * leaves bits 0 and 2 raised.
	 */
	public TTopicReply setId(int id)
	{
		this.id = id;
		setIdIsSet(true);
		return this;
	}

	/**
	 * Clears only the presence bit; the stored value stays, so getId still returns the old number
	 * while isSetId, equals, hashCode and both writers treat the id as absent.
	 */
	public void unsetId()
	{
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
	}

	public boolean isSetId()
	{
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setIdIsSet(boolean value)
	{
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public int getTopicId()
	{
		return topicId;
	}

	public TTopicReply setTopicId(int topicId)
	{
		this.topicId = topicId;
		setTopicIdIsSet(true);
		return this;
	}

	public void unsetTopicId()
	{
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 1);
	}

	public boolean isSetTopicId()
	{
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setTopicIdIsSet(boolean value)
	{
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public String getContent()
	{
		return content;
	}

	/**
	 * Object setters do not touch the bit field; passing null here makes the field read as unset
	 * everywhere.
	 */
	public TTopicReply setContent(String content)
	{
		this.content = content;
		return this;
	}

	public void unsetContent()
	{
		content = null;
	}

	public boolean isSetContent()
	{
		return content != null;
	}

	/**
	 * Passing true does nothing for object fields, because their presence is derived from being
	 * non-null; only false has an effect, by nulling the value. The readers call this with true
	 * just after assigning, so the call there changes nothing.
	 */
	public void setContentIsSet(boolean value)
	{
		if(!value)
			content = null;
	}

	public int getUserId()
	{
		return userId;
	}

	public TTopicReply setUserId(int userId)
	{
		this.userId = userId;
		setUserIdIsSet(true);
		return this;
	}

	public void unsetUserId()
	{
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 2);
	}

	public boolean isSetUserId()
	{
		return EncodingUtils.testBit(__isset_bitfield, 2);
	}

	public void setUserIdIsSet(boolean value)
	{
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
	}

	public String getUserName()
	{
		return userName;
	}

	public TTopicReply setUserName(String userName)
	{
		this.userName = userName;
		return this;
	}

	public void unsetUserName()
	{
		userName = null;
	}

	public boolean isSetUserName()
	{
		return userName != null;
	}

	public void setUserNameIsSet(boolean value)
	{
		if(!value)
			userName = null;
	}

	public String getUserAvatar()
	{
		return userAvatar;
	}

	public TTopicReply setUserAvatar(String userAvatar)
	{
		this.userAvatar = userAvatar;
		return this;
	}

	public void unsetUserAvatar()
	{
		userAvatar = null;
	}

	public boolean isSetUserAvatar()
	{
		return userAvatar != null;
	}

	public void setUserAvatarIsSet(boolean value)
	{
		if(!value)
			userAvatar = null;
	}

	public TUserRoleType getUserToleType()
	{
		return userToleType;
	}

	public TTopicReply setUserToleType(TUserRoleType userToleType)
	{
		this.userToleType = userToleType;
		return this;
	}

	public void unsetUserToleType()
	{
		userToleType = null;
	}

	public boolean isSetUserToleType()
	{
		return userToleType != null;
	}

	public void setUserToleTypeIsSet(boolean value)
	{
		if(!value)
			userToleType = null;
	}

	public long getCreateTime()
	{
		return createTime;
	}

	public TTopicReply setCreateTime(long createTime)
	{
		this.createTime = createTime;
		setCreateTimeIsSet(true);
		return this;
	}

	public void unsetCreateTime()
	{
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 3);
	}

	public boolean isSetCreateTime()
	{
		return EncodingUtils.testBit(__isset_bitfield, 3);
	}

	public void setCreateTimeIsSet(boolean value)
	{
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 3, value);
	}

	/**
	 * Reports 0 both for a null list and for an empty one, whereas getTopicImgsIterator returns
	 * null when the list is null, so callers of the iterator must check for null.
	 */
	public int getTopicImgsSize()
	{
		return topicImgs != null ? topicImgs.size() : 0;
	}

	public Iterator<TTopicImg> getTopicImgsIterator()
	{
		return topicImgs != null ? topicImgs.iterator() : null;
	}

	/**
	 * Creates the backing ArrayList on first use, so adding one image to a reply with no list
	 * makes isSetTopicImgs true and the size 1.
	 */
	public void addToTopicImgs(TTopicImg elem)
	{
		if(topicImgs == null)
			topicImgs = new ArrayList<TTopicImg>();
		topicImgs.add(elem);
	}

	public List<TTopicImg> getTopicImgs()
	{
		return topicImgs;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes the caller makes to
	 * that list show up in this object.
	 */
	public TTopicReply setTopicImgs(List<TTopicImg> topicImgs)
	{
		this.topicImgs = topicImgs;
		return this;
	}

	public void unsetTopicImgs()
	{
		topicImgs = null;
	}

	public boolean isSetTopicImgs()
	{
		return topicImgs != null;
	}

	public void setTopicImgsIsSet(boolean value)
	{
		if(!value)
			topicImgs = null;
	}

	/**
	 * Generic setter keyed by field enum: null unsets the field, otherwise the value is cast to
	 * the field's boxed or object type and handed to the typed setter, so a value of the wrong
	 * type fails with ClassCastException; CREATE_TIME, for example, needs a Long, and an Integer
	 * is rejected.
	 */
	public void setFieldValue(_Fields field, Object value)
	{
		switch(field)
		{
			case ID:
				if(value == null)
				{
					unsetId();
					break;
				}
				setId(((Integer)value).intValue());
				break;

			case TOPIC_ID:
				if(value == null)
				{
					unsetTopicId();
					break;
				}
				setTopicId(((Integer)value).intValue());
				break;

			case CONTENT:
				if(value == null)
				{
					unsetContent();
					break;
				}
				setContent((String)value);
				break;

			case USER_ID:
				if(value == null)
				{
					unsetUserId();
					break;
				}
				setUserId(((Integer)value).intValue());
				break;

			case USER_NAME:
				if(value == null)
				{
					unsetUserName();
					break;
				}
				setUserName((String)value);
				break;

			case USER_AVATAR:
				if(value == null)
				{
					unsetUserAvatar();
					break;
				}
				setUserAvatar((String)value);
				break;

			case USER_TOLE_TYPE:
				if(value == null)
				{
					unsetUserToleType();
					break;
				}
				setUserToleType((TUserRoleType)value);
				break;

			case CREATE_TIME:
				if(value == null)
				{
					unsetCreateTime();
					break;
				}
				setCreateTime(((Long)value).longValue());
				break;

			case TOPIC_IMGS:
				if(value == null)
				{
					unsetTopicImgs();
					break;
				}
				// The raw List cast is unchecked, so the element types of the given list are not
				// verified here.
				setTopicImgs((List)value);
				break;
		}
	}

	/**
	 * Boxes primitive values without consulting presence, so an unset id comes back as Integer 0
	 * rather than null; the exception after the switch is reached only if a constant is added to
	 * _Fields without a case here.
	 */
	public Object getFieldValue(_Fields field)
	{
		switch(field)
		{
			case ID:
				return Integer.valueOf(getId());

			case TOPIC_ID:
				return Integer.valueOf(getTopicId());

			case CONTENT:
				return getContent();

			case USER_ID:
				return Integer.valueOf(getUserId());

			case USER_NAME:
				return getUserName();

			case USER_AVATAR:
				return getUserAvatar();

			case USER_TOLE_TYPE:
				return getUserToleType();

			case CREATE_TIME:
				return Long.valueOf(getCreateTime());

			case TOPIC_IMGS:
				return getTopicImgs();
		}
		throw new IllegalStateException();
	}

	/**
	 * Rejects a null field up front with IllegalArgumentException and otherwise defers to the
	 * per-field presence checks.
	 */
	public boolean isSet(_Fields field)
	{
		if(field == null)
			throw new IllegalArgumentException();
		switch(field)
		{
			case ID:
				return isSetId();

			case TOPIC_ID:
				return isSetTopicId();

			case CONTENT:
				return isSetContent();

			case USER_ID:
				return isSetUserId();

			case USER_NAME:
				return isSetUserName();

			case USER_AVATAR:
				return isSetUserAvatar();

			case USER_TOLE_TYPE:
				return isSetUserToleType();

			case CREATE_TIME:
				return isSetCreateTime();

			case TOPIC_IMGS:
				return isSetTopicImgs();
		}
		throw new IllegalStateException();
	}

	/**
	 * Dispatches to the typed overload for instances of this class; anything else, including null,
	 * is unequal.
	 */
	public boolean equals(Object that)
	{
		if(that == null)
			return false;
		if(that instanceof TTopicReply)
			return equals((TTopicReply)that);
		else
			return false;
	}

	/**
	 * Compares field by field in id order. For each field both sides must agree on presence, and
	 * only when both have it are the values compared, so an unset id and an id set to 0 are
	 * unequal. topicId is compared by value alone, with its flag ignored. The image lists are
	 * compared with List.equals, which walks the elements in order.
	 */
	public boolean equals(TTopicReply that)
	{
		if(that == null)
			return false;
		boolean this_present_id = isSetId();
		boolean that_present_id = that.isSetId();
		if(this_present_id || that_present_id)
		{
			if(!this_present_id || !that_present_id)
				return false;
			if(id != that.id)
				return false;
		}
		if(topicId != that.topicId)
			return false;
		boolean this_present_content = isSetContent();
		boolean that_present_content = that.isSetContent();
		if(this_present_content || that_present_content)
		{
			if(!this_present_content || !that_present_content)
				return false;
			if(!content.equals(that.content))
				return false;
		}
		boolean this_present_userId = isSetUserId();
		boolean that_present_userId = that.isSetUserId();
		if(this_present_userId || that_present_userId)
		{
			if(!this_present_userId || !that_present_userId)
				return false;
			if(userId != that.userId)
				return false;
		}
		boolean this_present_userName = isSetUserName();
		boolean that_present_userName = that.isSetUserName();
		if(this_present_userName || that_present_userName)
		{
			if(!this_present_userName || !that_present_userName)
				return false;
			if(!userName.equals(that.userName))
				return false;
		}
		boolean this_present_userAvatar = isSetUserAvatar();
		boolean that_present_userAvatar = that.isSetUserAvatar();
		if(this_present_userAvatar || that_present_userAvatar)
		{
			if(!this_present_userAvatar || !that_present_userAvatar)
				return false;
			if(!userAvatar.equals(that.userAvatar))
				return false;
		}
		boolean this_present_userToleType = isSetUserToleType();
		boolean that_present_userToleType = that.isSetUserToleType();
		if(this_present_userToleType || that_present_userToleType)
		{
			if(!this_present_userToleType || !that_present_userToleType)
				return false;
			if(!userToleType.equals(that.userToleType))
				return false;
		}
		boolean this_present_createTime = isSetCreateTime();
		boolean that_present_createTime = that.isSetCreateTime();
		if(this_present_createTime || that_present_createTime)
		{
			if(!this_present_createTime || !that_present_createTime)
				return false;
			if(createTime != that.createTime)
				return false;
		}
		boolean this_present_topicImgs = isSetTopicImgs();
		boolean that_present_topicImgs = that.isSetTopicImgs();
		if(this_present_topicImgs || that_present_topicImgs)
		{
			if(!this_present_topicImgs || !that_present_topicImgs)
				return false;
			if(!topicImgs.equals(that.topicImgs))
				return false;
		}
		return true;
	}

	/**
	 * Builds a list holding, for each field in id order, a presence marker followed by the value
	 * when present, and returns that list's hash; this mirrors equals, so equal replies hash
	 * alike. topicId is always recorded as present, matching how equals ignores its flag.
	 */
	public int hashCode()
	{
		List<Object> list = new ArrayList();
		boolean present_id = isSetId();
		list.add(Boolean.valueOf(present_id));
		if(present_id)
			list.add(Integer.valueOf(id));
		boolean present_topicId = true;
		list.add(Boolean.valueOf(present_topicId));
		if(present_topicId)
			list.add(Integer.valueOf(topicId));
		boolean present_content = isSetContent();
		list.add(Boolean.valueOf(present_content));
		if(present_content)
			list.add(content);
		boolean present_userId = isSetUserId();
		list.add(Boolean.valueOf(present_userId));
		if(present_userId)
			list.add(Integer.valueOf(userId));
		boolean present_userName = isSetUserName();
		list.add(Boolean.valueOf(present_userName));
		if(present_userName)
			list.add(userName);
		boolean present_userAvatar = isSetUserAvatar();
		list.add(Boolean.valueOf(present_userAvatar));
		if(present_userAvatar)
			list.add(userAvatar);
		boolean present_userToleType = isSetUserToleType();
		list.add(Boolean.valueOf(present_userToleType));
		// The enum contributes its integer value rather than the enum constant, so the hash
		// depends only on that number.
		if(present_userToleType)
			list.add(Integer.valueOf(userToleType.getValue()));
		boolean present_createTime = isSetCreateTime();
		list.add(Boolean.valueOf(present_createTime));
		if(present_createTime)
			list.add(Long.valueOf(createTime));
		boolean present_topicImgs = isSetTopicImgs();
		list.add(Boolean.valueOf(present_topicImgs));
		if(present_topicImgs)
			list.add(topicImgs);
		return list.hashCode();
	}

	/**
	 * Orders first by class name if the runtime classes differ, then field by field in id order.
	 * For each field an unset side sorts before a set side, because false compares below true, and
	 * values decide only when both are set. The first nonzero result is returned, so a difference
	 * in an earlier field outranks all later ones. Unlike in equals, topicId's presence flag takes
	 * part here.
	 */
	public int compareTo(TTopicReply other)
	{
		if(!getClass().equals(other.getClass()))
			return getClass().getName().compareTo(other.getClass().getName());
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(other.isSetId()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetId())
		{
			lastComparison = TBaseHelper.compareTo(id, other.id);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetTopicId()).compareTo(Boolean.valueOf(other.isSetTopicId()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetTopicId())
		{
			lastComparison = TBaseHelper.compareTo(topicId, other.topicId);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(Boolean.valueOf(other.isSetContent()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetContent())
		{
			lastComparison = TBaseHelper.compareTo(content, other.content);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetUserId())
		{
			lastComparison = TBaseHelper.compareTo(userId, other.userId);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetUserName()).compareTo(Boolean.valueOf(other.isSetUserName()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetUserName())
		{
			lastComparison = TBaseHelper.compareTo(userName, other.userName);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetUserAvatar()).compareTo(Boolean.valueOf(other.isSetUserAvatar()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetUserAvatar())
		{
			lastComparison = TBaseHelper.compareTo(userAvatar, other.userAvatar);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetUserToleType()).compareTo(Boolean.valueOf(other.isSetUserToleType()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetUserToleType())
		{
			lastComparison = TBaseHelper.compareTo(userToleType, other.userToleType);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(Boolean.valueOf(other.isSetCreateTime()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetCreateTime())
		{
			lastComparison = TBaseHelper.compareTo(createTime, other.createTime);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetTopicImgs()).compareTo(Boolean.valueOf(other.isSetTopicImgs()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetTopicImgs())
		{
			lastComparison = TBaseHelper.compareTo(topicImgs, other.topicImgs);
			if(lastComparison != 0)
				return lastComparison;
		}
		return 0;
	}

	/**
	 * Maps a numeric field id to its enum constant, giving null for ids outside 1 to 9.
	 */
	public _Fields fieldForId(int fieldId)
	{
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Looks up the decoder for the protocol's scheme class; only the standard and tuple scheme
	 * classes registered in the static block have entries.
	 */
	public void read(TProtocol iprot)
		throws TException
	{
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot)
		throws TException
	{
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * id appears only when set, topicId and content always appear (content as the word null when
	 * missing), and the remaining fields appear only when set. For id 3, topicId 5 and content hi
	 * the result is TTopicReply(id:3, topicId:5, content:hi); without the id it is
	 * TTopicReply(topicId:5, content:hi).
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("TTopicReply(");
		boolean first = true;
		if(isSetId())
		{
			sb.append("id:");
			sb.append(id);
			first = false;
		}
		// first is still true here only when id was skipped, so in that case topicId gets no
		// leading separator.
		if(!first)
			sb.append(", ");
		sb.append("topicId:");
		sb.append(topicId);
		first = false;
		if(!first)
			sb.append(", ");
		sb.append("content:");
		if(content == null)
		{
			sb.append("null");
		} else
		{
			sb.append(content);
		}
		// From here on first is always false, so each later field that is printed is preceded by a
		// comma and a space.
		first = false;
		if(isSetUserId())
		{
			if(!first)
				sb.append(", ");
			sb.append("userId:");
			sb.append(userId);
			first = false;
		}
		if(isSetUserName())
		{
			if(!first)
				sb.append(", ");
			sb.append("userName:");
			if(userName == null)
			{
				sb.append("null");
			} else
			{
				sb.append(userName);
			}
			first = false;
		}
		if(isSetUserAvatar())
		{
			if(!first)
				sb.append(", ");
			sb.append("userAvatar:");
			if(userAvatar == null)
			{
				sb.append("null");
			} else
			{
				sb.append(userAvatar);
			}
			first = false;
		}
		if(isSetUserToleType())
		{
			if(!first)
				sb.append(", ");
			sb.append("userToleType:");
			if(userToleType == null)
			{
				sb.append("null");
			} else
			{
				sb.append(userToleType);
			}
			first = false;
		}
		if(isSetCreateTime())
		{
			if(!first)
				sb.append(", ");
			sb.append("createTime:");
			sb.append(createTime);
			first = false;
		}
		if(isSetTopicImgs())
		{
			if(!first)
				sb.append(", ");
			sb.append("topicImgs:");
			if(topicImgs == null)
			{
				sb.append("null");
			} else
			{
				sb.append(topicImgs);
			}
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Has no checks, so both writers and the standard reader that call it accept any combination
	 * of set and unset fields.
	 */
	public void validate()
	{
	}

	/**
	 * Replaces default Java serialization with the compact protocol encoding written onto the
	 * object stream, wrapping any TException in an IOException because writeObject may only throw
	 * IOException.
	 */
	private void writeObject(ObjectOutputStream out)
		throws IOException
	{
		try
		{
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		}
		catch(TException te)
		{
			throw new IOException(te);
		}
	}

	/**
	 * Counterpart of writeObject. The bit field is cleared first because deserialization does not
	 * run this class's constructor, and the reader then raises flags only for fields found in the
	 * stream.
	 */
	private void readObject(ObjectInputStream in)
		throws IOException
	{
		try
		{
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		}
		catch(TException te)
		{
			throw new IOException(te);
		}
	}

	/**
	 * Registers one factory per scheme class; read and write find their encoder through these two
	 * entries.
	 */
	static 
	{
		schemes.put(org.apache.thrift.scheme.StandardScheme.class, new TTopicReplyStandardSchemeFactory());
		schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TTopicReplyTupleSchemeFactory());
	}

	/**
	 * Encoder for the tuple protocol, which carries no field ids or type codes: a 9-bit presence
	 * mask comes first and then the values of the present fields in id order, so writer and reader
	 * must agree exactly on bit order and field order.
	 */
	static class TTopicReplyTupleScheme extends TupleScheme<TTopicReply>
	{

		public void write(TProtocol prot, TTopicReply struct)
			throws TException
		{
			TTupleProtocol oprot = (TTupleProtocol)prot;
			// Bit i stands for field id i plus one. A reply with only topicId and content set
			// yields bits 1 and 2, and the stream then holds the mask, one int and one string.
			BitSet optionals = new BitSet();
			if(struct.isSetId())
				optionals.set(0);
			if(struct.isSetTopicId())
				optionals.set(1);
			if(struct.isSetContent())
				optionals.set(2);
			if(struct.isSetUserId())
				optionals.set(3);
			if(struct.isSetUserName())
				optionals.set(4);
			if(struct.isSetUserAvatar())
				optionals.set(5);
			if(struct.isSetUserToleType())
				optionals.set(6);
			if(struct.isSetCreateTime())
				optionals.set(7);
			if(struct.isSetTopicImgs())
				optionals.set(8);
			oprot.writeBitSet(optionals, 9);
			if(struct.isSetId())
				oprot.writeI32(struct.id);
			if(struct.isSetTopicId())
				oprot.writeI32(struct.topicId);
			if(struct.isSetContent())
				oprot.writeString(struct.content);
			if(struct.isSetUserId())
				oprot.writeI32(struct.userId);
			if(struct.isSetUserName())
				oprot.writeString(struct.userName);
			if(struct.isSetUserAvatar())
				oprot.writeString(struct.userAvatar);
			if(struct.isSetUserToleType())
				oprot.writeI32(struct.userToleType.getValue());
			if(struct.isSetCreateTime())
				oprot.writeI64(struct.createTime);
			// The list is written as its size followed by each element's own encoding, with no
			// element type code.
			if(struct.isSetTopicImgs())
			{
				oprot.writeI32(struct.topicImgs.size());
				TTopicImg img;
				for(Iterator<TTopicImg> iterator = struct.topicImgs.iterator(); iterator.hasNext(); img.write(oprot))
					img = iterator.next();

			}
		}

		/**
		 * Reads the 9-bit mask and then fills, in the same order as write, each field whose bit is
		 * set; fields whose bit is clear keep whatever values the object already had.
		 */
		public void read(TProtocol prot, TTopicReply struct)
			throws TException
		{
			TTupleProtocol iprot = (TTupleProtocol)prot;
			BitSet incoming = iprot.readBitSet(9);
			if(incoming.get(0))
			{
				struct.id = iprot.readI32();
				struct.setIdIsSet(true);
			}
			if(incoming.get(1))
			{
				struct.topicId = iprot.readI32();
				struct.setTopicIdIsSet(true);
			}
			if(incoming.get(2))
			{
				struct.content = iprot.readString();
				struct.setContentIsSet(true);
			}
			if(incoming.get(3))
			{
				struct.userId = iprot.readI32();
				struct.setUserIdIsSet(true);
			}
			if(incoming.get(4))
			{
				struct.userName = iprot.readString();
				struct.setUserNameIsSet(true);
			}
			if(incoming.get(5))
			{
				struct.userAvatar = iprot.readString();
				struct.setUserAvatarIsSet(true);
			}
			if(incoming.get(6))
			{
				// The int read is turned into the enum by TUserRoleType.findByValue.
				struct.userToleType = TUserRoleType.findByValue(iprot.readI32());
				struct.setUserToleTypeIsSet(true);
			}
			if(incoming.get(7))
			{
				struct.createTime = iprot.readI64();
				struct.setCreateTimeIsSet(true);
			}
			if(incoming.get(8))
			{
				// The element count comes from the stream and the element type code is supplied
				// here, since the tuple form does not carry it; the count also presizes the new
				// list.
				TList list = new TList((byte)12, iprot.readI32());
				struct.topicImgs = new ArrayList<TTopicImg>(list.size);
				for(int i = 0; i < list.size; i++)
				{
					TTopicImg img = new TTopicImg();
					img.read(iprot);
					struct.topicImgs.add(img);
				}

				struct.setTopicImgsIsSet(true);
			}
		}

				/**
				 * Private, yet reachable from the factory below because both are nested in the
				 * same outer class.
				 */
				private TTopicReplyTupleScheme()
				{
				}

	}


	/**
	 * Hands out a new tuple encoder on every getScheme call.
	 */
	static class TTopicReplyTupleSchemeFactory
		implements SchemeFactory
	{

		public TTopicReplyTupleScheme getScheme()
		{
			return new TTopicReplyTupleScheme();
		}

				private TTopicReplyTupleSchemeFactory()
				{
				}

	}


	/**
	 * Encoder for field-tagged protocols, in which each value is preceded by its field id and type
	 * code, so fields may arrive in any order and unknown ones can be passed over.
	 */
	static class TTopicReplyStandardScheme extends StandardScheme<TTopicReply>
	{

		/**
		 * Reads fields until the stop marker, dispatching on field id. A field whose type code
		 * differs from what this class expects, or whose id is unknown, is skipped with
		 * TProtocolUtil.skip rather than failing, so data carrying extra fields still decodes.
		 * Each accepted primitive raises its presence bit.
		 */
		public void read(TProtocol iprot, TTopicReply struct)
			throws TException
		{
			iprot.readStructBegin();
			do
			{
				org.apache.thrift.protocol.TField schemeField = iprot.readFieldBegin();
				// A type code of 0 is the stop marker that ends the struct, so the loop exits here
				// without calling readFieldEnd for it.
				if(schemeField.type == 0)
					break;
				switch(schemeField.id)
				{
					case 1:
						if(schemeField.type == 8)
						{
							struct.id = iprot.readI32();
							struct.setIdIsSet(true);
							break;
						}
						TProtocolUtil.skip(iprot, schemeField.type);
						break;

					case 2:
						if(schemeField.type == 8)
						{
							struct.topicId = iprot.readI32();
							struct.setTopicIdIsSet(true);
							break;
						}
						TProtocolUtil.skip(iprot, schemeField.type);
						break;

					case 3:
						if(schemeField.type == 11)
						{
							struct.content = iprot.readString();
							struct.setContentIsSet(true);
							break;
						}
						TProtocolUtil.skip(iprot, schemeField.type);
						break;

					case 4:
						if(schemeField.type == 8)
						{
							struct.userId = iprot.readI32();
							struct.setUserIdIsSet(true);
							break;
						}
						TProtocolUtil.skip(iprot, schemeField.type);
						break;

					case 5:
						if(schemeField.type == 11)
						{
							struct.userName = iprot.readString();
							struct.setUserNameIsSet(true);
							break;
						}
						TProtocolUtil.skip(iprot, schemeField.type);
						break;

					case 6:
						if(schemeField.type == 11)
						{
							struct.userAvatar = iprot.readString();
							struct.setUserAvatarIsSet(true);
							break;
						}
						TProtocolUtil.skip(iprot, schemeField.type);
						break;

					case 7:
						if(schemeField.type == 8)
						{
							struct.userToleType = TUserRoleType.findByValue(iprot.readI32());
							struct.setUserToleTypeIsSet(true);
							break;
						}
						TProtocolUtil.skip(iprot, schemeField.type);
						break;

					case 8:
						if(schemeField.type == 10)
						{
							struct.createTime = iprot.readI64();
							struct.setCreateTimeIsSet(true);
							break;
						}
						TProtocolUtil.skip(iprot, schemeField.type);
						break;

					// The list header gives the element type and count; each element is decoded by
					// TTopicImg.read and appended, and readListEnd must follow to close the list
					// in the protocol.
					case 9:
						if(schemeField.type == 15)
						{
							TList list = iprot.readListBegin();
							struct.topicImgs = new ArrayList<TTopicImg>(list.size);
							for(int i = 0; i < list.size; i++)
							{
								TTopicImg img = new TTopicImg();
								img.read(iprot);
								struct.topicImgs.add(img);
							}

							iprot.readListEnd();
							struct.setTopicImgsIsSet(true);
							break;
						}
						TProtocolUtil.skip(iprot, schemeField.type);
						break;

					default:
						TProtocolUtil.skip(iprot, schemeField.type);
						break;
				}
				iprot.readFieldEnd();
			} while(true);
			iprot.readStructEnd();
			struct.validate();
		}

		/**
		 * Writes the struct header, then each field in id order, then the stop marker and struct
		 * end. id, userId and createTime are written only when their presence bit is set, the
		 * object fields only when non-null, and topicId every time.
		 */
		public void write(TProtocol oprot, TTopicReply struct)
			throws TException
		{
			struct.validate();
			oprot.writeStructBegin(TTopicReply.STRUCT_DESC);
			if(struct.isSetId())
			{
				oprot.writeFieldBegin(TTopicReply.ID_FIELD_DESC);
				oprot.writeI32(struct.id);
				oprot.writeFieldEnd();
			}
			// topicId has no presence test, so it is written even when unset, as 0 for a fresh
			// reply.
			oprot.writeFieldBegin(TTopicReply.TOPIC_ID_FIELD_DESC);
			oprot.writeI32(struct.topicId);
			oprot.writeFieldEnd();
			if(struct.content != null)
			{
				oprot.writeFieldBegin(TTopicReply.CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			if(struct.isSetUserId())
			{
				oprot.writeFieldBegin(TTopicReply.USER_ID_FIELD_DESC);
				oprot.writeI32(struct.userId);
				oprot.writeFieldEnd();
			}
			if(struct.userName != null && struct.isSetUserName())
			{
				oprot.writeFieldBegin(TTopicReply.USER_NAME_FIELD_DESC);
				oprot.writeString(struct.userName);
				oprot.writeFieldEnd();
			}
			if(struct.userAvatar != null && struct.isSetUserAvatar())
			{
				oprot.writeFieldBegin(TTopicReply.USER_AVATAR_FIELD_DESC);
				oprot.writeString(struct.userAvatar);
				oprot.writeFieldEnd();
			}
			if(struct.userToleType != null && struct.isSetUserToleType())
			{
				oprot.writeFieldBegin(TTopicReply.USER_TOLE_TYPE_FIELD_DESC);
				oprot.writeI32(struct.userToleType.getValue());
				oprot.writeFieldEnd();
			}
			if(struct.isSetCreateTime())
			{
				oprot.writeFieldBegin(TTopicReply.CREATE_TIME_FIELD_DESC);
				oprot.writeI64(struct.createTime);
				oprot.writeFieldEnd();
			}
			if(struct.topicImgs != null && struct.isSetTopicImgs())
			{
				oprot.writeFieldBegin(TTopicReply.TOPIC_IMGS_FIELD_DESC);
				// Element type code 12 and the list size go into the header ahead of the elements,
				// which is what the reader's readListBegin consumes.
				oprot.writeListBegin(new TList((byte)12, struct.topicImgs.size()));
				TTopicImg img;
				for(Iterator<TTopicImg> iterator = struct.topicImgs.iterator(); iterator.hasNext(); img.write(oprot))
					img = iterator.next();

				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			// The stop marker is what ends the reader's loop; without it the reader would keep
			// reading past this struct.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

				private TTopicReplyStandardScheme()
				{
				}

	}


	/**
	 * Hands out a new standard encoder on every getScheme call.
	 */
	static class TTopicReplyStandardSchemeFactory
		implements SchemeFactory
	{

		public TTopicReplyStandardScheme getScheme()
		{
			return new TTopicReplyStandardScheme();
		}

				private TTopicReplyStandardSchemeFactory()
				{
				}

	}


	/**
	 * Builds per-field metadata holding the name, a requirement code (3 for topicId and content, 2
	 * for the rest, matching optionals) and the value type, with the enum field described by
	 * TUserRoleType and the list by its TTopicImg element struct.
	 */
	static 
	{
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte)2, new FieldValueMetaData((byte)8)));
		tmpMap.put(_Fields.TOPIC_ID, new FieldMetaData("topicId", (byte)3, new FieldValueMetaData((byte)8)));
		tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", (byte)3, new FieldValueMetaData((byte)11)));
		tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", (byte)2, new FieldValueMetaData((byte)8)));
		tmpMap.put(_Fields.USER_NAME, new FieldMetaData("userName", (byte)2, new FieldValueMetaData((byte)11)));
		tmpMap.put(_Fields.USER_AVATAR, new FieldMetaData("userAvatar", (byte)2, new FieldValueMetaData((byte)11)));
		tmpMap.put(_Fields.USER_TOLE_TYPE, new FieldMetaData("userToleType", (byte)2, new EnumMetaData((byte)16, TUserRoleType.class)));
		tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", (byte)2, new FieldValueMetaData((byte)10)));
		tmpMap.put(_Fields.TOPIC_IMGS, new FieldMetaData("topicImgs", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, TTopicImg.class))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registering the map under this class makes it available through FieldMetaData lookup by
		// class.
		FieldMetaData.addStructMetaDataMap(TTopicReply.class, metaDataMap);
	}

	/**
	 * One constant per field, pairing the numeric field id used on the wire with its name; the ids
	 * must match the descriptors at the top and the cases in the standard reader.
	 */
	public static enum _Fields
		implements TFieldIdEnum
	{
		ID((short)1, "id"),
		TOPIC_ID((short)2, "topicId"),
		CONTENT((short)3, "content"),
		USER_ID((short)4, "userId"),
		USER_NAME((short)5, "userName"),
		USER_AVATAR((short)6, "userAvatar"),
		USER_TOLE_TYPE((short)7, "userToleType"),
		CREATE_TIME((short)8, "createTime"),
		TOPIC_IMGS((short)9, "topicImgs");

		/**
		 * Name-to-constant index filled once in the enum's static block; findByName returns null
		 * for an unknown name.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		private final short _thriftId;
		private final String _fieldName;

		/**
		 * Returns null for an id outside 1 to 9 instead of throwing; findByThriftIdOrThrow is the
		 * variant for when an unknown id should be an error.
		 */
		public static _Fields findByThriftId(int fieldId)
		{
			switch(fieldId)
			{
				case 1:
					return ID;

				case 2:
					return TOPIC_ID;

				case 3:
					return CONTENT;

				case 4:
					return USER_ID;

				case 5:
					return USER_NAME;

				case 6:
					return USER_AVATAR;

				case 7:
					return USER_TOLE_TYPE;

				case 8:
					return CREATE_TIME;

				case 9:
					return TOPIC_IMGS;
			}
			return null;
		}

		/**
		 * Same lookup, but an unknown id such as 10 fails with IllegalArgumentException whose
		 * message names the id.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId)
		{
			_Fields fields = findByThriftId(fieldId);
			if(fields == null)
			{
				throw new IllegalArgumentException((new StringBuilder("Field ")).append(fieldId).append(" doesn't exist!").toString());
			} else
			{
				return fields;
			}
		}

		public static _Fields findByName(String name)
		{
			return byName.get(name);
		}

		public final short getThriftFieldId()
		{
			return _thriftId;
		}

		public final String getFieldName()
		{
			return _fieldName;
		}

		/**
		 * Runs after all constants exist, so each one is added under its field name exactly once.
		 */
		static 
		{
			for(_Fields field : EnumSet.allOf(_Fields.class))
				byName.put(field.getFieldName(), field);
		}

				private _Fields(short thriftId, String fieldName)
				{
					_thriftId = thriftId;
					_fieldName = fieldName;
				}
	}

}
