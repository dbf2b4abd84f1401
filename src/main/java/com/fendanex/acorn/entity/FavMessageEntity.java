/*
 * Pairs a message with the time it was favorited. The FavMessagePM constructor converts the
 * wrapped MessagePM into a MessageEntity, while the no-argument constructor leaves both fields
 * unset.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.pm.thrift.FavMessagePM;

public class FavMessageEntity {

    public MessageEntity message;
    public long favTime;

    public MessageEntity getMessage() {
        return message;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public long getFavTime() {
        return favTime;
    }

    public void setFavTime(long favTime) {
        this.favTime = favTime;
    }

    public FavMessageEntity() {

    }

    public FavMessageEntity(FavMessagePM raw) {

        this.message = new MessageEntity(raw.getMessagePM());
        this.favTime = raw.getFavTime();
    }
}
