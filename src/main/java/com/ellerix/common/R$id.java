/*
 * Holds view identifiers for the root, back icon, menu icon, progress bar and title views, in the
 * form taken by lookups such as findViewById.
 */
package com.ellerix.common;

public final class R$id {
    public static final int cl_root = 2131230911;
    public static final int iv_back = 2131231095;
    public static final int iv_menu = 2131231119;
    public static final int progressbar = 2131231311;
    public static final int tv_title = 2131231564;
    
    private R$id() {
    }
}
