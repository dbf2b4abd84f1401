/*
 * Turns the Thrift THomeRequireNewSummary into a summary ready for display. The constructor
 * converts basic info, classify types, joiners and statuses through EntityConverter. It then walks
 * the REQUIRE classify tree once and builds a flat catalog list. For each level-three classify it
 * also builds a flat adapter list of titles, messages with their replies, and footers, and stores
 * that list on the classify entity itself. The DRAWING classify contributes only its anchor list
 * here.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.THomeRequreClassifyType;
import com.fendanex.acorn.thrift.THomeRequireNewSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeRequireNewSummaryEntity implements Serializable {
    private long requireId;
    private HomeRequireBasicInfoEntity basicInfo;
    private List<HomeRequireClassifyTypeEntity> classifyTypeEntityList;
    private List<HomeRequireJoinerEntity> joinerList;
    private List<HomeRequireStatusEntity> statusList;

    private List<HomeRequireAnchorEntity> homeRequireAnchorList;
    private List<HomeRequireAnchorEntity> homeDrawingAnchorList;

    private List<HomeCatalogEntity> mRequireCatalogList;
    /**
     * Created alongside the require catalog whenever classify types exist, but this constructor
     * adds nothing to it.
     */
    private List<HomeCatalogEntity> mDrawingCatalogList;


    /**
     * A null argument leaves every field null and requireId 0.
     */
    public HomeRequireNewSummaryEntity(THomeRequireNewSummary tHomeRequireNewSummary) {
        if (tHomeRequireNewSummary != null) {
            this.requireId = tHomeRequireNewSummary.getRequireId();
            this.basicInfo = new HomeRequireBasicInfoEntity(tHomeRequireNewSummary.getBasicInfo());
            this.classifyTypeEntityList = EntityConverter.THomeRequireClassifyTypeEntity2Entity(tHomeRequireNewSummary.getClassifyTypeEntityList());
            this.joinerList = EntityConverter.THomeRequireJoiner2Entity(tHomeRequireNewSummary.getJoinerList());
            this.statusList = EntityConverter.THomeRequireStatus2Entity(tHomeRequireNewSummary.getStatusList());

            if (classifyTypeEntityList != null && !classifyTypeEntityList.isEmpty()) {
                mRequireCatalogList = new ArrayList<>();
                mDrawingCatalogList = new ArrayList<>();
                for (HomeRequireClassifyTypeEntity e : classifyTypeEntityList) {
                    // If more than one REQUIRE entry arrives, the anchor list ends up as the last
                    // one's, and each entry appends its own header and entries to the same catalog
                    // list.
                    if (e.getClassifyType() == THomeRequreClassifyType.REQUIRE) {
                        homeRequireAnchorList = e.getAnchorList();
                        List<HomeRequireUserClassifyEntity> requireUserClassifyTypeEntityList = e.getUserClassifyList();

                        // index counts level-two titles and level-three items together and starts
                        // at -1, so the first title counts as 0; the header is not counted.
                        int index = -1;
                        mRequireCatalogList.add(new HomeCatalogEntity.CatalogHeader("回顶部"));
                        // This list and each level-two getSubClassifyList are iterated without
                        // null checks, so the REQUIRE entry must supply them.
                        for (HomeRequireUserClassifyEntity levelTwoClassify : requireUserClassifyTypeEntityList) {
                            index++;
                            mRequireCatalogList.add(new HomeCatalogEntity.CatalogTitle(levelTwoClassify.getClassifyName()));
                            for (HomeRequireUserClassifyEntity levelThreeClassify : levelTwoClassify.getSubClassifyList()) {
                                // Each item gets its own position in mRequireCatalogList plus 3:
                                // if level-two A holds two items and B holds one, the list is
                                // header, A, item 5, item 6, B, item 8.
                                mRequireCatalogList.add(new HomeCatalogEntity.CatalogItem(levelThreeClassify, ++index + 4));
                                //组装第三层
                                List<HomeRequireUserClassifyEntity> subClassifyList = levelThreeClassify.getSubClassifyList();
                                // A new list is made for each level-three classify, even one with
                                // no sub classifies, so setLevelThreeComposite below always
                                // receives a list, possibly empty.
                                List<HomeRequireAdapterEntity> homeRequireAdapterEntities = new ArrayList<>();
                                if (subClassifyList != null && !subClassifyList.isEmpty()) {
                                    for (HomeRequireUserClassifyEntity levelFourClassify : subClassifyList) {
                                        // Each sub classify adds a title, then its messages in
                                        // composite order, then a footer: with messages M1
                                        // (replies R1, R2) and M2 the block is title, M1, R1, R2,
                                        // M2, footer.
                                        homeRequireAdapterEntities.add(new HomeRequireLevelThreeTitleEntity(levelFourClassify.getClassifyName(), levelFourClassify));
                                        List<HomeRequireMessageContentEntity> homeRequireMessageContentEntities = levelFourClassify.getContentList();
                                        List<HomeRequireMessageContentEntity> compositeMessageContentList = new ArrayList<HomeRequireMessageContentEntity>();
                                        if (homeRequireMessageContentEntities != null && !homeRequireMessageContentEntities.isEmpty()) {
                                            for (HomeRequireMessageContentEntity messageContentEntity : homeRequireMessageContentEntities) {
                                                // Top-level messages are marked as non-replies,
                                                // while their replies keep the isReply true set by
                                                // the message entity's Thrift constructor.
                                                messageContentEntity.setReply(false);
                                                compositeMessageContentList.add(messageContentEntity);

                                                List<HomeRequireMessageContentEntity> replayList = messageContentEntity.getReplyMessageContent();
                                                if (replayList != null && !replayList.isEmpty()) {
                                                    compositeMessageContentList.addAll(replayList);
                                                }
                                            }
                                            // Called only when the classify has messages; with
                                            // none, setCompositeContentList is skipped, but the
                                            // title and footer still enter the adapter list.
                                            levelFourClassify.setCompositeContentList(compositeMessageContentList);
                                            homeRequireAdapterEntities.addAll(compositeMessageContentList);
                                        }
                                        homeRequireAdapterEntities.add(new HomeRequireLevelThreeFooterEntity(levelFourClassify));
                                    }
                                }
                                levelThreeClassify.setLevelThreeComposite(homeRequireAdapterEntities);
                            }
                        }
                    } else if (e.getClassifyType() == THomeRequreClassifyType.DRAWING) {
                        // DRAWING supplies only its anchor list and adds no catalog entries.
                        homeDrawingAnchorList = e.getAnchorList();
                    }
                }
            }
        }
    }

    public long getRequireId() {
        return requireId;
    }

    public void setRequireId(long requireId) {
        this.requireId = requireId;
    }

    public HomeRequireBasicInfoEntity getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(HomeRequireBasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;
    }

    public List<HomeRequireClassifyTypeEntity> getClassifyTypeEntityList() {
        return classifyTypeEntityList;
    }

    public void setClassifyTypeEntityList(List<HomeRequireClassifyTypeEntity> classifyTypeEntityList) {
        this.classifyTypeEntityList = classifyTypeEntityList;
    }

    public List<HomeRequireJoinerEntity> getJoinerList() {
        return joinerList;
    }

    public void setJoinerList(List<HomeRequireJoinerEntity> joinerList) {
        this.joinerList = joinerList;
    }

    public List<HomeRequireStatusEntity> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<HomeRequireStatusEntity> statusList) {
        this.statusList = statusList;
    }

    public List<HomeRequireAnchorEntity> getHomeRequireAnchorList() {
        return homeRequireAnchorList;
    }

    public void setHomeRequireAnchorList(List<HomeRequireAnchorEntity> homeRequireAnchorList) {
        this.homeRequireAnchorList = homeRequireAnchorList;
    }

    public List<HomeRequireAnchorEntity> getHomeDrawingAnchorList() {
        return homeDrawingAnchorList;
    }

    public void setHomeDrawingAnchorList(List<HomeRequireAnchorEntity> homeDrawingAnchorList) {
        this.homeDrawingAnchorList = homeDrawingAnchorList;
    }

    public List<HomeCatalogEntity> getRequireCatalogList() {
        return mRequireCatalogList;
    }

    public void setRequireCatalogList(List<HomeCatalogEntity> requireCatalogList) {
        mRequireCatalogList = requireCatalogList;
    }

    public List<HomeCatalogEntity> getDrawingCatalogList() {
        return mDrawingCatalogList;
    }

    public void setDrawingCatalogList(List<HomeCatalogEntity> drawingCatalogList) {
        mDrawingCatalogList = drawingCatalogList;
    }
}
