/*
 * Callback that forwards to HomeFragment.openLinkSheet with the fragment it holds.
 */
package app.home

class BackupSheetOpener(val fragment: HomeFragment) : () -> Unit {
    /**
     * Opens the link sheet with this fragment's parent fragment manager.
     */
    override fun invoke() {
        HomeFragment.openLinkSheet(fragment)
    }
}
