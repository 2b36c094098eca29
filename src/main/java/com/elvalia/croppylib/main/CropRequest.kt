package com.elvalia.croppylib.main

import java.io.File
import java.io.Serializable

/**
 * What CroppyActivity crops and where it writes the result.
 */
sealed class CropRequest : Serializable {
    abstract val sourcePath: String
    abstract val destinationFile: File
    abstract val requestCode: Int
    abstract val theme: CroppyTheme

    /**
     * The user drags the crop frame freely over the image at sourcePath; the cropped image is
     * written to destinationFile as PNG.
     */
    class Manual(
        override val sourcePath: String,
        override val destinationFile: File,
        override val requestCode: Int,
        override val theme: CroppyTheme
    ) : CropRequest()
}
