package app.home

class HomeSheetOpenerAlt(val fragment: HomeFragment) : () -> Unit {
    /**
     * Does the same as HomeSheetOpener: opens the link sheet for this fragment.
     */
    override fun invoke() {
        HomeFragment.openLinkSheet(fragment)
    }
}
