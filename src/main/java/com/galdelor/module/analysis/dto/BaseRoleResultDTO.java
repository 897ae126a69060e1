/*
 * Holds one ad_callback flag from a role report's answer, read through a getter.
 */
package com.galdelor.module.analysis.dto;

public class BaseRoleResultDTO {
    private boolean ad_callback;

    public boolean getAd_callback() {
        return ad_callback;
    }
}
