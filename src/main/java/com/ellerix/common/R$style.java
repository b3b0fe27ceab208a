/*
 * Holds the resource identifier of the single style, CommonDialogStyle.
 */
package com.ellerix.common;

public final class R$style {
    public static final int CommonDialogStyle = 2131886366;
    
    private R$style() {
    }
}
