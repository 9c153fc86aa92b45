package fr.valnodor.aoc2.utils.tracking.treestructure

/**
 * Top level sections of the app in the analytics tree structure; screen is the section name sent.
 */
enum class TreeStructure(val screen: String) {
    /**
     * These strings are sent as they are, spaces included, so renaming one changes the values
     * reported.
     */
    HomePage("homepage"),
    Shop("shop"),
    Brands("brands"),
    Category("category"),
    SearchEngine("search engine"),
    StoreServices("store services"),
    OnBoarding("onboarding"),
    CookieBanner("cookie banner"),
    MyAccount("my account"),
    Checkout("checkout")
}
