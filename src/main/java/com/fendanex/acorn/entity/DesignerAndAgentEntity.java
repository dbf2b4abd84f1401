/*
 * Holds the original designer and their agent designer, each converted from a thrift record into a
 * DesignerEntity, and is Serializable so it can be passed around as one object.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.TDesignerAndAgent;

import java.io.Serializable;

public class DesignerAndAgentEntity implements Serializable{
    private DesignerEntity originalDesigner;
    private DesignerEntity agentDesigner;

    /**
     * A null config leaves both designers null; otherwise both nested thrift designers must be
     * non-null, because the DesignerEntity constructor reads from its argument at once.
     */
    public DesignerAndAgentEntity(TDesignerAndAgent config) {
        if (config != null) {
            this.agentDesigner = new DesignerEntity(config.getAgentDesigner());
            this.originalDesigner = new DesignerEntity(config.getOriginalDesigner());
        }
    }

    public DesignerEntity getAgentDesigner() {
        return agentDesigner;
    }

    public void setAgentDesigner(DesignerEntity agentDesigner) {
        this.agentDesigner = agentDesigner;
    }

    public DesignerEntity getOriginalDesigner() {
        return originalDesigner;
    }

    public void setOriginalDesigner(DesignerEntity originalDesigner) {
        this.originalDesigner = originalDesigner;
    }
}
