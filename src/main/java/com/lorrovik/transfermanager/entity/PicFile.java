package com.lorrovik.transfermanager.entity;

/** A picture; sent without a thumbnail. */
public class PicFile extends BaseFileInfo {
}
