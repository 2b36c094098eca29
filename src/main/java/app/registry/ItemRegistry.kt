package app.registry

class ItemRegistry {
    @JvmField val items = ArrayList<CropRange>()

    companion object {
        // Null until a caller creates it on first use.
        @JvmField
        var instance: ItemRegistry? = null
    }

    fun count(): Int {
        return items.size
    }
}
