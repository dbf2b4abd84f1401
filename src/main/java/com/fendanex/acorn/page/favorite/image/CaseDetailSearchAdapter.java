/*
 * Binds search results for favorite images into a RecyclerView of detail cards, each showing the
 * image, its tags, the designer and the case it came from. The adapter is the one click listener
 * for every card's buttons. Holders register it in their constructor, bind stores the row's
 * SearchCaseItem on each button under R.id.data, and onClick reads it back and forwards it to the
 * CaseActionListener set through setOnRecyclerViewClickListener. Tag clicks go straight to the tag
 * listener given to the constructor. Items with no case entity get their case, store and like
 * buttons disabled and their case fields cleared.
 */
package com.fendanex.acorn.page.favorite.image;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.SearchCaseItem;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.styleselector.CardTagsLayout;
import com.fendanex.acorn.selector.TagSelector;
import com.fendanex.acorn.widget.listener.OnDoubleClickListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaseDetailSearchAdapter extends RecyclerView.Adapter<CaseDetailSearchAdapter.CaseViewHolder> implements OnClickListener {
    /**
     * Held by reference and not copied, so edits the owner makes to this list show only after it
     * notifies the adapter.
     */
    private List<SearchCaseItem> cases;
    private LayoutInflater inflater;
    private Context context;
    private BitmapWorker bitmapWorker;

    private View.OnClickListener tagClickListener;

    private OnClickListener detailClickListener;
    private CaseViewHolder currentHolder;
    private boolean pending = false;
    /**
     * Null until setOnRecyclerViewClickListener is called; while it is null, onClick ignores every
     * button press on a card.
     */
    private CaseActionListener clickListener = null;

    /**
     * Callbacks for card buttons; each one that takes an entry receives the SearchCaseItem that
     * bind stored on the pressed view.
     */
    public interface CaseActionListener {
        void onItemClick(View v, SearchCaseItem entry);

        void onDesignerClick(SearchCaseItem entry);

        void onCaseClick(SearchCaseItem entry);

        void onFavOperation(boolean isFav, SearchCaseItem entry);

        void onBackClick();

        void onShareClick(SearchCaseItem entry);
    }

    public CaseDetailSearchAdapter(Context con, List<SearchCaseItem> cases, OnClickListener detailListener, OnDoubleClickListener doubleClickListener, OnClickListener tagListener) {
        context = con;
        inflater = LayoutInflater.from(context);
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        this.cases = cases;
        detailClickListener = detailListener;
        tagClickListener = tagListener;
    }

    @Override
    public int getItemCount() {
        return cases.size();
    }

    @Override
    public CaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_case_detail_search, parent, false);
        return new CaseViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(CaseViewHolder holder, int position) {
        SearchCaseItem item = cases.get(position);
        currentHolder = holder;
        holder.bind(item);
    }

    public void setOnRecyclerViewClickListener(CaseActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Dispatches on the view id. The like button passes the opposite of its selected state, so a
     * button bound as a favorite (selected) asks for removal and an unselected one asks to add.
     * The back button carries no data, so it maps to the callback with no argument.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            if (v.getId() == R.id.btn_back) {
                clickListener.onBackClick();
            } else if (v.getId() == R.id.btn_like) {
                clickListener.onFavOperation(!v.isSelected(), (SearchCaseItem) v
                        .getTag(R.id.data));
            } else if (v.getId() == R.id.btn_store) {
                clickListener.onDesignerClick((SearchCaseItem) v.getTag(R.id.data));
            } else if (v.getId() == R.id.btn_case) {
                clickListener.onCaseClick((SearchCaseItem) v.getTag(R.id.data));
            } else if (v.getId() == R.id.btn_share) {
                clickListener.onShareClick((SearchCaseItem) v.getTag(R.id.data));
            }
        }
    }

    class CaseViewHolder extends RecyclerView.ViewHolder {
        ImageView favImage;

        CardTagsLayout tagsLayout;
        TagSelector tagSelector;

        View storeButton;
        ImageView storeLogo;
        TextView storeName;
        TextView contentText;

        View caseButton;
        TextView caseTitle;
        ImageView coverImage;

        View backButton;
        View likeButton;
        View shareButton;

        /**
         * Looks up the views and wires the listeners once per holder. The TagSelector is also
         * built here, with 15dip margins and the inspiration tag layout, so a recycled holder
         * reuses it and bind only feeds it new tags.
         */
        CaseViewHolder(View v, View.OnClickListener listener) {
            super(v);
            favImage = (ImageView) v.findViewById(R.id.image_fav);
            tagsLayout = (CardTagsLayout) v.findViewById(R.id.stub_tags);
            tagSelector = new TagSelector(context, tagsLayout);
            tagSelector.setMarginByDIP(15);
            tagSelector.setTagResId(R.layout.ui_inspiration_detail_tag);
            tagSelector.setOnTagClickListener(tagClickListener);

            storeButton = v.findViewById(R.id.btn_store);
            storeButton.setOnClickListener(listener);
            storeLogo = (ImageView) v.findViewById(R.id.image_store_logo);
            storeName = (TextView) v.findViewById(R.id.text_store_name);
            contentText = (TextView) v.findViewById(R.id.text_content);

            caseButton = v.findViewById(R.id.btn_case);
            caseButton.setOnClickListener(listener);
            caseTitle = (TextView) v.findViewById(R.id.text_case_title);
            coverImage = (ImageView) v.findViewById(R.id.image_case_cover);

            backButton = v.findViewById(R.id.btn_back);
            backButton.setOnClickListener(listener);

            likeButton = v.findViewById(R.id.btn_like);
            likeButton.setOnClickListener(listener);

            shareButton = v.findViewById(R.id.btn_share);
            shareButton.setOnClickListener(listener);
        }

        /**
         * Each view set in the case branch is reset in the else branch, because holders are reused
         * across rows and would otherwise keep an earlier item's case data.
         */
        void bind(SearchCaseItem caseItem) {
            bitmapWorker.loadImage(favImage, caseItem.getSearchImgEntity().getImgUrl(),
                    ImageDisplayConfigs.getInspirationBitmapConfig());
            // The selected state mirrors isFav, and onClick inverts it to choose the favorite
            // operation.
            likeButton.setSelected(caseItem.isFav());
            likeButton.setTag(R.id.data, caseItem);
            shareButton.setTag(R.id.data, caseItem);

            if (caseItem.getCaseEntity() != null) {
                caseButton.setEnabled(true);
                likeButton.setEnabled(true);
                storeButton.setEnabled(true);
                caseButton.setTag(R.id.data, caseItem);
                storeButton.setTag(R.id.data, caseItem);

                CaseEntity caseEntity = caseItem.getCaseEntity();
                // When a case entity is present, this code also expects a non-null case image
                // entity and a frame index that lies inside the case's frame list; otherwise
                // binding throws.
                CaseImageEntity caseImageEntity = caseItem.getCaseImageEntity();
                int caseFrameIndex = caseItem.getCaseFrameIndex();

                // Null and empty tag lists both hide the tag area, so no empty strip is left on
                // the card.
                if (caseImageEntity.getTags() == null || caseImageEntity.getTags().isEmpty()) {
                    tagsLayout.setVisibility(View.GONE);
                } else {
                    tagsLayout.setVisibility(View.VISIBLE);
                    tagSelector.setData(caseImageEntity.getTags());
                }

                DesignerEntity designerEntity = caseEntity.getDesigner();
                if (designerEntity != null) {
                    bitmapWorker.loadImage(storeLogo, designerEntity.getAvatar(),
                            ImageDisplayConfigs.getAvatarBitmapConfig());
                    storeName.setText(designerEntity.getTitle());
                }

                // The text comes from the frame at caseFrameIndex; a null or empty description
                // hides the text view instead of leaving a blank line.
                if (TextUtils.isEmpty(caseEntity.getFrames().get(caseFrameIndex).getDesc())) {
                    contentText.setVisibility(View.GONE);
                } else {
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(stripWhitespace(caseEntity.getFrames().get(caseFrameIndex)
                            .getDesc()));
                }

                bitmapWorker.loadImage(coverImage, caseEntity.getCoverImageUrl(),
                        ImageDisplayConfigs.getDefaultBitmapDisplayConfig());
                // Wraps the title in book-title brackets; for example, a title Loft becomes
                // 《Loft》.
                caseTitle.setText("《" + caseEntity.getTitle() + "》");
            } else {
                // The like button is disabled along with the others, so an item without a case
                // cannot be favorited from here, though its image still loads and share stays
                // enabled.
                caseButton.setEnabled(false);
                storeButton.setEnabled(false);
                likeButton.setEnabled(false);
                tagsLayout.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                storeLogo.setImageDrawable(null);
                storeName.setText("");
                coverImage.setImageDrawable(null);
                caseTitle.setText("");
            }
        }

        /**
         * Removes every whitespace character, not only line breaks: \s* matches each run of
         * whitespace, and its empty matches replace nothing, so "a b\n c" becomes "abc". Null
         * input yields an empty string, and the pattern is compiled again on each call.
         */
        private String stripWhitespace(String origin) {
            String result = "";
            if (origin != null) {
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                Matcher m = p.matcher(origin);
                result = m.replaceAll("");
            }
            return result;
        }

    }

}
