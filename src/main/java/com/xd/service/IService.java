/*
 * A service exposes one thing: its IServiceType.
 */
package com.xd.service;

public interface IService {
    IServiceType getType();
}
