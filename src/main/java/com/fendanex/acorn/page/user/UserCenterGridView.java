/*
 * A grid that inflates the user-centre header layout on init, finds its avatar, nickname, city and
 * entry views, and attaches click listeners to the avatar and nickname that do nothing.
 */
package com.fendanex.acorn.page.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class UserCenterGridView extends RefreshBottomGridView{
	
	/**
	 * 列表HeadView
	 */
	private View headerView;
    /**
     * 头像
     */
    private ImageView avatarImage;
    /**
     * 昵称
     */
    private TextView nicknameView;
	
	public UserCenterGridView(Context context){
		super(context);
	}
	public UserCenterGridView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public UserCenterGridView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	/**
	 * super.init runs first so the base grid is set up before the header is inflated; the header
	 * is built from getContext with no parent, and the looked-up entry views are not kept.
	 */
	@Override
	protected final void init(){
        super.init();
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.include_user_center_header_item, null);
        headerView.findViewById(R.id.layout_progress_circle);
        avatarImage = (ImageView) headerView.findViewById(R.id.iv_avatar);
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击暂不处理
            }
        });
        nicknameView = (TextView) headerView.findViewById(R.id.tv_nickname);
        nicknameView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // 点击暂不处理
            }
        });
        headerView.findViewById(R.id.tv_city);
        headerView.findViewById(R.id.user_center_entry_2);
        headerView.findViewById(R.id.user_center_entry_4);
        headerView.findViewById(R.id.user_center_entry_6);
        headerView.findViewById(R.id.user_center_entry_1);
        headerView.findViewById(R.id.user_center_entry_3);
        headerView.findViewById(R.id.user_center_entry_5);
        headerView.findViewById(R.id.user_center_entry_7);
	}
}
