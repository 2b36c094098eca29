package com.elvalia.croppylib.main

/**
 * Where FileOperationRequest places a file: the app's external files storage.
 */
enum class StorageType {
    EXTERNAL
}
