package app.slots

/** The receiver of the slot builders whose empty blocks dispatch3 kinds 4 to 6 stand for. */
class BuilderScope
