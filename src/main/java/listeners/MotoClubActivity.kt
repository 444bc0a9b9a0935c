package listeners

/**
 * The owner of a combo's option list: the sheet ([target], the tag request's TagSheet) whose pager
 * the picked option moves on (booking.compose.CallbackDispatcher 1 reads it).
 */
class MotoClubActivity(@JvmField val target: Any?)
