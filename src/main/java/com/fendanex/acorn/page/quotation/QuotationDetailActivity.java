/*
 * Shows one team leader's construction quotation, read from the launching intent, with a square
 * header image, the leader's avatar, name and certification badge, the total price, a remark and a
 * list of price groups. Scrolling moves the header with a parallax offset. The contact button
 * dials the leader when a user is logged on; otherwise it opens a login dialog and retries once
 * that dialog is dismissed with a logged-on user. When the user leads the quotation's team, a
 * delete button asks for confirmation and sends a DeleteQuotationRequest. The result handler then
 * closes the page and asks a CaseDetailFragment on top of the front stack to refresh its
 * quotations.
 */
package com.fendanex.acorn.page.quotation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.common.ui.util.ActionBarUtils;
import com.diegocarloslima.byakugallery.lib.StatusBarHelper;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.LeaderQuotationEntity;
import com.fendanex.acorn.event.EventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapWorkerFactory;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.action.DeleteQuotationRequest;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.SystemBarTintManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.ScrollViewExScrollListener;
import com.fendanex.acorn.widget.SkipHorizontalScrollView;

public class QuotationDetailActivity extends BaseAct {
	/**
	 * Read from the TAG_QUOTATION extra in onCreate; the click handlers and the result handler all
	 * read it.
	 */
	LeaderQuotationEntity quotation;
	View contactButton;
	private String imageUrls;
	/**
	 * True only when the user's team leader id equals the quotation's leader id; it gates both the
	 * delete dialog and the delete button's visibility.
	 */
	boolean isOwner = false;

	private ImageView headerImage;
	private View backButton;
	private ExtendedListView groupList;
	private ImageView avatarImage;
	private View certifiedBadge;
	private TextView leaderName, titleText, totalPriceText, remarkText;
	private TextView deleteButton;
	private BitmapWorker bitmapWorker;
	private ScrollViewExScrollListener scrollListener;

	private QuotationGroupAdapter adapter;
	// parallax effect: the header image moves at half the scroll speed, capped at its own size
	private ScrollViewExScrollListener.ScrollListener scrollChangedListener = new ScrollViewExScrollListener.ScrollListener() {
        // The cap equals the header's side, which onCreate also sets to the screen width.
        private int maxTranslation = MLApplication.screenWidth;
        @Override
        public void onScrollChanged(int t) {
            // Half the scroll offset, clamped to 0..screenWidth: t = 300 gives 150, and a negative
            // overscroll value gives 0.
            int y = t / 2;
            y = y > maxTranslation ? maxTranslation : y;
            y = y < 0 ? 0 : y;
            headerImage.setTranslationY(y);
        }
    };

    @Override
    public void finish() {
    	// The transition override comes after super.finish so the slide-out exit animation applies
    	// to this close.
    	super.finish();
    	overridePendingTransition(R.anim.stay, R.anim.slide_right_side_exit);
    }
    
