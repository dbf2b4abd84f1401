/*
 * Static helpers that turn service-side objects from the thrift packages into the app's entity
 * types and, in a few places, turn entities back into those objects. Most list methods walk the
 * input in order and wrap each element with the target entity's one-argument constructor. Many of
 * them return an empty list on null input, while others call size() on it at once. Some methods do
 * more than wrap: they drop elements that lack a nested part, reverse the order, look up cities
 * and category styles from caches, match entities by id, copy fields from an order's service case
 * onto its payment order, or parse tag JSON. The class keeps no state of its own, so its methods
 * can be called in any order, but a few read process-wide singletons (the user session and the
 * city cache).
 */
package com.fendanex.acorn.convert;

import com.hyphenate.chat.EMMessage;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.AdInfoEntity;
import com.fendanex.acorn.entity.CaseCommentEntity;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.CityDcSummaryResultEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.entity.DescriptionConfigEntity;
import com.fendanex.acorn.entity.DesignCaseEntity;
import com.fendanex.acorn.entity.DesignerAndAgentEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.DesignerPromotionEntity;
import com.fendanex.acorn.entity.DesignerServiceEntity;
import com.fendanex.acorn.entity.FavMessageEntity;
import com.fendanex.acorn.entity.FavoriteImageGroupEntity;
import com.fendanex.acorn.entity.IMGTagEntity;
import com.fendanex.acorn.entity.MatchedDecoCaseEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.entity.OnOffLineLogEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.entity.SaleSceneEntity;
import com.fendanex.acorn.entity.SaleUnitEntity;
import com.fendanex.acorn.entity.SaleUnitItemEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.SaleUnitTagGroupEntity;
import com.fendanex.acorn.entity.SearchDesignerEntity;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.entity.ServiceCaseComplainInfoEntity;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.ServiceOrderCategorySummaryEntity;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.fendanex.acorn.entity.construction.DesignerIdAndVersion;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkLabelEntity;
import com.fendanex.acorn.entity.goods.ItemCartEntity;
import com.fendanex.acorn.entity.home.HomeDrawingClassifyEntity;
import com.fendanex.acorn.entity.home.HomeDrawingEntry;
import com.fendanex.acorn.entity.home.HomeRequireAnchorEntity;
import com.fendanex.acorn.entity.home.HomeRequireClassifyEntity;
import com.fendanex.acorn.entity.home.HomeRequireClassifyTypeEntity;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.entity.home.HomeRequireImageEntity;
import com.fendanex.acorn.entity.home.HomeRequireJoinerEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentImageEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicJoinerEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicMessageContentEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicUserClassifyEntity;
import com.fendanex.acorn.entity.home.HomeRequireStatusEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.order.RequireStatusFlowEntity;
import com.fendanex.acorn.entity.order.ServiceOrderSummaryEntity;
import com.fendanex.acorn.entity.service.DesignServiceCategoryEntity;
import com.fendanex.acorn.entity.service.mini.FWnXRequireItemEntity;
import com.fendanex.acorn.entity.service.mini.TWnXdesignProgrammeEntity;
import com.fendanex.acorn.entity.service.online.SaleCategoryEntity;
import com.fendanex.acorn.entity.service.online.SalePackageEntity;
import com.fendanex.acorn.entity.service.online.SalePackageUnitEntity;
import com.fendanex.acorn.entity.service.online.ServiceCaseSaleCategoryEntity;
import com.fendanex.acorn.entity.service.online.ServiceCaseSaleUnitEntity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.page.order.item.CartProviderAdapter;
import com.fendanex.acorn.pm.thrift.FavMessagePM;
import com.fendanex.acorn.pm.thrift.MessagePM;
import com.fendanex.acorn.pm.thrift.MessageSessionPM;
import com.fendanex.acorn.pm.thrift.PMUser;
import com.fendanex.acorn.thrift.FWnXRequireItem;
import com.fendanex.acorn.thrift.OnOffLineLog;
import com.fendanex.acorn.thrift.SaleUnitItem;
import com.fendanex.acorn.thrift.SaleUnitSummary;
import com.fendanex.acorn.thrift.TSaleUnit;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TDesignServiceCategory;
import com.fendanex.acorn.thrift.THomeDrawingClassify;
import com.fendanex.acorn.thrift.THomeDrawingEntry;
import com.fendanex.acorn.thrift.THomeRequire;
import com.fendanex.acorn.thrift.THomeRequireAnchor;
import com.fendanex.acorn.thrift.THomeRequireClassify;
import com.fendanex.acorn.thrift.THomeRequreClassifyTypeEntity;
import com.fendanex.acorn.thrift.THomeRequireHouseType;
import com.fendanex.acorn.thrift.THomeRequireImage;
import com.fendanex.acorn.thrift.THomeRequireJoiner;
import com.fendanex.acorn.thrift.THomeRequireMessageContent;
import com.fendanex.acorn.thrift.THomeRequireMessageContentImage;
import com.fendanex.acorn.thrift.THomeRequirePublic;
import com.fendanex.acorn.thrift.THomeRequirePublicJoiner;
import com.fendanex.acorn.thrift.THomeRequirePublicMessageContent;
import com.fendanex.acorn.thrift.THomeRequirePublicUserClassify;
import com.fendanex.acorn.thrift.THomeRequireStatus;
import com.fendanex.acorn.thrift.THomeRequireUserClassify;
import com.fendanex.acorn.thrift.TOrderType;
import com.fendanex.acorn.thrift.TPaymentOrder;
import com.fendanex.acorn.thrift.TPaymentOrderComment;
import com.fendanex.acorn.thrift.TPaymentOrderList;
import com.fendanex.acorn.thrift.TRequireStatusFlow;
import com.fendanex.acorn.thrift.TSaleCategory;
import com.fendanex.acorn.thrift.TSalePackage;
import com.fendanex.acorn.thrift.TSalePackageUnit;
import com.fendanex.acorn.thrift.TSaleScene;
import com.fendanex.acorn.thrift.TServiseCase;
import com.fendanex.acorn.thrift.TServiseCaseAbstract;
import com.fendanex.acorn.thrift.TServiseCaseComplainInfo;
import com.fendanex.acorn.thrift.TServiseCaseSaleCategory;
import com.fendanex.acorn.thrift.TServiseCaseSaleUnit;
import com.fendanex.acorn.thrift.TWnXdesignProgramme;
import com.fendanex.acorn.thrift.TxConstructionServiceOrderSummary;
import com.fendanex.acorn.thrift.TxServiceOrderCategoryStyleSummary;
import com.fendanex.acorn.thrift.TxServiceOrderCategorySummary;
import com.fendanex.acorn.thrift.TxServiceOrderSummary;
import com.fendanex.gardatra.facade.thrift.AdInfo;
import com.fendanex.gardatra.facade.thrift.CategoryStyle;
import com.fendanex.gardatra.facade.thrift.CityDcSummaryResult;
import com.fendanex.gardatra.facade.thrift.DecoCaseComment;
import com.fendanex.gardatra.facade.thrift.DecoCollection;
import com.fendanex.gardatra.facade.thrift.DesignDecoCollection;
import com.fendanex.gardatra.facade.thrift.DesignerResult;
import com.fendanex.gardatra.facade.thrift.FavImageGroupResult;
import com.fendanex.gardatra.facade.thrift.FavoriteDecoCase;
import com.fendanex.gardatra.facade.thrift.ImageResult;
import com.fendanex.gardatra.facade.thrift.ImgTag;
import com.fendanex.gardatra.facade.thrift.MatchedDecoCase;
import com.fendanex.gardatra.facade.thrift.RoomAreaType;
import com.fendanex.gardatra.facade.thrift.RoomSpaceType;
import com.fendanex.gardatra.facade.thrift.SubjectList;
import com.fendanex.gardatra.facade.thrift.SubjectV2;
import com.fendanex.gardatra.facade.thrift.TDescriptionConfig;
import com.fendanex.gardatra.facade.thrift.TDesignService;
import com.fendanex.gardatra.facade.thrift.TDesigner;
import com.fendanex.gardatra.facade.thrift.TDesignerAndAgent;
import com.fendanex.gardatra.facade.thrift.TDesignerIdAndVersion;
import com.fendanex.gardatra.facade.thrift.TDesignerPromotion;
import com.fendanex.gardatra.facade.thrift.TVersionedDesigner;
import com.fendanex.gardatra.facade.thrift.VersionedDecoCase;
import com.fendanex.gardatra.facade.thrift.ViewCount;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSpark;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSparkLabel;
import com.dorvolio.gardatra.goodsfacade.thrift.WFItemCart;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicTag;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicTagGroup;
import com.fendanex.acorn.entity.community.TopicTagEntity;
import com.fendanex.acorn.entity.community.TopicTagGroupEntity;
import com.dorvolio.gardatra.userfacade.thrift.City;
import com.dorvolio.gardatra.userfacade.thrift.WFUserWithUserInfo;

