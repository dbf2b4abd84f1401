package com.fendanex.acorn.data;

import com.fendanex.acorn.entity.CaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the works last loaded per store (or designer) id, so a works request that fails on the
 * network can still answer with them.
 */
public class RequestHelper {
    private final Map<Long, List<CaseEntity>> works = new HashMap<Long, List<CaseEntity>>();

    public synchronized void putWorks(long ownerId, List<CaseEntity> list) {
        works.put(ownerId, new ArrayList<CaseEntity>(list));
    }

    /** A copy of the works kept for this id, or null when none were loaded yet. */
    public synchronized List<CaseEntity> getWorks(long ownerId) {
        List<CaseEntity> list = works.get(ownerId);
        return list == null ? null : new ArrayList<CaseEntity>(list);
    }
}
