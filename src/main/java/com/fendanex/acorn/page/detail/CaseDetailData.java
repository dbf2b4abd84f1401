package com.fendanex.acorn.page.detail;

import com.fendanex.acorn.entity.product.ProductEntity;

import java.util.List;

/**
 * Data of the old case detail pages.
 */
public class CaseDetailData {

    /** One image of a case with the products shown in it. */
    public static class ImageItem {
        public String imageUrl;
        public List<ProductEntity> products;
    }
}
