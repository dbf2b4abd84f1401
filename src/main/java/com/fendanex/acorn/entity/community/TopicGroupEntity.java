/*
 * Maps a thrift topic-group record into a serializable value object holding its id, name, cover
 * image, description, two counts and a list of user avatar strings. The constructor copies each
 * field once from the thrift object, and the setters can replace any field afterwards. Equality
 * and hashing use all seven fields, so two entities built from equal records are equal and land in
 * the same hash bucket.
 */
package com.fendanex.acorn.entity.community;

import com.dorvolio.gardatra.topicgroup.thrift.TGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicGroupEntity implements Serializable {
    private int    id;
    private String name;
    private String coverImg;
    private String description;
    private int    userCount;
    private int    topicCount;
    private List<String> userAvatars;

    /**
     * The source record must be non-null, since each field is read from it with no check; a null
     * avatar list in the source becomes an empty list here, so an object built this way never
     * starts with null avatars.
     */
    public TopicGroupEntity(TGroup tGroup) {
        this.id = tGroup.getId();
        this.name = tGroup.getName();
        this.coverImg = tGroup.getCoverImg();
        this.description = tGroup.getDesc();
        this.userCount = tGroup.getUserCount();
        this.topicCount = tGroup.getTopicCount();
        this.userAvatars = new ArrayList<String>();
        if (tGroup.getUserAvatars() != null) {
            // The avatars are copied into a new list, so later changes to this entity's list are
            // not made through the thrift object's list.
            this.userAvatars.addAll(tGroup.getUserAvatars());
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public List<String> getUserAvatars() {
        return userAvatars;
    }

    /**
     * Unlike the constructor, this setter can leave the field null; equals and hashCode both treat
     * a null list as a value of its own.
     */
    public void setUserAvatars(List<String> userAvatars) {
        this.userAvatars = userAvatars;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TopicGroupEntity that = (TopicGroupEntity) o;

        // Primitive fields are compared first and the nullable ones after, each treating two nulls
        // as equal; the avatar list is compared by contents in order.
        if (id != that.id) return false;
        if (userCount != that.userCount) return false;
        if (topicCount != that.topicCount) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (coverImg != null ? !coverImg.equals(that.coverImg) : that.coverImg != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        return !(userAvatars != null ? !userAvatars.equals(that.userAvatars) : that.userAvatars != null);

    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with null counted as 0; for
        // id 1, zero counts and all nulls the result is 1 times 31 to the sixth, 887503681.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (coverImg != null ? coverImg.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + userCount;
        result = 31 * result + topicCount;
        result = 31 * result + (userAvatars != null ? userAvatars.hashCode() : 0);
        return result;
    }
}
