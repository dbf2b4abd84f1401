/*
 * Lets the user write the text of a new topic in one topic group and attach up to nine images,
 * then hands both to the tag page. Images come from the system camera (request code 100) or from a
 * picker (request code 101) and are stacked newest first in imagePaths, which the footer's
 * horizontal list shows. remainingSlots counts free image slots, and updateImageCount keeps the
 * list's trailing add-image entry in step with it. Set-up only runs after initTopicGroupId has
 * given a positive group id; sending checks the text, then opens CreateTopicTagFragment with the
 * request and the image paths.
 */
package com.fendanex.acorn.page.community;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.community.widget.AcornTopicSendFooterBottom;
import com.fendanex.acorn.page.community.widget.AcornTopicSendUILayout;
import com.fendanex.acorn.util.CheckStringLengthUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.recycleview.helper.DragItemTouchCallback;
import com.fendanex.acorn.widget.recycleview.helper.OnRecyclerItemTouchListener;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicReq;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.ImageSelector4Fragment;
import org.elroren.photo.multiply.Image;
import org.elroren.photo.util.CameraUtil;

public class CreateTopicContentFragment extends FrontController.FrontStub
{
    private View rootView;
    private LoadingDialogFragment loadingDialog;
    private ImageSelector4Fragment imageSelector;
    /**
     * Group id from initTopicGroupId; onActivityCreated builds nothing unless it is positive, so
     * it must be set before the activity is created.
     */
    private int topicGroupId;
    /**
     * Top padding an item had before a drag started, saved on long press so clearView can put it
     * back.
     */
    private int paddingTopBackup;
    /**
     * Target file for the latest camera shot, shared between the click that starts the capture and
     * onActivityResult, which checks that it exists.
     */
    private File cameraFile;
    /**
     * Image URIs, newest at index 0, with the add-image entry "id" kept last while there are fewer
     * than nine images.
     */
    private List<String> imagePaths;
    private ImageAdapter imageAdapter;
    private TextView countText;
    private TextView totalText;
    private RecyclerView imageList;
    private AcornTopicSendFooterBottom footerBottom;
    private AcornTopicSendUILayout sendLayout;
    private EditText contentEdit;
    private View closeButton;
    private View sendButton;
    private View photoButton;
    /**
     * True from set-up until the first picker result; while true the photo button opens the image
     * selector instead of switching between keyboard and footer.
     */
    private boolean isEditMode;
    private TTopicReq topicReq;
    /**
     * Free image slots out of nine: each added image takes one, each removal gives one back.
     */
    private int remainingSlots = 9;
    private TopicWarnDialogFragment warnDialog;
    /**
     * Mirrors whether the editor is empty; finish reads it to decide whether leaving needs a
     * confirmation.
     */
    private boolean contentEmpty = true;

    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Close, send and photo buttons share this listener, so the clicked view picks the
            // branch.
            if(v == closeButton) {
                back();
            } else if(v == sendButton) {

                String content = contentEdit.getText().toString().trim();
                if(TextUtils.isEmpty(content)) {
                    showToastMsg("话题内容不能为空");
                } else {
                    // Length comes from CheckStringLengthUtils rather than String.length(), and
                    // anything over 1000 by that measure is rejected before the request is filled
                    // in.
                    if(CheckStringLengthUtils.getStringLength(content) > 1000) {
                        showToastMsg("填写内容不能多于500个字");
                    } else {
                        topicReq.setDesc(content);
                        if(sendLayout.isKeyboardShown())
                            sendLayout.hideKeyBoard();
                        openTagFragment();
                    }
                }

            } else if(v == photoButton) {
                if(isEditMode) {
                    sendLayout.hideKeyBoard();
                    imageSelector.show(getChildFragmentManager(),ImageSelector4Fragment.class.getName());
                } else {
                    // When the footer is hidden and the keyboard is up, the footer replaces the
                    // keyboard; in every other state the keyboard comes back and the footer is
                    // hidden.
                    if(footerBottom.getVisibility() == View.GONE && sendLayout.isKeyboardShown()) {
                        sendLayout.hideKeyBoard();
                        footerBottom.show(null);
                    } else {
                        sendLayout.showKeyBoard();
                        footerBottom.hide();
                    }
                }
            }
        }
    };

    private View.OnClickListener albumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This listener only stops at exactly zero, while the camera listener stops at zero or
            // below.
            if(remainingSlots == 0) {
                showToastMsg("最多只能选9张图片");
                return;
            }
            // A timestamped file name gives each capture its own file; the picker intent is also
            // told how many slots are left.
            cameraFile = CameraUtil.getCameraPath(mParentAct, "acorn_" + System.currentTimeMillis() + ".jpg");
            startActivityForResult(
                    CameraUtil.getPhotoWithSystemCameraIntent(
                            getActivity(),
                            cameraFile,
                            remainingSlots),100 + 1);
        }
    };

    private View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(remainingSlots <= 0) {
                showToastMsg("最多只能选9张图片");
                return;
            }
            cameraFile = CameraUtil.getCameraPath(mParentAct, "acorn_" + System.currentTimeMillis() + ".jpg");
            startActivityForResult(CameraUtil.getCameraIntent(mParentAct, cameraFile),100);
        }
    };

    private View.OnClickListener removeImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the counter changes here; updateImageCount then fixes the add-image entry and
            // the count labels.
            remainingSlots+=1;
            updateImageCount();

        }
    };

    private View.OnClickListener addImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            imageSelector.show(getChildFragmentManager(), ImageSelector4Fragment.class.getName());
        }
    };

    /**
     * Reference to the fragment itself, needed inside anonymous classes where this means the inner
     * object.
     */
    private CreateTopicContentFragment fragment = this;
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A refresh broadcast closes this page through FrontController.
            if("ACTION_REFRESH_TOPIC".equals(intent.getAction()))
                FrontController.getInstance().removeFrontStubAndCleanView(fragment);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only views are looked up here; listeners, adapter and request are wired up in
        // onActivityCreated once the group id is known.
        rootView = inflater.inflate(R.layout.fragment_acorn_send_topic, null);
        sendLayout = (AcornTopicSendUILayout) rootView.findViewById(R.id.send_layout);
        closeButton = rootView.findViewById(R.id.acorn_toolbar_leftmenu_btn);
        closeButton.setOnClickListener(toolbarClickListener);

        sendButton = rootView.findViewById(R.id.acorn_toolbar_second_action_btn);
        sendButton.setOnClickListener(toolbarClickListener);
        contentEdit = (EditText) rootView.findViewById(R.id.send_main_content);
        photoButton = rootView.findViewById(R.id.send_functions_layout);
        photoButton.setOnClickListener(toolbarClickListener);
        countText = (TextView) rootView.findViewById(R.id.send_image_amount_hint);
        footerBottom = (AcornTopicSendFooterBottom) rootView.findViewById(R.id.send_footer_view_bottom);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(topicGroupId <= 0) return;
        isEditMode = true;
        // Showing the keyboard is put off by 300 ms rather than done straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendLayout.showKeyBoard();
            }
        }, 300);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_TOPIC");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        warnDialog = new TopicWarnDialogFragment();
        imagePaths = new ArrayList<>();
        // "id" is the placeholder entry for the add-image item
        imagePaths.add("id");

        // The request is created here and filled over the page's life: the group id now, the text
        // on send, and image URLs from upload results.
        topicReq = new TTopicReq();
        topicReq.setGroupId(topicGroupId);

        imageList = footerBottom.getRecyclerView();
        totalText = footerBottom.getTotalTextView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mParentAct);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setLayoutManager(layoutManager);
        imageAdapter = new ImageAdapter(imagePaths);
        imageList.setAdapter(imageAdapter);
        imageAdapter.setOnRemoveImageClickListener(removeImageClickListener);
        imageAdapter.setOnAddImageClickListener(addImageClickListener);
        // When a drag ends, the item gets back the top padding saved on long press and its image
        // is set to an 80 dp square.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new DragItemTouchCallback(imageAdapter) {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                ImageAdapter.ImageViewHolder holder = (ImageAdapter.ImageViewHolder) viewHolder;
                int bottom = holder.itemView.getPaddingBottom();
                int left = holder.itemView.getPaddingLeft();
                int right = holder.itemView.getPaddingRight();
                holder.itemView.setPadding(left,paddingTopBackup,right,bottom);
                ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
                params.width = params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                        ,70 + 10,getResources().getDisplayMetrics());
                holder.imageView.setLayoutParams(params);
            }
        });
        touchHelper.attachToRecyclerView(imageList);
        imageList.addOnItemTouchListener(new OnRecyclerItemTouchListener(imageList) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {

                // While the add-image entry is present it sits at the last position, and a long
                // press on it is ignored so it can't be dragged.
                if(imagePaths.contains("id")) {
                    if(vh.getLayoutPosition() == imagePaths.size() - 1) {
                        return;
                    } else {
                        ImageAdapter.ImageViewHolder holder = (ImageAdapter.ImageViewHolder) vh;
                        int bottom = holder.itemView.getPaddingBottom();
                        int left = holder.itemView.getPaddingLeft();
                        int right = holder.itemView.getPaddingRight();
                        paddingTopBackup = holder.itemView.getPaddingTop();
                        // A dragged item is lifted by halving its top padding and growing its
                        // image by a tenth, e.g. 80 by 80 px becomes 88 by 88, centred vertically.
                        holder.itemView.setPadding(left,paddingTopBackup / 2,right,bottom);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();

                        int w = holder.imageView.getWidth();
                        int h = holder.imageView.getHeight();

                        params.width = w + w/10;
                        params.height = h + h/10;
                        params.gravity = Gravity.CENTER_VERTICAL;
                        holder.imageView.setLayoutParams(params);
                        touchHelper.startDrag(vh);
                    }
                } else {
                    // With nine images there is no add-image entry, so every item can be dragged.
                    ImageAdapter.ImageViewHolder holder = (ImageAdapter.ImageViewHolder) vh;
                    int bottom = holder.itemView.getPaddingBottom();
                    int left = holder.itemView.getPaddingLeft();
                    int right = holder.itemView.getPaddingRight();
                    paddingTopBackup = holder.itemView.getPaddingTop();
                    holder.itemView.setPadding(left,paddingTopBackup / 2,right,bottom);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();

                    int w = holder.imageView.getWidth();
                    int h = holder.imageView.getHeight();

                    params.width = w + w/10;
                    params.height = h + h/10;
                    params.gravity = Gravity.CENTER_VERTICAL;
                    holder.imageView.setLayoutParams(params);
                    touchHelper.startDrag(vh);
                }
            }
        });
        // Loading dialog for the upload; handleResult dismisses it with complete().
        loadingDialog = new LoadingDialogFragment(mParentAct,"上传中...","请添加标签");
        imageSelector = new ImageSelector4Fragment(this);
        imageSelector.setOnAlbumClickListener(albumClickListener);
        imageSelector.setOnCameraClickListener(cameraClickListener);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Send is enabled only while the box holds text, and contentEmpty is kept equal to
                // that test.
                if(!TextUtils.isEmpty(s)) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }

                contentEmpty = TextUtils.isEmpty(s) ? true : false;

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the window resize when the soft keyboard opens.
        mParentAct.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void initTopicGroupId(int topicGroupId) {
        this.topicGroupId = topicGroupId;
    }

    private void openTagFragment() {
        // Returns if the tag page is already on top, so a double send does not stack two copies.
        if(FrontController.getInstance().getTopFrontStub() instanceof CreateTopicTagFragment) return;
        CreateTopicTagFragment nextPage = (CreateTopicTagFragment) FrontController.getInstance().startFragment(CreateTopicTagFragment.class,
                null,
                R.anim.push_left_in,
                R.anim.push_left_out,
                FrontController.LaunchMode.Normal);
        nextPage.initTTopicReq(topicReq);

        // The tag page gets a copy of the paths without the "id" entry, so later edits here don't
        // change its list.
        List<String> data = new ArrayList<>();
        data.addAll(imagePaths);
        if(data.contains("id")) data.remove("id");
        nextPage.initSelectImgs(data);
    }

    @Override
    protected final void handleResult(long id, Bundle argBundle, HttpResponse response)
    {
        super.handleResult(id,argBundle,response);
        // Response to request 2601: a non-empty result list becomes the topic's image list before
        // the tag page opens; an empty or null list shows a retry toast.
        if (id == 2601L) {
            loadingDialog.complete();
            if(response.resultList != null && !response.resultList.isEmpty()) {
                topicReq.setTopicImgs(response.resultList);
                openTagFragment();
            } else {
                ToastUtils.getCenterLargeToast(mParentAct,"网络异常，请重试",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:

                // A cancelled capture returns before updateImageCount, so neither the counter nor
                // the list changes.
                if(resultCode != Activity.RESULT_OK) return;

                if(cameraFile.exists()) {
                    String path = "file:///" + cameraFile.toString();
                    remainingSlots-=1;
                    imagePaths.add(0,path);
                    if(isEditMode) footerBottom.setVisibility(View.VISIBLE);
                }

                break;
            case 100 + 1:

                if(resultCode != Activity.RESULT_OK) return;

                if(!rootView.isShown()) rootView.setVisibility(View.VISIBLE);
                if(data == null) return;
                // Picker results say where they came from: 801 carries a list of chosen images,
                // 800 means a camera shot saved to cameraFile.
                int resourceType = data.getIntExtra("resource_from", -1);
                if(resourceType == 801) {
                    ArrayList<Image> images  = (ArrayList<Image>) data.getSerializableExtra("selected");
                    if(images != null && !images.isEmpty()) {
                        // Each image is put at index 0, so a returned [a, b] ends up as b, a ahead
                        // of older entries.
                        remainingSlots -= images.size();
                        for(Image image : images)
                            imagePaths.add(0,image.mURIPath);
                    }
                } else if(resourceType == 800) {
                    if(cameraFile.exists()) {
                        String path = "file:///" + cameraFile.toString();
                        remainingSlots-=1;
                        imagePaths.add(0,path);
                    }
                }

                // The first picker result shows the footer and leaves the add-images state; later
                // photo-button presses only switch between keyboard and footer.
                if(isEditMode) footerBottom.setVisibility(View.VISIBLE);
                isEditMode = false;
                break;
            default:
                return;
        }

        updateImageCount();
    }

    private void updateImageCount() {

        // A list of size one shows a count of 0/9 and hides the badge, adding the add-image entry
        // if it is missing.
        if(imagePaths.size() == 1) {
            countText.setVisibility(View.GONE);
            countText.setText("");
            totalText.setText("0/9");
            if(!imagePaths.contains("id"))
                imagePaths.add("id");
        }else {

            int realSize = 0;
            // Ten entries means nine images plus the add-image entry, so the entry is dropped and
            // all nine count; e.g. three images plus the entry (size 4) shows 3 and "3/9".
            if(imagePaths.size() == 10) {
                imagePaths.remove("id");
                realSize = imagePaths.size();
            } else {
                if(!imagePaths.contains("id"))
                    imagePaths.add("id");
                realSize = imagePaths.size() - 1;
            }
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(realSize));
            totalText.setText(String.format("%s/9",realSize));
        }

        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled after unregistering, so the receiver is unregistered at most once.
        if(refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    @Override
    protected final void back() {
        super.back();
        if(sendLayout.isKeyboardShown())
            sendLayout.hideKeyBoard();
    }

    @Override
    public boolean finish() {
        // With an empty editor and nothing but the add-image entry (or an empty list), the page
        // animates out and finish returns true.
        if(contentEmpty && imagePaths.size() <= 1)
            animOut(rootView);
        else {
            // Otherwise a confirmation dialog is shown and false is returned; confirming clears
            // the text and the list, so the empty test above passes when back() runs again.
            if(warnDialog != null) {
                warnDialog.setContent("放弃发布话题？");
                warnDialog.setTitle("提醒");
                warnDialog.show(getChildFragmentManager(), TopicWarnDialogFragment.class.getName());
                warnDialog.setOnDefineClickListener(new TopicWarnDialogFragment.OnDefineClickListener() {
                    @Override
                    public void onClick(View view) {
                        contentEmpty = true;
                        imagePaths.clear();
                        imageAdapter.notifyDataSetChanged();
                        contentEdit.setText(null);
                        warnDialog.dismiss();
                        back();
                    }
                });
            }
            return false;
        }
        return true;
    }

    @Override
    protected final void animOut(View view)
    {
        // The page is removed from FrontController only when the exit animation ends, so it stays
        // visible while the animation plays.
        Animator animator = AnimatorInflater.loadAnimator(mParentAct, R.animator.bottom_side_exit);
        animator.setTarget(view);
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                FrontController.getInstance().removeFrontStub(fragment);
            }

        });
        animator.start();
    }

    @Override
    public String getUmengPageName() {
        // Page name for analytics, kept as this fixed string.
        return "创建话题";
    }
}
