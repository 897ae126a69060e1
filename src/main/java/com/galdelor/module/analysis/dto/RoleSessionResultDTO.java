package com.galdelor.module.analysis.dto;

/**
 * The account's real-name identity (0: not verified) and its current session.
 */
public class RoleSessionResultDTO {
    /**
     * Field names are the JSON keys; identity 0 means not verified.
     */
    private int identity;
    private String session;

    public int getIdentity() {
        return identity;
    }

    public String getSession() {
        return session;
    }
}
