package com.fendanex.acorn.event;

/**
 * The event tracker under the name older pages call: events go to {@link UserEventTracker}
 * (recorded locally and sent on); a trace with an object id counts one click on that object.
 */
public class EventTracker extends UserEventTracker {

    public static void trace(String eventType, UserEventType userEventType, long objectId) {
        UserEventTracker.trace(eventType, userEventType, UserEventKeyType.click.toString(), objectId);
    }

    /** A click on objectId by the user userId: the user id goes along as the event's parameter. */
    public static void trace(String eventType, UserEventType userEventType, long objectId, long userId) {
        UserEventTracker.trace(eventType, userEventType, "userId", String.valueOf(userId), objectId);
    }
}