import java.lang.reflect.Constructor;
import com.fendanex.acorn.entity.ImageInfoEntity;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.imagepicker.bean.ImageItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and there are no fields, so nothing is shared between calls here; any
 * shared state comes from the session and cache singletons that some methods read.
 */
public class EntityConverter {
    /**
     * Converts each case in order through the single-case overload below, so output index i holds
     * input index i. A null list throws NullPointerException at size(), unlike the null-guarded
     * converters further down; an empty list gives an empty result.
     */
    public static ArrayList<CaseEntity> VersionedDecoCase2Entity(List<VersionedDecoCase> decoCaseList) {
        ArrayList<CaseEntity> arrayList = new ArrayList<>();
        for (int i = 0; i < decoCaseList.size(); i++) {
            CaseEntity entity = VersionedDecoCase2Entity(decoCaseList.get(i));
            arrayList.add(entity);
        }
        return arrayList;
    }

    /**
     * Single construction path shared with the list overload; all field mapping happens inside the
     * CaseEntity constructor, so a change there affects both overloads.
     */
    public static CaseEntity VersionedDecoCase2Entity(VersionedDecoCase vdc) {
        return new CaseEntity(vdc);
    }


    /**
     * Same shape as the versioned-case list converter and built into the same CaseEntity type
     * through its other constructor; a null list throws at size() rather than giving an empty
     * result.
     */
    public static ArrayList<CaseEntity> DecoCollection2Entity(List<DecoCollection> decoCaseList) {
        ArrayList<CaseEntity> arrayList = new ArrayList<CaseEntity>();
        for (int i = 0; i < decoCaseList.size(); i++) {
            CaseEntity entity = DecoCollection2Entity(decoCaseList.get(i));
            arrayList.add(entity);
        }
        return arrayList;
    }

    public static CaseEntity DecoCollection2Entity(DecoCollection collection) {
        return new CaseEntity(collection);
    }

    /**
     * Unlike the two case converters above, a null list yields an empty list. That lets
     * DesignerService2Entity pass a service's recommended-case list through even when the service
     * has none.
     */
    public static ArrayList<DesignCaseEntity> DesignDecoCollection2Entity(List<DesignDecoCollection> decoCaseList) {
        ArrayList<DesignCaseEntity> arrayList = new ArrayList<DesignCaseEntity>();
        if (decoCaseList != null) {
            for (int i = 0; i < decoCaseList.size(); i++) {
                DesignCaseEntity entity = DesignDecoCollection2Entity(decoCaseList.get(i));
                arrayList.add(entity);
            }
        }
        return arrayList;
    }

    public static DesignCaseEntity DesignDecoCollection2Entity(DesignDecoCollection collection) {
        return new DesignCaseEntity(collection);
    }

    /**
     * Wraps each user in order; the list itself must not be null, since size() is called on it
     * directly.
     */
    public static ArrayList<UserEntity> User2Entity(List<PMUser> userList) {
        ArrayList<UserEntity> arrayList = new ArrayList<UserEntity>();
        for (int i = 0; i < userList.size(); i++) {
            UserEntity entity = new UserEntity(userList.get(i));
            arrayList.add(entity);
        }
        return arrayList;
    }

    /**
     * Joins with a bare comma and no spaces: ["a","b","c"] gives "a,b,c" and a one-item list gives
     * just that item. Both null and an empty list give "". A null element is appended by
     * StringBuilder as the text null.
     */
    public static String ListString2String(List<String> list) {
        if (list == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            // The separator goes only after indexes below size - 1, so for three items commas
            // follow indexes 0 and 1 and no trailing comma is left.
            if (i < list.size() - 1)
                sb.append(",");
        }
        return sb.toString();
    }

    /**
     * One city entity per city, in input order; a null list throws at size().
     */
    public static ArrayList<CityEntity> City2Entity(List<City> cityList) {
        ArrayList<CityEntity> arrayList = new ArrayList<CityEntity>();
        for (int i = 0; i < cityList.size(); i++) {
            CityEntity entity = new CityEntity(cityList.get(i));
            arrayList.add(entity);
        }
        return arrayList;
    }

    /**
     * One-to-one, order-preserving wrap of room area types; THomeRequireHouseType2Entity further
     * down builds the same entity type from house types instead.
     */
    public static ArrayList<RoomAreaTypeEntity> RoomAreaType2Entity(List<RoomAreaType> roomAreaTypeList) {
        ArrayList<RoomAreaTypeEntity> arrayList = new ArrayList<RoomAreaTypeEntity>();
        for (int i = 0; i < roomAreaTypeList.size(); i++) {
            RoomAreaTypeEntity entity = new RoomAreaTypeEntity(roomAreaTypeList.get(i));
            arrayList.add(entity);
        }
        return arrayList;
    }

    /**
     * Wraps each category style in order; the input must be a non-null list.
     */
    public static ArrayList<CategoryStyleEntity> CategoryStyle2Entity(List<CategoryStyle> categoryStyleList) {
        ArrayList<CategoryStyleEntity> arrayList = new ArrayList<CategoryStyleEntity>();
        for (int i = 0; i < categoryStyleList.size(); i++) {
            CategoryStyleEntity entity = new CategoryStyleEntity(categoryStyleList.get(i));
            arrayList.add(entity);
        }
        return arrayList;
    }

    /**
     * Wraps each room space type in order; like the three converters above it, it has no null
     * guard.
     */
    public static ArrayList<RoomSpaceTypeEntity> RoomSpaceType2Entity(List<RoomSpaceType> roomSpaceTypeList) {
        ArrayList<RoomSpaceTypeEntity> arrayList = new ArrayList<RoomSpaceTypeEntity>();
        for (int i = 0; i < roomSpaceTypeList.size(); i++) {
            RoomSpaceTypeEntity entity = new RoomSpaceTypeEntity(roomSpaceTypeList.get(i));
            arrayList.add(entity);
        }
        return arrayList;
    }

    /**
     * Favourites whose collection is null are skipped, so the result can be shorter than the input
     * and its indexes no longer match: three favourites with the middle one lacking a collection
     * give two entities, built from inputs 0 and 2.
     */
    public static ArrayList<CollectCaseEntity> FavoriteDecoCase2Entity(List<FavoriteDecoCase> fdcList) {
        ArrayList<CollectCaseEntity> arrayList = new ArrayList<CollectCaseEntity>();
        for (int i = 0; i < fdcList.size(); i++) {
            if (fdcList.get(i).getCollection() != null) {
                CollectCaseEntity entity = FavoriteDecoCase2Entity(fdcList.get(i));
                arrayList.add(entity);
            }

        }
        return arrayList;
    }

    /**
     * Single-favourite conversion; the null-collection filter lives only in the list overload, so
     * a direct caller gets no such check.
     */
    public static CollectCaseEntity FavoriteDecoCase2Entity(FavoriteDecoCase fdc) {
        return new CollectCaseEntity(fdc);
    }

    /**
     * The if has no braces; the for loop is its single statement, so a null list skips straight to
     * returning the empty list.
     */
    public static ArrayList<DesignerEntity> VersionedDesigner2Entity(List<TVersionedDesigner> tVDList) {
        ArrayList<DesignerEntity> arrayList = new ArrayList<DesignerEntity>();
        if (tVDList != null)
            for (int i = 0; i < tVDList.size(); i++) {
                DesignerEntity entity = new DesignerEntity(tVDList.get(i));
                arrayList.add(entity);
            }
        return arrayList;
    }

    /**
     * Builds each service entity and then sets its recommended cases from a list converted here,
     * so the entity receives DesignCaseEntity objects rather than the raw collections.
     */
    public static ArrayList<DesignerServiceEntity> DesignerService2Entity(List<TDesignService> tdsList) {
        ArrayList<DesignerServiceEntity> arrayList = new ArrayList<DesignerServiceEntity>();
        if (tdsList != null)
            for (int i = 0; i < tdsList.size(); i++) {
                DesignerServiceEntity entity = new DesignerServiceEntity(tdsList.get(i));
                // The raw list is read again from the input service, not from the entity;
                // DesignDecoCollection2Entity turns a null list into an empty one, so the setter
                // is always handed a non-null list.
                entity.setRecommendDcsV2(DesignDecoCollection2Entity(tdsList.get(i).getRecommendDcsV2()));
                arrayList.add(entity);
            }
        return arrayList;
    }

    /**
     * Uses the DesignerEntity constructor that takes a TDesigner, while VersionedDesigner2Entity
     * passes a TVersionedDesigner; both produce the same entity type, and both return an empty
     * list for null input.
     */
    public static ArrayList<DesignerEntity> WFStore2DesignerEntity(List<TDesigner> tDesignerList) {
        ArrayList<DesignerEntity> arrayList = new ArrayList<DesignerEntity>();
        if (tDesignerList != null)
            for (int i = 0; i < tDesignerList.size(); i++) {
                DesignerEntity entity = new DesignerEntity(tDesignerList.get(i));
                arrayList.add(entity);
            }
        return arrayList;
    }

