/*
 * Two language values, ZH_CN and EN, carrying no extra data.
 */
package com.xd.sdk;

public enum LanguageType {
    ZH_CN,
    EN,
}
