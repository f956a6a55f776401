/*
 * Declares a final class with no fields or methods.
 */
package com.xj.keeplive.entity;

public final class EmptyEntity {
}
