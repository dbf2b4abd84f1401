/*
 * Reconciles id-and-version lists from the content service with the local case cache and designer
 * store, and returns entities in the order the server listed them. For each listed id, the cached
 * entity is reused when its version equals the server's; otherwise the id is collected, and all
 * collected ids go to the service in one call and are converted to entities. Designers are
 * resolved and saved first, so that each case can then be linked to a designer entity; a case with
 * no designer found is left out of both the saved and the returned list. Two further overloads
 * upload view counts with a query read from disk and fetch description config, and every service
 * call passes MLApplication.token.
 */
package com.fendanex.acorn.util;

import android.util.Log;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DescriptionConfigEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.page.collection.home.works.HomeWorksRootFragment;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCaseAndDesignerList;
import com.fendanex.gardatra.facade.thrift.DecoCaseIdAndDesignerIds;
import com.fendanex.gardatra.facade.thrift.DecoCaseIdAndVersion;
import com.fendanex.gardatra.facade.thrift.DecoCaseResult;
import com.fendanex.gardatra.facade.thrift.DescriptionConfigType;
import com.fendanex.gardatra.facade.thrift.DesignerIdList;
import com.fendanex.gardatra.facade.thrift.ListDecoCasesQuery;
import com.fendanex.gardatra.facade.thrift.MatchedDecoCase;
import com.fendanex.gardatra.facade.thrift.TDesignerIdAndVersion;
import com.fendanex.gardatra.facade.thrift.TVersionedDesigner;
import com.fendanex.gardatra.facade.thrift.VersionedDecoCase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TException;

/**
 * Holds no state; every method is static and works only on its arguments and the stores passed in.
 */
public class VersionedDataOperator {
    public static final String TAG = "VersionedDataOperator";

