/*
 * Serializable holder for an upgrade reply, pairing the Upgrade details with its XmlStatus result.
 * Both fields are public and also have accessors.
 */
package com.project.core.http.entity;

import java.io.Serializable;

/**
 * 升级响应解析汇总（升级数据）
 *
 *
 */

public class UpdateResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field shares its name with the Upgrade type; in declarations the name still means the
     * type.
     */
    public Upgrade Upgrade;

    public XmlStatus Status;

    public XmlStatus getStatus() {
        return Status;
    }

    public void setStatus(XmlStatus status) {
        Status = status;
    }

    public Upgrade getUpgrade() {
        return Upgrade;
    }

    public void setUpgrade(Upgrade upgrade) {
        Upgrade = upgrade;
    }

}
