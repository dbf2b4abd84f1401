package com.fendanex.acorn.widget.search.v8.saleconsult.view;

import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;

import java.util.List;

/**
 * Callbacks that carry results back from the controller: a first page replaces the shown list, a
 * later page is appended, and hasMore says whether another page may be requested.
 */
public interface SearchConsultView {

    void handleRefreshConsult(List<SaleConsultEntity> consltList, boolean hasMore);

    void handleAddConsult(List<SaleConsultEntity> consultList, boolean hasMore);

}