    /**
     * Resolves a case-and-designer listing. If the fetch throws a TException, nothing has been
     * saved yet, because both createOrUpdate calls come after the service call.
     */
    public static List<CaseEntity> operate(final DecoCaseResult result,
            final CaseCache caseCache, final DesignerDao designerDao,
            final ContentFacadeService.Iface service) throws TException {
        // Sets, so an id listed twice in the result is requested only once.
        Set<Integer> requestCaseId = new HashSet<Integer>();
        Set<Integer> requestDesignerId = new HashSet<Integer>();
        List<CaseEntity> usedCacheCaseEntities = new ArrayList<CaseEntity>();
        List<DesignerEntity> usedCacheDesignerEntities = new ArrayList<DesignerEntity>();

        for (int i = 0; i < result.getDecoCasesSize(); i++) {
            DecoCaseIdAndVersion decoCase = result.getDecoCases().get(i); //当前get的DecoCase
            CaseEntity targetCaseForData = caseCache.queryById(decoCase.getDecoCaseId());
            // A missing cached entity or a null cached version always leads to a refetch. For
            // example, cached version 3 against server version 4 is fetched again, and equal
            // versions reuse the cached row.
            if (targetCaseForData == null) {
                requestCaseId.add(decoCase.getDecoCaseId());
            } else if (targetCaseForData.getVersion() != null
                    && targetCaseForData.getVersion().equals(decoCase.getVersion())) {
                Log.d(TAG, "case use database: " + targetCaseForData.getId() + "version: "
                        + targetCaseForData.getVersion());
                usedCacheCaseEntities.add(targetCaseForData);
            } else {
                requestCaseId.add(decoCase.getDecoCaseId());
                Log.d(TAG, "case request new: " + targetCaseForData.getId() + "version: "
                        + targetCaseForData.getVersion());
            }
        }
        /**
         *        1、这块先去缓存拿出数据，发现版本号不相同的和没有缓存的case/store 这里可以根据ID请求服务器拿到这些case及其对应的目标数据；
         *        2、然后与缓存的case/store整合，再存入数据库
         */

        for (int i = 0; i < result.getDesignersSize(); i++) {
            // The same reuse-or-request rule as for cases, applied to the designer list of the
            // result.
            TDesignerIdAndVersion designer = result.getDesigners().get(i);
            DesignerEntity temp = designerDao.getById(designer.getDesignerId());

            if (temp == null) {
                requestDesignerId.add(designer.getDesignerId());
            } else if (temp.getVersion() != null && temp.getVersion().equals(designer.getVersion())) {
                usedCacheDesignerEntities.add(temp);
            } else {
                requestDesignerId.add(designer.getDesignerId());
            }
        }

        List<CaseEntity> requestCaseEntities = new ArrayList<>();
        List<DesignerEntity> requestDesignerEntities = new ArrayList<>();

        // A service call is made only when at least one case or designer id is missing or stale;
        // if everything is cached, no network call happens.
        if (!requestCaseId.isEmpty() || !requestDesignerId.isEmpty()) {
            DecoCaseIdAndDesignerIds decoCaseIdAndDesignerIds =
                    new DecoCaseIdAndDesignerIds(new ArrayList<>(requestCaseId),
                            new ArrayList<>(requestDesignerId));
            DecoCaseAndDesignerList list = service.findDecoCaseAndDesignerByIds(
                    decoCaseIdAndDesignerIds, MLApplication.token);
            List<VersionedDecoCase> requestDecoCases = list.getDecoCases(); //这里是拿到的所有case
            List<TVersionedDesigner> requestDesignerWithVersion = list.getDesigners();
            // A null list from the service leaves the empty list in place, so those ids find no
            // entity below and are skipped.
            if (requestDecoCases != null) requestCaseEntities =
                    EntityConverter.VersionedDecoCase2Entity(requestDecoCases);
            if (requestDesignerWithVersion
                    != null) requestDesignerEntities =
                    EntityConverter.VersionedDesigner2Entity(requestDesignerWithVersion);
        }

        List<DesignerEntity> compositeStore = new ArrayList<>();
        List<CaseEntity> decoCollectionEntities = new ArrayList<>();
        // Walks designers in server order and prefers the cached entity over the fetched one. A
        // designer id listed twice is added to compositeStore twice.
        for (int i = 0; i < result.getDesignersSize(); i++) {
            TDesignerIdAndVersion designer = result.getDesigners().get(i); //找到对应的designer
            DesignerEntity targetStoreEntity = null;

            for (int j = 0; j < usedCacheDesignerEntities.size(); j++) {

                DesignerEntity temp = usedCacheDesignerEntities.get(j);
                if (temp.getId() == designer.getDesignerId()) {
                    targetStoreEntity = temp;
                    break;
                }
            }

            if (targetStoreEntity == null) {
                for (int k = 0; k < requestDesignerEntities.size(); k++) {
                    DesignerEntity temp = requestDesignerEntities.get(k);
                    if (temp.getId() == designer.getDesignerId()) {
                        targetStoreEntity = temp;
                        break;
                    }
                }
            }

            // A requested designer the service did not return is dropped here, and any case that
            // points to it is dropped later.
            if (targetStoreEntity == null) {
                Log.d(TAG, "targetStoreEntity is null,pass this store");
                continue;
            }
            compositeStore.add(targetStoreEntity);
        }

        // Designers are saved even if no case ends up linked to them.
        designerDao.createOrUpdate(compositeStore);

        for (int i = 0; i < result.getDecoCasesSize(); i++) {
            DecoCaseIdAndVersion decoCase = result.getDecoCases().get(i); //当前get的decoCase
            CaseEntity targetCaseEntity = null;
            for (int j = 0; j < usedCacheCaseEntities.size(); j++) {
                CaseEntity temp = usedCacheCaseEntities.get(j);
                if (decoCase.getDecoCaseId() == temp.getId()) {
                    // Removing the matched entity means a case id listed twice uses it only once.
                    // For example, id 7 twice in the result: the first entry takes the entity, the
                    // second finds neither list holding it and is skipped.
                    usedCacheCaseEntities.remove(temp);
                    targetCaseEntity = temp;
                    break;
                }
            }

            if (targetCaseEntity == null) {
                for (int k = 0; k < requestCaseEntities.size(); k++) {
                    CaseEntity temp = requestCaseEntities.get(k);
                    if (decoCase.getDecoCaseId() == temp.getId()) {
                        requestCaseEntities.remove(temp);
                        targetCaseEntity = temp;
                        break;
                    }
                }
            }

            if (targetCaseEntity == null) {
                Log.d(TAG, "targetCaseEntity is null,pass this caseEntity");
                continue;
            }

            // Rank and counters come from the listing entry, so they are refreshed even when the
            // cached entity is reused with an unchanged version.
            targetCaseEntity.setRankIndex(decoCase.getRankIndex());
            targetCaseEntity.setLastUpdateTime(decoCase.getLastUpdateTime());
            targetCaseEntity.setClickCount(decoCase.getClickCount());
            targetCaseEntity.setFavoriteCount(decoCase.getFavoriteCount());
            targetCaseEntity.setShareCount(decoCase.getShareCount());

            //匹配store
            for (int k = 0; k < compositeStore.size(); k++) {
                DesignerEntity temp = compositeStore.get(k);
                if (temp != null) {
                    // The case is linked through its own designerId, looked up only among the
                    // designers resolved above, not in the designer store.
                    if (temp.getId() == targetCaseEntity.getDesignerId()) {
                        targetCaseEntity.setDesigner(temp);
                        break;
                    }
                }
            }

            // A case whose designer was neither cached nor returned is not saved and not returned.
            if (targetCaseEntity.getDesigner() == null) {
                Log.d(TAG, "composite store is null,pass this caseEntity");
                continue;
            }

            decoCollectionEntities.add(targetCaseEntity);
        }

        // An empty outcome is only logged; the empty list is still passed to createOrUpdate and
        // returned.
        if (decoCollectionEntities.size() == 0) {
            Log.d(TAG, "decoCollectionEntities is 0");
        }

        caseCache.createOrUpdate(decoCollectionEntities);
        return decoCollectionEntities;
    }

