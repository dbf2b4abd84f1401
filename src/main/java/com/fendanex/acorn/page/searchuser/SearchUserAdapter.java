/*
 * Binds a list of UserEntity objects to rows of a ListView, reusing inflated rows through a
 * ViewHolder kept in each row's tag. Each row shows an avatar (loaded through BitmapWorker, or a
 * default drawable when there is no URL), a nickname, a formatted last-update time, and a
 * description built from city, area, house type and style preferences. The nickname colour depends
 * on whether the row's user id appears in a string set in the "shared" preferences, keyed by the
 * session user's id. The search fragment writes that set when a row is tapped. The list is held by
 * reference, so the owner appends to it and calls notifyDataSetChanged.
 */
package com.fendanex.acorn.page.searchuser;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SearchUserAdapter extends BaseAdapter
{
    /**
     * Held by reference rather than copied, so getCount and getItem see whatever the owning
     * fragment appends.
     */
    private List<UserEntity> users;
    private Context context;
    private LayoutInflater inflater;
    private BitmapWorker imageWorker;
    /**
     * Same "shared" file the search fragment writes contacted ids into; only read here, in
     * setNameColor.
     */
    private SharedPreferences preferences;

    public SearchUserAdapter (Context context, List<UserEntity> users)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageWorker = ImageDisplayConfigs.initBitmapWorker();
        this.users = users;
        this.preferences = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount ()
    {
        return users.size();
    }

    @Override
    public UserEntity getItem (int position)
    {
        return users.get(position);
    }

    @Override
    public long getItemId (int position)
    {
        return 0;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A fresh row is inflated against the parent but not attached, since the ListView attaches
        // it itself; the holder goes into the tag so recycled rows skip the findViewById lookups.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ui_item_search_user, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
            holder.descText = (TextView) convertView.findViewById(R.id.text_desc);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.image_avatar);
            holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final UserEntity user = getItem(position);

        // Both branches set the image explicitly so a recycled ImageView never keeps the previous
        // user's avatar.
        if (TextUtils.isEmpty(user.getAvatarUrl()))
        {
            holder.avatarImage.setImageResource(R.drawable.pic_avatar_default);
        } else
        {
            imageWorker.loadImage(holder.avatarImage, user.getAvatarUrl(), ImageDisplayConfigs.getAvatarBitmapConfig());
        }

        holder.nameText.setText(user.getNickname());
        setNameColor(user.getUserId(), holder.nameText);

        String content = user.getUserCityName() + " ";

        // Cleared up front so a recycled row does not show the earlier user's time when this user
        // has no userInfo.
        holder.timeText.setText("");
        if (user.getUserInfo() != null)
        {
            String time = TimeFormatter.format(user.getUserInfo().getLastUpdateTime());
            holder.timeText.setText(time);

            String area = user.getUserInfo().getArea();
            if (!TextUtils.isEmpty(area))
            {
                content = content + area + "m² ";
            }

            // Starts empty so a missing house-type object and an empty name are both skipped by
            // the isEmpty check below.
            String houseType = "";
            if (user.getUserInfo().getHouseType() != null)
            {
                houseType = user.getUserInfo().getHouseType().getName();
            }

            if (!TextUtils.isEmpty(houseType))
            {
                content = content + houseType + " ";
            }

            // Names are joined with a separator added only between items. For example, city "X",
            // area "90", house type "T" and styles A, B give "X 90m² T 偏好A、B".
            if (user.getUserInfo().getStylePreferences() != null && !user.getUserInfo().getStylePreferences().isEmpty())
            {
                content = content + "偏好";
                for (int i = 0; i < user.getUserInfo().getStylePreferences().size(); i++)
                {
                    content = content + user.getUserInfo().getStylePreferences().get(i).getName();

                    if (i < user.getUserInfo().getStylePreferences().size() - 1)
                    {
                        content = content + "、";
                    }
                }
            }
        }
        holder.descText.setText(content);

        return convertView;
    }

    private class ViewHolder
    {
        TextView nameText;
        TextView descText;
        TextView timeText;
        ImageView avatarImage;
    }

    /**
     * Description: 按是否已通知设置用户名颜色
     * @param nameView
     */
    private void setNameColor(int userId, TextView nameView)
    {
        // The contacted set is stored under the session user's id as a string, so each logged-in
        // account has its own set.
        int currentUserId=UserSession.getInstance().getUser().getUserId();
        Set<String> userIdSet=preferences.getStringSet(String.valueOf(currentUserId), null);
        //默认：未通知
        nameView.setTextColor(context.getResources().getColor(R.color.font_black));
        if(userIdSet!=null) {
            Iterator<String> iter = userIdSet.iterator();
            while (iter.hasNext())
            {
                // Comparing the Integer with the int userId unboxes it, so ids compare
                // numerically. Every stored entry must parse as a decimal integer, or
                // Integer.valueOf throws NumberFormatException.
                if((Integer.valueOf(iter.next()))==userId)
                {
                    nameView.setTextColor(context.getResources().getColor(R.color.color_title_not_actived));//已通知
                    break;
                }
            }
        }
    }

}
