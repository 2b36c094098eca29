package com.elvalia.croppylib.util.file

/**
 * Image format of a FileOperationRequest's file.
 */
enum class FileExtension {
    PNG
}
