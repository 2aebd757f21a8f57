package com.lorrovik.transfermanager.entity;

/** A plain file (documents, contacts and call-log exports); sent without a thumbnail. */
public class StorageFile extends BaseFileInfo {
}
