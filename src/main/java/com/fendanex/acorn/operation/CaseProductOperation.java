/*
 * Asks the content service for the sales entries of one case in one city, with the session token
 * from MLApplication, and turns each entry into a CaseProductEntity that carries the case id and
 * the entry's sellers as SellerProductEntity objects.
 */
package com.fendanex.acorn.operation;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CaseProductEntity;
import com.fendanex.acorn.entity.SellerProductEntity;
import com.fendanex.acorn.thrift.DecoCaseProductSale;
import com.fendanex.acorn.thrift.SellerProduct;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * The product page's product call: the products of a case, each with its sellers in a city.
 */
public class CaseProductOperation {

    public List<CaseProductEntity> findCaseProducts(ContentFacadeService.Iface service, int caseId, int cityId) throws TException {
        List<CaseProductEntity> products = new ArrayList<>();
        // Products keep the order in which the service returns them.
        for (DecoCaseProductSale sale : service.findDecoCaseProducts(caseId, cityId, MLApplication.token)) {
            CaseProductEntity product = new CaseProductEntity(sale.getProduct(), caseId);
            List<SellerProductEntity> sellers = new ArrayList<>();
            // An entry without sellers still gets an empty list, so every returned product has a
            // non-null seller list to iterate.
            if (sale.getSellerProducts() != null) {
                for (SellerProduct seller : sale.getSellerProducts()) {
                    sellers.add(new SellerProductEntity(seller));
                }
            }
            product.setSellerProducts(sellers);
            products.add(product);
        }
        return products;
    }
}
