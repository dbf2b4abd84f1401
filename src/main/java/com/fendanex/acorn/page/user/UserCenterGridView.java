package com.fendanex.acorn.page.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;

/**
 * A grid variant that inflates the same header layout as the user center fragment.
 */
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
	@Override
	protected final void initViews(){
        super.initViews();
        // The header is inflated without a parent and only kept in the field.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.include_user_center_header_item, null);
        headerView.findViewById(R.id.layout_progress_circle);
        avatarImage = (ImageView) headerView.findViewById(R.id.iv_avatar);
        // These listeners do nothing, but setting them makes the avatar and nickname clickable, so
        // taps are consumed without any action.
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
        headerView.findViewById(2131231025);
        headerView.findViewById(2131231027);
        headerView.findViewById(2131231029);
        headerView.findViewById(2131231024);
        headerView.findViewById(2131231026);
        headerView.findViewById(2131231028);
        headerView.findViewById(2131231030);
	}
}
