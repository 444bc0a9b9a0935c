// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package paging

import androidx.viewpager2.widget.ViewPager2

/** The accessibility actions of [viewPager]. */
class PagerAccessibility(@JvmField val viewPager: ViewPager2)
