package com.bun.supplier;

/**
 * Stand-in for the MSA device-id SDK, used to run the library here: receives the device ids.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
