/*
 * Callback that forwards to HomeFragment.openLinkSheet with the fragment it holds.
 */
package app.home

class ReadExportSheetOpener(val fragment: HomeFragment) : () -> Unit {
    /**
     * Does the same as BackupSheetOpener: opens the link sheet for this fragment.
     */
    override fun invoke() {
        HomeFragment.openLinkSheet(fragment)
    }
}
