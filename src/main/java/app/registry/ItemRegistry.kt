package app.registry

class ItemRegistry {
    val items = ArrayList<CropRange>()

    companion object {
        // Must be assigned before first read, or access throws
        // UninitializedPropertyAccessException.
        lateinit var instance: ItemRegistry
    }

    fun count(): Int {
        return items.size
    }
}
