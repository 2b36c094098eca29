package com.elvalia.croppylib.main

import androidx.annotation.ColorRes
import java.io.Serializable

/**
 * Colours of the crop screen: the crop frame and its handles are drawn in accentColor.
 */
data class CroppyTheme(@ColorRes val accentColor: Int) : Serializable