    /**
     * Null-safe and order-preserving; TxConstructionServiceOrderSummary2Entity fills the same
     * ServiceOrderSummaryEntity type from construction summaries.
     */
    public static ArrayList<ServiceOrderSummaryEntity> TxServiceOrderSummary2StoreEntity(List<TxServiceOrderSummary> tInnerServiceOrder) {
        ArrayList<ServiceOrderSummaryEntity> arrayList = new ArrayList<>();
        if (tInnerServiceOrder != null)
            for (int i = 0; i < tInnerServiceOrder.size(); i++) {
                ServiceOrderSummaryEntity entity = new ServiceOrderSummaryEntity(tInnerServiceOrder.get(i));
                arrayList.add(entity);
            }
        return arrayList;
    }


    /**
     * Keeps the input order; Message2EntityRevert below builds the same entities in reverse. A
     * null list throws at size().
     */
    public static ArrayList<MessageEntity> Message2Entity(List<MessagePM> messagePMList) {
        ArrayList<MessageEntity> arrayList = new ArrayList<>();
        for (int i = 0; i < messagePMList.size(); i++) {
            arrayList.add(new MessageEntity(messagePMList.get(i)));
        }
        return arrayList;
    }

    public static ArrayList<MessageEntity> Message2EntityRevert(List<MessagePM> messagePMList) {
        ArrayList<MessageEntity> arrayList = new ArrayList<>();
        // Walks from the last index down to 0, so input [m1, m2, m3] becomes [e3, e2, e1]; for an
        // empty list the start index is -1 and the loop never runs.
        for (int i = messagePMList.size() - 1; i >= 0; i--) {
            arrayList.add(new MessageEntity(messagePMList.get(i)));
        }
        return arrayList;
    }

    /**
     * Sessions whose last message is null are dropped, so every session in the result carries a
     * last message; the result can be shorter than the input.
     */
    public static ArrayList<MessageSessionEntity> MessageSession2Entity(List<MessageSessionPM> messageSessionPMList) {
        ArrayList<MessageSessionEntity> arrayList = new ArrayList<>();
        for (int i = 0; i < messageSessionPMList.size(); i++) {
            MessageSessionPM sessionPM = messageSessionPMList.get(i);
            // The entity is built from the same element held in sessionPM, fetched again by index.
            if (sessionPM.getLastMessage() != null)
                arrayList.add(new MessageSessionEntity(messageSessionPMList.get(i)));
        }
        return arrayList;
    }

    public static UserEntity getOtherUserEntity(MessageSessionEntity messageSessionEntity) {
        // Returns the participant who is not the signed-in user: when the session user's id equals
        // the creator's id the joiner comes back, otherwise the creator. A session that involves
        // neither party as the current user also yields the creator. UserSession must hold a user
        // and the session must have a creator, since both are read without checks.
        return (UserSession.getInstance().getUser().getUserId() == messageSessionEntity.getCreator().getUserId()) ? messageSessionEntity.getJoiner() : messageSessionEntity.getCreator();
    }

