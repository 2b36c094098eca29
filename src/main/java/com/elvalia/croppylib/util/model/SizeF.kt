package com.elvalia.croppylib.util.model

/**
 * Simple data class for width and height values that will be used in cropping product.
 */
data class SizeF(val width: Float, val height: Float)
