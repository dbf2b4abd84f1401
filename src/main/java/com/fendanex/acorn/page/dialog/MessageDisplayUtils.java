/*
 * Builds the mixed list a message screen displays, putting a TimeHeaderItem before a message
 * whenever more than a minute has passed since the last header. Messages go through in list order,
 * and each header's label is picked by isSameDay and formatted by getTime.
 */
package com.fendanex.acorn.page.dialog;

import android.text.TextUtils;

import com.fendanex.acorn.entity.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageDisplayUtils {
    public static ArrayList<Object> messageDisplay2Obj(List<MessageEntity> messageEntities) {
        ArrayList<Object> resultData = new ArrayList<>();
        // The baseline starts at 0, so the first message gets a header for any creation time later
        // than one minute past the epoch.
        long timeMillis = 0;
        for (int i = 0; i < messageEntities.size(); i++) {
            MessageEntity messageEntity = messageEntities.get(i);
            // The gap is measured from the last header, not from the previous message. For
            // messages at T, T+40s and T+80s, T gets a header, T+40s does not, and T+80s does
            // because 80s > 60s.
            if (messageEntity.getCreateTime() - timeMillis > 60 * 1000) {  //大于一分钟
                String showTime;
                // Messages from any other day show month and day; today's show only hours and
                // minutes.
                if (!isSameDay(messageEntity.getCreateTime(), System.currentTimeMillis())) {// 这一条的日期不是今天
                    showTime = getTime(messageEntity.getCreateTime(), "MM-dd HH:mm");
                } else {
                    showTime = getTime(messageEntity.getCreateTime());
                }
                resultData.add(new TimeHeaderItem(showTime, messageEntity.getCreateTime()));
                // Only a new header moves the baseline, so messages without a header do not push
                // the next header further out.
                timeMillis = messageEntity.getCreateTime();
            }
            resultData.add(messageEntity);
        }
        return resultData;
    }

    private static boolean isSameDay(long timeMillis, long now) {
        // Both instants are formatted as yyyy-MM-dd in the default time zone, so 23:59 and 00:01
        // of the next morning count as different days.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return TextUtils.equals(df.format(new Date(timeMillis)), df.format(new Date(now)));
    }

    public static String getTime(long timeMillis, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(new Date(timeMillis));
    }

    public static String getTime(long timeMillis) {
        return getTime(timeMillis, "HH:mm");
    }
}
