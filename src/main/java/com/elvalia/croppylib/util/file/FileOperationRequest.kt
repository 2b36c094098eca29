/*
 * Describes a file to write: its storage type, name and extension, which is PNG unless given.
 * createRandom names the file after the current time in milliseconds and puts it on external
 * storage.
 */
package com.elvalia.croppylib.util.file

import com.elvalia.croppylib.main.StorageType

data class FileOperationRequest(
    val storageType: StorageType,
    val fileName: String,
    val fileExtension: FileExtension = FileExtension.PNG
) {
    companion object {
        fun createRandom(): FileOperationRequest {
            val fileNamePrefix = System.currentTimeMillis().toString()
            val fileExtension = FileExtension.PNG
            return FileOperationRequest(StorageType.EXTERNAL, fileNamePrefix, fileExtension)
        }
    }
}
