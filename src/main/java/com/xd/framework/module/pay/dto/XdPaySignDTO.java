/*
 * Collects pay params in insertion order, then setCpExpand turns them into one JSON string in
 * cp_expand that the inherited sign covers; setCpExpand must run after the last addSignParam and
 * before setSign.
 */
package com.xd.framework.module.pay.dto;

import com.xd.XUtils;
import com.xd.framework.common.BaseSignDTO;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A signed request whose params travel as one JSON string in cp_expand.
 */
public class XdPaySignDTO extends BaseSignDTO {
    /**
     * Transient, so Gson leaves it out of the signed fields; only cp_expand carries these values.
     */
    private transient Map<String, Object> signParams = new LinkedHashMap<>();
    private String cp_expand;

    public static XdPaySignDTO create() {
        return new XdPaySignDTO();
    }

    public XdPaySignDTO addSignParam(String key, Object value) {
        signParams.put(key, value);
        return this;
    }

    public XdPaySignDTO setCpExpand() {
        cp_expand = XUtils.toJson(signParams);
        return this;
    }
}
