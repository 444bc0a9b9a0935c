// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package strings

object StringConcat {
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