    /**
     * Builds a message entity from the JSON held inside the text form of the message body. The
     * slice runs from the first '{' up to, but not including, the final character, so a body text
     * such as txt:"{...}" yields {...} without its trailing quote. Callers must pass a message
     * whose body text contains '{'; the catch covers only JSONException.
     */
    public static MessageEntity EMMessage2MessageEntity(EMMessage message) {
        MessageEntity entity = null;
        try {
            String body = message.getBody().toString();
            // The end index length - 1 drops exactly one trailing character, so the body text must
            // end one character past the closing brace for the slice to parse as JSON.
            String bodyRst = body.substring(body.indexOf("{"), body.length() - 1);
            JSONObject jsonObject = new JSONObject(bodyRst);

            entity = new MessageEntity(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Takes the wrapper object rather than a list and reads its subject list; both the wrapper and
     * that inner list must be non-null.
     */
    public static ArrayList<SubjectEntity> SubjectV2toEntity(SubjectList subjectList) {
        ArrayList<SubjectEntity> subjects = new ArrayList<>();
        List<SubjectV2> list = subjectList.getSubject();
        for (int i = 0; i < list.size(); i++) {
            SubjectV2 subjectV2 = list.get(i);
            SubjectEntity subjectEntity = new SubjectEntity(subjectV2);
            subjects.add(subjectEntity);
        }
        return subjects;

    }

    /**
     * Null-safe wrap of sale unit summaries; a null list gives an empty list.
     */
    public static List<SaleUnitSummaryEntity> SaleUnitSummary2Entity(List<SaleUnitSummary> summaryList) {
        List<SaleUnitSummaryEntity> entityList = new ArrayList<>();
        if (summaryList != null)
            for (int i = 0; i < summaryList.size(); i++)
                entityList.add(new SaleUnitSummaryEntity(summaryList.get(i)));
        return entityList;
    }

    /**
     * Does the same element-for-element mapping as SaleUnitSummary2Entity, through the same entity
     * constructor.
     */
    public static List<SaleUnitSummaryEntity> SaleUnitSummaryMiniService2Entity(List<SaleUnitSummary> summaryList) {
        List<SaleUnitSummaryEntity> entityList = new ArrayList<>();
        if (summaryList != null)
            for (int i = 0; i < summaryList.size(); i++)
                entityList.add(new SaleUnitSummaryEntity(summaryList.get(i)));
        return entityList;
    }

    /**
     * One item entity per sale unit item, in order; a null list gives an empty list.
     */
    public static List<SaleUnitItemEntity> SaleUnitItem2Entity(List<SaleUnitItem> itemList) {
        List<SaleUnitItemEntity> entityList = new ArrayList<>();
        if (itemList != null)
            for (int i = 0; i < itemList.size(); i++)
                entityList.add(new SaleUnitItemEntity(itemList.get(i)));
        return entityList;
    }

    public static String SaleUnitType2String(SaleUnitType unitType) {
        // Maps DESIGNSERVISE and CONSTRUCTSERVISE to fixed display labels and every other value,
        // null included, to the empty string. The == tests on enum constants cannot throw on null.
        return unitType == SaleUnitType.DESIGNSERVISE ? "设计师" : unitType == SaleUnitType.CONSTRUCTSERVISE ? "施工队长" : "";
    }

    /**
     * Guards both the wrapper and its orders list, so either being null gives an empty list.
     * getOrders() is called again on each pass, so it must keep returning the same list throughout
     * the loop.
     */
    public static List<PaymentOrderEntity> PaymentOrder2Entity(TPaymentOrderList paymentOrderList) {
        List<PaymentOrderEntity> entityList = new ArrayList<>();
        if (paymentOrderList != null && paymentOrderList.getOrders() != null)
            for (int i = 0; i < paymentOrderList.getOrders().size(); i++)
                entityList.add(new PaymentOrderEntity(paymentOrderList.getOrders().get(i)));
        return entityList;
    }

    /**
     * Wraps each payment order comment in order; a null list gives an empty list.
     */
    public static List<PaymentOrderCommentEntity> PaymentOrderComment2Entity(List<TPaymentOrderComment> paymentOrderCommentList) {
        List<PaymentOrderCommentEntity> entityList = new ArrayList<>();
        if (paymentOrderCommentList != null)
            for (int i = 0; i < paymentOrderCommentList.size(); i++)
                entityList.add(new PaymentOrderCommentEntity(paymentOrderCommentList.get(i)));
        return entityList;
    }

    /**
     * Builds the abstract entity and then attaches the city looked up by the entity's city id. A
     * new CityDao is made on each call, and the id is cast to int before the lookup, so it must
     * fit in an int.
     */
    public static ServiceCaseAbstractEntity ServiceCaseAbstract2Entity(TServiseCaseAbstract tServiseCaseAbstract) {
        ServiceCaseAbstractEntity abstractEntity = new ServiceCaseAbstractEntity(tServiseCaseAbstract);
        CityDao cityDao = new CityDao();
        CityEntity cityEntity = cityDao.queryCityById((int)abstractEntity.getCityId());
        abstractEntity.setCityEntity(cityEntity);
        return abstractEntity;
    }

    /**
     * Pairs the two lists by position, so complaint i is attached to order i. For three orders and
     * two complaints, orders 0 and 1 get complaints 0 and 1 and order 2 gets none; complaints
     * beyond the last order are ignored.
     */
    public static List<PaymentOrderEntity> PaymentOrder2Entity(List<TPaymentOrder> paymentOrders, List<TServiseCaseComplainInfo> complainInfoList) {
        List<PaymentOrderEntity> entityList = new ArrayList<>();
        if (paymentOrders != null)
            for (int i = 0; i < paymentOrders.size(); i++) {
                PaymentOrderEntity orderEntity = new PaymentOrderEntity(paymentOrders.get(i));
                // The size test keeps get(i) inside the complaint list; a null complaint list
                // attaches nothing, and the orders are still converted.
                if (complainInfoList != null && complainInfoList.size() > i) {
                    orderEntity.setServiceCaseComplainInfoEntity(new ServiceCaseComplainInfoEntity(complainInfoList.get(i)));
                }
                entityList.add(orderEntity);
            }
        return entityList;
    }

    /**
     * List form of the wrapper-based PaymentOrder2Entity; no complaint info is attached here.
     */
    public static List<PaymentOrderEntity> TPaymentOrder2Entity(List<TPaymentOrder> paymentOrderList) {
        List<PaymentOrderEntity> entityList = new ArrayList<>();
        if (paymentOrderList != null)
            for (int i = 0; i < paymentOrderList.size(); i++)
                entityList.add(new PaymentOrderEntity(paymentOrderList.get(i)));
        return entityList;
    }

    /**
     * Wraps each favourite message in order; the list must be non-null, since size() is called on
     * it directly.
     */
    public static List<FavMessageEntity> FavMessagePM2Entity(List<FavMessagePM> favMessagePMList) {
        List<FavMessageEntity> entityList = new ArrayList<>();
        for (int i = 0; i < favMessagePMList.size(); i++)
            entityList.add(new FavMessageEntity(favMessagePMList.get(i)));

        return entityList;
    }

    public static List<OnOffLineLogEntity> OnOffLineLog2Entity(List<OnOffLineLog> onOffLineLogList) {
        List<OnOffLineLogEntity> entityList = new ArrayList<>();
        // The isEmpty test only skips a loop that would not run anyway; null and empty lists both
        // give an empty result.
        if (onOffLineLogList != null && !onOffLineLogList.isEmpty())
            for (int i = 0; i < onOffLineLogList.size(); i++)
                entityList.add(new OnOffLineLogEntity(onOffLineLogList.get(i)));
        return entityList;
    }

    /**
     * Builds one user entity for each item that has both its user part and its user-info part;
     * items missing either are skipped, so the result can be shorter than the input. Each kept
     * user gets its city name from the city cache and, when style preferences are present, a list
     * of category style entities in the order of the preference ids.
     */
    public static List<UserEntity> WFUserWithUserInfo2Entity(List<WFUserWithUserInfo> wFUserWithUserInfos) {
        List<UserEntity> entities = new ArrayList<>();
        for (int k = 0; k < wFUserWithUserInfos.size(); k++) {
            WFUserWithUserInfo wfui = wFUserWithUserInfos.get(k);
            if (wfui.getTUserInfo() != null && wfui.getWFUser() != null) {
                UserEntity ue = new UserEntity(wfui.getWFUser());
                // The city cache must already hold this user's city id, because the lookup result
                // is used directly to read the name.
                ue.setUserCityName(CityCacheKeys.getInstance().getItemById(ue.getUserCityId()).getName());

                UserInfoEntity ui = new UserInfoEntity(wfui.getTUserInfo());
                if (wfui.getTUserInfo().getStylePreferences() != null) {
                    // The full style cache is read once per user. Each preference id is then
                    // matched by a linear scan that stops at the first hit, and ids missing from
                    // the cache are skipped: preferences [3, 9, 5] against a cache holding 3 and 5
                    // give styles 3 then 5.
                    List<CategoryStyleEntity> entityList = CategoryStyleCache.getAll();
                    List<CategoryStyleEntity> styleEntityList = new ArrayList<CategoryStyleEntity>();
                    for (int i = 0; i < wfui.getTUserInfo().getStylePreferences().size(); i++) {
                        int id = wfui.getTUserInfo().getStylePreferences().get(i);
                        for (int j = 0; j < entityList.size(); j++) {
                            if (id == entityList.get(j).getId()) {
                                // Adds a clone of the cached entry to the user's list rather than
                                // the cached object itself.
                                styleEntityList.add(entityList.get(j).clone());
                                break;
                            }
                        }
                    }
                    // Set only when the preference list exists; with no preferences the user-info
                    // entity keeps whatever its constructor gave it.
                    ui.setStylePreferences(styleEntityList);
                }
                ue.setUserInfo(ui);
                entities.add(ue);
            }
        }
        return entities;
    }

    /**
     * Null-safe, order-preserving wrap of image tags into tag entities.
     */
    public static List<IMGTagEntity> ImgTag2Entity(List<ImgTag> imgTagList) {
        List<IMGTagEntity> tagEntityList = new ArrayList<>();
        if (imgTagList != null)
            for (int i = 0; i < imgTagList.size(); i++)
                tagEntityList.add(new IMGTagEntity(imgTagList.get(i)));
        return tagEntityList;
    }

    /**
     * Collects each tag entity's name in order, the reverse direction from ImgTag2Entity's output;
     * a null list gives an empty list.
     */
    public static ArrayList<String> ImgTag2TagName(List<IMGTagEntity> imgTagEntityList){
        ArrayList<String> list = new ArrayList<>();
        if(imgTagEntityList != null)
            for (int i = 0; i < imgTagEntityList.size(); i++)
                list.add(imgTagEntityList.get(i).getName());
        return list;
    }
    

    /**
     * One search designer entity per designer result, in order; a null list gives an empty list.
     */
    public static List<SearchDesignerEntity> DesignerResult2Entity(List<DesignerResult> designerResults) {
        List<SearchDesignerEntity> entityList = new ArrayList<>();
        if (designerResults != null)
            for (int i = 0; i < designerResults.size(); i++)
                entityList.add(new SearchDesignerEntity(designerResults.get(i)));
        return entityList;
    }

    /**
     * Wraps each city case summary result in order; a null list gives an empty list.
     */
    public static List<CityDcSummaryResultEntity> CityDcSummaryResult2Entity(List<CityDcSummaryResult> cityDcSummaryResultList) {
        List<CityDcSummaryResultEntity> entityList = new ArrayList<>();
        if (cityDcSummaryResultList != null)
            for (int i = 0; i < cityDcSummaryResultList.size(); i++) {
                CityDcSummaryResultEntity cityDcSummaryResultEntity = new CityDcSummaryResultEntity(cityDcSummaryResultList.get(i));
                entityList.add(cityDcSummaryResultEntity);
            }
        return entityList;
    }

    /**
     * One search image entity per image result; FavoriteImageGroup2SearchImageEntity builds the
     * same type from the images nested in favourite groups.
     */
    public static List<SearchImgEntity> ImageResult2Entity(List<ImageResult> list) {
        List<SearchImgEntity> entityList = new ArrayList<>();
        if (list != null)
            for (int i = 0; i < list.size(); i++)
                entityList.add(new SearchImgEntity(list.get(i)));
        return entityList;
    }

    /**
     * Wraps each favourite image group whole; compare the flattening method below, which keeps
     * only the images.
     */
    public static List<FavoriteImageGroupEntity> FavoriteImageGroup2Entity(List<FavImageGroupResult> list) {
        List<FavoriteImageGroupEntity> entityList = new ArrayList<>();
        if (list != null)
            for (int i = 0; i < list.size(); i++)
                entityList.add(new FavoriteImageGroupEntity(list.get(i)));
        return entityList;
    }

    /**
     * Flattens every group's images into one list, groups in order and each group's images in
     * order, so groups holding 2 and 3 images give 5 entities. Each group's image list must be
     * non-null, since the enhanced for calls iterator() on it.
     */
    public static List<SearchImgEntity> FavoriteImageGroup2SearchImageEntity(List<FavImageGroupResult> list) {
        List<SearchImgEntity> searchImgEntityList = new ArrayList<>();
        if (list != null) {
            for (FavImageGroupResult favImageGroupResult : list) {
                for (ImageResult entity : favImageGroupResult.getImages()) {
                    SearchImgEntity searchImgEntity = new SearchImgEntity(entity);
                    searchImgEntityList.add(searchImgEntity);
                }
            }
        }
        return searchImgEntityList;
    }

    /**
     * Wraps each case comment in order; a null list gives an empty list.
     */
    public static List<CaseCommentEntity> DecoCaseComment2Entity(List<DecoCaseComment> decoCaseCommentList) {
        List<CaseCommentEntity> entityList = new ArrayList<>();
        if (decoCaseCommentList != null)
            for (int i = 0; i < decoCaseCommentList.size(); i++)
                entityList.add(new CaseCommentEntity(decoCaseCommentList.get(i)));
        return entityList;
    }

    /**
     * Each new entity is inserted at index 0, so the output is the input reversed: [a, b, c] gives
     * [c, b, a]. Every insert shifts the whole ArrayList, so the work grows with the square of the
     * list length.
     */
    public static List<ServiceCaseEntity> TServiceCase2InvertedEntity(List<TServiseCase> tServiseCaseList) {
        List<ServiceCaseEntity> entityList = new ArrayList<>();
        if (tServiseCaseList != null)
            for (int i = 0; i < tServiseCaseList.size(); i++)
                entityList.add(0, new ServiceCaseEntity(tServiseCaseList.get(i)));
        return entityList;
    }

    /**
     * Same conversion as TServiceCase2InvertedEntity but keeps the input order.
     */
    public static List<ServiceCaseEntity> TServiceCase2Entity(List<TServiseCase> tServiseCaseList) {
        List<ServiceCaseEntity> entityList = new ArrayList<>();
        if (tServiseCaseList != null)
            for (int i = 0; i < tServiseCaseList.size(); i++) {
                entityList.add(new ServiceCaseEntity(tServiseCaseList.get(i)));
            }
        return entityList;
    }

    /**
     * One complaint info entity per item, in order; a null list gives an empty list.
     */
    public static List<ServiceCaseComplainInfoEntity> TServiseCaseComplainInfo2Entity(List<TServiseCaseComplainInfo> complainInfos) {
        List<ServiceCaseComplainInfoEntity> infoEntities = new ArrayList<>();
        if (complainInfos != null)
            for (int i = 0; i < complainInfos.size(); i++)
                infoEntities.add(new ServiceCaseComplainInfoEntity(complainInfos.get(i)));
        return infoEntities;
    }

    /**
     * The isEmpty test is only a shortcut, since an empty list gives an empty result either way.
     */
    public static List<DesignerIdAndVersion> TDesignerIdAndVersion2Entity(List<TDesignerIdAndVersion> list) {
        List<DesignerIdAndVersion> designerIdAndVersions = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TDesignerIdAndVersion tDesignerIdAndVersion : list) {
                designerIdAndVersions.add(new DesignerIdAndVersion(tDesignerIdAndVersion));
            }
        }
        return designerIdAndVersions;
    }

    /**
     * Fills the same ServiceOrderSummaryEntity type as TxServiceOrderSummary2StoreEntity, through
     * the constructor overload that takes construction summaries.
     */
    public static List<ServiceOrderSummaryEntity> TxConstructionServiceOrderSummary2Entity(List<TxConstructionServiceOrderSummary> summaries) {
        List<ServiceOrderSummaryEntity> serviceOrderSummaryEntities = new ArrayList<>();
        if (summaries != null && !summaries.isEmpty()) {
            for (TxConstructionServiceOrderSummary summary : summaries) {
                serviceOrderSummaryEntities.add(new ServiceOrderSummaryEntity(summary));
            }
        }
        return serviceOrderSummaryEntities;
    }

    /**
     * Wraps each designer promotion in order; null or empty input gives an empty list.
     */
    public static List<DesignerPromotionEntity> TDesignerPromotion2Entities(List<TDesignerPromotion> dps) {
        List<DesignerPromotionEntity> promotionEntities = new ArrayList<>();
        if (dps != null && !dps.isEmpty()) {
            for (TDesignerPromotion dp : dps) {
                promotionEntities.add(new DesignerPromotionEntity(dp));
            }
        }
        return promotionEntities;
    }

    /**
     * Wraps each ad in order; null or empty input gives an empty list.
     */
    public static List<AdInfoEntity> AdInfo2Entities(List<AdInfo> adInfos) {
        List<AdInfoEntity> adInfoEntities = new ArrayList<>();
        if (adInfos != null && !adInfos.isEmpty()) {
            for (AdInfo adInfo : adInfos) {
                adInfoEntities.add(new AdInfoEntity(adInfo));
            }
        }
        return adInfoEntities;
    }

    /**
     * Wraps each match and attaches the case entity whose id equals the match's id. A match with
     * no case of its id is still added, with no case set. The inner loop does not break, so
     * setCaseEntity is called once for every case with that id, in list order.
     */
    public static ArrayList<MatchedDecoCaseEntity> MatchedDecoCase2Entity(List<MatchedDecoCase> matchedDecoCases,
                                                                           List<CaseEntity> caseEntities) {
        ArrayList<MatchedDecoCaseEntity> matchedDecoCaseEntities = new ArrayList<>();
        // Both lists must be non-empty: when caseEntities is empty the result is empty, not a list
        // of matches without cases.
        if (matchedDecoCases != null && !matchedDecoCases.isEmpty() &&
                caseEntities != null && !caseEntities.isEmpty()) {
            for (MatchedDecoCase mdc : matchedDecoCases) {
                MatchedDecoCaseEntity decoCaseEntity = new MatchedDecoCaseEntity(mdc);
                for (CaseEntity ce : caseEntities) {
                    if (mdc.getId() == ce.getId()) {
                        decoCaseEntity.setCaseEntity(ce);
                    }
                }
                matchedDecoCaseEntities.add(decoCaseEntity);
            }
        }
        return matchedDecoCaseEntities;
    }

    /**
     * Wraps each goods item in order; a null list gives an empty list.
     */
    public static List<GoodsSparkEntity> GoodsSparkResult2Entity(List<GoodsSpark> list) {
        List<GoodsSparkEntity> entityList = new ArrayList<>();
        if (list != null)
            for (int i = 0; i < list.size(); i++)
                entityList.add(new GoodsSparkEntity(list.get(i)));
        return entityList;
    }

    /**
     * Wraps each goods label in order; a null list gives an empty list.
     */
    public static List<GoodsSparkLabelEntity> GoodsSparkLabelResult2Entity(List<GoodsSparkLabel> list) {
        List<GoodsSparkLabelEntity> entityList = new ArrayList<>();
        if (list != null)
            for (int i = 0; i < list.size(); i++)
                entityList.add(new GoodsSparkLabelEntity(list.get(i)));
        return entityList;
    }

    /**
     * Null-safe wrap of require items, order preserved.
     */
    public static List<FWnXRequireItemEntity> FWnXRequireItem2Entity(List<FWnXRequireItem> fWnXRequireItems) {
        List<FWnXRequireItemEntity> fWnXRequireItemEntities = new ArrayList<>();
        if (fWnXRequireItems != null)
            for (FWnXRequireItem fWnXRequireItem : fWnXRequireItems)
                fWnXRequireItemEntities.add(new FWnXRequireItemEntity(fWnXRequireItem));
        return fWnXRequireItemEntities;
    }

    /**
     * Null-safe wrap of design programmes, order preserved.
     */
    public static List<TWnXdesignProgrammeEntity> TWnXdesignProgramme2Entity(List<TWnXdesignProgramme> tWnXdesignProgrammes) {
        List<TWnXdesignProgrammeEntity> entityList = new ArrayList<>();
        if (tWnXdesignProgrammes != null)
            for (TWnXdesignProgramme tWnXdesignProgramme : tWnXdesignProgrammes)
                entityList.add(new TWnXdesignProgrammeEntity(tWnXdesignProgramme));
        return entityList;
    }

    /**
     * Goes from entities back to the service's ViewCount objects, copying id, view type and time
     * in milliseconds into id, type and current time. Unlike the converters above, a null input
     * returns null rather than an empty list, so callers must handle both cases.
     */
    public static List<ViewCount> viewCountEntities2ViewCount(List<ViewCountEntity> viewCountEntities) {
        List<ViewCount> viewCounts = null;
        if (viewCountEntities == null)
            viewCounts = null;
        else {
            viewCounts = new ArrayList<>();
            for (ViewCountEntity entity : viewCountEntities) {
                ViewCount count = new ViewCount();
                count.setId(entity.getId());
                count.setType(entity.getViewType());
                count.setCurrentTime(entity.getTimeMills());
                viewCounts.add(count);
            }
        }
        return viewCounts;
    }

    /**
     * Wraps each design service category in order; a null list gives an empty list.
     */
    public static List<DesignServiceCategoryEntity> TDesignServiceCategory2Entity(List<TDesignServiceCategory> designServiceCategories) {
        List<DesignServiceCategoryEntity> serviceCategoryEntities = new ArrayList<>();
        if (designServiceCategories != null)
            for (TDesignServiceCategory serviceCategory : designServiceCategories)
                serviceCategoryEntities.add(new DesignServiceCategoryEntity(serviceCategory));
        return serviceCategoryEntities;
    }

    /**
     * Renders each summary as its style name, a space and its order count, joined by " | ":
     * summaries A with 3 and B with 5 give "A 3 | B 5". A null list gives null, while an empty
     * list gives the empty string.
     */
    public static String TxServiceOrderCategoryStyleSummary2String(List<TxServiceOrderCategoryStyleSummary> txServiceOrderCategoryStyleSummaries) {
        String result = null;
        StringBuilder sb = new StringBuilder();
        if (txServiceOrderCategoryStyleSummaries == null)
            result = null;
        else {
            for (int i = 0; i < txServiceOrderCategoryStyleSummaries.size(); i++) {
                sb.append(txServiceOrderCategoryStyleSummaries.get(i).getStyleName()).append(" ").append(txServiceOrderCategoryStyleSummaries.get(i).getOrderStyleCount());
                // The separator goes only between entries, so a single summary gives "A 3" with no
                // trailing bar.
                if (i < txServiceOrderCategoryStyleSummaries.size() - 1)
                    sb.append(" | ");
            }
            result = sb.toString();
        }
        return result;
    }


    /**
     * Wraps each category summary in order; a null list gives an empty list.
     */
    public static List<ServiceOrderCategorySummaryEntity> TxServiceOrderCategorySummary2Entity(List<TxServiceOrderCategorySummary> tInnerServiceOrderCategory) {
        ArrayList<ServiceOrderCategorySummaryEntity> summaryEntities = new ArrayList<>();
        if (tInnerServiceOrderCategory != null)
            for (TxServiceOrderCategorySummary tsocs : tInnerServiceOrderCategory) {
                summaryEntities.add(new ServiceOrderCategorySummaryEntity(tsocs));
            }
        return summaryEntities;
    }

    /**
     * Wraps each description config in order; a null list gives an empty list.
     */
    public static List<DescriptionConfigEntity> TDescriptionConfig2Entity(List<TDescriptionConfig> tdc) {
        List<DescriptionConfigEntity> list = new ArrayList<>();
        if (tdc != null)
            for (TDescriptionConfig tDescriptionConfig : tdc) {
                list.add(new DescriptionConfigEntity(tDescriptionConfig));
            }
        return list;
    }

    /**
     * One status flow entity per flow, in order; a null list gives an empty list.
     */
    public static List<RequireStatusFlowEntity> TRequireStatusFlow2Entity(List<TRequireStatusFlow> tRequireStatusFlows) {
        List<RequireStatusFlowEntity> entityList = new ArrayList<>();
        if (tRequireStatusFlows != null)
            for (TRequireStatusFlow flow : tRequireStatusFlows)
                entityList.add(new RequireStatusFlowEntity(flow));
        return entityList;
    }

    /**
     * Wraps each designer-and-agent pair in order; a null list gives an empty list.
     */
    public static List<DesignerAndAgentEntity> TDesignerAndAgent2Entity(List<TDesignerAndAgent> tDesignerAndAgents) {
        List<DesignerAndAgentEntity> entities = new ArrayList<>();
        if (tDesignerAndAgents != null)
            for (TDesignerAndAgent agent : tDesignerAndAgents)
                entities.add(new DesignerAndAgentEntity(agent));
        return entities;
    }

    /**
     * Home require converters from here down share one shape: a null list gives an empty list and
     * each element is wrapped in order by the matching entity constructor.
     */
    public static List<HomeRequireEntity> THomeRequire2Entity(List<THomeRequire> thomeRequires) {
        List<HomeRequireEntity> entities = new ArrayList<>();
        if (thomeRequires != null)
            for (THomeRequire tHomeRequire : thomeRequires) {
                entities.add(new HomeRequireEntity(tHomeRequire));
            }
        return entities;
    }

    /**
     * Joiners of a require; THomeRequirePublicJoiner2Entity below handles joiners of the public
     * form with its own entity type.
     */
    public static List<HomeRequireJoinerEntity> THomeRequireJoiner2Entity(List<THomeRequireJoiner> thomeRequireJoiners) {
        List<HomeRequireJoinerEntity> entities = new ArrayList<>();
        if (thomeRequireJoiners != null) {
            for (THomeRequireJoiner joiner : thomeRequireJoiners) {
                entities.add(new HomeRequireJoinerEntity(joiner));
            }
        }
        return entities;
    }

    public static List<HomeRequirePublicJoinerEntity> THomeRequirePublicJoiner2Entity(List<THomeRequirePublicJoiner> thomeRequirePublicJoiners) {
        List<HomeRequirePublicJoinerEntity> entities = new ArrayList<>();
        if (thomeRequirePublicJoiners != null) {
            for (THomeRequirePublicJoiner joiner : thomeRequirePublicJoiners) {
                entities.add(new HomeRequirePublicJoinerEntity(joiner));
            }
        }
        return entities;
    }

    /**
     * Wraps each require status in order; a null list gives an empty list.
     */
    public static List<HomeRequireStatusEntity> THomeRequireStatus2Entity(List<THomeRequireStatus> thomeRequireStatuses) {
        List<HomeRequireStatusEntity> entities = new ArrayList<>();
        if (thomeRequireStatuses != null)
            for (THomeRequireStatus status : thomeRequireStatuses) {
                entities.add(new HomeRequireStatusEntity(status));
            }
        return entities;
    }

    /**
     * Wraps each require anchor in order; a null list gives an empty list.
     */
    public static List<HomeRequireAnchorEntity> THomeRequireAnchor2Entity(List<THomeRequireAnchor> thomeRequireAnchors) {
        List<HomeRequireAnchorEntity> entities = new ArrayList<>();
        if (thomeRequireAnchors != null)
            for (THomeRequireAnchor anchor : thomeRequireAnchors) {
                entities.add(new HomeRequireAnchorEntity(anchor));
            }
        return entities;
    }

    /**
     * Message contents of a require; the public form has its own converter and entity type just
     * below.
     */
    public static List<HomeRequireMessageContentEntity> THomeRequireMessageContent2Entity(List<THomeRequireMessageContent> thomeRequireMessageContents) {
        List<HomeRequireMessageContentEntity> entities = new ArrayList<>();
        if (thomeRequireMessageContents != null)
            for (THomeRequireMessageContent content : thomeRequireMessageContents) {
                entities.add(new HomeRequireMessageContentEntity(content));
            }
        return entities;
    }

    public static List<HomeRequirePublicMessageContentEntity> THomeRequirePublicMessageContent2Entity(List<THomeRequirePublicMessageContent> thomeRequirePublicMessageContents) {
        List<HomeRequirePublicMessageContentEntity> entities = new ArrayList<>();
        if (thomeRequirePublicMessageContents != null) {
            for (THomeRequirePublicMessageContent content : thomeRequirePublicMessageContents) {
                entities.add(new HomeRequirePublicMessageContentEntity(content));
            }
        }
        return entities;
    }

    /**
     * User classifications of a require, wrapped in order; the public form follows as a separate
     * converter.
     */
    public static List<HomeRequireUserClassifyEntity> THomeRequireUserClassify2Entity(List<THomeRequireUserClassify> thomeRequireUserClassifies) {
        List<HomeRequireUserClassifyEntity> entities = new ArrayList<>();
        if (thomeRequireUserClassifies != null)
            for (THomeRequireUserClassify userClassify : thomeRequireUserClassifies) {
                entities.add(new HomeRequireUserClassifyEntity(userClassify));
            }
        return entities;
    }

    public static List<HomeRequirePublicUserClassifyEntity> THomeRequirePublicUserClassify2Entity(List<THomeRequirePublicUserClassify> thomeRequirePublicUserClassifies) {
        List<HomeRequirePublicUserClassifyEntity> entities = new ArrayList<>();
        if (thomeRequirePublicUserClassifies != null) {
            for (THomeRequirePublicUserClassify userClassify : thomeRequirePublicUserClassifies) {
                entities.add(new HomeRequirePublicUserClassifyEntity(userClassify));
            }
        }
        return entities;
    }

    /**
     * Wraps each drawing classification in order; a null list gives an empty list.
     */
    public static List<HomeDrawingClassifyEntity> THomeDrawingClassify2Entity(List<THomeDrawingClassify> tHomeDrawingClassifies) {
        List<HomeDrawingClassifyEntity> entities = new ArrayList<>();
        if (tHomeDrawingClassifies != null) {
            for (THomeDrawingClassify drawingClassify : tHomeDrawingClassifies) {
                entities.add(new HomeDrawingClassifyEntity(drawingClassify));
            }
        }
        return entities;
    }

    /**
     * The parameter shares its name with its element type, so inside this method
     * THomeRequireClassify written alone refers to the list, while the loop's type position still
     * names the class.
     */
    public static List<HomeRequireClassifyEntity> THomeRequireClassify2Entity(List<THomeRequireClassify> THomeRequireClassify) {
        List<HomeRequireClassifyEntity> entities = new ArrayList<>();
        if (THomeRequireClassify != null)
            for (THomeRequireClassify requireClassify : THomeRequireClassify) {
                entities.add(new HomeRequireClassifyEntity(requireClassify));
            }
        return entities;
    }

    /**
     * Builds HomeDrawingEntry objects straight from the drawing entries, one per item in order.
     */
    public static List<HomeDrawingEntry> THomeDrawingEntry2Entity(List<THomeDrawingEntry> homeDrawingEntries) {
        List<HomeDrawingEntry> entityList = new ArrayList<>();
        if (homeDrawingEntries != null) {
            for (THomeDrawingEntry tHomeDrawingEntry : homeDrawingEntries) {
                entityList.add(new HomeDrawingEntry(tHomeDrawingEntry));
            }
        }
        return entityList;
    }

    /**
     * Reuses RoomAreaTypeEntity for house types, filling it from only the house type id and name
     * through its two-argument constructor.
     */
    public static List<RoomAreaTypeEntity> THomeRequireHouseType2Entity(List<THomeRequireHouseType> homeRequireHouseTypes) {
        List<RoomAreaTypeEntity> areaTypeEntities = new ArrayList<>();
        if (homeRequireHouseTypes != null)
            for (THomeRequireHouseType homeRequireHouseType : homeRequireHouseTypes) {
                areaTypeEntities.add(new RoomAreaTypeEntity(homeRequireHouseType.getHouseTypeId(), homeRequireHouseType.getHouseTypeName()));
            }
        return areaTypeEntities;
    }

    /**
     * Wraps each sale scene in order; a null list gives an empty list.
     */
    public static List<SaleSceneEntity> TSaleSceneEntity2Entity(List<TSaleScene> tSaleSceneEntities) {
        List<SaleSceneEntity> entities = new ArrayList<>();
        if (tSaleSceneEntities != null)
            for (TSaleScene tSaleScene : tSaleSceneEntities)
                entities.add(new SaleSceneEntity(tSaleScene));
        return entities;
    }

    /**
     * Wraps each sale package in order; a null list gives an empty list.
     */
    public static List<SalePackageEntity> TSalePackage2Entity(List<TSalePackage> packages) {
        List<SalePackageEntity> entities = new ArrayList<>();
        if (packages != null)
            for (TSalePackage tsp : packages)
                entities.add(new SalePackageEntity(tsp));
        return entities;
    }

    /**
     * Wraps each sale category in order; a null list gives an empty list.
     */
    public static List<SaleCategoryEntity> TSaleCategory2Entity(List<TSaleCategory> tSaleCategories) {
        List<SaleCategoryEntity> entities = new ArrayList<>();
        if (tSaleCategories != null)
            for (TSaleCategory tSaleCategory : tSaleCategories) {
                entities.add(new SaleCategoryEntity(tSaleCategory));
            }
        return entities;
    }

    /**
     * Wraps each package unit in order; a null list gives an empty list.
     */
    public static List<SalePackageUnitEntity> TSalePackageUnit2Entity(List<TSalePackageUnit> tSalePackageUnits) {
        List<SalePackageUnitEntity> entities = new ArrayList<>();
        if (tSalePackageUnits != null)
            for (TSalePackageUnit tSalePackageUnit : tSalePackageUnits)
                entities.add(new SalePackageUnitEntity(tSalePackageUnit));
        return entities;
    }

    /**
     * Wraps each service case sale unit in order; a null list gives an empty list.
     */
    public static List<ServiceCaseSaleUnitEntity> TServiseCaseSaleUnit2Entity(List<TServiseCaseSaleUnit> tServiseCaseSaleUnits) {
        List<ServiceCaseSaleUnitEntity> entities = new ArrayList<>();
        if (tServiseCaseSaleUnits != null)
            for (TServiseCaseSaleUnit tServiseCaseSaleUnit : tServiseCaseSaleUnits)
                entities.add(new ServiceCaseSaleUnitEntity(tServiseCaseSaleUnit));
        return entities;
    }

    /**
     * Wraps each service case sale category in order; a null list gives an empty list.
     */
    public static List<ServiceCaseSaleCategoryEntity> TServiseCaseSaleCategory2Entity(List<TServiseCaseSaleCategory> tServiseCaseSaleCategories) {
        List<ServiceCaseSaleCategoryEntity> entities = new ArrayList<>();
        if (tServiseCaseSaleCategories != null)
            for (TServiseCaseSaleCategory tServiseCaseSaleCategory : tServiseCaseSaleCategories)
                entities.add(new ServiceCaseSaleCategoryEntity(tServiseCaseSaleCategory));
        return entities;
    }


    /**
     * Wraps each classify type in order; a null list gives an empty list.
     */
    public static List<HomeRequireClassifyTypeEntity> THomeRequireClassifyTypeEntity2Entity(List<THomeRequreClassifyTypeEntity> thomeRequireClassifyTypeEntities) {
        List<HomeRequireClassifyTypeEntity> entities = new ArrayList<>();
        if (thomeRequireClassifyTypeEntities != null)
            for (THomeRequreClassifyTypeEntity tHomeRequireClassifyTypeEntity : thomeRequireClassifyTypeEntities)
                entities.add(new HomeRequireClassifyTypeEntity(tHomeRequireClassifyTypeEntity));
        return entities;
    }

    /**
     * Copies the image URL and its size into a picker item; width and height are cast to int for
     * the item's fields, and the item's other fields keep their defaults.
     */
    public static ImageItem SearchImageEntity2ImageItem(SearchImgEntity entity) {
        ImageItem item = new ImageItem();
        item.urlPath = entity.getImgUrl();
        item.width = (int) entity.width;
        item.height = (int) entity.height;
        return item;
    }

    /**
     * Converts each search image through SearchImageEntity2ImageItem, keeping the order; a null
     * list gives an empty list.
     */
    public static ArrayList<ImageItem> SearchImageEntities2Entities(List<SearchImgEntity> imgEntities) {
        ArrayList<ImageItem> itemList = new ArrayList<>();
        if (imgEntities != null)
            for (SearchImgEntity entity : imgEntities)
                itemList.add(SearchImageEntity2ImageItem(entity));
        return itemList;
    }

    /**
     * Wraps each require image in order; a null list gives an empty list.
     */
    public static List<HomeRequireImageEntity> THomeRequireImage2Entity(List<THomeRequireImage> requireImages) {
        List<HomeRequireImageEntity> requireImageEntities = new ArrayList<>();
        if (requireImages != null)
            for (THomeRequireImage tHomeRequireImage : requireImages) {
                requireImageEntities.add(new HomeRequireImageEntity(tHomeRequireImage));
            }
        return requireImageEntities;
    }

    /**
     * Goes back from entities to the service image objects, copying six fields: id, require id,
     * image, width, height and RGB value. A null list gives an empty list.
     */
    public static List<THomeRequireImage> HomeRequireImageEntity2T(List<HomeRequireImageEntity> entities) {
        List<THomeRequireImage> result = new ArrayList<>();
        if (entities != null)
            for (HomeRequireImageEntity entity : entities) {
                THomeRequireImage image = new THomeRequireImage();
                image.setId(entity.getId());
                image.setRequireId(entity.getRequireId());
                image.setImage(entity.getImage());
                image.setImgWidth(entity.getImgWidth());
                image.setImgHeight(entity.getImgHeight());
                image.setImgRgb(entity.getImgRgb());
                result.add(image);
            }
        return result;
    }

    /**
     * Every entity in the result gets the id passed as the first parameter, so all images of one
     * call share the same id.
     */
    public static List<HomeRequireMessageContentImageEntity> THomeRequireMessageContentImage2Entity(long id, List<THomeRequireMessageContentImage> requireMessageContentImages) {
        List<HomeRequireMessageContentImageEntity> requireImageEntities = new ArrayList<>();
        if (requireMessageContentImages != null)
            for (THomeRequireMessageContentImage tdchore : requireMessageContentImages)
                requireImageEntities.add(new HomeRequireMessageContentImageEntity(id,tdchore));
        return requireImageEntities;
    }

    /**
     * Copies only the image field back into each new object; its other fields keep their defaults.
     */
    public static List<THomeRequireMessageContentImage> HomeRequireMessageContentImageEntity2T(List<HomeRequireMessageContentImageEntity> entities) {
        List<THomeRequireMessageContentImage> result = new ArrayList<>();
        if (entities != null)
            for (HomeRequireMessageContentImageEntity entity : entities) {
                THomeRequireMessageContentImage thomeRequireMessageContentImage = new THomeRequireMessageContentImage();
                thomeRequireMessageContentImage.setImage(entity.getImage());
                result.add(thomeRequireMessageContentImage);
            }
        return result;
    }


    /**
     * Wraps each public require in order; a null list gives an empty list.
     */
    public static List<HomeRequirePublicEntity> THomeRequirePublic2Entity(List<THomeRequirePublic> requirePublics) {
        List<HomeRequirePublicEntity> entityList = new ArrayList<>();
        if (requirePublics != null) {
            for (THomeRequirePublic thrp : requirePublics)
                entityList.add(new HomeRequirePublicEntity(thrp));
        }
        return entityList;
    }

    /**
     * Updates payment orders in place and returns the very list it was given, not a copy. Orders
     * of any other type pass through untouched, and a null or empty list is returned as is.
     */
    public static List<OrderEntity> OrderList2OrderList(List<OrderEntity> orderEntities) {
        if (orderEntities != null && !orderEntities.isEmpty())
            for (OrderEntity entity : orderEntities) {
                if (entity.getOrderType() == TOrderType.PAYMENT_ORDER)
                    Order2Order(entity);
            }
        return orderEntities;
    }

    /**
     * Copies service-case data onto the order's payment order so that it carries the data itself:
     * case id, status flow, online design status, case type, home require link, sale package and
     * categories, complaint state and info, and sale consult. Nothing changes unless both the
     * payment order and the service case are present.
     */
    public static void Order2Order(OrderEntity orderEntity) {
        PaymentOrderEntity paymentOrderEntity = orderEntity.getPaymentOrder();
        ServiceCaseEntity serviceCaseEntity = orderEntity.getServiseCase();
        if (serviceCaseEntity != null && paymentOrderEntity != null) {
            paymentOrderEntity.setDcId(serviceCaseEntity.getDcId());
            paymentOrderEntity.setRequireStatusFlowResult(serviceCaseEntity.getRequireStatusFlowResult());
            paymentOrderEntity.setWnOnlineDesignStatus(serviceCaseEntity.getWnOnlineDesignStatus());
            paymentOrderEntity.setServiceCaseType(serviceCaseEntity.getType());
            paymentOrderEntity.setHasHomeRequire(serviceCaseEntity.isHasHomeRequire());
            paymentOrderEntity.setHomeRequireId(serviceCaseEntity.getHomeRequireId());
            paymentOrderEntity.setSalePackage(serviceCaseEntity.getSalePackage());
            paymentOrderEntity.setSaleCategoryList(serviceCaseEntity.getSaleCategoryList());
            paymentOrderEntity.setCouldComplain(serviceCaseEntity.isCouldComplain());
            paymentOrderEntity.setComplainInfo(serviceCaseEntity.getServiceCaseComplainInfo());
            paymentOrderEntity.setSaleConsult(serviceCaseEntity.getSaleConsult());
            // When the payment order has a comment, it also receives the total design amount, the
            // final size and a style taken from the final style ids.
            PaymentOrderCommentEntity commentEntity = paymentOrderEntity.getPaymentOrderComment();
            if (commentEntity != null) {
                commentEntity.setAmount(serviceCaseEntity.getTotalDesignAmount());
                commentEntity.setFinalSize(serviceCaseEntity.getFinalSize());
                List<Long> finalStyleIds = serviceCaseEntity.getFinalStyleIds();
                // Only the first id is looked up in the category style cache: ids [12, 7] set the
                // style for 12, and an empty or null list leaves the comment's style unchanged.
                if (finalStyleIds != null && !finalStyleIds.isEmpty()) {
                    commentEntity.setStyle(CategoryStyleCache.findById(finalStyleIds.get(0)));
                }
            }
        }
    }


    /**
     * generic conversion
     *
     * @param originalList   original List
     * @param originalClass  原始参数格式
     * @param toConvertClass 需要转换的格式 注意：转换方法必须实现
     */
    public static <S, R> List<R> convertToResultList(List<S> originalList, Class<S> originalClass, Class<R> toConvertClass) {
        // Any exception stops the whole loop and is rethrown as an unchecked exception. Callers
        // therefore never get a shorter list than they passed in without an error.
        List<R> rList = new ArrayList<>();
        // A null list gives an empty list and makes no reflection calls.
        if (originalList != null) {
            try {
                for (S s : originalList) {
                    // The target class needs a public constructor whose single parameter type is
                    // exactly originalClass, since getConstructor matches exact types. The lookup
                    // runs once per element, so an empty list never checks that such a constructor
                    // exists.
                    Constructor<R> constructor = toConvertClass.getConstructor(originalClass);
                    if (constructor != null)
                        rList.add(constructor.newInstance(s));
                }
            } catch (Exception e) {
                // The cause kept here is the reflection exception; an exception thrown inside the
                // target constructor arrives wrapped in InvocationTargetException first.
                throw new RuntimeException(e);
            }
        }
        return rList;
    }

    /**
     * Each cart entity is added as the adapter's Selectable type, so ItemCartEntity implements
     * that interface; input order is kept and a null list gives an empty list.
     */
    public static List<CartProviderAdapter.Selectable> WFItemCart2CombineData(List<WFItemCart> wfItemCartList) {
        List<CartProviderAdapter.Selectable> list = new ArrayList<>();
        if (wfItemCartList != null) {
            for (WFItemCart wfItemCart : wfItemCartList) {
                ItemCartEntity itemCartEntity = new ItemCartEntity(wfItemCart);
                list.add(itemCartEntity);
            }
        }
        return list;
    }

    /**
     * A null input gives an empty list. Order is preserved.
     */
    public static List<TopicTagEntity> TTopicTag2Entity(List<TTopicTag> tags) {
        List<TopicTagEntity> entities = new ArrayList<>();
        if (tags != null)
            for (TTopicTag tag : tags)
                entities.add(new TopicTagEntity(tag));
        return entities;
    }

    /**
     * A null input gives an empty list. Each group converts its own child groups the same way.
     */
    public static List<TopicTagGroupEntity> TTopicTagGroup2Entity(List<TTopicTagGroup> groups) {
        List<TopicTagGroupEntity> entities = new ArrayList<>();
        if (groups != null)
            for (TTopicTagGroup group : groups)
                entities.add(new TopicTagGroupEntity(group));
        return entities;
    }

    /** The sale unit a summary names, until its detail is loaded (no deposit yet). */
    public static SaleUnitEntity SaleUnitSummary2SaleUnit(SaleUnitSummaryEntity summary) {
        // Builds a bare sale unit from the summary's id, type, title, logo URL and description,
        // leaving every other field at its default, and then wraps it in the entity.
        TSaleUnit saleUnit = new TSaleUnit();
        saleUnit.setId(summary.getId());
        saleUnit.setType(summary.getType());
        saleUnit.setTitle(summary.getTitle());
        saleUnit.setLogoUrl(summary.getLogoUrl());
        // The summary's description goes into the field the sale unit calls descript.
        saleUnit.setDescript(summary.getDescription());
        return new SaleUnitEntity(saleUnit);
    }

    /**
     * A construction service's tag JSON, [{id, name, value}, ...], as one tag group; each element
     * that is itself a list of such tags makes a group of its own. Empty or broken JSON gives no
     * groups.
     */
    public static List<SaleUnitTagGroupEntity> TagMetaJson2Object(String tagMetaJson) {
        // Top-level objects are gathered as loose tags and, if there are any, form one group
        // placed first; each nested array becomes its own group in array order. For [{a},
        // [{b},{c}], {d}] the result is two groups, [a, d] then [b, c]. Non-object entries inside
        // nested arrays and other top-level values such as strings or numbers are skipped, and
        // every group is created with a null first argument.
        List<SaleUnitTagGroupEntity> groups = new ArrayList<>();
        com.alibaba.fastjson.JSONArray items;
        try {
            // fastjson reports malformed text with an exception that extends RuntimeException, so
            // this catch turns it into the empty result.
            items = com.alibaba.fastjson.JSON.parseArray(tagMetaJson);
        } catch (RuntimeException e) {
            return groups;
        }
        // Covers parsing that yields no array at all, such as null text.
        if (items == null) {
            return groups;
        }
        List<SaleUnitTagGroupEntity.Tag> looseTags = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof com.alibaba.fastjson.JSONArray) {
                List<SaleUnitTagGroupEntity.Tag> tags = new ArrayList<>();
                for (Object tag : (com.alibaba.fastjson.JSONArray) item) {
                    if (tag instanceof com.alibaba.fastjson.JSONObject) tags.add(Json2Tag((com.alibaba.fastjson.JSONObject) tag));
                }
                // A nested array with no object entries still makes a group, with an empty tag
                // list, so [[]] gives one empty group.
                groups.add(new SaleUnitTagGroupEntity(null, tags));
            } else if (item instanceof com.alibaba.fastjson.JSONObject) {
                looseTags.add(Json2Tag((com.alibaba.fastjson.JSONObject) item));
            }
        }
        if (!looseTags.isEmpty()) {
            // Inserting at index 0 puts the loose tags ahead of every nested group, wherever they
            // appeared in the JSON.
            groups.add(0, new SaleUnitTagGroupEntity(null, looseTags));
        }
        return groups;
    }

    private static SaleUnitTagGroupEntity.Tag Json2Tag(com.alibaba.fastjson.JSONObject tag) {
        // Reads id, name and value as strings; fastjson's getString returns null for a missing key
        // and the text form of a number, so {"id":5} gives id "5" with null name and value.
        return new SaleUnitTagGroupEntity.Tag(tag.getString("id"), tag.getString("name"), tag.getString("value"));
    }

    /** The sale unit of an old-flow order as a summary, to open its sale unit page. */
    public static SaleUnitSummaryEntity Order2SaleUnitSummery(OrderEntity order) {
        // Fills only id, type, title, logo URL and regular price; the order's sale unit icon
        // becomes the summary's logo URL, and every other summary field keeps its default.
        SaleUnitSummary summary = new SaleUnitSummary();
        summary.setId(order.getSaleUnitId());
        summary.setType(order.getSaleUnitType());
        summary.setTitle(order.getSaleUnitTitle());
        summary.setLogoUrl(order.getSaleUnitIcon());
        summary.setRegularPrice(order.getSaleUnitPrice());
        return new SaleUnitSummaryEntity(summary);
    }

    /** The images of a post (PostContent) as the entities the pages show; an image is known by its id. */
    public static List<ImageInfoEntity> ImageInfo2Entity(List<com.fendanex.gardatra.facade.thrift.ImageInfo> imageInfos) {
        List<ImageInfoEntity> entities = new ArrayList<ImageInfoEntity>();
        if (imageInfos != null) {
            for (com.fendanex.gardatra.facade.thrift.ImageInfo info : imageInfos) {
                // The numeric image id becomes its decimal text, so 42 becomes "42"; width and
                // height pass through unchanged, and a null list gives an empty list.
                entities.add(new ImageInfoEntity(String.valueOf(info.getImageId()), info.getWidth(), info.getHeight()));
            }
        }
        return entities;
    }
}
