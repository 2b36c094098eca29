package com.elvalia.croppylib.util.model

/**
 * Dragging state for user's dragging movements over crop image view.
 */
internal sealed class DraggingState {
    object Idle : DraggingState()
    object DraggingBitmap : DraggingState()
    /**
     * The field is a var, so the dragged corner can be swapped without creating a new state.
     */
    data class DraggingCorner(var corner: Corner) : DraggingState()
    data class DraggingEdge(var edge: Edge) : DraggingState()
}
