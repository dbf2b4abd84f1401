/*
 * Shows the signed-in designer's profile: avatar, name, city, description and registration date.
 * On every resume it checks the user session for a designer entity. If one exists the views are
 * filled at once; otherwise a designer request is sent for the user's id, and the reply, once
 * stored in the session, fills them. hasDesignerProfile also caches the designer entity in a field
 * that setUserData reads, so it must run first.
 */
package com.fendanex.acorn.page.user.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.DesignerByUserAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StoreIntroductionActivity extends BaseAct {

    private ImageView backButton;
    private ImageView avatarView;
    private TextView nameText;
    private TextView cityText;
    private TextView introText;
    private TextView regText;
    /**
     * Set only as a side effect of hasDesignerProfile, and setUserData relies on it.
     */
    private DesignerEntity designer;
    private BitmapWorker bitmapWorker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_designer_introduction);
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish so its exit transition is applied.
                finish();
            }
        });

        avatarView = (ImageView) findViewById(R.id.image_avatar);
        // Height is set to the screen width in pixels before the first layout pass.
        avatarView.getLayoutParams().height = metric.widthPixels;
        nameText = (TextView)findViewById(R.id.text_designer_name);
        cityText = (TextView)findViewById(R.id.text_city);
        introText = (TextView)findViewById(R.id.text_introduction);
        regText = (TextView)findViewById(R.id.text_reg);

    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    public void updateViews() {

        if (hasDesignerProfile()) {
            setUserData();
        } else {
            requestDesignerInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refills the views from the session or
        // requests the profile again.
        updateViews();
    }

    @Override
    protected void handleResult(long requestId, Bundle param, HttpResponse res) {
        super.handleResult(requestId, param, res);
        // Only results with this request id are handled here. The response data is cast to a
        // designer entity and stored in the session, and the views are filled only if the session
        // then reports a designer profile.
        if (requestId == 2617L) {
            UserSession.getInstance().initFromNet((DesignerEntity)res.data);

            if (hasDesignerProfile()) {
                setUserData();
            }
        }
    }

    private void requestDesignerInfo() {
        doRequest(new DesignerByUserAction(UserSession.getInstance().getUser().getUserId()));
    }

    private boolean hasDesignerProfile() {
        // The assignment inside the condition runs only when isDesigner is true, so for a
        // non-designer the designer field keeps its previous value.
        return UserSession.getInstance().isDesigner() && (null != (designer = UserSession.getInstance().getUser().getDesigner()));
    }

    public void setUserData() {

        // Null and empty avatar URLs both fall back to the default picture.
        if (TextUtils.isEmpty(designer.getAvatar())) {
            avatarView.setImageResource(R.drawable.pic_avatar_default);
        } else {
            bitmapWorker.loadImage(avatarView, designer.getAvatar(), ImageDisplayConfigs
                    .getDefaultBitmapDisplayConfig());
        }

        nameText.setText(designer.getTitle());
        cityText.setText(designer.getCity());
        introText.setText(designer.getDescription());

        SimpleDateFormat sdfNoTime = new SimpleDateFormat("yyyy-MM-dd");
        Date created = new Date();
        // The creation time is read as epoch milliseconds and shown as a date only.
        created.setTime(UserSession.getInstance().getUser().getCreateTime());
        regText.setText("注册时间：" + sdfNoTime.format(created));
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default closing transition with the stay and slide_right_side_exit
        // animations.
        overridePendingTransition(R.anim.stay, R.anim.slide_right_side_exit);
    }

    @Override
    public String getUmengPageName() {
        return "店铺介绍页";
    }
}
