/*
 * Lets the user put up to five goods labels on a picked photo before submitting it. The cover
 * image fills a square as wide as the screen. Tapping empty space or an existing tag opens
 * GoodsSparkEditInfoFragment, whose finish callback either creates a label and its tag view or
 * updates an existing one. A long press deletes a tag after confirmation, and dragging a tag
 * updates its stored position. Every listener keeps the labels list in step with the tag views,
 * and "next" passes that list to GoodsSubmitFragment with the picture path. initData(String) has
 * to run before onActivityCreated so the path is set when the image loads.
 */
package com.fendanex.acorn.page.goods;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.GoodsSparkLabelEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.CancelDialogFragment;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.ViewUtils;
import com.fendanex.acorn.widget.image.tag.PictureTagLayout;
import com.fendanex.acorn.widget.image.tag.PictureTagView;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSparkLabel;

import java.util.ArrayList;

/**
 * 描述：喜欢的物品图片编辑页面
 */

public class GoodsSparkPictureEditFragment extends FrontController.FrontStub implements View.OnClickListener {

    private TextView hintText;
    private ScrollView hintScroll;
    private View stubImage;
    private ImageView coverImage;
    private PictureTagLayout tagLayout;
    /**
     * Holds the labels in the order they were added. Each tag view also carries its own label as
     * its view tag, and the listeners find the list entry by calling indexOf on that same object.
     */
    private ArrayList<GoodsSparkLabel> labels;
    private CancelDialogFragment deleteDialog;
    private String picturePath;
    private Bitmap pictureBitmap;
    private FrameLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labels = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (FrameLayout) View.inflate(getContext(), R.layout.layout_goods_spark_picture_edit, null);
        rootLayout.findViewById(R.id.btn_back).setOnClickListener(this);
        rootLayout.findViewById(R.id.btn_next).setOnClickListener(this);
        hintText = (TextView) rootLayout.findViewById(R.id.text_hint);
        coverImage = (ImageView) rootLayout.findViewById(R.id.image_cover);
        tagLayout = (PictureTagLayout) rootLayout.findViewById(R.id.picture_tag_layout);
        tagLayout.setCanFlip(true);
        stubImage = rootLayout.findViewById(R.id.stub_image);
        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) stubImage.getLayoutParams();
        // Setting the height to the screen width makes the image area a square exactly as wide as
        // the screen.
        lps.height = MLApplication.screenWidth;
        stubImage.setLayoutParams(lps);
        hintScroll = (ScrollView) rootLayout.findViewById(R.id.stub_hint);
        hintText.setText("点击图片任意位置\n添加物品信息");
        return rootLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        deleteDialog = new CancelDialogFragment();
        deleteDialog.setTextTitle("确认删除？");
        // picturePath must already have been set by initData(String); the same string also decides
        // which loader is used, local path or URL.
        ImageDisplayConfigs.getAppropriateByPathOrUrl(picturePath).loadImage(coverImage, picturePath, ImageDisplayConfigs.getGoodsBitmapConfig());
        tagLayout.setOnItemClickListener(itemClickListener);
        tagLayout.setOnItemLongClickListener(itemLongClickListener);
        tagLayout.setOnAddViewClickListener(addViewClickListener);
        // All four listeners read and change labels, so they must stay in step with the tag views
        // in tagLayout.
        tagLayout.addOnItemPositionChangeListener(positionChangeListener);
    }

    public void initData(Bitmap pictureBitmap) {
        this.pictureBitmap = pictureBitmap;
    }

    public void initData(String picturePath) {
        this.picturePath = picturePath;
    }

    /**
     * A tap on an existing tag reopens the editor at the label's stored position. The tag's parent
     * is passed as the target, and the tag view itself as existsView, so the finish callback edits
     * the label in place rather than adding a new one.
     */
    PictureTagLayout.OnItemClickListener itemClickListener = new PictureTagLayout.OnItemClickListener() {
        @Override
        public void onClick(View view) {
            final GoodsSparkLabel label = (GoodsSparkLabel) view.getTag();
            if (label != null) {
                final View itemView = view;
                showEditInfo(label.getImgXPosition(), label.getImgYPosition(), (View) view.getParent(), itemView, label);
            }
        }
    };
    /**
     * A long press asks for confirmation. On confirm it removes the tag view from its layout and
     * the label from labels, then resets the hint for the new label count.
     */
    PictureTagLayout.OnItemLongClickListener itemLongClickListener = new PictureTagLayout.OnItemLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            final GoodsSparkLabel label = (GoodsSparkLabel) view.getTag();
            if (label != null) {
                final View itemView = view;
                // The confirm listener is replaced on every long press, so the shared dialog
                // always deletes the tag that was pressed last.
                deleteDialog.setOnDefineClickListener(new CancelDialogFragment.OnDefineClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PictureTagLayout) itemView.getParent()).removeView(itemView);
                        labels.remove(label);
                        deleteDialog.dismiss();
                        // With no labels left, the hint goes back to the first prompt with 70 dp
                        // of top padding. Otherwise it shows the usage tips at 30 dp and
                        // highlights them.
                        if (labels.isEmpty()) {
                            setHintTopPadding(70);
                            hintText.setText("点击图片任意位置\n添加物品信息");
                        } else {
                            setHintTopPadding(30);
                            hintText.setText("可以随意拖动标签\n标签最多添加5个\n点击可以编辑\n长按可以删除");
                            highlightHint();
                        }
                    }
                });
                deleteDialog.show(getChildFragmentManager(), CancelDialogFragment.class.getName());
            }
            // Returning false reports that the long press was not consumed.
            return false;
        }
    };

    /**
     * Highlights the tap word and the long-press word in the tips text. Each range is a [start,
     * end) pair found with indexOf, so a word found at index i gives {i, i + 2}. If a word is
     * absent, the range becomes {-1, 1}.
     */
    private void highlightHint() {
        int rangs[][] = new int[2][2];
        String des = hintText.getText().toString();
        int first = des.indexOf("点击");
        int last = first + "点击".length();
        rangs[0][0] = first;
        rangs[0][1] = last;
        first = des.indexOf("长按");
        last = first + "长按".length();
        rangs[1][0] = first;
        rangs[1][1] = last;
        StringUtils.highLight(hintText, rangs, R.color.rgb_68_189_160);
    }

    @Override
    public String getUmengPageName() {
        return "编辑图片";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            back();
        } else if (v.getId() == R.id.btn_next) {
            // "Next" only goes ahead when at least one label exists.
            if (labels == null || labels.isEmpty()) {
                ToastUtils.showToast("请添加物品信息");
            } else {
                goToSubmit();
            }
        }
    }

    private void goToSubmit() {
        // Nothing happens if the submit page is already on top, so a repeated tap does not open a
        // second copy.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof GoodsSubmitFragment)) {
            if (!TextUtils.isEmpty(picturePath)) {
                Bundle bundle = new Bundle();
                bundle.putString(GoodsSubmitFragment.URL_KEY, picturePath);
                // labels is an ArrayList, which is Serializable, so the whole list goes into the
                // bundle.
                bundle.putSerializable(GoodsSubmitFragment.LIST_TAG_KEY, labels);
                GoodsSubmitFragment fragment = (GoodsSubmitFragment) FrontController.getInstance()
                        .startFragment(GoodsSubmitFragment.class, bundle,
                                R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            }
        }
    }

    /**
     * Opens the label editor over this page. left and top give the tag position in the image, and
     * targetView is the PictureTagLayout to add to. existsView and label are both null for a new
     * tag, or hold the tapped view and its label for an edit.
     */
    private void showEditInfo(final int left, final int top, final View targetView, final View existsView, GoodsSparkLabel label) {
        // A snapshot of the cover image is taken before the editor opens and is handed to it as a
        // bitmap.
        Bitmap convertBitmap = ViewUtils.convertViewQualityBitmap(coverImage, false);
        // This uses the same guard as goToSubmit: no second editor opens while one is already on
        // top.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof GoodsSparkEditInfoFragment)) {
            GoodsSparkEditInfoFragment fragment = (GoodsSparkEditInfoFragment) FrontController.getInstance()
                    .startFragment(GoodsSparkEditInfoFragment.class, null,
                            0, R.anim.stay, FrontController.LaunchMode.Normal);
            fragment.setData(label);
            fragment.setBitmap(convertBitmap);
            fragment.setOnFinishListener(new GoodsSparkEditInfoFragment.OnFinishListener() {
                @Override
                public void onFinish(String name, String brand, String price) {
                    // For a new tag, builds a label from the editor's values and the tap position,
                    // adds its view, then records which side the view ended up on.
                    if (existsView == null) {
                        GoodsSparkLabel data = new GoodsSparkLabel();
                        data.setName(name);
                        data.setBrand(brand);
                        // price must be a decimal integer string. Anything else, such as "12.5" or
                        // an empty string, makes Integer.valueOf throw NumberFormatException.
                        data.setPrice(Integer.valueOf(price));
                        data.setImgXPosition(left);
                        data.setImgYPosition(top);
                        PictureTagLayout.PointInfo info = ((PictureTagLayout) targetView).
                                addItemView(left, top, new GoodsSparkLabelEntity(data), true);
                        // showAtleft is true whenever the placed view's direction is anything
                        // other than Left.
                        data.setShowAtleft((((PictureTagView) info.itemView).getDirection() != PictureTagView.Direction.Left));
                        info.itemView.setTag(data);
                        labels.add(data);
                    } else {
                        // For an edit, this changes the label object held by the view; set() then
                        // writes it back at its own index in labels.
                        GoodsSparkLabel data = (GoodsSparkLabel) existsView.getTag();
                        int index = labels.indexOf(data);
                        data.setName(name);
                        data.setBrand(brand);
                        data.setPrice(Integer.valueOf(price));
                        if (index >= 0) {
                            labels.set(index, data);
                        }
                        existsView.setTag(data);
                        final PictureTagView tagView = (PictureTagView) existsView;
                        // The tag shows the brand when there is one, and the name otherwise.
                        if (!TextUtils.isEmpty(data.getBrand())) {
                            tagView.getContentView().setText(data.getBrand());
                        } else {
                            tagView.getContentView().setText(data.getName());
                        }
                    }
                    // Runs the same hint reset as after a delete, for both adds and edits.
                    if (labels.isEmpty()) {
                        setHintTopPadding(70);
                        hintText.setText("点击图片任意位置\n添加物品信息");
                    } else {
                        setHintTopPadding(30);
                        hintText.setText("可以随意拖动标签\n标签最多添加5个\n点击可以编辑\n长按可以删除");
                        highlightHint();
                    }
                }
            });
        }
    }

    private void setHintTopPadding(int dp) {
        // Only the top padding changes; for example, 30 dp on a 3x density screen is 90 px.
        int padding = MLApplication.getInstance().dp2px(dp);
        hintScroll.setPadding(hintScroll.getPaddingLeft(), padding, hintScroll.getPaddingRight(), hintScroll.getPaddingBottom());
    }

    /**
     * Removes this page when the submit screen broadcasts ACTION_CLOSE_CHOICE_PAGE.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_CLOSE_CHOICE_PAGE".equals(intent.getAction())) {
                FrontController.getInstance().removeFrontStubAndCleanView(GoodsSparkPictureEditFragment.this);
            }
        }
    };

    PictureTagLayout.OnAddViewClickListener addViewClickListener = new PictureTagLayout.OnAddViewClickListener() {
        @Override
        public void onAddClick(int left, int top, View v) {
            // Limits tags to five. labels.size() works as the tag count because every added tag is
            // also added to labels.
            if (labels.size() == 5) {
                ToastUtils.showToast("标签最多添加5个");
                return;
            }
            // A null existsView and a null label mark this as a new tag.
            showEditInfo(left, top, v, null, null);
        }
    };

    /**
     * After a drag, copies the view's new position and side into its label, but only if the label
     * is still in labels.
     */
    PictureTagLayout.OnItemPositionChangeListener positionChangeListener = new PictureTagLayout.OnItemPositionChangeListener() {
        @Override
        public void onChange(View view, int left, int top) {
            GoodsSparkLabel label = (GoodsSparkLabel) view.getTag();
            if (label != null) {
                int j = labels.indexOf(label);
                if (j >= 0) {
                    label.setImgXPosition(left);
                    label.setImgYPosition(top);
                    label.setShowAtleft(((PictureTagView) view).getDirection() != PictureTagView.Direction.Left);
                    labels.set(j, label);
                }
                System.out.println("OnItemPositionChangeListener " + label.toString());
            }

        }
    };

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CLOSE_CHOICE_PAGE");
        // The receiver is registered on the application context, so unbindBroadcastReceiver has to
        // run to unregister it.
        MLApplication.getInstance().registerReceiver(closeReceiver, filter);
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        // closeReceiver is set to null after unregistering, so a second unbind call does nothing.
        if (closeReceiver != null) {
            MLApplication.getInstance().unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
        super.unbindBroadcastReceiver();
    }

    @Override
    public boolean finish() {
        // Starts the slide-out. The page is removed only when the animation ends, and true reports
        // the finish as handled.
        animOut(rootLayout, null);
        return true;
    }

    @Override
    protected void animOut(View contentView, Runnable endAction) {
        Animator animator = AnimatorInflater.loadAnimator(mParentAct, R.animator.right_side_exit);
        animator.setTarget(contentView);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The cover bitmap is recycled only after the exit animation has finished, and
                // before the page is removed.
                recycleImage(coverImage);
                FrontController.getInstance().removeFrontStub(GoodsSparkPictureEditFragment.this);
                if (endAction != null) endAction.run();
            }
        });
        animator.start();
    }

    /**
     * Recycles the bitmap shown by an ImageView when it comes from a BitmapDrawable. Other views,
     * other drawables, and bitmaps that are already recycled are left untouched.
     */
    private void recycleImage(View view) {
        if (view == null || !(view instanceof ImageView)) {
            return;
        }

        Drawable drawable = ((ImageView) view).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }

        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        ((ImageView) view).setImageBitmap(null);
        // The view's image is cleared first, so the view no longer references the bitmap when it
        // is recycled.
        bitmap.recycle();
    }
}
