/*
 * Second step of creating a topic: the user picks up to nine tags, either from tag groups loaded
 * from the server or from a city selector, and then submits a topic request that was prepared
 * elsewhere. initTTopicReq and initSelectImgs must be called before submitting, because
 * submitTopic writes tag ids into topicReq and the submit button reads selectImgPaths. Clicking a
 * tag cell disables it and appends a new TTopicTag to selectedTags, and each change rebuilds the
 * chip row in the list header. Removing a chip asks the adapter to update the matching cell, which
 * it finds through tagPositions. On submit, images are uploaded first (result 2601) when there are
 * any, then the create request is sent, and its result (6005) may open the topic detail page and
 * remove this page.
 */
package com.fendanex.acorn.page.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ImageUploadAction;
import com.fendanex.acorn.action.community.CreateTopicAction;
import com.fendanex.acorn.action.community.LoadCityListAction;
import com.fendanex.acorn.action.community.LoadTopicTagGroupsAction;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.entity.community.TopicEntity;
import com.fendanex.acorn.entity.community.TopicTagEntity;
import com.fendanex.acorn.entity.community.TopicTagGroupEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicReq;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked warning comes from the cast of response.list to List<String> in the 2601 branch of
 * handleResult.
 */
@SuppressWarnings("unchecked")
public class CreateTopicTagFragment extends FrontController.FrontStub {

    private View rootView;
    private View backButton;
    private View submitButton;
    private ListView listView;
    private View headerView;


    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so that
     * notifyDataSetChanged shows the new groups.
     */
    private List<TopicTagGroupEntity> tagGroups;
    /**
     * Last tag-group response; only its getTopicTagGroups list is used, and it is copied into
     * tagGroups.
     */
    private TopicTagGroupEntity tagGroup;
    /**
     * Chosen tags in chip order, capped at nine by both add paths; submitTopic turns their ids
     * into the request's tag list.
     */
    List<TTopicTag> selectedTags;

    /**
     * Shown on submit and completed once per outcome; dismissing it while an upload runs cancels
     * that upload through dismissListener.
     */
    LoadingDialogFragment loadingDialog;

    View emptyTipView;
    LinearLayout tagContainer;

    TextView addTagText;

    /**
     * Maps each selected tag object to a single {groupPosition: tagPosition} entry, so removing
     * the tag can re-enable its cell in the list. City tags added through CityTagListener get no entry here.
     */
    private Map<TTopicTag, Map<Integer, Integer>> tagPositions;

    /**
     * Set by initTTopicReq before submit; submitTopic writes the tag ids into it, and the 2601
     * branch writes the image URLs.
     */
    private TTopicReq topicReq;
    /**
     * Local image paths from initSelectImgs; when this is null or empty, the upload step is
     * skipped and the topic is submitted directly.
     */
    private List<String> selectImgPaths;

    private TopicTagGroupAdapter adapter;

