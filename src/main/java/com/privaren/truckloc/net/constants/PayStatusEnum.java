/*
 * Names four payment states: pending, paid, refunded and closed.
 */
package com.privaren.truckloc.net.constants;

public enum PayStatusEnum {
    PENDING,
    PAID,
    REFUNDED,
    CLOSED
}