    protected final void initSystemBar() {
        StatusBarHelper.setImmersedWindow(getWindow(), true);
        SystemBarTintManager manager = new SystemBarTintManager(this);

        manager.setStatusBarTintEnabled(true);
        manager.setNavigationBarTintEnabled(true);

        StatusBarHelper.setStatusBarDarkIcon(getWindow(), true);

        manager.setTintColor(getResources().getColor(R.color.status_bar_tint));

        findViewById(R.id.relativeLayoutBackBar).setVisibility(View.GONE);
        View container = findViewById(R.id.scrollViewExScrollListener1);
        // The back bar was just hidden; the scroll view gets bottom padding equal to the action
        // bar height.
        container.setPadding(0, 0, 0, ActionBarUtils.getActionBarHeight(this, getActionBar()));
    }
    
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	finish();
        }
    };
    
    View.OnClickListener contactClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Both the dial and the contact event need a logged-on user, since the event carries
        	// the user's id along with the leader's.
        	if(UserSession.getInstance().isLoggedOnAccount()){
                PhoneUtils.DialPhone(QuotationDetailActivity.this, quotation.getTeamLeader().getMobile());
                int userId = UserSession.getInstance().getUser().getUserId();
                EventTracker.trace(MLApplication.token, UserEventType.Construction_Contact, quotation.getTeamLeader().getId(), userId);
            }else{
                LoginFragment dlf = new LoginFragment();
                dlf.show(getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
                dlf.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialog) {
                        if (UserSession.getInstance().isLoggedOnAccount()) {
                            // Re-enters this same listener, so a successful login goes straight on
                            // to the dial; dismissing without logging in does nothing.
                            contactClickListener.onClick(contactButton);
                        }
                    }
                });
            }
        }
    };
    
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Clicks from non-owners are ignored; the cancel button has no listener, so it only
        	// closes the dialog.
        	if (isOwner) {
        		AlertDialog.Builder dialog = new AlertDialog.Builder(QuotationDetailActivity.this);
      	 		dialog.setMessage("是否确认删除报价单?").setPositiveButton("确认", new DialogInterface.OnClickListener() {

      	 			@Override
      	 			public void onClick(DialogInterface dialog, int which) {
      	 				int userId = UserSession.getInstance().getUser().getUserId();
      	 				int quotationId = quotation.getId();
      	 				// The outcome of this request comes back through onRequestResult.
      	 				doRequest(new DeleteQuotationRequest(userId, quotationId));
      	 			}
      	 		}).setNegativeButton("取消", null);
      	 		
      	 		dialog.show();
        	}
        }
    };
    
    @Override
    protected final void onRequestResult(long key, Bundle bundle, HttpResponse response) {
    	// Key 2020 is the one result this page handles, as a finished delete; other keys are
    	// ignored here.
    	if (key == 2020L) {
    		ToastUtils.getCenterLargeToast(QuotationDetailActivity.this, "删除成功!", Toast.LENGTH_SHORT).show();
    		finish();
    		// Looked up after finish is called; only a CaseDetailFragment is told to reload its
    		// quotations.
    		FrontController.FrontStub stub = FrontController.getInstance().getTopFrontStub();
    		if (stub instanceof CaseDetailFragment) {
    			((CaseDetailFragment)stub).needRefreshQuotations();
    		}
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_detail);

        // When the activity is being recreated after the system killed it, the app is restarted
        // and the rest of setup is skipped, so no views are bound and no extras are read.
        if (recreateWhenKilledBySystem) {
        	SystemUtils.restartApp(this);
        	
            return;
        }
        
        bitmapWorker = BitmapWorkerFactory.initBitmapWorker();
        
        headerImage = (ImageView)findViewById(R.id.imageViewFaceHeader);
        // The header is made square at the screen width, the same size the parallax offset is
        // capped at.
        headerImage.getLayoutParams().width = MLApplication.screenWidth;
        headerImage.getLayoutParams().height = MLApplication.screenWidth;
        
        
        scrollListener = (ScrollViewExScrollListener)findViewById(R.id.scrollViewExScrollListener1);
        // Starts at the top so the parallax offset begins at 0.
        scrollListener.scrollTo(0, 0);
        scrollListener.setOnScrollChangedListener(scrollChangedListener);
        
        // The quotation extra is used below without a further lookup for the leader's avatar,
        // name, badge, price, remark and groups.
        quotation = (LeaderQuotationEntity)this.getIntent().getSerializableExtra("TAG_QUOTATION");
        imageUrls = this.getIntent().getStringExtra("TAG_IMAGE_URLS");
        // Not the owner when the user has no team leader, e.g. is not logged in or leads no team.
        isOwner = UserSession.getInstance().getUser().getTeamLeader() != null
                && quotation.getTeamLeader().getId() == UserSession.getInstance().getUser().getTeamLeader().getId();
        
        scrollListener = (SkipHorizontalScrollView)findViewById(R.id.scrollViewExScrollListener1);
        
        backButton = findViewById(R.id.relativeLayoutBackBar);
        backButton.setOnClickListener(backClickListener);
        
        deleteButton = (TextView)findViewById(R.id.textViewDelOwnQuotation);
        deleteButton.setOnClickListener(deleteClickListener);
        
        groupList = (ExtendedListView)findViewById(R.id.listViewQuotationDetail);
        avatarImage = (ImageView)findViewById(R.id.imageViewQuotationDetailAvatar);
        leaderName = (TextView)findViewById(R.id.textViewQuotationDetailLeaderName);
        certifiedBadge = findViewById(R.id.imageViewQuotationDetailBadge);
        contactButton = findViewById(R.id.relativeLayoutQuotationDetail);
        contactButton.setOnClickListener(contactClickListener);
        
        titleText = (TextView)findViewById(R.id.textViewQuotationDetailTitle);
        totalPriceText = (TextView)findViewById(R.id.textViewQuotationDetailTotalPrice);
        remarkText = (TextView)findViewById(R.id.textViewQuotationDetailRemark);
        
        bitmapWorker.loadImage(headerImage, imageUrls, null);
        bitmapWorker.loadImage(avatarImage, quotation.getTeamLeader().getAvatarPic(), BitmapWorkerFactory.getAvatarBitmapConfig());
        leaderName.setText(quotation.getTeamLeader().getName());
        titleText.setText("施工报价");
        // The total prints with no decimals, e.g. 12345.6 becomes ¥12346.
        totalPriceText.setText(String.format("¥%.0f", quotation.getTotalPrice()));
        
        if (quotation.getTeamLeader().isCertified())
        	certifiedBadge.setVisibility(View.VISIBLE);
        else 
        	certifiedBadge.setVisibility(View.GONE);
        
        remarkText.setText(quotation.getRemark());
        adapter = new QuotationGroupAdapter(QuotationDetailActivity.this, quotation.getGroups());
    	groupList.setAdapter(adapter);
        
        // Only owners have the delete button made visible here; for others it keeps the visibility
        // set in the layout.
        if (isOwner){
        	deleteButton.setVisibility(View.VISIBLE);
        }
    }
    

	@Override
	public String getUmengPageName() {
		return "方案详情页";
	}

}
