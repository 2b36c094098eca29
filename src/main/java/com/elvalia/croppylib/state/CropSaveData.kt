package com.elvalia.croppylib.state

import java.io.Serializable

/**
 * The last crop frame, as fractions (0..1) of the image's width and height, so a new crop
 * session on the same image starts from it.
 */
data class CropSaveData(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) : Serializable
