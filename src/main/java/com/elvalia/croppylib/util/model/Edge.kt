package com.elvalia.croppylib.util.model

/**
 * An edge of the crop frame, as dragged in DraggingState.DraggingEdge.
 */
enum class Edge {
    LEFT, TOP, RIGHT, BOTTOM
}
