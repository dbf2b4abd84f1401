/*
 * Wraps a list of DesignerServiceEntity as one Serializable object. The list starts as an empty
 * ArrayList, so getDesignerService is non-null until a caller passes null to the setter.
 */
package com.fendanex.acorn.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DesignerServiceAssistEntity  implements Serializable {
    private List<DesignerServiceEntity> designerService;

    public DesignerServiceAssistEntity() {
        designerService = new ArrayList<>();
    }

    public List<DesignerServiceEntity> getDesignerService() {
        return designerService;
    }

    public void setDesignerService(List<DesignerServiceEntity> designerService) {
        this.designerService = designerService;
    }
}
