package app.slots

/** A slot showing one item; content is what was last loaded into it, tagged with the item it came from. */
class ItemSlot(val item: SlotItem) {
    var content: SlotContent? = null
}

class SlotItem(val id: String)

class SlotContent(val source: SlotItem)
