/*
 * Event object that carries one int code b, set by its constructor.
 */
package com.quaralia.core.receiver;

/**
 * An event on the EventBus; b says what it asks for.
 */
public class a_2 {

    public int b;

    public a_2(int b) {
        this.b = b;
    }
}
