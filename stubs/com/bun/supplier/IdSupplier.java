package com.bun.supplier;

/**
 * Stand-in for the MSA device-id SDK, used to run the library here: the device ids.
 */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
