package app.tag

/** The entries of the toll tag dashboard's menu; the menu hands back the [id] of the one picked. */
enum class TagMenuOption(val id: Int) {
    RECHARGE(0),
    PLANNER(1),
    STATEMENT(2),
    OPTIONS(3),
    DELIVERY(4),
    MANUAL(5),
    REPLACE(6),
}
