/*
 * Shows an industry expert's description and photos grouped by category, built from the
 * IndustryExpertEntity passed through the newInstance arguments. The lifecycle order matters:
 * onCreateView binds the views, onViewCreated gives the outer list a vertical layout manager, and
 * onActivityCreated reads the entity and, when it has categories, calls bindCategories. Each outer
 * row shows a category label and a nested two-column grid of images. One RecycledViewPool is
 * created per binding and set on the outer list and on every inner grid. Tapping an image opens an
 * ImageGalleryFragment with that category's images, starting at the tapped one.
 */
package com.fendanex.acorn.page.shop.expert;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.shop.IndustryExpertEntity;
import com.fendanex.acorn.entity.shop.IndustryExpertImgEntity;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;
import com.fendanex.acorn.widget.recycleview.GridLayoutManagerWrapper;
import com.fendanex.acorn.widget.recycleview.LinearLayoutManagerWrapper;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.gardatra.facade.thrift.TIndustryExpertImgCategoryEnum;

import java.util.List;

public class ExpertInfoFragment extends BaseStub {
    /**
     * This is the width of one grid cell: screen width minus 60dp, split over two columns. For
     * example, a 1080px screen at 3x density gives (1080 - 180) / 2 = 450. The value is computed
     * once, when the class loads.
     */
    private static final int imageWidth = (MLApplication.screenWidth - SystemUtils.dp2px(60.0f)) / 2;
    /**
     * Keeps a fixed 0.73 aspect ratio; the 450px example gives (int) 328.5 = 328.
     */
    private static final int imageHeight = (int) (imageWidth * 0.73f);
    Unbinder unbinder;
    private CommonAdapter<IndustryExpertImgEntity> categoryAdapter;

    @BindView(R.id.text_desc)
    TextView mTextDesc;

    @BindView(R.id.recycler_image)
    RecyclerView mRecyclerImage;

    @Override
    public String getUmengPageName() {
        return null;
    }

    public static ExpertInfoFragment newInstance(IndustryExpertEntity entity) {
        Bundle data = new Bundle();
        data.putParcelable("key_industry_expert", entity);
        ExpertInfoFragment fragment = new ExpertInfoFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_expert_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        mRecyclerImage.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        mRecyclerImage.setNestedScrollingEnabled(false);
        mRecyclerImage.setHasFixedSize(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The entity is read here, after the views were bound in onCreateView, so mTextDesc and
        // mRecyclerImage are already set.
        IndustryExpertEntity entity = getArguments().getParcelable("key_industry_expert");
        mTextDesc.setText(entity.getDescript());
        List<IndustryExpertImgEntity> categories = entity.getImgs();
        // With no categories, whether null or empty, the outer list gets no adapter and only the
        // description shows.
        if (categories != null && !categories.isEmpty()) {
            bindCategories(categories);
        }
    }

    private void bindCategories(List<IndustryExpertImgEntity> categories) {
        // A fresh pool is made on each call, and every row binding below captures this same
        // instance.
        RecyclerView.RecycledViewPool sPool = new RecyclerView.RecycledViewPool();
        mRecyclerImage.setRecycledViewPool(sPool);
        categoryAdapter = new CommonAdapter<IndustryExpertImgEntity>(getActivity(), R.layout.ui_item_expert_category, categories) {
            @Override
            protected void convert(com.fendanex.acorn.widget.recycleview.base.ViewHolder viewHolder, IndustryExpertImgEntity item, int position) {
                bindItem(viewHolder, item, position);
            }

            protected void bindItem(ViewHolder holder, IndustryExpertImgEntity item, int position) {
                // A null category shows an empty label, and each category listed in the switch
                // gets its own fixed label.
                TIndustryExpertImgCategoryEnum category = item.getCategory();
                if (category == null) {
                    holder.setText(R.id.text_category, "");
                } else {
                    switch (category) {
                        case TEAM:
                            holder.setText(R.id.text_category, "团队照片");
                            break;
                        case HONOR:
                            holder.setText(R.id.text_category, "荣誉奖章锦旗");
                            break;
                        case PROJECT:
                            holder.setText(R.id.text_category, "相关领域项目");
                            break;
                        case APPRAISE:
                            holder.setText(R.id.text_category, "客户评价");
                            break;
                        case WORK_SITE:
                            holder.setText(R.id.text_category, "相关工地照");
                            break;
                    }
                }
                RecyclerView innerRecycler = (RecyclerView) holder.getView(R.id.recycler_image);
                innerRecycler.setRecycledViewPool(sPool);
                // The holder may be recycled from another category, so old child views are dropped
                // and a new two-column layout manager is set before the adapter.
                innerRecycler.removeAllViewsInLayout();
                innerRecycler.setLayoutManager(new GridLayoutManagerWrapper(getActivity(), 2));
                List<String> images = item.getImgs();
                // The image list must not be null. An empty list clears the adapter.
                if (!images.isEmpty()) {
                    innerRecycler.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.ui_item_expert_category_image, images) {
                        @Override
                        protected void convert(com.fendanex.acorn.widget.recycleview.base.ViewHolder viewHolder, String item, int position) {
                            bindImage(viewHolder, item, position);
                        }

                        protected void bindImage(ViewHolder viewHolder, String item, int position) {
                            ImageView imageView = (ImageView) viewHolder.getView(R.id.image_cover);
                            ConstraintLayout.LayoutParams lpImage = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                            // Every cell gets the fixed imageWidth by imageHeight size, and the
                            // URL is requested at imageWidth, so the downloaded width matches the
                            // cell.
                            lpImage.width = imageWidth;
                            lpImage.height = imageHeight;
                            imageView.setLayoutParams(lpImage);
                            // Null or empty URLs skip loading.
                            if (!TextUtils.isEmpty(item)) {
                                String url = AcronImageUrlCatcher.getInstance().getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getWithWConfig(item, imageWidth));
                                GlideImageLoader.with(imageView).load(url).placeholder(R.drawable.pic_default).error(R.drawable.pic_error).into(imageView);
                            }
                            // mData resolves to this image adapter's list, and the position is
                            // read at click time, so the gallery opens at the tapped image of this
                            // category.
                            imageView.setOnClickListener(v -> openImageGallery(viewHolder.getAdapterPosition(), mData));
                        }
                    });
                } else {
                    innerRecycler.setAdapter(null);
                }
            }
        };
        mRecyclerImage.setAdapter(categoryAdapter);
    }

    private void openImageGallery(int position, List<String> images) {
        // The launch is skipped when a gallery is already on top, so repeated taps don't stack
        // galleries.
        if(!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
            ImageGalleryFragment imageGalleryFragment = (ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            // The image list and start position are handed over right after the gallery fragment
            // is started.
            imageGalleryFragment.setInfo(images.toArray(), position, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed.
        unbinder.unbind();
    }
}
