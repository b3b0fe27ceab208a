/*
 * Holds resource identifiers for two drawables, a back arrow and a loading progress bar.
 */
package com.ellerix.common;

public final class R$drawable {
    public static final int ic_back_arrow = 2131165702;
    public static final int loading_progressbar = 2131165844;
    
    private R$drawable() {
    }
}
