/*
 * Gathers shared constants: text names of page classes in the designer online and order detail
 * packages, two int codes, and five marker annotations that declare no elements.
 */
package com.fendanex.acorn.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PageContainer {

    /**
     * These are plain strings, so the compiler does not check them against the classes they name;
     * a renamed or moved class must be updated here by hand.
     */
    String ONLINE_SERVICE = "com.fendanex.acorn.page.designer.online.OnlineServiceKernel";
    String EXTRA_CHARGES = "com.fendanex.acorn.page.designer.online.OnlineServiceExtraChargesDetail";
    String EXTRA_DESIGN_SKETCH = "com.fendanex.acorn.page.designer.online.ExtraEffectOutlayFragment";
    String OVERALL_CHARGE = "com.fendanex.acorn.page.designer.online.OnlineServiceOverallChargeDetail";

    String ODER_PAYMENT_SALE_CONSULT = "com.fendanex.acorn.page.order.detail.SaleConsultOrderPaymentKernel";
    String ORDER_PAYMENT_ONLINE_SERVICE = "com.fendanex.acorn.page.order.detail.OnlineServiceOrderPaymentKernel";
    String ORDER_PAYMENT_EXTRA_PICTURE = "com.fendanex.acorn.page.order.detail.ExtraPictureOrderPaymentKernel";
    String ORDER_PAYMENT_SHOP = "com.fendanex.acorn.page.order.detail.ShopOrderPaymentKernel";

    /**
     * Both codes are 0, so a comparison by value cannot tell them apart.
     */
    int SHOP_ORDER_COMMENT = 0;
    int CREATE_SHOP_ORDER_CONSULT = 0;

    /**
     * SOURCE retention drops these annotations at compile time, so reflection can never read them
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ServiceContainerType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface OrderDetailContainerType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PaymentContainerType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface OrderComment {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ShopOrderCreate {
    }
}