    /**
     * Non-null only while an upload runs: it is set on submit and cleared when the 2601 result
     * arrives, so the dismiss listener can cancel only an active upload.
     */
    private ImageUploadAction uploadAction;

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == backButton) {
                back();
            } else if (v == submitButton) {
                // The dialog is shown before either path, so it covers the upload and the create
                // request alike.
                loadingDialog.show(getChildFragmentManager(),
                        LoadingDialogFragment.class.getName());

                if (selectImgPaths != null && !selectImgPaths.isEmpty()) {
                    // The 2601 branch reads isCancel with a false default, so an empty bundle
                    // counts as not cancelled.
                    Bundle bundle = new Bundle();

                    // With images, submission happens in two steps. The 2601 success result puts
                    // the returned URLs into topicReq and then calls submitTopic. Progress updates
                    // go to the UploadProgressHandler.
                    uploadAction = new ImageUploadAction(selectImgPaths, 1);
                    // The cancel flag starts false; only the dismiss listener sets it to true.
                    uploadAction.setCancel(false);
                    uploadAction.setUpdateHandler(new UploadProgressHandler(CreateTopicTagFragment.this));
                    doRequest(uploadAction, bundle);
                } else {
                    submitTopic();
                }
            }
        }

    };
    /**
     * After an upload ends, uploadAction is null, so dismissing the dialog then shows no toast and
     * cancels nothing.
     */
    private LoadingDialogFragment.OnDismissListener dismissListener =
            new LoadingDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (uploadAction != null) {
                        uploadAction.setCancel(true);
                        showToastMsg("取消上传");
                    }
                }
            };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create_topic_step2, null);

        backButton = rootView.findViewById(R.id.iv_header_left);
        backButton.setOnClickListener(buttonClickListener);

        addTagText = (TextView) rootView.findViewById(R.id.tv_title);

        submitButton = rootView.findViewById(R.id.tv_submit_topic);
        submitButton.setOnClickListener(buttonClickListener);

        listView = (ListView) rootView.findViewById(R.id.lv_topic_tag);

        // The header holds the empty tip and the chip row; as a list header it shifts every
        // adapter row down by one child, which tagRemoveClickListener accounts for.
        headerView = inflater.inflate(R.layout.item_add_topic_tag_header, null);

        emptyTipView = headerView.findViewById(R.id.v_empty_tip);
        tagContainer = (LinearLayout) headerView.findViewById(R.id.v_store_tag);

        listView.addHeaderView(headerView);

        return rootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The completion text given here is replaced in handleResult by a failure or success text
        // before complete() is called.
        loadingDialog = new LoadingDialogFragment(mParentAct, "上传中...", "发布成功");
        loadingDialog.setOnDismissListener(dismissListener);

        tagGroups = new ArrayList<TopicTagGroupEntity>();
        selectedTags = new ArrayList<TTopicTag>();
        tagPositions = new HashMap<TTopicTag, Map<Integer, Integer>>();

        adapter = new TopicTagGroupAdapter(mParentAct, tagGroups);
        adapter.setOnMoreCityClickListener(moreCityClickListener);
        adapter.setOnTagClickListener(tagClickListener);

        listView.setAdapter(adapter);


        // The tag groups are requested 300 ms after setup; the Handler is created during
        // onActivityCreated, on the thread that runs that callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doRequest(new LoadTopicTagGroupsAction());
            }
        }, 300);


    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Must be called before submitting, since both submitTopic and the 2601 branch write into this
     * object without a null check.
     */
    public void initTTopicReq(TTopicReq req) {
        this.topicReq = req;
    }

    public void initSelectImgs(List<String> imgs) {
        selectImgPaths = imgs;
    }


    /**
     * Loads the city list; the 6002 branch of handleResult then opens the region selector with
     * that data.
     */
    private View.OnClickListener moreCityClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            doRequest(new LoadCityListAction());

        }
    };

    private TopicTagGroupAdapter.TagClickListener tagClickListener = new TopicTagGroupAdapter.TagClickListener() {
        @Override
        public void onTagClick(View tagView, int groupPosition, int tagPosition) {
            // The limit is checked first, so a tenth click neither disables the cell nor adds a
            // tag.
            if (selectedTags.size() >= 9) {
                showToastMsg("最多只能添加9个标签");
            } else {
                // The cell's first child being enabled means the tag is not yet chosen; disabling
                // it before adding keeps a second click on the same cell from adding it again.
                if (((LinearLayout) tagView).getChildAt(0).isEnabled()) {
                    ((LinearLayout) tagView).getChildAt(0).setEnabled(false);
                } else {
                    return;
                }

                TopicTagEntity topicTagEntity = (TopicTagEntity) tagView.getTag();

                if (topicTagEntity != null) {

                    // A fresh TTopicTag is built per click and becomes the key in tagPositions, so
                    // removal looks it up through the same instance that the chip's view tag
                    // holds.
                    TTopicTag ttv = new TTopicTag();
                    ttv.setId(topicTagEntity.getId());
                    ttv.setName(topicTagEntity.getName());

                    selectedTags.add(ttv);
                    int size = selectedTags.size();
                    if (size > 0) {
                        // The title shows the count; for example, three chosen tags give the text
                        // with (3) appended.
                        addTagText.setText(String.format("添加标签(%s)", size));
                    } else {
                        addTagText.setText("添加标签");
                    }
                    emptyTipView.setVisibility(selectedTags.isEmpty() ? View.VISIBLE : View.GONE);
                    if (selectedTags != null && !selectedTags.isEmpty()) {
                        // The chip row is rebuilt from scratch in selectedTags order on every
                        // change, so the chips always match the list.
                        tagContainer.removeAllViewsInLayout();
                        for (TTopicTag tag : selectedTags) {
                            View remove = View.inflate(mParentAct, R.layout.item_selected_tag, null);
                            // 14 dp is converted to pixels for the screen density; for example, a
                            // density of 2.0 gives a 28 px right margin between chips.
                            int marginRight = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 14, mParentAct.getResources()
                                            .getDisplayMetrics());

                            LinearLayout.LayoutParams params =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);

                            params.setMargins(0, 0, marginRight, 0);

                            remove.setLayoutParams(params);
                            remove.setTag(tag);
                            ((TextView) remove.findViewById(R.id.tv_tag_name)).setText(tag
                                    .getName());
                            remove.findViewById(R.id.iv_remove);

                            remove.setTag(tag);
                            remove.setOnClickListener(tagRemoveClickListener);
                            tagContainer.addView(remove);
                        }
                    } else {
                        tagContainer.removeAllViewsInLayout();
                    }
                    // Stores the group and the position inside the group, so the cell can be found
                    // again when this tag's chip is removed.
                    Map<Integer, Integer> map = new HashMap<Integer, Integer>();
                    map.put(groupPosition, tagPosition);

                    tagPositions.put(ttv, map);
                }
            }

        }
    };


    /**
     * Removes the clicked chip's tag, rebuilds the chip row, and then, if the tag came from a list
     * cell, asks the adapter to update that cell's status.
     */
    View.OnClickListener tagRemoveClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            TTopicTag tag = (TTopicTag) v.getTag();
            if (tag != null) {
                // remove(Object) drops the first element equal to the tag stored on the chip,
                // which is the instance that was added.
                selectedTags.remove(tag);
                int size = selectedTags.size();
                if (size > 0) {
                    addTagText.setText(String.format("添加标签(%s)", size));
                } else {
                    addTagText.setText("添加标签");
                }

                emptyTipView.setVisibility(selectedTags.isEmpty() ? View.VISIBLE : View.GONE);
                if (selectedTags != null && !selectedTags.isEmpty()) {
                    tagContainer.removeAllViewsInLayout();
                    for (TTopicTag t : selectedTags) {
                        View remove = View.inflate(mParentAct, R.layout.item_selected_tag, null);
                        int marginRight = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 14, mParentAct.getResources()
                                        .getDisplayMetrics());

                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);

                        params.setMargins(0, 0, marginRight, 0);

                        remove.setLayoutParams(params);
                        remove.setTag(t);
                        ((TextView) remove.findViewById(R.id.tv_tag_name)).setText(t.getName());
                        remove.findViewById(R.id.iv_remove);

                        remove.setTag(t);
                        remove.setOnClickListener(tagRemoveClickListener);
                        tagContainer.addView(remove);
                    }
                } else {
                    tagContainer.removeAllViewsInLayout();
                }

                // City tags have no entry, so for them the method ends here after the chip row has
                // been updated.
                Map<Integer, Integer> map = tagPositions.get(tag);
                if (map == null || map.isEmpty()) {
                    return;
                }
                int selectedPosition = -1;
                int pageIndex = -1;
                Set<Integer> keys = map.keySet();
                Iterator<Integer> it = keys.iterator();
                // The map holds a single entry, so the loop just reads its key (the group
                // position) and its value (the position of the tag within that group).
                while (it.hasNext()) {
                    selectedPosition = it.next();
                    pageIndex = map.get(selectedPosition);
                }
                if (selectedPosition < 0 || pageIndex < 0) {
                    return;
                }

                // Group 3 with first visible position 2 gives index 2, and child 2 is that group's
                // row because of the header. Rows scrolled out of view are not touched here.
                int index = selectedPosition + 1
                        - listView.getFirstVisiblePosition();
                if (index >= 0 && index < listView.getChildCount()) {
                    View view =
                            listView.getChildAt(index);
                    if (view != null) {
                        adapter.updateTagStatus(view, pageIndex);
                    }
                }
            }


        }
    };

    /**
     * Same chip-row rebuild as in the click handlers. The city callback in CityTagListener uses it.
     */
    void updateSelectedTagViews() {
        int size = selectedTags.size();
        if (size > 0) {
            addTagText.setText(String.format("添加标签(%s)", size));
        } else {
            addTagText.setText("添加标签");
        }
        emptyTipView.setVisibility(selectedTags.isEmpty() ? View.VISIBLE : View.GONE);
        if (selectedTags != null && !selectedTags.isEmpty()) {
            tagContainer.removeAllViewsInLayout();
            for (TTopicTag tag : selectedTags) {
                View remove = View.inflate(mParentAct, R.layout.item_selected_tag, null);
                int marginRight = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 14, mParentAct.getResources()
                                .getDisplayMetrics());

                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMargins(0, 0, marginRight, 0);

                remove.setLayoutParams(params);
                remove.setTag(tag);
                ((TextView) remove.findViewById(R.id.tv_tag_name)).setText(tag.getName());
                remove.findViewById(R.id.iv_remove);

                remove.setTag(tag);
                remove.setOnClickListener(tagRemoveClickListener);
                tagContainer.addView(remove);
            }
        } else {
            tagContainer.removeAllViewsInLayout();
        }
    }

    /**
     * The 6005 check is a separate if from the 6000/6002 chain and from the 2601 check, and each
     * code matches only its own branch.
     */
    @Override
    protected void handleResult(long nRequestCode, Bundle rBundle, HttpResponse response) {
        super.handleResult(nRequestCode, rBundle, response);

        // Null data means the create request failed; otherwise the returned TopicEntity is handed
        // to a new detail page.
        if (nRequestCode == 6005L) {
            if (response.data == null) {
                loadingDialog.setCompleteText("发布失败");
            } else {
                loadingDialog.setCompleteText("发布成功");
                TopicEntity topicEntity = (TopicEntity) response.data;

                // The instanceof check keeps a second detail page from being pushed when one is
                // already on top.
                if (!(FrontController.getInstance().getTopFrontStub()
                        instanceof TopicDetailFragment)) {
                    TopicDetailFragment fragment = (TopicDetailFragment)
                            FrontController.getInstance().startFragment(TopicDetailFragment.class,
                                    null, R.anim.topic_enter,
                                    R.anim.topic_exit,
                                    FrontController.LaunchMode.Normal);

                    fragment.initTopic(topicEntity);

                    // This page is taken out of the front stack once the detail page has started.
                    FrontController.getInstance().removeFrontStubAndCleanView(this);
                }


            }
            // complete() runs for both success and failure, after the matching completion text has
            // been set above.
            loadingDialog.complete();
            // this page may be removed above already (no activity then): the application sends it
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_TOPIC"));

        }
        if (nRequestCode == 6000L) {
            if (response.data != null) {
                tagGroup = (TopicTagGroupEntity) response.data;
                if (tagGroup != null) {
                    List<TopicTagGroupEntity> groups = tagGroup.getTopicTagGroups();

                    // A missing or empty group list leaves the groups already shown in place.
                    if (groups != null && !groups.isEmpty()) {
                        tagGroups.clear();
                        tagGroups.addAll(groups);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        } else if (nRequestCode == 6002L) {
            // 6002: the region data opens the city selector, and the chosen city comes back
            // through CityTagListener.
            if (response.data != null) {
                RegionEntity regionEntity = (RegionEntity) response.data;
                if (!(FrontController.getInstance().getTopFrontStub()
                        instanceof TopicRegionSelectorFragment)) {

                    TopicRegionSelectorFragment fragment = (TopicRegionSelectorFragment) FrontController
                            .getInstance().startFragment(TopicRegionSelectorFragment.class, null,
                                    FrontController.LaunchMode.Normal);

                    fragment.setIsNeedNationwide(false);
                    fragment.setIsForceChoice(false);
                    fragment.setNeedAlphaAnim(false);
                    fragment.setNeedResize(false);
                    fragment.setRegionData(regionEntity);
                    fragment.setAlpha(100);
                    // CityTagListener keeps a reference to this fragment so the chosen city can be
                    // appended to selectedTags.
                    fragment.setSelectCityCallBack(new CityTagListener(this), R.animator.right_side_exit);
                }
            }

        }
        // 2601: the upload has ended. If it was cancelled or returned no URLs, nothing is
        // submitted and the dialog completes here; otherwise the 6005 result completes it.
        if (nRequestCode == 2601L) {
            // Cleared first, so that dismissing the dialog later does not try to cancel an upload
            // that has finished.
            uploadAction = null;
            boolean isCancel = rBundle.getBoolean("isCancel", false);
            // A cancelled upload ignores any returned URLs, which sends it into the else branch
            // below.
            List<String> urls = isCancel ? null : (List<String>) response.list;
            if (urls != null && !urls.isEmpty()) {
                topicReq.setTopicImgs(urls);
                submitTopic();
            } else {
                // The failure text is set only when the user did not cancel; a cancelled upload
                // keeps the dialog's current text.
                if (!isCancel) {
                    loadingDialog.setCompleteText("发布失败");
                }
                loadingDialog.complete();
            }
        }
    }


    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "创建话题-添加标签页";
    }

    /**
     * Copies the chosen tag ids into topicReq in chip order; with no tags, the request keeps
     * whatever tag list it already had. The create request's result is handled in the 6005 branch.
     */
    private void submitTopic() {
        if (selectedTags != null && !selectedTags.isEmpty()) {
            List<Integer> tagIds = new ArrayList<Integer>();
            for (TTopicTag tag : selectedTags) {
                tagIds.add(tag.getId());
            }
            topicReq.setTopicTags(tagIds);
        }
        CreateTopicAction createTopicAction = new CreateTopicAction(topicReq);
        doRequest(createTopicAction);
    }


    /**
     * Turns each progress message's "count" value into percent text on the loading dialog; for
     * example, 42 becomes 42%.
     */
    static final class UploadProgressHandler extends Handler {
        private CreateTopicTagFragment fragment;

        UploadProgressHandler(CreateTopicTagFragment fragment) {
            this.fragment = fragment;
        }

        public final void handleMessage(Message message) {
            super.handleMessage(message);
            int count = message.getData().getInt("count");
            this.fragment.loadingDialog.setLoadingText(String.format("%d%%", count));
        }
    }

    /**
     * Adds the chosen city as a tag: a null city is ignored, and the nine-tag cap and a contains
     * check (by TTopicTag equality) each show a toast. Otherwise the tag is appended and the chip
     * row rebuilt. No tagPositions entry is made, so removing a city chip updates no list cell.
     */
    static final class CityTagListener implements FrontStubRegionSelectorFragment.SelectCityListener {
        CityTagListener(CreateTopicTagFragment fragment) {
            this.fragment = fragment;
        }

        private CreateTopicTagFragment fragment;

        public final Object setLastChoice() {
            return null;
        }


        public final void onSelectCity(CityEntity cityEntity, String cityName) {
            if (cityEntity != null) {
                TTopicTag tag = new TTopicTag();
                tag.setName(cityEntity.getName());
                tag.setId(cityEntity.getId());
                if (this.fragment.selectedTags.size() >= 9) {
                    ToastUtils.showToast("最多只能添加9个标签");
                } else if (this.fragment.selectedTags.contains(tag)) {
                    ToastUtils.showToast("该标签已经添加过了");
                } else {
                    this.fragment.selectedTags.add(tag);
                    this.fragment.updateSelectedTagViews();
                }
            }

        }
    }
}
