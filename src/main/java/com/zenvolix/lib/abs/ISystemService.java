package com.zenvolix.lib.abs;

/**
 * A service of the engine's server process: systemReady when it is registered, systemStarted once every
 * service is ready.
 */
public interface ISystemService {
    void systemReady();

    void systemStarted();
}
