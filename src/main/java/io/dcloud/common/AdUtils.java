/*
 * Final class with no members, so it declares only the type.
 */
package io.dcloud.common;

public final class AdUtils {
}