    /**
     * Strips the title up to and including the first "m² ". For example, "120m² Modern loft"
     * becomes "Modern loft"; when the marker is absent, indexOf gives -1 and substring(2) drops
     * the first two characters.
     */
    private static void filterAttribute(CaseEntity caseEntity) {
        String title = caseEntity.getTitle();
        int index = title.indexOf("m² ");
        caseEntity.setTitle(title.substring(index + "m² ".length()));
    }

    /**
     * Resolves a versioned designer list alone, using findDesignerByIds, with no case handling.
     * The result keeps list order and omits ids found in neither the cache nor the response.
     */
    public static List<DesignerEntity> operate(DesignerIdList designerIdList,
            final DesignerDao designerDao, final ContentFacadeService.Iface service)
            throws TException {
        Set<Integer> requestDesignerId = new HashSet<Integer>();
        List<DesignerEntity> usedCacheEntities = new ArrayList<DesignerEntity>();
        for (int i = 0; i < designerIdList.getDesginersSize(); i++) {
            TVersionedDesigner designer = designerIdList.getDesginers().get(i);
            // The id comes from the nested designer object, while the version comes from the
            // wrapper.
            DesignerEntity temp = designerDao.getById(designer.getDesigner().getId());
            if (temp == null) {
                requestDesignerId.add(designer.getDesigner().getId());
            } else if (temp.getVersion() != null && temp.getVersion()
                    .equals(designer.getVersion())) {
                usedCacheEntities.add(temp);
            } else {
                requestDesignerId.add(designer.getDesigner().getId());
            }
        }

        List<DesignerEntity> requestDesigners = new ArrayList<>();
        // The service is called only when some designer is missing or has a different or null
        // cached version.
        if (!requestDesignerId.isEmpty()) {
            List<TVersionedDesigner> request =
                    service.findDesignerByIds(new ArrayList<Integer>(requestDesignerId),
                            MLApplication.token);
            // A null response leaves the fetched list empty, so every requested designer is then
            // omitted.
            if (request != null) {
                requestDesigners = EntityConverter.VersionedDesigner2Entity(request);
            }
        }

        List<DesignerEntity> designers = new ArrayList<>();
        for (int i = 0; i < designerIdList.getDesginersSize(); i++) {
            TVersionedDesigner designer = designerIdList.getDesginers().get(i);
            DesignerEntity usedCacheEntity = null;
            for (int j = 0; j < usedCacheEntities.size(); j++) {
                DesignerEntity temp = usedCacheEntities.get(j);
                if (temp.getId() == designer.getDesigner().getId()) {
                    usedCacheEntity = temp;
                    break;
                }
            }

            if (usedCacheEntity == null) {
                for (int j = 0; j < requestDesigners.size(); j++) {
                    DesignerEntity temp = requestDesigners.get(j);
                    if (temp.getId() == designer.getDesigner().getId()) {
                        usedCacheEntity = temp;
                        break;
                    }
                }
            }

            // Designers found in neither source are skipped without a log entry.
            if (usedCacheEntity != null) {
                designers.add(usedCacheEntity);
            }
        }
        // Both the reused and the fetched designers are written back, so the store ends up holding
        // exactly the returned entities for these ids.
        designerDao.createOrUpdate(designers);
        return designers;
    }

