/*
 * An empty final class with no members; being final, it cannot be extended.
 */
package com.online.homify.model;

public final class ReservedHolder {
}
