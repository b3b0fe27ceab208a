/*
 * Holds the resource identifier of the single color, TRANSPARENT.
 */
package com.ellerix.common;

public final class R$color {
    public static final int TRANSPARENT = 2131034112;
    
    private R$color() {
    }
}
