/*
 * A service type is known by the string its getName returns.
 */
package com.xd.service;

public interface IServiceType {
    String getName();
}
