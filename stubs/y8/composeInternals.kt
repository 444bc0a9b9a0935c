// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package y8

/** The accessibility provider of a pager: [d] is the pager. */
class i_2(val d: androidx.viewpager2.widget.ViewPager2)
