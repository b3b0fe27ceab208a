/*
 * Holds layout resource identifiers for a loading dialog and two toolbar layouts, the second named
 * as a transparent variant.
 */
package com.ellerix.common;

public final class R$layout {
    public static final int dialog_loading = 2131427410;
    public static final int view_toolbar = 2131427515;
    public static final int view_toolbar_transparent = 2131427516;
    
    private R$layout() {
    }
}