    /**
     * Resolves matched cases, where each entry carries its own designer id instead of a separate
     * designer list. Unlike the first overload, rank and counter fields are not copied from the
     * entries.
     */
    public static List<CaseEntity> operate(List<MatchedDecoCase> result, final CaseCache caseCache,
            final DesignerDao designerDao, final ContentFacadeService.Iface service)
            throws TException {
        Set<Integer> requestCaseId = new HashSet<Integer>();
        Set<Integer> requestDesignerId = new HashSet<Integer>();
        List<CaseEntity> usedCacheCaseEntities = new ArrayList<CaseEntity>();
        List<DesignerEntity> usedCacheDesignerEntities = new ArrayList<DesignerEntity>();

        for (int i = 0; i < result.size(); i++) {
            MatchedDecoCase decoCase = result.get(i);
            // Case versions are checked exactly as in the listing overload.
            CaseEntity targetCaseForData = caseCache.queryById(decoCase.getId());
            if (targetCaseForData == null) {
                requestCaseId.add(decoCase.getId());
            } else if (targetCaseForData.getVersion() != null
                    && targetCaseForData.getVersion().equals(decoCase.getVersion())) {
                usedCacheCaseEntities.add(targetCaseForData);
            } else {
                requestCaseId.add(decoCase.getId());
            }

            // cached designers are reused without a version check
            DesignerEntity temp = designerDao.getById(decoCase.getDesignerId());

            // A designer is requested only when it is absent from the store.
            if (temp == null) {
                requestDesignerId.add(decoCase.getDesignerId());
            } else {
                usedCacheDesignerEntities.add(temp);
            }
        }

        List<CaseEntity> requestCaseEntities = new ArrayList<>();
        List<DesignerEntity> requestDesignerEntities = new ArrayList<>();

        // A single combined request covers all missing cases and designers, and is skipped when
        // none are missing.
        if (!requestCaseId.isEmpty() || !requestDesignerId.isEmpty()) {
            DecoCaseIdAndDesignerIds decoCaseIdAndDesignerIds =
                    new DecoCaseIdAndDesignerIds(new ArrayList<>(requestCaseId),
                            new ArrayList<>(requestDesignerId));
            DecoCaseAndDesignerList list = service.findDecoCaseAndDesignerByIds(
                    decoCaseIdAndDesignerIds, MLApplication.token);
            List<VersionedDecoCase> requestDecoCases = list.getDecoCases(); //这里是拿到的所有case
            List<TVersionedDesigner> requestDesignerWithVersion = list.getDesigners();
            // A null case or designer list from the service leaves the matching list empty, so
            // those ids are skipped further down.
            if (requestDecoCases != null) requestCaseEntities =
                    EntityConverter.VersionedDecoCase2Entity(requestDecoCases);
            if (requestDesignerWithVersion
                    != null) requestDesignerEntities =
                    EntityConverter.VersionedDesigner2Entity(requestDesignerWithVersion);
        }

        List<DesignerEntity> compositeStore = new ArrayList<>();
        List<CaseEntity> decoCollectionEntities = new ArrayList<>();
        // Iterates per case, so a designer shared by several cases is appended once for each of
        // them.
        for (int i = 0; i < result.size(); i++) {
            MatchedDecoCase matchedDecoCase = result.get(i);
            DesignerEntity targetStoreEntity = null;

            for (int j = 0; j < usedCacheDesignerEntities.size(); j++) {
                DesignerEntity temp = usedCacheDesignerEntities.get(j);
                if (temp.getId() == matchedDecoCase.getDesignerId()) {
                    targetStoreEntity = temp;
                    break;
                }
            }

            if (targetStoreEntity == null) {
                for (int k = 0; k < requestDesignerEntities.size(); k++) {
                    DesignerEntity temp = requestDesignerEntities.get(k);
                    if (temp.getId() == matchedDecoCase.getDesignerId()) {
                        targetStoreEntity = temp;
                        break;
                    }
                }
            }

            // Cases whose designer could not be resolved lose it here and are filtered out at the
            // designer check below.
            if (targetStoreEntity == null) {
                Log.d(TAG, "targetStoreEntity is null,pass this store");
                continue;
            }
            compositeStore.add(targetStoreEntity);
        }

        // As in the listing overload, designers are saved before cases are linked.
        designerDao.createOrUpdate(compositeStore);

        for (int i = 0; i < result.size(); i++) {
            MatchedDecoCase decoCase = result.get(i); //当前get的decoCase
            CaseEntity targetCaseEntity = null;
            for (int j = 0; j < usedCacheCaseEntities.size(); j++) {
                CaseEntity temp = usedCacheCaseEntities.get(j);
                if (decoCase.getId() == temp.getId()) {
                    // Removal gives each resolved case entity to only the first entry with that
                    // id; later duplicates are skipped.
                    usedCacheCaseEntities.remove(temp);
                    targetCaseEntity = temp;
                    break;
                }
            }

            if (targetCaseEntity == null) {
                for (int k = 0; k < requestCaseEntities.size(); k++) {
                    CaseEntity temp = requestCaseEntities.get(k);
                    if (decoCase.getId() == temp.getId()) {
                        requestCaseEntities.remove(temp);
                        targetCaseEntity = temp;
                        break;
                    }
                }
            }

            // Entries whose case was neither valid in the cache nor returned by the service are
            // dropped.
            if (targetCaseEntity == null) {
                Log.d(TAG, "targetCaseEntity is null,pass this caseEntity");
                continue;
            }
            //匹配store
            for (int k = 0; k < compositeStore.size(); k++) {
                DesignerEntity temp = compositeStore.get(k);
                if (temp != null) {
                    // Linking uses the designerId stored on the case entity, not the id on the
                    // matched entry.
                    if (temp.getId() == targetCaseEntity.getDesignerId()) {
                        targetCaseEntity.setDesigner(temp);
                        break;
                    }
                }
            }

            // Only cases that received a designer are saved and returned.
            if (targetCaseEntity.getDesigner() == null) {
                Log.d(TAG, "composite store is null,pass this caseEntity");
                continue;
            }

            decoCollectionEntities.add(targetCaseEntity);
        }

        if (decoCollectionEntities.size() == 0) {
            Log.d(TAG, "decoCollectionEntities is 0");
        }

        // The saved list equals the returned list.
        caseCache.createOrUpdate(decoCollectionEntities);
        return decoCollectionEntities;
    }

