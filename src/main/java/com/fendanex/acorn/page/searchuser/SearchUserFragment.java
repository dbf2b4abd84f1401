/*
 * Shows a paged list of users fetched with FindDesignerUsersAction for the session user's city, 20
 * per page. Each response page is appended to the list the adapter shares, and reaching the list
 * bottom requests the next page. Tapping a row whose userInfo reports a match records the tapped
 * user's id in the session user's preference set, refreshes the rows so the name recolours, and
 * opens a chat fragment. A non-matching row only shows a toast. onCreateView builds the views, and
 * onActivityCreated then creates the adapter, session user, preferences and help popup before the
 * first request, because loadUsers needs currentUser. The help popup opens from its button, and
 * once automatically a second after the first visit.
 */
package com.fendanex.acorn.page.searchuser;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.FindDesignerUsersAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.pm.thrift.PrivateMessageScene;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchUserFragment extends FrontController.FrontStub implements View.OnClickListener
{
    private BottomRequestMoreListView listView;

    private ProgressView footProgress;
    private List<UserEntity> users = new ArrayList<UserEntity>();
    private SearchUserAdapter adapter;
    /**
     * Page number sent with each request. The first load uses 1, and the scroll listener
     * increments it before every further request.
     */
    private int page = 1;
    private View noDataTip;

    private View rootView;

    private UserEntity currentUser;

    private ImageView helpButton;
    private PopupWindow helpPopup;

    private SharedPreferences preferences;
    private boolean firstIn;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.layout_search_user, null);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                back();
            }
        });

        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.list_view);
        listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener()
        {
            @Override
            public void onScrollBottom (BottomRequestMoreListView listView, View footView)
            {
                // Incremented before loadUsers so the request asks for the next page, e.g. 2 after
                // the first page.
                page = page + 1;
                footProgress.setVisibility(View.VISIBLE);
                footProgress.startLoading();
                loadUsers();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id)
            {
                final UserEntity user = (UserEntity) parent.getAdapter().getItem(position);
                if (user != null)
                {
                    if(isMatched2(user)) { //符合筛选条件
                        // The id is saved before notifyDataSetChanged, so the redraw in
                        // setNameColor already finds it and shows the contacted colour.
                        markContacted(user);
                        adapter.notifyDataSetChanged();
                        startChat(user);
                    }else {
                        ToastUtils.getCenterLargeToast(mParentAct, "抱歉，您擅长的”户型“/”风格“与该客户需求不相符", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        noDataTip = rootView.findViewById(R.id.stub_no_data_tip);
        // The footer spinner runs from the start so the initial load shows progress; handleResult
        // stops and hides it.
        footProgress = listView.getFootProgress();
        footProgress.setVisibility(View.VISIBLE);
        footProgress.startLoading();

        helpButton = (ImageView) rootView.findViewById(R.id.btn_help);
        helpButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Must be set before loadUsers below, which reads its id and city id.
        currentUser = UserSession.getInstance().getUser();
        preferences = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE);
        adapter = new SearchUserAdapter(mParentAct, users);
        listView.setAdapter(adapter);
        // Created before the delayed auto-show, so showHelpPopup finds a non-null popup.
        initHelpPopup();
        loadUsers();

        // Defaults to true, so the auto-show happens until the flag is written false.
        firstIn = preferences.getBoolean("first_in_search_user", true);
        if(firstIn){
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run ()
                {
                    // If the button has left its window within the delay, nothing is shown and the
                    // flag stays true, so the popup is tried again on the next visit.
                    if (helpButton.getWindowToken() == null) return;
                    showHelpPopup(helpButton);
                    preferences.edit().putBoolean("first_in_search_user", false).commit();
                }
            },1000);
        }
    }

    private void loadUsers ()
    {
        // Asks for 20 users of the current page in the session user's city.
        doRequest(new FindDesignerUsersAction(currentUser.getUserId(), currentUser.getUserCityId(), page, 20));
    }

    /**
     * Description: user是否符合条件
     * @param user
     * @return
     */
    private boolean isMatched2(UserEntity user){
        // A user without userInfo counts as not matched.
        if(user.getUserInfo()!=null &&user.getUserInfo().isMatched())return true;
        return false;
    }

    private void markContacted(UserEntity user)
    {
        int currentUserId=UserSession.getInstance().getUser().getUserId();
        Set<String> userIdSet=preferences.getStringSet(String.valueOf(currentUserId), null);
        if(userIdSet==null) {
            userIdSet=new HashSet<String>();
        } else {
            // The set is copied into a new HashSet before adding, because the instance returned by
            // getStringSet must not be modified in place.
            userIdSet=new HashSet<String>(userIdSet);
        }
        // Writes only when the id is new; tapping the same user again leaves the preferences
        // untouched.
        if(!userIdSet.contains(String.valueOf(user.getUserId()))){
            userIdSet.add(String.valueOf(user.getUserId()));
            preferences.edit().putStringSet(String.valueOf(currentUserId), userIdSet).commit();
        }
    }

    private void startChat (UserEntity user)
    {
        Bundle data = new Bundle();
        data.putString("KEY_CONSULT_REFER", "客户寻寻看");
        // startFragment returns the started instance, which is then given the user and the B2C
        // scene.
        OppositeUserFragment chatFragment = (OppositeUserFragment) FrontController.getInstance().startFragment(OppositeUserFragment.class, data, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        chatFragment.initUser(user);
        chatFragment.setPrivateMessageScene(PrivateMessageScene.B2C);
    }

    @Override
    protected void handleResult (long seq, Bundle state, HttpResponse response)
    {
        super.handleResult(seq, state, response);

        // Only responses with this sequence number are handled here; others stop at the superclass
        // handling.
        if (seq == 4028L)
        {
            if (footProgress.isLoading())
            {
                footProgress.loadingComplete(true);
                footProgress.setVisibility(View.GONE);
            }

            // Results are appended rather than replacing the list, so pages accumulate in the
            // order they arrive.
            List<UserEntity> list = (List<UserEntity>) response.list;
            {
                //返回add方式追加
                users.addAll(list);
                adapter.notifyDataSetChanged();

                // extra carries whether more pages exist; it turns the footer's load-more
                // behaviour on or off.
                boolean hasNext = (Boolean) response.extra;
                listView.enableFootProgress(hasNext);
            }

            // With nothing loaded the list is hidden and the no-data tip shown, and the reverse
            // once any user exists.
            if(users.isEmpty()){
                listView.setVisibility(View.GONE);
                noDataTip.setVisibility(View.VISIBLE);
            } else
            {
                listView.setVisibility(View.VISIBLE);
                noDataTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean finish ()
    {
        // Plays the exit animation on the root view and reports the finish as handled.
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName ()
    {
        return null;
    }

    @Override
    public void onClick (View v)
    {
        if (v == helpButton)
        {
            showHelpPopup(v);
        }
    }

    private void initHelpPopup()
    {
        View popContent = View.inflate(getActivity(), R.layout.ui_dialog_warn, null);
        helpPopup = new PopupWindow(popContent, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Width is half the screen width, overriding the wrap-content width passed to the
        // constructor.
        helpPopup.setWidth(MLApplication.screenWidth /2);    // 窗口宽度
        // 自适应宽高
        popContent.measure(0, 0);
        helpPopup.setFocusable(true);// 获取焦点
        helpPopup.setBackgroundDrawable(new ColorDrawable());// make back-key和outside click control
        // click的关键
        helpPopup.setOutsideTouchable(true);

        TextView helpOneView=(TextView)popContent.findViewById(R.id.text_help_one);
        helpOneView.setVisibility(View.GONE);

        TextView helpTwoView=(TextView)popContent.findViewById(R.id.text_help_two);
        String helpTwoText=helpTwoView.getText().toString().trim();
        // Colours the two characters at the first occurrence of the keyword; the end index is
        // start + 2 to match its length.
        int colorStart=helpTwoText.indexOf("通知");
        helpTwoView.setText(highlightSpan(helpTwoText, colorStart, colorStart + 2, R.color.text_comment_select_state));

        TextView helpThreeView=(TextView)popContent.findViewById(R.id.text_help_three);
        String helpThreeText=helpThreeView.getText().toString().trim();
        colorStart=helpThreeText.indexOf("沟通");
        helpThreeView.setText(highlightSpan(helpThreeText, colorStart, colorStart + 2, R.color.text_confirm));
    }

    private CharSequence highlightSpan(String value, int start, int end, int color)
    {
        Spannable spannable = new SpannableStringBuilder(value);
        // color is a resource id, resolved to an actual colour here.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(color));
        // Exclusive on both ends, so text later inserted at either edge of the range is not
        // coloured.
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void showHelpPopup (View button)
    {
        // Skips the call when the popup is already showing, so repeated taps do not show it twice.
        if (helpPopup != null && !helpPopup.isShowing())
        {
            int xPos = button.getMeasuredWidth();
            int yPos = button.getMeasuredHeight();
            int[] location = new int[2];
            button.getLocationOnScreen(location);
            // The popup's top-left corner is placed one button width left of the button and one
            // button height below its top. For example, a button at (600,100) measuring 80x60 puts
            // the popup at (520,160).
            helpPopup.showAtLocation(button, Gravity.NO_GRAVITY, location[0] - xPos, location[1] + yPos);
        }
    }

}