    /**
     * Uploads view counts together with the last stored home-works query. A TException is logged
     * and swallowed, so callers get no sign of failure.
     */
    public static void operate(List<ViewCountEntity> models, ContentFacadeService.Iface service) {
        List data;
        // Null or empty input is converted from an empty list, so an upload is still sent.
        if (models != null && !models.isEmpty()) {
            data = EntityConverter.viewCountEntities2ViewCount(models);
        } else {
            data = EntityConverter.viewCountEntities2ViewCount(new ArrayList<ViewCountEntity>());
        }

        ListDecoCasesQuery query = null;
        ObjectCacheManager.ObjectFile file = null;
        try {
            // A failed load is only logged and leaves file null.
            file = ObjectCacheManager.getInstance().loadFromDisk(HomeWorksRootFragment.queryCacheKey);
        } catch (Exception e) {
            Log.e("ActionUploadViewCount", "e..." + e.toString());
        }

        // With no stored query, an empty ListDecoCasesQuery is sent instead.
        query = (file != null) ? (ListDecoCasesQuery) file.obj : new ListDecoCasesQuery();
        try {
            service.uploadViewCountsWithDcQuery(query, data, MLApplication.token);
        } catch (TException e) {
            e.printStackTrace();
            Log.e("ActionUploadViewCount", "TException..." + e.toString());
        }
        // Logged after the attempt whether or not the upload succeeded.
        Log.e("ActionUploadViewCount", "上传..." + data.toString());
    }

    /**
     * Fetches the online-design description config and converts it to entities.
     */
    public static List<DescriptionConfigEntity> operate(final ContentFacadeService.Iface service) {
        List<DescriptionConfigEntity> entities = null;
        try {
            entities = EntityConverter.TDescriptionConfig2Entity(service.retriveDescriptionConfig(
                    MLApplication.token, DescriptionConfigType.ONLINE_DESIGN));
        } catch (TException e) {
            // a failed request yields null
        }
        // Null when the request threw a TException; otherwise whatever the converter produced.
        return entities;
    }
}
